/*
 * Loads subjects for display, fetches the full subject list from a server, saves that list
 * locally, and keeps a per-user flag for whether the sync was offered.
 * requestAllSubjectsFromServer posts the fetched list to allSubjects. addPendingSubjects later
 * reads that list back and writes it through the repository, so it has nothing to save until a
 * fetch has posted a list. getSubjects picks its query by the stored role, pairs each subject with
 * its battery, sorts the items and posts them.
 */
package com.dorvilio.staging.subjects

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.domain.repository.UserRepository
import com.dorvilio.staging.helper.SingleLiveEvent
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubjectViewModel(
    private val subjectsRepository: SubjectsRepository,
    private val userRepository: UserRepository,
    private val assessmentRepository: AssessmentRepository,
    private val resourceRepository: ResourceRepository
) : ViewModel() {

    val subjectItems = SingleLiveEvent<List<SubjectItemView>>()
    val allSubjects = SingleLiveEvent<List<Subject>>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val syncCompleteEvent = SingleLiveEvent<Boolean>()
    val dataLoadedEvent = SingleLiveEvent<Boolean>()
    /**
     * Emits the resource repository's language code once, when the LiveData first becomes active.
     */
    val versionInfo: LiveData<String> = liveData {
        emit(resourceRepository.getLanguageCode())
    }

    fun addPendingSubjects() {

        viewModelScope.launch(Dispatchers.Default) {
            // With no value in allSubjects the loop is skipped, but syncCompleteEvent still posts
            // true.
            allSubjects.value?.forEach {
                // The organization id is read from the "default" preferences for each subject. It
                // falls back to 0 when it was never stored.
                val orgId = StagingApplication.instance.getSharedPreferences("default", 0)
                    .getInt("orgId", 0)
                subjectsRepository.replaceSubject(orgId, it)
            }
            syncCompleteEvent.postValue(true)
        }
    }

    fun getSubjects() {

        viewModelScope.launch(Dispatchers.Default) {

            val mSubjects = mutableListOf<SubjectItemView>()

            try {

                // Both values come from the Preference delegate. Role "3" queries subjects by
                // status for the user, and any other role resolves the organization through the
                // user first.
                val roleId: String by Preference("roleId", "")

                val userId: Int by Preference("loggedInUserId", 0)

                val subjects = if (roleId == "3") {

                    subjectsRepository.getSubjectsByStatus(userId)
                } else {

                    val user = userRepository.getUsersByOrganization(userId)
                    // Only the first user returned is used for the organization id. An empty
                    // result ends the load without posting anything.
                    user.firstOrNull()?.let { subjectsRepository.getSubjectsPage(it.orgId) }
                        ?: return@launch
                }

                // Looks up one battery per subject, by its guid, one after another on this
                // coroutine.
                val subjectItems = subjects.map { subject ->

                    val battery = assessmentRepository.getBatteryById(subject.guid)
                    SubjectItemView(subject, battery)
                }

                // Subjects with a battery come first, the latest battery end date first
                val subjectsList = subjectItems.sortedWith(Comparator { o1, o2 ->

                    when {
                        (o1.lastBattery != null) && (o2.lastBattery == null) -> -1
                        (o2.lastBattery != null) && (o1.lastBattery == null) -> 1
                        ((o1.lastBattery == null) && (o2.lastBattery == null)) -> 0
                        // Both batteries are non-null here because the three cases above cover
                        // every null combination. Equal end dates return 0, so ties are
                        // treated as equal.
                        o1.lastBattery!!.batteryEndDate > o2.lastBattery!!.batteryEndDate -> -1
                        else -> o2.lastBattery!!.batteryEndDate.compareTo(o1.lastBattery!!.batteryEndDate)
                    }
                })

                // For batteries ending at 5 and 9 plus one subject without a battery, the posted
                // order is 9, 5, then the subject without.
                mSubjects.addAll(subjectsList)

                this@SubjectViewModel.subjectItems.postValue(mSubjects)
                dataLoadedEvent.postValue(true)
            } catch (sqlException: SQLException) {
                // Only SQLException is caught. In that case nothing is posted, so observers of
                // subjectItems and dataLoadedEvent get no signal.
                sqlException.printStackTrace()
            }
        }
    }

    fun hasAskedForSubjectsSync(): Boolean {
        val userId: Int by Preference("loggedInUserId", 0)

        // The key includes the user id, so each logged-in user has a separate flag. A missing key
        // reads as 0, which means not asked.
        var hasAsked: Int by Preference("asked_for_subjects_sync" + userId, 0)

        return hasAsked != 0
    }

    fun requestAllSubjectsFromServer() {

        viewModelScope.launch(Dispatchers.Default) {

            val subjectsResult = subjectsRepository.fetchSubjects()

            // A null result counts as a failure and leaves allSubjects untouched. An empty result
            // is still a success and posts an empty list.
            if (subjectsResult == null) {
                errorEvent.postValue(true)
            } else if (subjectsResult.isNotEmpty()) {
                errorEvent.postValue(false)
                allSubjects.postValue(subjectsResult)
            } else {
                errorEvent.postValue(false)
                allSubjects.postValue(listOf())
            }
        }
    }

    fun markAskedForSubjectsSync() {

        val userId: Int by Preference("loggedInUserId", 0)

        val preferences: SharedPreferences =
            StagingApplication.instance.getSharedPreferences("default", Context.MODE_PRIVATE)
        // Writes 1 under the same per-user key that hasAskedForSubjectsSync reads. apply updates
        // the in-memory preferences at once and writes to disk asynchronously.
        preferences.edit()
            .putInt("asked_for_subjects_sync" + userId, 1).apply()
    }
}

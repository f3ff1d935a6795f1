/*
 * Holds the one Subject being added or edited and drives saving it to the server and to the
 * repository. loadSubject switches to edit mode, updateDob feeds the date that isDobValid checks,
 * and saveSubject sends the create request on the IO dispatcher. saveSubject then reports the
 * result through the listener from that background coroutine. requestAllSubjectsFromServer fills
 * subjects and errorEvent, and addPendingSubjects later writes those subjects to the repository
 * and fires savedEvent.
 */
package com.dorvilio.staging.subject

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.data.model.SubjectRequestBody
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.domain.repository.UserRepository
import com.dorvilio.staging.extension.convertDateFormat
import com.dorvilio.staging.helper.SingleLiveEvent
import com.dorvilio.staging.utils.BuildConfigUtils
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubjectModificationViewModel(
        private val subjectRepo: SubjectsRepository,
        private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Stays true until loadSubject runs. It decides whether createdBy is set and is passed to
     * every repository save.
     */
    var newSubject = true
        private set
    val subjects = SingleLiveEvent<List<Subject>>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val savedEvent = SingleLiveEvent<Boolean>()
    var subject: Subject = Subject()
        private set

    /**
     * In the 301 branch of saveSubject, a false result here leads to onSubjectExists and a true
     * one leads to onError.
     */
    fun checkSubjectExists(): Boolean {
        return subjectRepo.canDelete(subject)
    }

    /**
     * An empty date is always invalid. Debug builds skip the format check. Otherwise "5 Mar 1990"
     * matches, while "05-03-1990" or "5 MAR 1990" do not.
     */
    val isDobValid: Boolean
        get() = !subject.dob.isEmpty() && (BuildConfigUtils.isDebugBuild() || Pattern.matches("[0-9]* [A-Z][a-z][a-z] [0-9][0-9][0-9][0-9]", subject.dob))

    interface CreateSubjectListener {
        fun onSubjectCreated(subject: Subject?)
        fun onSubjectExists(subject: Subject?)
        fun onError(errorCode: Int)
    }

    fun addPendingSubjects() {
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to 0 when no organisation id is stored.
            val orgId: Int = StagingApplication.getInstance().getSharedPreferences("default", Context.MODE_PRIVATE).getInt("orgId",  0)

            // If no list has been posted yet, nothing is replaced, but savedEvent still reports
            // true.
            subjects.value?.forEach {
                subjectRepo.replaceSubject(orgId, it)
            }

            savedEvent.postValue(true)
        }
    }

    fun requestAllSubjectsFromServer() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = subjectRepo.fetchSubjects()
            // Only a null response counts as an error. Empty and non-empty results both clear the
            // error flag and post a list.
            if (response == null) {
                errorEvent.postValue(true)
            } else if (!response.isEmpty()) {
                errorEvent.postValue(false)
                subjects.postValue(response)
            } else {
                errorEvent.postValue(false)
                subjects.postValue(emptyList())
            }
        }
    }

    fun saveLocally(subject: Subject) {
        viewModelScope.launch(Dispatchers.IO) {
            subjectRepo.saveSubject(subject, newSubject)
        }
    }

    fun saveSubject(userName: String, email: String, listener: CreateSubjectListener) {
        val userId by Preference("loggedInUserId", 0)
        val orgId by Preference("orgId", 0)
        val newEmail: String?
        newEmail = if (email.isEmpty()) {
            null
        } else {
            email
        }
        val newUserName: String?
        newUserName = if (userName.isEmpty()) {
            null
        } else {
            userName
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The !! throws inside the coroutine if the date cannot be converted, and then no
            // listener method is called.
            val creationResponse = subjectRepo.createSubject2(SubjectRequestBody(
                    newUserName,
                    subject.firstName,
                    subject.lastName,
                    orgId.toString(),
                    newEmail,
                    subject.dob.convertDateFormat()!!,
                    4
            ))
            if (creationResponse == null) {
                // A missing response is reported with code 0, the same fallback used for a missing
                // error code.
                listener.onError(0)
            } else if (creationResponse.success) {
                if (creationResponse.subject != null) {
                    subject.isCareGiver = 0
                    if (newSubject) {
                        subject.createdBy = userId
                    }
                    // The previous guid must be read before it is overwritten with the server id,
                    // so both ids can be passed to saveSubject.
                    val cachedSubjectId = subject.guid
                    subject.guid = creationResponse.subject!!.subjectId
                    subject.userId = creationResponse.subject!!.userId
                    subjectRepo.saveSubject(subject, newSubject, cachedSubjectId)
                    // Called on the IO dispatcher, so listeners that touch views must switch
                    // threads themselves.
                    listener.onSubjectCreated(subject)
                }
            } else if (creationResponse.errorCode != null && creationResponse.errorCode == 301 && creationResponse.subject != null) {
                // Code 301 comes with the ids of an existing subject
                subject.isCareGiver = 0
                if (newSubject) {
                    subject.createdBy = userId
                }
                subject.guid = creationResponse.subject!!.subjectId
                subject.userId = creationResponse.subject!!.userId
                if (!checkSubjectExists()) {
                    listener.onSubjectExists(subject)
                } else {
                    listener.onError(creationResponse.errorCode)
                }
            } else {
                val errorCode = creationResponse.errorCode ?: 0
                listener.onError(errorCode)
            }
        }
    }

    fun loadSubject(subject: Subject) {
        // Nothing in this class sets the flag back to true, so one instance stays in edit mode
        // once a subject is loaded.
        newSubject = false
        this.subject = subject
    }

    fun updateDob(dobValue: String) {
        // The value is stored unchecked; isDobValid is the only validation.
        subject.dob = dobValue
    }
}

/*
 * Holds the results screen state for one subject and turns repository lookups into observable
 * streams. loadBatteryResults and loadTestResults query the assessment repository on the calling
 * thread and push the lists into one-shot events, which the screen reads through the matching
 * getters. The CSV export stream runs its use case on the IO dispatcher once it is observed, using
 * the subject held at that moment. A stored preference decides whether results may be viewed, and
 * refresh clears cached assessments only while a network is reachable.
 */
package com.dorvilio.staging.subjectresults

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.domain.GetCsvExportsDataUseCase
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.helper.SingleLiveEvent
import com.dorvilio.staging.models.CsvExport
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.subjectresults.model.SubjectResultsItem
import com.dorvilio.staging.utils.Result
import kotlinx.coroutines.Dispatchers

class SubjectResultsViewModel(
        private val subjectsRepo: SubjectsRepository,
        private val assessmentRepository: AssessmentRepository,
        private val resourceRepository: ResourceRepository,
        private val getCsvExportsDataUseCase: GetCsvExportsDataUseCase,
        private var subject: Subject) : ViewModel() {

    /**
     * Typed as ArrayList to match what getSubjectBatteries returns; loadTestResults may publish
     * null into it.
     */
    private val testResultsEvent = SingleLiveEvent<ArrayList<SubjectResultsItem>>()
    private val batteryResultsEvent = SingleLiveEvent<List<SubjectResultsItem>>()

    /**
     * Read and written through the Preference delegate under the key "can_view_results", with true
     * passed as the default.
     */
    private var userCanViewResults: Boolean by Preference("can_view_results", true)

    private val _versionInfo: LiveData<String> = liveData {
        emit(resourceRepository.getLanguageCode())
    }

    /**
     * The liveData builder starts this block only when an observer becomes active, so getSubject()
     * is read then, not at construction.
     */
    private val _csvGlobalExportData: LiveData<Result<List<CsvExport>>> = liveData(Dispatchers.IO) {
        val exportType = ExportType.SubjectExport(getSubject())
        emit(getCsvExportsDataUseCase(exportType))
    }

    /**
     * Permission comes from the subjects repository's canEdit; a null subject is passed through
     * unchanged.
     */
    fun isSubjectAccessible(subject: Subject?) = subjectsRepo.canEdit(subject)

    fun isSubjectArchived(subject: Subject?) = subjectsRepo.removeSubject(subject)


    fun getTestTypesForBattery(batteryType: BatteryType) = assessmentRepository.getViewTypeItems(batteryType)

    fun getBatteryResultsEvent(): SingleLiveEvent<List<SubjectResultsItem>> {
        return batteryResultsEvent
    }

    fun getConfiguration(id: String?): Configuration =
            assessmentRepository.getConfiguration(id)

    fun getCsvExportLiveData() = _csvGlobalExportData

    fun getSubject() = subject

    /**
     * Synchronous repository query followed by publishing the list; nothing is emitted until this
     * is called.
     */
    fun loadBatteryResults() {
        val batteriesWithResults = assessmentRepository.getBatteriesForSubject(subject)
        batteryResultsEvent.value = batteriesWithResults
    }

    fun loadTestResults() {
        // The declared type allows a null result, which is published as is rather than replaced by
        // an empty list.
        val batteries: ArrayList<SubjectResultsItem>? = assessmentRepository.getSubjectBatteries(subject)
        testResultsEvent.value = batteries
    }

    fun getTestResultsEvent(): SingleLiveEvent<ArrayList<SubjectResultsItem>> {
        return testResultsEvent
    }


    fun getTestType(testTypeId: String) = assessmentRepository.getTestTypeById(testTypeId)

    /**
     * Clears cached data only when a network is available, so offline the existing data stays for
     * the next load; no reload is triggered here.
     */
    fun refresh() {
        if (ApiNetworking.isNetworkAvailable(StagingApplication.getInstance())) {
            assessmentRepository.clearAll()
        }
    }

    fun canViewResults(): Boolean = userCanViewResults
}

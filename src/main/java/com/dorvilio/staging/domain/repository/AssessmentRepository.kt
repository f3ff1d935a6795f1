package com.dorvilio.staging.domain.repository

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.battery.edit.test.BatteryTestEditViewModel
import com.dorvilio.staging.battery.edit.viewmodel.BatteryEditViewModel
import com.dorvilio.staging.models.CsvTestSummary

/**
 * Data access for batteries, tests, summaries and subjects used by the export and edit screens.
 */
interface AssessmentRepository {

    fun getAllBatteries(): List<Battery>

    fun getTestSummaries(batteryId: Int): List<CsvTestSummary>

    fun getDeviceById(id: Long?): Device

    /**
     * Resolves the display name for the administeredBy id in the context of one subject's guid.
     */
    fun getAdministeredByName(administeredBy: Int, subjectGuid: String): String

    /**
     * Returns the batteries for one subject guid; the export use case uses it for a subject-only
     * export.
     */
    fun getBatteriesByGuid(guid: String): List<Battery>

    fun loadSummaries(id: Int, dana: Dana): List<CsvTestSummary>

    /**
     * Returns a mutable ArrayList so callers can change the test list in place.
     */
    fun getBatteryTests(id: Int): ArrayList<TestType>

    fun deleteBattery(battery: BatteryType)

    fun getBatteriesOfSubject(subjectId: Int): List<Battery>

    fun getSubjectBatteries(subject: Subject): ArrayList<Battery>

    fun listBatteries(subject: Subject): List<Battery>

    fun getTestsOfBattery(batteryId: Int): ArrayList<TestType>

    fun getAllSubjects(): List<Subject>

    fun clearAll()

    /**
     * Reports completion through the listener rather than a return value.
     */
    fun createBattery(battery: BatteryType, tests: List<TestType>, listener: BatteryEditViewModel.CreateBatteryListener)

    fun createTest(
        daoTypes: HashMap<String, Dana>,
        guid: String,
        testToCreate: TestType,
        config: Configuration,
        progressListener: BatteryTestEditViewModel.CreateTestListener,
    )

    /**
     * Suspends while assessments for the given guids are synced.
     */
    suspend fun syncAssessments(subjectGuids: Array<String>)

    fun filterTests(
        configuredTestType: TestType,
        configId: Int,
        existingTests: List<TestType>,
    ): List<TestType>

    fun getTestTypesForBattery(batteryId: Int): List<TestType>

    fun saveDana(dana: Dana)

    fun saveParameters(parameters: Dana.Parameters)

    fun getAllTestTypes(): ArrayList<TestType>

    fun formatSummary(dana: Dana?, summary: SummaryCog, id: Int): String

    fun deleteTestType(testType: TestType)

    fun getSubjectSummaries(subjectId: Int, subjectDana: Dana): List<CsvTestSummary>

    fun getTestTypeById(testTypeId: String): TestType?

    fun getBatteryById(id: String): Battery

    fun getConfiguration(guid: String): Configuration?

    fun getViewTypeItems(viewType: ViewType): List<ViewType>

    /**
     * Splits a subtitle into a key and a value.
     */
    fun parseKeyValue(subtitle: String): Pair<String, String>
}

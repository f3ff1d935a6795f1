/*
 * Declares the assessment data operations that screens and use cases call: reading batteries,
 * tests, summaries, trials and survey answers; creating and updating batteries and test types;
 * saving Dana results; syncing assessments; and building view items. Nullable return types mark
 * where callers must expect no result, as with getBatteryById and syncAssessments.
 */
package com.dorvilio.staging.domain.repository

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.cog.Trial
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_
import com.dorvilio.staging.battery.edit.test.BatteryTestEditViewModel
import com.dorvilio.staging.battery.edit.viewmodel.BatteryEditViewModel
import com.dorvilio.staging.data.repository.BatteryListItem
import com.dorvilio.staging.data.repository.TestSummaryDescription
import com.dorvilio.staging.models.CsvTestSummary
import com.dorvilio.staging.models.QuestionWithAnswer
import com.dorvilio.staging.models.TestSummary
import com.dorvilio.staging.subjectresults.model.SubjectResultsItem

interface AssessmentRepository {

    /**
     * Every battery; the CSV export uses this when its ExportType is global.
     */
    fun getAllBatteries(): List<Battery>

    /**
     * Summaries for one battery's local id; GetCsvExportsDataUseCase passes battery._id.
     */
    fun getTestSummaries(batteryId: Int): List<CsvTestSummary>

    /**
     * Accepts a null id yet declares a non-null Device, so callers use the result without a null
     * check.
     */
    fun getDeviceById(id: Long?): Device

    /**
     * Nullable result, which the CSV export passes on as it is.
     */
    fun getAdministeredByName(administeredBy: Int, subjectGuid: String): String?

    fun getBatteriesByGuid(guid: String): List<Battery>

    fun loadSummaries(id: Int, dana: Dana): List<Trial>

    /**
     * The batteries of the same subject and battery type as the battery with this id, as a
     * mutable ArrayList.
     */
    fun getBatteryTests(id: Int): ArrayList<Battery>

    fun updateBattery(battery: BatteryType)

    fun getTestsSummaryInBattery(batteryId: Int): List<TestSummary>

    /**
     * Takes the same argument as getBatteriesForSubject but returns a mutable ArrayList.
     */
    fun getSubjectBatteries(subject: Subject): ArrayList<SubjectResultsItem>

    fun getBatteriesForSubject(subject: Subject): List<SubjectResultsItem>

    fun getTestsOfBattery(batteryId: Int): ArrayList<Test_>

    fun getAllBatteryTypes(): List<BatteryListItem>

    fun clearAll()

    /**
     * Completion is reported through the listener rather than through a return value.
     */
    fun createBattery(battery: BatteryType, tests: List<TestType>, listener: BatteryEditViewModel.CreateBatteryListener)

    fun createTest(
        propMap: HashMap<Property, String>,
        testName: String,
        testToCreate: TestType,
        config: Configuration,
        progressListener: BatteryTestEditViewModel.CreateTestListener,
    )

    /**
     * Suspends while the named result files are uploaded.
     */
    suspend fun syncAssessments(subjectGuids: Array<String>): Boolean?

    fun filterTests(
        configuredTestType: TestType,
        testNumber: Int,
        existingTests: List<Battery>,
    ): List<TestSummaryDescription>

    fun getQuestionsWithAnswers(testId: Int): List<QuestionWithAnswer>

    fun saveDana(dana: Dana)

    fun saveParameters(parameters: Dana.Parameters)

    fun getAllTestTypes(): ArrayList<TestType>

    fun formatSummary(dana: Dana, summary: SummaryCog, id: Int): String

    fun updateTestType(testType: TestType)

    fun getSubjectSummaries(subjectId: Int, subjectDana: Dana): List<Result.SurveyTrial>

    /**
     * Non-null by declaration, unlike getBatteryById, which takes a String id and may return null.
     */
    fun getTestTypeById(testTypeId: String): TestType

    fun getBatteryById(id: String): Battery?

    fun getConfiguration(guid: String?): Configuration

    /**
     * Items are typed Any, so this signature does not fix the element type.
     */
    fun getViewTypeItems(viewType: ViewType): List<Any>

    /**
     * Stores a result's JSON; returns its battery and subject, or null on an IO or SQL error.
     */
    fun parseKeyValue(subtitle: String): Pair<Battery, Subject>?
}

/*
 * Serves assessment data from the local database and keeps its test types and battery types in
 * step with the server. Read methods join stored batteries, tests, trials, summaries, questions
 * and answers into domain objects, scoped to the org id kept in preferences. Write methods call
 * the server on an IO coroutine and save the matching configuration, type and org link rows
 * locally only after a successful reply. The download chain must run getTestsFromServer before
 * getBatteriesFromServer, and the shared isFetchInProgress flag and listener list mark when it
 * ends. parseKeyValue goes the other way: it decodes a JSON result and inserts every nested row,
 * using the ids generated for the rows stored before it.
 */
package com.dorvilio.staging.data.repository

import android.util.Log
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.cog.CsTrial
import com.dorvilio.dana.android.api.io.cog.GngTrial
import com.dorvilio.dana.android.api.io.cog.MsTrial
import com.dorvilio.dana.android.api.io.cog.MtsTrial
import com.dorvilio.dana.android.api.io.cog.PrtTrial
import com.dorvilio.dana.android.api.io.cog.SpTrial
import com.dorvilio.dana.android.api.io.cog.Trial
import com.dorvilio.dana.android.api.io.getCustomBatteryType
import com.dorvilio.dana.android.api.io.getGuidStrings
import com.dorvilio.dana.android.api.io.mapToSurveyTrial
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.DanaResult
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Question
import com.dorvilio.dana.android.api.io.models.android.RMAnswer
import com.dorvilio.dana.android.api.io.models.android.RMBattery
import com.dorvilio.dana.android.api.io.models.android.RMBatteryConfig
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMCS
import com.dorvilio.dana.android.api.io.models.android.RMConfiguration
import com.dorvilio.dana.android.api.io.models.android.RMDevice
import com.dorvilio.dana.android.api.io.models.android.RMGNG
import com.dorvilio.dana.android.api.io.models.android.RMMS
import com.dorvilio.dana.android.api.io.models.android.RMMTS
import com.dorvilio.dana.android.api.io.models.android.RMOrganizationBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMPRT
import com.dorvilio.dana.android.api.io.models.android.RMQuestion
import com.dorvilio.dana.android.api.io.models.android.RMRole
import com.dorvilio.dana.android.api.io.models.android.RMSP
import com.dorvilio.dana.android.api.io.models.android.RMSummaryCog
import com.dorvilio.dana.android.api.io.models.android.RMTIME
import com.dorvilio.dana.android.api.io.models.android.RMTestType
import com.dorvilio.dana.android.api.io.models.android.RMTest_
import com.dorvilio.dana.android.api.io.models.android.RMTrialCog
import com.dorvilio.dana.android.api.io.models.android.RMTrialPsych
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationTestType
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.models.android.TrialPsych
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.dana.android.api.io.setTestParams
import com.dorvilio.dana.android.api.io.utils.changeLanguage
import com.dorvilio.dana.android.api.io.utils.getCurrentLang
import com.dorvilio.dana.android.api.io.utils.getDescriptionResId
import com.dorvilio.dana.android.api.io.utils.getPrettyTestNamesAndAssignIsRecall
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.battery.edit.test.BatteryTestEditViewModel
import com.dorvilio.staging.battery.edit.viewmodel.BatteryEditViewModel
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.base.AssessmentRemoteDataSource
import com.dorvilio.staging.data.model.custombatteries.CreateBatteryRequestBody
import com.dorvilio.staging.data.model.custombatteries.UpdateBatteryRequestBody
import com.dorvilio.staging.data.model.customtests.CreateTestRequestBody
import com.dorvilio.staging.data.model.customtests.GetTestsResponse
import com.dorvilio.staging.data.model.customtests.UpdateTestRequestBody
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.extension.buildBatteryConfig
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.AssessmentFilterHelper
import com.dorvilio.staging.models.CsvTestSummary
import com.dorvilio.staging.models.QuestionWithAnswer
import com.dorvilio.staging.models.TestSummary
import com.dorvilio.staging.subjectresults.model.SubjectResultsItem
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.runRawSqlScript
import java.io.IOException
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The database holds every local row, resources supplies strings and answer scores,
 * assessmentRemoteDataSource handles assessment sync, and api makes the custom test and battery
 * calls.
 */
class AssessmentRepositoryImpl(
    private val database: ApiDatabase,
    private val resources: ResourceRepository,
    private val assessmentRemoteDataSource: AssessmentRemoteDataSource,
    private val api: DanaRemoteApi
) : AssessmentRepository {
    /**
     * Shared by every instance, so a fetch chain started from any repository sets the same flag
     * and notifies the same listeners.
     */
    companion object {
        // True while tests and batteries are being downloaded from the server
        var isFetchInProgress = false

        /**
         * Listeners stay registered until removed. endFetch runs inside the IO coroutine that
         * finished the chain, so onDownloadComplete is called on that background thread and not on
         * the main thread.
         */
        val listeners: ArrayList<InformationDownloadListener> = ArrayList()

        /**
         * ArrayList keeps duplicates, so a listener added twice is told twice about each completed
         * download.
         */
        fun addListener(listener: InformationDownloadListener) {
            listeners.add(listener)
        }

        /**
         * Removes only the first matching entry. If a listener was added twice, one registration
         * is still left.
         */
        fun removeListener(listener: InformationDownloadListener) {
            listeners.remove(listener)
        }

        /** Ends a download: clears the flag and tells every listener. */
        private fun endFetch() {
            isFetchInProgress = false
            for (listener in listeners) {
                listener.onDownloadComplete()
            }
        }
    }

    /**
     * Called once per download chain, whether the tests and batteries were saved, the network call
     * threw IOException, or the server rejected the request.
     */
    interface InformationDownloadListener {
        fun onDownloadComplete()
    }

    // Keeps the first value stored for each test id
    private fun format(test: Test_, map: MutableMap<String, Int>, size: Int): Int {
        if (!map.containsKey(test.id.toString())) {
            map[test.id.toString()] = size
        }
        return map[test.id.toString()] ?: size
    }

    /**
     * Takes the token from the first stored credential row. getAll()[0] throws
     * IndexOutOfBoundsException when no credential is stored.
     */
    override suspend fun syncAssessments(names: Array<String>) =
        assessmentRemoteDataSource.fetchAssessments(names, database.credentialDao().getAll()[0].token)

    /**
     * Falls back to "Clinician" when no user has clinicianId or the lookup throws SQLException.
     * The stored username is returned unless it is null or empty and the subject is also in
     * excludedSubjectIds. So a null username with a subject outside that list returns null, and an
     * empty username with a listed subject returns "Clinician".
     */
    override fun getAdministeredByName(clinicianId: Int, subjectId: String): String? {
        val subjectIds = listOf(*excludedSubjectIds)
        val username: String? = try {
            val user = database.userDao().getOneById(clinicianId)
            if (user != null) user.username else "Clinician"
        } catch (error: SQLException) {
            error.printStackTrace()
            "Clinician"
        }
        return if (!username.isNullOrEmpty() || !subjectIds.contains(subjectId)) {
            username
        } else {
            "Clinician"
        }
    }

    /**
     * Reads the org id through the Preference delegate, with 0 when it is unset. Only org 1 passes
     * true to filterTests. The result then keeps only test types linked to the org.
     */
    override fun getAllTestTypes(): ArrayList<TestType> {
        val orgId: Int by Preference("orgId", 0)
        val orgTests = database.orgTestType().getAllForOrg(orgId).map { it.testTypeId }
        val filtered = AssessmentFilterHelper.filterTests(
            database.testTypeDao().getAll().map { it.toTestType() },
            orgId == 1
        ).filter {
            orgTests.contains(it.idTestType)
        }
        val regularTests = ArrayList<TestType>()
        val psychTests = ArrayList<TestType>()
        filtered.forEach {
            if (it.isPsych == 0) {
                regularTests.add(it)
            } else {
                psychTests.add(it)
            }
        }
        // Psych tests are appended after regular ones, and the stable sort by order keeps that
        // placement only among equal orders. For example, a regular test with order 5 and a psych
        // test with order 2 end up psych first. With both at order 5, the regular test comes
        // first.
        regularTests.addAll(psychTests)
        regularTests.sortWith(Comparator { first, second -> first.order.compareTo(second.order) })
        return regularTests
    }

    /**
     * Lists every stored battery for the org in preferences. With no org saved the delegate yields
     * 0, and only batteries stored under org 0 are returned.
     */
    override fun getAllBatteries(): List<Battery> {
        val orgId: Int by Preference("orgId", 0)
        return database.batteryDao().getAllByOrg(orgId).map {
            it.toBattery()
        }
    }

    /**
     * Wraps each cog trial of the test in the Trial subclass for dana. buildTrial queries the
     * detail row by the trial's own id.
     */
    override fun loadSummaries(testId: Int, dana: Dana): List<Trial> {
        return database.trialCogDao().getAllForTest(testId).map { it.toTrialCog() }.map {
            buildTrial(
                it,
                dana,
                it.idTrialCog
            )
        }
    }

    /**
     * For PRT, GNG, CS, MTS and MS, loads the single detail row stored for trial id, and the !!
     * throws NullPointerException if it is absent. SP reuses the sp object already held by
     * trialCog instead of querying. Any other dana gets a plain Trial with no detail.
     */
    private fun buildTrial(trialCog: TrialCog, dana: Dana, id: Int): Trial {
        return when (dana) {
            Dana.PRT -> {
                PrtTrial(
                    trialCog,
                    database.prtDao().getOneByTrial(id)!!.toPrt()
                )
            }
            Dana.GNG -> {
                GngTrial(
                    trialCog,
                    database.gngDao().getOneByTrial(id)!!.toGng()
                )
            }
            Dana.CS -> {
                CsTrial(
                    trialCog,
                    database.csDao().getOneByTrial(id)!!.toCs()
                )
            }
            Dana.MTS -> {
                MtsTrial(
                    trialCog,
                    database.mtsDao().getOneByTrial(id)!!.toMts()
                )
            }
            Dana.MS -> {
                MsTrial(
                    trialCog,
                    database.msDao().getOneByTrial(id)!!.toMs()
                )
            }
            Dana.SP -> {
                SpTrial(
                    trialCog,
                    trialCog.sp!!
                )
            }
            else -> {
                Trial(trialCog)
            }
        }
    }

    /**
     * Builds one survey trial per psych trial stored for the test, in the order the DAO returns
     * them.
     */
    override fun getSubjectSummaries(testId: Int, dana: Dana): List<Result.SurveyTrial> =
        database.trialPsychDao().getAllByTest(testId).map {
            it.toTrialPsych()
        }.map {
            buildSurveyTrial(it, dana)
        }

    /**
     * The cog trial is looked up by trialPsych.idTest and may be null. A question row is required:
     * a null id or a missing row throws. A null or empty answer id means unanswered, and
     * getAnswerScore receives null. The score pair is passed in reverse order, second then first,
     * and the type is always CHOICE.
     */
    private fun buildSurveyTrial(trialPsych: TrialPsych, assessmentType: Dana): Result.SurveyTrial {
        val trialCog: TrialCog? = database.trialCogDao().getOneById(trialPsych.idTest)?.toTrialCog()
        val question: Question = database.questionDao().getOneById(trialPsych.question!!)!!.toQuestion()
        Timber.e("db:${trialPsych.question} value: $question")
        val answer: Answer? = if (!trialPsych.answer.isNullOrEmpty()) {
            database.answerDao().getOnById(trialPsych.answer!!)!!.toAnswer()
        } else {
            null
        }
        val results = resources.getAnswerScore(question, answer, assessmentType, trialPsych)
        return Result.SurveyTrial(
            trialPsych,
            trialCog,
            Result.SurveyTrial.Type.CHOICE,
            results.second,
            results.first
        )
    }

    /**
     * Returns the first battery that getAllByPatient gives for this guid, in DAO order, or null
     * when there is none.
     */
    override fun getBatteryById(guid: String): Battery? =
        database.batteryDao().getAllByPatient(guid).firstOrNull()?.toBattery()

    /**
     * Builds one list item per battery type that passes filterBatteries and is linked to the
     * current org. Types are deduplicated by equals, so the same type is never listed twice.
     */
    override fun getBatteriesForSubject(subject: Subject): List<SubjectResultsItem> {
        val list = ArrayList<SubjectResultsItem>()
        val orgBatteryTypeIds = readOrgIdForAll().map { it.batteryTypeId }
        val trialMicrophoneTypes = AssessmentFilterHelper.filterBatteries(database.batteryTypeDao()
            .getAll().map { it.toBatteryType() })
        val microphoneBatteryTypes = ArrayList<BatteryType>()
        trialMicrophoneTypes.forEach {
            if (!microphoneBatteryTypes.contains(it) && orgBatteryTypeIds.contains(it.id)) {
                microphoneBatteryTypes.add(it)
            }
        }
        microphoneBatteryTypes.forEach { entity ->
            if (BuildConfigUtils.isSingleBatteryBuild && entity.id != "9B92937880DB50807FA2018E37CF89D7") return@forEach

            val count = database.batteryDao().getTakenCount(subject.guid, entity.id)
            // A type never taken by this subject is dropped when it is hidden or archived. A taken
            // type stays either way. For example, count 0 and hidden is skipped, while count 2 and
            // archived is kept.
            if (count <= 0 && (entity.hideOnAssessmentList != 0 || entity.archived != 0)) return@forEach
            val takenText = formatTakenLabel(count)
            val lastBattery = database.batteryDao().getLastTakenByAssessmentType(
                subject.guid,
                entity.id
            )?.toBattery()
            // lastBattery is null when the subject has not taken this type, and the item is still
            // added.
            list.add(SubjectResultsItem(entity, lastBattery, takenText))
        }

        // Newest end date first. compareByDescending puts null end dates, which include types with
        // no battery, after all dated items.
        list.sortWith(compareByDescending<SubjectResultsItem> { it.battery?.batteryEndDate })
        return list
    }

    /**
     * Throws NullPointerException when no test type has this id, so callers must pass ids that are
     * stored.
     */
    override fun getTestTypeById(testTypeId: String): TestType =
        database.testTypeDao().getOneById(testTypeId)!!.toTestType()

    /**
     * Joins the taken label and the plural chosen for count with one space. For example, count 3
     * selects the times_plural form for 3 and formats it.
     */
    private fun formatTakenLabel(count: Int): String =
        "${resources.getString(R.string.taken)} ${
            resources.getFormattedString(
                R.plurals.times_plural,
                count
            )
        }"

    /**
     * Returns every battery of the same patient and battery type as the given one, itself
     * included. It throws if the battery, its type or its patient id is missing.
     */
    override fun getBatteryTests(batteryId: Int): ArrayList<Battery> {
        val battery = database.batteryDao().getOneById(batteryId)!!
        val batteryTypeId = battery.batteryType?.id
        val patientId = battery.idPatient
        return database.batteryDao().getAll(patientId!!, batteryTypeId!!)
            .map {
                it.toBattery()
            }
            .let { ArrayList(it) }
    }

    /**
     * Collects into an ArrayList so callers can sort the result in place, as
     * getTestsSummaryInBattery does.
     */
    override fun getTestsOfBattery(batteryId: Int): ArrayList<Test_> {
        database.test_Dao().getAll()
        return database.test_Dao().getAllByBatteryId(batteryId)
            .mapTo(ArrayList()) {
                it.toTest_()
            }
    }

    /**
     * A null or empty answer id gives an empty answer text. A non-empty id must match a stored
     * answer or the !! throws.
     */
    override fun getQuestionsWithAnswers(testId: Int): List<QuestionWithAnswer> {
        return database.trialPsychDao().getAllByTest(testId).map {
            val question = database.questionDao().getOneById(it.question!!)!!
            val answer = it.answer?.takeIf { id -> id.isNotEmpty() }?.let { id -> database.answerDao().getOnById(id)!! }
            QuestionWithAnswer(
                question.question,
                question.questionNumber,
                answer?.answer ?: ""
            )
        }
    }

    /**
     * Sorting by id first, then with the stable sortedWith by the type's order, leaves tests with
     * equal order in id order. For example, ids 4 and 2 with the same order come out as 2 then 4.
     * Each test must have a stored type and summary.
     */
    override fun getTestsSummaryInBattery(batteryId: Int): List<TestSummary> {
        val summaries = getTestsOfBattery(batteryId)
        if (summaries.size > 1) {
            summaries.sortBy { it.id }
        }
        return summaries
            .map { test ->
                TestSummary(
                    test,
                    getTestTypeById(test.idTestType!!),
                    getSummaryCog(test.id)
                )
            }
            .sortedWith(compareBy<TestSummary> { it.testType.order })
    }

    /**
     * Same steps as getBatteriesForSubject, but over test types linked to the org. filterTests
     * always gets true here, no single-battery check applies, and the test type id is the key for
     * the taken count and the last battery.
     */
    override fun getSubjectBatteries(subject: Subject): ArrayList<SubjectResultsItem> {
        val list = ArrayList<SubjectResultsItem>()

        val patientsTestTypes = getOrgTestTypes().map { it.testTypeId }
        val trialTestTypes = AssessmentFilterHelper.filterTests(
            database.testTypeDao().getAll().map {
                it.toTestType()
            }, true
        )

        val testTypes = ArrayList<TestType>()
        trialTestTypes.forEach {
            if (!testTypes.contains(it) && patientsTestTypes.contains(it.idTestType)) {
                testTypes.add(it)
            }
        }
        testTypes.forEach { entity ->
            val count = database.batteryDao().getTakenCount(subject.guid, entity.idTestType)
            if (count <= 0 && (entity.archived != 0 || entity.hideOnAssessmentList != 0)) return@forEach
            val takenText = formatTakenLabel(count)
            val lastBattery = database.batteryDao().getLastTakenByAssessmentType(
                subject.guid,
                entity.idTestType
            )?.toBattery()
            list.add(SubjectResultsItem(entity, lastBattery, takenText))
        }
        list.sortWith(compareByDescending<SubjectResultsItem> { it.battery?.batteryEndDate })
        return list
    }

    /**
     * Returns the org's test type links from the org id in preferences, 0 when unset.
     */
    fun getOrgTestTypes(): List<RoomOrganizationTestType> {
        val orgId: Int by Preference("orgId", 0)
        return database.orgTestType().getAllForOrg(orgId)
    }

    /**
     * The DAO takes testNumber, testTypeId and batteryId in that order. A missing test throws.
     */
    fun getTest(batteryId: Int, testTypeId: String, testNumber: Int): Test_ =
        database.test_Dao().getOne(testNumber, testTypeId, batteryId)!!.toTest_()

    /**
     * Throws when configurationId is null or no configuration has that id.
     */
    override fun getConfiguration(configurationId: String?): Configuration {
        database.configurationDao().getOnById(configurationId!!)!!.toConfiguration()
        return database.configurationDao().getOnById(configurationId)!!.toConfiguration()
    }

    /**
     * Expects exactly one stored summary for the test id. A missing summary throws
     * NullPointerException.
     */
    fun getSummaryCog(id: Int): SummaryCog =
        database.summaryCogDao().getOneByTest(id)!!.toSummaryCog()

    /**
     * Filters battery types, sorts them by batteryOrder, then keeps only real batteries (isBattery
     * 1) linked to the org, leaving out both CG_BRAIN_VITAL kinds. Each kept type is paired with
     * the allowed test types named by its battery configs, in DAO order. An SQLException gives an
     * empty list.
     */
    override fun getAllBatteryTypes(): List<BatteryListItem> {
        return try {
            val patientsTypes = readOrgIdForAll().map { it.batteryTypeId }
            val allEntities = database.batteryTypeDao().getAll().map {
                it.toBatteryType()
            }
            val batteryTypes = AssessmentFilterHelper.filterBatteries(allEntities)
                .sortedWith(Comparator { first, second -> first.batteryOrder.compareTo(second.batteryOrder) })
            val list = batteryTypes.filter {
                it.isBattery == 1 && patientsTypes.contains(it.id) &&
                    it.danaBattery != Dana.CG_BRAIN_VITAL && it.danaBattery != Dana.CG_BRAIN_VITAL_ALT
            }.map { type ->
                val tests = ArrayList<TestType>()
                val configs = database.batteryConfigDao().getAllByBatteryType(type.id).map { config ->
                    config.toBatteryConfig()
                }
                for (config in configs) {
                    Timber.d("Test GUID: %s", config.testTypeId)
                    // A config naming a test type that is not stored throws NullPointerException
                    // here. The catch below handles only SQLException, so that error reaches the
                    // caller.
                    val test = database.testTypeDao().getOneById(config.testTypeId)!!.toTestType()
                    if (test != null && AssessmentFilterHelper.isTestAllowed(test)) {
                        Timber.d("Test NAME: %s", test.testName)
                        tests.add(test)
                    }
                }
                // Runs on the collected tests before they are wrapped, so the BatteryListItem
                // receives the list as this call leaves it.
                getPrettyTestNamesAndAssignIsRecall(tests)
                BatteryListItem(type, tests)
            }
            list as? MutableList<BatteryListItem> ?: ArrayList()
        } catch (error: SQLException) {
            error.printStackTrace()
            ArrayList()
        }
    }

    override fun getBatteriesByGuid(subjectId: String): List<Battery> {
        return database.batteryDao().getAllByPatient(subjectId).map {
            it.toBattery()
        }
    }

    /**
     * The org id comes straight from the "default" shared preferences, with 0 when unset.
     * Credentials are read on the caller's thread before launch, so calling with no stored
     * credential throws there. A null token is sent as an empty string.
     */
    override fun createBattery(
        batteryType: BatteryType,
        testTypes: List<TestType>, listener: BatteryEditViewModel.CreateBatteryListener
    ) {
        val orgId = StagingApplication.getInstance()
            .getSharedPreferences("default", 0)
            .getInt("orgId", 0)
        val credentials = database.credentialDao().getAll().get(0)
        val createBatteryRequestBody = CreateBatteryRequestBody(
            batteryType.batteryName,
            false,
            testTypes.map { it.idTestType }
        )

        // Listener callbacks run on this IO coroutine. An IOException reports failure with an
        // empty message, and other exceptions are not caught here.
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                api.createBatteryOnServer(
                    credentials.token ?: "",
                    orgId,
                    createBatteryRequestBody
                )
            } catch (e: IOException) {
                listener.onFailure("")
                return@launch
            }

            var serverBatteryType: BatteryType? = null
            // Needs a 2xx reply with a body whose success flag is true. A null success throws at
            // the !!.
            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.success!!) {
                    // serverBatteryType is the caller's own object, so the server id written into
                    // batteryType.id is also visible to the caller. The local save then uses that
                    // id, not hidden, not archived, with order 1000.
                    serverBatteryType = batteryType
                    serverBatteryType.id = response.body()!!.batteryId!!

                    createCustomBatteryType(
                        batteryType.batteryName,
                        batteryType.id,
                        testTypes,
                        false,
                        false,
                        1000
                    )

                    listener.onSuccess(serverBatteryType)
                } else {
                    listener.onFailure("")
                }
            } else {
                listener.onFailure("")
            }
        }

    }

    /**
     * Missing properties fall back to 1 trial and 0 for practices, times, GNG percent and learning
     * values. INTER_TRIAL_INTERVAL must be present, and any non-numeric value throws
     * NumberFormatException. For example, a map holding only INTER_TRIAL_INTERVAL "1000" sends 1
     * trial, 0 practices and max time 0.
     */
    override fun createTest(
        propMap: HashMap<Property, String>,
        testName: String,
        testType: TestType,
        config: Configuration,
        listener: BatteryTestEditViewModel.CreateTestListener,
    ) {
        val numberOfTrials = propMap[Property.NUMBER_OF_TRIALS]?.toInt() ?: 1
        val numberOfPracticeTrials = propMap[Property.NUMBER_OF_PRACTICES]?.toInt() ?: 0
        val maxTime = propMap[Property.MAX_STIMULUS_TIME]?.toInt() ?: 0
        val interTime = propMap[Property.INTER_TRIAL_INTERVAL]!!
        val gngTimeOut = propMap[Property.GNG_PERCENT]?.toInt() ?: 0
        val maxLearningTimeOut = propMap[Property.MAX_STIMULUS_LEARNING_TIME]?.toInt() ?: 0
        val numberOfLearningTrials = propMap[Property.NUMBER_OF_LEARNING_TRIALS]?.toInt() ?: 0

        // Each chosen value is sent together with the matching default from config. Every default
        // read with !! must be set, or building the request throws before any network call.
        val createTestRequestBody = CreateTestRequestBody(
            testName,
            testType.danaTest,
            false,
            numberOfTrials,
            config.numTrialsDefault!!.toInt(),
            maxTime,
            config.maxStimulusTimeDefault!!.toInt(),
            numberOfPracticeTrials,
            config.numberOfPracticesDefault!!.toInt(),
            interTime,
            config.interTrialIntervalDefault!!,
            gngTimeOut,
            config.gngPercentDefault!!.toInt(),
            maxLearningTimeOut,
            config.maxStimulusLearningTimeDefault!!.toInt(),
            numberOfLearningTrials,
            config.numberOfLearningTrialsDefault!!.toInt(),
        )

        val orgId = StagingApplication.getInstance()
            .getSharedPreferences("default", 0)
            .getInt("orgId", 0)

        // Credentials are read inside the coroutine here, so a missing credential throws on the IO
        // thread and not to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val credentials = database.credentialDao().getAll()[0]
            val response = try {
                api.createTestOnServer(
                    credentials?.token ?: "",
                    orgId,
                    createTestRequestBody
                )
            } catch (e: IOException) {
                listener.onFailure("")
                return@launch
            }
            // Failure messages differ by case: the server's msg or "" when success is false or
            // absent, and the HTTP status code as text, such as "500", when the reply is not 2xx.
            if (response.isSuccessful && response.body() != null) {
                if (response.body()?.success != null) {
                    if (response.body()!!.success!!) {
                        // The server-assigned id replaces the local one before saving, so the
                        // stored test type and its org link use the server id.
                        testType.idTestType = response.body()!!.testId!!
                        saveCustomTest(testName, testType, propMap, config)

                        listener.onSuccess(testType)
                    } else {
                        listener.onFailure(response.body()?.msg ?: "")
                    }
                } else {
                    listener.onFailure(response.body()?.msg ?: "")
                }
            } else {
                listener.onFailure(response.code().toString())
            }
        }
    }


    /**
     * The flag is set before launching, so a check made right after this call already sees true.
     * Only the battery step or a failure clears it.
     */
    fun getTestsFromServer() {
        isFetchInProgress = true

        val orgId = StagingApplication.getInstance()
            .getSharedPreferences("default", 0)
            .getInt("orgId", 0)

        CoroutineScope(Dispatchers.IO).launch {
            val credentials = database.credentialDao().getAll()[0]
            val response = try {
                api.getTestsFromServer(credentials?.token ?: "", orgId)
            } catch (e: IOException) {
                endFetch()
                return@launch
            }
            if (response.isSuccessful && response.body() != null) {
                response.body()!!.forEach { getTestsResponse ->
                    val testType = getTestsResponse.danaTest ?: ""
                    if (isKnownTestType(testType)) {
                        // Built-in types with every required field get a configuration filled from
                        // the response. Custom types, and built-ins missing a field, get an empty
                        // Configuration. The sort order defaults to 1000.
                        val isCustom = if (isCustomTestType(getTestsResponse.danaTest!!)) 1 else 0

                        val tT = TestType(getTestsResponse.testId!!, getTestsResponse.testName!!, "?",
                            isCustom,
                            "", 1, 0,
                            getTestsResponse.danaTest!!, getTestsResponse.sortOrder ?: 1000)

                        val testHasRequiredFields = hasRequiredFields(getTestsResponse)
                        if (isCustom == 0 && testHasRequiredFields) {

                            val config = Configuration()

                            config.numTrialsValue = getTestsResponse.numTrials!!.toString()
                            config.numTrialsDefault = getTestsResponse.numTrialsDefault!!.toString()

                            config.numberOfPracticesValue = getTestsResponse.numPractice!!.toString()
                            config.numberOfPracticesDefault = getTestsResponse.numPracticeDefault!!.toString()

                            // The inter-trial interval uses "100" when the response omits it.
                            // hasRequiredFields lets TIME through without itiVal, so a TIME test
                            // can reach this line with a null value.
                            config.interTrialIntervalValue = getTestsResponse.itiVal ?: "100"
                            config.interTrialIntervalDefault = getTestsResponse.itiDefault ?: "100"

                            config.maxStimulusTimeValue = getTestsResponse.maxStimValue!!.toString()
                            config.maxStimulusTimeDefault = getTestsResponse.maxStimDefault!!.toString()

                            // These six fields are turned into text without !!, so an absent value
                            // is stored as the text "null".
                            config.gngPercentValue = getTestsResponse.gngPercentValue.toString()
                            config.gngPercentDefault = getTestsResponse.gngPercentDefault.toString()

                            config.numberOfLearningTrialsValue = getTestsResponse.numberOfLearningTrialsValue.toString()
                            config.numberOfLearningTrialsDefault = getTestsResponse.numberOfLearningTrialsDefault.toString()

                            config.maxStimulusLearningTimeValue = getTestsResponse.maxStimulusLearningTimeValue.toString()
                            config.maxStimulusLearningTimeDefault = getTestsResponse.maxStimulusLearningTimeDefault.toString()

                            createTestFromDefaults(
                                getTestsResponse.testName!!,
                                tT,
                                config,
                                getTestsResponse.hiddenOnAssessmentList!!, getTestsResponse.archived!!
                            )
                        } else {
                            createTestFromDefaults(
                                getTestsResponse.testName!!,
                                tT,
                                Configuration(),
                                getTestsResponse.hiddenOnAssessmentList!!, getTestsResponse.archived!!
                            )
                        }
                    }
                }

                // Batteries are fetched only after every test has been saved, because each battery
                // looks up its test types in the local database. If the test request fails,
                // batteries are not fetched and the listeners are told the download ended.
                getBatteriesFromServer()
            } else {
                endFetch()
            }
        }
    }

    /**
     * TIME always passes. CS also needs maxStimulusLearningTimeDefault, and GNG also needs
     * gngPercentValue. Every other type needs practices, trials, interval and max stimulus values.
     * For example, a CS response with the learning default set but numTrials null returns false.
     */
    private fun hasRequiredFields(getTestsResponse: GetTestsResponse): Boolean {
        if (getTestsResponse.danaTest == "TIME") return true
        if (getTestsResponse.danaTest == "CS" && getTestsResponse.maxStimulusLearningTimeDefault == null) return false
        if (getTestsResponse.danaTest == "GNG" && getTestsResponse.gngPercentValue == null) return false
        return getTestsResponse.numPractice != null &&
                getTestsResponse.numTrials != null &&
                getTestsResponse.itiVal != null &&
                getTestsResponse.maxStimValue != null
    }

    /**
     * Only these eight codes count as built-in. Every other code, including the survey codes
     * accepted by isKnownTestType such as PHQ9, is treated as custom.
     */
    private fun isCustomTestType(type: String) =
        when (type) {
            "TIME", "CS", "PRT", "MTS", "MS", "SRT", "SP", "GNG" -> false
            else -> true
        }

    /**
     * Allowlist of the danaTest codes the download keeps. Any other code from the server is
     * ignored.
     */
    private fun isKnownTestType(type: String) = when (type) {
        "PCPTSD",
        "PHQ9",
        "PEG3",
        "GAD7",
        "ASRS",
        "SSS",
        "ISI",
        "MDQ",
        "PHQ8",
        "PCLC",
        "PSQI",
        "TIME",
        "CS",
        "SRT",
        "PRT",
        "MTS",
        "MS",
        "SP",
        "GNG" -> true
        else -> false
    }

    /**
     * Drops the links of the org to its tests and batteries and downloads both again; the
     * listeners hear when the download ends.
     */
    override fun clearAll() {
        // The removals finish inside this coroutine before getTestsFromServer runs, so
        // isFetchInProgress stays false until the old links are gone.
        CoroutineScope(Dispatchers.IO).launch {
            database.orgTestType().removeAll()
            database.orgBatteryType().removeAll()
            getTestsFromServer()
        }
    }

    /**
     * Saves the test type of a test from its defaults, unless one is stored already.
     */
    override fun saveDana(dana: Dana) {
        if (database.testTypeDao().getOneByDana(dana.toString()) != null) return
        val test = Config.getTestInstance(dana)
        // Surveys are stored with isPsych 1 and everything else with 0. The id comes from
        // getGuidStrings, and the type is saved not hidden and not archived.
        val isPsych = if (test is Config.Survey) 1 else 0
        createTestFromDefaults(test.name, TestType(test.getGuidStrings(), test.name, "?", isPsych, null, 0, 0, dana.toString()), Configuration(), false, false)
    }

    /**
     * Must run after every test type is saved, because each battery keeps only the test ids
     * already stored locally. Ids the database lacks are dropped from that battery without an
     * error.
     */
    fun getBatteriesFromServer() {
        val orgId = StagingApplication.getInstance().getSharedPreferences("default", 0)
            .getInt("orgId", 0)

        CoroutineScope(Dispatchers.IO).launch {
            val credentials = database.credentialDao().getAll().get(0)
            val response = try {
                api.getBatteriesFromServer(credentials.token ?: "", orgId)
            } catch (e: IOException) {
                endFetch()
                return@launch
            }
            if (response.isSuccessful && response.body() != null) {
                // Changes the shared parameters object from ApiActivity.getParameters: the subject
                // is cleared, and demoMode is set only in demo builds.
                val batteryParams = ApiActivity.getParameters()
                batteryParams.subject = ""
                if (BuildConfigUtils.isInDemoMode) {
                    batteryParams.demoMode = true
                }
                response.body()!!.forEach {
                    val testTypes: MutableList<TestType> = ArrayList()
                    for (custTestTypeId in it.testIds!!) {
                        val testType = database.testTypeDao().getOneById(custTestTypeId)
                        if (testType != null) {
                            testTypes.add(
                                testType.toTestType()
                            )
                        }
                    }
                    //Create custom battery on device
                    createCustomBatteryType(
                        it.batteryName!!,
                        it.batteryId!!,
                        testTypes,
                        it.hiddenOnAssessmentList!!,
                        it.archived!!,
                        it.sortOrder ?: 1000
                    )
                }
            }

            // Reached after a saved battery list and after a non-2xx reply alike, so listeners are
            // told the chain ended in both cases.
            endFetch()
        }
    }

    /**
     * Throws when id is null or no device has that id.
     */
    override fun getDeviceById(id: Long?): Device {
        for (device in database.deviceDao().getAll()) {
        }
        return database.deviceDao().getOneById(id!!.toInt())!!.toDevice()
    }

    /**
     * Decoding ignores keys not in DanaResult. Only IOException and SQLException are caught and
     * give null. A SerializationException, which is an IllegalArgumentException, or a failed !!
     * propagates. Rows are inserted parents first, so each child can take the id generated for its
     * parent.
     */
    override fun parseKeyValue(jsonResult: String): Pair<Battery, Subject>? {
        try {
            val result = Json { ignoreUnknownKeys = true }.decodeFromString(DanaResult.serializer(), jsonResult)
            // The battery type row is stored only when the result holds exactly one test whose
            // type id equals the battery type id.
            if (result.tests.size == 1
                && result.tests[0].testType!!.idTestType == result.battery!!.batteryType!!.id) {
                database.batteryTypeDao().createBatteryType(RMBatteryType.fromBatteryType(result.battery!!.batteryType!!)!!)
            }
            if (result.battery != null) {
                // _id keeps the generated row id of the battery. Each test below is linked to it,
                // or to -1 when there is no battery.
                result.battery?._id = database.batteryDao().createBattery(RMBattery.fromBattery(result.battery!!)).toInt()
            }
            Log.e("ResultExtentions", "final battery id: " + result.battery!!.batteryType!!.id)
            for (testResult in result.tests) {
                database.batteryConfigDao().createBatteryConfig(RMBatteryConfig.fromBatteryConfig(testResult.batteryConfig!!))
                testResult.test?.idBattery = result.battery?._id ?: -1
                testResult.test!!.idTestType = testResult.testType!!.idTestType
                if (testResult.test != null) {
                    // The generated test id keys the summary, the psych trials and the cog trials
                    // that follow, so the test must be inserted before them.
                    testResult.test!!.id = database.test_Dao().createTest(RMTest_.fromTest(testResult.test!!)).toInt()
                }
                val testId = testResult.test?.id
                testResult.summaryCog!!.idTest = testId!!
                database.summaryCogDao().createSummary(RMSummaryCog.fromSummaryCog(testResult.summaryCog!!))
                val configuration = testResult.configuration
                if (configuration != null) {
                    database.configurationDao().createConfiguration(RMConfiguration.fromConfiguration(configuration))
                }
                if (testResult.questions != null) {
                    for (question in testResult.questions!!) {
                        database.questionDao().createQuestion(RMQuestion.fromQuestion(question))
                        for (answer in question.answer) {
                            database.answerDao().createAnswer(RMAnswer.fromAnswer(answer))
                        }
                    }
                }
                for (trialPsych in testResult.trialsPsych) {
                    trialPsych.idTest = testId
                    trialPsych.idTrialPsych = database.trialPsychDao().createTrial(RMTrialPsych.fromTrialPsych(trialPsych)).toInt()
                }
                for (trial in testResult.trialsCog) {
                    trial.idtest = testId
                    // The trial row is inserted first so its generated id can link each detail row
                    // (PRT, GNG, CS, MS, MTS, SP, time) stored below.
                    trial.idTrialCog = database
                        .trialCogDao()
                        .createTrialCog(RMTrialCog.fromTrialCog(trial)).toInt()
                    val trialId = trial.idTrialCog
                    if (trial.prt != null) {
                        trial.prt!!.idTrialCog = trialId
                        trial.prt!!.idPRT = database.prtDao().createPrt(RMPRT.fromPrt(trial.prt!!)).toInt()
                    }
                    if (trial.gng != null) {
                        trial.gng!!.idTrialCog = trialId
                        trial.gng!!.idGNG = database.gngDao().createGng(RMGNG.fromGng(trial.gng!!)).toInt()
                    }
                    if (trial.cs != null) {
                        trial.cs!!.idTrialCog = trialId
                        trial.cs!!.idCS = database.csDao().createCS(RMCS.fromCs(trial.cs!!)).toInt()
                    }
                    if (trial.ms != null) {
                        trial.ms!!.idTrialCog = trialId
                        trial.ms!!.idMS = database.msDao().createMs(RMMS.fromMs(trial.ms!!)).toInt()
                    }
                    if (trial.mts != null) {
                        trial.mts!!.idTrialCog = trialId
                        trial.mts!!.idMtS = database.mtsDao().createMts(RMMTS.fromMts(trial.mts!!)).toInt()
                    }
                    if (trial.sp != null) {
                        trial.sp!!.idTrialCog = trialId
                        trial.sp!!.idSp = database.spDao().createSp(RMSP.fromSp(trial.sp!!)).toInt()
                    }
                    if (trial.tc != null) {
                        trial.tc!!.idTrialCog = trialId
                        // Both timing lists are processed before RMTIME.fromTime, so the stored
                        // time row holds the processed values.
                        trial.tc!!.processPostDrawTimes(trial.tc!!.postDrawTimes)
                        trial.tc!!.processPreDrawTimes(trial.tc!!.preDrawTimes)
                        trial.tc!!.idTC = database.timeDao().createTime(RMTIME.fromTime(trial.tc!!)).toInt()
                    }
                    // Writes the trial row again after its detail rows are stored, so it reflects
                    // the ids assigned to them above.
                    database.trialCogDao().update(RMTrialCog.fromTrialCog(trial))
                }
            }
            val patient = result.device
            if (patient != null) {
                patient.id = database
                    .deviceDao()
                    .createDevice(RMDevice.fromDevice(patient)).toInt()
            }
            if (result.battery != null && patient != null) {
                result.battery!!.deviceId = patient.id.toLong()
            }
            // Sets id to the battery type id. It is separate from _id, the row key, and the update
            // below writes both.
            result.battery!!.id = result.battery!!.batteryType!!.id
            database.batteryDao().update(RMBattery.fromBattery(result.battery!!))
            return Pair(result.battery!!, result.subject!!)
        } catch (exception: IOException) {
            exception.printStackTrace()
        } catch (exception: SQLException) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Does nothing when no test type is stored for this dana.
     */
    fun removeTestType(dana: Dana) {
        val testType = database.testTypeDao().getOneByDana(dana.toString())
        if (testType != null) {
            database.testTypeDao().remove(testType)
        }
    }

    /**
     * Builds one CSV summary per test of the battery, in getTestsOfBattery order. Dana.valueOf
     * throws IllegalArgumentException for a code outside the enum. A configuration is loaded only
     * for non-psych types that have a configId.
     */
    override fun getTestSummaries(batteryId: Int): List<CsvTestSummary> {
        val tests = getTestsOfBattery(batteryId)
        val map = HashMap<String, Int>()
        return tests.map { test ->
            val testType = getTestTypeById(test.idTestType!!)
            val assessmentType = Dana.valueOf(testType.danaTest)
            val summary = getSummaryCog(test.id)
            val configId = testType.configId
            val configuration = if (configId != null) {
                if (!testType.isPsychTest()) getConfiguration(configId) else null
            } else null
            val trials = database.trialCogDao().getAllForTest(test.id).map { it.toTrialCog() }
            // Attaches to each trial its detail row for the test's dana. A trial of a listed dana
            // with no detail row throws. Other danas leave the trials without detail.
            trials.forEach {
                val id = it.idTrialCog
                when (assessmentType) {
                    Dana.PRT -> {
                        it.prt = database.prtDao().getOneByTrial(id)!!.toPrt()
                    }
                    Dana.GNG -> {
                        it.gng = database.gngDao().getOneByTrial(id)!!.toGng()
                    }
                    Dana.CS -> {
                        it.cs = database.csDao().getOneByTrial(id)!!.toCs()
                    }
                    Dana.MTS -> {
                        it.mts = database.mtsDao().getOneByTrial(id)!!.toMts()
                    }
                    Dana.MS -> {
                        it.ms = database.msDao().getOneByTrial(id)!!.toMs()
                    }
                    Dana.SP -> {
                        it.sp = database.spDao().getOneByTrial(id)!!.toSp()
                    }
                    Dana.TIME -> {
                        it.tc = database.timeDao().getOneByTrial(id)!!.toTime()
                    }
                    else -> {
                    }
                }
            }
            val psychTrials = database.trialPsychDao().getAllByTest(test.id).map {
                it.toTrialPsych()
            }.map {
                val question = it.question
                val question1 = if (question != null) {
                    database.questionDao().getOneById(question)!!.toQuestion()
                } else null
                val answer = it.answer
                // Unlike buildSurveyTrial, only a null answer id means unanswered here, so any
                // non-null id must match a stored answer. Without a question row the score pair is
                // two empty strings.
                val answer2 = if (answer != null) {
                    database.answerDao().getOnById(answer)!!.toAnswer()
                } else null

                val value = if (question1 != null) resources.getAnswerScore(
                    question1,
                    answer2,
                    assessmentType,
                    it
                ) else Pair("", "")
                it.mapToSurveyTrial(value.first, value.second)
            }
            val trialMaxCount = trials.size
            // The map is new on each call and keyed by test id, so the number is the trial count
            // first recorded for that id in this call.
            val testNumber = format(test, map, trialMaxCount)
            val summaryText = formatSummary(Dana.valueOf(testType.danaTest), summary, test.id)

            val csvTest = CsvTestSummary(
                test,
                testType,
                summary,
                configuration,
                trials,
                psychTrials,
                summaryText,
                testNumber
            )
            csvTest
        }
    }

    /**
     * A battery type yields all its battery configs. A test type yields the one config stored for
     * it, and throws when there is none. Any other view type yields an empty list.
     */
    override fun getViewTypeItems(viewType: ViewType): List<Any> = when (viewType) {
        is BatteryType -> {
            database.batteryConfigDao().getAllByBatteryType(viewType.id).map { it.toBatteryConfig() }
        }
        is TestType -> {
            listOf(database.batteryConfigDao().getOneByTestType(viewType.idTestType)!!)
                .map { it.toBatteryConfig() }
        }
        else -> emptyList()
    }

    /**
     * Sends only the hide and archive flags, taken as true when they equal 1. The local row is
     * updated only after a 2xx reply. Network errors return quietly, and no listener hears of the
     * outcome.
     */
    override fun updateTestType(testType: TestType) {
        val orgId = StagingApplication.getInstance()
            .getSharedPreferences("default", 0)
            .getInt("orgId", 0)

        val updateTestRequestBody = UpdateTestRequestBody(testType.idTestType, testType.hideOnAssessmentList == 1, testType.archived == 1)
        CoroutineScope(Dispatchers.IO).launch {
            val credentials = database.credentialDao().getAll().get(0)
            val response = try {
                api.updateTestOnServer(
                    credentials.token ?: "",
                    orgId,
                    updateTestRequestBody
                )
            } catch (e: IOException) {
                return@launch
            }
            if (response.isSuccessful) {
                database.testTypeDao().update(RMTestType.fromTestType(testType))
            }
        }
    }

    /**
     * One description per battery, in list order. Each battery must hold a test of this type and
     * number, or getTest throws. Free text is built only for psych tests and is null otherwise.
     */
    override fun filterTests(
        testType: TestType,
        testNumber: Int,
        batteryList: List<Battery>
    ): List<TestSummaryDescription> {
        return batteryList.map { battery ->
            val test = getTest(battery._id, testType.idTestType, testNumber)
            val summary = getSummaryCog(test.id)
            val assessmentType = Dana.valueOf(testType.danaTest)
            val freeText = if (testType.isPsychTest()) {
                formatSummary(assessmentType, summary, test.id)
            } else {
                null
            }
            TestSummaryDescription(
                test,
                testType,
                summary,
                battery.batteryEndDate,
                freeText
            )
        }
    }

    /**
     * For SSS, the answer to the test's first psych trial picks a localized key. For example,
     * answerNumber 3 gives "sssQ1A3", and no trial or no answer gives "sssQ1Anull". Every other
     * dana maps its survey score to a description string resource.
     */
    override fun formatSummary(dana: Dana, summary: SummaryCog, testId: Int): String =
        when (dana) {
            Dana.SSS -> {
                database.trialPsychDao().getAll()
                val firstOrNull = database.trialPsychDao().getAllByTest(testId).firstOrNull()
                val answer =
                    firstOrNull?.run { if (answer != null) database.answerDao().getOnById(answer!!) else null }
                val string = answer?.let { it.answerNumber.toString() } ?: "null"
                resources.getLocalizedString("sssQ1A$string")
            }
            else -> {
                val descResId = getDescriptionResId(dana, summary.surveyScore)
                resources.getString(descResId)
            }
        }

    /**
     * Same flow as updateTestType, for a battery type's hide and archive flags. The local row
     * changes only on a 2xx reply, and failures are silent.
     */
    override fun updateBattery(batteryType: BatteryType) {
        val orgId = StagingApplication.getInstance()
            .getSharedPreferences("default", 0)
            .getInt("orgId", 0)

        val updateBatteryRequestBody = UpdateBatteryRequestBody(batteryType.id, batteryType.hideOnAssessmentList == 1, batteryType.archived == 1)
        CoroutineScope(Dispatchers.IO).launch {
            val credentials = database.credentialDao().getAll().get(0)
            val response = try {
                api.updateBatterOnServer(
                    credentials?.token ?: "",
                    orgId,
                    updateBatteryRequestBody
                )
            } catch (e: IOException) {
                return@launch
            }
            if (response.isSuccessful) {
                database.batteryTypeDao().update(RMBatteryType.fromBatteryType(batteryType)!!)
            }
        }
    }

    /**
     * Only demo builds reseed. These six tables are emptied before the raw script runs, so none of
     * their earlier rows remain afterwards.
     */
    private fun reseedDatabaseIfDemo(application: StagingApplication, lastLang: String?) {
        if (BuildConfigUtils.isInDemoMode) {
            with(database) {
                batteryConfigDao().removeAll()
                batteryTypeDao().removeAll()
                testTypeDao().removeAll()
                orgTestType().removeAll()
                configurationDao().removeAll()
                orgBatteryType().removeAll()
                runRawSqlScript(R.raw.danaroomdb, this)
            }
        }
    }

    /**
     * Inserts one role row per entry of R.array.roles. An SQLException stops the loop, and roles
     * already inserted stay.
     */
    private fun insertDefaultRoles() {
        try {
            val roles: Array<out String> = resources.getStringArray2(R.array.roles)
            for (role in roles) {
                database.roleDao().createRole(RMRole(rolename = role))
            }
        } catch (exception: SQLException) {
            exception.printStackTrace()
        }
    }

    /**
     * In Arabic builds the app language is switched to "ar" before the roles are read, so their
     * localized names come from the Arabic resources. Roles are inserted before the demo reseed.
     */
    override fun saveParameters(params: Dana.Parameters) {
        val application = StagingApplication.getInstance()
        val lastLang = if (BuildConfigUtils.isArabicBuild) {
            val last = getCurrentLang(application)
            changeLanguage(application, "ar")
            last
        } else {
            null
        }
        insertDefaultRoles()
        reseedDatabaseIfDemo(application, lastLang)
    }

    /**
     * Fills a new configuration from the test instance's parameters and defaultsConfig, then
     * changes and returns the given testType. It is marked custom, linked to the configuration,
     * and given its flags. The configuration is saved before the type that refers to it, and the
     * org link is added only if absent.
     */
    fun createTestFromDefaults(
        test: String, testType: TestType, defaultsConfig: Configuration,
        hideOnAssessmentList: Boolean, archived: Boolean
    ): TestType {
        val testInstance = Config.getTestInstance(Dana.valueOf(testType.danaTest))
        val configuration = Configuration()
        configuration.setTestParams(testInstance.parameters, test, defaultsConfig)
        testInstance.digest(resources.getResources())
        testType.testName = test
        testType.isCustom = 1
        testType.configId = configuration.id
        testType.archived = if (archived) 1 else 0
        testType.hideOnAssessmentList = if (hideOnAssessmentList) 1 else 0
        database.configurationDao().createConfiguration(RMConfiguration.fromConfiguration(configuration))
        database.testTypeDao().createTestType(RMTestType.fromTestType(testType))
        val orgId: Int by Preference("orgId", 0)
        ensureOrgTestType(testType.idTestType, orgId)
        return testType
    }

    /**
     * Same steps as createTestFromDefaults, but the values in propMap go into the configuration,
     * the order is forced to 1000, and the hide and archive flags are left as they are on
     * testType.
     */
    fun saveCustomTest(
        test: String, testType: TestType, propMap: HashMap<Property, String>, defaultsConfig: Configuration
    ): TestType {
        val testInstance = Config.getTestInstance(Dana.valueOf(testType.danaTest))
        val configuration = Configuration()
        configuration.setTestParams(testInstance.parameters, test, propMap, defaultsConfig)
        testInstance.digest(resources.getResources())
        testType.testName = test
        testType.isCustom = 1
        testType.order = 1000
        testType.configId = configuration.id
        database.configurationDao().createConfiguration(RMConfiguration.fromConfiguration(configuration))
        database.testTypeDao().createTestType(RMTestType.fromTestType(testType))
        val orgId: Int by Preference("orgId", 0)
        ensureOrgTestType(testType.idTestType, orgId)
        return testType
    }

    /**
     * Returns the battery type links of the current org only, read from the Preference delegate
     * with 0 when unset.
     */
    fun readOrgIdForAll(): List<RMOrganizationBatteryType> {
        val orgId: Int by Preference("orgId", 0)
        listOf(-1, orgId)
        return database.orgBatteryType().getAllForOrg(orgId)
    }

    fun createCustomBatteryType(
        batteryName: String, batteryTypeId: String, testTypes: List<TestType>,
        hideBatteryOnAssessmentList: Boolean, isArchivedForClinician: Boolean, order: Int) : BatteryType {

        val isDemo = BuildConfigUtils.isInDemoMode

        // Each test type is paired with its stored configuration before the battery config is
        // built, and the config is digested with the application resources.
        val config = buildBatteryConfig(batteryName, testTypes.withConfigurations(), isDemo)
        config.digest(StagingApplication.getInstance().resources)

        val batteryType = getCustomBatteryType(batteryTypeId, batteryName)
        batteryType.hideOnAssessmentList = if (hideBatteryOnAssessmentList) 1 else 0
        batteryType.archived = if (isArchivedForClinician) 1 else 0
        batteryType.batteryOrder = order

        // The flags and order are set on the battery type before it is saved, so the stored row
        // carries them.
        saveBatteryType(batteryType, testTypes)

        return batteryType
    }

    /**
     * Saves the type row, then one battery config per test type with a 1-based position, then the
     * org link. For example, tests A, B and C get positions 1, 2 and 3. An SQLException skips the
     * remaining steps and keeps the rows already written.
     */
    fun saveBatteryType(batteryType: BatteryType, testTypes: List<TestType>) {
        try {
            database.batteryTypeDao().createBatteryType(
                RMBatteryType.fromBatteryType(batteryType)!!
            )

            testTypes.forEachIndexed { index, it ->
                val batteryTypeId = batteryType.id
                val rmBatteryConfig = RMBatteryConfig.getBatteryConfig(
                    batteryTypeId, it.idTestType, index + 1)
                database.batteryConfigDao().createBatteryConfig(rmBatteryConfig)
            }

            val orgId = StagingApplication.getInstance()
                .getSharedPreferences("default", 0)
                .getInt("orgId", 0)

            ensureOrgBatteryType(batteryType.id, orgId)

        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs each test type with its stored configuration. The configuration is null when configId
     * is null or the lookup throws SQLException. A configId with no stored row throws
     * NullPointerException.
     */
    fun List<TestType>.withConfigurations(): List<TestTypeWithConfiguration> =
        this.map { testType ->
            TestTypeWithConfiguration(
                testType,
                try {
                    testType.configId?.let { database.configurationDao().getOnById(it)!!.toConfiguration() }
                } catch (e: SQLException) {
                    e.printStackTrace()
                    null
                }
            )
        }

    /**
     * Lets saveBatteryType run again for the same type without adding a second link. The check and
     * the insert are two separate calls.
     */
    fun ensureOrgBatteryType(batteryTypeId: String, orgId: Int) {
        // Only add if not exists
        val exists = database.orgBatteryType().getOne(orgId, batteryTypeId) != null
        if (!exists) {
            val rmOrganizationBatteryType = RMOrganizationBatteryType().apply {
                this.orgId = orgId
                this.batteryTypeId = batteryTypeId
            }
            database.orgBatteryType().createOrgBatteryType(rmOrganizationBatteryType)
        }
    }

    /**
     * Lets test types be saved again, for example on each download, without duplicating their org
     * link. The check and the insert are two separate calls.
     */
    fun ensureOrgTestType(testTypeId: String, orgId: Int) {
        // Only add if not exists
        val exists = database.orgTestType().getOne(orgId, testTypeId) != null
        if (!exists) {
            val organizationTestType = RoomOrganizationTestType().apply {
                this.orgId = orgId
                this.testTypeId = testTypeId
            }
            database.orgTestType().createOrgTestType(organizationTestType)
        }
    }
}

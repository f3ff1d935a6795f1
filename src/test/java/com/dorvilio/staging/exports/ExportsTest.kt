/*
 * Stores results the way the app receives them: a DanaResult is encoded to JSON and passed to
 * AssessmentRepository.parseKeyValue. The CSV and PDF export paths then run over those results,
 * and their output is read back from the app's external exports directory. CSV tests call
 * GetCsvExportsDataUseCase, pass its data to CsvExportManager.processCsvExport and open the ZIP it
 * names. The global export instead goes through the subjects screen's menu. The PDF test waits for
 * ResultsActivityViewModel to post PdfExportData, then runs PdfExportService's intent by hand and
 * extracts the PDF's text.
 */
package com.dorvilio.staging.exports

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import backend.DanaBackend
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryConfig
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.DanaResult
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Question
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMOrganization
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.RMTestType
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.Test
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.Test_
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.models.android.TrialPsych
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.domain.GetCsvExportsDataUseCase
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.full.R
import com.dorvilio.staging.login.setNetworkValidated
import com.dorvilio.staging.login.startStaging
import com.dorvilio.staging.login.storeClinician
import com.dorvilio.staging.login.waitFor
import com.dorvilio.staging.models.CsvExport
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.models.PdfExportData
import com.dorvilio.staging.results.ResultsActivityViewModel
import com.dorvilio.staging.utils.Result
import com.dorvilio.staging.utils.service.PdfExportService
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test as JUnitTest
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * CSV exports (GetCsvExportsDataUseCase -> CsvExportManager -> notification) and the PDF report
 * (ResultsActivityViewModel -> PdfExportService), over results stored the way the app stores them
 * (AssessmentRepository.parseKeyValue).
 */
@RunWith(RobolectricTestRunner::class)
class ExportsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use reads from the current Koin context, which tearDown stops after every
     * test.
     */
    private val database: ApiDatabase get() = get(ApiDatabase::class.java)
    private val repository: AssessmentRepository get() = get(AssessmentRepository::class.java, named<AssessmentRepository>())

    /**
     * Fixed type ids, which the CSV assertions look for, such as PHQ9-T in the first columns.
     */
    private val srt = TestType(idTestType = "SRT-T", testName = "Simple Reaction Time", danaTest = "SRT")
    private val phq = TestType(idTestType = "PHQ9-T", testName = "PHQ-9", danaTest = "PHQ9", isPsych = 1)
    private val isi = TestType(idTestType = "ISI-T", testName = "ISI", danaTest = "ISI", isPsych = 1)
    private val batteryType = BatteryType(id = "BT-1", batteryName = "Standard Battery")

    @Before
    fun setUp() {
        // FileProvider keeps its roots per authority in a static map, across Robolectric's per-test
        // directories
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The subject's guid is "G-" plus the first name, which is how CSV rows are told apart below.
     * It is written straight through the DAO on the IO dispatcher.
     */
    private fun addSubject(first: String, last: String) = Subject(guid = "G-$first", firstName = first, lastName = last, dob = "10 Dec 1815").also {
        runBlocking(Dispatchers.IO) { database.subjectDao().createSubject(RMSubject.fromSubject(it)) }
    }

    /** One battery of SRT (three trials), PHQ-9 (two answers) and ISI (its fifth question) for the subject, in organization 7. */
    private fun storeBattery(subject: Subject, end: Long): Battery = runBlocking(Dispatchers.IO) {
        // The battery type and the three test types are stored first, since the results refer to
        // them by id.
        database.batteryTypeDao().createBatteryType(RMBatteryType.fromBatteryType(batteryType)!!)
        listOf(srt, phq, isi).forEach { database.testTypeDao().createTestType(RMTestType.fromTestType(it)) }
        // Each test ends at end and starts 60,000 ms earlier. seq becomes its test number and its
        // position in the battery config.
        fun test(type: TestType, seq: Int) = Test(
            testType = type,
            test = Test_(testNumber = seq, testStartDate = end - 60_000, testEndDate = end, idTestType = type.idTestType),
            batteryConfig = BatteryConfig("BC-${type.idTestType}", batteryType.id, type.idTestType, seq)
        )
        val srtTest = test(srt, 1).apply {
            summaryCog = SummaryCog(meanRT = 300.0, meanThru = 150.0, percentCorrect = 100.0)
            // Three trials with response times 301, 302 and 303, each marked CORRECT. This gives
            // the subject export's three SRT rows.
            trialsCog = (1..3).map { TrialCog(trialNumber = it, responseTime = 300 + it, response = "CORRECT") }.toMutableList()
        }
        // Builds one question per number, each with a single answer. The ids combine the number,
        // type id, subject guid and end time, so two subjects or batteries never share a question
        // id.
        fun survey(type: TestType, seq: Int, numbers: List<Int>) = test(type, seq).apply {
            val questions = numbers.map { n ->
                val id = "Q$n-${type.idTestType}-${subject.guid}-$end"
                Question(id, "question $n", n, type.idTestType, mutableListOf(Answer("A-$id", "answer", 2, 1, type.idTestType, id)))
            }
            summaryCog = SummaryCog(surveyScore = 2.0)
            this.questions = questions
            // One psych trial per question, numbered from 1, linking the question's id to its
            // first answer's id.
            trialsPsych = questions.mapIndexed { i, q ->
                TrialPsych(trialNumber = i + 1, question = q.idQuestion, answer = q.answer[0].idAnswer, score = 1.0)
            }.toMutableList()
        }
        // The battery spans 120,000 ms up to end. administeredBy 101 and orgId 7 match the user
        // and organization that the PDF test stores.
        val result = DanaResult(
            device = Device(name = "Tablet", danaVersion = "3.1.4"),
            subject = subject,
            battery = Battery(batteryStartDate = end - 120_000, batteryEndDate = end, idPatient = subject.guid, administeredBy = 101, batteryType = batteryType, orgId = 7),
            tests = listOf(srtTest, survey(phq, 2, listOf(1, 2)), survey(isi, 3, listOf(5)))
        )
        // first is the stored Battery from the returned pair; the !! fails if parsing returned
        // null.
        repository.parseKeyValue(Json.encodeToString(DanaResult.serializer(), result))!!.first
    }

    /**
     * The cast throws if the use case returns anything but Result.Success, which fails the test at
     * once.
     */
    private fun exportData(type: ExportType): List<CsvExport> =
        (runBlocking { get<GetCsvExportsDataUseCase>(GetCsvExportsDataUseCase::class.java)(type) } as Result.Success).data

    /** The CSV files of the ZIP, by entry name. */
    private fun zipEntries(zipName: String): Map<String, List<String>> =
        ZipFile(File(app.getExternalFilesDir("exports"), zipName)).use { zip ->
            zip.entries().toList().associate { it.name to zip.getInputStream(it).reader().readLines() }
        }

    @JUnitTest
    fun subjectExportZipsTheTrialsAndAnswersAndSharesIt() {
        val subject = addSubject("Ada", "Lovelace")
        storeBattery(subject, 1_700_000_000_000)

        val type = ExportType.SubjectExport(subject)
        val zipName = CsvExportManager.processCsvExport(app, exportData(type), type)
        // The notification is shown directly from the ZIP's file, so its share action can be
        // checked below.
        com.dorvilio.staging.utils.NotificationManager.showCsvExportNotification(app, zipName, File(app.getExternalFilesDir("exports"), zipName))

        val files = zipEntries(zipName)
        // Subject export names join the first and last names, then "DANA-" and the test name with
        // spaces removed: "Simple Reaction Time" becomes SimpleReactionTime.
        val srtCsv = files.entries.single { it.key.startsWith("AdaLovelace_DANA-SimpleReactionTime_") }.value
        assertEquals(4, srtCsv.size) // header and three trials
        assertTrue(srtCsv.drop(1).all { it.contains("\"CORRECT\"") })
        // the description column: the test's name as the results show it
        assertEquals("Simple Reaction Time", srtCsv[1].removeSurrounding("\"").split("\",\"")[17])
        val phqCsv = files.entries.single { it.key.startsWith("AdaLovelace_DANA-PHQ-9_") }.value
        assertEquals(3, phqCsv.size) // header and two answers
        // Each PHQ-9 row starts with the subject's guid and the test type id.
        assertTrue(phqCsv[1].startsWith("\"G-Ada\",\"PHQ9-T\"") && phqCsv[1].contains("\"phqA2\""))
        val isiCsv = files.entries.single { it.key.startsWith("AdaLovelace_DANA-ISI_") }.value
        assertTrue(isiCsv[1].contains("\"isiQ5\"") && isiCsv[1].contains("\"isiQ5A2\""))

        // Exactly one notification must exist. Its first action's PendingIntent holds a chooser
        // whose EXTRA_INTENT is the share.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val chooser = shadowOf(notification.actions[0].actionIntent).savedIntent
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/zip", share.type)
        // The stream's URI authority is the FileProvider's, whose cached roots setUp clears.
        assertEquals("com.dorvilio.staging.full.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @JUnitTest
    fun globalExportFromTheSubjectsListHoldsEverySubject() {
        val backend = DanaBackend().start() // before the app's API is built
        storeBattery(addSubject("Ada", "Lovelace"), 1_700_000_000_000)
        storeBattery(addSubject("Alan", "Turing"), 1_700_000_100_000)
        storeClinician()
        setNetworkValidated(false)
        // Grants notification permission, so the export's notification can be posted and awaited.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // startStaging opens the subjects screen, and its export menu item starts the global
        // export.
        shadowOf(startStaging()).clickMenuItem(R.id.action_export)
        // singleOrNull stays null until exactly one notification exists, so this waits for the
        // export to finish.
        waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull() }
        backend.stop()

        val zipName = app.getExternalFilesDir("exports")!!.listFiles()!!.single { it.name.endsWith(".zip") }.name
        // Global export names have no subject prefix and start with "DANA-".
        val srtRows = zipEntries(zipName).entries.single { it.key.startsWith("DANA-SimpleReactionTime_") }.value.drop(1)
        assertEquals(setOf("\"G-Ada\"", "\"G-Alan\""), srtRows.map { it.substringBefore(",") }.toSet())
        // Three SRT trials for each of two subjects give six rows. The first column must hold both
        // guids.
        assertEquals(6, srtRows.size)
    }

    @JUnitTest
    fun subjectWithoutBatteriesExportsNoCsv() {
        val subject = addSubject("Grace", "Hopper")
        val type = ExportType.SubjectExport(subject)

        val data = exportData(type)
        // Even with no data, processCsvExport returns a ZIP name, with the prefix checked below.
        val zipName = CsvExportManager.processCsvExport(app, data, type)

        assertTrue(data.isEmpty())
        assertTrue(zipName.startsWith("DANA_Export_"))
        assertTrue(app.getExternalFilesDir("exports")!!.listFiles()!!.none { it.name.endsWith(".csv") })
    }

    @JUnitTest
    fun batteryPdfNamesTheSubjectAndEachTest() {
        val subject = addSubject("Ada", "Lovelace")
        val battery = storeBattery(subject, 1_700_000_000_000)
        runBlocking(Dispatchers.IO) { // the clinician who administered it, and the organization
            database.orgDao().createOrganization(RMOrganization(7, "Example Clinic"))
            // User 101 in organization 7, matching administeredBy and orgId in the stored battery.
            database.orgUserDao().createOrgUser(RoomOrganizationUser(0, 101, 7))
        }
        val viewModel = get<ResultsActivityViewModel>(ResultsActivityViewModel::class.java) { parametersOf(subject, battery) }
        var data: PdfExportData? = null
        // observeForever needs no lifecycle owner, so the value is captured without hosting an
        // activity.
        viewModel.pdfExportData.observeForever { data = it }
        // Polls for up to 10 s, idling the main looper so the posted value is delivered. If it
        // never arrives, the !! on data fails.
        val end = System.currentTimeMillis() + 10_000
        while (data == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        PdfExportService.start(app, data!!, null)
        // Robolectric only records the started service, so the intent is fetched and handled
        // synchronously in the next line.
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildIntentService(PdfExportService::class.java, intent).create().handleIntent()

        val pdf = app.getExternalFilesDir("exports")!!.listFiles()!!.single { it.name.endsWith(".pdf") }
        // The PDF name joins the subject's names, then "DANA-" and the battery name with spaces
        // removed.
        assertTrue(pdf.name.startsWith("AdaLovelace_DANA-StandardBattery_"))
        val text = PdfReader(pdf.absolutePath).let { reader ->
            (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
        }
        assertTrue(text, text.contains("Ada Lovelace") && text.contains("SRT") && text.contains("PHQ-9"))
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}

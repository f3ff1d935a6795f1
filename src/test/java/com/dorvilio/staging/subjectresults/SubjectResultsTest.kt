/*
 * Robolectric tests that follow one subject from the results screen through the SDK's battery
 * runner and back. A battery is started from a list row, then ApiActivity and BatteryActivity are
 * built from the intents Robolectric records. Test or survey reports are fed back with
 * receiveResult, and runJsonToDbService runs the service that the screening receiver starts to
 * store the result. The tests then check started intents, Room rows and the requests the
 * DanaBackend recorded. Resume paths rely on the partial-battery state kept by PartialTestHelper.
 */
package com.dorvilio.staging.subjectresults

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.DanaBackend
import com.dorvilio.dana.android.api.DeviceBatteryHelper
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.utils.PartialTestHelper
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.ui.BatteryActivity
import com.dorvilio.dana.android.api.ui.TestActivity
import com.dorvilio.dana.android.api.ui.survey.choose
import com.dorvilio.dana.android.api.ui.survey.next
import com.dorvilio.dana.android.api.ui.survey.startSurvey
import com.dorvilio.dana.common.api.config.TestConfig
import com.dorvilio.dana.common.api.report.test.trial.GoNoGoTrialReport
import com.dorvilio.dana.common.api.report.test.trial.ProceduralReactionTimeTrialReport
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.dana.android.api.ui.test.reactiontime.ReactionTimeTestActivity
import com.dorvilio.dana.common.api.BatteryResult
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.TrialTestReport
import com.dorvilio.staging.full.R
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import com.dorvilio.staging.rawdata.model.RawDataChartRow
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.summary.model.SummaryPsychItem
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import com.dorvilio.staging.login.inDatabase
import com.dorvilio.staging.login.setNetworkValidated
import com.dorvilio.staging.login.storeClinician
import com.dorvilio.staging.login.waitFor
import com.dorvilio.staging.receiver.OnScreeningCompleteReceiver
import com.dorvilio.staging.results.ResultsActivity
import com.dorvilio.staging.service.JsonToDbService
import com.dorvilio.staging.subjectBattery.SubjectBatteryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A subject's results screen as login opens it for a subject, with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubjectResultsTest {
    private lateinit var backend: DanaBackend
    /**
     * Read once on construction; JUnit builds a new instance per test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Guid S1 is the subject id that the battery config and the stored batteries are checked
     * against.
     */
    private val ann = Subject(guid = "S1", firstName = "Ann", lastName = "Lee", dob = "01 Jan 1980")

    @Before
    fun start() {
        backend = DanaBackend().start()
        // a new process: no screening receiver registered yet
        OnScreeningCompleteReceiver.isRegistered = false
    }

    @After
    fun stop() {
        // Clears the spinner property the survey test sets, so later tests get the default
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        backend.stop()
        stopKoin()
    }

    private fun open(roleId: String): SubjectResultActivity {
        // The role goes both into preferences, where runJsonToDbService reads it, and into the
        // intent.
        app.getSharedPreferences("default", 0).edit().putString("roleId", roleId).commit()
        // The subject, subjectOnly, the organization and hasFullAccess all go in as extras.
        val intent = Intent(app, SubjectResultActivity::class.java).putExtra("subject", ann)
            .putExtra("subjectOnly", true).putExtra("roleId", roleId)
            .putExtra("org", Organization(7, "Example Clinic")).putExtra("hasFullAccess", true)
        return Robolectric.buildActivity(SubjectResultActivity::class.java, intent).setup().get()
    }

    /** The row of [name] in the tab's list, once the list shows it. */
    private fun Activity.row(name: String): View = waitFor {
        // Each pass moves the looper 100 ms, then scans every fragment whose view is a
        // RecyclerView for a row whose assessment_name matches. Only rows attached as children are
        // seen.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        (this as SubjectResultActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
            (f.view as? RecyclerView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.assessment_name).text == name }
            }
        }
    }

    /** Starts the organization's battery (synced from the backend) from Ann's results. */
    private fun startCoreBattery(): Pair<SubjectResultActivity, Intent> {
        // The network is validated and the clinician stored before the screen opens, so the
        // organization's batteries come from the backend.
        setNetworkValidated(true)
        storeClinician()
        val results = open("5")
        results.row("Core Battery").findViewById<View>(R.id.start_test).performClick()
        // The started activity is read from the application's record, not from the results screen.
        return results to shadowOf(app).nextStartedActivity
    }

    /** A finished test's report of one correct [trial]. */
    private fun report(trial: TrialReport = TrialReport()) = TrialTestReport(ReactionTimeTestActivity::class.java).apply {
        // Each report holds one trial, forced to CORRECT with response time 300, and ends now.
        trialList.add(trial.also { it.response = TrialReport.ResponseType.CORRECT; it.responseTime = 300 })
        endCalendar = DANABaseCalendar()
    }

    /** The SDK runs [battery] (its runner handing back [reports]) and sends its Result. */
    private fun runInSdk(battery: Intent, vararg reports: TrialTestReport = arrayOf(report())): ApiActivity {
        // ANDROID_ID is set to D1 before ApiActivity is built, matching the device configuration
        // built below.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "D1")
        val api = Robolectric.buildActivity(ApiActivity::class.java, battery).setup().get()
        // Only the runner's intent is needed; the runner is never built, because its result is
        // supplied directly.
        val runner = shadowOf(api).nextStartedActivityForResult.intent
        val done = BatteryResult().apply {
            this.reports.addAll(reports)
            device = DeviceBatteryHelper.buildDeviceConfiguration("D1")
        }
        // Handing back RESULT_OK with the BatteryResult under KEY_BATTERY is what makes
        // ApiActivity send the result on.
        shadowOf(api).receiveResult(runner, Activity.RESULT_OK, Intent().putExtra(ApiActivity.KEY_BATTERY, done))
        return api
    }

    /** Runs the service the app's screening receiver started; the results it opens for a clinician. */
    private fun runJsonToDbService(): Intent? {
        // Idling lets the receiver handle the result and start JsonToDbService.
        ShadowLooper.idleMainLooper()
        val start = shadowOf(app).nextStartedService
        // Fails if the next started service is anything other than JsonToDbService.
        assertEquals(JsonToDbService::class.java.name, start.component!!.className)
        // The service is built from the recorded intent and its command run once.
        Robolectric.buildService(JsonToDbService::class.java, start).create().startCommand(0, 1)
        // A ResultsActivity intent is waited for only when the stored role is "5"; any other role
        // returns null.
        return if (app.getSharedPreferences("default", 0).getString("roleId", "") == "5") started(ResultsActivity::class.java) else null
    }

    /** The next activity of [type] started, skipping others. */
    private fun started(type: Class<*>): Intent = waitFor {
        // Drains started intents and discards those of other types, retrying until one of the
        // given type appears; discarded intents are lost to later calls.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    @Test
    fun startingABatteryReachesApiActivityWithTheSubjectsParameters() {
        val (_, started) = startCoreBattery()

        assertEquals(ApiActivity::class.java.name, started.component!!.className)
        val config = started.getSerializableExtra("test") as Config.Battery
        // The battery synced from the backend runs SRT, PRT, then GNG.
        assertEquals(listOf(Dana.SRT, Dana.PRT, Dana.GNG), config.tests.map { it.type })
        assertEquals("S1", config.parameters.subject)
        assertEquals("Ann", config.parameters.subjectFirstName)
        // 101 is the stored clinician's user id.
        assertEquals(101, config.parameters.user)
    }

    @Test
    fun resultFromTheSdkIsStoredAndOpensItsResults() {
        val (_, battery) = startCoreBattery()
        runInSdk(battery)

        // startCoreBattery stored role "5", so the service leads to a results intent.
        val results = runJsonToDbService()!!
        val stored = results.getParcelableExtra<Battery>("battery")!!
        // The stored battery's type id is the backend's battery id.
        assertEquals("C0DE0000000000000000000000000001", stored.batteryType!!.id)
        assertEquals(ann.guid, results.getParcelableExtra<Subject>("subject")!!.guid)
        // Exactly one battery is stored for the subject, and it is the same one the intent
        // carries.
        assertEquals(listOf(stored._id), inDatabase { batteryDao().getAllByPatient("S1").map { it.toBattery()._id } })
    }

    @Test
    fun historyOfABatteryOpensItsResults() {
        val (_, battery) = startCoreBattery()
        runInSdk(battery)
        runJsonToDbService()

        // the subject's results again: the battery's last result, its history, one result's screen
        open("5").row("Core Battery").findViewById<View>(R.id.view_results).performClick()
        // Opening the history drains any earlier started intents until SubjectBatteryActivity's
        // appears.
        val history = started(SubjectBatteryActivity::class.java)
        val screen = Robolectric.buildActivity(SubjectBatteryActivity::class.java, history).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.subject_fragment_rv)
        // The history list fills after loading, so its first child is waited for.
        val entry = waitFor { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); list.getChildAt(0) }
        // One entry, for the single battery run above.
        assertEquals(1, list.adapter!!.itemCount)
        entry.performClick()

        started(ResultsActivity::class.java)
        // Opening the result sends exactly one battery request with a minDate query parameter.
        assertEquals(1, backend.requests("GET", "/api/battery").count { "minDate" in it.query })
    }

    @Test
    fun surveyBatteryFromTheAppOpensItsScoresAndStartsAgain() {
        // PHQ9 is already among the backend's tests and GAD7 is added. Together they form a new
        // battery for organization 7 with sortOrder 2.
        val phq9 = backend.tests.single { it["danaTest"]!!.jsonPrimitive.content == "PHQ9" }
        val gad7 = backend.test("GAD7", "GAD-7", 9).also { backend.tests.add(it) }
        backend.batteries.add(buildJsonObject {
            put("batteryId", "C0DE0000000000000000000000000002"); put("batteryName", "Moods")
            put("hiddenOnAssessmentList", false); put("owningOrganizationId", "7")
            put("testIds", JsonArray(listOf(phq9["testId"]!!, gad7["testId"]!!))); put("archived", false); put("sortOrder", 2)
        })
        setNetworkValidated(true)
        storeClinician()
        open("5").row("Moods").findViewById<View>(R.id.start_test).performClick()
        // Two presses instead of three, because a survey has no countdown.
        val (api, runnerIntent, runner) = runner(shadowOf(app).nextStartedActivity, presses = 2)
        // Ten choices for the first survey's pages and eight for the second. Their indexes add to
        // 0+1+2+3+0+1+2+3+1+0 = 13 and 1×7+0 = 7, the scores checked below.
        runner.surveyAnswered(0, 1, 2, 3, 0, 1, 2, 3, 1, 0)
        runner.next() // the next survey
        runner.surveyAnswered(1, 1, 1, 1, 1, 1, 1, 0)
        runner.next() // complete
        // The runner's own result code and intent go back to ApiActivity, which sends the result
        // on.
        shadowOf(api).receiveResult(runnerIntent, shadowOf(runner).resultCode, shadowOf(runner).resultIntent)

        // role "5" is still set, so the service leads to a results intent, from which
        // ResultsActivity is built.
        val results = Robolectric.buildActivity(ResultsActivity::class.java, runJsonToDbService()!!).setup().get()
        val summary = waitFor {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            (results.findViewById<RecyclerView>(R.id.summaryList)?.adapter as BaseAdapter?)?.items?.filterIsInstance<SummaryPsychItem>()?.takeIf { it.size == 2 }
        }
        // 13 and 7 are the choice sums entered above.
        assertEquals(listOf("PHQ-9" to 13.0, "GAD-7" to 7.0), summary.map { it.testType.testName to it.summary.surveyScore })
        // the battery and each survey end after they start, on the day they were taken
        val stored = inDatabase { batteryDao().getAllByPatient("S1").single().toBattery() }
        // Every stored test ends after it starts, and the battery does too.
        inDatabase { test_Dao().getAllByBatteryId(stored._id) }.forEach { assertTrue(it.testEndDate > it.testStartDate) }
        assertTrue(stored.batteryEndDate > stored.batteryStartDate)
        val header = waitFor { results.findViewById<RecyclerView>(R.id.summaryList)?.findViewById<TextView>(R.id.item_date) }
        // The summary header's date starts with today's date in the locale format.
        assertTrue(header.text.startsWith(System.currentTimeMillis().formatLocaleDate()))

        // the raw data: each question under Question, its answer under Answer
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val spinner = results.findViewById<android.widget.Spinner>(R.id.spinner)
        spinner.setSelection(1) // the hint, then PHQ-9
        // Waits for the raw data row whose first column is "1".
        val first = waitFor {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            (results.findViewById<RecyclerView>(R.id.raw_data_list)?.adapter as BaseAdapter?)?.items
                ?.filterIsInstance<RawDataChartRow>()?.firstOrNull { it.columnValues[0] == "1" }
        }
        // The last two columns hold the question and answer keys.
        assertEquals(listOf("phqQ1", "phqA1"), first.columnValues.takeLast(2))

        // the battery starts again
        open("5").row("Moods").findViewById<View>(R.id.start_test).performClick()
        // A finished battery can be started again from the same row.
        assertEquals(ApiActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The SDK as [battery] starts it, its runner through the intro and countdown (a survey has none) to a test. */
    private fun runner(battery: Intent, presses: Int = 3): Triple<ApiActivity, Intent, BatteryActivity> {
        // ApiActivity is built from the battery intent, then BatteryActivity from the intent
        // ApiActivity started for a result.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "D1")
        val api = Robolectric.buildActivity(ApiActivity::class.java, battery).setup().get()
        val intent = shadowOf(api).nextStartedActivityForResult.intent
        val runner = Robolectric.buildActivity(BatteryActivity::class.java, intent).setup().get()
        // Callers doing a survey pass presses = 2.
        repeat(presses) { runner.next() } // intro, ready, countdown
        return Triple(api, intent, runner)
    }

    private fun BatteryActivity.next() {
        // The view with id m is the runner's button for going on to the next step.
        findViewById<View>(com.dorvilio.dana.android.api.R.id.m).performClick()
        // Idling lets the runner act on the press before the next step is checked.
        ShadowLooper.idleMainLooper()
    }

    /** The test the runner started ends with a report of its type; returns the type. */
    private fun BatteryActivity.testEnds(): Dana {
        // The test type is read from the config in the started test's intent. PRT and GNG get
        // their own trial report classes, and every other type gets a plain TrialReport.
        val test = shadowOf(this).nextStartedActivityForResult.intent
        val type = (test.getSerializableExtra(TestActivity.KEY_CONFIG) as TestConfig).test.type
        val trial = when (type) { Dana.PRT -> ProceduralReactionTimeTrialReport(); Dana.GNG -> GoNoGoTrialReport(); else -> TrialReport() }
        // The report goes back as the test's result under KEY_RESULTS.
        shadowOf(this).receiveResult(test, Activity.RESULT_OK, Intent().putExtra(TestActivity.KEY_RESULTS, report(trial)))
        ShadowLooper.idleMainLooper()
        return type
    }

    /** The survey the runner started, each page answered with the choice at [choices]; its report back to the runner. */
    private fun BatteryActivity.surveyAnswered(vararg choices: Int) {
        val test = shadowOf(this).nextStartedActivityForResult.intent
        // startSurvey builds the survey from the runner's intent; for each choice, that answer is
        // picked and the page moved on.
        val survey = startSurvey(test)
        choices.forEach { choose(survey, it); next(survey) }
        // The survey's own result code and intent are handed back to the runner.
        shadowOf(this).receiveResult(test, shadowOf(survey).resultCode, shadowOf(survey).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** The FDA notice the subject's screen opens with, then the resume question. */
    private fun resumeDialog(): AlertDialog {
        // Opens with role "4". The first showing dialog is confirmed, then the dialog carrying the
        // resume message is waited for.
        open("4")
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return waitFor {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.resume_battery_dialog_message)
            }
        }
    }

    @Test
    fun resumedBatteryGoesOnAtItsNextTestAndStoresAll() {
        val (_, battery) = startCoreBattery()
        // The first run ends only its SRT test and is left mid-battery, so its state stays saved
        // for the resume.
        assertEquals(Dana.SRT, runner(battery).third.testEnds())
        // the runner left during the second test

        resumeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Resuming starts ApiActivity again, and the new runner goes on at PRT.
        val (api, runnerIntent, runner) = runner(started(ApiActivity::class.java))
        assertEquals(Dana.PRT, runner.testEnds())
        // Between tests the runner shows a countdown that takes one press.
        runner.next() // countdown
        assertEquals(Dana.GNG, runner.testEnds())
        runner.next() // complete
        shadowOf(api).receiveResult(runnerIntent, shadowOf(runner).resultCode, shadowOf(runner).resultIntent)

        // The role is "5" from startCoreBattery, but only the stored battery is checked here.
        runJsonToDbService()
        // The service stores the battery asynchronously, so the single row is waited for.
        val stored = waitFor { inDatabase { batteryDao().getAllByPatient("S1").singleOrNull() } }
        val tests = inDatabase { test_Dao().getAllByBatteryId(stored.toBattery()._id) }
        // Sorted by test number, the tests carry the type ids of SRT, PRT and GNG; the first comes
        // from the run before the resume.
        assertEquals(listOf("SRT", "PRT", "GNG").map { code -> Dana.valueOf(code).getValueString(Property.TEST_TYPE_ID) },
            tests.sortedBy { it.testNumber }.map { it.idTestType })
    }

    @Test
    fun interruptedBatteryOffersResumeAndDiscardClearsIt() {
        // A two-test battery, saved below in the state the runner leaves, for the subject and
        // organization 7.
        val battery = Config.getCustomBattery("Core Battery", "1.0", ApiActivity.getParameters(), Dana.SRT, Dana.PRT)
        // the state the SDK's runner leaves behind
        PartialTestHelper.clear(app)
        PartialTestHelper.saveOrgAndSubject(app, ann.guid, 7)
        PartialTestHelper.saveCurrentBatteryState(app, BatteryResult(), battery)
        // orgId 7 matches the organization saved with the partial state.
        app.getSharedPreferences("default", 0).edit().putInt("orgId", 7).commit()

        resumeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the notice is recorded as seen under its own tag
        assertTrue(app.getSharedPreferences("default", 0).getBoolean("seen_fda", false))
        val resumed = started(ApiActivity::class.java)
        // Resuming starts the saved config with both its tests.
        assertEquals(listOf(Dana.SRT, Dana.PRT), (resumed.getSerializableExtra("test") as Config.Battery).tests.map { it.type })

        // The saved state is still there, so the question is asked again; the negative answer
        // discards it.
        resumeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // After discarding, no battery is mid-progress and no subject guid is kept.
        assertFalse(PartialTestHelper.isMidProgress(app, false))
        assertNull(PartialTestHelper.getSubjectGuid(app))
    }
}

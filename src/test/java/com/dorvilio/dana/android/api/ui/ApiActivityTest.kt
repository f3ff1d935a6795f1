/*
 * Drives ApiDatabase's entry activity, ApiActivity, and its battery runner, BatteryActivity, as
 * the app does, with Robolectric's shadows delivering activity results and dialogs by hand. A
 * local licence server started for the whole class refuses tokens, so the licence and
 * offline-count rules can be checked. The runner helpers step through the intro, the ready screen
 * and the countdown to the first test, feed each test's result back, and pass the runner's outcome
 * to ApiActivity. The tests check the offline limit, delivery of the Result to the app's receiver
 * and service, the pause time kept when the runner pauses, and the state saved for resuming.
 */
package com.dorvilio.dana.android.api.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorvilio.dana.android.api.DanaApplication
import com.dorvilio.dana.android.api.DeviceBatteryHelper
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.utils.PartialTestHelper
import com.dorvilio.dana.android.api.io.utils.ScreeningCompleteReceiver
import com.dorvilio.dana.android.api.ui.test.reactiontime.ReactionTimeTestActivity
import com.dorvilio.dana.common.api.BatteryResult
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.TrialTestReport
import com.dorvilio.staging.login.setNetworkValidated
import com.dorvilio.staging.login.waitFor
import com.dorvilio.staging.receiver.OnScreeningCompleteReceiver
import com.dorvilio.staging.service.JsonToDbService
import licence.LicenceServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The SDK's entry as the app uses it, with the licence server stand-in refusing. */
@RunWith(RobolectricTestRunner::class)
class ApiActivityTest {

    companion object {
        /**
         * Shared by every test in the class and read through requests to see what the app asked.
         */
        private lateinit var licence: LicenceServer

        // before the app starts: it points the SDK at the stand-in
        @BeforeClass @JvmStatic
        fun startLicenceServer() {
            licence = LicenceServer().start()
        }

        @AfterClass @JvmStatic
        fun stopLicenceServer() = licence.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's package-named preferences, which hold clientTokenId and offlineCount.
     */
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @After
    fun tearDown() = stopKoin()

    private fun battery(vararg tests: Dana): Config.Test {
        val parameters = Dana.Parameters()
        parameters.applySubjectParams(Subject(guid = "S1", firstName = "Ann", lastName = "Lee", dob = "1 Jan 1980"), false)
        // Subject S1 and organization 7 are what the resume check later looks up.
        parameters.setOrganization(7)
        return Config.getCustomBattery("Battery", "1.0", parameters, *tests)
    }

    /** A finished reaction-time test's report, ending [later] ms from now. */
    private fun report(later: Long = 0) = TrialTestReport(ReactionTimeTestActivity::class.java).apply {
        trialList.add(TrialReport().also { it.response = TrialReport.ResponseType.CORRECT; it.responseTime = 300 })
        // Moves the end time forward by later ms; the offline loop gives each of its five reports
        // a different end.
        endCalendar = DANABaseCalendar().also { it.calendar.timeInMillis += later }
    }

    /** ApiActivity as the app starts it; the runner it starts. */
    private fun startApi(config: Config.Test): ApiActivity {
        // the device id the Result carries (Robolectric's device has none)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "D1")
        // setup() takes ApiActivity through create, start and resume, which is where it starts the
        // runner or shows a dialog.
        return Robolectric.buildActivity(ApiActivity::class.java, ApiActivity.createCallingIntent(app, config, ApiUi(), true)).setup().get()
    }

    private fun Activity.click() {
        // Clicks the view with id m, then drains the main looper so the click's posted work runs
        // before the next step.
        findViewById<View>(R.id.m).performClick()
        shadowOf(mainLooper).idle()
    }

    /** The runner started by [api], through its intro to the first test. */
    private fun runner(api: Activity): Pair<Intent, BatteryActivity> {
        // Takes the intent ApiActivity started, so the runner gets exactly the battery that
        // ApiActivity passed.
        val intent = shadowOf(api).nextStartedActivityForResult.intent
        val runner = Robolectric.buildActivity(BatteryActivity::class.java, intent).setup().get()
        shadowOf(runner.mainLooper).idle()
        runner.click() // intro
        runner.click() // ready
        runner.click() // countdown
        return intent to runner
    }

    /** The test the runner started hands back [result]. */
    private fun BatteryActivity.testEnds(resultCode: Int, result: Intent?) {
        // Answers the test activity the runner started last, then drains the looper so the runner
        // advances.
        val test = shadowOf(this).nextStartedActivityForResult.intent
        shadowOf(this).receiveResult(test, resultCode, result)
        shadowOf(mainLooper).idle()
    }

    /**
     * The message text of the dialog shown most recently.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text

    private fun Activity.dismissDialogCancelled() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(mainLooper).idle()
        assertTrue(isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(this).resultCode)
    }

    @Test
    fun refusedLicenceAllowsTheOfflineUsagesThenRefuses() {
        // online, the app's registration asks the licence server for a token: refused
        setNetworkValidated(true)
        // Registration asks for a token only when the network is validated.
        DanaApplication.registerApplication(app, "")
        // Waits until the server has recorded a request to the token path.
        waitFor { licence.requests.firstOrNull { it.first == "/api/sdk/createClientToken" } }
        assertNull(prefs.getString("clientTokenId", null))

        // offline, each battery taken counts; five run
        setNetworkValidated(false)
        // Five offline runs are allowed; each finished run counts once, so offlineCount reaches 5.
        repeat(5) { i ->
            val api = startApi(battery(Dana.SRT))
            val started = shadowOf(api).nextStartedActivityForResult.intent
            val done = BatteryResult().apply {
                reports.add(report(later = i * 1000L))
                device = DeviceBatteryHelper.buildDeviceConfiguration("D1")
            }
            // Hands ApiActivity the battery as if the runner had finished, with RESULT_OK.
            shadowOf(api).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(ApiActivity.KEY_BATTERY, done))
            assertEquals(Activity.RESULT_OK, shadowOf(api).resultCode)
        }
        assertEquals(5, prefs.getInt("offlineCount", 0))

        // the sixth offline: the offline message, and nothing runs
        val offline = startApi(battery(Dana.SRT))
        // The sixth offline run starts no runner and shows message A2 instead.
        assertNull(shadowOf(offline).nextStartedActivityForResult)
        assertEquals(offline.getString(R.string.A2), dialogMessage())
        offline.dismissDialogCancelled()

        // online, without a licence: the refusal
        setNetworkValidated(true)
        // Back online with no token stored, the run is refused with message r2.
        val refused = startApi(battery(Dana.SRT))
        assertNull(shadowOf(refused).nextStartedActivityForResult)
        assertEquals(refused.getString(R.string.r2), dialogMessage())
        refused.dismissDialogCancelled()
    }

    @Test
    fun batteryRunReachesTheAppsReceiverWithItsResult() {
        // A sticky broadcast stays readable after it is sent, so the same level 80 and temperature
        // 310 are read at both the start and the end of the battery.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("temperature", 310))
        val receiver = OnScreeningCompleteReceiver()
        app.registerReceiver(receiver, ScreeningCompleteReceiver.intentFilter, Context.RECEIVER_NOT_EXPORTED)

        val api = startApi(battery(Dana.SRT))
        val (runnerIntent, runner) = runner(api)
        runner.testEnds(Activity.RESULT_OK, Intent().putExtra(TestActivity.KEY_RESULTS, report()))
        runner.click() // complete
        // Passes the runner's own result code and intent back to ApiActivity, which then sends the
        // completion broadcast.
        shadowOf(api).receiveResult(runnerIntent, shadowOf(runner).resultCode, shadowOf(runner).resultIntent)
        // Drains the app's looper so the receiver gets the broadcast and starts JsonToDbService.
        shadowOf(app.mainLooper).idle()

        assertTrue(receiver.resultReceived)
        val result = shadowOf(app).nextStartedService.getSerializableExtra(JsonToDbService.EXTRA_RESULT) as Result
        assertEquals("S1", result.subjectGuid)
        assertEquals(1, result.tests.size)
        assertEquals(80, result.batteryLevelStart)
        assertEquals(310, result.deviceTempEnd)
        // the caller's result extra holds the same Result; the state to resume from is gone
        assertEquals(result.guid, (shadowOf(api).resultIntent.getSerializableExtra(ApiActivity.KEY_RESULT) as Result).guid)
        // A completed battery leaves no saved progress behind.
        assertFalse(PartialTestHelper.isMidProgress(app, false))
    }

    @Test
    fun runnerPausesWhenNoRunningTaskIsListedAndKeepsThePauseTime() {
        val intent = shadowOf(startApi(battery(Dana.SRT))).nextStartedActivityForResult.intent
        // Robolectric's ActivityManager lists no running task
        val saved = Bundle()
        // Pausing the runner records the pause time, and saveInstanceState keeps it under
        // lastPauseTime.
        Robolectric.buildActivity(BatteryActivity::class.java, intent).setup().pause().saveInstanceState(saved)
        assertTrue(saved.getLong("lastPauseTime") > 0)
    }

    @Test
    fun interruptedBatteryLeavesTheStateToResumeFrom() {
        val api = startApi(battery(Dana.SRT, Dana.PRT))
        val (runnerIntent, runner) = runner(api)
        runner.testEnds(Activity.RESULT_OK, Intent().putExtra(TestActivity.KEY_RESULTS, report()))
        // Moves past the countdown into the second test, PRT.
        runner.click() // countdown of the second test
        // The second test is cancelled, so the runner cancels too.
        runner.testEnds(Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(runner).resultCode)
        shadowOf(api).receiveResult(runnerIntent, Activity.RESULT_CANCELED, null)
        assertTrue(api.isFinishing)

        // The saved state belongs to subject S1 in organization 7, as set in battery().
        assertTrue(PartialTestHelper.canResumeBattery(app, "S1", 7))
        assertEquals(listOf(Dana.SRT, Dana.PRT), (PartialTestHelper.getConfig(app) as Config.Battery).tests.map { it.type })
        PartialTestHelper.readState(app)
        // Only SRT finished before the interruption, so SRT is the only test in the saved status.
        assertEquals(listOf(Dana.SRT), PartialTestHelper.status.map { it.dana })
    }
}

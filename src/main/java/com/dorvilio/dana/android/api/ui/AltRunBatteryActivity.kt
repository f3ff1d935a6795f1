/*
 * Drives a battery of tests. Each test's config goes to its own activity through
 * startActivityForResult, and each report that comes back is appended to one BatteryResult. That
 * BatteryResult is saved through PartialTestHelper after every test, so a later start can resume.
 * testIndex is the shared cursor: startTest sets it, launchTest reads it, and onActivityResult
 * moves past it either at once through the Ui's countdown, or, with no Ui, after the user presses
 * continue. A DeviceBatteryHelper receiver records the device battery status at the start and end
 * of the run; it is registered in onCreate and must be unregistered in onDestroy.
 */
package com.dorvilio.dana.android.api.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dorvilio.dana.android.api.DANAActivity
import com.dorvilio.dana.android.api.DeviceBatteryHelper
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.utils.PartialTestHelper
import com.dorvilio.dana.common.api.BatteryResult
import com.dorvilio.dana.common.api.config.BatteryConfig
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import com.dorvilio.dana.common.api.report.TestReport
import com.dorvilio.dana.common.api.report.test.TrialTestReport
import java.io.Serializable
import java.util.UUID

/**
 * Runs the tests of a battery in order, each in its own activity started with its config, and
 * returns the reports they give back in a BatteryResult under ApiActivity.KEY_BATTERY. A host Ui
 * shows the countdown before each test and the completion panel.
 */
abstract class AltRunBatteryActivity : DANAActivity() {

    protected val handler = Handler(Looper.getMainLooper())
    protected var ui: Ui? = null
    protected lateinit var mainLayout: View
    protected lateinit var continueButton: Button
    protected var runInfo: Config.Test? = null

    private lateinit var batteryConfig: BatteryConfig
    /**
     * Replaced by the saved battery on a resume, so reports from earlier runs stay at the front of
     * its list.
     */
    private var batteryResult = BatteryResult()
    private val deviceBatteryHelper = DeviceBatteryHelper()
    /**
     * One id per activity instance, handed to onBatteryCompleted.
     */
    private val batteryId = UUID.randomUUID()
    private var testIndex = 0
    /**
     * The message the last finished test returned, passed on to the next test that starts.
     */
    private var testMessage: Serializable? = null
    /**
     * Set when each test launches and copied into that test's report as its start time.
     */
    private var testStart = DANABaseCalendar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alt_run_battery)
        // createIntent writes these extras. A missing Ui extra means no host panels, and a missing
        // Test extra means nothing is saved for a resume.
        batteryConfig = TestActivity.extractSerializable(BatteryConfig::class.java, intent, KEY_CONFIG)
        ui = TestActivity.extractSerializable(Ui::class.java, intent, KEY_UI)
        runInfo = TestActivity.extractSerializable(Config.Test::class.java, intent, KEY_TEST)
        // a resume (a start that did not clear the saved state) goes on from the saved battery
        if (PartialTestHelper.isMidProgress(this, true)) {
            (PartialTestHelper.readSerialized(this, PartialTestHelper.KEY_BATTERY) as? BatteryResult)?.let { batteryResult = it }
        }
        batteryResult.device = DeviceBatteryHelper.buildDeviceConfiguration(
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        // The first status received becomes startStatus, and every status overwrites endStatus, so
        // the pair brackets the run.
        deviceBatteryHelper.setListener { status ->
            if (batteryResult.startStatus == null) batteryResult.startStatus = status
            batteryResult.endStatus = status
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current status arrives right after
        // registration and fills startStatus before any test runs.
        registerReceiver(deviceBatteryHelper, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        runInfo?.let {
            PartialTestHelper.saveOrgAndSubject(this, it.parameters.subject, it.parameters.organization)
            PartialTestHelper.saveCurrentBatteryState(this, batteryResult, it)
        }
        setupViews()
        // Posted so it runs after onCreate has returned and the views are set up.
        handler.post { onBatteryNameLoaded(batteryConfig.name) }
    }

    open fun setupViews() {
        mainLayout = findViewById(R.id.mainLayout)
        continueButton = findViewById(R.id.continueButton)
        continueButton.setOnClickListener { onContinuePressed() }
        findViewById<TextView>(R.id.batteryName).text = batteryConfig.name
        ui?.setFrame(findViewById(R.id.batteryFrame), layoutInflater)
        // With no Ui, the message screen shows from the start; with a Ui, it stays hidden and the
        // Ui's frame is used instead.
        showMessageScreen(ui == null)
    }

    open fun onBatteryNameLoaded(name: String) {
        val ui = ui
        if (ui == null) {
            startTest(0, false)
        } else {
            ui.setTitle(name)
            ui.fireUiEvent(Ui.Event(Ui.Event.Source.INTRO) { startTest(0, false) })
        }
    }

    open fun onContinuePressed() {
        showMessageScreen(false)
        // Restarts at the index onActivityResult already advanced; userAdvanced skips the
        // countdown.
        startTest(testIndex, true)
    }

    fun showMessageScreen(show: Boolean) {
        findViewById<View>(R.id.messageScreen).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Starts test idx, or the first one not yet done; with a Ui, the countdown comes first unless
     * the user already pressed continue.
     */
    fun startTest(idx: Int, userAdvanced: Boolean) {
        // the tests a resumed battery already holds are not run again
        testIndex = maxOf(idx, batteryResult.reports.size)
        // Worked: after a resume holding 2 reports, startTest(0, false) sets testIndex to 2, so
        // the third config runs next.
        val ui = ui
        if (ui == null || userAdvanced) {
            launchTest()
        } else {
            ui.fireUiEvent(Ui.Event(Ui.Event.Source.COUNTDOWN) { launchTest() })
        }
    }

    private fun launchTest() {
        val config = batteryConfig.configs[testIndex]
        testStart = DANABaseCalendar()
        // Each config names the activity class that runs it.
        val intent = Intent(this, config.activityClass)
        intent.putExtra(TestActivity.KEY_CONFIG, config)
        testMessage?.let { intent.putExtra(TestActivity.KEY_MESSAGE, it) }
        startActivityForResult(intent, REQUEST_TEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed test returns here with nothing recorded and no next test started.
        if (requestCode != REQUEST_TEST || resultCode != Activity.RESULT_OK) return
        (data?.getSerializableExtra(TestActivity.KEY_RESULTS) as? TestReport)?.let {
            it.startCalendar = testStart
            batteryResult.reports.add(it)
            // the state a resume finds: each finished test's status, the battery so far
            (it as? TrialTestReport)?.let { report ->
                PartialTestHelper.write(this, report, batteryConfig.configs[testIndex].test.type, true, false)
            }
            runInfo?.let { test -> PartialTestHelper.saveCurrentBatteryState(this, batteryResult, test) }
        }
        // A returned message is kept even when the report is missing, and an absent message leaves
        // the previous one in place.
        data?.getSerializableExtra(TestActivity.KEY_MESSAGE)?.let { testMessage = it }
        val next = testIndex + 1
        // Worked: with 3 configs, the result for index 2 gives next = 3, which completes the
        // battery.
        if (next >= batteryConfig.configs.size) {
            onBatteryCompleted(batteryId)
        } else if (ui == null) {
            // With no Ui the index moves here, because onContinuePressed restarts at testIndex
            // rather than at next.
            testIndex = next
            showMessageScreen(true)
            continueButton.visibility = View.VISIBLE
        } else {
            startTest(next, false)
        }
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(deviceBatteryHelper)
        super.onDestroy()
    }

    /**
     * Subclasses can override this to use the battery id before, or instead of, completeBattery.
     */
    open fun onBatteryCompleted(result: UUID) {
        completeBattery()
    }

    /**
     * Hands the BatteryResult back, after the Ui's completion panel when there is a Ui.
     */
    fun completeBattery() {
        val ui = ui
        if (ui == null) {
            returnResult()
        } else {
            ui.fireUiEvent(Ui.Event(Ui.Event.Source.COMPLETE) { returnResult() })
        }
    }

    private fun returnResult() {
        setResult(Activity.RESULT_OK, Intent().putExtra(ApiActivity.KEY_BATTERY, batteryResult))
        finish()
    }

    companion object {
        /**
         * Matched in onActivityResult, so results for other requests are ignored.
         */
        const val REQUEST_TEST = 1
        private const val KEY_CONFIG = "batteryConfig"
        private const val KEY_UI = "hostUi"
        private const val KEY_TEST = "test"

        @JvmStatic
        fun createIntent(context: Context, config: BatteryConfig, ui: Ui, test: Config.Test): Intent =
            createIntent(context, config, test).putExtra(KEY_UI, ui)

        /**
         * Both overloads build an intent for BatteryActivity that carries the battery config and
         * the run's test; the other overload adds the Ui.
         */
        @JvmStatic
        fun createIntent(context: Context, config: BatteryConfig, test: Config.Test): Intent =
            Intent(context, BatteryActivity::class.java)
                .putExtra(KEY_CONFIG, config)
                .putExtra(KEY_TEST, test)
    }
}

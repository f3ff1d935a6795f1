/*
 * Robolectric tests of ResultsActivity over batteries written straight into the Room database.
 * store writes a battery with tests, summaries and trials. open starts the activity with that
 * battery and an optional NetworkBattery, and settle gives the IO work time to post back. The
 * tests read the summary list, the score and change texts, the tab count, the chart and raw data
 * after a spinner selection, and the caregiver plot series. Koin is stopped and the spinner
 * property cleared after each test, so neither carries into the next.
 */
package com.dorvilio.staging.results

import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.RMBattery
import com.dorvilio.dana.android.api.io.models.android.RMBatteryType
import com.dorvilio.dana.android.api.io.models.android.RMSummaryCog
import com.dorvilio.dana.android.api.io.models.android.RMTestType
import com.dorvilio.dana.android.api.io.models.android.RMTest_
import com.dorvilio.dana.android.api.io.models.android.RMTrialCog
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.staging.data.model.NetworkModels.NetworkBattery
import com.dorvilio.staging.data.model.NetworkModels.NetworkBvSummary
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.caregiver.CaregiverFragment
import com.dorvilio.staging.graph.caregiver.PlotFragment
import com.dorvilio.staging.rawdata.model.RawDataChartRow
import com.dorvilio.staging.rawdata.model.RawDataHeaderItem
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.viewpager.NonSwipeableViewPager
import com.dorvilio.staging.summary.model.SummaryCogItem
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultsActivityTest {
    /**
     * Every stored battery uses this subject's guid, and open passes the same subject, so all
     * batteries in one test form one history.
     */
    private val subject = Subject("g1", "Ann", "Lee")

    @After
    fun stop() {
        // Stops the global Koin context so the next test does not find one still running.
        stopKoin()
        // The property is set only by the graph test; clearing it returns later tests to
        // Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * Opens the app database for the current application and runs block on it, returning block's
     * result.
     */
    private fun <T> db(block: ApiDatabase.() -> T): T = ApiDatabase.buildDatabase(RuntimeEnvironment.getApplication()).block()

    /**
     * The id falls back to the Dana name when the TEST_TYPE_ID property is missing, so every
     * stored test type has an id.
     */
    private fun testType(dana: Dana) = RMTestType(
        idTestType = dana.getValueString(Property.TEST_TYPE_ID) ?: dana.name,
        testName = dana.pretty, danaTest = dana.name
    )

    /** Stores a battery of the given tests (mean throughputs), each with three correct trials. */
    private fun store(type: BatteryType, end: Long, vararg tests: Pair<Dana, Double>) = db {
        // The battery type is written before the battery that refers to it. The !! fails the test
        // if fromBatteryType returns null.
        batteryTypeDao().createBatteryType(RMBatteryType.fromBatteryType(type)!!)
        val battery = RMBattery(idPatient = subject.guid, batteryEndDate = end, batteryType = type)
        // The generated row id is copied back into battery, so the tests below can refer to it and
        // toBattery carries it.
        battery._id = batteryDao().createBattery(battery).toInt()
        tests.forEach { (dana, thru) ->
            val type = testType(dana).also { testTypeDao().createTestType(it) }
            // Each test runs from one minute before the battery end to the end, and points at the
            // battery id and the type id. The returned row id ties the summary and trials to it.
            val testId = test_Dao().createTest(RMTest_(0, 1, end - 60_000, end, "?", battery._id, type.idTestType, 1)).toInt()
            // Only meanThru varies between tests. In the first test, SRT 100, PRT 40 and GNG 60
            // add to the 200 the score is expected to show. Each test also gets three trials
            // numbered 1 to 3, all marked CORRECT.
            summaryCogDao().createSummary(RMSummaryCog(meanThru = thru, percentCorrect = 100.0, idTest = testId))
            (1..3).forEach { trialCogDao().createTrialCog(RMTrialCog(0, it, 300 + it, 1000, "CORRECT", testId)) }
        }
        // Returns the domain Battery that open puts into the intent.
        battery.toBattery()
    }

    /**
     * The battery, the subject and the NetworkBattery go in as extras; the network extra is put
     * even when it is null.
     */
    private fun open(battery: Battery, network: NetworkBattery? = null) = Robolectric
        .buildActivity(ResultsActivity::class.java, Intent().putExtra("battery", battery).putExtra("subject", subject)
            .putExtra("NetworkBattery", network))
        .setup().get().also { settle() }

    /** Lets the IO work post its results and the main looper deliver them. */
    private fun settle() = repeat(20) {
        // The sleep gives IO threads real time; idleFor then moves the looper clock 100 ms and
        // runs what became due. Twenty rounds come to about 500 ms of real sleep and 2 s of looper
        // time.
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private val brief = BatteryType("bt1", "2", "Brief", 1, Dana.BRIEF, 0)

    @Test
    fun summaryShowsTheCognitiveScoreAsTheSumAndARowPerTest() {
        val battery = store(brief, 5_000, Dana.SRT to 100.0, Dana.PRT to 40.0, Dana.GNG to 60.0)
        val activity = open(battery)

        val list = activity.findViewById<RecyclerView>(R.id.summaryList)
        val items = (list.adapter as BaseAdapter).items
        assertEquals(3, items.count { it is SummaryCogItem })
        val score = activity.findViewById<TextView>(R.id.tvBvScore).text.toString()
        // Only the trailing number is matched, so the label before it may change without breaking
        // the test.
        assertTrue(score, score.endsWith(" 200"))
    }

    @Test
    fun screeningHeaderShowsTheChangeSinceTheLastAndTheBaselineBattery() {
        val battery = store(brief, 5_000, Dana.SRT to 100.0, Dana.PRT to 40.0, Dana.GNG to 60.0)
        // previousDeltaPercent 12 and baselineDeltaPercent -7 are expected to show as "12%" and
        // "7%", so the minus sign is not part of the text checked below.
        val summary = NetworkBvSummary(200f, previousDeltaPercent = 12f, baselineDeltaPercent = -7f, previousDate = 1_000, baselineDate = 2_000)
        // The NetworkBattery's other constructor values are not checked by this test.
        val activity = open(battery, NetworkBattery(1, "", "", summary))

        val change = activity.findViewById<TextView>(R.id.tvCogScoreChange).text.toString()
        assertTrue(change, change.startsWith("12% from last score"))
        assertTrue(activity.findViewById<TextView>(R.id.tvBaselineChange).text.startsWith("7% from baseline"))
    }

    @Test
    fun aTestOverTwoBatteriesIsGraphedWithTwoPointsAndItsTrialsListed() {
        // An earlier battery of the same type gives the chart its second point.
        store(brief, 5_000, Dana.SRT to 100.0)
        val battery = store(brief, 9_000, Dana.SRT to 120.0)
        val activity = open(battery)
        // Three tabs once the subject has two batteries of the type; a single battery gives two,
        // as the later test shows.
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabs).tabCount)

        // hint, all cognitive tests, then the tests; selected as a device does, through a layout pass
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Index 2 picks SRT, the only test stored in either battery.
        activity.findViewById<Spinner>(R.id.spinner).setSelection(2)
        // settle lets the reload triggered by the selection reach the chart and the raw data list.
        settle()

        val chart = activity.findViewById<LineChart>(R.id.lineChart)
        // One data set with one entry per battery, the means 100 and 120.
        assertEquals(listOf(2), chart.data.dataSets.map { it.entryCount })
        val rows = (activity.findViewById<RecyclerView>(R.id.raw_data_list).adapter as BaseAdapter).items
        // Rows before the header labelled with the trials string are dropped, so only the trial
        // table is counted.
        val trialTable = rows.dropWhile { (it as? RawDataHeaderItem)?.label != activity.getString(R.string.trials) }
        // The header row plus the three stored trials gives 1 + 3.
        assertEquals(1 + 3, trialTable.count { it is RawDataChartRow })
    }

    @Test
    fun aSingleBatteryHasNoGraphTab() {
        val activity = open(store(brief, 5_000, Dana.SRT to 100.0))
        // With only one battery for the subject, there are two tabs.
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabs).tabCount)
    }

    @Test
    fun caregiverPlotShowsTheStoredBatteries() {
        val caregiver = BatteryType("bt2", "2", "Care", 1, Dana.BRIEF, 1)
        // A battery without SRT gives the SRT plot no date; an unplotted type before SRT skips
        // only itself.
        store(caregiver, 5_000, Dana.SRT to 100.0)
        store(caregiver, 6_000, Dana.PRT to 40.0)
        store(caregiver, 7_000, Dana.SRT to 110.0)
        // The opened battery ends at 9_000 and holds CS before SRT. SRT then has batteries at
        // 5_000, 7_000 and 9_000, while the 6_000 battery has none.
        val activity = open(store(caregiver, 9_000, Dana.CS to 50.0, Dana.SRT to 120.0))

        // Moving the pager to page 1 shows the caregiver page; settle lets it load its plots.
        activity.findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 1
        settle()

        // single fails the test if the caregiver fragment is missing or added more than once.
        val caregiverPage = activity.supportFragmentManager.fragments.filterIsInstance<CaregiverFragment>().single()
        // Series from every PlotFragment are gathered, so a series in any other plot would break
        // the one-element check below.
        val plotted = caregiverPage.childFragmentManager.fragments.filterIsInstance<PlotFragment>()
            .flatMap { it.chart.registry.seriesList }
        // Only the SRT plot has a test of its type in the battery; its points at those batteries' dates.
        assertEquals(listOf(3), plotted.map { it.size() })
        // The three points come newest first: 9_000, 7_000, then 5_000.
        assertEquals(listOf(9_000L, 7_000L, 5_000L), (0 until 3).map { plotted.single().getX(it).toLong() })
    }
}

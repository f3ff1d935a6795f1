/*
 * Runs survey activities under Robolectric the way the battery runner does and reads back their
 * SurveyTestReport. startSurvey clicks past the intro, choose clicks an answer row, and next
 * presses the next control and idles a second so the page turns. report reads KEY_RESULTS once the
 * activity has finished. The tests check points, skipped questions, the hold on an unanswered
 * page, and the score Result computes from a report.
 */
package com.dorvilio.dana.android.api.ui.survey

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.ui.TestActivity
import com.dorvilio.dana.common.api.BatteryResult
import com.dorvilio.dana.common.api.report.TrialReport.ResponseType
import com.dorvilio.dana.common.api.report.survey.SurveyTestReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets one second of main-looper time pass, running the page changes and delays that fall due in
 * it; every helper step ends with it.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** The survey [intent] starts (as the battery runner starts it), past its intro page to its first question. */
internal fun startSurvey(intent: Intent): SurveyTestActivity {
    val activity = Robolectric.buildActivity(SurveyTestActivity::class.java, intent).setup().get()
    activity.findViewById<View>(R.id.w).performClick()
    idle()
    return activity
}

/**
 * Sends a single event at (1, 1), ACTION_DOWN by default; callers add an ACTION_UP where a full
 * press is needed.
 */
private fun touch(view: View, action: Int = MotionEvent.ACTION_DOWN) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
}

/**
 * Takes the index-th row from the group that is R.id.H's first child, clicks it and returns it, so
 * a caller can reach views inside the row such as a fill-in field.
 */
internal fun choose(activity: SurveyTestActivity, index: Int): View {
    val row = (activity.findViewById<ViewGroup>(R.id.H).getChildAt(0) as ViewGroup).getChildAt(index)
    row.performClick()
    return row
}

internal fun next(activity: SurveyTestActivity) {
    // Only a down event is sent, and a disabled view ignores touches, so pressing next on an
    // unanswered page leaves it in place.
    touch(activity.findViewById(R.id.x))
    idle()
}

/**
 * Each survey started as the battery runner starts it (past the licence check): its config under
 * KEY_CONFIG, its report back under KEY_RESULTS.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyTestActivityTest {

    // the app's Application starts Koin for each test
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()
    private val app get() = RuntimeEnvironment.getApplication()

    /** The survey's intro page, then its first question. */
    private fun start(type: Dana): SurveyTestActivity {
        // Uses the default parameters for the survey type; the config goes under KEY_CONFIG as the
        // runner sends it.
        val config = Config.getTestInstance(type).config
        return startSurvey(Intent(app, config.activityClass).putExtra(TestActivity.KEY_CONFIG, config))
    }

    /** Answers a clock question with [hour]:[minute]. */
    private fun clock(activity: SurveyTestActivity, hour: Int, minute: Int) {
        // Sets the TimePicker's hour and minute directly, then turns the page.
        activity.findViewById<TimePicker>(R.id.C0).apply { this.hour = hour; this.minute = minute }
        next(activity)
    }

    private fun report(activity: SurveyTestActivity): SurveyTestReport {
        assertTrue(activity.isFinishing)
        return shadowOf(activity).resultIntent.getSerializableExtra(TestActivity.KEY_RESULTS) as SurveyTestReport
    }

    @Test
    fun answeringPhq9GivesItsScore() {
        val activity = start(Dana.PHQ9)
        // Each page gets the row index as its answer, so the report's points equal the indices.
        intArrayOf(0, 1, 2, 3, 0, 1, 2, 3, 1, 0).forEach { choose(activity, it); next(activity) }
        val report = report(activity)

        assertEquals(listOf(0, 1, 2, 3, 0, 1, 2, 3, 1, 0), report.getQuestions().map { it.points })
        val result = Result(app, BatteryResult().apply { reports.add(report) }, Config.getTestInstance(Dana.PHQ9), false)
        // The score is the sum of the points: 0+1+2+3+0+1+2+3+1+0 = 13.
        assertEquals(13f, (result.tests[0] as Result.Survey).getScore(), 0f)
    }

    @Test
    fun aSkipRuleSkipsItsQuestion() {
        // PHQ-9 asks its tenth question only after a symptom was reported.
        val activity = start(Dana.PHQ9)
        repeat(9) { choose(activity, 0); next(activity) }
        val report = report(activity)

        // All ten questions stay in the report; the one not asked is marked SKIPPED while answered
        // ones read CORRECT.
        assertEquals(10, report.getQuestions().size)
        assertEquals(ResponseType.SKIPPED, report.getQuestions()[9].response)
        assertEquals(ResponseType.CORRECT, report.getQuestions()[8].response)
    }

    @Test
    fun anUnansweredPageIsHeld() {
        val activity = start(Dana.PHQ9)
        val counter = activity.findViewById<TextView>(R.id.A)
        assertEquals("S5 1 10", counter.text.toString())
        // The next control starts disabled, and a next press leaves the counter unchanged until a
        // row is chosen.
        assertFalse(activity.findViewById<View>(R.id.x).isEnabled)

        next(activity)
        assertEquals("S5 1 10", counter.text.toString())
        choose(activity, 2)
        next(activity)
        assertEquals("S5 2 10", counter.text.toString())
    }

    @Test
    fun fillInTimeSpinnerAndScaleAnswersReachTheReport() {
        val psqi = start(Dana.PSQI)
        clock(psqi, 22, 30)                               // bedtime
        // A down and an up together make one press of R.id.s.
        touch(psqi.findViewById(R.id.s)); touch(psqi.findViewById(R.id.s), MotionEvent.ACTION_UP)
        next(psqi)                                        // minutes to fall asleep: 15 -> 30
        clock(psqi, 6, 45)                                // wake-up time
        repeat(6) { touch(psqi.findViewById(R.id.r)); touch(psqi.findViewById(R.id.r), MotionEvent.ACTION_UP) }
        next(psqi)                                        // hours of sleep: 6 -> 5
        // Pages 4 to 12 take row 0, so the fill-in question lands at index 13.
        repeat(9) { choose(psqi, 0); next(psqi) }
        val other = choose(psqi, 1)                       // "other reasons", with its fill-in
        val fillIn = other.findViewById<EditText>(R.id.D)
        fillIn.setText("   ")
        // Whitespace-only text keeps the next control disabled; the accepted text is stored
        // trimmed, as sleep[13] shows.
        assertFalse(psqi.findViewById<View>(R.id.x).isEnabled)
        fillIn.setText(" noise ")
        next(psqi)
        repeat(5) { choose(psqi, 0); next(psqi) }         // the group answer 0 skips the last five
        val report = report(psqi)
        val sleep = report.getQuestions()

        assertEquals("22:30", sleep[0].text)
        // the clock answers' hours reach the score: 8 hours in bed, 5 asleep
        assertEquals(listOf(22, 6), listOf(sleep[0].points, sleep[2].points))
        val result = Result(app, BatteryResult().apply { reports.add(report) }, Config.getTestInstance(Dana.PSQI), false)
        assertEquals(7f, (result.tests[0] as Result.Survey).getScore(), 0f) // 4 with the efficiency unscored
        assertEquals(30, sleep[1].points)
        assertEquals("noise", sleep[13].text)
        // Choosing row 1 gives the fill-in question 1 point.
        assertEquals(1, sleep[13].points)
        // Index 23 is among the questions the group answer 0 skips.
        assertEquals(ResponseType.SKIPPED, sleep[23].response)

        val peg = start(Dana.PEG3)
        listOf(R.id.p0, R.id.e1, R.id.A0).forEach { peg.findViewById<View>(it).performClick(); next(peg) }
        // Each of PEG3's three pages is answered by clicking one view and turning the page; the
        // report keeps the answers as text.
        assertEquals(listOf("7", "0", "10"), report(peg).getQuestions().map { it.text })
    }
}

/*
 * Checks how Config turns a battery type and its Dana.Parameters into an ordered list of tests and
 * a matching list of per-test configs. The tests cover a standard battery, a caregiver battery and
 * a custom battery whose parameters arrive as text. Each test reads configs by position, and those
 * positions follow the order of the tests.
 */
package com.dorvilio.dana.android.api.io

import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity
import com.dorvilio.dana.android.api.ui.test.reactiontime.ReactionTimeTestActivity
import com.dorvilio.dana.common.api.config.BatteryConfig
import com.dorvilio.dana.common.api.config.survey.SurveyConfig
import com.dorvilio.dana.common.api.config.test.CodeSubConfig
import com.dorvilio.dana.common.api.config.test.ReactionTime.ReactionTimeConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    // the app's Application starts Koin for each test
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    /**
     * CodeSubConfig keeps class-level state, and resetting it before each test stops values from
     * one battery carrying into the next.
     */
    @Before
    fun reset() = CodeSubConfig.reset()

    @Test
    fun standardBatteryRunsItsTestsInOrderWithTheirDefaults() {
        // Standard battery type with empty parameters, so every test keeps its defaults.
        val battery = Config.getTestInstance(Dana.BRIEF, Dana.Parameters()) as Config.Battery

        assertEquals("DANA Brief", battery.name)
        assertEquals(
            listOf(Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.CS, Dana.MTS, Dana.MS, Dana.SRT,
                Dana.PHQ8, Dana.PCPTSD, Dana.ISI),
            battery.tests.map { it.type })
        // The second code substitution is the recall
        assertEquals(listOf(0, 1), battery.tests.filter { it.type == Dana.CS }.map { it.parameters.iteration })

        // configs holds one entry per test in the same order: index 0 is the first SRT, 1 the
        // first CS, and 9 is PHQ8, the tenth test.
        val configs = (battery.config as BatteryConfig).configs
        val srt = configs[0] as ReactionTimeConfig
        assertEquals(ReactionTimeTestActivity::class.java, srt.activityClass)
        assertEquals(40, srt.numberOfTrials)
        assertEquals(900, srt.maxStimulusTime)
        assertEquals("U[600,3000]", srt.interTrialInterval.toString())
        // Settings not promoted to typed fields are read by their key.
        assertEquals(5, srt.settings["NumPracticeTrials"])
        val cs = configs[1] as CodeSubConfig
        assertEquals(36, cs.trials)
        assertEquals(72, cs.learningTrials)
        val phq8 = configs[9] as SurveyConfig
        assertEquals(SurveyTestActivity::class.java, phq8.activityClass)
        assertEquals(10, phq8.questions.size)
    }

    @Test
    fun caregiverBatteryShortensItsPracticesAndGoNoGo() {
        // No parameters passed, so the caregiver battery supplies its own values.
        val battery = Config.getTestInstance(Dana.CG_BRAIN_VITAL) as Config.Battery

        // Each of the three tests gets 4 practices, while the trial counts differ per test.
        assertEquals(listOf(4, 4, 4), battery.tests.map { it.parameters.getInteger(Property.NUMBER_OF_PRACTICES) })
        assertEquals(listOf(40, 32, 20), battery.tests.map { it.parameters.getInteger(Property.NUMBER_OF_TRIALS) })
    }

    @Test
    fun customBatteryTakesTheOverriddenParameters() {
        // Values saved from an edited configuration arrive as text
        val parameters = Dana.Parameters()
        // Both values are strings; Config parses them into an Int and an interval.
        parameters.setValue(Property.NUMBER_OF_TRIALS, "12")
        parameters.setValue(Property.INTER_TRIAL_INTERVAL, "U[100,200]")

        val battery = Config.getCustomBattery("Mine", "1.0", parameters, Dana.SRT, Dana.CS, Dana.CS)

        assertEquals("Mine", battery.name)
        // Iteration counts repeats of each test type separately: SRT is 0, the first CS is 0 and
        // the second CS is 1.
        assertEquals(listOf(0, 0, 1), battery.tests.map { it.parameters.iteration })
        val configs = (battery.config as BatteryConfig).configs
        val srt = configs[0] as ReactionTimeConfig
        assertEquals(12, srt.numberOfTrials)
        assertEquals("U[100,200]", srt.interTrialInterval.toString())
        // What was not overridden keeps the test's default
        assertEquals(900, srt.maxStimulusTime)
        // The trial override applies to every test, CS included, so the code substitution also
        // runs 12 trials.
        assertEquals(12, (configs[1] as CodeSubConfig).trials)
    }
}

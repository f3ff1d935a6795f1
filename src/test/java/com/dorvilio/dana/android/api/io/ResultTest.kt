/*
 * Builds test reports by hand, wraps them in a Result as the battery runner would, and checks the
 * scoring and the output formats. The trials and answers helpers make cognitive and survey
 * reports, and result attaches them to a BatteryResult for a given Config. The checks cover survey
 * scoring and flags, the rapid battery's aggregate score, and the round trip from Result to the
 * app's JSON model and to HTML.
 */
package com.dorvilio.dana.android.api.io

import android.app.Application
import com.dorvilio.dana.android.api.DeviceBatteryHelper
import com.dorvilio.dana.android.api.io.convert.ConvertHtml
import com.dorvilio.dana.android.api.io.convert.toString
import com.dorvilio.dana.android.api.io.models.android.DanaResult
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity
import com.dorvilio.dana.android.api.ui.test.reactiontime.ReactionTimeTestActivity
import com.dorvilio.dana.common.api.BatteryResult
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.survey.SurveyQuestionReport
import com.dorvilio.dana.common.api.report.survey.SurveyTestReport
import com.dorvilio.dana.common.api.report.test.TrialTestReport
import com.dorvilio.dana.common.api.report.test.trial.GoNoGoTrialReport
import com.dorvilio.dana.common.api.report.test.trial.ProceduralReactionTimeTrialReport
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultTest {

    // the app's Application starts Koin for each test
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()
    /**
     * A getter, so each use reads the Application Robolectric set up for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Every trial gets the given response and time and an inter-trial interval of 1000; make lets
     * a caller supply a trial subclass such as a go/no-go trial.
     */
    private fun trials(vararg responses: Pair<TrialReport.ResponseType, Int>, make: () -> TrialReport = { TrialReport() }) =
        TrialTestReport(ReactionTimeTestActivity::class.java).apply {
            responses.forEach { (response, time) ->
                trialList.add(make().also { it.response = response; it.responseTime = time; it.interTrialInterval = 1000 })
            }
        }

    /** A survey report with one answer (by index) per question; -1 skips the question. */
    private fun answers(vararg indices: Int) = SurveyTestReport().apply {
        activityClass = SurveyTestActivity::class.java
        indices.forEach { index ->
            getQuestions().add(SurveyQuestionReport().apply {
                responseTime = 2000
                // A skipped question records no points; an answered one scores its answer index as
                // points, so index 2 is worth 2.
                if (index < 0) response = TrialReport.ResponseType.SKIPPED
                else { response = TrialReport.ResponseType.CORRECT; points = index }
            })
        }
        // Computes the survey's totals from the questions just added.
        summarize()
    }

    /** What the battery runner hands back: the reports and the device they ran on. */
    private fun result(config: Config.Test, vararg reports: TrialTestReport) = Result(app, BatteryResult().apply {
        this.reports.addAll(reports)
        device = DeviceBatteryHelper.buildDeviceConfiguration("D1")
    }, config, false)

    @Test
    fun surveyIsScoredAndFlaggedFromItsAnswers() {
        // PHQ-9: items scored 0-3, a tenth unscored item; a non-zero ninth item is a red flag
        val config = Config.getTestInstance(Dana.PHQ9)
        // The first nine answers sum to 2+2+2+1*6 = 12, and the tenth is left out. The ninth is 1,
        // which raises the RED flag.
        val survey = result(config, answers(2, 2, 2, 1, 1, 1, 1, 1, 1, 3)).tests[0] as Result.Survey

        assertEquals(12.0, survey.score, 0.0)
        // The first entry of prettyFlags is skipped, and the flags that follow are compared.
        val flags = survey.prettyFlags.drop(1)
        assertEquals(listOf("YELLOW", "Score = 12", "Likely moderate depression"), flags[0].toList())
        assertEquals("RED", flags[1][0])
        assertEquals("Likely moderate depression", survey.description)

        // Sum 1 and a ninth item of 0, so GREEN is the only flag.
        val calm = result(config, answers(0, 0, 0, 1, 0, 0, 0, 0, 0, 0)).tests[0] as Result.Survey
        assertEquals(1.0, calm.score, 0.0)
        assertEquals(listOf("GREEN"), calm.prettyFlags.drop(1).map { it[0] })
    }

    @Test
    fun rapidBatteryGetsTheAggregateScore() {
        val rapid = Config.getTestInstance(Dana.RAPID, Dana.Parameters())
        val correct = TrialReport.ResponseType.CORRECT
        // Three reports in the order the rapid battery expects. The go/no-go pair has one correct
        // and one incorrect trial, and only the correct one's 600 ms enters the throughput.
        val res = result(rapid, trials(correct to 500, correct to 500),
            trials(correct to 400) { ProceduralReactionTimeTrialReport() },
            trials(correct to 600, TrialReport.ResponseType.INCORRECT to 300) { GoNoGoTrialReport(isFoe = true) })

        assertEquals("rapidAggregateScorer", res.scorer.name)
        // Throughputs 120, 150 and 0.5 * 60000 / 600 = 50 average to 106.67
        assertEquals(106.67f, res.score, 0.01f)
    }

    @Test
    fun resultTurnsIntoTheAppsJsonAndIntoHtml() {
        val parameters = Dana.Parameters()
        parameters.setValue(Property.BATTERY_TYPE_ID, "B1")
        // Gives the JSON its subject S1; B1 becomes the battery type id.
        parameters.applySubjectParams(Subject(guid = "S1", firstName = "Ann", lastName = "Lee", dob = "1 Jan 1980"), false)
        val battery = Config.getCustomBattery("Mixed", "1.0", parameters, Dana.SRT, Dana.PHQ9)
        val correct = TrialReport.ResponseType.CORRECT
        val res = result(battery, trials(correct to 300, correct to 500, TrialReport.ResponseType.LAPSE to 900),
            answers(1, 0, 0, 0, 0, 0, 0, 0, 2, 1))
        // Runs before serializing, so toString works on a digested Result.
        res.digest(app.resources)

        val json = res.toString(false, app, false)
        // ignoreUnknownKeys lets decoding skip JSON fields the DanaResult model does not declare.
        val back = Json { ignoreUnknownKeys = true }.decodeFromString(DanaResult.serializer(), json)

        assertEquals("S1", back.subject!!.guid)
        assertEquals("D1", back.device!!.deviceId)
        assertEquals("B1", back.battery!!.batteryType!!.id)
        val (srt, phq) = back.tests
        assertEquals("SRT", srt.testType!!.danaTest)
        // Trials are numbered from 1 in the order they were added.
        assertEquals(listOf(1, 2, 3), srt.trialsCog.map { it.trialNumber })
        // Two correct out of three, with the 900 ms lapse counting as not correct: 2/3 = 66.67%.
        assertEquals(66.67, srt.summaryCog!!.percentCorrect, 0.01)
        // Answers 1,0,0,0,0,0,0,0,2 sum to 3, and the tenth answer is left out.
        assertEquals(3.0, phq.summaryCog!!.surveyScore, 0.0)
        // Each answer points at its own question and at the chosen answer of that question
        val questions = phq.questions!!
        assertEquals(10, phq.trialsPsych.size)
        phq.trialsPsych.forEachIndexed { i, trial ->
            assertEquals(questions[i].idQuestion, trial.question)
            // answerIndex selects the chosen answer within its question's answer list.
            assertEquals(questions[i].answer[trial.answerIndex].idAnswer, trial.answer)
        }

        // The same Result also renders as HTML with the battery name as its heading.
        val html = ConvertHtml.toString(res, app)
        assertTrue(html.contains("<h1>Mixed</h1>"))
        assertTrue(html.contains("Simple Reaction Time"))
        assertTrue(html.contains("Likely none to mild depression"))
        assertTrue(html.contains("2 of 2"))
    }
}

/*
 * Holds one answered survey question, filled in place from a survey trial and carried as
 * serializable and parcelable data. loadFromResult copies the fields of a Result.SurveyTrial into
 * this instance, takes question and answer text from parallel digest lists, and returns the
 * instance, or null when the question was skipped. numericResponse turns the stored response
 * string back into the numeric value of its ResponseType.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.cog.Trial
import com.dorvilio.dana.android.api.io.utils.SurveyUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class TrialPsych(
        var idTrialPsych: Int = 0,
        @Required var trialNumber: Int = 0,
        @Required var responseTime: Int = 0,
        var time: String? = null,
        var idTest: Int = 0,
        var duration: String? = null,
        var answerFillIn: String? = null,
        @Required var question: String? = null,
        var answer: String? = null,
        @Required var iti: Int = 0,
        @Required var response: String? = null,
        @Required var score: Double = 0.0,
        var stimulusDrawTime: Long = 0,
        var touchTime: Long = 0,
        var answerIndex: Int = 0
) : Parcelable {

    /**
     * The trial must be a Result.SurveyTrial or the cast throws; trialNumber and answerIndex are
     * written even when the method then returns null for a skipped trial.
     */
    fun loadFromResult(
        testType: TestType,
        trial: Trial,
        index: Int,
        questionDigest: ArrayList<String>,
        answerDigest: ArrayList<String>,
        isSleepTimeDefaultY: Boolean,
        context: Context,
        trials: Array<Trial>
    ): TrialPsych? {
        val surveyTrial = trial as Result.SurveyTrial
        var newScore = surveyTrial.score
        // PSQI only scores questions 5 through 18
        if (Dana.valueOf(testType.danaTest) == Dana.PSQI && (index + 1 > 18 || index + 1 < 5)) {
            newScore = 0.0
        }

        // retrieve trial number
        trialNumber = index + 1
        answerIndex = (trial as Result.SurveyTrial).answerIndex

        // ignore if question was skipped
        if (trial.responseType != Result.ResponseType.SKIPPED) {

            // load question string
            var adjustedCounter = index
            // Since && binds tighter than ||, this means PHQ8 at index 9, or MDQ past index 13
            // with trial 13 skipped; either case reads one digest entry back, so PHQ8 index 9 uses
            // entry 8.
            if (Dana.valueOf(testType.danaTest) == Dana.PHQ8 && index == 9
                || Dana.valueOf(testType.danaTest) == Dana.MDQ
                && index > 13 && trials!![13].responseType == Result.ResponseType.SKIPPED
            ) {
                adjustedCounter = index - 1
            }
            question = questionDigest!![adjustedCounter]

            // load answer string if present
            if (answerDigest!![adjustedCounter].length > 0) {
                answer = answerDigest[adjustedCounter]
            }

            responseTime = trial.responseTime
            when ((trial as Result.SurveyTrial).type) {
                Result.SurveyTrial.Type.CLOCK -> {
                    timber.log.Timber.d("CLOCK: " + trial.answerFillIn)
                    time = trial.answerFillIn
                }
                Result.SurveyTrial.Type.DURATION -> {
                    // Index 1 uses the question-two formatter, and every other DURATION index uses
                    // the question-four one.
                    if (index == 1) {
                        duration = SurveyUtils.getPsqiQuestionTwoString(trial, isSleepTimeDefaultY, context)
                    } else {
                        duration = SurveyUtils.getPsqiQuestionFourString(trial, isSleepTimeDefaultY, context)
                    }
                    timber.log.Timber.d("DURATION: " + trial.answerFillIn)
                }
                Result.SurveyTrial.Type.SCALE -> {
                    // SCALE answers keep their chosen index as text, so index 3 becomes "3".
                    answerFillIn = trial.answerIndex.toString()
                }
                Result.SurveyTrial.Type.CHOICE -> {
                    trial.answerFillIn
                        ?.takeIf { it.isNotEmpty() }
                        ?.also {
                            timber.log.Timber.d("CHOICE: " + trial.answerFillIn)
                            answerFillIn = trial.answerFillIn
                        }
                }
                else -> {}
            }

            iti = trial.interTrialInterval
            response = (trial as Result.SurveyTrial).responseType.toString()
            // This is the PSQI-adjusted value from above, not the raw trial score.
            score = newScore
            stimulusDrawTime = trial.stimulusDrawTime
            touchTime = trial.touchTime

            return this
        }

        return null
    }


    /**
     * Gives -1 when response is null; valueOf throws if the stored string matches no ResponseType
     * constant name.
     */
    val numericResponse: Int
        get() {
            var res = -1
            response?.let {
                Result.ResponseType.valueOf(it).numeric.let { res = it }
            }
            return res
        }
}

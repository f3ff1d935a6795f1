/*
 * RMTrialPsych holds one survey trial as a Room table row that can also be serialized and passed
 * in a Parcel. loadFromResult fills the receiver in place from a SurveyTrial result. It picks the
 * question and answer text from digest lists, applies per-test index and scoring rules, and
 * returns the same object, or null when the trial was skipped. toTrialPsych and fromTrialPsych
 * copy the same fifteen fields one-to-one to and from TrialPsych. getNumericResponse turns the
 * stored response name back into its numeric value.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result.ResponseType
import com.dorvilio.dana.android.api.io.Result.SurveyTrial
import com.dorvilio.dana.android.api.io.cog.Trial
import com.dorvilio.dana.android.api.io.utils.SurveyUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import timber.log.Timber
import java.util.ArrayList

/**
 * Every field is a mutable var with a default, so an empty instance can be built first and then
 * filled by loadFromResult; idTrialPsych is the primary key.
 */
@Entity
@Keep
@Serializable
@Parcelize
data class RMTrialPsych(
    @PrimaryKey
    @ColumnInfo
    var idTrialPsych: Int = 0,

    @Required
    @ColumnInfo
    var trialNumber: Int = 0,

    @Required
    @ColumnInfo
    var responseTime: Int = 0,

    @ColumnInfo
    var time: String? = null,

    @ColumnInfo
    var idTest: Int = 0,

    @ColumnInfo
    var duration: String? = null,

    @ColumnInfo
    var answerFillIn: String? = null,

    @Required
    @ColumnInfo
    var question: String? = null,

    @ColumnInfo
    var answer: String? = null,

    @Required
    @ColumnInfo
    var iti: Int = 0,

    @Required
    @ColumnInfo
    var response: String? = null,

    @Required
    @ColumnInfo
    var score: Double = 0.0,

    @ColumnInfo
    var stimulusDrawTime: Long = 0,

    @ColumnInfo
    var touchTime: Long = 0,

    @ColumnInfo
    var answerIndex: Int = 0,
) : Parcelable {

    /**
     * Returns -1 when response is null; a non-null string that names no ResponseType constant
     * makes valueOf throw IllegalArgumentException.
     */
    fun getNumericResponse(): Int = response?.let {
        ResponseType.valueOf(it).numeric
    } ?: -1

    /**
     * i is the zero-based trial index and must be valid for both digest lists after adjustment.
     * trialNumber and answerIndex are written before the skip check, so the receiver is changed
     * even when null is returned. idTest is never set here and keeps whatever value the caller
     * gave it.
     */
    fun loadFromResult(testType: RMTestType, trial: Trial, i: Int, questionDigest: ArrayList<String>, answerDigest: ArrayList<String>,
                       inverted: Boolean, context: Context, trials: Array<Trial>): RMTrialPsych? {
        val thisAnswerScore: Double
        var qScored = true
        // The cast throws ClassCastException when the trial is not a SurveyTrial.
        val trialSurv = trial as SurveyTrial
        val thisScore: Double = trialSurv.score
        if (Dana.valueOf(testType.danaTest) == Dana.PSQI) { // if we're doing psqi...
            val pNum: Int = i + 1
            // For example, i = 3 gives pNum 4, which is unscored, i = 4 gives pNum 5, which is
            // scored, and i = 18 gives pNum 19, which is unscored again. Every other test scores
            // every question.
            if (pNum > 18 || pNum < 5) { // and a question outside 5..18 is encountered...
                qScored = false // Don't add score.
            }
        }
        thisAnswerScore = if (qScored) {
            thisScore // If this is a scored question, score should be added.  (relevant only for certain tests).
        } else {
            0.0
        }
        trialNumber = i + 1
        answerIndex = trialSurv.answerIndex
        // Skipped trials fill no question, answer or timing data and fall through to the null
        // return.
        if (trialSurv.responseType != ResponseType.SKIPPED) {
            // PHQ-8 at index 9, or MDQ past question 13 when question 13 was skipped: step back one to keep question and answer in sync
            val adjustedCounter: Int = if ((Dana.valueOf(testType.danaTest) == Dana.PHQ8 && i == 9) ||
                (Dana.valueOf(testType.danaTest) == Dana.MDQ && i > 13 && trials[13].responseType == ResponseType.SKIPPED)) {
                // For example, a PHQ8 trial at i = 9 reads digest entry 8. An MDQ trial at i = 14,
                // with trials[13] skipped, reads entry 13.
                i - 1
            } else {
                i
            }
            // Load Question data parsed from survey structure
            question = questionDigest[adjustedCounter]
            // An empty digest entry leaves answer unchanged, which is null on a fresh instance.
            if (answerDigest[adjustedCounter].isNotEmpty()) {
                answer = answerDigest[adjustedCounter]
            }
            // Load TrialPsych data for this trial directly from the test result
            responseTime = trial.responseTime
            when (trialSurv.type) {
                SurveyTrial.Type.CLOCK -> {
                    Timber.d("CLOCK: ${trialSurv.answerFillIn}")
                    time = trialSurv.answerFillIn
                }
                SurveyTrial.Type.DURATION -> {
                    // The trial at index 1 is formatted by getPsqiQuestionTwoString, and every
                    // other DURATION trial by getPsqiQuestionFourString, whatever the test type.
                    duration = if (i == 1) {
                        SurveyUtils.getPsqiQuestionTwoString(trialSurv, inverted, context)
                    } else {
                        SurveyUtils.getPsqiQuestionFourString(trialSurv, inverted, context)
                    }
                    Timber.d("DURATION: ${trialSurv.answerFillIn}")
                }
                SurveyTrial.Type.SCALE -> {
                    // The answer index is stored as text, so index 3 becomes "3".
                    answerFillIn = trialSurv.answerIndex.toString()
                }
                SurveyTrial.Type.CHOICE -> {
                    // A null or empty fill-in leaves answerFillIn as it was.
                    trialSurv.answerFillIn?.let { fillInCopy ->
                        if (fillInCopy.isNotEmpty()) {
                            Timber.d("CHOICE: ${trialSurv.answerFillIn}")
                            answerFillIn = trialSurv.answerFillIn
                        }
                    }
                }
                else -> {
                    // Other types store no extra data
                }
            }
            iti = trialSurv.interTrialInterval
            response = trialSurv.responseType.toString() // todo keep as string or int?
            // This is 0.0 for PSQI questions outside 5..18, and otherwise the trial's own score.
            score = thisAnswerScore
            stimulusDrawTime = trialSurv.stimulusDrawTime
            touchTime = trialSurv.touchTime
        } else {
            return null // this trial was skipped
        }
        return this
    }

    /**
     * Copies each field unchanged, so a round trip through fromTrialPsych yields an equal
     * RMTrialPsych.
     */
    fun toTrialPsych(): TrialPsych {
        return TrialPsych(
            idTrialPsych = this.idTrialPsych,
            trialNumber = this.trialNumber,
            responseTime = this.responseTime,
            time = this.time,
            idTest = this.idTest,
            duration = this.duration,
            answerFillIn = this.answerFillIn,
            question = this.question,
            answer = this.answer,
            iti = this.iti,
            response = this.response,
            score = this.score,
            stimulusDrawTime = this.stimulusDrawTime,
            touchTime = this.touchTime,
            answerIndex = this.answerIndex,
        )
    }

    companion object {
        /**
         * Builds a new instance from a TrialPsych, field by field, as the inverse of toTrialPsych.
         */
        fun fromTrialPsych(trialPsych: TrialPsych): RMTrialPsych {
            return RMTrialPsych(
                idTrialPsych = trialPsych.idTrialPsych,
                trialNumber = trialPsych.trialNumber,
                responseTime = trialPsych.responseTime,
                time = trialPsych.time,
                idTest = trialPsych.idTest,
                duration = trialPsych.duration,
                answerFillIn = trialPsych.answerFillIn,
                question = trialPsych.question,
                answer = trialPsych.answer,
                iti = trialPsych.iti,
                response = trialPsych.response,
                score = trialPsych.score,
                stimulusDrawTime = trialPsych.stimulusDrawTime,
                touchTime = trialPsych.touchTime,
                answerIndex = trialPsych.answerIndex,
            )
        }
    }
}

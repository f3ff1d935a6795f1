/*
 * Holds one trial record decoded from server JSON and converts it to the app's TrialPsych model.
 * Keys missing from the JSON take the declared defaults, and the "id" and "testId" keys fill
 * idTrialPsych and idTest.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.TrialPsych
import com.dorvilio.dana.android.api.shared.extensions.getLongServerTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * idTrialPsych, trialNumber, responseTime and idTest have no defaults, so decoding fails if any of
 * them is absent.
 */
@Keep
@Serializable
data class TrialPsychDTO(
    @SerialName("id")
    val idTrialPsych: Int,
    val trialNumber: Int,
    val responseTime: Int,
    val time: String? = null,
    val duration: String? = null,
    val answerFillIn: String? = null,
    val iti: Int = 0,
    val response: String? = null,
    val score: Double = 0.0,
    val stimulusDrawTime: String? = null,
    val touchTime: String? = null,
    @SerialName("testId")
    val idTest: Int,
    val question: String? = null,
    val answer: String? = null,
    val questionObject: QuestionDTO? = null,
    val answerObject: AnswerDTO? = null

    ) {
    /**
     * Timestamp strings go through getLongServerTime, and a null one becomes 0L. A missing
     * touchTime therefore reads the same as a zero time. questionObject and answerObject are not
     * passed on, only the question and answer strings.
     */
    fun mapToTrialPsych(): TrialPsych {
        return TrialPsych(
            idTrialPsych = idTrialPsych,
            trialNumber = trialNumber,
            responseTime = responseTime,
            time = time,
            duration = duration,
            answerFillIn = answerFillIn,
            iti = iti,
            score = score,
            stimulusDrawTime = stimulusDrawTime?.let { getLongServerTime(it) } ?: 0L,
            touchTime =  touchTime?.let { getLongServerTime(it) } ?: 0L,
            idTest = idTest,
            question = question,
            answer = answer,
            response = response
        )
    }
}

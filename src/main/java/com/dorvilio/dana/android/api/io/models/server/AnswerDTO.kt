/*
 * Decodes one answer from server JSON, mapping keys answerId, testTypeId and questionId onto
 * idAnswer, idTestType and idQuestion, and converts it to the Android Answer model.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.Answer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AnswerDTO(
    @SerialName("answerId")
    var idAnswer: String,
    var answer: String,
    var answerNumber: Int,
    var score: Int,
    @SerialName("testTypeId")
    var idTestType: String,
    @SerialName("questionId")
    var idQuestion: String
) {
    /**
     * Passes fields by position, so this order must track the parameter order of Answer's
     * constructor.
     */
    fun mapToAnswer(): Answer {
        return Answer(
            idAnswer,
            answer,
            answerNumber,
            score,
            idTestType,
            idQuestion
        )
    }
}

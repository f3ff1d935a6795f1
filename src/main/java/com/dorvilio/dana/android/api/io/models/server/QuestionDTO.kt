/*
 * Holds a question decoded by kotlinx.serialization, with JSON keys questionId and testTypeId
 * bound to idQuestion and idTestType, and converts it into the app's Question model.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.Question
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class QuestionDTO(
    @SerialName("questionId")
    var idQuestion: String,
    var question: String,
    var questionNumber: Int,
    @SerialName("testTypeId")
    var idTestType: String,
) {

    /**
     * Only idQuestion, question and idTestType are copied, so questionNumber stays on the DTO.
     */
    fun mapToQuestion() : Question {
        return Question(
            idQuestion = idQuestion,
            question = question,
            idTestType = idTestType,
        )
    }

}

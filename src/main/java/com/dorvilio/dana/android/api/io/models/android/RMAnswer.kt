/*
 * Holds one answer as a Room table row that can also be parcelled and serialized, and converts to
 * and from the Answer model by copying its six fields.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * idAnswer is the primary key, so each stored row needs a distinct value; numeric fields default
 * to zero and the others to null.
 */
@Serializable
@Keep
@Entity
@Parcelize
data class RMAnswer(
    @ColumnInfo @PrimaryKey var idAnswer: String,
    @ColumnInfo @Required var answer: String? = null,
    @ColumnInfo @Required var answerNumber: Int = 0,
    @ColumnInfo @Required var score: Int = 0,
    @ColumnInfo @Required var idTestType: String? = null,
    @ColumnInfo @Required var idQuestion: String? = null
) : Parcelable {
    /**
     * Lets instances be built without arguments, leaving every field at its default; idAnswer
     * should be set before storing such rows, since it is the key.
     */
    constructor() : this("")

    companion object {
        fun fromAnswer(answer: Answer): RMAnswer {
            return RMAnswer(
                idAnswer = answer.idAnswer,
                answer = answer.answer,
                answerNumber = answer.answerNumber,
                score = answer.score,
                idTestType = answer.idTestType,
                idQuestion = answer.idQuestion
            )
        }
    }

    /**
     * Mirrors fromAnswer field for field, so a round trip through Answer keeps every value.
     */
    fun toAnswer(): Answer {
        return Answer(
            answer = answer,
            answerNumber = answerNumber,
            score = score,
            idAnswer = idAnswer,
            idTestType = idTestType,
            idQuestion = idQuestion
        )
    }
}

/*
 * Stores a test question as a Room row that can also be serialized and put in a Parcel. toQuestion
 * and fromQuestion map the same five fields between it and the Question model.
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

@Entity
@Serializable
@Keep
@Parcelize
data class RMQuestion(
    @PrimaryKey
    @ColumnInfo
    @Required
    var idQuestion: String,

    @ColumnInfo
    @Required
    var question: String? = null,
    @ColumnInfo
    @Required
    var questionNumber: Int = 0,
    @ColumnInfo
    @Required
    var idTestType: String? = null,
    @ColumnInfo
    @Required
    var answer: MutableList<Answer> = mutableListOf()
) : Parcelable {
    /**
     * The no-argument constructor leaves idQuestion empty, so every instance built this way shares
     * that primary key until one is assigned.
     */
    constructor() : this("")

    fun toQuestion(): Question {
        return Question(
            idQuestion = idQuestion,
            question = question,
            questionNumber = questionNumber,
            idTestType = idTestType,
            answer = answer

        )
    }

    companion object {
        fun fromQuestion(question: Question): RMQuestion {
            return RMQuestion(
                idQuestion = question.idQuestion,
                question = question.question,
                questionNumber = question.questionNumber,
                idTestType = question.idTestType,
                answer = question.answer
            )
        }
    }
}

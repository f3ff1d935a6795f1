/*
 * Holds one survey question with its answers, made serializable and parcelable. The companion
 * factory turns a survey config entry into a Question by resolving its text from string resources
 * and hashing that text with other values into an id, so the same inputs always give the same id.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.convert.Guid
import com.dorvilio.dana.android.api.io.getGuidStrings
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import timber.log.Timber

/**
 * Every property is marked Required, so decoding fails when the input omits any of them, defaults
 * notwithstanding.
 */
@Serializable
@Keep
@Parcelize
data class Question(
    @Required var idQuestion: String = "",
    @Required var question: String? = null,
    @Required var questionNumber: Int = 0,
    @Required var idTestType: String? = null,
    @Required var answer: MutableList<Answer> = mutableListOf()
) : Parcelable {
    companion object {
        fun fromSurveyQuestion(surveyQuestion: Config.Survey.Question,
                               questionIndex: Int,
                               config: Config.Test,
                               testName: String,
                               addNasaString: String,
                               context: Context
        ): Question {
            // A resource id of 0 stands for no text and gives an empty string instead of a
            // resource lookup.
            val questionString = if (surveyQuestion.question == 0) "" else context.getString(surveyQuestion.question)
            // Id derived from the question text, its index, the test name and the NASA suffix
            val guid = Guid(
                (questionString + questionIndex + testName + addNasaString)
                    .toByteArray()
            ).digest().toString()
            Timber.e("Question: $questionString")
            // The question starts with no answers, and questionIndex is used both in the hash and
            // as questionNumber.
            return Question(guid, questionString, questionIndex, config.getGuidStrings())
        }
    }
}

/*
 * Turns survey question configs into SurveyQuestion objects, appends them to the receiver list and
 * returns that same list. For each question it sets the common fields, then any skip data, then
 * settings specific to the question's subtype, and builds. One builder serves every question, and
 * buildAndReset ends each pass.
 */
package com.dorvilio.dana.android.api.shared.extensions

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestionBuilder

fun MutableList<SurveyQuestion>.buildSurveyQuestions(
    activity: SurveyTestActivity?,
    questions: List<Config.Survey.Question>
): MutableList<SurveyQuestion> {
    var questionBuilder = SurveyQuestionBuilder(activity)

    questions.forEach { question ->
        questionBuilder.setPosition(question.question)
            .setSecondChoices(question.answers)
            .setFirstChoices(question.scores)
        questionBuilder.setIndex(question.prompt)

        question.skipHelper?.let {
            questionBuilder.setSkipHelper(it)
            // addSkipItems receives the receiver list, which at this point holds only the
            // questions already built.
            questionBuilder.addSkipItems(this)
        }

        // Question types not listed here get only the common settings.
        when (question) {
            is Config.Survey.ClockQuestion -> {
                questionBuilder.setTimeLimit(question.clockTime)
            }

            is Config.Survey.DurationQuestion -> {
                questionBuilder.setSpinner(question.startTime, question.endTime)
            }

            is Config.Survey.ScaleQuestion -> {
                questionBuilder.setScale(question.lowerBound, question.upperBound)
            }

            is Config.Survey.FillInQuestion -> {
                question.blanks.forEachIndexed { index, blank ->
                    if (blank != 0)
                        questionBuilder.addChoice(index, blank)
                }
            }
        }

        add(questionBuilder.buildAndReset())
    }
    return this
}

/*
 * Base type for survey questions, holding the numbering, the answer fields and the skip rules
 * shared by its subclasses. Subclasses supply the fragment, the type code and the activity link.
 * The subclasses here call this updateAnswer first to set answered, then fill in answerText and
 * answerIndex.
 */
package com.dorvilio.dana.android.api.ui.survey.question

import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity
import com.dorvilio.dana.common.api.report.survey.SurveyQuestionReport
import java.io.Serializable
import java.util.LinkedList

abstract class SurveyQuestion(
    questionNumber: Int,
    pageNumber: Int,
    sortOrder: Int,
    val skipHelper: QuestionSkipHelper?,
    rules: List<Any?>?
) : Serializable {

    @JvmField var answerText: String? = null
    @JvmField var answerIndex: Int = 0
    @JvmField var timestamp: Long = 0
    @JvmField var questionNumber = 0
    @JvmField var pageNumber = 0
    @JvmField var skipped = false
    @JvmField var answered = false
    val rules = LinkedList<Any?>()
    @JvmField var sortOrder = 0

    init {
        this.questionNumber = questionNumber
        this.pageNumber = pageNumber
        this.sortOrder = sortOrder
        // The rules are copied into this LinkedList, so later changes to the caller's list do not
        // reach the question; a null list leaves it empty.
        if (rules != null) {
            this.rules.addAll(rules)
        }
    }

    open fun createReport(): SurveyQuestionReport {
        return SurveyQuestionReport()
    }

    abstract fun createFragment(): Fragment

    open fun updateAnswer() {
        answered = true
    }

    abstract fun getType(): Int

    abstract fun setActivity(activity: SurveyTestActivity?)

    /**
     * Without a skipHelper the question is never skipped; otherwise the helper decides from the
     * activity, this question and its rules.
     */
    fun canSkip(activity: SurveyTestActivity?): Boolean {
        return if (skipHelper != null) {
            skipHelper.shouldSkip(activity, this, rules)
        } else {
            false
        }
    }

    /**
     * A model representing logic that needs to be executed in order to find out if a question can be skipped
     * based on the current survey answers.
     */
    interface QuestionSkipHelper : Serializable {
        fun getName(): String?
        fun getVersion(): String?
        fun shouldSkip(activity: SurveyTestActivity?, question: SurveyQuestion, rules: List<Any?>): Boolean
    }
}

/*
 * Holds a question or answer line by its Int id; only isAnswer, not isRed, chooses the adapter
 * view type.
 */
package com.dorvilio.staging.documentation.data.models

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType

data class DocumentationQuestionData(
        val displayString: Int,
        val isAnswer: Boolean = false,
        val isRed: Boolean = false
) : ViewType {

    /**
     * With isAnswer left at its default of false, the item reports as a question.
     */
    override fun getViewType() = if (!isAnswer) {
        AdapterConstants.DOCUMENTATION_QUESTION_ITEM
    } else {
        AdapterConstants.DOCUMENTATION_ANSWER_ITEM
    }
}

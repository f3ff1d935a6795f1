package com.dorvilio.staging.documentation.data.models

/**
 * The answer is the one required list; answerBullets and supplemental may be null, and a null
 * value differs from an empty list.
 */
data class DocumentationFaqData(
    val question: DocumentationQuestionData,
    val answer: List<Any>,
    val answerBullets: List<Any>? = null,
    val supplemental: DocumentationQuestionData? = null,
)

package com.dorvilio.staging.documentation.data.models

/**
 * The answer is the one required list; bullets and bonusAnswer may be null, and a null
 * value differs from an empty list.
 */
data class DocumentationFaqData(
    val question: DocumentationQuestionData,
    val answer: List<DocumentationQuestionData>,
    val bullets: List<DocumentationBulletData>? = null,
    val bonusAnswer: DocumentationQuestionData? = null,
)

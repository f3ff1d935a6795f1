package com.dorvilio.staging.documentation.data.models

/**
 * Unlike the sections, questions is an optional list and may be null.
 */
data class DocumentationHowToSubSectionData(
    val subSections: List<DocumentationSubSectionData>,
    val questions: List<DocumentationQuestionData>? = null,
)

package com.dorvilio.staging.documentation.data.models

/**
 * The title may be null, so bullets can appear without a heading.
 */
data class DocumentationReferenceBulletData(
        val title: DocumentationQuestionData?,
        val bullets: List<Any>
)

package com.dorvilio.staging.documentation.data.models

/**
 * The question may be null, so bullets can appear without a heading.
 */
data class DocumentationReferenceBulletData(
        val question: DocumentationQuestionData?,
        val data: List<DocumentationBulletData>
)

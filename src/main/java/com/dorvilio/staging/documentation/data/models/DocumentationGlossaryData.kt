package com.dorvilio.staging.documentation.data.models

/**
 * One glossary term: its header and its definition bullets.
 */
data class DocumentationGlossaryData(
    val header: DocumentationHeaderData,
    val data: List<DocumentationBulletData>
)

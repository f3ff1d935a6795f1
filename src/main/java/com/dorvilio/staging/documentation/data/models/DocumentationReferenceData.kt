package com.dorvilio.staging.documentation.data.models

/**
 * data holds the group's bullet items.
 */
data class DocumentationReferenceData(
        val header: DocumentationHeaderData,
        val data: List<DocumentationReferenceBulletData>
)

package com.dorvilio.staging.documentation.data.models

/**
 * referenceBullets is typed Any and can mix bullet kinds.
 */
data class DocumentationReferenceData(
        val title: DocumentationHeaderData,
        val referenceBullets: List<Any>
)

package com.dorvilio.staging.documentation.data.models

/**
 * Bullets are typed Any, so the list can hold mixed item kinds, and consumers must check each
 * type.
 */
data class DocumentationGlossaryData(
    val title: DocumentationHeaderData,
    val bullets: List<Any>
)

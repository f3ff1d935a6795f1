package com.dorvilio.staging.documentation.data.models

/**
 * Unlike the sections, title is an optional list and may be null.
 */
data class DocumentationHowToSubSectionData(
    val howToSections: List<Any>,
    val title: List<Any>? = null,
)

package com.dorvilio.staging.documentation.data.models

/**
 * subSections is a non-null list of the topic's blocks.
 */
data class DocumentationHowToData(
    val header: DocumentationHeaderData,
    val subSections: List<DocumentationHowToSubSectionData>,
)

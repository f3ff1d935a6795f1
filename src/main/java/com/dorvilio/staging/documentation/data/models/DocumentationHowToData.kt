package com.dorvilio.staging.documentation.data.models

/**
 * howToBullets is a non-null List<Any> that can mix item kinds.
 */
data class DocumentationHowToData(
    val title: DocumentationHeaderData,
    val howToBullets: List<Any>,
)

package com.dorvilio.staging.documentation.data.models

/**
 * A null subItems value differs from an empty list.
 */
data class DocumentationOptimizationBulletData(
    val bullet: DocumentationBulletData,
    val subItems: List<String>? = null
)

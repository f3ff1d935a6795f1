package com.dorvilio.staging.documentation.data.models

/**
 * A null subBullet value differs from an empty list.
 */
data class DocumentationOptimizationBulletData(
    val bullet: DocumentationBulletData,
    val subBullet: List<DocumentationSubSectionData>? = null
)

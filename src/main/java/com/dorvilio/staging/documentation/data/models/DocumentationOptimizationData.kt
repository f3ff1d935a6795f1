/*
 * Pairs a header with the ordered bullets listed beneath it.
 */
package com.dorvilio.staging.documentation.data.models

data class DocumentationOptimizationData(
    val title: DocumentationHeaderData,
    val optimizationBullets: List<DocumentationOptimizationBulletData>
)

/*
 * Upload reply model. Missing JSON fields decode as false for success, null for error and false
 * for duplicate.
 */
package com.dorvilio.staging.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentUploadResponse(
    val success: Boolean? = false,
    val error: String? = null,
    val duplicate: Boolean? = false
)

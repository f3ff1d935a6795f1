/*
 * Decodes the server's reply to a test-creation request.
 */
package com.dorvilio.staging.data.model.customtests

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a default, so missing keys decode to false or null.
 */
@Serializable
data class CreateTestResponse (
    val success: Boolean? = false,
    val testId: String? = null,
    val msg: String? = null
)

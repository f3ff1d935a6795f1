/*
 * Serializable success flag with an optional subject; if either field is absent when decoding,
 * subject becomes null and errorCode becomes 0.
 */
package com.dorvilio.staging.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SubjectCreateResponse(
    val success: Boolean,
    val subject: NetworkSubject? = null,
    val errorCode: Int? = 0
)

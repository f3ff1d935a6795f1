/*
 * Subject record with no default values, so a JSON object missing any field fails to decode.
 */
package com.dorvilio.staging.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSubject(
    val userId: Int,
    val subjectId: String,
    val firstName: String,
    val lastName: String,
    val dob: String
)

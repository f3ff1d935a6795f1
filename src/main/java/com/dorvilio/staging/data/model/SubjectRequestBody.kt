/*
 * Serializable subject payload in which username and email may be null, while the names, orgId,
 * dob string and integer roleId are required.
 */
package com.dorvilio.staging.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SubjectRequestBody(
    val username: String?,
    val firstName: String,
    val lastName: String,
    val orgId: String,
    val email: String?,
    val dob: String,
    val roleId : Int
)

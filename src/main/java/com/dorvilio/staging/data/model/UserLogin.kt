/*
 * Pairs a username with a password as a serializable login payload.
 */
package com.dorvilio.staging.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserLogin(
    val username: String,
    val password: String
)

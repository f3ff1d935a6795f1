package com.dorvilio.staging.data.model

import kotlinx.serialization.Serializable

// Request to reset a password for the given email address
@Serializable
data class ResetPasswordBody(val email: String)

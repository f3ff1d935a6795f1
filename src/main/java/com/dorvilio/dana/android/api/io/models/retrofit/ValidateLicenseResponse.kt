/*
 * Models the license-validation reply that kotlinx.serialization decodes.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * An absent hasActiveLicense decodes as false, but an explicit JSON null stays null.
 */
@Serializable
@Keep
data class ValidateLicenseResponse(
    val hasActiveLicense: Boolean? = false
)

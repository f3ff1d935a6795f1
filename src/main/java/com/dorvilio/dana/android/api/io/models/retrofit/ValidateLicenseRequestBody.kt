/*
 * Wraps one required ClientToken as a serializable body; decoding JSON without it fails, since the
 * field has no default.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ValidateLicenseRequestBody (
val clientToken: ClientToken
)

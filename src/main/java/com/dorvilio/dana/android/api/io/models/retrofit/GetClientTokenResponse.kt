/*
 * Serializable reply with an optional ClientToken and optional error text; each defaults to null
 * when absent from the input.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetClientTokenResponse(
    val clientToken: ClientToken? = null,
    val error: String? = null,
)

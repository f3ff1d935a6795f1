/*
 * Serializable body holding one key string; @Keep stops code shrinking from removing the class.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetClientTokenRequest(
    val key: String,
)

/*
 * Carries a token id and nullable secret; kotlinx serialization gives the class the serial name
 * clientToken.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@SerialName("clientToken")
data class ClientToken(
    val id: String,
    val secret: String?
)

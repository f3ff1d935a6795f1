/*
 * Serializable body pairing a Usage record with a ClientToken; both fields are required and
 * non-null, so each must be present.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.room.models.Usage
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ReportUsageRequestBody(
    val usage: Usage,
    val clientToken: ClientToken,
)

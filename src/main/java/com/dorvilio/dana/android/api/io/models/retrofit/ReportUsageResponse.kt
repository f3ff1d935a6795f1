package com.dorvilio.dana.android.api.io.models.retrofit

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

//{
//  "msg": "string",
//  "success": true
//}
@Serializable
@Keep
data class ReportUsageResponse(
    val success: Boolean? = null,
    val msg: String? = null,
)

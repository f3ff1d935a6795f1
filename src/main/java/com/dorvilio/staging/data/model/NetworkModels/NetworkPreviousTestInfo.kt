package com.dorvilio.staging.data.model.NetworkModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The subject's previous result of the same test on the server: its mean throughput, its survey
 * score and its end date (ISO).
 */
@Parcelize
@Serializable
data class NetworkPreviousTestInfo(
    val meanThru: Float = 0f,
    val surveyScore: Float? = null,
    val testDate: String? = null
) : Parcelable

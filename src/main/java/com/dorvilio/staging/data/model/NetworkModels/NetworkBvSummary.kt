package com.dorvilio.staging.data.model.NetworkModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The server's BrainVitals summary of a battery: the cognitive score, its change in percent since
 * the baseline and since the previous battery, and the dates of those two (epoch milliseconds).
 */
@Parcelize
@Serializable
data class NetworkBvSummary(
    val score: Float? = null,
    val baselineDeltaPercent: Float? = null,
    val previousDeltaPercent: Float? = null,
    val baselineDate: Long? = null,
    val previousDate: Long? = null
) : Parcelable

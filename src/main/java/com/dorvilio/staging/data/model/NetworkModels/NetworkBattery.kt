/*
 * Carries one battery's date range with an optional summary and test list, both serializable and
 * Parcelable.
 */
package com.dorvilio.staging.data.model.NetworkModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding requires id and both dates; summary and tests may be absent and default to null.
 */
@Parcelize
@Serializable
data class NetworkBattery(
    val id: Int,
    var batteryStartDate: String,
    var batteryEndDate: String,
    var bvSummary: NetworkBvSummary? = null,
    var tests: List<NetworkTest>? = null
) : Parcelable

package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The device a battery ran on, with its battery level and temperature at start and end.
 */
@Serializable
@Keep
@Parcelize
data class Device(
    var id: Int = 0,
    var name: String? = null,
    var deviceId: String? = null,
    var osVersion: String? = null,
    var batteryLevelStart: Int = 0,
    var batteryLevelEnd: Int = 0,
    var tempLevelStart: Int = 0,
    var tempLevelEnd: Int = 0,
    var danaVersion: String? = null
) : Parcelable

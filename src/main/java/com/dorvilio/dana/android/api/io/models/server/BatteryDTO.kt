/*
 * Holds a battery record as deserialized from the server and converts it into the app's Device and
 * Battery models.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.shared.extensions.getLongServerTime
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null and administeredBy defaults to 0, so a payload may omit them.
 */
@Serializable
@Keep
data class BatteryDTO(
    val id: Int,
    val isSuspectBattery: String? = null,
    val testVersion: String? = null,
    val subjectId: String,
    val startDate: String,
    val endDate: String,
    val orgId: String,
    val deviceId: Int,
    val batteryTypeId: String,
    val device: Device? = null,
    val administeredBy: Int = 0,
    val user: UserDTO? = null,
    val tests: List<TestDTO>? = null
) {

    /**
     * The outer deviceId always fills the first argument; with no nested device, names and
     * versions are null and the battery and temperature levels are 0.
     */
    fun createDevice(): Device {
        return Device(
            deviceId,
            device?.name,
            device?.deviceId,
            device?.osVersion,
            device?.batteryLevelStart ?: 0,
            device?.batteryLevelEnd ?: 0,
            device?.tempLevelStart ?: 0,
            device?.tempLevelEnd ?: 0,
            device?.danaVersion
        )
    }

    /**
     * Takes batteryType from the caller and drops tests and user. idStudy is always "?".
     * orgId.toInt() throws NumberFormatException for text that is not a whole number, such as
     * "12a".
     */
    fun mapToBattery(batteryType: BatteryType): Battery {
        return Battery(
            _id = id,
            id = batteryTypeId,
            deviceId = deviceId.toLong(),
            batteryStartDate = getLongServerTime(startDate),
            batteryEndDate = getLongServerTime(endDate),
            isSuspectBattery = isSuspectBattery,
            idPatient = subjectId,
            idStudy = "?",
            orgId = orgId.toInt(),
            administeredBy = administeredBy,
            batteryType = batteryType,
            testVersion = testVersion
        )
    }
}

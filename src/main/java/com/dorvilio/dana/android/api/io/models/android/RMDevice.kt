/*
 * Stores a device record as a Room table row that can also be passed in a Parcel or
 * JSON-serialized, and converts it to and from the `Device` model one field at a time.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
@Entity
@Parcelize
data class RMDevice(
    @PrimaryKey
    @ColumnInfo
    @Transient
    var id: Int = 0,
    @ColumnInfo
    var name: String? = null,
    @ColumnInfo
    var deviceId: String? = null,
    @ColumnInfo
    var osVersion: String? = null,
    @ColumnInfo
    var batteryLevelStart: Int = 0,
    @ColumnInfo
    var batteryLevelEnd: Int = 0,
    @ColumnInfo
    var tempLevelStart: Int = 0,
    @ColumnInfo
    var tempLevelEnd: Int = 0,
    @ColumnInfo
    var danaVersion: String? = null,
) : Parcelable {
    /**
     * Arguments are passed by position, so this relies on `Device` declaring its parameters in
     * this same order.
     */
    fun toDevice(): Device = Device(
        id,
        name,
        deviceId,
        osVersion,
        batteryLevelStart,
        batteryLevelEnd,
        tempLevelStart,
        tempLevelEnd,
        danaVersion,
    )

    companion object {
        // Mirrors `toDevice`, copying `id` too, so a round trip keeps the same primary key.
        fun fromDevice(device: Device): RMDevice = RMDevice(
            device.id,
            device.name,
            device.deviceId,
            device.osVersion,
            device.batteryLevelStart,
            device.batteryLevelEnd,
            device.tempLevelStart,
            device.tempLevelEnd,
            device.danaVersion,
        )
    }
}

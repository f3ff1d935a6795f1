/*
 * Stores a battery in the Room database. The _id is generated when it is 0 on insert, and the
 * battery type passes through converters. The toBattery and fromBattery methods copy thirteen
 * fields by position between this row and Battery. The count field is never carried across:
 * toBattery drops it, and fromBattery leaves it at 0.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Room entity for a Battery; the battery type is stored by its id through Converters.
 */
@Serializable
@Keep
@Entity
@Parcelize
data class RMBattery(
    @PrimaryKey(autoGenerate = true) @ColumnInfo var _id: Int = 0,
    @ColumnInfo var id: String? = null,
    @ColumnInfo var deviceId: Long? = null,
    @ColumnInfo var batteryStartDate: Long = 0,
    @ColumnInfo var batteryEndDate: Long = 0,
    @ColumnInfo var isSuspectBattery: String? = null,
    @ColumnInfo var idPatient: String? = null,
    @ColumnInfo var idStudy: String? = null,
    @ColumnInfo var orgId: Int = 0,
    @ColumnInfo var administeredBy: Int = 0,
    @ColumnInfo var batteryType: BatteryType? = null,
    @ColumnInfo var testVersion: String? = null,
    @ColumnInfo var interrupted: Boolean = false,
    @ColumnInfo var count: Int = 0
) : Parcelable {

    /**
     * The arguments are positional, so their order must match Battery's constructor parameters.
     */
    fun toBattery() = Battery(
        _id, id, deviceId, batteryStartDate, batteryEndDate, isSuspectBattery, idPatient, idStudy,
        orgId, administeredBy, batteryType, testVersion, interrupted
    )

    companion object {
        // The count field is not passed and defaults to 0.
        fun fromBattery(battery: Battery) = RMBattery(
            battery._id, battery.id, battery.deviceId, battery.batteryStartDate, battery.batteryEndDate,
            battery.isSuspectBattery, battery.idPatient, battery.idStudy, battery.orgId,
            battery.administeredBy, battery.batteryType, battery.testVersion, battery.interrupted
        )
    }
}

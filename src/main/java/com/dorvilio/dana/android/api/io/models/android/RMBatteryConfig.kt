/*
 * Stores a battery config as a Room table row that can also be serialized and sent in a Parcel,
 * and converts it to and from BatteryConfig by copying all five fields. The factory builds the
 * primary key by passing the battery id, test type id and sequence number to Guid, and uses the
 * string form of its digest.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.convert.Guid
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Entity
@Parcelize
data class RMBatteryConfig(
    @ColumnInfo @PrimaryKey var batteryConfigId: String = "",
    @ColumnInfo var batteryTypeId: String = "",
    @ColumnInfo var testTypeId: String = "",
    @ColumnInfo var testSeqNum: Int = 0,
    @ColumnInfo var configId: String? = null,
) : Parcelable {
    fun toBatteryConfig(): BatteryConfig {
        return BatteryConfig(
            batteryConfigId = batteryConfigId,
            batteryTypeId = batteryTypeId,
            testTypeId = testTypeId,
            testSeqNum = testSeqNum,
            configId = configId
        )
    }

    companion object {
        /**
         * The arguments are positional, so their order must match the order in which the
         * constructor declares the fields.
         */
        fun fromBatteryConfig(batteryConfig: BatteryConfig): RMBatteryConfig {
            return RMBatteryConfig(
                batteryConfig.batteryConfigId,
                batteryConfig.batteryTypeId,
                batteryConfig.testTypeId,
                batteryConfig.testSeqNum,
                batteryConfig.configId
            )
        }

        /**
         * Creates a config whose id is derived from the battery id, test type id and sequence number.
         */
        @Keep
        fun getBatteryConfig(batteryGuid: String, testGuid: String, seqNum: Int): RMBatteryConfig {
            // The three parts are joined with no separator. Battery "ab", test "c", seq 1 and
            // battery "a", test "bc", seq 1 both give the bytes of "abc1", and so the same id.
            val batteryConfigId = Guid(
                "$batteryGuid$testGuid$seqNum".toByteArray()
            ).digest().toString()
            // configId keeps its null default here.
            val batteryConfig = RMBatteryConfig()
            batteryConfig.batteryConfigId = batteryConfigId
            batteryConfig.batteryTypeId = batteryGuid
            batteryConfig.testTypeId = testGuid
            batteryConfig.testSeqNum = seqNum
            return batteryConfig
        }
    }
}

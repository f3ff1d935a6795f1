/*
 * A BatteryConfig ties a test type to one sequence position within a battery type. The factory
 * sets all fields except configId, which stays null.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.io.convert.Guid

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class BatteryConfig(
    var batteryConfigId: String = "", // digest of batteryGuid + testGuid + testSeqNum
    var batteryTypeId: String = "",
    var testTypeId: String = "",
    var testSeqNum: Int = 0,
    var configId: String? = null, // optional
) : Parcelable {
    companion object {
        @Keep
        fun getBatteryConfig(batteryGuid: String, testGuid: String, testSeqNum: Int): BatteryConfig {
            val bc = BatteryConfig()
            // The two GUIDs and the decimal seqNum are joined with no separator, e.g. "B", "T", 2
            // gives "BT2". Equal inputs always yield the same id.
            bc.batteryConfigId = Guid("${batteryGuid}${testGuid}${testSeqNum}".toByteArray()).digest().toString()
            bc.batteryTypeId = batteryGuid
            bc.testSeqNum = testSeqNum
            bc.testTypeId = testGuid
            return bc
        }
    }
}

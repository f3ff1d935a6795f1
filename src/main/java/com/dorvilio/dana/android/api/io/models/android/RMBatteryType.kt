/*
 * RMBatteryType is a battery-type record that Room stores as a table row, kotlinx.serialization
 * reads and writes, and Android passes as a Parcelable. It converts field by field to and from
 * BatteryType, and tells list adapters which view type to use.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Entity
@Parcelize
data class RMBatteryType(
    @Required @PrimaryKey @ColumnInfo var id: String = "",
    @Required @ColumnInfo val verDana: String = "",
    @Required @ColumnInfo var batteryName: String = "",
    @Required @ColumnInfo val isBattery: Int = 0,
    @Required @ColumnInfo val danaBattery: Dana? = null,
    @Required val isCareGiver: Int = 0,
    @ColumnInfo var batteryOrder: Int = 1000,
    @ColumnInfo var hideOnAssessmentList: Int = 0,
    @ColumnInfo var archived: Int = 0,
) : Parcelable, ViewType {

    /**
     * Every instance reports AdapterConstants.BATTERY, so an adapter renders all battery types
     * with one layout.
     */
    override fun getViewType(): Int = AdapterConstants.BATTERY

    /**
     * Copies all nine fields, so the result matches this entity exactly.
     */
    fun toBatteryType() : BatteryType {
        return BatteryType(
            id = id,
            verDana = verDana,
            batteryName = batteryName,
            isBattery = isBattery,
            danaBattery = danaBattery,
            isCareGiver = isCareGiver,
            batteryOrder = batteryOrder,
            hideOnAssessmentList = hideOnAssessmentList,
            archived = archived
        )
    }

    companion object {
        /**
         * A null input returns null, so callers can pass an optional BatteryType without checking
         * it first.
         */
        fun fromBatteryType(batteryType: BatteryType?): RMBatteryType? {
            if(batteryType == null)
                return null;

            return RMBatteryType(
                id = batteryType.id,
                verDana = batteryType.verDana,
                batteryName = batteryType.batteryName,
                isBattery = batteryType.isBattery,
                danaBattery = batteryType.danaBattery,
                isCareGiver = batteryType.isCareGiver,
                batteryOrder = batteryType.batteryOrder,
                hideOnAssessmentList = batteryType.hideOnAssessmentList,
                archived = batteryType.archived
            )
        }
    }
}

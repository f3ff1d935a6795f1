/*
 * Holds one battery record that can be decoded from JSON with kotlinx.serialization, passed
 * between Android components as a Parcelable, and shown in a list adapter through its view type.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class BatteryType(
    @Required var id: String = "",
    @Required val verDana: String = "",
    @Required var batteryName: String = "",
    @Required val isBattery: Int = 0,
    @Required val danaBattery: Dana? = null,
    @Required val isCareGiver: Int = 0,
    var batteryOrder: Int = 1000,
    var hideOnAssessmentList: Int = 0,
    var archived: Int = 0,
    ) : Parcelable, ViewType {
    /**
     * Every instance reports AdapterConstants.BATTERY, whatever its field values.
     */
    override fun getViewType(): Int = AdapterConstants.BATTERY

}

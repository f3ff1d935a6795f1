/*
 * Serializable battery type record that maps to the app's BatteryType; only batteryTypeId is
 * required, because every other field has a default.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BatteryTypeDTO(
    val batteryTypeId: String,
    var verDana: String ="",
    var batteryName: String = "",
    var isBattery :Int = 0,
    var danaBattery : Dana? = null,
    var isCareGiver: Int = 0
){
    /**
     * Arguments are positional, so their order must match BatteryType's constructor.
     */
    fun mapToBatteryType() =
        BatteryType(batteryTypeId,verDana,batteryName,isBattery,danaBattery,isCareGiver)
}

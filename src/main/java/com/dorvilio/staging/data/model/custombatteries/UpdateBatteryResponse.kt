/*
 * Decoded reply to a battery update; a missing success key reads as false.
 */
package com.dorvilio.staging.data.model.custombatteries

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBatteryResponse(
    val success:Boolean? = false,
    val msg:String? = null
)

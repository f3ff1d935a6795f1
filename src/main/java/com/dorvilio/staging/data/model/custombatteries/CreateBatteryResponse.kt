/*
 * Serializable result where every field is nullable and defaulted, so an absent JSON key reads as
 * false success or null.
 */
package com.dorvilio.staging.data.model.custombatteries

import kotlinx.serialization.Serializable

@Serializable
data class CreateBatteryResponse(
    val success: Boolean? = false,
    val batteryId: String? =null,
    val msg: String? = null
)

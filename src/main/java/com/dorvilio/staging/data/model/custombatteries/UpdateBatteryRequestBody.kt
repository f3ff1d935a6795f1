/*
 * Serializable request body that names one battery and sets both its hidden and archived flags.
 */
package com.dorvilio.staging.data.model.custombatteries

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBatteryRequestBody(
    val batteryId:String,
    val hiddenOnAssessmentList:Boolean,
    val archived:Boolean
)

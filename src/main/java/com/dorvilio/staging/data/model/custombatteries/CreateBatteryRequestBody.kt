/*
 * Serializable payload holding a battery name, a flag for hiding it from the assessment list, and
 * test IDs.
 */
package com.dorvilio.staging.data.model.custombatteries

import kotlinx.serialization.Serializable

@Serializable
data class CreateBatteryRequestBody(
    var batteryName: String,
    var hiddenOnAssessmentList: Boolean,
    var testIds: List<String>,
)

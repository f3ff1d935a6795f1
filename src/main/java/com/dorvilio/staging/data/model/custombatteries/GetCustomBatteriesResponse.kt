/*
 * Describes one custom battery as decoded from a kotlinx.serialization payload.
 */
package com.dorvilio.staging.data.model.custombatteries

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults: false for both flags, 1000 for sortOrder and null for the
 * rest.
 */
@Serializable
data class GetCustomBatteriesResponse(
    val batteryId: String? = null,
    val batteryName: String? = null,
    val hiddenOnAssessmentList:Boolean? = false,
    val owningOrganizationId: String? = null,
    val testIds: List<String>? = null,
    val archived:Boolean? = false,
    val sortOrder:Int? = 1000
)

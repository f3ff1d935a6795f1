/*
 * Holds an orgId with three Long update values for subjects, batteries and battery config,
 * serializable and kept through code shrinking.
 */
package com.dorvilio.staging.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class OrganizationUpdated constructor(
    private val id: Long = 0,
    var orgId: Int = 0,
    var subjectsUpdated: Long = 0,
    var batteriesUpdated:Long = 0,
    var batteryConfigUpdated:Long = 0
)

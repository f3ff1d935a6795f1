/*
 * Decodes assessment info from JSON; absent batteryType or tests keys decode to null.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AssessmentInfoDTO(
    val batteryType: BatteryTypeDTO? = null,
    val tests: List<TestAlternateDTO>? = null
)

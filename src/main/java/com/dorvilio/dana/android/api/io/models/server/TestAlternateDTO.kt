package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A test of a battery type as the server lists it.
 */
@Keep
@Serializable
data class TestAlternateDTO(
    val testTypeId: String = "",
    val testName: String? = null,
    val danaTest: String? = null
)

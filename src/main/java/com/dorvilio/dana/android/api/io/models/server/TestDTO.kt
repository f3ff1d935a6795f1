package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A test of a battery as the server sends it.
 */
@Keep
@Serializable
data class TestDTO(
    val id: Int = 0,
    val testNumber: Int = 0,
    val testTypeId: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val iteration: Int = 0
)

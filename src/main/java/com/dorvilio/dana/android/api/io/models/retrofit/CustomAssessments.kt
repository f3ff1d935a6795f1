/*
 * Holds a battery name and test list, both serializable and Parcelable.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Null defaults let either field be absent when decoding.
 */
@Parcelize
@Serializable
@Keep
data class CustomAssessments(
    val batteryName: String? = null,
    val tests: List<TestItem>? = null
) : Parcelable

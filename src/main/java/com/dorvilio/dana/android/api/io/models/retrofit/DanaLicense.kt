/*
 * Models one license as three optional integers, read from JSON by kotlinx.serialization and
 * passed between Android components as a Parcelable.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object that omits any of these keys still decodes.
 */
@Serializable
@Keep
@Parcelize
data class DanaLicense(
    val currentAmount: Int? = null,
    val overrideHardStop: Int? = null,
    val active: Int? = null
) : Parcelable

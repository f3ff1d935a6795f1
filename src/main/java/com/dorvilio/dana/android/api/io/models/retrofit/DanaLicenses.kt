/*
 * Groups up to four DanaLicense entries, one per named slot, for JSON decoding and Parcel
 * transfer.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each slot defaults to null, so a response listing only some licenses still decodes.
 */
@Serializable
@Keep
@Parcelize
data class DanaLicenses(
    val brainVital: DanaLicense? = null,
    val modular: DanaLicense? = null,
    val demo: DanaLicense? = null,
    val sdk: DanaLicense? = null
) : Parcelable

/*
 * Holds a role name for JSON transfer and Android parcels.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * _id skips serialization, so decoding always yields 0.
 */
@Serializable
@Parcelize
@Keep
data class Role(

    @Transient val _id : Int = 0,

    var rolename: String = ""
): Parcelable

/*
 * Pairs a numeric id with a token string, passable as a Parcel or through kotlinx.serialization.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Keep
@Serializable
data class Credential(
        val id: Long = 0,
        var token: String = ""
) : Parcelable

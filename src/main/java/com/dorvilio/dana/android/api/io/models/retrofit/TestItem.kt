/*
 * Models a JSON object with one optional string under the key "dana", which can also be passed as
 * an Android Parcelable.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@Keep
data class TestItem(
    @SerialName("dana")
    val dana: String? = null
): Parcelable

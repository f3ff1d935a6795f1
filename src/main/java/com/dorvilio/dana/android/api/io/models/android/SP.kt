/*
 * Holds one SP record that kotlinx.serialization maps to JSON keys and that Android passes between
 * components as a Parcelable.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName

@Keep
@kotlinx.serialization.Serializable
@kotlinx.parcelize.Parcelize
data class SP(
    @SerialName("idSp") var idSp: Int = 0,
    @Required @SerialName("isSame") val isSame: Int = 0,
    @Required @SerialName("isClockWise") val isClockWise: Int = 0,
    @Required @SerialName("stimulusGraph") val stimulusGraph: String? = null,
    @Required @SerialName("rotatedGraph") val rotatedGraph: String? = null,
    var idTrialCog: Int = 0,
) : Parcelable

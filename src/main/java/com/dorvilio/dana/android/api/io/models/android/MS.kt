package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for storing the trial's data.
 *
 * Represents the data that is specific to the MS.
 */
@Keep
@Serializable
@Parcelize
data class MS(
    @SerialName("idMS")
    var idMS: Int = 0,
    //Whereas 1 = true (is in set), 0 = false (is not in set)
    @Required
    @SerialName("isInSet")
    var isInSet: Int = 0,
    //Presented letter
    @Required
    @SerialName("letter")
    var letter: String? = null,
    @SerialName("idTrialCog")
    var idTrialCog: Int = 0
) : Parcelable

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
 * Represents the data that is specific to the GNG.
 */
@Keep
@Serializable
@Parcelize
data class GNG(
    @SerialName("idGNG")
    var idGNG: Int = 0,
    //Whereas 1 = true (is foe), 0 = false
    @Required
    @SerialName("isFoe")
    var isFoe: Int = 0,
    //Whereas 1 = true, 0 = false
    @Required
    @SerialName("window")
    var window: Int = 0,
    @SerialName("idTrialCog")
    var idTrialCog: Int = 0
) : Parcelable

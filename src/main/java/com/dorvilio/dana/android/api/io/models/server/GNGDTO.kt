/*
 * Decodes one server JSON record with kotlinx.serialization and copies it field by field into the
 * app's GNG model.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.GNG
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GNGDTO(
    @SerialName("id") val idGNG: Int,
    val isFoe: Int,
    @SerialName("foeWindow") val window: Int,
    @SerialName("trialCogId") val idTrialCog: Int,
) {
    fun mapToGNG(): GNG {
        return GNG(
            idGNG = idGNG,
            isFoe = isFoe,
            window = window,
            idTrialCog = idTrialCog,
        )
    }
}

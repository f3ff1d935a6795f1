/*
 * Decodes one server JSON record with kotlinx.serialization and converts it into the app's MS
 * model.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.MS
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MSDTO(
    @SerialName("id") val idMS: Int,
    val isInSet: Int,
    val letter: String,
    @SerialName("trialCogId") val idTrialCog: Int,
) {
    /**
     * Copies all four values unchanged, so isInSet stays an Int and letter a String, with no
     * checks.
     */
    fun mapToMS(): MS {
        return MS(
            idMS = idMS,
            isInSet = isInSet,
            letter = letter,
            idTrialCog = idTrialCog,
        )
    }
}

/*
 * Holds an SP record decoded by kotlinx.serialization, reading JSON keys id and trialCogId into
 * idSp and idTrialCog, and copies every field one to one into the app's SP model through mapToSP.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.SP
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SPDTO(
    @SerialName("id")
    val idSp: Int,
    val isSame: Int,
    val isClockWise: Int,
    val stimulusGraph: String,
    val rotatedGraph: String,
    @SerialName("trialCogId")
    val idTrialCog: Int,
) {
    /**
     * isSame and isClockWise stay Int as in the payload, and both graph strings pass through
     * unchanged, so SP gets the values the server sent.
     */
    fun mapToSP() : SP{
        return SP(
            idSp = this.idSp,
            isSame = this.isSame,
            isClockWise = this.isClockWise,
            stimulusGraph = this.stimulusGraph,
            rotatedGraph = this.rotatedGraph,
            idTrialCog = this.idTrialCog
        )
    }
}

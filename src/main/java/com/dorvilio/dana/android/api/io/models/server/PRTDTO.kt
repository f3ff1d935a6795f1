/*
 * Decodes a PRT record from server JSON and copies it unchanged into the app's PRT model.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.PRT
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to 0, so absent keys decode as 0.
 */
@Serializable
@Keep
data class PRTDTO (
    @SerialName("id") val idPRT: Int = 0,
    val stimulus: Int = 0,
    @SerialName("trialCogId") val idTrialCog: Int = 0
) {
    fun mapToPRT() = PRT(
        idPRT = this.idPRT,
        stimulus = this.stimulus,
        idTrialCog = this.idTrialCog
    )
}

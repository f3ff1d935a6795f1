/*
 * Carries one MTS record in its server JSON form and turns it into the app's MTS model. Kotlinx
 * serialization fills the fields from the payload, after which mapToMTS copies them over.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.MTS
import com.dorvilio.dana.android.api.shared.extensions.getLongServerTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys "id" and "trialCogId" fill idMtS and idTrialCog; only secondDrawTime may be absent from the
 * payload, as it alone has a default.
 */
@Serializable
@Keep
data class MTSDTO (
    @SerialName("id") val idMtS: Int,
    val symbolPosition: Int,
    val selectedPosition: Int,
    val foilsMaxChange: Int,
    val numberOfFoils: Int,
    val stimulusAbsenceTime: Int,
    val isMalType: Int,
    @SerialName("trialCogId") val idTrialCog: Int,
    val secondDrawTime: String? = null
) {
    fun mapToMTS() = MTS (
        idMtS = this.idMtS,
        symbolPosition = this.symbolPosition,
        selectedPosition = this.selectedPosition,
        foilsMaxChange = this.foilsMaxChange,
        numberOfFoils = this.numberOfFoils,
        stimulusAbsenceTime = this.stimulusAbsenceTime,
        isMalType = this.isMalType,
        idTrialCog = this.idTrialCog,
        // Missing server time maps to 0
        secondDrawTime = secondDrawTime?.let { getLongServerTime(it) } ?: 0
    )
}

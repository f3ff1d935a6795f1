/*
 * Serializable CS record that maps to the app's CS model; every field is required.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.CS
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CSDTO(
    @SerialName("id")
    val idCS: Int,
    val isRecall: Int,
    val symbol: Int,
    val number: Int,
    val isMatch: Int,
    @SerialName("trialCogId")
    val idTrialCog: Int
) {
    /**
     * Arguments are positional Ints, so a mismatched order would swap values without a compile
     * error.
     */
    fun mapToCS() = CS(idCS,isRecall,symbol,number,isMatch,idTrialCog)
}

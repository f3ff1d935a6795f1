/*
 * Decodes one trial record from server JSON with kotlinx.serialization and converts it into the
 * app's TrialCog model, passing each present nested DTO through its own mapper.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.shared.extensions.getLongServerTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "id" and "testId" fill idTrialCog and idTest. A missing testId becomes 0, and missing
 * time strings or nested blocks become null.
 */
@Keep
@Serializable
data class TrialCogDTO(
    @SerialName("id") val idTrialCog: Int,
    val trialNumber: Int,
    val responseTime: Int,
    val iti: Int,
    val response: String,
    val stimulusDrawTime: String? = null,
    val touchTime: String? = null,
    @SerialName("testId") val idTest: Int = 0,
    val gng: GNGDTO? = null,
    val prt: PRTDTO? = null,
    val cs: CSDTO? = null,
    val ms: MSDTO? = null,
    val mts: MTSDTO? = null,
    val sp: SPDTO? = null
) {
    /**
     * Time strings are converted by getLongServerTime, and a null time becomes 0L. Arguments are
     * positional, so their order must match TrialCog's constructor.
     */
    fun mapToTrialCog() = TrialCog(
        idTrialCog,
        trialNumber,
        responseTime,
        iti,
        response,
        idTest,
        stimulusDrawTime?.let { getLongServerTime(it) } ?: 0L,
        touchTime?.let { getLongServerTime(it) } ?: 0L,
        gng?.mapToGNG(),
        prt?.mapToPRT(),
        cs?.mapToCS(),
        ms?.mapToMS(),
        mts?.mapToMTS(),
        sp?.mapToSP()
    )
}

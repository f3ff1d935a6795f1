/*
 * Holds one trial's record (number, timings, response string, test id and optional nested objects
 * of several types), serializable with kotlinx.serialization and parcelable on Android;
 * numericResponse maps the response string to its Result.ResponseType numeric code.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Result
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class TrialCog constructor(
    var idTrialCog: Int = 0,
    @Required
    var trialNumber: Int = 0,
    @Required
    var responseTime: Int = 0,
    @Required
    var iti: Int = 0,
    @Required
    var response: String? = null,
    @SerialName("idTest")
    var idtest: Int = 0,
    var stimulusDrawTime: Long = 0,
    var touchTime: Long = 0,
    var gng: GNG? = null,
    var prt: PRT? = null,
    var cs: CS? = null,
    var ms: MS? = null,
    var mts: MTS? = null,
    var sp: SP? = null,
    var tc: TIME? = null
) : Parcelable {

    /**
     * Yields -1 when response is null or matches no Result.ResponseType constant name.
     */
    val numericResponse
        get() = Result.ResponseType.named(response)?.numeric ?: -1
}

/*
 * Models three integers as a serializable, parcelable record; stimulus must be present when
 * decoding, while the other two default to zero.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class PRT(
    var idPRT: Int = 0,
    @Required var stimulus: Int = 0,
    var idTrialCog: Int = 0
) : Parcelable

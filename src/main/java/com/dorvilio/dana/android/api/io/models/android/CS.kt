/*
 * Carries one record of integer fields between Android components as a Parcel, and to or from text
 * through kotlinx.serialization.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless isRecall, symbol, number and isMatch are present; a missing idCS or
 * idTrialCog becomes 0.
 */
@Parcelize
@Keep
@Serializable
data class CS(
        var idCS: Int = 0,
        @Required var isRecall: Int = 0,
        @Required var symbol: Int = 0,
        @Required var number: Int = 0,
        @Required var isMatch: Int = 0,
        var idTrialCog: Int = 0
) : Parcelable

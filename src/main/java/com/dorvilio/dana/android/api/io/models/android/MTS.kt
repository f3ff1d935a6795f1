/*
 * Holds one MTS record as a mutable value that can be passed between Android components as a
 * Parcelable and encoded or decoded with kotlinx.serialization.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Keep
data class MTS(
    var idMtS: Int = 0,
    @Required
    var symbolPosition: Int = 0,
    @Required
    var selectedPosition: Int = 0,
    // 初フラ数
    @Required
    var foilsMaxChange: Int = 0,
    @Required
    var numberOfFoils: Int = 0,
    // 静止時間
    @Required
    var stimulusAbsenceTime: Int = 0,
    // 線画タイプ: 0, コンクリートタイプ: 1
    @Required
    var isMalType: Int = 0,
    var idTrialCog: Int = 0,
    var secondDrawTime: Long = 0
) : Parcelable

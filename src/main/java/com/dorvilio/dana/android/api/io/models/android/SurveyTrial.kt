package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A stored survey answer with the texts of its question and answer, for exports
 * (TrialPsych.mapToSurveyTrial).
 */
@Keep
@Parcelize
data class SurveyTrial(
    var id: Int = 0,
    var trialNumber: Int = 0,
    var responseTime: Int = 0,
    var time: String? = null,
    var idTest: Int = 0,
    var duration: String? = null,
    var fillIn: String? = null,
    var stimulusKey: String? = null,
    var userResponse: String? = null,
    var inputType: Int = 0,
    var response: String? = null,
    var score: Double = 0.0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var answerIndex: Int = 0,
    var viewId: String = "",
    var promptId: String = ""
) : Parcelable

/*
 * Holds the settings sent when creating a custom test. Most numeric settings come as a value field
 * paired with a default field, and the two inter-trial-interval fields are strings rather than
 * integers.
 */
package com.dorvilio.staging.data.model.customtests

import kotlinx.serialization.Serializable

/**
 * With the library's default Json settings, hiddenOnAssessmentList is left out of the encoded body
 * while it still equals true.
 */
@Serializable
data class CreateTestRequestBody (
    val testName: String,
    val danaTest: String,
    val hiddenOnAssessmentList: Boolean = true,
    val numTrials: Int,
    val numTrialsDefault: Int,
    val maxStimValue: Int,
    val maxStimDefault: Int,
    val numPractice: Int,
    val numPracticeDefault: Int,
    val itiVal: String,
    val itiDefault: String,
    val gngPercentValue: Int,
    val gngPercentDefault: Int,
    val maxStimulusLearningTimeValue: Int,
    val maxStimulusLearningTimeDefault: Int,
    val numberOfLearningTrialsValue: Int,
    val numberOfLearningTrialsDefault: Int
)

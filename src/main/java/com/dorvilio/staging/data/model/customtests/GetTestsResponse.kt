/*
 * Holds one test's settings as decoded by kotlinx.serialization, pairing most configured values
 * with a matching default, plus ownership, visibility, archive and sort fields.
 */
package com.dorvilio.staging.data.model.customtests

import kotlinx.serialization.Serializable

/**
 * A key missing from the input takes the default written here, so counts read 0 and sortOrder
 * 1000, but a key sent as null stays null, so readers still need null checks.
 */
@Serializable
data class GetTestsResponse(
    val testId: String? = null,
    val testName: String? = null,
    val danaTest: String? = null,
    val numTrials: Int? = 0,
    val numTrialsDefault: Int? = 0,
    val maxStimValue: Int? = 0,
    val maxStimDefault: Int? = 0,
    val numPractice: Int? = 0,
    val numPracticeDefault: Int? = 0,
    val gngPercentValue: Int? = 0,
    val gngPercentDefault: Int? = 0,
    val maxStimulusLearningTimeValue: Int? = 0,
    val maxStimulusLearningTimeDefault: Int? = 0,
    val numberOfLearningTrialsValue: Int? = 0,
    val numberOfLearningTrialsDefault: Int? = 0,
    val itiVal: String? = null,
    val itiDefault: String? = null,
    val owningOrganizationId: String? = null,
    val hiddenOnAssessmentList: Boolean? = false,
    val archived: Boolean? = false,
    val sortOrder: Int? = 1000,
)

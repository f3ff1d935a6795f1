/*
 * Serializable body for updating a test's visibility and archived state.
 */
package com.dorvilio.staging.data.model.customtests

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTestRequestBody(
    val testId: String,
    val hiddenOnAssessmentList:Boolean,
    val archived:Boolean

)

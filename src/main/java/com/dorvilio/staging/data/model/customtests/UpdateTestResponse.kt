/*
 * Serializable update reply; an absent success field reads as false.
 */
package com.dorvilio.staging.data.model.customtests

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTestResponse(
    val success:Boolean? = false,
    val msg:String? = null

)

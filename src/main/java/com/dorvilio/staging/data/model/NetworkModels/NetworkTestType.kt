/*
 * Describes the test type nested in NetworkTest; each field defaults to null, and isPsych and
 * isCustom hold Int values, not Booleans.
 */
package com.dorvilio.staging.data.model.NetworkModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NetworkTestType(
    val testName: String?=null,
    val isPsych: Int?=null,
    val isCustom: Int?=null,
    val danaTest: String?=null,
    val testTypeId: String?=null
): Parcelable

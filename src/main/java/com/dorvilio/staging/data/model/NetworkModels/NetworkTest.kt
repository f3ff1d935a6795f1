/*
 * Holds one test record, with its type and previous-test info nested inside; every field defaults
 * to null, so missing JSON keys decode as null.
 */
package com.dorvilio.staging.data.model.NetworkModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NetworkTest(
    val previous: NetworkPreviousTestInfo? = null,
    val testType: NetworkTestType? = null,
    val iteration: Int? = null,
    val testEndDate: String? = null,
    val testNumber: Int? = null
) : Parcelable

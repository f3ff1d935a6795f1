/*
 * Pairs a color int with a test name, made Parcelable by @Parcelize.
 */
package com.dorvilio.staging.graph.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LegendItem(
    var color: Int,
    var testName: String
) : Parcelable

/*
 * Parcelable pair of a numbered question and its answer, where either text may be null.
 */
package com.dorvilio.staging.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuestionWithAnswer(
    val question: String?,
    val questionNumber: Int,
    val answer: String?
) : Parcelable

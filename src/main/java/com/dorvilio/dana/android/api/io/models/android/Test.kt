/*
 * Bundles one test record (its type, summary, cognitive and psychological trial lists and optional
 * settings) into a type that kotlinx.serialization can encode and decode and that Android can pass
 * in a Parcel.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Test(
    @Required @SerialName("testType") var testType: TestType?=null,
    @Required @SerialName("test") var test: Test_?=null,
    @Required @SerialName("summaryCog") var summaryCog: SummaryCog?=null,
    @Required @SerialName("trialsCog") var trialsCog: MutableList<TrialCog> = mutableListOf(),
    @Required @SerialName("trialsPsych") var trialsPsych: MutableList<TrialPsych> = mutableListOf(),
    @SerialName("configuration") var configuration: Configuration?=null,
    @SerialName("batteryConfig") var batteryConfig: BatteryConfig?=null,
    @SerialName("questions") var questions: List<Question>?=null
) : Parcelable

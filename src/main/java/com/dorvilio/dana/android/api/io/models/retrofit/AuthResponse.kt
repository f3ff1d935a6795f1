/*
 * Models an authentication reply as a data class that kotlinx.serialization decodes and encodes,
 * and that Parcelize lets travel in Android bundles and intents; @Keep stops code shrinking from
 * removing it.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property reads the JSON key of the same name, except customAssessments, which reads
 * installCustomAssessments. isPhq9Enabled has no default, so decoding throws when that key is
 * absent, while any other missing key leaves its property null.
 */
@Serializable
@Keep
@Parcelize
data class AuthResponse (
        val success: Boolean? = null,
        val token: String? = null,
        val roleId: Int? = null,
        val userId: Int? = null,
        val username: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val subjectId: String? = null,
        val dob: String? = null,
        val orgId: String? = null,
        val orgName: String? = null,
        val allowSubjectLogin: Int? = null,
        val disallowSubjectViewResult: Int? = null,
        val resellerId: Int? = null,
        val bv_license: Int? = null,
        val mod_license: Int? = null,
        val demo_license: Int? = null,
        val bvOverride: Int? = null,
        val modOverride: Int? = null,
        val demoOverride: Int? = null,
        val eulaAccepted: Int? = null,
        @SerialName("installCustomAssessments")
        val customAssessments: List<CustomAssessments>? = null,
        val hideAssessments: String? = null,
        val restrictEdits: String? = null,
        val hideIndividualTest: Boolean? = null,
        val allowDataSync: Int? = null,
        val isPhq9Enabled: Boolean,
        val licenses: DanaLicenses? = null,
        val server_public_key_pem: String? = null,
): Parcelable

package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The signed-in user's organization and its settings, as stored in RMOrganization.
 */
@Serializable
@Keep
@Parcelize
data class Organization(
    var id: Int = 0,
    var orgName: String? = null,
    var disallowSubjectViewResult: String? = null,
    var hideAssessments: String? = null,
    var restrictEdits: String? = null,
    var hideIndividualTest: Boolean? = null,
    var isPhq9Enabled: Boolean? = null,
    var resellerId: String? = null
) : Parcelable

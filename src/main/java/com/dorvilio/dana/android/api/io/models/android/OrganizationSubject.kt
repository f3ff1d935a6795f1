/*
 * Models a subject ID paired with an organization ID as a mutable record that can be serialized
 * and parcelled, and filled in place from a Result.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Result
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
const val ORG_ID_FIELD_NAME = "orgId"
@Keep
const val SUBJECT_ID_FIELD_NAME = "subjectId"

@Keep
@Serializable
@Parcelize
data class OrganizationSubject(
    @Required var subjectId: String = "",
    @Required var orgId: Int = 0
) : Parcelable {

    /**
     * Left out of serialization; Parcelize also skips it, since only constructor properties are
     * parcelled.
     */
    @Transient
    internal var id: Int = 0

    /**
     * Overwrites both fields on this instance and returns it, so the call can be chained.
     */
    fun loadFromResult(result: Result): OrganizationSubject {
        subjectId = result.subjectGuid
        orgId = result.orgId
        return this
    }
}

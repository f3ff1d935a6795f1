/*
 * Links a subject to an organization, stored as a Room row keyed by subjectId, sent via kotlinx
 * serialization and passed in a Parcel.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Result
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Entity
@Serializable
@Parcelize
data class RMOrganizationSubject(
    @ColumnInfo
    @PrimaryKey
    @Required
    var subjectId: String = "",
    @ColumnInfo
    @Required
    var orgId: Int = 0
) : Parcelable {
    /**
     * kotlinx serialization skips this field, and Parcelize carries only constructor properties,
     * so a parcel copy leaves it at 0.
     */
    @Transient
    internal var id: Int = 0

    /**
     * Overwrites both fields in place and returns the same instance, so a default object can be
     * filled in one call.
     */
    fun loadFromResult(result: Result): RMOrganizationSubject {
        subjectId = result.subjectGuid
        orgId = result.orgId
        return this
    }

    companion object {
        /**
         * Each constant must match its property name.
         */
        @Keep
        internal const val SUBJECT_ID_FIELD_NAME = "subjectId"
        @Keep
        internal const val ORG_ID_FIELD_NAME = "orgId"
    }
}

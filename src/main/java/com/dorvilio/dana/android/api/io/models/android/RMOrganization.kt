/*
 * Stores an organization's settings as a Room table row that can also be serialized and parceled,
 * and converts between that row and Organization. An AuthResponse becomes an Organization through
 * loadFromResponse, fromOrganization turns it into a row, and toOrganization turns it back. Fields
 * marked @Transient are left out of kotlinx serialization and take their null defaults when
 * decoded, yet still map to Room columns.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse
import com.dorvilio.dana.android.api.shared.extensions.orZero
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Entity
@Serializable
@Parcelize
data class RMOrganization(
    @ColumnInfo
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo
    var orgName: String? = null,
    @Transient
    @ColumnInfo
    var disallowSubjectViewResult: String? = null,
    @Transient
    @ColumnInfo
    var hideAssessments: String? = null,
    @Transient
    @ColumnInfo
    var restrictEdits: String? = null,
    @Transient
    @ColumnInfo
    var hideIndividualTest: Boolean? = null,
    @Transient
    @ColumnInfo
    var isPhq9Enabled: Boolean? = null,
    @ColumnInfo
    var resellerId: String? = null
) : Parcelable {
    companion object {
        fun fromOrganization(organization: Organization): RMOrganization {
            with(organization) {
                // Arguments are passed by position, so their order must follow Organization's
                // constructor; swapping two String? fields would compile and silently exchange
                // their values.
                return RMOrganization(
                    id,
                    orgName,
                    disallowSubjectViewResult,
                    hideAssessments,
                    restrictEdits,
                    hideIndividualTest,
                    isPhq9Enabled,
                    resellerId
                )
            }
        }

        /**
         * Returns an Organization rather than a row, so pass it to fromOrganization to store it;
         * orZero supplies the id when orgId is null.
         */
        @Keep
        fun loadFromResponse(authResponse: AuthResponse): Organization = Organization(
            authResponse.orgId?.toInt().orZero(),
            authResponse.orgName,
            authResponse.disallowSubjectViewResult?.toString(),
            authResponse.hideAssessments,
            authResponse.restrictEdits,
            authResponse.hideIndividualTest,
            authResponse.isPhq9Enabled,
            authResponse.resellerId?.toString()
        )
    }

    fun toOrganization(): Organization {
        // Passes values by position in the same order as fromOrganization, so a round trip keeps
        // every field.
        return Organization(
            id,
            orgName,
            disallowSubjectViewResult,
            hideAssessments,
            restrictEdits,
            hideIndividualTest,
            isPhq9Enabled,
            resellerId
        )
    }

    // Maps the comma-separated assessment codes to Dana types; unknown codes are skipped.
    val hiddenAssessmentsList: List<Dana>?
        get() = hideAssessments
            ?.split(",")
            ?.mapNotNull {
                // Codes must match exactly: "BV,STD,XX" gives [BRAIN_VITAL, IN_CLINIC_PHQ9], but "
                // STD" with a leading space is dropped; a null hideAssessments gives null.
                when (it) {
                    "BV" -> Dana.BRAIN_VITAL
                    "BVA" -> Dana.BRAIN_VITAL_GAD
                    "BVD" -> Dana.BRAIN_VITAL_PHQ9
                    "BVI" -> Dana.BRAIN_VITAL_ISI
                    "BVP" -> Dana.BRAIN_VITAL_PEG
                    "STD" -> Dana.IN_CLINIC_PHQ9
                    "BVD8" -> Dana.BRAIN_VITAL_PHQ8
                    "STD8" -> Dana.IN_CLINIC
                    "BVADHD" -> Dana.BRAIN_VITAL_ASRS
                    else -> null
                }
            }
}

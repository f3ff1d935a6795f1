/*
 * Checks subject type codes and copies fields from a SubjectCreate into a Subject. The caregiver
 * flag and organization membership decide which name, last name and birth date are copied.
 */
package com.dorvilio.staging.extension

import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import com.dorvilio.staging.delegates.codes
import com.dorvilio.staging.login.SubjectCreate
import com.dorvilio.staging.utils.BuildConfigUtils
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

fun String?.isAllowedSubjectType() =
        this in codes ||
                this == 4.toString()

fun Subject.populateSubject(subjectInfo: SubjectCreate) = this.apply {

    // A missing organization id is checked as 0.
    val isSequsterOrganization = this.belongsToSeqsterOrganization(subjectInfo.organizationId
            ?: 0, BuildConfigUtils.seqsterOrganizationId())

    // Uses the username instead of the first name when isCareGiver is anything other than 0
    // (including null) or the subject belongs to that organization. Caregivers get an empty birth
    // date.
    var firstName = if (subjectInfo.isCareGiver == 0 && !isSequsterOrganization) subjectInfo.user?.firstName else subjectInfo.user?.username
    var lastName = subjectInfo.user?.lastName
    var subjectDob = if (subjectInfo.isCareGiver == 1) "" else DANABaseCalendar.convertServerTime(subjectInfo.user?.dob)

    // Throws if the user is null, before any other field is set.
    this.userId = subjectInfo.user!!.id


    try {
        val sourceFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val destFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
        destFormat.format(sourceFormat.parse(subjectDob))

    } catch (e: Exception) {
        Timber.e(e)
    }

    // Name, caregiver flag, birth date and guid are copied only when a non-empty name was found.
    // The last name requires a non-caregiver outside the organization.
    if (firstName != null && firstName.isNotEmpty()) {
        this.firstName = firstName
        this.isCareGiver = subjectInfo.isCareGiver ?: 0
        if (lastName != null
                && lastName.isNotEmpty()
                && subjectInfo.isCareGiver != 1
                && !isSequsterOrganization) {
            this.lastName = lastName
            this.dob = subjectDob
        } else {
            if (subjectInfo.isCareGiver != 1) {
                this.dob = subjectDob
            }
        }

        this.guid = subjectInfo.guid!!

    }

    // A non-numeric careGiverId throws NumberFormatException from toInt.
    subjectInfo.careGiverId?.let { careGiver ->
        if (careGiver.isNotEmpty()) this.careGiverUserId = careGiver.toInt()
    }
}

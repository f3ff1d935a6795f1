/*
 * Holds a subject record as decoded from server JSON and turns it into the app's Subject model,
 * replacing each missing value with an empty string or zero.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.shared.extensions.getSubjectDobFromServer
import kotlinx.serialization.Serializable

/**
 * Property names serve as the JSON keys, so renaming one changes the expected payload; only dob
 * has a default.
 */
@Keep
@Serializable
data class SubjectDTO(
    val subjectId: String,
    val firstName: String?,
    val lastName: String?,
    val isSuspectSubject: Int?,
    val dob: String? = null,
    val isCareGiver: Int?,
    val careGiverUserId: Int?,
    val userId: Int?,
    val createdBy: Int?
) {
    fun mapToSubject(): Subject {
        // subjectId becomes guid unchanged; a null dob yields "", as does a null result from the
        // date helper.
        return Subject(
            guid = this.subjectId,
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            dob = dob?.let { getSubjectDobFromServer(it) } ?: "",
            isCareGiver = isCareGiver ?: 0,
            careGiverUserId = careGiverUserId ?: 0,
            userId = userId ?: 0,
            createdBy = createdBy ?: 0
        )
    }
}

/*
 * Holds the fields for creating a subject, each of which may be null.
 */
package com.dorvilio.staging.login

import com.dorvilio.dana.android.api.io.models.android.User

data class SubjectCreate(
    val user: User?,
    val organizationId: Int?,
    val careGiverId: String?,
    val isCareGiver: Int?,
    val guid: String?
)

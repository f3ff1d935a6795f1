/*
 * Defines the scope of an export as one of three closed cases: everything, one subject, or one
 * battery.
 */
package com.dorvilio.staging.models

import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject

sealed class ExportType {
    object Global : ExportType()
    data class SubjectExport(
        val subject: Subject,
        val subjectName: String? = null
    ) : ExportType()
    /**
     * Both data cases carry an optional display name that defaults to null when not supplied.
     */
    data class SingleAssessment(
        val battery: Battery,
        val subjectName: String? = null
    ) : ExportType()
}

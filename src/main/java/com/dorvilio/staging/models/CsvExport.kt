package com.dorvilio.staging.models

import android.os.Parcelable

/**
 * Parcelable, so an export can be passed in a Bundle.
 */
interface CsvExport : Parcelable {
    val header: Int
    val fileName: String
    val csvHeader: String
    val csvContent: String
    /** First and last name joined, as the export file names carry them. */
    val subjectName: String
    /** String resource of the row's response type, or -1 for none. */
    val responseType: Int
}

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
}

/*
 * Channel IDs for the PDF and CSV export notifications, which must stay distinct.
 */
package com.dorvilio.staging.utils

internal const val PDF_NOTIFICATION_ID: String = "4355"

internal const val CSV_NOTIFICATION_ID: String = "4386"

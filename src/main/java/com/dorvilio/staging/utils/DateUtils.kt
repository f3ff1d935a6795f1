/*
 * Date helpers that convert between server strings, epoch milliseconds and "dd MMM yyyy" display
 * text. Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 * Parse failures never throw to callers: the ISO parser falls back to 0, the server formatter
 * returns its input unchanged, and the display formatters return an empty string.
 */
package com.dorvilio.staging.utils

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {


    /**
     * Parses UTC-style stamps with a literal 'Z' in the UTC time zone; any failure yields
     * 0, the epoch.
     */
    fun parseIsoToMillis(text: String) = try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val parsedDate = format.parse(text)
        parsedDate?.time ?: 0
    } catch (exception: Exception) {
        exception.printStackTrace()
        0L
    }

    /**
     * Converts "MM/dd/yyyy" input to "dd MMM yyyy" with English month names. Unparseable input is
     * logged and returned as given.
     */
    fun formatServerDate(server: String): String {
        val sourceFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

        try {
            val parsed = sourceFormat.parse(server)
            if (parsed != null)
                return outputFormat.format(parsed)
            else
                return server
        } catch (e: ParseException) {
            Timber.e("Invalid date format...returning the server format")
        }
        return server
    }

    fun formatDate(date: Date): String {
        try {
            // Uses the device locale, so month abbreviations follow the user's language, unlike
            // the Locale.US formats above.
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            return dateFormat.format(date)
        } catch (exception: Exception) {
            return ""
        }
    }

    /**
     * Null or empty input gives "". Unparseable text parses to 0 and so renders the epoch day in
     * the device time zone instead of "".
     */
    fun formatIsoDate(date: String?) = try {
        if (date.isNullOrEmpty()) {
            ""
        } else {
            val millis = parseIsoToMillis(date)
            val startDate = Date(millis)
            formatDate(startDate)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        ""
    }


}

package com.dorvilio.dana.android.api.io.models.android

import androidx.annotation.Keep

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * A null battery yields an empty string. batteryEndDate is read as epoch milliseconds.
 */
@Keep
fun Battery?.formatBatteryEndDate(): String {
    return this?.let {
        val locale = Locale.getDefault()
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
        return df.format(Date(it.batteryEndDate))
    } ?: ""
}

@Keep
fun formatLocaleDate(date: Long): String {
    val locale = Locale.getDefault()
    val df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
    return df.format(Date(date))
}

@Keep
fun formatLocaleTime(date: Long): String {
    val locale = Locale.getDefault()
    val df = DateFormat.getTimeInstance(DateFormat.SHORT, locale)
    // Every non-ASCII character, such as a no-break space some locales put before AM/PM, becomes a
    // plain space, so the result is always ASCII.
    return df.format(Date(date)).replace("[^\\x00-\\x7F]".toRegex(), " ")
        .replace("\u00A0", " ")
}

@Keep
fun Battery?.getLastBatteryName(errorString: String): String {
    // A null battery, type or name, or an empty name, returns errorString.
    return if (this?.batteryType?.batteryName.isNullOrEmpty()) errorString
    else this?.batteryType?.batteryName ?: ""
}

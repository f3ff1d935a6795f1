/*
 * Top-level helpers, exported under the JVM class name RMBatteryKt, that turn battery data and
 * epoch-millisecond timestamps into display strings in the device's default locale.
 */
@file:JvmName("RMBatteryKt")

package com.dorvilio.dana.android.api.io.models.android

import androidx.annotation.Keep
import java.text.DateFormat
import java.util.Date
import java.util.Locale

@Keep
fun getLastBatteryName(battery: RMBattery?, errorString: String): String {
    // A null battery, a null batteryType and a null or empty name all return errorString.
    return if (battery?.batteryType?.batteryName.isNullOrEmpty()) {
        errorString
    } else {
        battery?.batteryType?.batteryName ?: ""
    }
}

@Keep
fun formatBatteryEndDate(battery: RMBattery?): String {
    return if (battery != null) {
        // batteryEndDate is read as milliseconds since the epoch, and the result pairs a medium
        // date with a short time.
        val date = Date(battery.batteryEndDate)
        val dateTimeInstance = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            Locale.getDefault()
        )
        return dateTimeInstance.format(date)
    } else ""
}

@Keep
fun formatLocaleDate(date: Long): String {
    val dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
    val date = Date(date)
    return dateInstance.format(date)
}

@Keep
fun formatLocaleTime(date: Long): String {
    val dateInstance = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    val date = Date(date)
    val time = dateInstance.format(date)
    // Every non-ASCII character becomes a space, so a no-break space that the locale puts before
    // an AM/PM marker comes out as a plain space.
    return time.replace("[^\\x00-\\x7F]".toRegex(), " ").replace("\u00A0", " ") // no-break space
}

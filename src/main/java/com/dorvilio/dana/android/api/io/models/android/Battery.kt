/*
 * The Battery model holds one administered battery and is serializable and parcelable. Extension
 * functions render its end date, or any epoch-millisecond Long, as text in the device's current
 * default locale. A helper falls back to a caller-supplied string when the battery type has no
 * name. Each formatter builds a new DateFormat on every call, so output follows locale changes at
 * once.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Dana
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * One administered battery, as stored in the RMBattery table (RMBattery.fromBattery); start and
 * end dates are epoch milliseconds.
 */
@Keep
@Serializable
@Parcelize
data class Battery(
    var _id: Int = 0,
    var id: String? = null,
    var deviceId: Long? = null,
    var batteryStartDate: Long = 0,
    var batteryEndDate: Long = 0,
    var isSuspectBattery: String? = null,
    var idPatient: String? = null,
    var idStudy: String? = null,
    var orgId: Int = 0,
    var administeredBy: Int = 0,
    var batteryType: BatteryType? = null,
    var testVersion: String? = null,
    var interrupted: Boolean = false
) : Parcelable {
    /** A battery of a custom battery type (one the user put together, Dana.USER). */
    val isCustomBattery: Boolean get() = batteryType?.danaBattery == Dana.USER
}

/**
 * A null receiver gives an empty string; otherwise batteryEndDate is formatted with a medium date
 * and a short time.
 */
@Keep
fun Battery?.formatBatteryEndDate(): String {
    return this?.let {
        val locale = Locale.getDefault()
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
        return df.format(Date(it.batteryEndDate))
    } ?: ""
}

/**
 * Only the date part, in medium style; any time of day in the value is dropped.
 */
@Keep
fun Long.formatLocaleDate(): String {
    val locale = Locale.getDefault()
    val df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
    return df.format(Date(this))
}

@Keep
fun Long.formatLocaleTime(): String {
    val locale = Locale.getDefault()
    val df = DateFormat.getTimeInstance(DateFormat.SHORT, locale)
    // Every character outside 0x00–0x7F becomes a plain space, including the no-break spaces some
    // locales put before an AM/PM marker.
    return df.format(Date(this)).replace("[^\\x00-\\x7F]".toRegex(), " ")
        .replace("\u00A0", " ")
}

/**
 * A null receiver, a null batteryType, or a null or empty name all return errorString.
 */
@Keep
fun Battery?.getLastBatteryName(errorString: String): String {
    return if (this?.batteryType?.batteryName.isNullOrEmpty()) errorString
    else this?.batteryType?.batteryName ?: ""
}

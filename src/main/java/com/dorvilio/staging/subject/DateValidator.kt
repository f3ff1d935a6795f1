/*
 * A date-picker constraint that accepts only dates earlier than the current moment shifted by the
 * default time zone's raw offset. It holds no state that matters: every instance equals any other
 * DateValidator, the hash is constant, nothing is written to the parcel, and CREATOR simply builds
 * a new instance.
 */
package com.dorvilio.staging.subject

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone

class DateValidator : CalendarConstraints.DateValidator {
    override fun equals(obj: Any?): Boolean {
        return obj is CalendarConstraints.DateValidator
    }

    private val calendar = Calendar.getInstance(TimeZone.getDefault())

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOfNulls<Any>(0))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns if a date is valid (can be selected).
     *
     * @param date UTC date in milliseconds from epoch.
     */
    override fun isValid(date: Long): Boolean {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        this.calendar.timeInMillis = date
        // A fresh calendar gives the current time, and the raw offset (no daylight saving) moves
        // the cutoff. In a UTC+2 zone, a date one hour past now is still valid, and one three
        // hours past is not.
        if (date < calendar.time.time + calendar.timeZone.rawOffset) {
            return true
        }
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarConstraints.DateValidator?> =
            object : Parcelable.Creator<CalendarConstraints.DateValidator?> {
                override fun createFromParcel(source: Parcel): CalendarConstraints.DateValidator {
                    return DateValidator()
                }

                override fun newArray(size: Int): Array<CalendarConstraints.DateValidator?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

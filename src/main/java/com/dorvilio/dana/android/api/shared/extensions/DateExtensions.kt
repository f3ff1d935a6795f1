/*
 * Parses server timestamps that follow an ISO pattern ending in a literal 'Z'. One function
 * reformats the timestamp as a DANABaseCalendar date string, and the other turns it into epoch
 * milliseconds. Parse failures are printed rather than thrown.
 */
package com.dorvilio.dana.android.api.shared.extensions

import androidx.annotation.Keep
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Keep
fun getSubjectDobFromServer(serverTime: String?): String {
	var dob = ""
	try {
		val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
		// A null input returns the empty string without parsing, and a failed parse also leaves
		// the result empty.
		val d = f.parse(serverTime ?: return dob)
		dob = SimpleDateFormat(DANABaseCalendar.FORMAT_DATE, Locale.US).format(d)
	} catch (e: ParseException) {
		e.printStackTrace()
	}
	return dob
}

@Keep
fun getLongServerTime(serverTime: String): Long {
	var time = Date()
	try {
		val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
		time = f.parse(serverTime)
		// Shifts the parsed instant by the default zone's offset at that instant. On a failed
		// parse the unshifted current time is returned.
		time = Date(time.time + TimeZone.getDefault().getOffset(time.time))
	} catch (e: ParseException) {
		e.printStackTrace()
	}
	return time.getTime()
}

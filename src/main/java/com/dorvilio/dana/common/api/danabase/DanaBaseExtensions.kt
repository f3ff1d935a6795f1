package com.dorvilio.dana.common.api.danabase

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// True when more than two hours have passed since the timestamp shifted by two hours, or when it cannot be parsed
fun isTimestampExpired(utcTmzData: Boolean, time: String): Boolean {
    return try {
        val f1 = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.US
        )

        f1.timeZone = TimeZone.getTimeZone(if (utcTmzData) "UTC" else "EST")
        // The parsed instant is formatted and reparsed in the device's default zone, then shifted
        // two hours forward.
        val timstmpCurrServer = Date(f1.parse(time).time).let {d ->
            Date(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d)
            ).time  + TimeUnit.HOURS.toMillis(2L))
        }

        val posix = Date().time - timstmpCurrServer.time
        // Expired when the current time is more than two hours (7,200,000 ms) past the shifted
        // timestamp.
        posix > 7200000L

    } catch (e: ParseException) {
        e.printStackTrace()
        true
    }
}

/*
 * Converts SystemClock.uptimeMillis() readings to epoch millis through one offset fixed when the
 * singleton, created lazily under a class lock, is first built; later wall-clock changes are
 * ignored.
 */
package com.dorvilio.dana.android.api.io.utils

import android.os.SystemClock

class UnixTime private constructor() {

    private val startUnixMillis = System.currentTimeMillis()
    private val startTimeMillis = SystemClock.uptimeMillis()
    /**
     * Example: wall clock 1000000 at uptime 4000 gives offset 996000.
     */
    private val offsetMillis = startUnixMillis - startTimeMillis

    companion object {
        private var instance: UnixTime? = null

        fun getInstance(): UnixTime = synchronized(UnixTime::class.java) {
            if (instance == null) {
                instance = UnixTime()
            }
            instance as UnixTime
        }
    }

    // Converts `SystemClock.uptimeMillis()` time to the equivalent unix time.
    fun toUnixMillis(time: Long): Long =
        if (time != -1L) {
            offsetMillis + time
        } else {
            -1L
        }
}

/*
 * Contract for recording a handled Throwable and storing boolean session values.
 */
package com.dorvilio.dana.android.api.io.utils

import androidx.annotation.Keep

@Keep
interface CrashReporter {
    fun recordHandledException(exception: Throwable)
    fun setSessionData(key: String, value: Boolean)
}

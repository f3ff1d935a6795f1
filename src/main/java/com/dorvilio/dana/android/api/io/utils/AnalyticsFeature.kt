/*
 * Contract for recording a named event with string key-value parameters.
 */
package com.dorvilio.dana.android.api.io.utils

import androidx.annotation.Keep

@Keep
interface AnalyticsFeature {
    fun trackEvent(eventName: String, params: Map<String, String>)
}

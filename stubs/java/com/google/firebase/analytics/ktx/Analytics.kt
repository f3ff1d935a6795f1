/*
 * Stand-in for firebase-analytics-ktx's logEvent (com.google.firebase:firebase-analytics-ktx; no
 * registry here serves it): builds the event's parameters and logs it with the served
 * FirebaseAnalytics.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Only String values; the library also takes Long, Double and Bundle values.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

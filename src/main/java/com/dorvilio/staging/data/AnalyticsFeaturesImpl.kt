/*
 * Sends analytics events to Firebase Analytics, with the client injected lazily through Koin on
 * first use.
 */
package com.dorvilio.staging.data

import com.dorvilio.dana.android.api.io.utils.AnalyticsFeature
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AnalyticsFeaturesImpl: AnalyticsFeature, KoinComponent {

    private val analytics: FirebaseAnalytics by inject()

    /**
     * Log an event with its parameters to Firebase Analytics
     */
    override fun trackEvent(name: String, params: Map<String, String>) {
        analytics.logEvent(name) {
            // Each map entry becomes one string parameter; an empty map logs the event with no
            // parameters.
            for((key, value) in params) {
                param(key, value)
            }
        }
    }

}

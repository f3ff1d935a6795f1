/*
 * Forwards handled exceptions and session identity to Firebase Crashlytics, whose client Koin
 * injects on first use.
 */
package com.dorvilio.staging.data

import com.dorvilio.dana.android.api.io.utils.CrashReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CrashReporterImpl: CrashReporter, KoinComponent {

    private val crashlytics: FirebaseCrashlytics by inject()

    /**
     * Log to the applications Firebase Crashlytics
     */
    override fun recordHandledException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    /**
     * Sets the user id and an isSubject custom key, which later crash and exception reports carry.
     */
    override fun setSessionData(userId: String, isSubject: Boolean) {
        crashlytics.setUserId(userId)
        crashlytics.setCustomKey("isSubject", isSubject)
    }

}

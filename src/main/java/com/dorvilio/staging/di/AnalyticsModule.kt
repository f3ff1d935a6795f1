/*
 * Koin module of single instances for analytics and crash reporting. The Firebase objects are
 * registered under their own types, and the app's implementations are bound to the CrashReporter
 * and AnalyticsFeature interfaces that consumers ask for.
 */
package com.dorvilio.staging.di

import com.dorvilio.dana.android.api.io.utils.AnalyticsFeature
import com.dorvilio.dana.android.api.io.utils.CrashReporter
import com.dorvilio.staging.data.AnalyticsFeaturesImpl
import com.dorvilio.staging.data.CrashReporterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val analyticsModule = module {
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single { FirebaseCrashlytics.getInstance() }
    single<CrashReporter> { CrashReporterImpl() }
    single<AnalyticsFeature> { AnalyticsFeaturesImpl() }
}

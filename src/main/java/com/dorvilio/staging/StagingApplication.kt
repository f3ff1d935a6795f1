package com.dorvilio.staging

import android.os.StrictMode
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import com.dorvilio.dana.android.api.DanaApplication
import com.dorvilio.dana.android.api.io.utils.ScreeningCompleteReceiver
import com.dorvilio.staging.di.analyticsModule
import com.dorvilio.staging.di.localAndroidDatasourceModule
import com.dorvilio.staging.di.mainModule
import com.dorvilio.staging.di.networkModule
import com.dorvilio.staging.di.resourcesModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import utils.FlipperHelper

class StagingApplication : MultiDexApplication(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()

        // Permits network calls on the main thread for the whole app.
        val policy =
            StrictMode.ThreadPolicy.Builder().permitNetwork().build()

        StrictMode.setThreadPolicy(policy)

        // Set before Koin starts, since other code reads StagingApplication.instance, for example
        // the splash view model.
        instance = this
        // The SDK reads its stored data and licence state through this context; the app registers
        // without an invite code, with the licence server the setting names
        System.getProperty("dana.api.url")?.let { DanaApplication.setBaseUrl(it) }
        DanaApplication.registerApplication(this, "")

        // Must be set early, before any screening broadcast can arrive.
        ScreeningCompleteReceiver.basePackageExtension = "com.dorvilio.staging.full"

        val modules = listOf(
            mainModule,
            localAndroidDatasourceModule,
            resourcesModule,
            networkModule,
            analyticsModule
        )

        startKoin {
            // Logs errors only: Koin 2's timing of module loading (at INFO) does not link with this
            // Kotlin's kotlin.time
            androidLogger(Level.ERROR)
            androidContext(this@StagingApplication)
            modules(modules)
        }

        FlipperHelper.initialize(this)
    }

    // WorkManager initialises on demand with its defaults
    override fun getWorkManagerConfiguration() = Configuration.Builder().build()

    companion object {
        /**
         * Accessing this before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var instance: StagingApplication

        @JvmName("application")
        fun getInstance() = instance
    }

}

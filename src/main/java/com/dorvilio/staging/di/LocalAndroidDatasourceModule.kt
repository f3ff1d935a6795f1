/*
 * Koin module that builds the Room database once from the Android context and shares that one
 * instance with every consumer.
 */
package com.dorvilio.staging.di

import com.dorvilio.dana.android.api.io.room.ApiDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's one Room database, "DanaRoomDb.db".
 */
val localAndroidDatasourceModule = module {
    single { ApiDatabase.buildDatabase(androidContext()) }
}

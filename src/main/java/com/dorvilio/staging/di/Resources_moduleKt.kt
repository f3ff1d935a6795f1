/*
 * Koin module that provides the app's Android Resources as a single, taken from the context
 * registered with androidContext.
 */
package com.dorvilio.staging.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

@JvmField
val resourcesModule = module {
    single { androidContext().resources }
}

private val fileProviderModule = module {
    single { MyProviderFiler() }
}

fun getResourcesModule(): Module {
    return resourcesModule
}

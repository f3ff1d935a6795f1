/*
 * Backs Kotlin delegated properties with SharedPreferences. The runtime type of default picks the
 * typed getter used when reading, so a delegate created as Preference("key", 0) reads an Int.
 * Nothing is cached: each read goes to the preferences, and each write goes through apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.dorvilio.staging.delegates

import android.content.Context
import com.dorvilio.staging.StagingApplication
import kotlin.reflect.KProperty

/**
 * Role ids of caregivers: subject users besides the subject role "4".
 */
val codes = listOf("5")

/**
 * A property stored under [name] in the "default" preferences (Int, Long, String, Boolean or
 * Float), read and written on each access.
 */
class Preference<T>(private val name: String, private val default: T) {

    // Resolved on first access, so the delegate can be created before the application instance
    // exists. That instance must exist by the time the property is first read or written.
    private val prefs by lazy {
        StagingApplication.instance.getSharedPreferences("default", Context.MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The branch follows the runtime type of default, not T. A null default matches no branch
        // and throws.
        when (default) {
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("Unsupported preference type")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(prefs.edit()) {
        // Dispatch is on the value being written, so a null value matches no branch and throws
        // before anything is applied.
        when (value) {
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }.apply()
    }
}

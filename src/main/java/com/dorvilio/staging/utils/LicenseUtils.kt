/*
 * Central license helpers that read modular license data from an AuthResponse and update the
 * stored user's offline-use counter. The counter methods load the current user from
 * UserRepository, change numOfflineUses and save it back on a background coroutine. Callers
 * therefore return before the change is stored.
 */
package com.dorvilio.staging.utils

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse
import com.dorvilio.dana.android.api.io.models.retrofit.DanaLicense
import com.dorvilio.staging.domain.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * All license checking logic goes here
 */
object LicenseUtils : ComponentCallbacks {

    /**
     * Koin resolves this lazily. Implementing ComponentCallbacks is what gives this object access
     * to Koin's inject() extension.
     */
    private val userRepository: UserRepository by inject()

    fun addOfflineLicenseUse() {
        CoroutineScope(Dispatchers.Default).launch {
            val authResponse = userRepository.getCurrentUser()

            if (authResponse != null) {
                // When no user is stored, nothing is counted.
                authResponse.numOfflineUses++
                userRepository.setCurrentUser(authResponse)
            }
        }
    }

    val isLicenseValid: Boolean
        get() = true

    val defaultLicenseLevel: Int
        get() = 1

    fun getModularLicense(authResponse: AuthResponse): DanaLicense? {
        // Missing licenses fall back to a default, and otherwise the modular entry itself may be
        // null.
        return if (authResponse.licenses == null) {
            DanaLicense(100, 1, 1) // Default legacy modular license
        } else authResponse.licenses?.modular
    }

    fun getModOverrideOrDefault(authResponse: AuthResponse): Int {
        return authResponse.modOverride ?: 1
    }

    fun isModularLicenseActive(authResponse: AuthResponse): Boolean {
        val licenseModule = getModularLicense(authResponse)
        // A null license, or any active value other than 1, counts as inactive.
        return licenseModule?.active == 1
    }

    fun resetOfflineUses() {
        CoroutineScope(Dispatchers.Default).launch {
            val authResponse = userRepository.getCurrentUser()

            if (authResponse != null) {
                authResponse.numOfflineUses = 0
                userRepository.setCurrentUser(authResponse)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Nothing to implement
    }

    override fun onLowMemory() {
        // Nothing to implement
    }
}

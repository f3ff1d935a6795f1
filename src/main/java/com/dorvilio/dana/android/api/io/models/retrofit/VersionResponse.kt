/*
 * Holds one version record that kotlinx.serialization can decode and that Android can pass between
 * components as a Parcelable; any missing key decodes to null or zero.
 */
package com.dorvilio.dana.android.api.io.models.retrofit

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class VersionResponse(
        val id: Int = 0,
        val type: String? = null,
        val recentRelease: String? = null,
        val recentRCRelease: String? = null,
        val forceUpgradeRelease: String? = null,
        val forceUpgradeRCRelease: String? = null,
        val recentVersion: Int = 0,
        val recentRCVersion: Int = 0,
        val forceUpgradeVersion: Int = 0,
        val forceUpgradeRCVersion: Int = 0,
        val updatedAt: String? = null
) : Parcelable

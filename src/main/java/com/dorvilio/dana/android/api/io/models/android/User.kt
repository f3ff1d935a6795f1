package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A user of the app, as stored in RMUser; password holds its md5 digest.
 */
@Serializable
@Keep
@Parcelize
data class User(
    var id: Int = 0,
    var username: String? = null,
    var dob: String? = null,
    var password: String? = null,
    var roleId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var eulaAccepted: Int = 0,
    var bvOverride: Int? = null,
    var modOverride: Int? = null,
    var demoOverride: Int? = null,
    var bv_license: Int? = null,
    var mod_license: Int? = null,
    var demo_license: Int? = null,
    var numOfflineUses: Int = 0
) : Parcelable

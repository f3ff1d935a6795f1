/*
 * Holds one user account as a Room entity that can also be serialized and parcelled. createUser
 * fills it from an AuthResponse and drops one override value and one license value into one of
 * three slots, chosen by a key equal to LICENSE_BRAINVITAL, LICENSE_MOD or LICENSE_DEMO. The
 * getters and setters below switch on that same key. fromUser and toUser copy every field
 * positionally to and from User. Fields marked @Transient are still Room columns and still
 * parcelled, but kotlinx.serialization encodes only id, username and dob.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.models.retrofit.AuthResponse
import com.dorvilio.dana.android.api.io.utils.md5
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
@Entity
@Parcelize
class RMUser(
        @ColumnInfo @PrimaryKey var id: Int = 0,
        @ColumnInfo var username: String? = null,
        @ColumnInfo var dob: String? = null,
        @ColumnInfo @Transient var password: String? = null,
        @ColumnInfo @Transient var roleId: String? = null,
        @ColumnInfo @Transient var firstName: String? = null,
        @ColumnInfo @Transient var lastName: String? = null,
        @ColumnInfo @Transient var eulaAccepted: Int = 0,
        @ColumnInfo @Transient var bvOverride: Int? = null,
        @ColumnInfo @Transient var modOverride: Int? = null,
        @ColumnInfo @Transient var demoOverride: Int? = null,
        @ColumnInfo @Transient var bv_license: Int? = null,
        @ColumnInfo @Transient var mod_license: Int? = null,
        @ColumnInfo @Transient var demo_license: Int? = null,
        @ColumnInfo @Transient var numOfflineUses: Int = 0
) : Parcelable {

    companion object {
        const val LICENSE_BRAINVITAL = 0
        const val LICENSE_MOD = 1
        const val LICENSE_DEMO = 2

        /**
         * Arguments are positional, so they must stay in the constructor's field order, or values
         * land in the wrong property.
         */
        fun fromUser(user: User): RMUser {
            return RMUser(user.id, user.username, user.dob, user.password, user.roleId, user.firstName, user.lastName, user.eulaAccepted, user.bvOverride, user.modOverride, user.demoOverride, user.bv_license, user.mod_license, user.demo_license, user.numOfflineUses)
        }

        @Keep
        fun createUser(response: AuthResponse, password: String, overrideAssessment: Int, shouldOverrideHardStops: Int, license: Int): RMUser {
            val user = RMUser()

            user.username = response.username
            // A missing userId falls back to 0, the same value as the default primary key.
            user.id = response.userId ?: 0
            user.roleId = response.roleId?.toString()
            user.firstName = response.firstName
            user.lastName = response.lastName
            user.dob = response.dob
            // Stores the result of password.md5() rather than the raw password argument.
            user.password = password.md5()
            user.eulaAccepted = response.eulaAccepted ?: 0

            // overrideAssessment is the slot key for both calls. For example, 1 writes
            // shouldOverrideHardStops to modOverride and license to mod_license. A key such as 3
            // matches nothing, leaves every slot null, and the null return is ignored.
            user.setOverrideHardStops(overrideAssessment, shouldOverrideHardStops)
            user.setLicense(overrideAssessment, license)
            return user
        }
    }


    /**
     * A known key returns its slot, which may be null if never set, while an unknown key returns
     * 0.
     */
    fun getLicenses(key: Int): Int? {
        return when (key) {
            LICENSE_BRAINVITAL -> bv_license
            LICENSE_MOD -> mod_license
            LICENSE_DEMO -> demo_license
            else -> 0
        }
    }

    // Returns null when the key matches no license type
    fun setLicense(key: Int, license: Int): Unit? {
        return when (key) {
            LICENSE_BRAINVITAL -> { bv_license = license; Unit }
            LICENSE_MOD -> { mod_license = license; Unit }
            LICENSE_DEMO -> { demo_license = license; Unit }
            else -> null
        }
    }

    // Returns null when the key matches no license type
    fun setOverrideHardStops(key: Int, value: Int): Unit? {
        return when (key) {
            LICENSE_BRAINVITAL -> { bvOverride = value; Unit }
            LICENSE_MOD -> { modOverride = value; Unit }
            LICENSE_DEMO -> { demoOverride = value; Unit }
            else -> null
        }
    }

    /**
     * An unknown key returns 1 here, unlike the 0 from getLicenses.
     */
    fun shouldOverrideHardStops(key: Int): Int? {
        return when (key) {
            LICENSE_BRAINVITAL -> bvOverride
            LICENSE_MOD -> modOverride
            LICENSE_DEMO -> demoOverride
            else -> 1
        }
    }

    /**
     * Uses the same positional order as fromUser, so a round trip keeps every field.
     */
    fun toUser(): User {
        return User(id, username, dob, password, roleId, firstName, lastName, eulaAccepted, bvOverride, modOverride, demoOverride, bv_license, mod_license, demo_license, numOfflineUses)
    }
}

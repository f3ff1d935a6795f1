/*
 * Serializable server form of a user record, copied field by field into the app's User model with
 * userId renamed to id.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.User
import kotlinx.serialization.Serializable

/**
 * Only userId and username are required when decoding; absent fields take their defaults, null or
 * 0.
 */
@Serializable
@Keep
data class UserDTO(
    val userId:Int,
    val username:String,
    val firstName: String? = null,
    val lastName: String? = null ,
    val dob: String? = null,
    val eulaAccepted: Int = 0,
) {
    fun mapToUser(): User {
        return User(
            id = this.userId,
            username = this.username,
            firstName = this.firstName,
            lastName = this.lastName,
            dob = this.dob,
            eulaAccepted = this.eulaAccepted,
        )
    }
}

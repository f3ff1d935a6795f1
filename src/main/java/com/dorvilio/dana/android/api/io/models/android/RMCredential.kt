/*
 * Stores a credential as a database row made of an id key and a token string, also serializable
 * and parcelable, and fromCredential and toCredential copy both fields in each direction.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Room entity for a stored credential token, convertible to and from [Credential].
 */
@Serializable
@Keep
@Entity
@Parcelize
data class RMCredential(
    @PrimaryKey @ColumnInfo
    val id: Long = 0L,
    @ColumnInfo
    var token: String = ""
) : Parcelable {
    companion object {
        fun fromCredential(credential: Credential): RMCredential {
            return RMCredential(
                id = credential.id,
                token = credential.token
            )
        }
    }
    /**
     * Because id is read-only, only token can differ from the values that fromCredential copied
     * in.
     */
    fun toCredential(): Credential {
        return Credential(id = id, token = token)
    }
}

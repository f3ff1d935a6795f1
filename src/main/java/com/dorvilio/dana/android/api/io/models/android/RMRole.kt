/*
 * Stores a role as a Room row that can also be serialized and parcelled, and maps its two fields
 * to and from Role.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Entity
@Serializable
@Keep
@Parcelize
data class RMRole(
    @PrimaryKey
    @ColumnInfo
    @Transient
    val _id: Int = 0,

    @ColumnInfo
    var rolename: String = ""
    ) : Parcelable {
    fun toRole(): Role {
        return Role(
            _id = _id,
            rolename = rolename
        )
    }
    companion object {
        fun fromRole(role: Role): RMRole {
            return RMRole(
                _id = role._id,
                rolename = role.rolename
            )
        }
    }
}

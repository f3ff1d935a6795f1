package com.dorvilio.dana.android.api.io.models.android

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id has no default; an id of 0 lets the database assign one.
 */
@Entity
@Keep
data class RoomOrganizationUser (
    @PrimaryKey(autoGenerate = true) var id:Int,
    @ColumnInfo(name = "user_id") var userId: Int = 0,
    @ColumnInfo(name = "org_id") var orgId: Int = 0
)

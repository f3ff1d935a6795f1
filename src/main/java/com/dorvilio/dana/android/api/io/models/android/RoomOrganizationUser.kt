package com.dorvilio.dana.android.api.io.models.android

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id has no default and is not generated; callers must supply unique ids.
 */
@Entity
@Keep
data class RoomOrganizationUser (
    @PrimaryKey var id:Int,
    @ColumnInfo var userId: Int = 0,
    @ColumnInfo var orgId: Int = 0
)

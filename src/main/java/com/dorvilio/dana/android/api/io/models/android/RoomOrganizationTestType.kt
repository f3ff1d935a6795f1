/*
 * Room row pairing an organization id with a test type id.
 */
package com.dorvilio.dana.android.api.io.models.android

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class RoomOrganizationTestType (
    @PrimaryKey internal var id:Int = 0,
    @ColumnInfo var testTypeId: String? = null,
    @ColumnInfo var orgId: Int = 0
)

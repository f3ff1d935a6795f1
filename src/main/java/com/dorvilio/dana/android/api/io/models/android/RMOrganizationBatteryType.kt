/*
 * Links an organization id to one battery type id in a Room row with its own primary key.
 */
package com.dorvilio.dana.android.api.io.models.android

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class RMOrganizationBatteryType(
    @PrimaryKey
    internal var id: Int = 0,
    @ColumnInfo
    var batteryTypeId: String? = null,
    @ColumnInfo
    var orgId: Int = 0
) {
}

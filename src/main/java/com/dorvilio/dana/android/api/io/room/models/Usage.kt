/*
 * A serializable record of a time, a device, a package and a battery type id, with an upload flag
 * that can change later. Its id defaults to 0 so that Room's autoGenerate can assign one.
 */
package com.dorvilio.dana.android.api.io.room.models

import androidx.annotation.Keep
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Usage(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val time: Long,
    var hasBeenUploaded: Int,
    val deviceId: String,
    val packageName: String,
    val batteryTypeId: String
)

/*
 * Stores an MS record as a Room entity row that can also be serialized and parcelled, converting
 * to and from MS field by field.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Serialized input must contain isInSet and letter even though both have defaults, and letter may
 * still be an explicit null.
 */
@Serializable
@Keep
@Entity
@Parcelize
data class RMMS(
    @PrimaryKey
    @ColumnInfo(name = "idMS")
    var idMS: Int = 0,
    @Required
    @ColumnInfo
    var isInSet: Int = 0,
    @Required
    @ColumnInfo
    var letter: String? = null,
    @ColumnInfo
    var idTrialCog: Int = 0
) : Parcelable {
    fun toMs() = MS(idMS, isInSet, letter, idTrialCog)

    companion object {
        fun fromMs(ms: MS): RMMS {
            return RMMS(ms.idMS, ms.isInSet, ms.letter, ms.idTrialCog)
        }
    }
}

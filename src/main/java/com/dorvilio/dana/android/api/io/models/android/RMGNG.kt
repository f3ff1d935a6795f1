/*
 * Stores a GNG record as a Room entity row that can also be serialized and parcelled, converting
 * to and from GNG field by field.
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

@Serializable
@Keep
@Entity
@Parcelize
data class RMGNG(
    @PrimaryKey
    @ColumnInfo
    var idGNG: Int = 0,
    @Required
    var isFoe: Int = 0,
    @Required
    @ColumnInfo
    var window: Int = 0,
    @ColumnInfo
    var idTrialCog: Int = 0
) : Parcelable {
    /**
     * Arguments go by position, so their order must stay in step with the parameter order of GNG's
     * constructor.
     */
    fun toGng() = GNG(idGNG, isFoe, window, idTrialCog)

    companion object {
        fun fromGng(gng: GNG): RMGNG {
            return RMGNG(gng.idGNG, gng.isFoe, gng.window, gng.idTrialCog)
        }
    }
}

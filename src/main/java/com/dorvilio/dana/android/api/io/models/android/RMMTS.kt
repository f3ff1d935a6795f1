/*
 * Holds one record of nine number fields that can be stored as a Room table row, serialized with
 * kotlinx.serialization and passed through a Parcel. It converts field for field to and from MTS,
 * passing values by position both ways.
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
data class RMMTS(
    @ColumnInfo
    @PrimaryKey
    var idMtS: Int = 0,
    @ColumnInfo
    @Required
    var symbolPosition: Int = 0,
    @ColumnInfo
    @Required
    var selectedPosition: Int = 0,
    @ColumnInfo
    @Required
    var foilsMaxChange: Int = 0,
    @ColumnInfo
    @Required
    var numberOfFoils: Int = 0,
    @ColumnInfo
    @Required
    var stimulusAbsenceTime: Int = 0,
    @ColumnInfo
    @Required
    var isMalType: Int = 0,
    @ColumnInfo
    var idTrialCog: Int = 0,
    @ColumnInfo
    var secondDrawTime: Long = 0L
) : Parcelable {
    companion object {
        /**
         * Arguments are positional, so they must follow this constructor's parameter order
         * exactly.
         */
        fun fromMts(mts: MTS): RMMTS {
            return RMMTS(
                mts.idMtS, mts.symbolPosition, mts.selectedPosition,
                mts.foilsMaxChange, mts.numberOfFoils, mts.stimulusAbsenceTime, mts.isMalType,
                mts.idTrialCog, mts.secondDrawTime
            )
        }
    }

    /**
     * Reverse of fromMts; a round trip keeps all nine values only while both argument orders match
     * MTS's constructor.
     */
    fun toMts(): MTS {
        return MTS(
            idMtS, symbolPosition, selectedPosition, foilsMaxChange, numberOfFoils, stimulusAbsenceTime,
            isMalType, idTrialCog, secondDrawTime
        )
    }
}

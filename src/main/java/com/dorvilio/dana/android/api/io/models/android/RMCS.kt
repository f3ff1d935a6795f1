/*
 * Holds a CS record as a database row of six Int columns keyed by idCS, and the same class is also
 * serializable and parcelable. The companion's fromCs builds a row from a CS, and toCs builds a CS
 * back. Each copies all six fields by name, so a round trip gives back equal values.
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
 * Room entity for a CS record, convertible to and from [CS].
 */
@Serializable
@Keep
@Entity
@Parcelize
data class RMCS(
    @PrimaryKey @ColumnInfo
    var idCS: Int = 0,
    @Required
    @ColumnInfo
    var isRecall: Int = 0,
    @Required
    @ColumnInfo
    var symbol: Int = 0,
    @Required
    @ColumnInfo
    var number: Int = 0,
    @Required
    @ColumnInfo
    var isMatch: Int = 0,
    @ColumnInfo
    var idTrialCog: Int = 0
) : Parcelable {
    companion object {
        fun fromCs(cs: CS): RMCS {
            return RMCS(
                idCS = cs.idCS,
                isRecall = cs.isRecall,
                symbol = cs.symbol,
                number = cs.number,
                isMatch = cs.isMatch,
                idTrialCog = cs.idTrialCog
            )
        }
    }

    /**
     * Returns a new CS on each call, and later edits to this row's var fields do not reach it.
     */
    fun toCs(): CS {
        return CS(
            idCS = idCS,
            isRecall = isRecall,
            symbol = symbol,
            number = number,
            isMatch = isMatch,
            idTrialCog = idTrialCog
        )
    }
}

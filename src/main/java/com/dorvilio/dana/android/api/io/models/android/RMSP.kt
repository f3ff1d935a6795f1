/*
 * Stores one record as a Room entity keyed by idSp that can also be serialized and parcelled, and
 * copies its six fields to and from SP in both directions.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Entity
@Parcelize
data class RMSP(
        @PrimaryKey var idSp: Int = 0,
        @Required val isSame: Int = 0,
        @Required val isClockWise: Int = 0,
        @Required val stimulusGraph: String? = null,
        @Required val rotatedGraph: String? = null,
        var idTrialCog: Int = 0
        ) : Parcelable {

    /**
     * Arguments are positional, so their order must match SP's constructor, or same-typed values
     * would swap silently.
     */
    fun toSp(): SP {
        return SP(
                this.idSp,
                this.isSame,
                this.isClockWise,
                this.stimulusGraph,
                this.rotatedGraph,
                this.idTrialCog
        )
    }

    companion object {
        /**
         * Mirrors toSp, so a round trip keeps all six values.
         */
        fun fromSp(sp: SP): RMSP {
            return RMSP(
                    sp.idSp,
                    sp.isSame,
                    sp.isClockWise,
                    sp.stimulusGraph,
                    sp.rotatedGraph,
                    sp.idTrialCog
            )
        }
    }
}

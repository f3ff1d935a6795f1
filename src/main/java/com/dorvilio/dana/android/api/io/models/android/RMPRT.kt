/*
 * Holds one PRT as a Room row keyed by idPRT, with toPrt and fromPrt copying its three fields each
 * way.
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

@Keep
@Entity
@Serializable
@Parcelize
data class RMPRT(
    @ColumnInfo
    @PrimaryKey
    var idPRT: Int = 0,
    @ColumnInfo
    @Required
    var stimulus: Int = 0,
    @ColumnInfo
    var idTrialCog: Int = 0,
) : Parcelable {
    /**
     * Arguments are positional, so PRT's constructor must take idPRT, stimulus and idTrialCog in
     * this order.
     */
    fun toPrt(): PRT {
        return PRT(idPRT, stimulus, idTrialCog)
    }
    companion object {
        fun fromPrt(prt: PRT): RMPRT {
            return RMPRT(prt.idPRT, prt.stimulus, prt.idTrialCog)
        }
    }
}

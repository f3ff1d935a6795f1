/*
 * Defines the Room entity for table "trialsCog", which is also Parcelable and kotlinx-serializable
 * and holds one trial's timing, response text and optional task-specific payloads. toTrialCog and
 * fromTrialCog copy all fifteen properties between this class and TrialCog by position.
 * getNumericResponse turns the stored response text into a Result.ResponseType number.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Result
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity(tableName = "trialsCog")
@Keep
@Parcelize
@Serializable
data class RMTrialCog(
    @PrimaryKey @ColumnInfo @SerialName("idTrialCog") var idTrialCog: Int = 0,
    @ColumnInfo @Required var trialNumber: Int = 0,
    @ColumnInfo @Required var responseTime: Int = 0,
    @ColumnInfo @Required var iti: Int = 0,
    @ColumnInfo @Required var response: String? = null,
    @ColumnInfo @SerialName("idTest") var idtest: Int = 0,
    @ColumnInfo var stimulusDrawTime: Long = 0L,
    @ColumnInfo var touchTime: Long = 0L,
    @ColumnInfo var gng: GNG? = null,
    @ColumnInfo var prt: PRT? = null,
    @ColumnInfo var cs: CS? = null,
    @ColumnInfo var ms: MS? = null,
    @ColumnInfo var mts: MTS? = null,
    @ColumnInfo var sp: SP? = null,
    @ColumnInfo var tc: TIME? = null
) : Parcelable {
    /**
     * Returns the matched constant's numeric value, or -1 when no constant matches.
     */
    fun getNumericResponse(): Int {
        val r = this.response
        if (r != null) {
            // A stored string that is not an exact, case-sensitive constant name of
            // Result.ResponseType maps to -1 too.
            return Result.ResponseType.named(r)?.numeric ?: -1
        }
        // A null response also yields -1, so callers cannot tell a missing response from an
        // unrecognised one.
        return -1
    }

    fun toTrialCog(): TrialCog {
        // Arguments are positional, so the order must follow TrialCog's constructor. Swapping
        // same-typed neighbours such as responseTime and iti would still compile but silently
        // exchange their values.
        return TrialCog(
            idTrialCog,
            trialNumber,
            responseTime,
            iti,
            response,
            idtest,
            stimulusDrawTime,
            touchTime,
            gng,
            prt,
            cs,
            ms,
            mts,
            sp,
            tc
        )
    }

    companion object{
        /**
         * Uses the same field order as toTrialCog, so a round trip keeps every property in its own
         * slot.
         */
        fun fromTrialCog(trialCog: TrialCog): RMTrialCog {
            return RMTrialCog(
                trialCog.idTrialCog,
                trialCog.trialNumber,
                trialCog.responseTime,
                trialCog.iti,
                trialCog.response,
                trialCog.idtest,
                trialCog.stimulusDrawTime,
                trialCog.touchTime,
                trialCog.gng,
                trialCog.prt,
                trialCog.cs,
                trialCog.ms,
                trialCog.mts,
                trialCog.sp,
                trialCog.tc
            )
        }
    }
}

/*
 * Holds one trial's timing record as a Room row that is also serializable and parcelable, keeping
 * the pre-draw and post-draw timestamps both as LongArrays and as comma-separated strings.
 * loadFromTrial fills the record from a TimeCheckerTrial through the two process methods, which
 * keep each array and its string form in step. The FromString getters go the other way, rebuilding
 * a missing array from its string and writing it back. toTime and fromTime copy every field
 * one-to-one to and from TIME.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.cog.TimeCheckerTrial
import com.dorvilio.dana.android.api.shared.extensions.orZero
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Entity
@Serializable
@Parcelize
data class RMTIME(
    @ColumnInfo
    @PrimaryKey(autoGenerate = false)
    var idTC: Int = 0,
    @ColumnInfo
    @Transient
    var preDrawTimesString: String? = null,
    @ColumnInfo
    @Transient
    var postDrawTimesString: String? = null,
    @ColumnInfo
    var preDrawTimes: LongArray? = null,
    @ColumnInfo
    var postDrawTimes: LongArray? = null,
    @ColumnInfo
    var syncTime: Long? = null,
    @ColumnInfo
    var secondSyncTime: Long? = null,
    @ColumnInfo
    var idTrialCog: Int = 0
) : Parcelable {

    // Parses the comma-separated string when the array is missing and caches the result.
    val postDrawTimesFromString: LongArray?
        get() = postDrawTimes ?: postDrawTimesString
            ?.split(",")
            ?.let { touchList ->
                touchList
                    .filterIndexed { index, _ -> index < touchList.indexOfLast { it.isNotEmpty() } + 1 }
                    .map { it.trim().toLong() }
            }
            ?.toLongArray()
            .also {
                // The also runs even when parsing yields null, so with both array and string null
                // the field stays null and every call returns a new eight-zero array. Example: "5,
                // 7,," splits into four pieces whose last non-empty one is index 1, so only "5"
                // and " 7" are kept, giving [5, 7].
                this.postDrawTimes = it
            }
            ?: LongArray(8)

    // Parses the comma-separated string when the array is missing and caches the result.
    val preDrawTimesFromString: LongArray?
        get() = preDrawTimes ?: preDrawTimesString
            ?.split(",")
            ?.let { touchList ->
                touchList
                    .filterIndexed { index, _ -> index < touchList.indexOfLast { it.isNotEmpty() } + 1 }
                    .map { it.trim().toLong() }
            }
            ?.toLongArray()
            .also {
                // Same rules as postDrawTimesFromString; an empty string gives indexOfLast -1, so
                // nothing is kept and an empty array is cached.
                this.preDrawTimes = it
            }
            ?: LongArray(8)

    fun loadFromTrial(trial: TimeCheckerTrial): RMTIME {

        processPreDrawTimes(trial.preDrawTime)

        processPostDrawTimes(trial.postDrawTime)

        // Both sync times are set only when the trial holds at least two values; with fewer, the
        // earlier values stay.
        if (trial.syncTime?.size.orZero() > 1) {
            syncTime = trial.syncTime[0]
            secondSyncTime = trial.syncTime[1]
        }
        // idTrialCog is reset to 0 whatever it held, and the same instance is returned so calls
        // can chain.
        idTrialCog = 0

        return this
    }

    fun processPostDrawTimes(postDrawTimes: LongArray?) {
        // joinToString separates with ", ", which the getters undo by trimming; a null array
        // stores an empty string, which the getters later read as an empty array rather than the
        // eight-zero default.
        postDrawTimesString = postDrawTimes?.joinToString().orEmpty()
        this.postDrawTimes = postDrawTimes
    }

    fun processPreDrawTimes(preDrawTimes: LongArray?) {
        preDrawTimesString = preDrawTimes?.joinToString().orEmpty()
        this.preDrawTimes = preDrawTimes
    }

    fun toTime(): TIME {
        return TIME(
            idTC = idTC,
            preDrawTimesString = preDrawTimesString,
            postDrawTimesString = postDrawTimesString,
            preDrawTimes = preDrawTimes,
            postDrawTimes = postDrawTimes,
            syncTime = syncTime,
            secondSyncTime = secondSyncTime,
            idTrialCog = idTrialCog,
        )
    }

    companion object {
        fun fromTime(time: TIME): RMTIME {
            return RMTIME(
                idTC = time.idTC,
                preDrawTimesString = time.preDrawTimesString,
                postDrawTimesString = time.postDrawTimesString,
                preDrawTimes = time.preDrawTimes,
                postDrawTimes = time.postDrawTimes,
                syncTime = time.syncTime,
                secondSyncTime = time.secondSyncTime,
                idTrialCog = time.idTrialCog,
            )
        }
    }
}

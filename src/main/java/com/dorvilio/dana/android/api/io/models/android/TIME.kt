/*
 * Holds one timing record's draw times and sync times, keeping pre- and post-draw times both as
 * arrays and as comma-separated strings. loadFromTrial fills it from a TimeCheckerTrial through
 * the two process methods, which set the string and the array together. The getters parse the
 * string only when the array is null, and then cache the result.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.cog.TimeCheckerTrial
import com.dorvilio.dana.android.api.shared.extensions.orZero
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class TIME(
    var idTC: Int = 0
    ,
    // comma-separated forms of the draw times; not serialized
    @kotlinx.serialization.Transient
    var preDrawTimesString: String? = null,
    @kotlinx.serialization.Transient
    var postDrawTimesString: String? = null,
    var preDrawTimes: LongArray? = null,
    var postDrawTimes: LongArray? = null,
    var syncTime: Long? = null,
    var secondSyncTime: Long? = null,
    var idTrialCog: Int = 0
    ): Parcelable {

    /**
     * Trailing empty pieces are dropped before parsing, so "1, 2," gives [1, 2], and an empty
     * string gives an empty array. A null string returns eight zeros, which are not stored.
     */
    fun getPreDrawTimesFromString(): LongArray? {
        if (preDrawTimes != null) return preDrawTimes!!
        preDrawTimes = preDrawTimesString?.split(",")?.run {
            subList(
                0, indexOfLast { it.isNotEmpty() } + 1
            ).map {
                it.trim().toLong()
            }.toLongArray()
        }
        return preDrawTimes ?: LongArray(8)
    }

    fun getPostDrawTimesFromString(): LongArray? {
        if (postDrawTimes != null) return postDrawTimes!!
        postDrawTimes = postDrawTimesString?.split(",")?.run {
            subList(
                0, indexOfLast { it.isNotEmpty() } + 1
            ).map {
                it.trim().toLong()
            }.toLongArray()
        }
        return postDrawTimes ?: LongArray(8)
    }

    fun loadFromTrial(trial: TimeCheckerTrial): TIME {
        this.processPreDrawTimes(trial.preDrawTime)
        this.processPostDrawTimes(trial.postDrawTime)
        // Sync times are copied only when at least two are present; otherwise earlier values stay.
        if (trial.syncTime?.size.orZero() > 1) {
            this.syncTime = trial.syncTime!!.get(0)
            this.secondSyncTime = trial.syncTime!!.get(1)
        }
        this.idTrialCog = 0
        return this

    }

    fun processPreDrawTimes(preDrawTimes: LongArray?) {
        // joinToString separates with ", ", which the getters trim back. A null array stores "",
        // which the getter later parses to an empty array.
        this.preDrawTimesString = preDrawTimes?.joinToString() ?: ""
        this.preDrawTimes = preDrawTimes
    }

    fun processPostDrawTimes(postDrawTimes: LongArray?) {
        this.postDrawTimesString = postDrawTimes?.joinToString() ?: ""
        this.postDrawTimes = postDrawTimes
    }
}

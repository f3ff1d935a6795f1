/*
 * Records one trial's outcome as a mutable, serializable report whose defaults describe a lapse
 * with no response time. It also offers corrections that reclassify the response from its timing.
 */
package com.dorvilio.dana.common.api.report

import androidx.annotation.Keep
import java.io.Serializable

open class TrialReport constructor(
        var responseTime: Int = -1,

        var interTrialInterval: Int = 0,

        var response: ResponseType = ResponseType.LAPSE,

        var stimulusDrawTime: Long = 0,

        var touchTime: Long = -1

) : Serializable {

    companion object {
        private const val serialVersionUID = 5781966900690047277L
    }

    @Keep
    enum class ResponseType(val numeric: Int, val description: String) {
        CORRECT(0,"Correct"),
        INCORRECT(1,"Incorrect"),
        FAST(2, "Fast (Correct)"),
        LAPSE(3,"Lapse"),
        SKIPPED(4, "Skipped")
    }

    /**
     * Returns whether the response changed, and a null ideal leaves it alone. With ideal 300,
     * CORRECT at 250 becomes FAST, and FAST at 300 becomes CORRECT.
     */
    fun adjustForSpeed(ideal: Int?): Boolean {
        if (ideal == null) return false
        return when {
            response == ResponseType.CORRECT && responseTime < ideal -> {
                response = ResponseType.FAST; true
            }
            response == ResponseType.FAST && responseTime >= ideal -> {
                response = ResponseType.CORRECT; true
            }
            else -> false
        }
    }

    /**
     * A response time of exactly zero forces LAPSE whatever the earlier response was.
     */
    fun fixVlt(): Boolean {
        return if (responseTime == 0) {
            response = ResponseType.LAPSE
            true
        } else {
            false
        }
    }

    /**
     * When the trial is a LAPSE, stores the given response time and returns true.
     */
    fun fixMts(responseTime: Int): Boolean {
        return if (response == ResponseType.LAPSE) {
            this.responseTime = responseTime;
            true
        } else {
            false
        }
    }

}

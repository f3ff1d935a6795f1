/*
 * Adds a target window and an isFoe flag to the base trial report, each defaulted in the
 * constructor.
 */
package com.dorvilio.dana.common.api.report.test.trial

import androidx.annotation.Keep
import com.dorvilio.dana.common.api.report.TrialReport

@Keep
class GoNoGoTrialReport constructor(

        var targetWindow: Int = 0,

        var isFoe: Boolean = false

) : TrialReport() {

    companion object {
        private const val serialVersionUID = 2304069059571217653L
    }
}

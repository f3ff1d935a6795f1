/*
 * Adds reactionDelay, default 0, to the base trial report; @JvmOverloads gives Java callers both
 * constructors.
 */
package com.dorvilio.dana.common.api.report.test.trial

import com.dorvilio.dana.common.api.report.TrialReport

class ProceduralReactionTimeTrialReport @JvmOverloads constructor(
        var reactionDelay: Int = 0

) : TrialReport() {

    companion object
}

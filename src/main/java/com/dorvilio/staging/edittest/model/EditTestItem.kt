/*
 * Wraps a TestType with its description and optional Configuration as a list row, holding mutable
 * expand and flag state, and reports a PSYCH or COG view type from isPsych.
 */
package com.dorvilio.staging.edittest.model

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.TestType

class EditTestItem(
    val testType: TestType,
    val description: String,
    val configuration: Configuration? = null,
    var isExpanded: Boolean = false,
    var isFlagged: Boolean = false
) : ViewType {

    /**
     * Uses the learning-time maximum when Dana.isCs holds for this test, otherwise the plain
     * maximum; it is null when configuration is absent.
     */
    val maxStimulusValue: String?
        get() {
            val isCs = Dana.isCs(Dana.valueOf(testType.danaTest))
            return if (isCs) configuration?.maxStimulusLearningTimeValue else configuration?.maxStimulusTimeValue
        }

    val isExpandedAndFlagged: Boolean
        get() = isExpanded && isFlagged

    override fun getViewType(): Int {
        // Only isPsych == 1 gives PSYCH; 0 or any other value gives COG.
        return if (testType.isPsych == 1) AdapterConstants.PSYCH else AdapterConstants.COG
    }
}

package com.dorvilio.staging.subjectresults.model

import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.utils.BuildConfigUtils

/**
 * The wrapped battery or test type is the row's subject; getViewType always reports RESULTS_ITEM.
 */
class SubjectResultsItem(
    val wrappedViewType: ViewType,
    val battery: Battery?,
    val assessmentTakenText: String
) : ViewType {

    override fun getViewType(): Int {
        return AdapterConstants.RESULTS_ITEM
    }

    /**
     * Results are hidden for role "4" when [BuildConfigUtils.isHumanuity] is true,
     * when the can_view_results preference is false, or when there is no [battery]
     * to show results for.
     */
    fun canShowResults(): Boolean {
        // Delegates are created on each call, so the preferences are read fresh every time; a
        // missing roleId is treated as empty and so never blocks results.
        val roleId: String by Preference<String>("roleId", "")
        val canViewResults: Boolean by Preference<Boolean>("can_view_results", true)
        return (
            (roleId != "4") || (!BuildConfigUtils.isHumanuity())
            ) &&
                canViewResults && battery != null
    }
}

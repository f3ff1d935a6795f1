/*
 * Filters battery and test lists against state stored in this singleton. Call updateFilterState
 * first: until it runs, resellerId is null, which means standard mode, and primaryOrg is false.
 * filterBatteries and filterTests read that state on each call, and filterTests relies on
 * isTestAllowed for every test that is not TIME.
 */
package com.dorvilio.staging.helper

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.TestType

object AssessmentFilterHelper {

    private val inClinicBatteries = listOf(Dana.IN_CLINIC, Dana.IN_CLINIC_PHQ9)
    private val excludedBatteries = mutableListOf<Dana>()
    private var resellerId: String? = null
    private var primaryOrg: Boolean = false

    private val isStandardMode: Boolean
        get() {
            // Only a reseller id that parses to the number 2 leaves standard mode; null, blank or
            // non-numeric ids all count as standard.
            return resellerId?.toIntOrNull() != 2
        }

    /**
     * Standard mode drops STANDARD_NO_PSYCH, and the other mode drops both in-clinic batteries, so
     * no battery type is removed in both modes.
     */
    private fun isBatteryAllowed(batteryType: BatteryType): Boolean {
        if (isStandardMode && batteryType.danaBattery == Dana.STANDARD_NO_PSYCH)
            return false

        if (!isStandardMode && inClinicBatteries.contains(batteryType.danaBattery)) {
            return false
        }
        return true
    }

    fun filterBatteries(batteryList: List<BatteryType>): List<BatteryType> {
        val batteries = mutableListOf<BatteryType>()
        for (battery in batteryList) {
            if (isBatteryAllowed(battery) && !excludedBatteries.contains(battery.danaBattery))
                batteries.add(battery)
        }
        return batteries
    }

    fun isTestAllowed(testType: TestType): Boolean {
        // TIME is always rejected here; outside standard mode, psych tests are rejected as well.
        return Dana.valueOf(testType.danaTest) != Dana.TIME && (isStandardMode || !testType.isPsychTest())
    }

    fun filterTests(tests: List<TestType>, addTimeTest: Boolean): List<TestType> {
        val allowedTests = mutableListOf<TestType>()
        // Counts the tests with isPsych == 0 seen so far, minus one, and that count becomes the
        // insert position for TIME. For example, with [C1, C2, TIME], all isPsych 0, cogIndex is 2
        // at TIME and allowedTests holds [C1, C2], so TIME goes at index 2, after both.
        var cogIndex = -1
        tests.forEach { test ->
            if (test.isPsych == 0) {
                cogIndex++
            }
            if (Dana.valueOf(test.danaTest) == Dana.TIME) {
                // TIME is kept only when the caller asks for it and the user is in the primary
                // organization; it never goes through isTestAllowed.
                if (addTimeTest && primaryOrg) {
                    allowedTests.add(cogIndex, test)
                }
            } else if (isTestAllowed(test)) {
                allowedTests.add(test)
            }
        }
        return allowedTests
    }

    fun updateFilterState(organization: Organization?, roleId: String) {
        resellerId = organization?.resellerId
        primaryOrg =
            roleId.equals("1") && organization != null && organization.id == 1
    }
}

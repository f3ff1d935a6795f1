/*
 * Extensions that turn the app's stored test types, configurations, subject and login preferences
 * into Dana parameters before a battery starts. buildBatteryConfig creates a custom battery and
 * walks its tests in the same order as its input list, tagging each test with its test type id.
 * For trial tests it also applies that type's configuration and custom name. applyLicenseId,
 * applySubject and applyUserParams fill in per-build and per-user values, and small helpers pick a
 * battery's color and check a test list for psych types.
 */
package com.dorvilio.staging.extension

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.utils.isDefaultTestType
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.data.repository.TestTypeWithConfiguration
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.delegates.codes
import com.dorvilio.staging.full.R
import com.dorvilio.staging.utils.BuildConfigUtils

/**
 * Returns the accent color when a battery exists and light grey for null.
 */
@ColorInt
fun Battery?.batteryColor(): Int = ContextCompat.getColor(
    StagingApplication.instance,
    if (this != null) R.color.colorAccent else R.color.lightGrey
)

/**
 * isPsych is compared with 1 only, so any other value counts as non-psych. A mixed list makes both
 * checks true, and an empty list makes both false.
 */
fun List<TestType>.hasNonPsychTest(): Boolean = any { it.isPsych != 1 }
fun List<TestType>.hasPsychTest(): Boolean = any { it.isPsych == 1 }

fun Dana.Parameters.applyConfiguration(
    config: Configuration,
    dana: Dana
) {
    // Each value is written only when present and non-empty, so a blank configuration field leaves
    // that parameter's existing value in place.
    config.numberOfPracticesValue?.let {
        if (it.isNotEmpty()) {
            setValue(
                Property.NUMBER_OF_PRACTICES,
                config.numberOfPracticesValue
            )
        }
    }
    config.numTrialsValue?.let {
        if (it.isNotEmpty()) {
            setValue(Property.NUMBER_OF_TRIALS, config.numTrialsValue)
        }
    }
    config.maxStimulusTimeValue?.let {
        if (it.isNotEmpty()) {
            setValue(
                Property.MAX_STIMULUS_TIME,
                config.maxStimulusTimeValue
            )
        }
    }
    config.interTrialIntervalValue?.let {
        if (it.isNotEmpty()) {
            setValue(
                Property.INTER_TRIAL_INTERVAL,
                config.interTrialIntervalValue
            )
        }
    }
    // Learning time and learning trial count apply only to the CS test, and the percentage only to
    // GNG; other tests ignore those fields even when filled.
    if (dana == Dana.CS) {
        config.maxStimulusLearningTimeValue?.let {
            if (it.isNotEmpty()) {
                setValue(
                    Property.MAX_STIMULUS_LEARNING_TIME,
                    config.maxStimulusLearningTimeValue
                )
            }
        }
        config.numberOfLearningTrialsValue?.let {
            if (it.isNotEmpty()) {
                setValue(
                    Property.NUMBER_OF_LEARNING_TRIALS,
                    config.numberOfLearningTrialsValue
                )
            }
        }
    }
    if (dana == Dana.GNG) {
        config.gngPercentValue?.let {
            if (it.isNotEmpty()) {
                setValue(
                    Property.GNG_PERCENT,
                    config.gngPercentValue
                )
            }
        }
    }
}

fun Dana.Parameters.applyLicenseId() {
    // The first matching build flag wins, checked in the order 1, 2, 3; a build matching none
    // sends -1.
    val licenseId = when {
        BuildConfigUtils.isLicense1Build() -> {
            1
        }
        BuildConfigUtils.isLicense2Build() -> {
            2
        }
        BuildConfigUtils.isLicense3Build() -> {
            3
        }
        else -> {
            -1
        }
    }
    setLicenseId(licenseId)
}

fun buildBatteryConfig(
    batteryName: String,
    testTypesWithConfiguration: List<TestTypeWithConfiguration>,
    translationMode: Boolean
): Config.Test {
    // Dana.valueOf throws IllegalArgumentException when a stored danaTest name is not a Dana
    // constant, so one bad entry fails the whole battery.
    val tests = testTypesWithConfiguration.map { Dana.valueOf(it.testType.danaTest) }.toTypedArray()
    val parameters = ApiActivity.getParameters()
    if (translationMode) {
        parameters.setDemoMode(true)
    }
    // The tests are indexed below by position into testTypesWithConfiguration, which holds only if
    // the battery lists tests in the order they were passed. The cast requires getCustomBattery to
    // return a Config.Battery.
    val config = Config.getCustomBattery(batteryName, "1.0", parameters, *tests)
    (config as Config.Battery).tests.forEachIndexed { position, test ->
        // each test's results come back under the test type it was started from
        test.parameters.setValue(Property.TEST_TYPE_ID, testTypesWithConfiguration[position].testType.idTestType)
        // Only Config.Trial tests receive the stored configuration and custom test name; other
        // tests get the test type id alone.
        if (test is Config.Trial) {
            val params = test.parameters
            val testAndConfig = testTypesWithConfiguration[position]
            testAndConfig.configuration?.apply { params.applyConfiguration(this, test.type)  }
            if (!testAndConfig.testType.isDefaultTestType()) {
                params.setCustomTest(testAndConfig.testType.testName)
            }
        }
    }
    return config
}

fun Dana.Parameters.applySubject(subject: Subject) {
    // roleId is read from stored preferences on each call and defaults to empty; the subject
    // parameters are applied with a flag telling whether that role is in codes.
    val roleId: String by Preference("roleId", "")
    applySubjectParams(subject, codes.contains(roleId))
}

fun Dana.Parameters.applyUserParams() {
    val userId: Int by Preference("loggedInUserId", 0)
    val orgId: Int by Preference("orgId", 0)
    val roleId: String by Preference("roleId", "")
    // A stored user id of 0, the default, sends neither user nor organization, so the organization
    // is only ever sent together with a user.
    if (userId != 0) {
        setUser(userId)
        setOrganization(orgId)
    }
    // Self-administration is set on every call, true only when the stored role id is exactly 4.
    setIsSelfAdministered(roleId == "4")
}

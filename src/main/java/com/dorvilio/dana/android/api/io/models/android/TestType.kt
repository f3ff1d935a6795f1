package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.getGuidStrings
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
@Parcelize
data class TestType (
    @Required
    var idTestType: String = "",
    @Required
    var testName: String = "",
    var administration: String? = null,
    @Required
    var isPsych: Int = 0,
    @Required
    var configId: String? = null,
    @Required
    var isCustom: Int = 0,      //1 for a custom cognitive test
    @Required
    var isCareGiver: Int = 0,
    @Required
    var danaTest: String = "",
    var order: Int = 1000,
    var hideOnAssessmentList: Int = 0,  //this is true if the test should not appear on the assessment startup list
    var archived: Int = 0,
    @Transient
    var displayName: String? = "TODO_FIX_ME",
    @Transient
    var isRecall: Boolean? = false
):
    Parcelable,
    ViewType {

    /**
     * Equality depends on this object's isPsych: when it is 0, configId must also match, otherwise
     * only idTestType and testName count. Any non-TestType argument, including null, returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TestType) return false
        return if (isPsych == 0) {
            idTestType == other.idTestType &&
                    testName == other.testName &&
                    configId == other.configId
        } else {
            idTestType == other.idTestType && testName == other.testName
        }
    }

    override fun hashCode(): Int = 31 * idTestType.hashCode() + testName.hashCode()

    override fun getViewType(): Int = AdapterConstants.TEST

    fun isPsychTest(): Boolean = isPsych == 1

    /**
     * Load up the testtype row from the aes TestConfig.Test
     */
    fun loadFromResult(config: Config.Test, result: Result, count: Int, testDisplayName: String?): TestType {

        // idTestType and configId both take the same config GUID string.
        idTestType = config.getGuidStrings()
        danaTest = config.type.name
        // Only Config.Survey counts as psych, which isPsychTest reads as 1.
        isPsych = if (config is Config.Survey) 1 else 0
        isCareGiver = result.batteryIsCareGiver
        administration = "?"

        // A non-empty display name marks the test custom for any count of 1 or more; a count of 0
        // or less, or a null or empty name, falls back to config.name and leaves isCustom
        // unchanged.
        testName = if (testDisplayName != null && testDisplayName.isNotEmpty() && count == 1) {
            isCustom = 1
            testDisplayName
        } else if (testDisplayName != null && testDisplayName.isNotEmpty() && count > 1) {
            isCustom = 1
            testDisplayName
        } else {
            config.name
        }

        configId = config.getGuidStrings()

        // Returns this same instance, mutated in place, so calls can be chained.
        return this
    }
}

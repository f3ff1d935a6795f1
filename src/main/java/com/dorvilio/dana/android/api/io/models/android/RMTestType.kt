/*
 * Describes a test type as a database row that can also be serialized, parcelled and shown in an
 * adapter as a TEST view. loadFromResult fills an existing instance in place from a test config
 * and a result and returns that same instance. toTestType and fromTestType copy all thirteen
 * fields to and from TestType. Equality and hashing use only the identifying fields, and for psych
 * tests they leave out configId.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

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
@Entity
@Parcelize
data class RMTestType(
    @Required
    @PrimaryKey
    @ColumnInfo
    var idTestType: String = "",

    @Required
    @ColumnInfo
    var testName: String = "",

    @ColumnInfo
    var administration: String? = null,

    @Required
    @ColumnInfo
    var isPsych: Int = 0,

    @Required
    @ColumnInfo
    var configId: String? = null,

    @Required
    @ColumnInfo
    var isCustom: Int = 0,

    @Required
    var isCareGiver: Int = 0,

    @Required
    @ColumnInfo
    var danaTest: String = "",

    @ColumnInfo
    var order: Int = 1000,

    @ColumnInfo
    var hideOnAssessmentList: Int = 0,

    @ColumnInfo
    var archived: Int = 0,

    @Transient
    var displayName: String? = "TODO_FIX_ME",

    @Transient
    var isRecall: Boolean? = false
) : Parcelable, ViewType {

    override fun getViewType(): Int {
        return AdapterConstants.TEST
    }

    /**
     * idTestType and configId both come from config.getGuidStrings(). isCustom is only ever set to
     * 1 here, so an earlier value stays when config.name is used.
     */
    fun loadFromResult(config: Config.Test, result: Result, testCount: Int, testName: String?): RMTestType {
        this.idTestType = config.getGuidStrings()
        this.danaTest = config.type.name
        this.isPsych = if (config is Config.Survey) 1 else 0
        isCareGiver = result.batteryIsCareGiver
        administration = "?"
        // A non-empty name given with at least one test marks the test as custom; otherwise the config's name is used
        this.testName = when {
            // For example, a testCount of 0 with the name "A" gives config.name, while a testCount
            // of 3 with "A" keeps "A" and sets isCustom to 1.
            testName.isNullOrEmpty() || testCount != 1 -> testName.takeIf { !it.isNullOrEmpty() && testCount > 1 }
                ?.also { this.isCustom = 1 }
                ?: config.name
            else -> {
                this.isCustom = 1
                testName
            }
        }
        configId = config.getGuidStrings()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other !is RMTestType) return false
        // The branch reads only this object's isPsych, so configId counts only when this test is
        // not psych.
        return if (isPsych == 0) {
            idTestType == other.idTestType &&
                testName == other.testName &&
                configId == other.configId
        } else {
            idTestType == other.idTestType &&
                testName == other.testName
        }
    }

    override fun hashCode(): Int {
        var result = idTestType.hashCode()
        // Only the fields that equals always compares count.
        result = 31 * result + testName.hashCode()
        return result
    }

    fun isPsychTest(): Boolean = isPsych == 1

    fun toTestType(): TestType {
        // Arguments are passed by position, so their order must match TestType's constructor
        // exactly, or values land in the wrong fields.
        return TestType(
            idTestType,
            testName,
            administration,
            isPsych,
            configId,
            isCustom,
            isCareGiver,
            danaTest,
            order,
            hideOnAssessmentList,
            archived,
            displayName,
            isRecall
        )
    }

    companion object {
        /**
         * This is the mirror of toTestType, so it carries across the transient displayName and
         * isRecall values as well.
         */
        fun fromTestType(testType: TestType): RMTestType {
            return RMTestType(
                testType.idTestType,
                testType.testName,
                testType.administration,
                testType.isPsych,
                testType.configId,
                testType.isCustom,
                testType.isCareGiver,
                testType.danaTest,
                testType.order,
                testType.hideOnAssessmentList,
                testType.archived,
                testType.displayName,
                testType.isRecall
            )
        }
    }
}

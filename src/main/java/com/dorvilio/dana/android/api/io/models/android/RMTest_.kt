/*
 * Holds one test run as a Room entity that can also be parcelled and serialized with
 * kotlinx.serialization. Companion functions build it from a Test_ or from a config plus a result,
 * and toTest_ converts it back.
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
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
@Entity
@Parcelize
data class RMTest_(

    @Transient
    @ColumnInfo
    @PrimaryKey
    var id: Int = 0,

    @Required
    @ColumnInfo
    val testNumber: Int = 0,

    @Required
    @ColumnInfo
    val testStartDate: Long = 0,

    @Required
    @ColumnInfo
    val testEndDate: Long = 0,

    @ColumnInfo
    val isSuspectTest: String? = "?",

    @ColumnInfo
    var idBattery: Int = 0,

    @Required
    @ColumnInfo
    val idTestType: String? = null,

    @ColumnInfo
    val iteration: Int = 0

) : Parcelable {

    companion object {

        /**
         * Arguments are passed by position, so their order must stay in step with the
         * constructor's parameter order.
         */
        fun fromTest(test: Test_): RMTest_ {
            return RMTest_(
                test.id,
                test.testNumber,
                test.testStartDate,
                test.testEndDate,
                test.isSuspectTest,
                test.idBattery,
                test.idTestType,
                test.iteration
            )
        }

        @Keep
        fun loadFromResult(
            config: Config.Test,
            resultTest: Result.Test,
            index: Int
        ): RMTest_ {
            // id and idBattery stay 0 and isSuspectTest stays "?". testNumber is one-based, so
            // index 0 gives test 1.
            return RMTest_(
                testNumber = index + 1,
                testStartDate = resultTest.timeStart,
                testEndDate = resultTest.timeEnd,
                iteration = if (config.type.name != "CS") {
                    config.parameters.iteration
                } else {
                    // Only for type name "CS" is the iteration raised by one, so 2 becomes 3.
                    config.parameters.iteration + 1
                },
                idTestType = config.getGuidStrings()
            )
        }
    }

    /**
     * Mirrors fromTest by position, so a round trip keeps every field.
     */
    fun toTest_(): Test_ {
        return Test_(
            id,
            testNumber,
            testStartDate,
            testEndDate,
            isSuspectTest,
            idBattery,
            idTestType,
            iteration
        )
    }
}

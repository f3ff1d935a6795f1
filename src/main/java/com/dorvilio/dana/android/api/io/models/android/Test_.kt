package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Result
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
/**
 * A test belonging to a battery.
 * @property id -> identifier, not serialized.
 * @property testNumber -> test number (ex battery 2, test 4, this test number is 4)
 * @property testStartDate -> start UNIX date of this test.
 * @property testEndDate -> end UNIX date of this test.
 * @property isSuspectTest -> was this test suspect ? ("?" when unknown)
 * @property idBattery -> this test is linked to this battery id.
 * @property idTestType -> this test is linked to this test-type id.
 * @property iteration -> out of how many peaks
 *
 * */
data class Test_(

    @kotlinx.serialization.Transient
    var id: Int = 0,
    @Required
    val testNumber: Int = 0,
    @Required
    val testStartDate: Long = 0,
    @Required
    val testEndDate: Long = 0,
    val isSuspectTest: String? = "?",
    var idBattery: Int = 0,
    @Required
    var idTestType: String? = null,
    val iteration: Int = 0

) : Parcelable {

    /**
     * Both "CS" iteration cases add one to the configured count: with iteration 5, a "CS" test
     * stores 6 and any other type stores 5.
     */
    companion object {

        /**
         * Builds a test from a run result; the caller passes the zero-based position and the
         * test-type id.
         */
        @Keep
        fun loadFromResult(
            config: Config.Test,
            resultTest: Result.Test,
            number: Int,
            idTestType: String
        ): Test_ {
            // testNumber is one-based while number is zero-based: number 3 gives testNumber 4. id,
            // idBattery and isSuspectTest keep their defaults (0, 0, "?").
            return Test_(
                testNumber = number + 1,
                testStartDate = resultTest.timeStart,
                testEndDate = resultTest.timeEnd,
                idTestType = idTestType,
                iteration = if (config.type.name == "CS") config.parameters.iteration + 1 else config.parameters.iteration
            )
        }

    }

}

package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.TestType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the JSON, while the rest must be present for decoding to
 * succeed; the JSON key "config" fills configuration.
 */
@Serializable
@Keep
data class TestTypeDTO(
    val testTypeId: String,
    val testName: String,
    val administration: String? = null,
    val isPsych: Int,
    val isCustom: Int,
    val danaTest: String,
    val isCareGiver: Int = 0,
    val configId: String? = null,
    @SerialName("config") val configuration: ConfigurationDTO? = null,
) {
    /**
     * Copies the fields one-to-one, renaming testTypeId to idTestType and passing the Int flags
     * through unchanged; configuration is not carried over.
     */
    fun mapToTestType(): TestType {
        return TestType(
            idTestType = testTypeId,
            testName = testName,
            administration = administration,
            isPsych = isPsych,
            configId = configId,
            isCustom = isCustom,
            isCareGiver = isCareGiver,
            danaTest = danaTest,
        )
    }
}

/*
 * Exposes configuration lookup and test creation to the test editing screen by delegating straight
 * to the configuration and assessment repositories.
 */
package com.dorvilio.staging.battery.edit.test

import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ConfigurationRepository
import java.util.HashMap

class BatteryTestEditViewModel(
    private val configRepo: ConfigurationRepository,
    private val assessmentRepo: AssessmentRepository
) :
    ViewModel() {
    interface CreateTestListener {
        fun onSuccess(testType: TestType)
        fun onFailure(errorMsg: String?)
    }

    /**
     * Whatever the repository returns for the id is handed back unchanged, and a null id is passed
     * through as is.
     */
    fun getConfiguration(configurationId: String?): Configuration {
        return configRepo.findConfiguration(configurationId)
    }

    fun createTest(
        testName: String,
        testType: TestType,
        propMap: HashMap<Property, String>,
        config: Configuration,
        listener: CreateTestListener
    ) {
        // The arguments reach the repository in a different order, property map first; the outcome
        // arrives later through the listener, not as a return value.
        assessmentRepo.createTest(
            propMap,
            testName,
            testType,
            config,
            listener
        )

    }

}

/*
 * Builds spatial-processing test settings from the parameters of a Config.Test. It reads the
 * inter-trial interval, the trial count and the maximum stimulus time, while probability and
 * enabled are reset to fixed values.
 */
package com.dorvilio.dana.common.api.config.test

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.common.api.config.TestConfig

class SpatialProcessingConfig(type: Config.Test) : TestConfig(type) {

    var numberOfTrials : Int = 10
        private set
    var probability: Double = 0.5
        private set
    var enabled: Boolean = true
        private set
    var interTrialInterval : Interval = Interval(500, 1000)
        private set
    var maxStimulusTime : Int = 5000
        private set
    /**
     * fixedInterval is never assigned from the parameters, so it stays the single-value range
     * U[1500,1500].
     */
    var fixedInterval : Interval = Interval(1500, 1500)
        private set

    init {
        type.getParameters().let { params ->
            interTrialInterval = params.getInterval(Property.INTER_TRIAL_INTERVAL)
            numberOfTrials =
                    params.getInteger(Property.NUMBER_OF_TRIALS).toInt()
            probability = 0.5
            enabled = true
            maxStimulusTime =
                    params.getInteger(Property.MAX_STIMULUS_TIME).toInt()
        }
    }

    companion object {
    }

}

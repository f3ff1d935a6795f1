/*
 * Supplies default upper and lower limits for numeric test properties. Each property not listed
 * gets 0 from both functions.
 */
package com.dorvilio.staging.extension

import com.dorvilio.dana.android.api.io.Property

/**
 * Upper default per property. For example, the stimulus times have a ceiling of 20000 and the
 * trial counts a ceiling of 100.
 */
fun Property.getDefaultBound(bounds: String): Int {
    return when (this) {
        Property.GNG_PERCENT -> Integer.parseInt("100")
        Property.NUMBER_OF_TRIALS, Property.NUMBER_OF_LEARNING_TRIALS -> Integer.parseInt("100")
        Property.MAX_STIMULUS_TIME, Property.MAX_STIMULUS_LEARNING_TIME -> Integer.parseInt("20000")
        Property.NUMBER_OF_PRACTICES -> Integer.parseInt("50")
        Property.INTER_TRIAL_INTERVAL -> Integer.parseInt("5000")
        else -> 0
    }
}

/**
 * Lower default per property, so MAX_STIMULUS_TIME spans 500 to 20000 and NUMBER_OF_TRIALS spans 1
 * to 100.
 */
fun Property.getDefaultMin(): Int {
    return when (this) {
        Property.GNG_PERCENT -> Integer.parseInt("0")
        Property.NUMBER_OF_TRIALS, Property.NUMBER_OF_LEARNING_TRIALS -> Integer.parseInt("1")
        Property.MAX_STIMULUS_TIME, Property.MAX_STIMULUS_LEARNING_TIME -> Integer.parseInt("500")
        Property.NUMBER_OF_PRACTICES -> Integer.parseInt("0")
        Property.INTER_TRIAL_INTERVAL -> Integer.parseInt("500")
        else -> 0
    }
}

/*
 * Builds a serializable, parcelable record of test settings, pairing each supported property's
 * current value with its default. getConfigFromParams walks the parameters' properties in name
 * order, fills the matching field pairs, and derives the id by rehashing an accumulated string
 * once per property. getFormattedIti reshapes the inter-trial interval value for display.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.convert.Guid
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Configuration(
    @Required var id: String = "",
    @Required var numTrialsValue: String? = null,
    @Required var numTrialsDefault: String? = null,
    @Required var maxStimulusTimeValue: String? = null,
    @Required var maxStimulusTimeDefault: String? = null,
    @Required var interTrialIntervalValue: String? = null,
    @Required var interTrialIntervalDefault: String? = null,
    @Required var numberOfPracticesValue: String? = null,
    @Required var numberOfPracticesDefault: String? = null,
    var maxStimulusLearningTimeValue: String? = null,
    var maxStimulusLearningTimeDefault: String? = null,
    var numberOfLearningTrialsValue: String? = null,
    var numberOfLearningTrialsDefault: String? = null,
    var gngPercentValue: String? = null,
    var gngPercentDefault: String? = null,
    @SerialName("Question") var question: Question? = null,
    ): Parcelable {

    companion object {

        @Keep
        fun getConfigFromParams(parameters: Dana.Parameters, danaTest: Dana): Configuration {
            val config = Configuration()
            // With no properties the loop never runs, so the id stays empty.
            var id = ""

            val keys = parameters.properties.toMutableList()
            // Sorting by name makes the id independent of the order in which the parameters list
            // their properties.
            keys.sortWith(PropertyCompare())

            for (key in keys) {
                val v = parameters.getValueString(key)
                val d = danaTest.getValueString(key)
                val k = key.toString()

                // Properties outside these seven set no field but still feed the id below.
                when (key) {
                    Property.NUMBER_OF_TRIALS -> {
                        config.numTrialsValue = v
                        config.numTrialsDefault = d
                    }
                    Property.MAX_STIMULUS_TIME -> {
                        config.maxStimulusTimeValue = v
                        config.maxStimulusTimeDefault = d
                    }
                    Property.INTER_TRIAL_INTERVAL -> {
                        config.interTrialIntervalValue = v
                        config.interTrialIntervalDefault = d
                    }
                    Property.NUMBER_OF_PRACTICES -> {
                        config.numberOfPracticesValue = v
                        config.numberOfPracticesDefault = d
                    }
                    Property.MAX_STIMULUS_LEARNING_TIME -> {
                        config.maxStimulusLearningTimeValue = v
                        config.maxStimulusLearningTimeDefault = d
                    }
                    Property.NUMBER_OF_LEARNING_TRIALS -> {
                        config.numberOfLearningTrialsValue = v
                        config.numberOfLearningTrialsDefault = d
                    }
                    Property.GNG_PERCENT -> {
                        config.gngPercentValue = v
                        config.gngPercentDefault = d
                    }
                    else -> { }
                }

                // Chain each property into the running digest so the id depends on all sorted properties
                id += "$k$v$d"
                // With sorted keys A then B, the id ends as digest(digest("A"+vA+dA) + "B"+vB+dB),
                // so changing any value or default changes the final id.
                id = Guid(id.toByteArray()).digest().toString()
            }
            config.id = id
            return config
        }

    }

    /**
     * Orders properties by comparing their string forms lexicographically.
     */
    class PropertyCompare : Comparator<Property> {
        override fun compare(o1: Property, o2: Property): Int = o1.toString().compareTo(o2.toString())
    }

    /**
     * For example, "U[500,1000]" becomes "500-1000", and a null value gives an empty string.
     */
    fun getFormattedIti(): String {
        return interTrialIntervalValue?.replace("U[","")?.replace("]","")?.replace(",","-") ?: ""
    }

}

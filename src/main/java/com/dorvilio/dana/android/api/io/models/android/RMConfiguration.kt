/*
 * Holds one test configuration as a row that can be serialized, stored by Room and parcelled, with
 * each setting kept as a pair of strings: the value in use and its default. getConfigFromParams
 * builds an instance from a Dana.Parameters and the Dana test. It walks the properties in name
 * order, fills the matching pairs, and chains each property into a digest that becomes the id.
 * toConfiguration and fromConfiguration copy the same fifteen columns to and from Configuration;
 * question is not part of that copy.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.convert.Guid
import java.util.Comparator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Entity
@Parcelize
data class RMConfiguration(
    @Required
    @ColumnInfo
    @PrimaryKey
    var id: String = "",
    @Required
    @ColumnInfo
    var numTrialsValue: String? = null,
    @Required
    @ColumnInfo
    var numTrialsDefault: String? = null,
    @Required
    @ColumnInfo
    var maxStimulusTimeValue: String? = null,
    @Required
    @ColumnInfo
    var maxStimulusTimeDefault: String? = null,
    @Required
    @ColumnInfo
    var interTrialIntervalValue: String? = null,
    @Required
    @ColumnInfo
    var interTrialIntervalDefault: String? = null,
    @Required
    @ColumnInfo
    var numberOfPracticesValue: String? = null,
    @Required
    @ColumnInfo
    var numberOfPracticesDefault: String? = null,
    @ColumnInfo
    var maxStimulusLearningTimeValue: String? = null,
    @ColumnInfo
    var maxStimulusLearningTimeDefault: String? = null,
    @ColumnInfo
    var numberOfLearningTrialsValue: String? = null,
    @ColumnInfo
    var numberOfLearningTrialsDefault: String? = null,
    @ColumnInfo
    var gngPercentValue: String? = null,
    @ColumnInfo
    var gngPercentDefault: String? = null,
    @SerialName("Question")
    @Ignore
    var question: RMQuestion? = null
) : Parcelable {
    /**
     * Strips "U[" and "]" and turns commas into dashes, so "U[500,1000]" becomes "500-1000". A
     * null interval gives an empty string.
     */
    fun getFormattedIti(): String {
        return interTrialIntervalValue?.replace("U[", "")?.replace("]", "")?.replace(",", "-")
            ?: ""
    }

    /**
     * question is not passed, so it is lost in this conversion.
     */
    fun toConfiguration(): Configuration {
        return Configuration(
            id = id,
            numTrialsValue = numTrialsValue,
            numTrialsDefault = numTrialsDefault,
            maxStimulusTimeValue = maxStimulusTimeValue,
            maxStimulusTimeDefault = maxStimulusTimeDefault,
            interTrialIntervalValue = interTrialIntervalValue,
            interTrialIntervalDefault = interTrialIntervalDefault,
            numberOfPracticesValue = numberOfPracticesValue,
            numberOfPracticesDefault = numberOfPracticesDefault,
            maxStimulusLearningTimeValue = maxStimulusLearningTimeValue,
            maxStimulusLearningTimeDefault = maxStimulusLearningTimeDefault,
            numberOfLearningTrialsValue = numberOfLearningTrialsValue,
            numberOfLearningTrialsDefault = numberOfLearningTrialsDefault,
            gngPercentValue = gngPercentValue,
            gngPercentDefault = gngPercentDefault
        )
    }

    companion object {
        /**
         * Arguments are positional and must follow the constructor order. question stays null.
         */
        fun fromConfiguration(configuration: Configuration): RMConfiguration {
            return RMConfiguration(
                configuration.id,
                configuration.numTrialsValue,
                configuration.numTrialsDefault,
                configuration.maxStimulusTimeValue,
                configuration.maxStimulusTimeDefault,
                configuration.interTrialIntervalValue,
                configuration.interTrialIntervalDefault,
                configuration.numberOfPracticesValue,
                configuration.numberOfPracticesDefault,
                configuration.maxStimulusLearningTimeValue,
                configuration.maxStimulusLearningTimeDefault,
                configuration.numberOfLearningTrialsValue,
                configuration.numberOfLearningTrialsDefault,
                configuration.gngPercentValue,
                configuration.gngPercentDefault
            )
        }

        @Keep
        fun getConfigFromParams(parameters: Dana.Parameters, danaTest: Dana): RMConfiguration {
            // Settings whose property never appears keep null in both their value and their
            // default.
            val configuration = RMConfiguration()
            // With no properties the loop never runs and the id stays an empty string.
            var configGuid = ""
            // Copies into a mutable list so it can be sorted without changing what getProperties
            // returned.
            val propertySet = mutableListOf<Property>().apply { addAll(parameters.getProperties()) }
            // Sorting by name makes the digest chain, and so the id, depend only on the set of
            // properties and their strings, not on the order getProperties returns them.
            propertySet.sortWith(PropertyCompare())
            for (property in propertySet) {
                // The value comes from the parameters. The default comes from the Dana test for
                // the same property.
                val value = parameters.getValueString(property)
                val default = danaTest.getValueString(property)
                // The name is taken before the when, because every property feeds the digest, not
                // just the seven that fill fields.
                val k = property.toString()
                // Properties not listed here still change the id through the digest below.
                when (property) {
                    Property.NUMBER_OF_TRIALS -> {
                        configuration.numTrialsValue = value
                        configuration.numTrialsDefault = default
                    }

                    Property.MAX_STIMULUS_TIME -> {
                        configuration.maxStimulusTimeValue = value
                        configuration.maxStimulusTimeDefault = default
                    }

                    Property.INTER_TRIAL_INTERVAL -> {
                        configuration.interTrialIntervalValue = value
                        configuration.interTrialIntervalDefault = default
                    }

                    Property.NUMBER_OF_PRACTICES -> {
                        configuration.numberOfPracticesValue = value
                        configuration.numberOfPracticesDefault = default
                    }

                    Property.MAX_STIMULUS_LEARNING_TIME -> {
                        configuration.maxStimulusLearningTimeValue = value
                        configuration.maxStimulusLearningTimeDefault = default
                    }

                    Property.NUMBER_OF_LEARNING_TRIALS -> {
                        configuration.numberOfLearningTrialsValue = value
                        configuration.numberOfLearningTrialsDefault = default
                    }

                    Property.GNG_PERCENT -> {
                        configuration.gngPercentValue = value
                        configuration.gngPercentDefault = default
                    }

                    else -> {}
                }
                // The id is a digest chained over the previous digest and each property's name, value and default.
                val cs = configGuid + k + value + default
                // Each step hashes the previous result, so changing any earlier property changes
                // every later digest and the final id.
                configGuid = Guid(cs.toByteArray()).digest().toString()
            }
            // The id is set only after the loop, once every sorted property has entered the chain.
            configuration.id = configGuid
            return configuration
        }
    }

    /**
     * Orders properties by their toString text with String.compareTo, which is case-sensitive and
     * lexicographic.
     */
    class PropertyCompare : Comparator<Property> {
        override fun compare(o1: Property, o2: Property): Int =
            o1.toString().compareTo(o2.toString())
    }
}

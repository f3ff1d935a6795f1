/*
 * Decodes the server's configuration JSON into ConfigurationDTO with kotlinx.serialization, then
 * mapToConfiguration converts it into the app's Configuration model, passing every setting as a
 * string.
 */
package com.dorvilio.dana.android.api.io.models.server

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.models.android.Configuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ConfigurationDTO(
  val configId: String,

  @SerialName("numTrials")
  val numTrialsValue: Int,
  val numTrialsDefault: Int,

  @SerialName("maxStimValue")
  val maxStimulusTimeValue: Int,
  @SerialName("maxStimDefault")
  val maxStimulusTimeDefault: Int,

  @SerialName("numPractice")
  val numberOfPracticesValue: Int,
  @SerialName("numPracticeDefault")
  val numberOfPracticesDefault: Int,

  @SerialName("itiVal")
  val interTrialIntervalValue: String?=null,
  @SerialName("itiDefault")
  val interTrialIntervalDefault: String?=null,

  val maxStimulusLearningTimeValue: Int?=null,
  val maxStimulusLearningTimeDefault: Int?=null,

  val numberOfLearningTrialsValue: Int?=null,
  val numberOfLearningTrialsDefault: Int?=null,

  // percentage of go/gnogo trials
  val gngPercentValue: Int?=null,
  val gngPercentDefault: Int?=null,
) {
  /**
   * Each Int becomes its decimal text, so 20 becomes "20". Nullable fields are converted with
   * Kotlin's nullable toString, so an absent value such as gngPercentValue arrives as the text
   * "null" rather than a null reference.
   */
  fun mapToConfiguration():Configuration{
    return Configuration(
      id = configId,
      numTrialsValue = numTrialsValue.toString(),
      numTrialsDefault = numTrialsDefault.toString(),
      maxStimulusTimeValue = maxStimulusTimeValue.toString(),
      maxStimulusTimeDefault = maxStimulusTimeDefault.toString(),
      interTrialIntervalValue = interTrialIntervalValue.toString(),
      interTrialIntervalDefault = interTrialIntervalDefault.toString(),
      numberOfPracticesValue = numberOfPracticesValue.toString(),
      numberOfPracticesDefault = numberOfPracticesDefault.toString(),
      maxStimulusLearningTimeValue = maxStimulusLearningTimeValue.toString(),
      maxStimulusLearningTimeDefault = maxStimulusLearningTimeDefault.toString(),
      numberOfLearningTrialsValue = numberOfLearningTrialsValue.toString(),
      numberOfLearningTrialsDefault = numberOfLearningTrialsDefault.toString(),
      gngPercentValue = gngPercentValue.toString(),
      gngPercentDefault = gngPercentDefault.toString()
    )
  }
}

/*
 * Extension functions that fill a Configuration's test parameters and derive its id. Each
 * setTestParams overload walks a property map, resolves each value against the defaults config,
 * and writes the result into the receiver's value and default fields and into the optional
 * Dana.Parameters. It then chains Guid digests over every key, value and default. The order of the
 * entries decides the final id. The file also builds user batteries, returns fixed guid strings
 * for known survey types and copies TrialPsych records into SurveyTrial.
 */
package com.dorvilio.dana.android.api.io

import android.util.Log

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.io.convert.Guid
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.SurveyTrial
import com.dorvilio.dana.android.api.io.models.android.TrialPsych

import timber.log.Timber

/**
 * Seeds the map from defaultsConfig's own values, so the receiver ends up with the defaults'
 * values, or with the defaults' default strings wherever a value is empty. linkedMapOf keeps
 * insertion order, which fixes the order of the guid chain.
 */
@Keep
fun Configuration.setTestParams(
    customParam: Dana.Parameters?,
    testName: String,
    defaultsConfig: Configuration,
) {
    // With a null customParam, only the receiver is updated; every setValue call below is skipped.
    customParam?.customTest = testName

    // Properties to apply, seeded from the values of the defaults config
    val randomPropertyMap = linkedMapOf<Property, String>()

    randomPropertyMap[Property.NUMBER_OF_TRIALS] =
        defaultsConfig.numTrialsValue.toString()
    randomPropertyMap[Property.NUMBER_OF_PRACTICES] =
        defaultsConfig.numberOfPracticesValue.toString()
    randomPropertyMap[Property.MAX_STIMULUS_TIME] =
        defaultsConfig.maxStimulusTimeValue.toString()
    randomPropertyMap[Property.INTER_TRIAL_INTERVAL] =
        defaultsConfig.interTrialIntervalValue.toString()
    // The two learning properties enter the map only together, and only when the defaults config
    // has a learning-time value.
    if (defaultsConfig.maxStimulusLearningTimeValue != null) {
        randomPropertyMap[Property.MAX_STIMULUS_LEARNING_TIME] =
            defaultsConfig.maxStimulusLearningTimeValue.toString()
        randomPropertyMap[Property.NUMBER_OF_LEARNING_TRIALS] =
            defaultsConfig.numberOfLearningTrialsValue.toString()
    }
    if (defaultsConfig.gngPercentValue != null) {
        randomPropertyMap[Property.GNG_PERCENT] =
            defaultsConfig.gngPercentValue.toString()
    }

    // guidString is replaced on each pass; defVal persists across passes, so a key hitting the
    // else branch reuses the previous key's default in its digest.
    var guidString = ""
    var defVal = ""

    for ((key, value) in randomPropertyMap) {
        when (key) {
            // Unlike the other keys, the trial count is taken as given, with no fallback to the
            // default, and is not written back to the map.
            Property.NUMBER_OF_TRIALS -> {
                defVal = defaultsConfig.numTrialsDefault.orEmpty()
                numTrialsValue = value
                numTrialsDefault = defVal
                customParam?.setValue(key, value)
            }
            Property.NUMBER_OF_PRACTICES -> {
                defVal = defaultsConfig.numberOfPracticesDefault.orEmpty()
                // This only logs when the default is the literal text "null"; that text is still
                // stored as the default below.
                if (defVal.equals("null")) {
                    Log.e("some", "default value is null for $testName")
                }
                val valExists = valueOrDefault(value, defVal)
                numberOfPracticesValue = valExists
                numberOfPracticesDefault = defVal
                customParam?.setValue(key, valExists)
                // The resolved value is written back so the digest line reads it. Replacing the
                // value of an existing key is not a structural change, so the iteration continues.
                randomPropertyMap[key] = valExists
            }
            Property.MAX_STIMULUS_TIME -> {
                defVal = defaultsConfig.maxStimulusTimeDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                maxStimulusTimeValue = valExists
                maxStimulusTimeDefault = defVal
                customParam?.setValue(key, valExists)
                randomPropertyMap[key] = valExists

            }
            Property.INTER_TRIAL_INTERVAL -> {
                defVal = defaultsConfig.interTrialIntervalDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                interTrialIntervalValue = valExists
                interTrialIntervalDefault = defVal
                customParam?.setValue(key, valExists)
                randomPropertyMap[key] = valExists
            }
            Property.MAX_STIMULUS_LEARNING_TIME -> {
                defVal = defaultsConfig.maxStimulusLearningTimeDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                maxStimulusLearningTimeValue = valExists
                maxStimulusLearningTimeDefault = defVal
                customParam?.setValue(key, valExists)
                randomPropertyMap[key] = valExists
            }
            Property.NUMBER_OF_LEARNING_TRIALS -> {
                defVal = defaultsConfig.numberOfLearningTrialsDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                numberOfLearningTrialsValue = valExists
                numberOfLearningTrialsDefault = defVal
                customParam?.setValue(key, valExists)
                randomPropertyMap[key] = valExists
            }
            Property.GNG_PERCENT -> {
                defVal = defaultsConfig.gngPercentDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                gngPercentValue = valExists
                gngPercentDefault = defVal
                customParam?.setValue(key, valExists)
                randomPropertyMap[key] = valExists
            }
            else -> {}
        }
        // Each step hashes the previous digest plus this entry, e.g. "" + key + "20" + "15" on the
        // first pass. Reordering or changing any entry changes the final id.
        val guidStringPrev = guidString + key + randomPropertyMap[key] + defVal
        val byteRepresentation = guidStringPrev.toByteArray()
        guidString = Guid(byteRepresentation).digest().toString()
        Timber.d("guid string: $key$randomPropertyMap[key]$defVal")
    }
    // The id is assigned once, after the whole chain; the four unconditional keys guarantee at
    // least four digest rounds here.
    this.id = guidString
}

/**
 * Same resolution as above, but driven by a caller-supplied map. Keys absent from propMap leave
 * their fields untouched, and an empty map sets id to the initial empty guidString.
 */
@Keep
fun Configuration.setTestParams(
    customParam: Dana.Parameters?,
    testName: String,
    propMap: HashMap<Property, String>,
    defaultsConfig: Configuration
) {
    customParam?.customTest = testName
    var guidString = ""
    var defVal = ""
    // HashMap iteration order is not insertion order, so the chained id follows the map's internal
    // ordering of keys.
    for ((key, value) in propMap) {
        when (key) {
            Property.NUMBER_OF_TRIALS -> {
                defVal = defaultsConfig.numTrialsDefault.orEmpty()
                numTrialsValue = value
                numTrialsDefault = defVal
                customParam?.setValue(key, value)
            }
            Property.NUMBER_OF_PRACTICES -> {
                defVal = defaultsConfig.numberOfPracticesDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                numberOfPracticesValue = valExists
                numberOfPracticesDefault = defVal
                customParam?.setValue(key, valExists)
                // Mutates the caller's map in place, so after the call propMap holds the resolved
                // values.
                propMap[key] = valExists
            }
            Property.MAX_STIMULUS_TIME -> {
                defVal = defaultsConfig.maxStimulusTimeDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                maxStimulusTimeValue = valExists
                maxStimulusTimeDefault = defVal
                customParam?.setValue(key, valExists)
                propMap[key] = valExists
            }
            Property.INTER_TRIAL_INTERVAL -> {
                defVal = defaultsConfig.interTrialIntervalDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                interTrialIntervalValue = valExists
                interTrialIntervalDefault = defVal
                customParam?.setValue(key, valExists)
                propMap[key] = valExists
            }
            Property.MAX_STIMULUS_LEARNING_TIME -> {
                defVal = defaultsConfig.maxStimulusLearningTimeDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                maxStimulusLearningTimeValue = valExists
                maxStimulusLearningTimeDefault = defVal
                customParam?.setValue(key, valExists)
                propMap[key] = valExists
            }
            Property.NUMBER_OF_LEARNING_TRIALS -> {
                defVal = defaultsConfig.numberOfLearningTrialsDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                numberOfLearningTrialsValue = valExists
                numberOfLearningTrialsDefault = defVal
                customParam?.setValue(key, valExists)
                propMap[key] = valExists
            }
            Property.GNG_PERCENT -> {

                defVal = defaultsConfig.gngPercentDefault.orEmpty()
                val valExists = valueOrDefault(value, defVal)
                gngPercentValue = valExists
                gngPercentDefault = defVal
                customParam?.setValue(key, valExists)
                propMap[key] = valExists
            }
            else -> {}
        }
        // Same chaining as the first overload: each digest feeds into the next.
        val guidStringPrev = guidString + key + propMap[key] + defVal
        val byteRepresentation = guidStringPrev.toByteArray()
        guidString = Guid(byteRepresentation).digest().toString()
        Timber.d("guid string: $key$propMap[key]$defVal")
    }
    this.id = guidString
}

/**
 * Only an empty string falls back. valueOrDefault("", "3") gives "3", and valueOrDefault("5", "3")
 * gives "5"; blank or "null" text is kept as is.
 */
private fun valueOrDefault(value: String, default: String): String {
    if (value.isEmpty()) {
        return default
    }
    return value
}

/**
 * Builds a user-owned battery with a fixed version "1.0", isBattery 1 and isCareGiver 0, using the
 * caller's guid as its id.
 */
@Keep
fun getCustomBatteryType(guid: String, batteryName: String): BatteryType {
    return BatteryType(
        id = guid,
        verDana = "1.0",
        batteryName = batteryName,
        isBattery = 1,
        danaBattery = Dana.USER,
        isCareGiver = 0
    )
}

/**
 * Known survey types map to fixed strings. Any other type computes a digest from strings and also
 * stores it in the receiver's guid property.
 */
@Keep
fun Config.Test.getGuidString(strings: Result.StringDigest): String {
    return when (this.type) {
        Dana.SSS -> "F832C7416C655543D32013C6D76C52ED"
        Dana.PHQ8 -> "7B759FA1513B5411B3769D2DB291A5FE"
        Dana.PHQ9 -> "8CF4A8D0221359D0A86698302F65E92B"
        Dana.PCPTSD -> "B87382C688425D5A66924992CE78DCC1"
        Dana.ISI -> "5F8EFA63BB41594623514BBE875F1763"
        Dana.PCLC -> "AE2635E837B55E4477BB51F82AB7269B"
        Dana.PSQI -> "4FD0E491F6755AD6DE26E70F75E71D9F"
        Dana.EMA -> "E41C783AEC0A5A688BEC926B1B714F18"
        Dana.GAD7 -> "B9AFCB491B8C5B437BB15F508F63E506"
        Dana.PEG3 -> "3DC81A3FC276581D9F00F769A7B7AFDF"
        Dana.MDQ -> "3E1E30DC5E026CB6E733CD679E03C09C"
        Dana.ASRS -> "F7A2CDFD0806A05473844BB27AC52581"
        Dana.TIME -> "18347C44441F536B47676D4B2D659C80"
        else -> {
            // Assigning guid here is a side effect that getGuidStrings later reads for non-listed
            // types.
            guid = update(Guid(), strings).digest()
            guid.toString()
        }
    }
}

@Keep
 fun Config.Test.getGuidStrings(): String {
    return when (this.type) {
        Dana.SSS -> "F832C7416C655543D32013C6D76C52ED"
        Dana.PHQ8 -> "7B759FA1513B5411B3769D2DB291A5FE"
        Dana.PHQ9 -> "8CF4A8D0221359D0A86698302F65E92B"
        Dana.PCPTSD -> "B87382C688425D5A66924992CE78DCC1"
        Dana.ISI -> "5F8EFA63BB41594623514BBE875F1763"
        Dana.PCLC -> "AE2635E837B55E4477BB51F82AB7269B"
        Dana.PSQI -> "4FD0E491F6755AD6DE26E70F75E71D9F"
        Dana.EMA -> "E41C783AEC0A5A688BEC926B1B714F18"
        Dana.GAD7 -> "B9AFCB491B8C5B437BB15F508F63E506"
        Dana.PEG3 -> "3DC81A3FC276581D9F00F769A7B7AFDF"
        Dana.MDQ -> "3E1E30DC5E026CB6E733CD679E03C09C"
        Dana.ASRS -> "F7A2CDFD0806A05473844BB27AC52581"
        Dana.TIME -> "18347C44441F536B47676D4B2D659C80"
        else -> this.guid.toString()
    }
}

/**
 * Copies fields one to one, with renames such as answerFillIn to fillIn, question to stimulusKey,
 * answer to userResponse, iti to inputType, and stimulusDrawTime and touchTime to startTime and
 * endTime. A null viewId or promptId becomes empty.
 */
@Keep
fun TrialPsych.mapToSurveyTrial(viewId: String?, promptId: String?): SurveyTrial {
    return SurveyTrial(
        id = this.idTrialPsych,
        trialNumber = this.trialNumber,
        responseTime = this.responseTime,
        time = this.time,
        idTest = this.idTest,
        duration = this.duration,
        fillIn = this.answerFillIn,
        stimulusKey = this.question,
        userResponse = this.answer,
        inputType = this.iti,
        response = this.response,
        score = this.score,
        startTime = this.stimulusDrawTime,
        endTime = this.touchTime,
        answerIndex = this.answerIndex,
        viewId = viewId.orEmpty(),
        promptId = promptId.orEmpty()
    )
}

/*
 * Converts recorded cognitive-test trials into TrialCog rows and derives response-time statistics
 * from a trial array. toTrialCog copies the shared timing fields, then attaches one model chosen
 * by the trial's runtime subtype; each model is built by the matching converter with idTrialCog =
 * 0 and its booleans stored as 1 or 0. computeTrialStatistic takes two passes over the trials: the
 * first sums times and counts correct responses to get the means, and the second uses those means
 * to add up squared deviations.
 */
package com.dorvilio.dana.android.api.shared.extensions

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.cog.CsTrial
import com.dorvilio.dana.android.api.io.cog.GngTrial
import com.dorvilio.dana.android.api.io.cog.MsTrial
import com.dorvilio.dana.android.api.io.cog.MtsTrial
import com.dorvilio.dana.android.api.io.cog.PrtTrial
import com.dorvilio.dana.android.api.io.cog.SpTrial
import com.dorvilio.dana.android.api.io.cog.TimeCheckerTrial
import com.dorvilio.dana.android.api.io.cog.Trial
import com.dorvilio.dana.android.api.io.models.android.CS
import com.dorvilio.dana.android.api.io.models.android.GNG
import com.dorvilio.dana.android.api.io.models.android.MS
import com.dorvilio.dana.android.api.io.models.android.MTS
import com.dorvilio.dana.android.api.io.models.android.PRT
import com.dorvilio.dana.android.api.io.models.android.SP
import com.dorvilio.dana.android.api.io.models.android.TIME
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * number is the zero-based index, so the first trial is stored as 1. Only the field for this
 * trial's subtype is set, and any other subtype gets no type-specific model.
 */
internal fun Trial.toTrialCog(config: Config.Test, number: Int) = TrialCog(
    trialNumber = number + 1,
    responseTime = responseTime,
    iti = interTrialInterval,
    response = responseType.toString(),
    stimulusDrawTime = stimulusDrawTime,
    touchTime = touchTime
).also { trialCog ->
    when (this) {
        is CsTrial -> trialCog.cs = toCsModel(config)
        is GngTrial -> trialCog.gng = toGngModel()
        is MsTrial -> trialCog.ms = toMsModel()
        is MtsTrial -> trialCog.mts = toMtsModel()
        is PrtTrial -> trialCog.prt = toPrtModel()
        is SpTrial -> trialCog.sp = toSpModel()
        is TimeCheckerTrial -> trialCog.tc = TIME().loadFromTrial(this)
    }
}

internal fun CsTrial.toCsModel(config: Config.Test) = CS(
    symbol = this.symbol,
    number = this.number + 1,
    isMatch = if (this.isMatch) 1 else 0,
    isRecall = if (config.parameters.iteration == 0) 0 else 1,
    idTrialCog = 0
)

internal fun GngTrial.toGngModel() = GNG(
    isFoe = if (this.isFoe) 1 else 0,
    window = this.stimulus,
    idTrialCog = 0
)

internal fun MsTrial.toMsModel() = MS(
    letter = this.letter,
    isInSet = if (this.isInSet) 1 else 0,
    idTrialCog = 0
)

internal fun MtsTrial.toMtsModel() = MTS(
    numberOfFoils = this.foils.firstOrNull()?.getSize() ?: 0,
    symbolPosition = this.symbolPosition ?: 0,
    selectedPosition = this.selectedPosition ?: 0,
    foilsMaxChange = this.maxFoilChanges,
    stimulusAbsenceTime = this.stimulusAbsenceTime?.toInt() ?: 0,
    isMalType = this.isMalType?.let { if (it) 1 else 0 } ?: 0,
    idTrialCog = 0,
    secondDrawTime = this.secondDrawTime
)

internal fun PrtTrial.toPrtModel() = PRT(
    stimulus = this.stimulus,
    idTrialCog = 0
)

internal fun SpTrial.toSpModel() = SP(
    isSame = if (isSameGraph) 1 else 0,
    isClockWise = if (isClockwise) 1 else 0,
    stimulusGraph = baseGraph.joinToString(""),
    rotatedGraph = if (isSameGraph) baseGraph.joinToString("") else testGraph.joinToString(""),
    idTrialCog = 0
)

internal fun Array<Trial>.computeTrialStatistic(danaTest: Dana)
        : Result.Test.Statistic {
    val statistic = Result.Test.Statistic()
    val responseTimes = mutableListOf<Int>()
    var correctResponseCount = 0

    forEach { trial ->
        statistic.add(trial.responseType)
        statistic.timeInTest += trial.responseTime + trial.interTrialInterval
        statistic.meanResponseTime += trial.responseTime
        responseTimes.add(trial.responseTime)

        if (trial.responseType == Result.ResponseType.CORRECT &&
            (danaTest != Dana.GNG || (trial as GngTrial).isFoe)
        ) {
            statistic.meanCorrectResponseTime += trial.responseTime
            ++correctResponseCount
        }
    }

    statistic.meanResponseTime /= size

    if (correctResponseCount == 0) {
        statistic.meanCorrectResponseTime = 0.0
    } else {
        statistic.meanCorrectResponseTime /= correctResponseCount
    }

    statistic.medianResponseTime = statistic.computeMedian(responseTimes)

    // A 500 ms median gives 60000 / 500 = 120 responses per minute.
    statistic.responsesPerMinute = 60000 / statistic.medianResponseTime

    // This pass needs the means computed above, so it cannot be merged into the first loop.
    forEach { trial ->
        statistic.stdDevResponseTime +=
            (trial.responseTime - statistic.meanResponseTime).pow(2)

        if (trial.responseType == Result.ResponseType.CORRECT &&
            (danaTest != Dana.GNG || (trial as GngTrial).isFoe)
        ) {
            statistic.stdDevCorrectResponseTime +=
                (trial.responseTime - statistic.meanCorrectResponseTime).pow(2)
        }
    }

    // Sample deviation over size - 1, so a single trial yields 0.0. Times 300, 500 and 700 around
    // a mean of 500 give 80000 / 2, and sqrt(40000) = 200.
    statistic.stdDevResponseTime = if (size - 1 == 0) {
        0.0
    } else {
        sqrt(statistic.stdDevResponseTime / (size - 1))
    }

    // The pre-decrement turns the correct count into its size - 1 divisor, so exactly one correct
    // response yields 0.0.
    statistic.stdDevCorrectResponseTime = if (--correctResponseCount == 0) {
        0.0
    } else {
        sqrt(statistic.stdDevCorrectResponseTime / correctResponseCount)
    }

    return statistic
}

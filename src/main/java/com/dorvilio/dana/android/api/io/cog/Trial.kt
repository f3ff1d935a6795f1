/*
 * Holds one trial's response time, response type, inter-trial interval and two timestamps, and
 * turns them into display rows. Separate constructors fill the fields from a shared TrialReport, a
 * TrialCog model or a TrialPsych model. getInstance is an open factory: subclasses override it so
 * that a prototype instance can build the matching subtype from a report. getPrettyTrial returns
 * exactly one row, holding localized column titles when number is null and the trial's values
 * otherwise, and subclasses extend that row.
 */
package com.dorvilio.dana.android.api.io.cog

import android.content.Context

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.models.android.TrialPsych
import com.dorvilio.dana.android.api.io.utils.UnixTime
import com.dorvilio.dana.common.api.report.TrialReport

import java.io.Serializable

@Keep
@Suppress("unused")
open class Trial : Serializable{
    /**
     * Every field has a default, so the no-argument constructor gives a trial of zeros with a null
     * response type.
     */
    var responseTime = 0
    var responseType: Result.ResponseType? = null
    var interTrialInterval = 0
    var stimulusDrawTime = 0L
    var touchTime = 0L


    constructor()

    /**
     * Only this constructor converts the report's draw and touch times to Unix milliseconds
     * through UnixTime; the model-based constructors copy their timestamps unchanged.
     */
    constructor(report: TrialReport){
        responseTime = report.responseTime
        responseType = Result.ResponseType.convertType(report.response)
        interTrialInterval =  report.interTrialInterval
        stimulusDrawTime = UnixTime.getInstance().toUnixMillis(report.stimulusDrawTime)
        touchTime = UnixTime.getInstance().toUnixMillis(report.touchTime)
    }

    /**
     * With a null cog every numeric field falls back to zero.
     */
    constructor(cog: TrialCog?) {
        responseTime = cog?.responseTime ?: 0
        // A null cog, a null response or an unknown string leaves the response type null.
        responseType = Result.ResponseType.named(cog?.response)
        interTrialInterval = cog?.iti ?: 0
        stimulusDrawTime = cog?.stimulusDrawTime ?: 0L
        touchTime = cog?.touchTime ?: 0L
    }

    constructor(dbTrial: TrialPsych) {
        responseTime = dbTrial.responseTime
        // A null response or an unknown string leaves the response type null here too.
        responseType = Result.ResponseType.named(dbTrial.response)
        interTrialInterval = dbTrial.iti
        stimulusDrawTime = dbTrial.stimulusDrawTime
        touchTime = dbTrial.touchTime
    }

    /**
     * Maps the five known response types to localized labels; null or any other value gives an
     * empty string.
     */
    private fun stringFromResponseType(type: Result.ResponseType?, context: Context): String {
        return when (type) {
            Result.ResponseType.CORRECT -> context.getString(R.string.correct)
            Result.ResponseType.INCORRECT -> context.getString(R.string.incorrect)
            Result.ResponseType.SKIPPED -> context.getString(R.string.skipped)
            Result.ResponseType.LAPSED -> context.getString(R.string.lapsed)
            Result.ResponseType.FAST -> context.getString(R.string.fast)
            else -> ""
        }
    }

    /**
     * The base version always returns a plain Trial; overriding it is how a subclass makes report
     * conversion produce its own type.
     */
    open fun getInstance(trialReport: TrialReport): Trial {
        return Trial(trialReport)
    }

    /**
     * Both branches return a list with a single row of four columns, in the same order, so a
     * header row and data rows line up.
     */
    open fun getPrettyTrial(
        number: Int?,
        digest: Result.StringDigest?,
        context: Context
    ): List<Array<String>> {
        // A data row holds the number, the localized response label, the response time and the
        // inter-trial interval.
        return if (number != null) {
            listOf(
                arrayOf(
                    number.toString(),
                    stringFromResponseType(responseType, context),
                    responseTime.toString(),
                    interTrialInterval.toString()
                )
            )
        } else {
            val header = arrayOf(
                context.getString(R.string.number),
                context.getString(R.string.response),
                context.getString(R.string.response_time),
                context.getString(R.string.intertrial_interv)
            )
            listOf(header)
        }
    }

}

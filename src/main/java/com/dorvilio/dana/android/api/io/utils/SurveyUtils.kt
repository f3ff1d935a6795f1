/*
 * Turns the answerIndex of a PSQI survey trial into display text, either in the context's current
 * locale or, when forceEnglish is set, through English resources from getLocalizedResources. Two
 * pairs of overloads do the same work for SurveyTrial and Result.SurveyTrial, and they differ only
 * in where the index-0 free text comes from. In every formatter an answerIndex of 0 returns that
 * free text. An index up to 60 becomes a range ending at the index, and a larger one is split into
 * whole hours plus leftover minutes. The four label strings are resolved afresh on every call.
 */
package com.dorvilio.dana.android.api.io.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.SurveyTrial
import java.util.Locale

@Keep
object SurveyUtils {
    @Keep
    @JvmStatic
    fun getPsqiQuestionTwoString(
        surveyTrial: SurveyTrial,
        forceEnglish: Boolean = false,
        context: Context
    ): String {
        val answerIndex = surveyTrial.answerIndex

        // Index 0 means the answer is free text: duration is returned as is, and !! throws
        // NullPointerException if it is null.
        if (answerIndex == 0) {
            return surveyTrial.duration!!
        }

        // With forceEnglish each of these four lookups builds its own English-configured context
        // via getLocalizedResources, so one call creates four.
        val minuteStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.n2)
        } else {
            context.getString(R.string.n2)
        }

        val tenMinutesStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.o2)
        } else {
            context.getString(R.string.o2)
        }

        val singularHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.I0)
        } else {
            context.getString(R.string.I0)
        }

        val pluralHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.J0)
        } else {
            context.getString(R.string.J0)
        }

        // Indices 1 to 60, with 60 included, render as a span ending at the index; for example 30
        // gives "16-30 " followed by minuteStr.
        return if (answerIndex < 61) {
            // The span normally starts 14 below the index; 15 is special-cased to start at 0,
            // giving "0-15" rather than "1-15".
            val min = if (answerIndex == 15) {
                0
            } else answerIndex - 14

            "$min-$answerIndex $minuteStr"
        } else {
            // Above 60 the index is read as minutes: 90 gives hour 1 and min 30, so singularHour
            // plus "30" and tenMinutesStr, while 120 gives min 0 and just "2" with pluralHour.
            val min = answerIndex.rem(60)
            if (min == 0) {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour"
                } else {
                    "$hour $pluralHour"
                }

            } else {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour $min $tenMinutesStr"
                } else {
                    "$hour $pluralHour $min $tenMinutesStr"
                }
            }
        }
    }

    /**
     * Same layout as getPsqiQuestionTwoString, except that the low range starts 9 below the index
     * and is labelled with tenMinutesStr instead of minuteStr.
     */
    @Keep
    @JvmStatic
    fun getPsqiQuestionFourString(
        surveyTrial: SurveyTrial,
        forceEnglish: Boolean = false,
        context: Context
    ): String {
        val answerIndex = surveyTrial.answerIndex

        if (answerIndex == 0) {
            return surveyTrial.duration!!
        }

        val minuteStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.n2)
        } else {
            context.getString(R.string.n2)
        }

        val tenMinutesStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.o2)
        } else {
            context.getString(R.string.o2)
        }

        val singularHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.I0)
        } else {
            context.getString(R.string.I0)
        }

        val pluralHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.J0)
        } else {
            context.getString(R.string.J0)
        }

        return if (answerIndex < 61) {
            // 10 maps to "0-10"; any other index up to 60 starts 9 below itself, so 20 gives
            // "11-20".
            val min = if (answerIndex == 10) {
                0
            } else answerIndex - 9

            "$min-$answerIndex $tenMinutesStr"
        } else {
            val min = answerIndex.rem(60)
            if (min == 0) {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour"
                } else {
                    "$hour $pluralHour"
                }

            } else {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour $min $tenMinutesStr"
                } else {
                    "$hour $pluralHour $min $tenMinutesStr"
                }
            }
        }
    }

    /**
     * Returns Resources that resolve strings in Locale.ENGLISH while the passed context's own
     * configuration stays untouched; other qualifiers are carried over from the current
     * configuration.
     */
    fun getLocalizedResources(context: Context): Resources {
        val conf: Configuration = context.resources.configuration
        // The copy constructor is what keeps setLocale from altering the live configuration of the
        // caller's context.
        val localConf = Configuration(conf)
        localConf.setLocale(Locale.ENGLISH)
        val localizedContext = context.createConfigurationContext(localConf)
        return localizedContext.resources
    }

    /**
     * Overload for Result.SurveyTrial with the same answerIndex mapping as the SurveyTrial
     * version; only index 0 differs, returning answerFillIn instead of duration.
     */
    @Keep
    @JvmStatic
    fun getPsqiQuestionTwoString(
        surveyTrial: Result.SurveyTrial,
        forceEnglish: Boolean = false,
        context: Context
    ): String {
        val answerIndex = surveyTrial.answerIndex

        if (answerIndex == 0) {
            return surveyTrial.answerFillIn
        }

        val minuteStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.n2)
        } else {
            context.getString(R.string.n2)
        }

        val tenMinutesStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.o2)
        } else {
            context.getString(R.string.o2)
        }

        val singularHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.I0)
        } else {
            context.getString(R.string.I0)
        }

        val pluralHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.J0)
        } else {
            context.getString(R.string.J0)
        }

        return if (answerIndex < 61) {
            val min = if (answerIndex == 15) {
                0
            } else answerIndex - 14

            "$min-$answerIndex $minuteStr"
        } else {
            val min = answerIndex.rem(60)
            if (min == 0) {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour"
                } else {
                    "$hour $pluralHour"
                }

            } else {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour $min $tenMinutesStr"
                } else {
                    "$hour $pluralHour $min $tenMinutesStr"
                }
            }
        }
    }

    @Keep
    @JvmStatic
    fun getPsqiQuestionFourString(
        surveyTrial: Result.SurveyTrial,
        forceEnglish: Boolean = false,
        context: Context
    ): String {
        val answerIndex = surveyTrial.answerIndex

        if (answerIndex == 0) {
            return surveyTrial.answerFillIn
        }

        val minuteStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.n2)
        } else {
            context.getString(R.string.n2)
        }

        val tenMinutesStr = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.o2)
        } else {
            context.getString(R.string.o2)
        }

        val singularHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.I0)
        } else {
            context.getString(R.string.I0)
        }

        val pluralHour = if (forceEnglish) {
            getLocalizedResources(context).getString(R.string.J0)
        } else {
            context.getString(R.string.J0)
        }

        return if (answerIndex < 61) {
            val min = if (answerIndex == 10) {
                0
            } else answerIndex - 9

            "$min-$answerIndex $tenMinutesStr"
        } else {
            val min = answerIndex.rem(60)
            if (min == 0) {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour"
                } else {
                    "$hour $pluralHour"
                }

            } else {
                val hour = answerIndex / 60
                if (hour == 1) {
                    "$hour $singularHour $min $tenMinutesStr"
                } else {
                    "$hour $pluralHour $min $tenMinutesStr"
                }
            }
        }
    }
}

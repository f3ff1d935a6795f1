/*
 * Gives access to Android resources and localized text: strings and string arrays by resource id,
 * strings by key, the language code, the Resources object, a formatted string built from an id and
 * an integer, and question and answer text for psych trials.
 */
package com.dorvilio.staging.domain.repository

import android.content.res.Resources
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.Question
import com.dorvilio.dana.android.api.io.models.android.TrialPsych

interface ResourceRepository {

    fun getString(localizedStringId: Int): String

    fun getStringArray2(localizedStringId: Int): Array<out String>

    fun getLanguageCode(): String

    fun getLocalizedString(key: String): String

    /**
     * The localized question text and answer text (or the trial's fill-in) of one psych trial.
     */
    fun getAnswerScore(
        question: Question,
        answer: Answer?,
        dana: Dana,
        trial: TrialPsych,
    ): Pair<String, String?>

    fun getFormattedString(sstmId: Int, value: Int): String

    fun getResources(): Resources
}

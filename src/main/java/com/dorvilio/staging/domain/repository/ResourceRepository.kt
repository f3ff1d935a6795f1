package com.dorvilio.staging.domain.repository

import android.content.res.Resources
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.Question
import com.dorvilio.dana.android.api.io.models.android.TrialPsych

/**
 * Access to localized strings and answer scoring.
 */
interface ResourceRepository {

    fun getString(localizedStringId: Int): String

    fun getStringArray2(localizedStringId: Int): Array<String>

    fun getLanguageCode(): String

    fun getLocalizedString(key: String): String

    /**
     * Scores one answer within a psych trial; the pair's meaning is fixed by implementations.
     */
    fun getAnswerScore(
        question: Question,
        answer: Answer,
        dana: Dana,
        trial: TrialPsych,
    ): Pair<Int, Int>

    fun getFormattedString(sstmId: Int, value: Int): String

    fun getResources(): Resources
}

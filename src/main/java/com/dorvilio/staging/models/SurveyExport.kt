package com.dorvilio.staging.models

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.SurveyTrial
import com.dorvilio.dana.android.api.io.models.android.TestType

fun TestType.formatScore(trial: SurveyTrial): String {
    return if (Dana.valueOf(this.danaTest) == Dana.PSQI) {
        // For PSQI, trials 0 to 4 and above 18 export a blank score; only trials 5 through 18 show
        // it.
        if (trial.trialNumber in 0..4 || trial.trialNumber > 18) {
            ""
        } else {
            trial.score.toString()
        }
    } else {
        trial.score.toString()
    }
}

fun TestType.matchesDana(dana: Dana): Boolean {
    // Throws if danaTest names no Dana constant.
    return Dana.valueOf(this.danaTest) == dana
}

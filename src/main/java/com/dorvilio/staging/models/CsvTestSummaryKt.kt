/*
 * Builds the trial-count and practice-count text for a CSV row, with special cases for CS tests.
 */
package com.dorvilio.staging.models

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.TrialCog

fun CsvTestSummary.numberOfTrialsText(trial: TrialCog): String {
    val dana = Dana.valueOf(testType.danaTest)
    // A CS trial with isRecall 0 uses numberOfCsTrials; any other trial uses the configured count.
    val numberOfTrials = (if (dana == Dana.CS && trial.cs?.isRecall == 0) {
        numberOfCsTrials
    } else {
        configuration?.numTrialsValue
    })?.toString()
    return numberOfTrials ?: ""
}

fun CsvTestSummary.numberOfPracticesText(trial: TrialCog): String {
    // A CS recall trial yields "0"; any other trial falls back to the configured value, then to an
    // empty string.
    return (if (Dana.valueOf(testType.danaTest) == Dana.CS) {
        // If the trial is recall, there will be no practice trials.
        if (trial.cs?.isRecall == 1) "0" else null
    } else null) ?: configuration?.numberOfPracticesValue ?: ""
}

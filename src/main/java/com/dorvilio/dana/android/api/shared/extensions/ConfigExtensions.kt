package com.dorvilio.dana.android.api.shared.extensions

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana

/**
 * A battery counts as trial-only when any of its tests has the Trial style, a survey never does,
 * and every other test type does.
 */
fun Config.Test.isTrialOnly() : Boolean {

	return when (this) {
		is Config.Battery -> {
			// true if any test in the battery is a trial
			tests.any {
				it.type.style == Dana.TestStyle.Trial
			}
		}
		is Config.Survey -> {
			false
		}
		else -> true
	}
}

fun Config.Test.isSurvey(): Boolean {
	return this is Config.Survey
}

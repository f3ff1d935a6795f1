package com.dorvilio.dana.android.api.shared.extensions

import androidx.annotation.Keep
import kotlin.math.roundToInt

@Keep
fun Int?.orZero(): Int {
	// Maps null to 0.
	return this ?: 0
}

/**
 * This many dp in pixels.
 */
fun Int.toPixels(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).roundToInt()

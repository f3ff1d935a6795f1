package com.dorvilio.dana.android.api.shared.extensions

import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.utils.dpToPx

@Keep
fun Int?.orZero(): Int {
	// Maps null to 0.
	return this ?: 0
}

/**
 * This many dp in pixels.
 */
fun Int.toPixels(): Int = dpToPx(this)

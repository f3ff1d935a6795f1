package com.dorvilio.dana.android.api.shared.extensions

import androidx.annotation.Keep

@Keep
fun Int?.orZero(): Int {
	// Maps null to 0.
	return this ?: 0
}

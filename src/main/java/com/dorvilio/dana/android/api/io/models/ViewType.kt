package com.dorvilio.dana.android.api.io.models

import androidx.annotation.Keep

/**
 * Gives the view type of an adapter item.
 */
@Keep
interface ViewType {
	/**
	 * One of the AdapterConstants values, chosen per item so the adapter can pick a layout.
	 */
	fun getViewType(): Int
}

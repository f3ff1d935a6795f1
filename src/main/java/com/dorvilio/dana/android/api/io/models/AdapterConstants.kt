/*
 * Gives each adapter view type a distinct Int by post-incrementing one private counter while the
 * object's properties initialize in declaration order, so the values run 0, 1, 2 and so on down
 * the list.
 */
package com.dorvilio.dana.android.api.io.models

import androidx.annotation.Keep

/**
 * View/adapter type constants.
 *
 * **NOTE: [LOADING] is statically defined to [BASE_COUNT]**
 */
@Keep
object AdapterConstants {
	/**
	 * Every value depends on declaration order, so inserting or moving a line shifts all the
	 * values below it.
	 */
	private var BASE_COUNT = 0
	/**
	 * Post-increment yields the old value, so LOADING gets 0 and the counter becomes 1.
	 */
	val LOADING = BASE_COUNT++
	val SUBJECT = BASE_COUNT++
	val SUBJECT_HEADER = BASE_COUNT++
	val BATTERY = BASE_COUNT++
	val TEST = BASE_COUNT++
	val COG_HEADER = BASE_COUNT++
	val COG = BASE_COUNT++
	val PSYCH = BASE_COUNT++
	val ARCHIVE_VIEW = BASE_COUNT++
	val PSYCH_HEADER = BASE_COUNT++
	val ICON_INFO = BASE_COUNT++
	val SCREENING_HEADER = BASE_COUNT++
	val EMA = BASE_COUNT++
	val RESULTS_ITEM = BASE_COUNT++
	val BATTERY_LIST_ITEM = BASE_COUNT++
	val BATTERY_EDIT_ITEM = BASE_COUNT++
	val RAW_DATA_HEADER = BASE_COUNT++
	val CHART_ROW = BASE_COUNT++
	val DIVIDER = BASE_COUNT++
	val TEST_ADD_ITEM = BASE_COUNT++
	val DOCUMENTATION_HEADER_ITEM = BASE_COUNT++
	val DOCUMENTATION_SECTION_ITEM = BASE_COUNT++
	val DOCUMENTATION_QUESTION_ITEM = BASE_COUNT++
	val DOCUMENTATION_ANSWER_ITEM = BASE_COUNT++
	val DOCUMENTATION_BULLET_ITEM = BASE_COUNT++
	val DOCUMENTATION_COLORED_HEADER_ITEM = BASE_COUNT++
	val DOCUMENTATION_SUB_SECTION_ITEM = BASE_COUNT++
}

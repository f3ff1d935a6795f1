package com.dorvilio.dana.android.api.io.models.android

import android.content.Context
import android.os.Parcelable

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.convert.Guid
import com.dorvilio.dana.android.api.io.getGuidStrings

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Data class that represents an answer object.
 *
 * @property idAnswer The id of the answer
 * @property answer The answer text
 * @property answerNumber The answer number for the answer
 * @property score The score for the answer
 * @property idTestType The test type id
 * @property idQuestion The question the answer belongs to
 */
@Keep
@Serializable
@Parcelize
data class Answer(
	@Required var idAnswer: String,
	@Required var answer: String? = null,
	@Required var answerNumber: Int = 0,
	@Required var score: Int = 0,
	@Required var idTestType: String? = null,
	@Required var idQuestion: String? = null
) : Parcelable {

	/**
	 * The no-argument constructor gives an empty id.
	 */
	constructor() : this("")

	companion object {
		/**
		 * Builds an answer whose id is a GUID derived from the answer text, answer number, test name,
		 * test index, NASA string and, for EMA tests, the language.
		 */
		internal fun buildAnswer(
			config: Config.Test,
			language: String,
			testIndex: Int,
			answerNumber: Int,
			answerResId: Int,
			testName: String,
			addNasaString: String,
			question: Question,
			context: Context
		): Answer {
			// Only EMA tests add the language to the hashed text, so other test types get the same
			// answer id in every language.
			val languageOrEmpty = if (config.type == Dana.EMA) language else ""
			val answerText = context.getString(answerResId)
			// The input is a plain concatenation without separators, so different field splits
			// such as answer number 1 with test index 23 and answer number 12 with test index 3
			// produce identical bytes and therefore the same id.
			val rawGuid = Guid(
				(answerText + answerNumber + testName + testIndex + addNasaString + languageOrEmpty).toByteArray()
			)

			// The score always starts at 0 here regardless of the answer chosen.
			return Answer(
				idAnswer = rawGuid.digest().toString(),
				answer = answerText,
				answerNumber = answerNumber,
				score = 0,
				idTestType = config.getGuidStrings(),
				idQuestion = question.idQuestion
			)
		}
	}
}

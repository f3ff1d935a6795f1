/*
 * Asks for a time of day with a TimePicker and records it as zero-padded 24-hour text, with the
 * hour as answerIndex. createFragment keeps the fragment and enables Next right away. When
 * initialHour is not -1, the picker starts at that hour with minute 0. updateAnswer calls the
 * fragment's formatTime, which reads the picker into hour and minute before formatting, so
 * answerIndex must be set after that call.
 */
package com.dorvilio.dana.android.api.ui.survey.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.shared.extensions.orZero
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity
import java.io.Serializable

class TimeSurveyQuestion @JvmOverloads constructor(
    private var activity: SurveyTestActivity?,
    questionNumber: Int,
    pageNumber: Int,
    sortOrder: Int,
    val initialHour: Int,
    skipHelper: QuestionSkipHelper? = null,
    rules: List<Any?>? = null
) : SurveyQuestion(
    questionNumber,
    pageNumber,
    sortOrder,
    skipHelper,
    rules), Serializable {

	/**
	 * Both values stay -1 until formatTime reads the picker.
	 */
	var hour = -1
	var minute = -1
	private var fragment: AltTimeSurveyQuestionFragment? = null

	override fun createFragment(): Fragment {
		val fragment = AltTimeSurveyQuestionFragment()
		fragment.question = this
		activity?.setNextEnabled(true)
		this.fragment = fragment
		return fragment
	}

	override fun updateAnswer() {
		super.updateAnswer()
		// If no fragment was created, answerText becomes null and hour keeps its earlier value.
		this.answerText = fragment?.formatTime()
		// the hour is the answer's points, which the score reads
		this.answerIndex = hour
	}

	override fun getType(): Int {
		return 0
	}

	override fun setActivity(activity: SurveyTestActivity?) {
		this.activity = activity
	}

	class AltTimeSurveyQuestionFragment() : Fragment() {

		var question: TimeSurveyQuestion? = null

		override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
		): View {
			val instructions = inflater.inflate(R.layout.B, container, false)

			if (question != null) {
				@Suppress("DEPRECATION")
				val timePicker = instructions.findViewById<TimePicker>(R.id.C0)
				if (question!!.initialHour != -1) {
					timePicker.currentMinute = 0
					timePicker.currentHour = question?.initialHour.orZero()
				}
			}

			return instructions
		}

		fun formatTime(): String {
			@Suppress("DEPRECATION")
			val timePicker = view?.findViewById<TimePicker>(R.id.C0)

			// If the view or the picker is missing, both fields are set to -1.
			question?.hour = timePicker?.currentHour ?: -1
			question?.minute = timePicker?.currentMinute ?: -1

			// 24-hour format
			val sb = StringBuilder()

			// Pads single digits with a leading zero: hour 7 and minute 5 give "07:05", and hour
			// 13 and minute 30 give "13:30".
			if (question?.hour.orZero() < 10) {
				sb.append("0")
			}

			sb.append(question?.hour)
			sb.append(":")

			if (question?.minute.orZero() < 10) {
				sb.append("0")
			}

			sb.append(question?.minute)
			return sb.toString()
		}
	}
}

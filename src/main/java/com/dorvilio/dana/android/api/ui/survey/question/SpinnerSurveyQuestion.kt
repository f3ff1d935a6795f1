/*
 * Presents an ItemSpinner driven by an ItemSpinnerModel and records the model's current value and
 * label as the answer. createFragment enables Next as soon as the fragment is created, before any
 * interaction with the spinner. The fragment only passes the model to the spinner. updateAnswer
 * uses the activity as the Context for the label, so setActivity must supply a non-null activity
 * before updateAnswer runs.
 */
package com.dorvilio.dana.android.api.ui.survey.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity
import java.io.Serializable
import timber.log.Timber

class SpinnerSurveyQuestion @JvmOverloads constructor(
    private var activity: SurveyTestActivity?,
    questionNumber: Int,
    pageNumber: Int,
    sortOrder: Int,
    val model: ItemSpinner.ItemSpinnerModel,
    skipHelper: QuestionSkipHelper? = null,
    rules: List<Any?>? = null
) : SurveyQuestion(
    questionNumber,
    pageNumber,
    sortOrder,
    skipHelper,
    rules), Serializable {

	override fun createFragment(): Fragment {
        val fragment = ItemSpinnerFragment()
        fragment.question = this
        activity?.setNextEnabled(true)
        return fragment
    }

    override fun updateAnswer() {
        super.updateAnswer()
        answerText = model.getLabel(activity!!)
        // For a MinutesFillInSpinnerModel this is the minute count, such as 90, while answerText
        // holds its label.
        answerIndex = model.getCurrentValue()
        Timber.e("answerIndex:${answerIndex}")
    }

    override fun getType(): Int {
        return 0
    }

    override fun setActivity(activity: SurveyTestActivity?) {
        this.activity = activity
    }

    class ItemSpinnerFragment() : Fragment() {

        var question: SpinnerSurveyQuestion? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val instructions = inflater.inflate(R.layout.G, container, false)
            val spinner = instructions.findViewById<ItemSpinner>(R.id.N)
            // A recreated fragment with no question leaves the spinner without a model.
            question?.let { spinner.setModel(it.model) }
            return instructions
        }
    }
}

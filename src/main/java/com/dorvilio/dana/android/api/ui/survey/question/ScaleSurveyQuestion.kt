/*
 * Shows a ScaleView bound to a ScaleViewModel and records the model's value as the answer.
 * createFragment hands the question to a new ScaleFragment, which gives the view the model, both
 * prompt resources and the activity. Selections go into the model. updateAnswer later copies
 * model.getValue() into both answerText and answerIndex, so an untouched ScaleModel yields "-1"
 * and -1.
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

class ScaleSurveyQuestion @JvmOverloads constructor(
    private var activity: SurveyTestActivity?,
    questionNumber: Int,
    pageNumber: Int,
    sortOrder: Int,
    val upperPrompt: Int,
    val lowerPrompt: Int,
    val model: ScaleView.ScaleViewModel,
    skipHelper: QuestionSkipHelper? = null,
    rules: List<Any?>? = null
) : SurveyQuestion(
        questionNumber,
        pageNumber,
        sortOrder,
        skipHelper,
        rules), Serializable {

	override fun createFragment(): Fragment {
        val fragment = ScaleFragment()
        fragment.question = this
        // The fragment is not kept, because updateAnswer reads the answer from the model rather
        // than from the view.
        return fragment
    }

    override fun updateAnswer() {
        super.updateAnswer()
        answerText = model.getValue().toString()
        answerIndex = model.getValue()
        Timber.e("answerIndex:${answerIndex}")
    }

    override fun getType(): Int {
        return 0
    }

    override fun setActivity(activity: SurveyTestActivity?) {
        this.activity = activity
    }

    fun getActivity(): SurveyTestActivity? = activity

    class ScaleFragment : Fragment() {

        var question: ScaleSurveyQuestion? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val instructions = inflater.inflate(R.layout.r, container, false)
            val scaleView = instructions.findViewById<ScaleView>(R.id.n0)
            // This runs before the null check, so a recreated fragment with no question hands its
            // ScaleView a null model.
            scaleView.setModel(question?.model)
            // question is set by createFragment; it is null when the system recreates the fragment.
            val q = question ?: return instructions
            scaleView.setLowerPrompt(q.lowerPrompt)
            scaleView.setUpperPrompt(q.upperPrompt)
            scaleView.setSurvey(q.getActivity())
            return instructions
        }
    }
}

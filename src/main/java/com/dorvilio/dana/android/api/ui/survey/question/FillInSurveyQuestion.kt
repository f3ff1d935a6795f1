/*
 * Collects a free-text survey answer through an EditText in a fragment that createFragment builds
 * and links back to this question. While the question is unanswered, each text change enables the
 * activity's Next action only when the trimmed text is non-empty. When the field loses focus, the
 * trimmed text is stored in answerText. updateAnswer stores it again from the fragment's view,
 * after the base call has marked the question answered. Once the question is answered, focus
 * changes return early, so this code no longer shows or hides the soft keyboard.
 */
package com.dorvilio.dana.android.api.ui.survey.question

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity

class FillInSurveyQuestion(
    private var activity: SurveyTestActivity?,
    questionNumber: Int,
    pageNumber: Int,
    sortOrder: Int,
    val inputType: Int,
    val hint: Int,
    val isMultiline: Boolean,
    skipHelper: QuestionSkipHelper?,
    rules: List<Any?>?
) : SurveyQuestion(
    questionNumber,
    pageNumber,
    sortOrder,
    skipHelper, rules) {

    /**
     * Kept so that updateAnswer can read the current text from the fragment's view; only
     * createFragment sets it.
     */
    private var fragment: AltFillInSurveyQuestionFragment? = null

    override fun createFragment(): Fragment {
        val fragment = AltFillInSurveyQuestionFragment()
        fragment.question = this
        this.fragment = fragment
        return fragment
    }

    override fun updateAnswer() {
        super.updateAnswer()
        val view = fragment?.view
        // Trims every character at or below a space, the same as the focus-loss path, so "  yes
        // \n" is stored as "yes".
        answerText = (view?.findViewById<View>(R.id.F) as TextView).text.toString().trim { it <= ' ' }
    }

    override fun getType(): Int {
        return 0
    }

    override fun setActivity(activity: SurveyTestActivity?) {
        this.activity = activity
    }

    fun getActivity(): SurveyTestActivity? = activity

    class AltFillInSurveyQuestionFragment : Fragment() {

        var question: FillInSurveyQuestion? = null

        /**
         * Consumes every Enter event, both down and up, and appends a newline at the end of the
         * text only on the down event, so one key press adds one line break; other keys return
         * false and keep their default handling.
         */
        private fun handleEnterKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false
            }

            if (event.action == KeyEvent.ACTION_DOWN) {
                // Manually add a newline character to the EditText text.
                val editText = v as EditText
                editText.text.append("\n")
            }

            return true
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Multiline questions inflate layout v and the rest inflate layout w; both must
            // contain a view with id F.
            val layoutRes = if (question?.isMultiline == true) {
                R.layout.v
            } else {
                R.layout.w
            }

            val altView = inflater.inflate(layoutRes, container, false)
            val editText = altView.findViewById<View>(R.id.F) as TextView

            // An inputType of 0 keeps whatever input type the layout declares.
            if (question != null && question!!.inputType != 0) {
                editText.inputType = question!!.inputType
            }

            // question is set by createFragment; it is null when the system recreates the fragment.
            if (question == null) return altView
            // A hint of 0 means there is no hint resource, so the layout's own hint stays.
            if (question!!.hint != 0) {
                editText.setHint(question!!.hint)
            }

            if (question!!.isMultiline) {
                // To allow users to manually type in a new line in a multiline text input field.
                editText.setOnKeyListener { v, keyCode, event -> handleEnterKey(v, keyCode, event) }
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // After updateAnswer sets answered, typing no longer changes the Next state.
                    if (question?.answered != true) {
                        question?.getActivity()?.setNextEnabled(TextUtils.getTrimmedLength(s) != 0)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            editText.onFocusChangeListener = object : View.OnFocusChangeListener {

                // Records whether the field has gained focus at least once, so a focus loss before
                // any gain neither overwrites answerText nor hides the keyboard.
                private var hadFocus = false

                override fun onFocusChange(view: View, hasFocus: Boolean) {
                    if (question != null && question!!.answered) {
                        // Don't allow any edits here.
                        return
                    }

                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    if (hasFocus) {
                        // Asks the input method to show the keyboard in two ways: by a forced
                        // toggle and by showSoftInput for this view.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(view, 0)
                        hadFocus = true
                    }

                    if (hadFocus && !hasFocus) {
                        question?.answerText = (view as EditText).text.toString().trim { it <= ' ' }
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
                    }
                }
            }

            return altView
        }
    }
}

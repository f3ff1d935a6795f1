package com.dorvilio.dana.android.api.ui.survey.question;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;
import com.dorvilio.dana.common.api.report.survey.SurveyMultipleChoiceQuestionReport;
import com.dorvilio.dana.common.api.report.survey.SurveyQuestionReport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Multiple-choice variant: any number of options can be checked, so selection state lives in the
 * checked array rather than in answerIndex, and each checkbox is mapped back to its option row
 * through checkBoxIndices.
 */
public class MultipleChoiceSurveyQuestion extends StandardSurveyQuestion {

    /**
     * One flag per option row; it is read by index by the checkbox listener and by saveAnswer, so
     * it must stay the same length as the option list.
     */
    public boolean[] checked;
    public int[] otherIndices;

    private HashMap checkBoxIndices = new HashMap();

    public MultipleChoiceSurveyQuestion(SurveyTestActivity activity,
                                        int prompt,
                                        int maxPoints,
                                        int type,
                                        int[][] options,
                                        int[] otherIndices,
                                        boolean[] fillInEnabled,
                                        int[] inputTypes,
                                        int[] hintIds,
                                        QuestionSkipHelper skipHelper,
                                        List logicMaps) {
        super(activity, prompt, maxPoints, type, options, fillInEnabled, inputTypes, hintIds, skipHelper, logicMaps);

        // This is sized from options[0].length, because checkboxes and saveAnswer index it with
        // option positions taken from options[0], so both lengths have to match.
        checked = new boolean[options[0].length];
        Arrays.fill(checked, false);

        this.otherIndices = otherIndices;
    }


    @Override
    public SurveyQuestionReport createReport() {
        return report;
    }

    /**
     * This field initializer runs before the constructor body, so getReport never returns null.
     */
    private SurveyMultipleChoiceQuestionReport report = new SurveyMultipleChoiceQuestionReport();

    @Override
    public void updateAnswer() {
        super.updateAnswer();
        // Reset after the base class save, because a multiple-choice answer is reported through
        // checked and answerText, never through a single selected index.
        answerIndex = -1;
        // The report keeps the array itself, so checkbox changes made after saving still show up
        // in the report.
        report.selected = checked;
        report.choices = options[0];

        StringBuilder sb = new StringBuilder();

        Resources res = UtilsKt.asContext(activity).getResources();

        // Joins the labels of checked options with ", ", for example "Red, Blue". A checked
        // fill-in option adds its text in quotes, as in Other: "teal".
        boolean firstWritten = true;
        for (int i=0; i<checked.length; i++) {
            if (checked[i]) {
                if (!firstWritten) {
                    sb.append(", ");
                } else {
                    firstWritten = false;
                }
                sb.append(res.getString(options[0][i]));

                if (fillInEnabled != null && fillInEnabled[i]) {
                    // TODO: de-localize any punctuation
                    sb.append(": \"");
                    // There is only one answerText for the whole question, so if several fill-in
                    // options are checked, each one gets the same text.
                    sb.append(answerText);
                    sb.append("\"");
                }
            }
        }
        // This overwrites the raw fill-in text with the joined summary. Calling saveAnswer twice
        // would quote a summary inside another summary.
        answerText = sb.toString();
    }

    /**
     * Returning 0 means no single string resource stands for the answer; the joined answerText is
     * used instead.
     */
    @Override
    public int getAnswerTextId() {
        // we use the answerText instead
        return 0;
    }


    private final CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The map key is the checkbox instance. Recycled rows call put again with the new
            // position, so the lookup follows the row's current position.
            int position = (int) checkBoxIndices.get(compoundButton);
            checked[position] = b;

            // show fill-in field if applicable
            // TODO: Find a better place to set the onFocusChangeListener, this might end up reinstalling it every time somebody clicks on a checkbox
            if (fillInEnabled != null && fillInEnabled[position]) {
                if (b) {
                    // The parent of the checkbox is the row, which holds the fill-in EditText
                    // looked up by showFillIn and hideFillIn.
                    showFillIn((View) compoundButton.getParent(), position);
                } else {
                    hideFillIn((View) compoundButton.getParent());
                }
            }
        }
    };

    /**
     * Left empty on purpose, so the base class's single-selection highlighting never runs;
     * checkboxes handle all selection.
     */
    @Override
    public void onItemSelected(final AltSurveyQuestionListFragment fragment,
                               int index, int oldIndex,
                               View selectedView, View oldView) {
    }

    @Override
    protected View createAnswerView(Context context, int position, View oldView, ViewGroup parent) {
        if (answered) {
            if (oldView != null) {
                return oldView;
            }
            return super.createAnswerView(context, position, oldView, parent);
        }
        activity.setNextEnabled(true);

        boolean otherOption = false;
        for (int i = 0; i < otherIndices.length && !otherOption; ++i) {
            otherOption = (otherIndices[i] == position);
        }
        if (otherOption) {
            // A recycled plain checkbox row is not handed to the base class, because that class
            // expects a different layout.
            View otherView = super.createAnswerView(context, position, oldView != null && oldView.getId() == R.id.u0 ? null : oldView, parent);
            TextView tv = otherView.findViewById(R.id.D0);
            tv.setTypeface(null, Typeface.BOLD);
            return otherView;
        } else if (fillInEnabled != null && fillInEnabled[position]) {
            return createFillInView(context, position, oldView, parent);
        }

        // A recycled view is reused only if it is the same checkbox layout; any other row type is
        // inflated fresh.
        View answerView = (oldView != null && oldView.getId() == R.id.u0) ? oldView : null;
        if (answerView == null) {
            answerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.z, parent, false);
        }

        CheckBox optionCheckBox = answerView.findViewById(R.id.D0);
        optionCheckBox.setOnCheckedChangeListener(null);
        optionCheckBox.setText(options[0][position]);
        optionCheckBox.setChecked(checked[position]);
        checkBoxIndices.put(optionCheckBox, position);

        // The listener is set after setChecked, so restoring a recycled row's state does not fire
        // it and write to checked[] for the wrong position.
        optionCheckBox.setOnCheckedChangeListener(checkChangeListener);

        return answerView;
    }

    protected View createFillInView(Context context, int position, View oldView, ViewGroup parent) {
        Timber.tag("McSurveyQuestion").d("Creating fill-in view");
        // Reuse only a recycled view of the fill-in layout; otherwise a new one is inflated.
        View answerView = (oldView != null && oldView.getId() == R.id.v0) ? oldView : null;
        if (answerView == null) {
            answerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.A, parent, false);
        }

        CheckBox optionCheckBox = answerView.findViewById(R.id.D0);
        optionCheckBox.setOnCheckedChangeListener(null);
        optionCheckBox.setText(options[0][position]);
        optionCheckBox.setChecked(checked[position]);
        checkBoxIndices.put(optionCheckBox, position);

        optionCheckBox.setOnCheckedChangeListener(checkChangeListener);


        // The EditText is shown whenever any fill-in text exists, even if this option is not
        // checked.
        if (answerText != null) {
            EditText fillInEdit = answerView.findViewById(R.id.D);
            fillInEdit.setText(answerText);
            fillInEdit.setVisibility(View.VISIBLE);
        }

        return answerView;
    }

}

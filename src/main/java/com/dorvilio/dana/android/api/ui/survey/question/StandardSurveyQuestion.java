/*
 * A single-choice survey question rendered as a list fragment: createFragment hands the question
 * to an AltSurveyQuestionListFragment, whose adapter asks createAnswerView for each option row. A
 * tap reaches onItemSelected through notifySelectionChanged, which restyles the previous and the
 * new row, hides or shows the fill-in EditText and sets the activity's Next button. Fill-in text
 * is saved into answerText when the field loses focus or an IME action fires, and updateAnswer
 * reads it again from currentView. answerIndex, answerText, currentView and the answered flag are
 * the state these paths share, and once answered is set, selections and text changes no longer
 * alter the answer.
 */
package com.dorvilio.dana.android.api.ui.survey.question;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;
import com.dorvilio.dana.android.api.ui.widget.survey.HeavyWeightListViewFragment;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Single-choice question shown as a list: one selected row is highlighted, and rows with fill-in
 * enabled show an EditText whose trimmed text becomes answerText.
 */
public class StandardSurveyQuestion extends SurveyQuestion implements Serializable {

    /**
     * options[0] holds one label string resource id per row; only row 0 of this array is read
     * here, and its length is the option count.
     */
    protected int[][] options;
    /**
     * The last selected row that has a fill-in; onItemSelected hides its field and updateAnswer
     * reads its text.
     */
    private View currentView = null;
    SurveyTestActivity activity;
    /**
     * Parallel to options[0]: true marks a row that shows a text field, and null means no row has
     * one. For every true entry, inputTypes and hintIds need an entry at the same position,
     * because showFillIn indexes them without checks.
     */
    boolean[] fillInEnabled;
    private final int[] inputTypes;
    private final int[] hintIds;

    /**
     * Builds a question with no fill-in rows; answerIndex -1 means nothing is selected.
     */
    StandardSurveyQuestion(SurveyTestActivity activity,
                           int prompt,
                           int maxPoints,
                           int type,
                           int[][] options,
                           QuestionSkipHelper skipHelper,
                           List logicMaps) {
        super(prompt, maxPoints, type, skipHelper, logicMaps);
        this.activity = activity;
        this.options = options;
        this.fillInEnabled = null;
        this.inputTypes = null;
        this.hintIds = null;
        answerIndex = -1;
    }

    StandardSurveyQuestion(SurveyTestActivity activity,
                           int prompt,
                           int maxPoints,
                           int type,
                           int[][] options,
                           boolean[] fillInEnabled,
                           int[] inputTypes,
                           int[] hintIds,
                           QuestionSkipHelper skipHelper,
                           List logicMaps) {
        super(prompt, maxPoints, type, skipHelper, logicMaps);
        this.activity = activity;
        this.options = options;
        this.fillInEnabled = fillInEnabled;
        this.inputTypes = inputTypes;
        this.hintIds = hintIds;
        answerIndex = -1;
    }

    private QuestionAdapter createAdapter(Context context) {
        return new QuestionAdapter(context);
    }
    
    public static class AltSurveyQuestionListFragment extends HeavyWeightListViewFragment {

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // setQuestion is called before the view is created; surveyQuestion is null when the
            // system recreates the fragment.
            if (surveyQuestion == null) return;
            setAdapter(surveyQuestion.createAdapter(requireContext()));
        }

        @Override
        protected void rebuildViews() {
            super.rebuildViews();
            // Tells the activity once the base class has rebuilt the rows; unlike onViewCreated,
            // this assumes surveyQuestion is set.
            surveyQuestion.activity.onAnswerViewsRebuilt();
        }

        @Override
        protected Unit notifySelectionChanged(final View view, final int index, final View itemView, int oldIndex) {
            super.notifySelectionChanged(view, index, itemView, oldIndex);
            StandardSurveyQuestion q = this.surveyQuestion;
            // Once the question is answered, taps still reach the base class but no longer change
            // the answer.
            if (q.answered) {
                return null;
            }

            surveyQuestion.onItemSelected(this, index, oldIndex, view, itemView);

            return null;
        }

        public void setQuestion(StandardSurveyQuestion q) {
            surveyQuestion = q;
        }
    }

    private class QuestionAdapter extends BaseAdapter {

        public final Context context;

        QuestionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return getOptionCount();
        }

        @Override
        public Object getItem(int i) {
            return options[0][i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Fill-in rows use their own layout, so they get view type 1. With getViewTypeCount
         * returning 2, the list only passes createAnswerView a recycled row of the same layout.
         * Without fill-ins every row is type 0 and one type is enough.
         */
        @Override
        public int getItemViewType(int position) {
            return (fillInEnabled != null && fillInEnabled[position]) ? 1 : 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return createAnswerView(context, i, view, viewGroup);
        }

        @Override
        public int getViewTypeCount() {
            return (fillInEnabled != null) ? 2 : 1;
        }
    }

    public int getOptionCount() {
        return options[0].length;
    }

    @Override
    public Fragment createFragment() {
        AltSurveyQuestionListFragment f = new AltSurveyQuestionListFragment();
        f.setQuestion(this);
        return f;
    }

    /**
     * For a fill-in row the text is read afresh from currentView's EditText and trimmed, so it
     * replaces any value saved on focus loss; for other rows answerText is cleared. With
     * answerIndex -1, answerText is left as it was.
     */
    @Override
    public void updateAnswer() {
        super.updateAnswer();
        if (answerIndex >= 0) {
            if (fillInEnabled != null && fillInEnabled[answerIndex]) {
                answerText = ((EditText) currentView.findViewById(R.id.D)).getText().toString().trim();
            } else {
                answerText = null;
            }
        }
    }

    /**
     * Returns the selected option's label resource id, or 0 when nothing is selected.
     */
    public int getAnswerTextId() {
        return (answerIndex == -1) ? 0 : options[0] [answerIndex];
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setActivity(SurveyTestActivity activity) {
        this.activity = activity;
    }

    // overridable Listener actions

    public void onItemSelected(final AltSurveyQuestionListFragment fragment, int index, int oldIndex, View selectedView, View oldView) {

        final boolean pelion = UtilsKt.isFlavor("pelion");

        // Backgrounds come in first, middle and last variants, each with a selected and an
        // unselected drawable. In a list of 4, index 0 gets the first variant, index 3 the last
        // and indices 1 and 2 the middle one. With a single option, index 0 takes the first-row
        // branch.
        int currentBackground = R.drawable.T;
        answerIndex = index;

        if (oldView != null) {
            int oldBackground = R.drawable.Q;

            if (oldIndex == 0) {
                oldBackground = R.drawable.S;
            } else if (oldIndex == getOptionCount() - 1) {
                oldBackground = R.drawable.R;
            }

            // In the pelion flavor the styled element is the child R.id.a instead of the row, so
            // the text view is also looked up inside that child.
            if (pelion) {
                oldView = oldView.findViewById(R.id.a);
            }
            oldView.setBackgroundResource(oldBackground);
            TextView oldTv = oldView.findViewById(R.id.D0);
            if (pelion) {
                oldTv.setTextColor(Color.parseColor("#536D79"));
            }
            else {
                oldTv.setTextColor(ContextCompat.getColor(activity, R.color.a));
            }
        }

        if (index == 0) {
            currentBackground = R.drawable.V;
        } else if (index == getOptionCount() - 1) {
            currentBackground = R.drawable.U;
        }
        if (pelion) {
            selectedView = selectedView.findViewById(R.id.a);
        }
        selectedView.setBackgroundResource(currentBackground);
        TextView tv = selectedView.findViewById(R.id.D0);
        tv.setTextColor(Color.WHITE);

        // hide the fill-in if there is one
        if (fillInEnabled != null && oldIndex != -1 && fillInEnabled[oldIndex]) {
            // The old field is hidden through currentView, the row remembered when that fill-in
            // was shown, and not through oldView.
            if (currentView != null) {
                hideFillIn(currentView);
            }
        }

        // show fill-in field if applicable
        // QUESTION: does this resize the prompt view and do we need to scroll?
        if (fillInEnabled != null && fillInEnabled[index]) {
            showFillIn(selectedView, index);
            // Remembered so that updateAnswer can read this row's text later.
            currentView = selectedView;
        }

        // reset the activity's save button accordingly
        answerText = null;
        // A new selection clears answerText. For a fill-in row, Next stays disabled until the
        // field holds non-blank text, and the TextWatcher added in showFillIn enables it once the
        // user types some.
        if (fillInEnabled != null && fillInEnabled[index]) {
            activity.setNextEnabled(hasText(selectedView));
        } else {
            activity.setNextEnabled(true);
        }
    }

    /**
     * Checks for null, so a row without the field is left alone.
     */
    void hideFillIn(View view) {
        EditText fillInEdit = view.findViewById(R.id.D);
        if (fillInEdit != null) {
            fillInEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to length 0. The row must contain the
     * R.id.D field.
     */
    private boolean hasText(View view) {
        EditText editText = view.findViewById(R.id.D);
        Editable text = editText.getText();
        return (text.toString().trim().length() > 0);
    }

    // Fill-in EditText:

    // QUESTION: Shouldn't there be a clearFocus after this?
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done, Next and Go each save the trimmed text; returning false leaves the IME action to
        // its default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_GO:
                answerText = ((EditText) textView).getText().toString().trim();
                Timber.tag("ASSQ").d("Saved Fill-in value: %s", answerText);
                break;
            default:
                Timber.tag("ASSQ").d("onEditorAction: %s", actionId);
                break;
        }
        return false;
    }

    void showFillIn(View view, int position) {
        Timber.tag("ASSQ").d("Showing edit-text for answer: %s", position);
        final EditText fillInEdit = view.findViewById(R.id.D);

        // Input type and hint are set per option; a hint id of 0 keeps whatever hint the field
        // already has.
        fillInEdit.setInputType(inputTypes[position]);
        if (hintIds[position] != 0) {
            fillInEdit.setHint(hintIds[position]);
        }

        fillInEdit.setVisibility(View.VISIBLE);

        // Each call installs a new listener, which replaces the previous one and starts with
        // hadFocus false. The keyboard is forced open only on the first focus gain. Text is saved
        // only on a focus loss that follows a gain, and after that the keyboard is hidden and the
        // field collapsed.
        fillInEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            boolean hadFocus = false;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (answered) {
                    Timber.d("WARNING, FOCUS IN EDIT TEXT AFTER QUESTION IS FINISHED!");
                    return;
                }

                if (hasFocus) {
                    if (!hadFocus) {
                        // show the soft keyboard
                        Timber.tag("StandardSurveyQuestion").d("Showing Soft keyboard");
                        InputMethodManager imm = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                    hadFocus = true;
                }

                // Note: what if we start it with no focus and never actually focus?
                if (hadFocus && !hasFocus) {
                    Timber.tag("ASSQ").d("Lost Focus!");
                    answerText = ((EditText) v).getText().toString().trim();
                    Timber.tag("ASSQ").d("Saved Fill-in value: %s", answerText);

                    // hide the soft keyboard
                    Timber.tag("StandardSurveyQuestion").d("Hiding soft keyboard");
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    v.setVisibility(View.GONE);
                }

            }
        });
        fillInEdit.setOnEditorActionListener(this::onEditorAction);
        fillInEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {
                //no-op
            }

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {

                // Only enables Next; clearing the text does not disable it again.
                if (answered) {
                    return;
                }

                // Update the save button
                if (TextUtils.getTrimmedLength(s) > 0) {
                    activity.setNextEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                //no-op
            }
        });

        // If the field gains focus here, the listener above opens the keyboard.
        fillInEdit.requestFocus();
    }


    /**
     * Builds or reuses the row for position. After the question is answered, it only restores the
     * first or last row's background and leaves the label untouched. Otherwise fill-in rows use
     * layout D and other rows layout C, and every row gets its unselected background, label and
     * text color.
     */
    protected View createAnswerView(Context context, int position, View oldView, ViewGroup parent) {
        final boolean pelion = UtilsKt.isFlavor("pelion");

        int layout = R.layout.C;

        if (answered) {
            Timber.d("Error: createViewForAnswer called after question is finished.");
            View answerView = (oldView != null) ? oldView :
                    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, parent, false);
            View first = pelion ? answerView.findViewById(R.id.a) : answerView;
            if (position == 0) {
                first.setBackgroundResource(R.drawable.S);
            } else if (position == getOptionCount() - 1) {
                first.setBackgroundResource(R.drawable.R);
            }
            return answerView;
        } else if (fillInEnabled != null && fillInEnabled[position]) {
            layout = R.layout.D;
        }

        View answerView = (oldView != null) ? oldView :
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, parent, false);

        View drawview = pelion ? answerView.findViewById(R.id.a) : answerView;

        // Every row gets its unselected background and text color here, so a recycled row does
        // not keep the look it had before.
        if (position == 0) {
            drawview.setBackgroundResource(R.drawable.S);
        } else if (position == getOptionCount() - 1) {
            drawview.setBackgroundResource(R.drawable.R);
        } else {
            drawview.setBackgroundResource(R.drawable.Q);
        }

        TextView text = answerView.findViewById(R.id.D0);
        text.setText(options[0][position]);
        if (pelion) {
            text.setTextColor(Color.parseColor("#536D79"));
        } else {
            text.setTextColor(ContextCompat.getColor(context, R.color.a));
        }
        return answerView;
    }

}

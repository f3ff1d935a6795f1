/*
 * A row of eleven scale options for the values 0 to 10, where tapping option n highlights options
 * 0 through n as one filled bar and resets every option above it. The constructor inflates the
 * layout and wires the click targets, and each click goes through applyValue. applyValue records
 * the value, reports it to the ScaleViewModel and enables the survey's Next button. setModel and
 * setSurvey have to be called before the first tap, because applyValue uses both without a null
 * check. The two prompt setters label the ends of the scale.
 */
package com.dorvilio.dana.android.api.ui.survey.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;

public class ScaleView extends ConstraintLayout {

    /**
     * Starts at -1, meaning nothing is picked yet; applyValue overwrites it with 0 to 10.
     */
    private int selectedValue = -1;
    private ScaleViewModel model;

    /**
     * These eleven views carry the bar's backgrounds, and option n stands for value n. They are
     * looked up under different ids from the click targets wired in initViews.
     */
    View option0;

    View option1;

    View option2;

    View option3;

    View option4;

    View option5;

    View option6;

    View option7;

    View option8;

    View option9;

    View option10;

    TextView upperPromptView;
    TextView lowerPromptView;

    private SurveyTestActivity survey;


    public ScaleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Resets the options above value by falling through the cases: value 3 enters at case 3 and
     * runs to the end, resetting option4 through option10. Value 10 or -1 matches no case and
     * resets nothing. option0 is not touched here, since applyValue highlights it for every value.
     */
    private void clearHighlight(int value) {
        switch(value) {
            case 0:
            {
                option1.setBackgroundResource(R.drawable.F);
            }
            case 1:
            {
                option2.setBackgroundResource(R.drawable.F);
            }
            case 2:
            {
                option3.setBackgroundResource(R.drawable.F);
            }
            case 3:
            {
                option4.setBackgroundResource(R.drawable.F);
            }
            case 4:
            {
                option5.setBackgroundResource(R.drawable.F);
            }
            case 5:
            {
                option6.setBackgroundResource(R.drawable.F);
            }
            case 6:
            {
                option7.setBackgroundResource(R.drawable.F);
            }
            case 7:
            {
                option8.setBackgroundResource(R.drawable.F);
            }
            case 8:
            {
                option9.setBackgroundResource(R.drawable.F);
            }
            case 9:
            {
                option10.setBackgroundResource(R.drawable.F);
            }
        }
    }

    /**
     * clearHighlight must run before the highlight switch, so that after a drop from 7 to 3,
     * options 4 to 7 lose the selected drawable. The second switch falls through downward: value 3
     * enters at case 3 and gives option3, option2, option1 and option0 the selected drawable.
     */
    private void applyValue(int value) {

        selectedValue = value;

        // Throws a NullPointerException if setModel was never called.
        model.onValueSelected(value);

        clearHighlight(value);

        // Any value counts as an answer, so Next is enabled every time; survey must have been set
        // through setSurvey.
        survey.setNextEnabled(true);

        switch (value) {
            case 10:
            {
                option10.setBackgroundResource(R.drawable.G);
            }
            case 9:
            {
                option9.setBackgroundResource(R.drawable.G);
            }
            case 8:
            {
                option8.setBackgroundResource(R.drawable.G);
            }
            case 7:
            {
                option7.setBackgroundResource(R.drawable.G);
            }
            case 6:
            {
                option6.setBackgroundResource(R.drawable.G);
            }
            case 5:
            {
                option5.setBackgroundResource(R.drawable.G);
            }
            case 4:
            {
                option4.setBackgroundResource(R.drawable.G);
            }
            case 3:
            {
                option3.setBackgroundResource(R.drawable.G);
            }
            case 2:
            {
                option2.setBackgroundResource(R.drawable.G);
            }
            case 1:
            {
                option1.setBackgroundResource(R.drawable.G);
            }
            case 0:
            {
                option0.setBackgroundResource(R.drawable.G);
            }
        }
    }

    /**
     * Each handler passes its own fixed value to applyValue; the unused View parameter lets it
     * serve as a View.OnClickListener method reference.
     */
    private void onOption0Click(View v) {
        applyValue(0);
    }

    private void onOption1Click(View v) {
        applyValue(1);
    }

    private void onOption2Click(View v) {
        applyValue(2);
    }

    private void onOption3Click(View v) {
        applyValue(3);
    }

    private void onOption4Click(View v) {
        applyValue(4);
    }

    private void onOption5Click(View v) {
        applyValue(5);
    }

    private void onOption6Click(View v) {
        applyValue(6);
    }

    private void onOption7Click(View v) {
        applyValue(7);
    }

    private void onOption8Click(View v) {
        applyValue(8);
    }

    private void onOption9Click(View v) {
        applyValue(9);
    }

    private void onOption10Click(View v) {
        applyValue(10);
    }


    /**
     * Inflates with attachToRoot set, so the layout's children become children of this view and
     * findViewById on this finds them. This runs from the constructor, so the option and prompt
     * views exist before any setter is called.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.q, this, true);

        option0 = findViewById(R.id.l);
        option1 = findViewById(R.id.f);
        option2 = findViewById(R.id.k);
        option3 = findViewById(R.id.j);
        option4 = findViewById(R.id.d);
        option5 = findViewById(R.id.c);
        option6 = findViewById(R.id.h);
        option7 = findViewById(R.id.g);
        option8 = findViewById(R.id.b);
        option9 = findViewById(R.id.e);
        option10 = findViewById(R.id.i);


        upperPromptView = findViewById(R.id.T);
        lowerPromptView = findViewById(R.id.U);

        // Clicks arrive on these views rather than on option0 to option10, and each one is bound
        // to the handler for one value.
        findViewById(R.id.e1).setOnClickListener(this::onOption0Click);
        findViewById(R.id.X).setOnClickListener(this::onOption1Click);
        findViewById(R.id.U0).setOnClickListener(this::onOption2Click);
        findViewById(R.id.B0).setOnClickListener(this::onOption3Click);
        findViewById(R.id.J).setOnClickListener(this::onOption4Click);
        findViewById(R.id.G).setOnClickListener(this::onOption5Click);
        findViewById(R.id.r0).setOnClickListener(this::onOption6Click);
        findViewById(R.id.p0).setOnClickListener(this::onOption7Click);
        findViewById(R.id.B).setOnClickListener(this::onOption8Click);
        findViewById(R.id.W).setOnClickListener(this::onOption9Click);
        findViewById(R.id.A0).setOnClickListener(this::onOption10Click);
    }


    /**
     * Takes a string resource id and resolves it through the view's context.
     */
    public void setLowerPrompt(@StringRes int lowerPrompt) {
        lowerPromptView.setText(getContext().getString(lowerPrompt));
    }

    public void setModel(ScaleViewModel model) {
        this.model = model;
    }

    public void setSurvey(SurveyTestActivity activity) {
        this.survey = activity;
    }

    public void setUpperPrompt(@StringRes int upperPrompt) {
        upperPromptView.setText(getContext().getString(upperPrompt));
    }

    /**
     * Callback through which the chosen value leaves the view; this class only calls
     * onValueSelected.
     */
    public interface ScaleViewModel {
        int getValue();
        void onValueSelected(int newValue);
    }
}

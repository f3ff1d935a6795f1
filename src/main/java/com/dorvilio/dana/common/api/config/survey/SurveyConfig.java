/*
 * Builds the survey's question list once from a Config.Survey, with no activity attached, and
 * keeps its prompt value; attachActivity later gives a SurveyTestActivity to every question built.
 */
package com.dorvilio.dana.common.api.config.survey;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.shared.extensions.SurveyExtensionsKt;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion;
import com.dorvilio.dana.common.api.config.TestConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyConfig extends TestConfig implements Serializable {

    private final int prompt;

    protected List<SurveyQuestion> questions;

    public SurveyConfig(Config.Survey survey) {
        super(survey);

        prompt = survey.getPrompt();

        initQuestions(null, survey.getQuestions());
    }

    public int getPrompt() {
        return prompt;
    }

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }

    private void initQuestions(SurveyTestActivity activity, List questionList) {
        // Presized to the raw question count, then filled in place by buildSurveyQuestions with a
        // null activity.
        questions = new ArrayList<>(questionList.size());
        SurveyExtensionsKt.buildSurveyQuestions(questions,activity,questionList);
    }

    /**
     * Call after construction; only questions already in the list receive the activity.
     */
    public void attachActivity(SurveyTestActivity activity) {
        for (SurveyQuestion question : questions) question.setActivity(activity);
    }
}

/*
 * Survey report that reuses the trial-test machinery: answered questions collect in questions, and
 * summarize copies them into the inherited trials vector so the inherited counting tallies their
 * responses. The constructor sets the style to SURVEY.
 */
package com.dorvilio.dana.common.api.report.survey;

import com.dorvilio.dana.common.api.report.test.TrialTestReport;

import java.io.Serializable;
import java.util.Vector;

public class SurveyTestReport extends TrialTestReport {
    public static class SurveyScore implements Serializable {
    }

    public Vector scores = new Vector();
    public Vector questions = new Vector();
    public long timestamp;
    public int sessionId;

    public SurveyTestReport() {
        style = TestStyle.SURVEY;
    }

    public boolean scored = true;

    public Vector<SurveyQuestionReport> getQuestions() {
        return questions;
    }

    /**
     * Takes the answered questions as the report's trials and counts their responses.
     */
    public void summarize() {
        // A new vector holding the questions, so later additions to questions reach trials only
        // when summarize runs again.
        trials = new Vector(questions);
        countResponses();
    }
}

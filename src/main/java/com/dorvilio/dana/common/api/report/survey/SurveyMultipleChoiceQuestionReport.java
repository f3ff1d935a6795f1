/*
 * Report for a multiple-choice survey question, with per-choice selection flags and choice values.
 */
package com.dorvilio.dana.common.api.report.survey;

public class SurveyMultipleChoiceQuestionReport extends SurveyQuestionReport {
    public boolean[] selected = null;
    public int[] choices = null;
}

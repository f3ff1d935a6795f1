/*
 * Trial report for one survey question: its text, number, type and points, with ratio starting as
 * NaN rather than zero.
 */
package com.dorvilio.dana.common.api.report.survey;

import com.dorvilio.dana.common.api.report.TrialReport;

public class SurveyQuestionReport extends TrialReport {
    public String text;
    public int number;
    public int type;

    public int points = 0;

    public float ratio = Float.NaN;
}

/*
 * Trial test report whose no-arg constructor sets CodeSubTestActivity as its activity, and which
 * adds a flagged marker and an order array.
 */
package com.dorvilio.dana.common.api.report.test;

import com.dorvilio.dana.android.api.ui.test.CodeSubTestActivity;

public class CodeSubTrialTestReport
       extends TrialTestReport
{
    public CodeSubTrialTestReport()
    {
        activityClass = CodeSubTestActivity.class;
    }

	public boolean flagged;
	public int order[];
}

/*
 * Trial test report tied to MemorySearchTestActivity through the superclass constructor, which
 * also sets the TRIAL style; target and probe default to empty strings.
 */
package com.dorvilio.dana.common.api.report.test;

import com.dorvilio.dana.android.api.ui.test.MemorySearchTestActivity;

public class MemorySearchTrialTestReport extends TrialTestReport
{
    public String target = "";
    public String probe = "";

	public MemorySearchTrialTestReport()
    {
        super(MemorySearchTestActivity.class);
    }
}

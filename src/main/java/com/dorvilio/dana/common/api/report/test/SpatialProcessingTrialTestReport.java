/*
 * Trial test report for SpatialProcessingTestActivity that corrects its trials before every read.
 * Each of the four overrides runs fixTrials and then defers to TrialTestReport, so the inherited
 * adjustments, counts and details always see corrected trials. fixTrials changes trials in place.
 * It marks each trial it fixes as rotated, so later runs skip that trial and never swap its
 * response back.
 */
package com.dorvilio.dana.common.api.report.test;

import com.dorvilio.dana.android.api.ui.test.SpatialProcessingTestActivity;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.trial.SpatialProcessingTrialReport;

import java.util.List;
import java.util.Vector;

import timber.log.Timber;

public class SpatialProcessingTrialTestReport
       extends TrialTestReport
{
    public boolean flagged;
    public boolean fixed;

    public SpatialProcessingTrialTestReport()
    {
        activityClass = SpatialProcessingTestActivity.class;
    }

    // Marks unrotated trials whose positions all match their offsets as rotated
    // and swaps their correct/incorrect response
    private void fixTrials()
    {
        boolean correct;
	    // Every trial is cast to SpatialProcessingTrialReport. Positions and offsets are read at
	    // indices 0 through 3, so each array needs at least four entries.
	    for (TrialReport report: (Vector<TrialReport>) trials) {
		    SpatialProcessingTrialReport stp = (SpatialProcessingTrialReport) report;
		    // Only unrotated trials are checked. A trial is fixed when all four positions equal
		    // their offsets, for example positions {1,2,3,0} with offsets {1,2,3,0}.
		    if (!stp.rotated) {
			    correct = true;
			    for (int i = 0; i < 4; ++i)
				    if (stp.positions[i] != stp.offsets[i]) correct = false;
			    if (correct) {
				    Timber.d( "Fixing trial");
				    stp.rotated = true;
				    // Only CORRECT and INCORRECT are swapped, so a trial recorded CORRECT becomes
				    // INCORRECT. Any other response keeps its value, and the trial is still marked
				    // rotated.
				    if (stp.getResponse() == TrialReport.ResponseType.CORRECT)
					    stp.setResponse(TrialReport.ResponseType.INCORRECT);
				    else if (stp.getResponse() == TrialReport.ResponseType.INCORRECT)
					    stp.setResponse(TrialReport.ResponseType.CORRECT);
			    }
		    }
	    }
    }

    @Override
    public TrialTestDetails getDetails()
    {
        fixTrials();
        return super.getDetails();
    }

    @Override
    public TrialTestDetails getDetailsFor(final List trials)
    {
        fixTrials();
        return super.getDetailsFor(trials);
    }

    @Override
    public Vector getTrials()
    {
        fixTrials();
        return super.getTrials();
    }

    @Override
    public void countResponses()
    {
        fixTrials();
        super.countResponses();
    }
}

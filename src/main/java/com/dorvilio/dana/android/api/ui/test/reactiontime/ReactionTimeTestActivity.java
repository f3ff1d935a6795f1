/*
 * Reaction-time test built on the OpenGL trial loop. Each trial picks one of six cells at random,
 * along with whether it shows a foe, and the drawable highlights that cell. The first touch on the
 * surface view ends the trial and records its time from the stimulus. If no touch comes before
 * maxStimulusTime, the timeout ends the trial with reactionTime left at -1. When the trials end,
 * createReport turns each scored trial into a TrialReport, and the report is returned to the
 * battery under KEY_RESULTS.
 */
package com.dorvilio.dana.android.api.ui.test.reactiontime;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.ui.OpenGLTrialActivity;
import com.dorvilio.dana.android.api.ui.test.opengl.GoNoGoDrawable;
import com.dorvilio.dana.common.api.config.test.ReactionTime.ReactionTimeConfig;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple reaction time: a target appears in one of the six cells and the subject touches the
 * screen as soon as it shows.
 */
public class ReactionTimeTestActivity extends OpenGLTrialActivity {
    protected ReactionTimeConfig config;
    protected GoNoGoDrawable drawable;
    /**
     * Built once and cached, so repeated calls return the same report.
     */
    private TrialTestReport report = null;

    protected class ReactionTimeTrial extends Trial {
        final int cell;
        final boolean foe;
        /**
         * -1 means no response; resetTrial restores it at each run.
         */
        long reactionTime = -1;

        ReactionTimeTrial(int cell, boolean foe, boolean practice) {
            this.cell = cell;
            this.foe = foe;
            this.practice = practice;
            // Each trial draws its own wait from the interval with the seeded Random.
            delayMs = config.interTrialInterval.getValueInInterval(random);
            timeoutMs = config.maxStimulusTime;
        }
    }

    @Override
    protected void initContent() {
        // super must run first, because it creates the renderer and the surface view used below.
        super.initContent();
        setContentLayout(R.layout.J);
        // testConfig is already set here, because onCreate reads it before calling initContent.
        config = (ReactionTimeConfig) testConfig;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        drawable = new GoNoGoDrawable(this, metrics.widthPixels, metrics.heightPixels);
        renderer.setDrawable(drawable);
        ViewGroup frame = findViewById(R.id.m0);
        frame.addView(surfaceView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches on the GL surface become trial responses.
        eventCaptureHandler.attach(surfaceView);

        // Posted, so the first trial begins after this wait, once prepareTest has built the list.
        beginTrialsWithDelay(config.interTrialInterval.getValueInInterval(random));
    }

    /**
     * Which of count trials show a foe, the target to touch; here all of them.
     */
    protected List<Boolean> createFoes(int count) {
        List<Boolean> foes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            foes.add(true);
        }
        return foes;
    }

    private void addTrials(List<Trial> list, int count, boolean practice) {
        for (boolean foe : createFoes(count)) {
            list.add(new ReactionTimeTrial(random.nextInt(6), foe, practice));
        }
    }

    @Override
    protected List<Trial> createTrialList() {
        List<Trial> list = new ArrayList<>();
        // Practice trials default to 0 unless the setting gives a count, and they come first in
        // the list.
        addTrials(list, getNumPracticeTrials(0), true);
        addTrials(list, config.numberOfTrials, false);
        return list;
    }

    @Override
    protected void startTrial() {
        ReactionTimeTrial trial = (ReactionTimeTrial) currentTrial;
        // The highlight is set before the superclass starts timing, so the frames it counts
        // already show the target.
        drawable.setHighlight(trial.cell, trial.foe);
        super.startTrial();
    }

    @Override
    protected void resetTrial() {
        super.resetTrial();
        ((ReactionTimeTrial) currentTrial).reactionTime = -1;
    }

    @Override
    protected void onTrialResponse(int response, long time) {
        super.onTrialResponse(response, time);
        ReactionTimeTrial trial = (ReactionTimeTrial) currentTrial;
        // Measured from the trial's stamped start, which is a frame time when the renderer had
        // enough frames.
        trial.reactionTime = time - trial.startTime;
        // A touch ends the trial at once, without waiting for the timeout.
        advanceTrial();
    }

    @Override
    protected boolean isCorrect(Trial t) {
        ReactionTimeTrial trial = (ReactionTimeTrial) t;
        // Worked: a foe that is touched, or a friend that is left alone, is correct; a foe left
        // alone or a friend touched is not.
        return trial.foe == (trial.reactionTime != -1);
    }

    @Override
    protected boolean isIncorrect(Trial t) {
        // Only a missing response counts here, so the feedback is grey for a missed foe and red
        // for a touched friend.
        return ((ReactionTimeTrial) t).reactionTime == -1;
    }

    @Override
    protected void onTrialsFinished() {
        Intent intent = new Intent();
        // AltRunBatteryActivity reads the report under this key.
        intent.putExtra(KEY_RESULTS, createReport());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A plain report here; GoNoGoRTTestActivity returns one that records the cell and the foe.
     */
    protected TrialReport createTrialReport(ReactionTimeTrial trial) {
        return new TrialReport();
    }

    /**
     * A touch on a foe is correct and its time is the reaction time; no touch on a foe is a lapse,
     * no touch on a friend is correct, and a touch on a friend is incorrect.
     */
    @Override
    protected TrialTestReport createReport() {
        if (report != null) {
            return report;
        }
        report = new TrialTestReport(getClass());
        report.test = testConfig.getTest();
        report.randomSeed = randomSeed;
        report.endCalendar = calendar;
        report.totalTime = totalTime;

        for (Trial t : trials) {
            // Practice trials are left out of the report.
            if (t.practice) {
                continue;
            }
            ReactionTimeTrial trial = (ReactionTimeTrial) t;
            TrialReport trialReport = createTrialReport(trial);
            trialReport.setInterTrialInterval(trial.delayMs);
            trialReport.setStimulusDrawTime(trial.startTime);
            trialReport.setTouchTime(trial.lastResponse);
            if (trial.reactionTime == -1) {
                trialReport.setResponse(trial.foe ? TrialReport.ResponseType.LAPSE : TrialReport.ResponseType.CORRECT);
                // Worked: a foe left untouched with maxStimulusTime 1500 is reported as a LAPSE
                // with response time 1500.
                trialReport.setResponseTime(trial.timeoutMs);
            } else {
                trialReport.setResponse(trial.foe ? TrialReport.ResponseType.CORRECT : TrialReport.ResponseType.INCORRECT);
                trialReport.setResponseTime((int) trial.reactionTime);
            }
            report.getTrialList().add(trialReport);
        }
        report.countResponses();
        return report;
    }
}

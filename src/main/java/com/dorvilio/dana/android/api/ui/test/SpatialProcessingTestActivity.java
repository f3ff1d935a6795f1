/*
 * Runs a spatial-processing test: each trial holds four positions, each from 1 to 4, plus a shown
 * copy that is either identical or has one to three entries picked again, and the user answers
 * with one of two choices. initContent stores the config, sizes and attaches the drawing surface
 * for the current orientation, and draws a held preview frame. config must be set there before
 * createTrialList builds trials, because SpatialTrial reads it through getConfig.
 * onChoicesFinished restores the layout and starts the trials, startTrial loads each trial's
 * positions into the drawable, and createReport records every scored trial for the result returned
 * when trials finish.
 */
package com.dorvilio.dana.android.api.ui.test;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.shared.extensions.ScollViewExtensionKt;
import com.dorvilio.dana.android.api.ui.TwoChoiceTrialActivity;
import com.dorvilio.dana.android.api.ui.test.opengl.SpatialProcessingDrawable;
import com.dorvilio.dana.common.api.config.test.SpatialProcessingConfig;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.SpatialProcessingTrialTestReport;
import com.dorvilio.dana.common.api.report.test.trial.SpatialProcessingTrialReport;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import timber.log.Timber;

public class SpatialProcessingTestActivity extends TwoChoiceTrialActivity {
    /**
     * Assigned in initContent; createTrialList and every SpatialTrial constructor read it.
     */
    private SpatialProcessingConfig config;
    /**
     * Built on the first createReport call and returned unchanged on every later call.
     */
    SpatialProcessingTrialTestReport report = null;
    private SpatialProcessingDrawable drawable;

    @Override
    protected void initContent() {
        super.initContent();

        setContentLayout(R.layout.L);

        config = (SpatialProcessingConfig) testConfig;

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.s0);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        TextView feedback = (TextView) findViewById(R.id.t0);

        display.getMetrics(displayMetrics);

        // Any orientation other than portrait, including an undefined one, is handled as
        // landscape.
        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape;

        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandscape = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isLandscape = false;
                break;
            default:
                isLandscape = true;
                break;
        }

        // Both sizes derive from the screen width in pixels, each with the dpi of its own axis.
        int width = SpatialProcessingDrawable.totalSpan(displayMetrics.xdpi, displayMetrics.widthPixels, isLandscape);
        int height = SpatialProcessingDrawable.graphSize(displayMetrics.ydpi, displayMetrics.widthPixels, isLandscape);

        ConstraintLayout.LayoutParams layoutConstrainParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();

        layoutConstrainParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        layout.setLayoutParams(layoutConstrainParams);

        Timber.d("Stimulus is size: " + width + " x " + height);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        layout.addView(surfaceView, layoutParams);

        drawable = new SpatialProcessingDrawable(displayMetrics.widthPixels, height, isLandscape);
        renderer.setDrawable(drawable);

        // Holds a single frame showing the 1-2-3-4 arrangement for both sets with flag 1, the flag
        // startTrial uses for match trials; onChoicesFinished resumes the renderer.
        renderer.setHoldFrame(true);
        int[] order = new int[]{1, 2, 3, 4};
        drawable.updateValues(order, order, 1);

        feedback.setText(R.string.f6);
        setChoice1Text(R.string.e6);
        setChoice2Text(R.string.d6);
        setCountdownText(R.string.g6);

        hideFeedbackView();

        if (isLandscape) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            int leftMargin = params.leftMargin;
            int topMargin = params.topMargin;
            int rightMargin = params.rightMargin;
            // In landscape the bottom margin becomes ten times the top margin; for example, an 8
            // px top margin gives an 80 px bottom margin.
            int bottomMargin = topMargin * 10;

            params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            layout.setLayoutParams(params);
        }
        renderer.drawFrame();

        // If the content fits without scrolling, let the choice group fill the remaining height.
        final ScrollView scrollView = findViewById(R.id.d1);

        // Runs once after the first layout; when nothing scrolls, c1 is pinned to the parent's
        // bottom and choiceGroup stretches, with height 0, down to the top of V0.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (!ScollViewExtensionKt.canScroll(scrollView)) {
                    TextView t = (TextView) findViewById(R.id.c1);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) t.getLayoutParams();

                    params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                    t.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) choiceGroup.getLayoutParams();
                    params.height = 0;
                    params.bottomToTop = R.id.V0;

                    choiceGroup.setLayoutParams(params);

                }
            }
        });
    }

    @Override
    protected void prepareNextTrial() {

    }

    @Override
    protected boolean usesScrollableLayout() {
        return true;
    }

    @Override
    public void onChoicesFinished() {
        // Resumes the renderer held on the preview frame and removes the instruction feedback
        // before the trials start.
        renderer.resume();
        TextView feedback = (TextView) findViewById(R.id.t0);
        feedback.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) choiceGroup.getLayoutParams();
        // Resets the group's height, replacing the height of 0 that may have been set when the
        // content fit without scrolling.
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        choiceGroup.setLayoutParams(params);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.s0);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layout.setLayoutParams(layoutParams);

        beginTrialsWithDelay(config.getInterTrialInterval().getValueInInterval(random));
    }

    @Override
    protected void onTrialsFinished() {
        interrupted = true;

        Intent returnIntent = new Intent();
        returnIntent.putExtra("testResults", createReport());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected List createTrialList() {
        LinkedList<SpatialTrial> trials = new LinkedList<>();

        // probability sets the share of trials with leftIsCorrect false; for example, 25 trials at
        // 0.4 give 10 such trials and 15 with leftIsCorrect true.
        int numIncorrectTrials = (int) Math.round(config.getNumberOfTrials() * config.getProbability());
        int numCorrectTrials = config.getNumberOfTrials() - numIncorrectTrials;

        Vector<Boolean> trialTypes = new Vector<>();

        // isMatch goes to round(N / 2) trials and is shuffled apart from leftIsCorrect, so the two
        // flags vary independently; for example, N = 25 gives round(12.5) = 13 match trials.
        int numNormalTrials = (int) Math.round(config.getNumberOfTrials() / 2.0);

        for (int i = 0; i < config.getNumberOfTrials(); i++) {
            trialTypes.add(i < numNormalTrials);
        }

        shuffle(trialTypes);

        for (int i = 0; i < config.getNumberOfTrials(); i++) {
            trials.add(new SpatialTrial(trialTypes.get(i), i < numCorrectTrials));
        }

        shuffle(trials);

        int numPracticeTrials = getNumPracticeTrials(10);

        // Practices split in half and ignore probability; for example, 5 practices give ceil(2.5)
        // = 3 with leftIsCorrect true and round(2.5) = 3 match trials.
        int numInversionTrials = (int) Math.ceil(numPracticeTrials / 2.0);
        numNormalTrials = (int) Math.round(numPracticeTrials / 2.0);

        trialTypes.clear();

        for (int i = 0; i < numPracticeTrials; i++) {
            trialTypes.add(i < numNormalTrials);
        }

        shuffle(trialTypes);

        LinkedList<SpatialTrial> practices = new LinkedList<>();

        for (int i = 0; i < numPracticeTrials; i++) {
            SpatialTrial sp = new SpatialTrial(trialTypes.get(i), i < numInversionTrials);
            sp.practice = true;
            practices.add(sp);
        }

        shuffle(practices);

        // addFirst puts every practice ahead of the scored trials, in reversed shuffled order.
        for (SpatialTrial t : practices) {
            trials.addFirst(t);
        }

        return trials;
    }

    @Override
    protected SpatialProcessingTrialTestReport createReport() {
        if (report != null) {
            return report;
        }

        report = new SpatialProcessingTrialTestReport();
        report.test = testConfig.getTest();
        report.randomSeed = randomSeed;
        report.endCalendar = calendar;
        report.fixed = config.getEnabled();

        for (Trial t : trials) {

            if (t.practice) {
                continue;
            }

            SpatialTrial tp = (SpatialTrial) t;

            SpatialProcessingTrialReport trialReport = new SpatialProcessingTrialReport();
            trialReport.setInterTrialInterval(tp.delayMs);
            // rotated reports leftIsCorrect and mirrored reports isMatch.
            trialReport.rotated = tp.leftIsCorrect;
            trialReport.mirrored = tp.isMatch;
            trialReport.positions = new int[4];
            trialReport.setStimulusDrawTime(t.startTime);
            System.arraycopy(tp.stimulusLocations, 0, trialReport.positions, 0, 4);

            // When leftIsCorrect is true the shown positions were never changed from the stimulus
            // positions, so an empty offsets array is stored.
            if (trialReport.rotated) {
                trialReport.offsets = new int[0];
            } else {
                trialReport.offsets = new int[4];
                System.arraycopy(tp.shownLocations, 0, trialReport.offsets, 0, 4);
            }

            // A reactionTime of -1 means no response, so the trial is recorded as a lapse with the
            // full timeout as its response time.
            if (tp.reactionTime == -1) {
                trialReport.setResponse(TrialReport.ResponseType.LAPSE);
                trialReport.setResponseTime(tp.timeoutMs);
            } else {
                if (tp.correct) {
                    trialReport.setResponse(TrialReport.ResponseType.CORRECT);
                } else {
                    trialReport.setResponse(TrialReport.ResponseType.INCORRECT);
                }

                trialReport.setResponseTime((int) tp.reactionTime);
            }

            report.getTrialList().add(trialReport);
        }

        report.countResponses();

        return report;
    }

    @Override
    protected void startTrial() {
        SpatialTrial st = (SpatialTrial) currentTrial;
        int flags;

        // Flag 1 marks match trials and 2 all others, the same mapping the preview frame in
        // initContent uses.
        if (st.isMatch) {
            flags = 1;
        } else {
            flags = 2;
        }

        drawable.updateValues(st.stimulusLocations, st.shownLocations, flags);
        super.startTrial();
    }

    /**
     * Each trial draws its positions, delay and timeout at construction from the activity's shared
     * random and config, so the order in which createTrialList builds trials fixes the random
     * values each trial gets.
     */
    private class SpatialTrial extends TwoChoiceTrial {

        int[] stimulusLocations = new int[4];
        int[] shownLocations = new int[4];
        boolean isMatch;
        int delay;

        SpatialTrial(boolean isMatch, boolean leftIsCorrect) {
            super(leftIsCorrect);

            this.isMatch = isMatch;

            // Each position is drawn from 1 to 4, and repeats are allowed.
            for (int i = 0; i < 4; i++) {
                stimulusLocations[i] = random.nextInt(4) + 1;
                shownLocations[i] = stimulusLocations[i];
            }

            // When leftIsCorrect is false, one to three distinct indices, chosen by shuffling 0 to
            // 3, get a new shown value from randomOffset; the value is passed 0-based and one is
            // added back.
            if (!leftIsCorrect) {
                int numItems = random.nextInt(3) + 1;
                Vector<Integer> indices = new Vector<>();

                for (int i = 0; i < 4; i++) {
                    indices.add(i);
                }

                shuffle(indices);

                for (int i = 0; i < numItems; i++) {
                    int index = indices.get(i);
                    shownLocations[index] = randomOffset(4, stimulusLocations[index] - 1) + 1;
                }
            }

            delayMs = getConfig(SpatialProcessingTestActivity.this).getInterTrialInterval().getValueInInterval(random);
            timeoutMs = getConfig(SpatialProcessingTestActivity.this).getMaxStimulusTime();


            // When getEnabled is false, a delay is drawn from the fixed interval and added to the
            // timeout; for example, a 3000 ms timeout plus a 500 ms delay gives 3500 ms.
            if (!getConfig(SpatialProcessingTestActivity.this).getEnabled()) {
                delay = getConfig(SpatialProcessingTestActivity.this).getFixedInterval().getValueInInterval(random);
                timeoutMs += delay;
            }

        }
    }

    /**
     * Lets SpatialTrial reach the outer activity's config; it returns null until initContent has
     * run.
     */
    static SpatialProcessingConfig getConfig(SpatialProcessingTestActivity testActivity) {
        return testActivity.config;
    }
}

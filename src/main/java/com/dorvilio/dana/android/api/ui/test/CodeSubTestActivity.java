/*
 * Runs a two-choice trial test over a grid drawn by CodeSubDrawable, in one of two modes chosen by
 * whether the config already has recorded responses. In a first session, createTrialList shuffles
 * a 9-entry key order, builds learning trials with practice trials placed ahead of them, and walks
 * the user through two instruction screens. In a retest, the order comes from the "TestMessage"
 * extra and a single instruction screen is shown. Trials run through the superclass, whose
 * startTrial, feedback and dialog hooks drive the drawable, and onTrialsFinished returns the
 * report and the order as result extras. The overlay view is static and shared with the static
 * hide helpers.
 */
package com.dorvilio.dana.android.api.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.android.api.shared.extensions.ScollViewExtensionKt;
import com.dorvilio.dana.android.api.ui.TwoChoiceTrialActivity;
import com.dorvilio.dana.android.api.ui.test.opengl.CodeSubDrawable;
import com.dorvilio.dana.android.api.ui.test.opengl.TimingRenderer;
import com.dorvilio.dana.common.api.config.test.CodeSubConfig;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.CodeSubTrialTestReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;
import com.dorvilio.dana.common.api.report.test.trial.CodeSubTrialReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import timber.log.Timber;

public class CodeSubTestActivity extends TwoChoiceTrialActivity {

    /**
     * Carries the key count and order between sessions as an intent extra. The constructor copies
     * the array, so later changes to the caller's array are not seen.
     */
    public static class CodeSubMessage implements Serializable {
        int count; int[] values;
        CodeSubMessage(int count, int[] values) {
            this.count = count;
            this.values = new int[values.length];
            System.arraycopy(values, 0, this.values, 0, values.length);
        }
    }
    /**
     * stimulusIndex and responseIndex are the two cells handed to the drawable. buildTrials sets
     * isFiller for trials whose response cell equals the stimulus cell.
     */
    private class CodeSubTrial extends TwoChoiceTrial {
        public int stimulusIndex; public int responseIndex;
        boolean isFiller;

        CodeSubTrial(int stimulusIndex, int responseIndex, boolean isFiller){
            super(isFiller);
            this.stimulusIndex = stimulusIndex;
            this.responseIndex = responseIndex;
            this.isFiller = isFiller;
        }
    }
    /**
     * Built once by createReport and returned unchanged on later calls.
     */
    CodeSubTrialTestReport report = null;
    /**
     * Key order: a shuffled permutation of 0..8 in a first session, or a copy from the message on
     * a retest. The drawable tiles, the report and the result message all use it.
     */
    private int[] order;
    private CodeSubDrawable drawable;
    private boolean isRetest;
    private boolean hasPractice;
    private CodeSubConfig config;
    /**
     * Counts instruction clicks in a first session: at 0 the second instruction screen is shown,
     * and later clicks show the answer layout.
     */
    private int instructionCount = 0;
    /**
     * Counts dialog results in handleDialogResult and is cleared when the trials finish.
     */
    private int trialCount = 0;

    /**
     * Static so the static hide helpers can reach it, and onCreate rebinds it each time an
     * instance is created.
     */
    private static FrameLayout progressOverlay;

    private Button startButton;

    @Override
    protected void onTrialsFinished() {
        trialCount = 0;
        // createReport runs before config.recordResponse. The message carries config.keyCount and
        // order under the same key that createTrialList reads on a retest.
        TrialTestReport testReport = createReport();
        config.recordResponse();
        CodeSubMessage message = new CodeSubMessage(config.keyCount, order);
        Intent i = new Intent();
        i.putExtra("TestMessage", message);
        i.putExtra("testResults", testReport);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * In landscape the panel takes two thirds of the screen width; for example, 1200 px gives an
     * 800 px panel whose height computePanelOffset derives from 800. Otherwise the panel fills the
     * width, and its height is derived from the full width.
     */
    private void resizeRenderer(DisplayMetrics displayMetrics) {
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        int orientation = getResources().getConfiguration().orientation;
        boolean landscape = !(orientation == Configuration.ORIENTATION_PORTRAIT
                || orientation == Configuration.ORIENTATION_PORTRAIT);

        layoutParams.height = landscape ?
                drawable.computePanelOffset(displayMetrics.widthPixels * 2 / 3) :
                drawable.computePanelOffset(displayMetrics.widthPixels);
        layoutParams.width = landscape ?
                (displayMetrics.widthPixels * 2 / 3) :
                ViewGroup.LayoutParams.MATCH_PARENT ;

        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean usesScrollableLayout() {
        return true;
    }

    /**
     * Runs once after the next layout. If the content can scroll, the start and choice buttons
     * stay disabled until enableButtonsWhenScrolled sees the bottom; otherwise they are enabled at
     * once. The listener removes itself so it does not rerun on every layout pass.
     */
    private void setupScrollView() {
        final ScrollView scrollView = (ScrollView) findViewById(R.id.d1);
        scrollView.scrollTo(0,0);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(ScollViewExtensionKt.canScroll(scrollView) )  {
                    getStartButton(CodeSubTestActivity.this).setEnabled(false);
                    choiceButtons[0].setEnabled(false);
                    choiceButtons[1].setEnabled(false);
                }
                else {
                    getStartButton(CodeSubTestActivity.this).setEnabled(true);
                    choiceButtons[0].setEnabled(true);
                    choiceButtons[1].setEnabled(true);
                }
            }});
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() ->
                enableButtonsWhenScrolled(scrollView));
    }

    static Button getStartButton(CodeSubTestActivity codeSubTestActivity){
        return codeSubTestActivity.startButton;
    }


    /**
     * diff is how far the child's bottom lies below the visible area. For example, child bottom
     * 2000, height 1500 and scrollY 500 give 0, the end of the content, so the buttons are
     * enabled. This method only enables and never disables.
     */
    private void enableButtonsWhenScrolled(ScrollView scrollView) {
        View view = scrollView.getChildAt(0);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (diff <= 0) {
            startButton.setEnabled(true);
            choiceButtons[0].setEnabled(true);
            choiceButtons[1].setEnabled(true);
        }
    }

    /**
     * Shows the overlay, swaps in a fresh renderer after 200 ms and hides the overlay after 400
     * ms, so the view replacement happens while the overlay covers it.
     */
    private void startRendererTimer() {
        RelativeLayout testLayout = (RelativeLayout) findViewById(R.id.e0);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        resetLayoutParams();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        progressOverlay.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() ->
                onRendererReady(testLayout
                        , CodeSubTestActivity.this, layoutParams, metrics), 200);
        new Handler().postDelayed(() ->
                        hideOverlay()
                , 400);
    }

    private void setupViews() {
        setContentLayout(R.layout.c);

        View button = findViewById(R.id.c1);
        button.setVisibility(View.GONE);

        removeChoices();

        findViewById(R.id.X0).setVisibility(View.GONE);

        startButton = (Button) findViewById(R.id.q0);
        startButton.setVisibility(View.VISIBLE);
        startButton.setText(R.string.s6);

        setupScrollView();

        RelativeLayout testLayout = (RelativeLayout) findViewById(R.id.e0);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Each key is shifted up by one modulo the key count (9 here), so 3 becomes 4 and 8 wraps
        // to 0. The drawable receives this shifted copy, while order itself stays unchanged.
        int[] cookedOrder = new int[order.length];
        int keyCount = order.length;
        for (int i = 0; i < keyCount; i++) {
            cookedOrder[i] = (order[i] + 1) % keyCount;
        }

        // The third argument is true only in a first session.
        drawable = new CodeSubDrawable(this, cookedOrder, !isRetest, metrics.xdpi, metrics.ydpi);
        drawable.setHighlighted(false);
        drawable.setLabelEnabled(true);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The surface view is added before resizeRenderer, which reads and rewrites its layout
        // params.
        testLayout.addView(surfaceView, layoutParams);
        resizeRenderer(metrics);
        renderer.setDrawable(drawable);

        TextView textView = (TextView) findViewById(R.id.z);

        // A first session shows the intro text and wires onFirstBlockClick. A retest highlights
        // cell (0,0) immediately and wires onSecondBlockClick instead.
        if (!isRetest) {
            textView.setText(R.string.O);
            startButton.setOnClickListener((clickedStartButton) ->
                    onFirstBlockClick(clickedStartButton));
            setMessageText(R.string.R);
            setFooterText(R.string.Q);
        } else {
            if (textView != null) {
                textView.setText(R.string.V);
            }

            drawable.setCellIndices(0, 0);
            drawable.setHighlighted(true);
            if (startButton != null) {
                startButton.setOnClickListener((clickedStartButton) ->
                        onSecondBlockClick(clickedStartButton));
            }

            setMessageText(R.string.X);
            setFooterText(R.string.W);
        }

        setCountdownText(R.string.U);
        setChoice1Text(R.string.M);
        setChoice2Text(R.string.L);
    }

    @Override
    protected List createTrialList()
    {
        // Passed to getNumPracticeTrials, and the result is then capped at the key count.
        final int RESOLVE_TRIALS = 5;
        Serializable message;
        int numTrials;
        int keyCount;

        // Sized for 9 keys. A retest message must carry at least 9 values or arraycopy throws, and
        // config.keyCount must not exceed 9 for createReport's copy.
        order = new int[9];
        config = (CodeSubConfig)testConfig;

        message = getIntent().getSerializableExtra("TestMessage");
        int responseCount = config.getResponseCount();
        // Any recorded response makes this a retest; the assignment in the else branch repeats the
        // same value.
        isRetest = (responseCount > 0);

        if (!isRetest) {
            Vector<Integer> o = new Vector<Integer>();
            for (int i = 0; i < 9; i++)
                o.add(i);

            shuffle(o);
            for (int i = 0; i < 9; i++)
                order[i] = o.get(i);
        } else {
            isRetest = true;
            CodeSubMessage uMsg = (CodeSubMessage) message;
            int[] responseValues = uMsg.values;
            System.arraycopy(responseValues, 0, order, 0, order.length);

            // A retest reuses the key count carried in the message rather than the config's own
            // value.
            config.keyCount = uMsg.count;
        }

        LinkedList trialList = new LinkedList();
        // Retests use config.trials, and first sessions use config.learningTrials.
        numTrials = responseCount > 0 ? config.trials : config.learningTrials;

        Dana.Parameters parameters = config.getTest().getParameters();
        // For one particular test type the count is overridden: 36 when matchCount is 1 outside
        // demo mode, and 72 when matchCount exceeds 1 in a first session.
        if (parameters.getValueString(Property.TEST_TYPE_ID).equals("2328432D1F695CE124FA42277D679489") &&
                CodeSubConfig.matchCount == 1 && !parameters.getDemoMode()) {
            numTrials = 36;
        }

        if (parameters.getValueString(Property.TEST_TYPE_ID).equals("2328432D1F695CE124FA42277D679489") &&
                CodeSubConfig.matchCount > 1 && responseCount == 0) {
            numTrials = 72;
        }

        double ratio = config.ratio;
        // numTrials * ratio is the number of leading trial slots eligible for the match branch;
        // for example, 36 trials at ratio 0.5 give 18.
        buildTrials(trialList, numTrials, config.keyCount, numTrials * ratio, false);

        if (!isRetest) {
            LinkedList practiceList = new LinkedList();
            int practiceTrials = getNumPracticeTrials(RESOLVE_TRIALS);
            if (practiceTrials > (keyCount = config.keyCount)) practiceTrials = keyCount;

            // Practice trials use the same match threshold as the main block
            buildTrials(practiceList, practiceTrials, keyCount, numTrials * ratio, true);
            // addFirst in iteration order puts the practice trials ahead of the main trials, in
            // reverse of practiceList order.
            for (Object o : practiceList) {
                trialList.addFirst(o);
            }

            hasPractice = (practiceList.size() > 0);
        }

        // Views are built here because the drawable needs order, which is only known at this
        // point.
        setupViews();
        return trialList;
    }

    /**
     * Walks the trials in keyCount-sized blocks and reshuffles the key range at the start of each
     * block, so each full block shows every key once as a stimulus; keyCount must be positive. The
     * list is shuffled at the end, so build positions are not the run order.
     */
    private void buildTrials(LinkedList<Trial> list, int numTrials, int keyCount, double numMatch, boolean practice) {
        // Seeded from the clock and used only for the single-trial coin flip; the delays use the
        // inherited random field.
        Random r = new Random(System.currentTimeMillis());
        ArrayList<Integer> shuffledRange;
        Trial trial;

        shuffledRange = shuffledRange(0, keyCount);

        int matchCount = 0;
        for (int i = 0; i < numTrials; i++) {
            int j = i % keyCount;
            if (j == 0) {
                shuffle(shuffledRange);
            }

            int n = shuffledRange.get(j);
            // Only the first (int) numMatch trials take the match branch, which gets a
            // random-offset response cell; the rest use the same cell and are marked filler. For
            // example, with 4 trials and numMatch 4.0, trials 0 to 2 match, and trial 3, the last,
            // is forced to filler because matchCount is still 0.
            boolean match = (i < (int) numMatch && (i != numTrials - 1 || matchCount != 0));

            if (numTrials == 1) {
                match = r.nextBoolean();
            }

            if (match) {
                trial = new CodeSubTrial(n, randomOffset(keyCount, n), false);
            } else {
                trial = new CodeSubTrial(n, n, true);
                matchCount++;
            }

            // Each trial gets its own delay drawn from the config interval, and its timeout is the
            // config's maximum stimulus time.
            trial.delayMs = config.interTrialInterval.getValueInInterval(random);
            trial.timeoutMs = config.maxStimulusTime;
            trial.practice = practice;
            list.add(trial);
        }

        shuffle(list);
    }

    /**
     * Replaces the surface view with one from a new TimingRenderer and reattaches the same
     * drawable. The tiles then show the raw order, with labels, highlight and overlay turned off.
     * The null checks skip the view swap when the layout is absent.
     */
    private void onRendererReady(RelativeLayout testLayout, Activity activity, RelativeLayout.LayoutParams layoutParams, DisplayMetrics displayMetrics) {
        if (testLayout != null) {
            testLayout.removeView(surfaceView);
        }
        surfaceView = null;
        renderer = new TimingRenderer();
        surfaceView = renderer.createView(activity);
        renderer.setDrawable(drawable);
        if (testLayout != null) {
            testLayout.addView(surfaceView, layoutParams);
            resizeRenderer(displayMetrics);
        }
        drawable.setLabelEnabled(false);
        drawable.setHighlighted(false);
        drawable.setOverlayEnabled(false);
        drawable.setTileIndices(order);
        // Undoes the INVISIBLE state that onChoicesFinished sets on the grid in a first session.
        findViewById(R.id.e0).setVisibility(View.VISIBLE);
    }

    private static void hideOverlay() {
        progressOverlay.setVisibility(View.GONE);
    }

    /**
     * Whitens the surface, then advances after 200 ms; advanceInstructions clears the background
     * again.
     */
    private void onFirstBlockClick(View view) {
        surfaceView.setBackgroundColor(Color.parseColor("#ffffff"));
        new Handler().postDelayed(() ->
                advanceInstructions()
                , 200);
    }

    private void onSecondBlockClick(View view) {
        surfaceView.setBackgroundColor(Color.parseColor("#ffffff"));
        new Handler().postDelayed(() ->
                advanceInstructions()
                , 200);
    }

    private static void hideLoading() {
        progressOverlay.setVisibility(View.GONE);
    }

    private static void hideLoadingOverlay() {
        progressOverlay.setVisibility(View.GONE);
    }

    /**
     * Switches from instructions to the answer layout: c1, the choice row X0 and the choices
     * become visible, while the instruction text and the start button are hidden.
     */
    private void showResultsLayout() {
        progressOverlay.setVisibility(View.VISIBLE);

        View textView = findViewById(R.id.c1);
        textView.setVisibility(View.VISIBLE);

        showChoices();

        findViewById(R.id.z).setVisibility(View.GONE);
        findViewById(R.id.X0).setVisibility(View.VISIBLE);
        findViewById(R.id.q0).setVisibility(View.GONE);

        new Handler().postDelayed(() ->
                        hideLoading()
                , 200);

        ScrollView scrollView = (ScrollView) findViewById(R.id.d1);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // When nothing scrolls, c1 is pinned to the parent bottom (0 is ConstraintLayout's
                // parent id) and X0 is placed directly above it.
                if (!ScollViewExtensionKt.canScroll(scrollView)) {
                    TextView txt = (TextView) findViewById(R.id.c1);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) txt.getLayoutParams();
                    params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToBottom = 0;
                    txt.setLayoutParams(params);

                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.X0);
                    ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
                    params2.bottomToTop = R.id.c1;
                    linearLayout.setLayoutParams(params2);
                }
            }});

    }

    private void advanceInstructions() {
        surfaceView.setBackgroundResource(0);
        // Re-runs the scroll check so that button enabling follows the new content's height.
        setupScrollView();
        if (!isRetest) {
            // The first click shows the second instruction with cell (0,0) highlighted behind a
            // 200 ms overlay, and any later click moves on to the answer layout. Retests go
            // straight there.
            if (instructionCount == 0) {
                TextView textView = (TextView) findViewById(R.id.z);
                textView.setText(R.string.P);

                drawable.setCellIndices(0, 0);
                progressOverlay.setVisibility(View.VISIBLE);

                drawable.setHighlighted(true);
                new Handler().postDelayed(() ->
                        hideLoadingOverlay()
                        , 200);
            } else {
                showResultsLayout();
            }
            ++instructionCount;
        } else {
            showResultsLayout();
        }
    }

    @Override
    protected void initContent() {
        super.initContent();
    }

    @Override
    protected TrialTestReport createReport() {
        if (report != null)
            return report;

        int[] responseOrder;
        report = new CodeSubTrialTestReport();
        report.test = testConfig.getTest();
        report.endCalendar = calendar;

        // flagged records retest mode. Only first sessions store the order, cut to config.keyCount
        // entries, and retests store an empty array.
        if (!(report.flagged = isRetest)) {
            report.order = responseOrder = new int[config.keyCount];
            System.arraycopy(this.order, 0, responseOrder, 0, responseOrder.length);
        } else {
            report.order = new int[0];
        }

        // Practice trials are left out. For each scored trial, completed holds isFiller,
        // totalCount holds the response cell, and correctCount holds the key that order gives for
        // the stimulus cell.
        for (Trial t : trials) {
            CodeSubTrialReport h;
            if (t.practice)
                continue;

            CodeSubTrial trial = (CodeSubTrial)t;

            h = new CodeSubTrialReport();
            h.setInterTrialInterval(trial.delayMs);
            h.completed = trial.isFiller;
            h.totalCount = trial.responseIndex;
            h.correctCount = order[trial.stimulusIndex];

            h.setStimulusDrawTime(trial.startTime);
            // A reactionTime of -1, set in resetTrialResponse, means no answer, so the trial is a
            // lapse and its response time is the timeout.
            if (trial.reactionTime == -1) {
                h.setResponse(TrialReport.ResponseType.LAPSE);
                h.setResponseTime(trial.timeoutMs);
            } else {
                h.setResponse(trial.correct ? TrialReport.ResponseType.CORRECT
                        : TrialReport.ResponseType.INCORRECT);
                h.setResponseTime((int) trial.reactionTime);
                h.setTouchTime(trial.lastResponse);
            }

            this.report.getTrialList().add(h);
        }

        this.report.countResponses();
        return report;
    }

    @Override
    protected void prepareNextTrial() {
        // Clears the highlight between trials; startTrial turns it on again.
        drawable.setHighlighted(false);
    }

    @Override
    public void onChoicesFinished() {
        findViewById(R.id.z).setVisibility(View.GONE);
        // A first session hides the grid and then either starts the trials directly or, when the
        // resolve count exceeds 1, shows a continue dialog whose DIALOG_CONTINUE result starts
        // them in handleDialogResult. A retest rebuilds the renderer and starts the trials at
        // once.
        if(!isRetest) {
            hideChoices();
            findViewById(R.id.e0).setVisibility(View.INVISIBLE);
            if(config.getResolveCount() > 1)
                showMessage(R.string.S, R.string.T, DIALOG_CONTINUE);
            else
                beginTrialsWithDelay(config.interTrialInterval.getValueInInterval(random));
        } else {
            startRendererTimer();
            beginTrialsWithDelay(config.interTrialInterval.getValueInInterval(random));
        }
    }

    @Override
    protected void resetTrialResponse() {
        super.resetTrialResponse();

        // Marks the trial unanswered. reactionTime stays -1 unless a response overwrites it, which
        // is how createReport and needsFeedback detect lapses.
        CodeSubTrial trial = (CodeSubTrial) currentTrial;
        trial.correct = false;
        trial.reactionTime = -1;
    }

    @Override
    protected boolean needsFeedback(Trial upcomingTrial) {
        // In a first session, any answered but wrong trial forces feedback; otherwise the
        // superclass decides.
        if (!isRetest) {
            CodeSubTrial h = (CodeSubTrial) upcomingTrial;
            if (!h.correct && h.reactionTime != -1)
                return true;
        }
        return super.needsFeedback(upcomingTrial);
    }

    @Override
    protected void startTrial() {
        CodeSubTrial h = (CodeSubTrial) currentTrial;
        Timber.d("CodeSubTest: Start Trial answer is left: %s", h.leftIsCorrect);

        // Cells are set before super.startTrial, and the highlight is turned on after it.
        drawable.setCellIndices(h.stimulusIndex, h.responseIndex);
        super.startTrial();
        drawable.setHighlighted(true);
    }

    @Override
    public long showFeedbackForTrial(Trial trial) {
        // Practice trials keep the superclass feedback. Scored trials highlight the cells, show
        // the overlay only when the answer was wrong, and return a fixed 2000.
        if (trial.practice) {
            return super.showFeedbackForTrial(trial);
        }

        CodeSubTrial x = (CodeSubTrial) trial;
        drawable.setHighlighted(true);
        drawable.setOverlayEnabled(!x.correct);
        return 2000;
    }

    @Override
    public void hideFeedback() {
        super.hideFeedback();
        drawable.setHighlighted(false);
        drawable.setOverlayEnabled(false);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The static field is rebound here on every creation.
        progressOverlay = (FrameLayout) findViewById(R.id.I);
    }

    @Override
    protected void handleDialogResult(int result) {
        // Every dialog result is counted, and without practice the third one is replaced by
        // DIALOG_TOO_MANY_TRIALS before the superclass sees it. In a first session, a dismissed
        // dialog rebuilds the renderer while practice exists or fewer than four results have been
        // counted, and DIALOG_CONTINUE starts the trials.
        ++trialCount;

        if (!hasPractice && trialCount == 3) {
            result = DIALOG_TOO_MANY_TRIALS;
        }

        super.handleDialogResult(result);

        switch (result) {
            case DIALOG_DISMISSED:
                if (!isRetest && (hasPractice || trialCount < 4))
                    startRendererTimer();
                break;

            case DIALOG_CONTINUE:
                beginTrialsWithDelay(config.interTrialInterval.getValueInInterval(random));
                break;
        }
    }

    @Override
    protected void showDialog(int extra, int tryAgain, int guyResId, boolean showInstructionsButton) {
        super.showDialog(extra, tryAgain, guyResId, showInstructionsButton);
    }
}

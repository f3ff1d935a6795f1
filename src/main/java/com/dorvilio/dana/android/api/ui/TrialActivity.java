/*
 * Runs trials on the main-thread handler. onCreate calls initContent, onSetup and prepareTest.
 * Then beginTrials posts the start, scheduleTrial waits the trial's delay, and runTrial arms a
 * timeout and calls startTrial. A captured touch or the timeout leads to advanceTrial, which shows
 * feedback and picks the next trial. trialIndex and currentTrial form the shared cursor, and the
 * practice_start and practice_complete dialogs bracket the practice trials, with scheduling
 * resuming when a dialog is dismissed.
 */
package com.dorvilio.dana.android.api.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.common.api.config.TestConfig;
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Runs a test as a list of trials, practice trials first: each trial waits its delay, starts,
 * and ends on a response or its timeout. The report is returned once the last trial ends.
 */
public abstract class TrialActivity extends TestActivity {
    /**
     * Results handed to handleDialogResult: a dialog dismissed (the trials go on), a dialog that
     * continues the test, and too many tries (the trials end).
     */
    public static final int DIALOG_DISMISSED = -1000;
    public static final int DIALOG_CONTINUE = 1;
    public static final int DIALOG_TOO_MANY_TRIALS = -1002;

    public static class Trial {
        /**
         * Wait in ms between scheduling a trial and running it.
         */
        public int delayMs;
        /**
         * A value of 0 or less means no timeout, so the trial waits for a response.
         */
        public int timeoutMs;
        /**
         * Uptime ms, the same clock MotionEvent event times use, so subtracting the two gives a
         * reaction time.
         */
        public long startTime;
        /**
         * Event time of the response, or 0 when there was none.
         */
        public long lastResponse;
        public boolean practice;
    }

    /**
     * Turns touches on the views it is attached to into trial responses while capturing.
     */
    public class EventCaptureHandler implements View.OnTouchListener {
        /**
         * One-shot: the first accepted touch clears it, so a trial records at most one response.
         */
        public boolean capturing = false;
        /**
         * Stays -1 until a touch is captured.
         */
        public float downX = -1;
        public float downY = -1;

        public void attach(View view) {
            view.setOnTouchListener(this);
        }

        public void register(View view) {
            attach(view);
        }

        /** Clears the last touch and captures the next one. */
        public void reset() {
            downX = -1;
            downY = -1;
            capturing = true;
        }

        /** Captures the next touch, timed from now. */
        public void arm() {
            updateTrialStartTime();
            capturing = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false leaves an ignored touch to the view's own handling.
            if (!capturing || !acceptsTouch(event)) {
                return false;
            }
            capturing = false;
            downX = event.getX();
            downY = event.getY();
            // The touched view's id is passed as the response.
            onTrialResponse(view.getId(), event.getEventTime());
            return true;
        }
    }

    protected TestConfig testConfig;
    protected List<Trial> trials;
    protected Trial currentTrial;
    protected long randomSeed;
    protected Random random;
    protected DANABaseCalendar calendar;
    protected long totalTime;
    protected boolean interrupted = false;
    protected boolean finished = false;
    protected Handler handler;
    protected EventCaptureHandler eventCaptureHandler;
    protected int sessionId;
    protected boolean scored = true;

    private int trialIndex;
    private long beginTime;
    private float fontScale;
    private final Runnable trialRunnable = this::runTrial;
    private final Runnable timeoutRunnable = this::onTrialTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or mistyped config gives null here, and the next line then throws.
        testConfig = extractSerializable(TestConfig.class, getIntent(), KEY_CONFIG);
        // The iteration setIterations assigned, which is 0 for the first test of its type.
        sessionId = testConfig.getTest().getParameters().getIteration();
        // The seed drives every shuffle and random draw in the test, and it is kept so it can go
        // into the report.
        randomSeed = System.currentTimeMillis();
        random = new Random(randomSeed);
        handler = new Handler(Looper.getMainLooper());
        eventCaptureHandler = new EventCaptureHandler();
        fontScale = getResources().getConfiguration().fontScale;
        // initContent runs before prepareTest builds the trials, so anything it starts, such as
        // beginTrialsWithDelay, must be posted to run later.
        initContent();
        onSetup();
        prepareTest();
    }

    @Override
    protected void onDestroy() {
        interrupted = true;
        // Drops pending trial, timeout and feedback steps so none of them run after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change of font scale reaches onFontScaleChanged.
        if (newConfig.fontScale != fontScale) {
            fontScale = newConfig.fontScale;
            onFontScaleChanged(newConfig);
        }
    }

    protected void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    protected void initContent() {
    }

    protected void clearContent() {
        clearViews(findViewById(android.R.id.content));
    }

    protected void clearViews(ViewGroup container) {
        container.removeAllViews();
    }

    protected void onSetup() {
    }

    protected void prepareTest() {
        trials = createTrialList();
        onTrialsPrepared();
    }

    protected void onTrialsPrepared() {
    }

    protected void onFontScaleChanged(Configuration configuration) {
    }

    protected void onBeforeStart() {
    }

    /**
     * Starts the trials at index, past the practice trials when skipPractice is set. A test with
     * practice first shows the practice message.
     */
    protected void beginTrials(int index, boolean skipPractice) {
        handler.post(() -> {
            trialIndex = index;
            // Worked: trials [P, P, T, T] begun at 0 with skipPractice start at index 2 with no
            // dialog; without skipPractice, index 0 shows practice_start.
            while (skipPractice && trialIndex < trials.size() && trials.get(trialIndex).practice) {
                ++trialIndex;
            }
            // beginTime and onBeforeStart are set only when the trials start at index 0.
            if (trialIndex == 0) {
                beginTime = SystemClock.uptimeMillis();
                onBeforeStart();
            }
            // An empty list, or one holding only practice trials that are being skipped, finishes
            // at once.
            if (trialIndex >= trials.size()) {
                finishTrials();
            } else if (trialIndex == 0 && trials.get(0).practice) {
                // The first trial is scheduled when this dialog is dismissed, through
                // handleDialogResult.
                showDialog(0, R.string.practice_start, android.R.string.ok, false);
            } else {
                scheduleTrial();
            }
        });
    }

    protected void beginTrialsWithDelay(int delayMs) {
        handler.postDelayed(() -> beginTrials(0, false), delayMs);
    }

    private void scheduleTrial() {
        currentTrial = trials.get(trialIndex);
        // currentTrial is set now, so the delayed runTrial and every later step read the same
        // trial.
        handler.postDelayed(trialRunnable, currentTrial.delayMs);
    }

    private void runTrial() {
        if (interrupted) return;
        // Clears capture and the response, and stamps a provisional start time before the stimulus
        // shows.
        resetTrial();
        if (currentTrial.timeoutMs > 0) {
            // The timeout counts from here, before startTrial, so any wait inside startTrial is
            // part of it.
            handler.postDelayed(timeoutRunnable, currentTrial.timeoutMs);
        }
        startTrial();
    }

    private void onTrialTimeout() {
        if (interrupted) return;
        advanceTrial();
    }

    protected void resetTrial() {
        eventCaptureHandler.capturing = false;
        updateTrialStartTime();
        resetTrialResponse();
    }

    protected void resetTrialResponse() {
        currentTrial.lastResponse = 0;
    }

    protected void updateTrialStartTime() {
        currentTrial.startTime = SystemClock.uptimeMillis();
    }

    /**
     * The stimulus is up: responses count from here.
     */
    protected void startTrial() {
        eventCaptureHandler.arm();
    }

    protected boolean acceptsTouch(MotionEvent e) {
        return e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    protected void onTrialResponse(int response, long time) {
        currentTrial.lastResponse = time;
    }

    /**
     * Ends the current trial: shows its feedback, if any, then goes on to the next trial, the
     * practice-complete message or the end of the test.
     */
    protected void advanceTrial() {
        // Removing the timeout keeps it from advancing the trial a second time after a response.
        handler.removeCallbacks(timeoutRunnable);
        eventCaptureHandler.capturing = false;
        // Kept in a local because currentTrial moves on before the delayed step runs.
        final Trial trial = currentTrial;
        // Worked: a practice trial waits 1000 ms of feedback before nextTrial; a scored trial goes
        // on after 0 ms, but still through a posted step.
        final long feedbackMs = needsFeedback(trial) ? showFeedbackForTrial(trial) : 0;
        handler.postDelayed(() -> {
            // Skips the step once the activity has been destroyed or has finished.
            if (interrupted || finished) return;
            if (feedbackMs > 0) hideFeedback();
            nextTrial(trial);
        }, feedbackMs);
    }

    private void nextTrial(Trial trial) {
        ++trialIndex;
        if (trialIndex >= trials.size()) {
            finishTrials();
        } else if (trial.practice && !trials.get(trialIndex).practice) {
            // Leaving the last practice trial shows practice_complete, and dismissing it schedules
            // the first scored trial.
            showDialog(0, R.string.practice_complete, android.R.string.ok, false);
        } else {
            scheduleTrial();
        }
    }

    private void finishTrials() {
        calendar = new DANABaseCalendar();
        // Measured in uptime from the start at index 0.
        totalTime = SystemClock.uptimeMillis() - beginTime;
        onTrialsFinished();
    }

    protected boolean needsFeedback(Trial trial) {
        return trial.practice;
    }

    /**
     * Shows the feedback view in green for a correct trial, grey for no response and red for a
     * wrong one; returns how long it stays up, in ms.
     */
    public long showFeedbackForTrial(Trial trial) {
        View feedback = findViewById(R.id.feedback);
        if (feedback != null) {
            // Grey comes from isIncorrect, so each subclass decides which outcome grey marks.
            feedback.setBackgroundColor(isCorrect(trial) ? Color.GREEN : isIncorrect(trial) ? Color.GRAY : Color.RED);
            feedback.setVisibility(View.VISIBLE);
        }
        // 1000 is returned even when the layout has no feedback view, so the pause still happens.
        return 1000;
    }

    public void hideFeedback() {
        View feedback = findViewById(R.id.feedback);
        if (feedback != null) {
            feedback.setVisibility(View.GONE);
        }
    }

    /**
     * A message whose OK hands result to handleDialogResult.
     */
    protected void showMessage(int title, int message, int result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> handleDialogResult(result));
        if (title != 0) builder.setTitle(title);
        builder.show();
    }

    /**
     * A dialog whose button, or cancelling when cancelable, hands DIALOG_DISMISSED to
     * handleDialogResult.
     */
    protected void showDialog(int title, int message, int positive, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(dialog -> handleDialogResult(DIALOG_DISMISSED))
                .setPositiveButton(positive, (dialog, which) -> handleDialogResult(DIALOG_DISMISSED));
        if (title != 0) builder.setTitle(title);
        builder.show();
    }

    protected void handleDialogResult(int result) {
        if (result == DIALOG_DISMISSED) {
            // Schedules the trial at the current trialIndex, which is the trial a practice dialog
            // leaves waiting.
            scheduleTrial();
        } else if (result == DIALOG_TOO_MANY_TRIALS) {
            // Ends the test early with the trials run so far.
            finishTrials();
        }
    }

    protected int getNumPracticeTrials(int defaultCount) {
        Object count = testConfig.getSettings().get("NumPracticeTrials");
        // When present, the setting must be an Integer, or the cast fails.
        return count == null ? defaultCount : (Integer) count;
    }

    protected <T> void shuffle(List<T> list) {
        // Uses the seeded Random, so a given randomSeed gives the same order.
        Collections.shuffle(list, random);
    }

    /**
     * The integers from start up to end (exclusive), shuffled.
     */
    protected ArrayList<Integer> shuffledRange(int start, int end) {
        // The list is empty when start is not below end.
        ArrayList<Integer> range = new ArrayList<>();
        for (int i = start; i < end; i++) {
            range.add(i);
        }
        shuffle(range);
        return range;
    }

    /**
     * A random value in 0..count-1 other than value.
     */
    protected int randomOffset(int count, int value) {
        // Worked: count 6 and value 4 give nextInt(5) in 0..4, so (5 + k) % 6 is one of 5, 0, 1, 2
        // or 3 and never 4. count must be at least 2, because nextInt(0) throws.
        return (value + 1 + random.nextInt(count - 1)) % count;
    }

    protected abstract List<Trial> createTrialList();

    protected abstract void onTrialsFinished();

    protected abstract boolean isCorrect(Trial trial);

    protected abstract boolean isIncorrect(Trial trial);

    protected abstract TrialTestReport createReport();
}

/*
 * Runs a letter memory-search test: it picks five target letters and seven sorted distractor
 * letters, then shows one probe letter per trial and records a two-choice answer for each.
 * createTrialList picks the letters, shows the targets and returns shuffled scored trials with
 * practice trials placed first. It also stores the config, which onChoicesFinished reads, so it
 * must run before that method. onChoicesFinished swaps in the stimulus layout, sizes the drawing
 * surface and hands allLetters to the drawable. startTrial then selects each probe by its position
 * in that string, and when trials end createReport turns every scored trial into the report
 * returned as the activity result.
 */
package com.dorvilio.dana.android.api.ui.test;

import android.content.Intent;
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
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.android.api.shared.extensions.ScollViewExtensionKt;
import com.dorvilio.dana.android.api.ui.TwoChoiceTrialActivity;
import com.dorvilio.dana.android.api.ui.test.opengl.MemorySearchDrawable;
import com.dorvilio.dana.common.api.config.test.MemorySearchConfig;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.MemorySearchTrialTestReport;
import com.dorvilio.dana.common.api.report.test.trial.MemorySearchTrialReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MemorySearchTestActivity extends TwoChoiceTrialActivity {
    /**
     * Adds a probe position to a two-choice trial; stimulusIndex indexes allLetters, where
     * positions 0 to 4 hold the targets and 5 to 11 the distractors.
     */
    private class MemorySearchTrial extends TwoChoiceTrial {

        int stimulusIndex;

        MemorySearchTrial(int stimulusIndex, boolean leftIsCorrect) {
            super(leftIsCorrect);
            this.stimulusIndex = stimulusIndex;
        }
    }

    /**
     * Pools of twenty letters to pick targets from; createTrialList treats letters next to each
     * other in the array as adjacent.
     */
    private static final char[] consonants = new char[]{'B', 'C', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'X', 'Z'};
    private static final char[] arabicLetters = new char[]{'ا', 'ب', 'ت', 'ث', 'ج', 'ح', 'خ', 'د', 'ذ', 'ر', 'ز', 'س', 'ش', 'ص', 'ض', 'ط', 'ظ', 'ع', 'غ', 'ف'};

    private MemorySearchDrawable drawable;
    /**
     * The target letters joined by single spaces; they are shown on screen and stored in the
     * report as target.
     */
    private String targetLetters = "";
    /**
     * The seven distractors, sorted and joined by spaces; they are stored in the report as probe.
     */
    private String sortedLetters = "";

    /**
     * Assigned in createTrialList and null until then, yet onChoicesFinished dereferences it, so
     * createTrialList must already have run.
     */
    private MemorySearchConfig config = null;

    /**
     * The five targets followed by the seven sorted distractors with no separators, twelve
     * characters, so each stimulusIndex names exactly one letter.
     */
    private String allLetters = "";

    /**
     * Built on the first createReport call and returned unchanged on every later call.
     */
    MemorySearchTrialTestReport report = null;

    @Override
    protected void initContent() {
        super.initContent();
        setContentLayout(R.layout.g);
        setChoice1Text(R.string.q2);
        setChoice2Text(R.string.p2);

        hideFeedbackView();
        findViewById(R.id.c1).setVisibility(View.GONE);

        // If the content fits without scrolling, let the choice group fill the remaining height.
        final ScrollView scrollView = findViewById(R.id.d1);

        // Runs once after the first layout pass, when the scroll extent is known; the listener
        // removes itself so later layouts keep these params.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (!ScollViewExtensionKt.canScroll(scrollView)) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)choiceGroup.getLayoutParams();

                    // A height of 0 with a bottom constraint to the parent makes the constraint
                    // layout stretch the group down to the parent's bottom.
                    params.height = 0;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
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
        // Replaces the instruction content with the stimulus layout before the surface is
        // attached.
        clearContent();
        setContentLayout(R.layout.h);

        ViewGroup viewGroup = findViewById(R.id.i0);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Taking the min and max of width and height makes the stimulus size the same in portrait
        // and landscape.
        int smallestDimension = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int largestDimension = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

        int width = MemorySearchDrawable.scaledSize(displayMetrics.xdpi, smallestDimension, largestDimension);
        int height = MemorySearchDrawable.halfSize(displayMetrics.ydpi, smallestDimension, largestDimension);

        resetLayoutParams();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // If the layout has no such container the surface is not attached, but the drawable and
        // trials still start.
        if (viewGroup != null) {
            viewGroup.addView(surfaceView, layoutParams);
        }

        // allLetters is only filled by createTrialList; before that it is the empty string.
        drawable = new MemorySearchDrawable(allLetters);
        renderer.setDrawable(drawable);

        beginTrialsWithDelay(config.interTrialInterval.getValueInInterval(random));
    }

    @Override
    protected void onTrialsFinished() {
        interrupted = true;

        Intent returnIntent = new Intent();
        // createReport is cached, so a report already built is the one returned.
        returnIntent.putExtra("testResults", createReport());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected List createTrialList() {

        char[] letterSet;

        // Stored in the field here because onChoicesFinished and the trial setup below both read
        // it.
        config = (MemorySearchConfig)testConfig;

        if (!config.hasLanguage) {
            letterSet = consonants;
        } else {
            letterSet = arabicLetters;
        }

        // Positions still free to pick, kept in ascending order, so an entry j places away is
        // adjacent in letterSet only if its value is exactly chosenValue + j.
        ArrayList<Integer> availableIndexes = new ArrayList<>(letterSet.length);

        for (int i = 0; i < letterSet.length; i++) {
            availableIndexes.add(i);
        }

        // Starts with six letters that are not in letterSet, then collects the neighbours removed
        // around each target.
        ArrayList<Character> distractorSet = new ArrayList<>(26);

        if (!config.hasLanguage) {
            distractorSet.add('A');
            distractorSet.add('E');
            distractorSet.add('I');
            distractorSet.add('O');
            distractorSet.add('U');
            distractorSet.add('Y');
        } else {
            distractorSet.add('ق');
            distractorSet.add('ك');
            distractorSet.add('ل');
            distractorSet.add('م');
            distractorSet.add('ن');
            distractorSet.add('ه');
        }

        ArrayList<Character> targetLetters = new ArrayList<>(5);

        // First three targets: each pick removes the chosen letter and any neighbours within two
        // places that are still adjacent; those neighbours move to the distractors.
        for (int i = 0; i < 3; i++) {
            int chosenIndex = random.nextInt(availableIndexes.size());
            int chosenValue = availableIndexes.get(chosenIndex);

            targetLetters.add(letterSet[chosenValue]);

            // Counting j down from +2 removes higher positions first, so positions still to be
            // checked do not shift. Once chosenIndex + j is negative every later j is too, hence
            // break. For example, with all 20 free and chosenIndex 0, j = 2 and 1 move values 2
            // and 1 to the distractors, j = 0 removes the target and j = -1 breaks.
            for (int j = 2; j >= -2; j--) {
                if (chosenIndex + j < 0) {
                    break;
                }

                if (chosenIndex +j < availableIndexes.size()) {
                    // For j = 0 this always holds, so the target itself is always removed; for
                    // other j a gap in values means that neighbour was already taken.
                    if (availableIndexes.get(chosenIndex + j) == chosenValue + j) {

                        if (j != 0) {
                            distractorSet.add(letterSet[availableIndexes.get(chosenIndex + j)]);
                        }

                        availableIndexes.remove(chosenIndex + j);
                    }
                }
            }
        }

        // True when exactly five consecutive letters remain.
        boolean sameLettersLeft = false;

        // Three picks remove at most 15 of the 20 entries, so at least five remain here.
        if (availableIndexes.size() == 5) {
            sameLettersLeft = true;
            for (int i = 0; i < 4; i++) {
                if (availableIndexes.get(i) + 1 != availableIndexes.get(i + 1)) {
                    sameLettersLeft = false;
                    break;
                }
            }
        }

        for (int i = 0; i < 2; i++) {
            int chosenIndex;

            // When five consecutive entries remain, a pick at position 2 would remove all five,
            // and nextInt(0) would throw on the fifth pick, so that one pick takes its position
            // from randomOffset(5, 2) instead. In any other state a pick leaves at least one
            // entry, because only a contiguous run of values can be removed together.
            if (sameLettersLeft) {
                sameLettersLeft = false;
                chosenIndex = randomOffset(5, 2);
            } else {
                chosenIndex = random.nextInt(availableIndexes.size());
            }

            int chosenValue = availableIndexes.get(chosenIndex);
            targetLetters.add(letterSet[chosenValue]);

            for (int j = 2; j >= -2; j--) {
                if (chosenIndex + j < 0) {
                    break;
                }

                if (chosenIndex +j < availableIndexes.size()) {
                    if (availableIndexes.get(chosenIndex + j) == chosenValue + j) {

                        if (j != 0) {
                            distractorSet.add(letterSet[availableIndexes.get(chosenIndex + j)]);
                        }

                        availableIndexes.remove(chosenIndex + j);
                    }
                }
            }
        }


        LinkedList<MemorySearchTrial> trials = new LinkedList<>();

        // target gets spaces for display, while all gets bare letters so that character index
        // equals stimulusIndex.
        StringBuilder target = new StringBuilder();
        StringBuilder all = new StringBuilder();

        for (int i = 0; i < targetLetters.size(); i++) {
            target.append(targetLetters.get(i));
            target.append(" ");
            all.append(targetLetters.get(i));
        }

        this.targetLetters = target.toString().trim();

        shuffle(distractorSet);
        ArrayList<Character> tempLetters = new ArrayList<>(7);

        // The first target is picked from the full list and always has at least two free
        // neighbours, so distractorSet holds at least eight entries and these seven removals
        // succeed.
        for (int i = 0; i < 7; i++) {
            tempLetters.add(distractorSet.remove(0));
        }

        Collections.sort(tempLetters);

        StringBuilder sorted = new StringBuilder();

        for (int i = 0; i < tempLetters.size(); i++) {
            sorted.append(tempLetters.get(i));
            sorted.append(" ");
            all.append(tempLetters.get(i));
        }

        this.sortedLetters = sorted.toString().trim();
        this.allLetters = all.toString();

        // ratio sets the share of trials whose probe is a distractor; for example, 20 trials at
        // ratio 0.3 give round(6.0) = 6 distractor probes and 14 target probes.
        int numIncorrectTrials = (int)Math.round(config.numberOfTrials * config.ratio);
        int numCorrectTrials = config.numberOfTrials - numIncorrectTrials;

        for (int i = 0; i < numCorrectTrials; i++) {
            // Target probes cycle through positions 0 to 4, so each target is asked about equally
            // often, give or take one.
            MemorySearchTrial trial = new MemorySearchTrial(i % targetLetters.size(), true);
            trial.delayMs = config.interTrialInterval.getValueInInterval(random);
            trial.timeoutMs = config.maxStimulusTime;

            trials.add(trial);
        }

        int targetListSize = targetLetters.size();

        for (int i = 0; i < numIncorrectTrials; i++) {
            // Distractor probes cycle through positions 5 to 11; for example, i = 8 gives 8 % 7 +
            // 5 = 6.
            MemorySearchTrial trial = new MemorySearchTrial(i % tempLetters.size() + targetListSize, false);
            trial.delayMs = config.interTrialInterval.getValueInInterval(random);
            trial.timeoutMs = config.maxStimulusTime;

            trials.add(trial);
        }

        shuffle(trials);

        int numPracticeTrials = testConfig.getTest().getParameters().getInteger(Property.NUMBER_OF_PRACTICES);

        // Practices use the same ratio as the scored trials; with 0 practices both counts are 0
        // and nothing is prepended.
        int numIncorrectPractices = (int)Math.round(numPracticeTrials * config.ratio);
        int numCorrectPractices = numPracticeTrials - numIncorrectPractices;

        LinkedList<MemorySearchTrial> practices = new LinkedList<>();

        for (int i = 0; i < numCorrectPractices; i++) {
            MemorySearchTrial trial = new MemorySearchTrial(i % targetLetters.size(), true);
            trial.delayMs = config.interTrialInterval.getValueInInterval(random);
            trial.timeoutMs = config.maxStimulusTime;
            trial.practice = true;

            practices.add(trial);
        }

        for (int i = 0; i < numIncorrectPractices; i++) {
            MemorySearchTrial trial = new MemorySearchTrial(i % tempLetters.size() + targetListSize, false);
            trial.delayMs = config.interTrialInterval.getValueInInterval(random);
            trial.timeoutMs = config.maxStimulusTime;
            trial.practice = true;

            practices.add(trial);
        }

        if (practices.size() > 0) {
            shuffle(practices);

            for (MemorySearchTrial t : practices) {
                // addFirst puts every practice before all scored trials; it also reverses their
                // order, which was already shuffled.
                trials.addFirst(t);
            }
        }

        // Shows the chosen targets on the current layout, on the same call that builds the trials.
        TextView target_view = findViewById(R.id.O0);
        target_view.setText(this.targetLetters);

        return trials;
    }

    @Override
    protected MemorySearchTrialTestReport createReport() {

        // Repeated calls return the same object, so trials that change after the first call are
        // not reflected.
        if (report != null) {
            return report;
        }

        report = new MemorySearchTrialTestReport();
        report.test = testConfig.getTest();
        report.randomSeed = randomSeed;
        report.endCalendar = calendar;
        report.target = targetLetters;
        report.probe = sortedLetters;

        // Practice trials are skipped, so only scored trials reach the report.
        for (Trial t : trials) {

            if (t.practice) {
                continue;
            }

            MemorySearchTrial tp = (MemorySearchTrial)t;

            MemorySearchTrialReport trialReport = new MemorySearchTrialReport();
            trialReport.setInterTrialInterval(tp.delayMs);
            trialReport.found = tp.leftIsCorrect;
            // The query is the single probe letter at that trial's position in allLetters.
            trialReport.query = String.valueOf(allLetters.charAt(tp.stimulusIndex));
            trialReport.setStimulusDrawTime(tp.startTime);
            trialReport.setTouchTime(tp.lastResponse);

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

                trialReport.setResponseTime((int)tp.reactionTime);
            }

            report.getTrialList().add(trialReport);
        }

        report.countResponses();

        return report;
    }

    @Override
    protected void startTrial() {
        MemorySearchTrial mt = (MemorySearchTrial)currentTrial;
        // The probe index is handed to the drawable before super.startTrial runs, so the drawable
        // already holds this trial's letter when the trial begins.
        drawable.setOpacity(mt.stimulusIndex);
        super.startTrial();
    }

    @Override
    protected void onBeforeStart() {
        TextView prompt = findViewById(R.id.P0);
        prompt.setVisibility(View.VISIBLE);
    }
}

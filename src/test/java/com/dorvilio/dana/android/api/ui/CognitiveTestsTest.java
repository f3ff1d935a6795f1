/*
 * Drives each cognitive test activity under Robolectric the way the battery runner would. start
 * builds the activity from a TestConfig. run then steps the main looper 10 ms at a time, clicking
 * through dialogs, drawing OpenGL frames by hand and touching each trial's choice, and returns the
 * report that assertCounts checks. An Answers lambda picks right, wrong or no answer for each
 * scored trial, and respond turns that pick into a touch on the matching view. The
 * code-substitution and battery tests chain runs, so one activity's result intent becomes the
 * input of the next.
 */
package com.dorvilio.dana.android.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvilio.dana.android.api.ErrorDialog;
import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.android.api.ui.test.opengl.MatchingToSampleDrawable;
import com.dorvilio.dana.android.api.ui.test.opengl.TimingRenderer;
import com.dorvilio.dana.common.api.BatteryResult;
import com.dorvilio.dana.common.api.config.BatteryConfig;
import com.dorvilio.dana.common.api.config.TestConfig;
import com.dorvilio.dana.common.api.config.test.CodeSubConfig;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.CodeSubTrialTestReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.PlainGL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each cognitive test, started as the battery runner starts it, run to its end with touches on
 * its choices: the report counts what was touched.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitiveTestsTest {

    // the app's Application starts Koin for each test
    @After
    public void stopKoin() {
        // Koin refuses a second start while one is running, so each test's Koin is stopped before
        // the next test's Application starts it again.
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }
    /**
     * Answer codes an Answers lambda returns; NONE leaves the trial untouched so it runs out as a
     * lapse.
     */
    private static final int RIGHT = 0, WRONG = 1, NONE = 2;
    /**
     * Handed to every renderer callback in run, since the test calls the surface and frame
     * callbacks itself instead of relying on a render thread.
     */
    private final GL10 gl = PlainGL10.create();

    /** How the subject answers the n-th scored trial. */
    private interface Answers {
        /**
         * n counts scored trials only, from 0; practice trials are always answered right and never
         * reach this.
         */
        int answer(int n);
    }

    @Before
    public void setUp() {
        // CodeSubConfig is reset through a static call before each test so code-substitution state
        // from one test cannot carry into another.
        CodeSubConfig.reset();
    }

    private static Config.Test test(Dana type, int trials, int practices) {
        Dana.Parameters parameters = new Dana.Parameters();
        parameters.setValue(Property.NUMBER_OF_TRIALS, trials);
        parameters.setValue(Property.NUMBER_OF_PRACTICES, practices);
        return Config.getTestInstance(type, parameters);
    }

    /**
     * Puts the config under KEY_CONFIG and, when one is given, a message under KEY_MESSAGE, as the
     * runner does; setup() takes the activity through create, start and resume. The cast holds
     * only for configs whose activityClass is a TrialActivity.
     */
    private static TrialActivity start(TestConfig config, Serializable message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), config.activityClass)
                .putExtra(TestActivity.KEY_CONFIG, config);
        if (message != null) intent.putExtra(TestActivity.KEY_MESSAGE, message);
        return (TrialActivity) Robolectric.buildActivity(config.activityClass, intent).setup().get();
    }

    /**
     * Advances the paused main looper's clock by ms and runs what falls due;
     * SystemClock.uptimeMillis moves with it, and that is the clock run measures its 400 ms wait
     * on.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends only ACTION_DOWN, at view-local coordinates, so the views must react to the press
     * itself.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Reads a possibly private field by name, searching from the runtime class up through its
     * superclasses, and throws NoSuchFieldException when no class in the chain declares it.
     */
    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Draws frames, dismisses dialogs and answers each trial 400 ms after its stimulus shows,
     * until the activity finishes; returns its report.
     */
    private TrialTestReport run(TrialActivity activity, Answers answers) throws Exception {
        // laidOut is the renderer already given its surface callbacks, answered is the last trial
        // touched or deliberately skipped, readyAt is the uptime when the current trial became
        // answerable, and scored is the next Answers index.
        TimingRenderer laidOut = null;
        TrialActivity.Trial answered = null;
        long readyAt = -1;
        int scored = 0;
        // Each step idles 10 ms, so the 20000-step cap bounds a run at about 200 s of looper time;
        // the assertions below fail if the activity has not finished by then.
        for (int step = 0; step < 20000 && !activity.isFinishing(); step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Any dialog still showing is confirmed with its positive button so the run can go on.
            if (dialog != null && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            TimingRenderer renderer = activity instanceof OpenGLTrialActivity ? ((OpenGLTrialActivity) activity).renderer : null;
            if (renderer != null) {
                // A renderer seen for the first time gets onSurfaceCreated and an 800×600
                // onSurfaceChanged once, before any frame; later steps only draw.
                if (renderer != laidOut) {
                    renderer.onSurfaceCreated(gl, null);
                    renderer.onSurfaceChanged(gl, 800, 600);
                    laidOut = renderer;
                }
                renderer.onDrawFrame(gl);
            }
            TrialActivity.Trial trial = activity.currentTrial;
            // A trial counts as shown when there is no renderer, when the renderer reports enough
            // frames, or for matching-to-sample activities, whose choices are not gated on the
            // frame count.
            boolean shown = renderer == null || renderer.hasEnoughFrames() || activity.getClass().getSimpleName().startsWith("Matching");
            if (trial != null && trial != answered && activity.eventCaptureHandler.capturing && shown) {
                // The wait starts on the first step where the trial is capturing and shown.
                // Example: readyAt is set at uptime 1000 ms, and the answer goes in on the step
                // where uptime reaches 1400, about 40 idles later.
                if (readyAt < 0) readyAt = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - readyAt >= 400) {
                    // Practice trials are answered right without using an Answers index, so n in
                    // the lambdas refers to scored trials alone.
                    int answer = trial.practice ? RIGHT : answers.answer(scored++);
                    if (answer != NONE) respond(activity, trial, answer == RIGHT);
                    // Marking the trial answered even on NONE keeps later steps from touching it,
                    // so it runs out as a lapse; readyAt resets for the next trial.
                    answered = trial;
                    readyAt = -1;
                }
            }
            idle(10);
        }
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (TrialTestReport) shadow.getResultIntent().getSerializableExtra(TestActivity.KEY_RESULTS);
    }

    private void respond(TrialActivity activity, TrialActivity.Trial trial, boolean right) throws Exception {
        if (trial instanceof TwoChoiceTrialActivity.TwoChoiceTrial) {
            // left is true when the left button is the one to press: leftIsCorrect true with right
            // true, or leftIsCorrect false with right false, which presses left in order to be
            // wrong.
            boolean left = ((TwoChoiceTrialActivity.TwoChoiceTrial) trial).leftIsCorrect == right;
            touch(((TwoChoiceTrialActivity) activity).choiceButtons[left ? 0 : 1], 5, 5);
        } else if (activity.getClass().getSimpleName().startsWith("Matching")) {
            MatchingToSampleDrawable drawable = (MatchingToSampleDrawable) field(activity, "drawable");
            int target = (Integer) field(trial, "targetIndex");
            // Scans the 800×600 area the renderer was laid out at on a 10-pixel grid. It touches
            // the first point whose index is a real choice (not -1) and equals the target exactly
            // when a right answer is asked for. If no grid point qualifies, nothing is touched.
            for (int x = 5; x < 800; x += 10) {
                for (int y = 5; y < 600; y += 10) {
                    int index = drawable.indexAt(x, y);
                    if (index != -1 && (index == target) == right) {
                        touch(((OpenGLTrialActivity) activity).surfaceView, x, y);
                        return;
                    }
                }
            }
        } else {
            // These tests have one touch target, so the right flag does not change where the touch
            // goes.
            touch(((OpenGLTrialActivity) activity).surfaceView, 5, 5);
        }
    }

    private static void assertCounts(TrialTestReport report, int trials, int correct, int incorrect, int lapses) {
        assertEquals(trials, report.trialCount);
        assertEquals(correct, report.correctCount);
        assertEquals(0, report.fastCount);
        assertEquals(lapses, report.lapseCount);
        // Incorrect trials are what is left after the correct, fast and lapse counts. With fast
        // fixed at 0, 4 trials with 2 correct and 1 lapse give 1 incorrect.
        assertEquals(incorrect, report.trialCount - report.correctCount - report.fastCount - report.lapseCount);
        assertEquals(trials, report.getTrialList().size());
    }

    /** Second scored trial answered wrong, last one not answered. */
    private static int oneWrongOneLapse(int n, int trials) {
        // For trials = 4: n 0 is right, 1 is wrong, 2 is right and 3 gets no answer, giving 2
        // correct, 1 incorrect and 1 lapse.
        return n == 1 ? WRONG : n == trials - 1 ? NONE : RIGHT;
    }

    @Test
    public void simpleReactionTimeCountsTouchesAndLapses() throws Exception {
        TrialActivity activity = start(test(Dana.SRT, 3, 1).getConfig(), null);
        touch(((OpenGLTrialActivity) activity).surfaceView, 5, 5); // before the first trial: not counted
        TrialTestReport report = run(activity, n -> n == 1 ? NONE : RIGHT);
        // Scored trial 1 is left alone, so 3 trials give 2 correct and 1 lapse; the early touch
        // adds neither a trial nor an incorrect count.
        assertCounts(report, 3, 2, 0, 1);
    }

    @Test
    public void goNoGoTellsTouchedFoesFromTouchedFriends() throws Exception {
        Config.Test test = test(Dana.GNG, 4, 0);
        test.getParameters().setValue(Property.GNG_PERCENT, 50);
        TrialTestReport report = run(start(test.getConfig(), null), n -> RIGHT);
        // Every trial is touched, and with GNG_PERCENT at 50, two of the four touches count as
        // incorrect.
        assertCounts(report, 4, 2, 2, 0);
    }

    @Test
    public void proceduralReactionTimeTellsRightFromWrong() throws Exception {
        TrialActivity activity = start(test(Dana.PRT, 4, 1).getConfig(), null);
        activity.findViewById(R.id.choice1).performClick();
        // The practice trial that run answers does not appear in the counts; oneWrongOneLapse
        // gives 2 correct, 1 incorrect and 1 lapse over 4 scored trials.
        assertCounts(run(activity, n -> oneWrongOneLapse(n, 4)), 4, 2, 1, 1);
    }

    @Test
    public void memorySearchTellsRightFromWrong() throws Exception {
        TrialActivity activity = start(test(Dana.MS, 4, 0).getConfig(), null);
        activity.findViewById(R.id.choice1).performClick();
        assertCounts(run(activity, n -> oneWrongOneLapse(n, 4)), 4, 2, 1, 1);
    }

    @Test
    public void spatialProcessingTellsRightFromWrong() throws Exception {
        TrialActivity activity = start(test(Dana.SP, 4, 1).getConfig(), null);
        activity.findViewById(R.id.choice1).performClick();
        assertCounts(run(activity, n -> oneWrongOneLapse(n, 4)), 4, 2, 1, 1);
    }

    @Test
    public void matchingToSampleTellsRightFromWrong() throws Exception {
        TrialActivity activity = start(test(Dana.MTS, 3, 0).getConfig(), null);
        activity.findViewById(R.id.u).performClick();
        TrialTestReport report = run(activity, n -> n == 0 ? RIGHT : n == 1 ? WRONG : NONE);
        assertCounts(report, 3, 1, 1, 1);
        // answered 400 ms after the choices showed, not counted from the sample before them
        int responseTime = ((TrialReport) report.getTrialList().get(0)).getResponseTime();
        // The lower bound is run's 400 ms wait; the 100 ms of headroom covers the 10 ms stepping.
        assertTrue(String.valueOf(responseTime), responseTime >= 400 && responseTime < 500);
    }

    @Test
    public void timeCheckerRecordsEveryTouch() throws Exception {
        TrialTestReport report = run(start(Config.getTestInstance(Dana.TIME).getConfig(), null), n -> RIGHT);
        // TIME uses its default parameters; every trial is touched and all 41 count as correct.
        assertCounts(report, 41, 41, 0, 0);
    }

    /** The learning run hands its key to the recall retest through the runner. */
    @Test
    public void codeSubstitutionRetestTakesTheLearningRunsKey() throws Exception {
        Config.Test test = test(Dana.CS, 4, 1);
        test.getParameters().setValue(Property.NUMBER_OF_LEARNING_TRIALS, 4);
        test.getParameters().setValue(Property.TEST_TYPE_ID, "CS");
        TestConfig learning = test.getConfig();
        // Both configs come from the same Config.Test: one for the learning run, one for the
        // recall retest started afterwards.
        TestConfig recall = test.getConfig();

        TrialActivity first = start(learning, null);
        first.findViewById(R.id.q0).performClick();
        idle(300);
        first.findViewById(R.id.q0).performClick();
        idle(300);
        first.findViewById(R.id.choice1).performClick();
        CodeSubTrialTestReport firstReport = (CodeSubTrialTestReport) run(first, n -> oneWrongOneLapse(n, 4));
        assertCounts(firstReport, 4, 2, 1, 1);
        assertFalse(firstReport.flagged);
        assertEquals(9, firstReport.order.length);

        // The retest receives the learning run's KEY_MESSAGE extra, the way the runner passes it
        // on.
        Serializable message = shadowOf(first).getResultIntent().getSerializableExtra(TestActivity.KEY_MESSAGE);
        TrialActivity retest = start(recall, message);
        retest.findViewById(R.id.q0).performClick();
        idle(300);
        retest.findViewById(R.id.choice1).performClick();
        CodeSubTrialTestReport retestReport = (CodeSubTrialTestReport) run(retest, n -> n == 0 ? WRONG : RIGHT);
        // Only the first scored retest trial is wrong, giving 3 correct and 1 incorrect, and this
        // report comes back flagged, unlike the learning run's.
        assertCounts(retestReport, 4, 3, 1, 0);
        assertTrue(retestReport.flagged);
    }

    @Test
    public void batteryOfTwoTestsEndsWithBothReports() throws Exception {
        Dana.Parameters parameters = new Dana.Parameters();
        parameters.setValue(Property.NUMBER_OF_TRIALS, 2);
        parameters.setValue(Property.NUMBER_OF_PRACTICES, 0);
        parameters.setValue(Property.GNG_PERCENT, 50);
        Config.Battery battery = Config.getCustomBattery("Two", "1.0", parameters, new Dana[]{Dana.SRT, Dana.GNG});
        BatteryConfig config = (BatteryConfig) battery.getConfig();
        Intent intent = AltRunBatteryActivity.createIntent(RuntimeEnvironment.getApplication(), config, new DefaultUi(), battery);
        Activity runner = Robolectric.buildActivity(BatteryActivity.class, intent).setup().get();
        idle(10);

        runner.findViewById(R.id.button).performClick(); // intro
        runner.findViewById(R.id.button).performClick(); // ready
        idle(10);
        for (int i = 0; i < 2; i++) {
            runner.findViewById(R.id.button).performClick(); // countdown
            idle(10);
            // Each countdown click makes the runner start the next test for a result; the test is
            // built from that exact intent so it gets the runner's config.
            Intent started = shadowOf(runner).getNextStartedActivityForResult().intent;
            Class<? extends TrialActivity> type = Class.forName(started.getComponent().getClassName()).asSubclass(TrialActivity.class);
            TrialActivity test = Robolectric.buildActivity(type, started).setup().get();
            run(test, n -> RIGHT);
            // Feeding the test's result code and intent back through receiveResult is what lets
            // the runner move on to the next test or the completion page.
            shadowOf(runner).receiveResult(started, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
            idle(10);
        }
        runner.findViewById(R.id.button).performClick(); // complete
        idle(10);

        assertTrue(runner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(runner).getResultCode());
        BatteryResult result = (BatteryResult) shadowOf(runner).getResultIntent().getSerializableExtra(ApiActivity.KEY_BATTERY);
        assertEquals(2, result.reports.size());
        assertEquals(2, ((TrialTestReport) result.reports.get(0)).correctCount);
        // a report starts when its test began, before it ended
        assertTrue(result.reports.get(0).startCalendar.getCalendar().before(result.reports.get(0).endCalendar.getCalendar()));
        // GNG at 50 percent over 2 trials, with every trial touched, counts only 1 as correct.
        assertEquals(1, ((TrialTestReport) result.reports.get(1)).correctCount);
    }

    @Test
    public void errorDialogShowsTheCrashAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorDialog.class)
                .putExtra("THROWABLE", new IllegalStateException("boom"));
        ErrorDialog dialog = Robolectric.buildActivity(ErrorDialog.class, intent).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.J0)).getText().toString().contains("IllegalStateException: boom"));
        dialog.findViewById(R.id.n).performClick();
        assertTrue(dialog.isFinishing());
    }
}

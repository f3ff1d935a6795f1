/*
 * Base report for trial-based tests: it holds the trial list and derives counts and summary
 * details from it. The read paths getTrials, getDetailsFor and countResponses first run
 * applyAdjustments, which applies the activity's fast threshold to each trial and, for MTS with a
 * matching config, its stimulus-time fix. getDetails builds on getTrials and getDetailsFor and
 * adds a foe-only pass for GoNoGoTrialReport trials. The thresholds come from static maps keyed by
 * activity class through the Test enum.
 */
package com.dorvilio.dana.common.api.report.test;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.shared.extensions.TrialReportExtensionsKt;
import com.dorvilio.dana.android.api.ui.test.CodeSubTestActivity;
import com.dorvilio.dana.android.api.ui.test.MatchingToSampleTestActivity;
import com.dorvilio.dana.android.api.ui.test.MemorySearchTestActivity;
import com.dorvilio.dana.android.api.ui.test.ProceduralReactionTimeTestActivity;
import com.dorvilio.dana.android.api.ui.test.SpatialProcessingTestActivity;
import com.dorvilio.dana.android.api.ui.test.reactiontime.GoNoGoRTTestActivity;
import com.dorvilio.dana.android.api.ui.test.reactiontime.ReactionTimeTestActivity;
import com.dorvilio.dana.common.api.config.test.MatchingToSampleConfig;
import com.dorvilio.dana.common.api.report.TestReport;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.trial.GoNoGoTrialReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import timber.log.Timber;

public class TrialTestReport extends TestReport {
    public int trialCount;
    public int correctCount;
    public int fastCount;
    public int lapseCount;
    public long totalTime = 0;
    public long randomSeed;

    /**
     * Holds TrialReport objects. SurveyTestReport.summarize replaces this vector, and getTrials
     * returns it itself rather than a copy.
     */
    protected Vector trials = new Vector();

    public static class Statistics {

        public double mean = 0;
        public double median = 0;
        public double stdDev = 0;
        public double variance = 0;

        /**
         * Computes the mean, the median and the sample variance (dividing by n - 1) of response
         * times, and an empty list leaves every field at 0. Example: times 100, 200 and 300 give
         * mean 200, median 200, variance 20000 / 2 = 10000 and stdDev 100. A single trial gives
         * variance 0 / 0, which is NaN.
         */
        public Statistics(List trials) {
            ArrayList<Integer> times = new ArrayList<>();
            double total = 0;
            double n = trials.size(), variance = 0;
            if (n == 0) return;
            for (Object o: trials) {
                TrialReport report = (TrialReport) o;
                total += report.getResponseTime();
                times.add(report.getResponseTime());
            }
            mean = total / n;
            median = median(times);
            for (int i = 0; i < n; ++i) {
                double diff = times.get(i) - mean;
                variance += diff * diff;
            }
            this.variance = variance / (n - 1);
            stdDev = Math.sqrt(this.variance);
        }
    }

    // How fast is a response considered "fast", per test activity?
    private static final ClassMap fastTimes = new ClassMap() {
        {
            // SRT, PRT and GNG activities get 150, while SP, CS, MS and MTS get 300. Any other
            // activity class gets null from the exact-class lookup in applyAdjustments.
            put(Test.SRT.toClass(), 150);
            put(Test.PRT.toClass(), 150);
            put(Test.GNG.toClass(), 150);
            put(Test.SP.toClass(), 300);
            put(Test.CS.toClass(), 300);
            put(Test.MS.toClass(), 300);
            put(Test.MTS.toClass(), 300);
        }
    };

    private static final ClassMap vltClasses = new ClassMap() {
    };

    /**
     * Only the MTS activity is listed here. Only the key's presence is tested, so the value 0 is
     * never read.
     */
    private static final ClassMap mtsClasses = new ClassMap() {
        {
            put(Test.MTS.toClass(), 0);
        }
    };

    /**
     * Map from activity class to an integer setting, with helpers that compare class names by the
     * text after the last dot; for example, a.b.MatchingToSampleTestActivity gives
     * MatchingToSampleTestActivity.
     */
    private static class ClassMap extends HashMap<Class<?>,Integer> {
        private static String simpleName(String className) {
            String[] parts = className.split("\\.");
            return parts[parts.length - 1];
        }

        static boolean sameSimpleName(String name1, String name2) {
            return simpleName(name1).equals(simpleName(name2));
        }

        public Integer getFastTime(String className) {
            return super.get(simpleName(className));
        }
    }

    static float median(List array) {
        return TrialTestReport.computeMedian(array);
    }

    /**
     * Sorts the given list in place, and elements must be Integers. An even size averages the two
     * middle values: for 100, 200, 300, 400, highIndex is 2, giving (200 + 300) / 2 = 250. An odd
     * size returns the middle value. An empty list would read index -1, but Statistics returns
     * early on zero trials.
     */
    private static float computeMedian(List array) {
        Collections.sort(array);
        if (array.size() % 2 == 0) {
            int highIndex = (int) Math.floor(array.size() / 2.0);
            return (float)(((int) array.get(highIndex - 1) + (int) array.get(highIndex)) / 2.0);
        } else {
            return (int) array.get(array.size() / 2);
        }
    }

    /**
     * Changes each trial in place through TrialReport hooks, giving every trial the fast threshold
     * for this exact activity class. The MTS fix applies only when the activity is in mtsClasses
     * and config exists and names an activity with the same simple name; config is then cast to
     * MatchingToSampleConfig. activityClass must be non-null, since its name is read first.
     */
    private void applyAdjustments(List trials) {
        Timber.d("fastTime map with " + activityClass.getName() + " finding fastTime=" + fastTimes.getFastTime(activityClass.getName()));
        Integer fastTime = fastTimes.get(activityClass);
        boolean fixVlt = vltClasses.containsKey(activityClass);

        boolean fixMts = mtsClasses.containsKey(activityClass) && config != null &&
                    ClassMap.sameSimpleName(config.activityClass.getName(), activityClass.getName());
        int maxStimulusTime = 0;
        if (fixMts)
            maxStimulusTime = ((MatchingToSampleConfig) config).maxStimulusTime;
        for (TrialReport trial : (List<TrialReport>) trials) {
            trial.adjustForSpeed(fastTime);

            if (fixVlt) {
                trial.fixVlt();
            }
            if (fixMts) {
                trial.fixMts(maxStimulusTime);
            }
        }
    }

    /**
     * An empty trial list gives details built from this report alone. Otherwise the details cover
     * all trials. If the first trial is a GoNoGoTrialReport, every trial is cast to that type, and
     * the correct mean, median and stdDev are replaced by those of the foe trials only.
     */
    public TrialTestDetails getDetails() {
        Vector trials = getTrials();
        if (trials.isEmpty()) {
            return new TrialTestDetails(this);
        }
        TrialTestDetails details = getDetailsFor(trials);
        Object firstTrial = trials.get(0);
        if (firstTrial instanceof GoNoGoTrialReport) {
            LinkedList<GoNoGoTrialReport> foeTrials = new LinkedList<>();
            for (Object o: trials) {
                GoNoGoTrialReport report = (GoNoGoTrialReport) o;
                if (report.isFoe()) {
                    foeTrials.add(report);
                }
            }
            // The throughput below comes from foe-only numbers: accuracy 0.9 with correctMean 300
            // gives 0.9 / 300 * 60000 = 180, and a correctMean of 0 gives 0 instead of dividing by
            // zero.
            TrialTestDetails foeDetails = getDetailsFor(foeTrials);
            details.correctMean = foeDetails.correctMean;
            details.correctMedian = foeDetails.correctMedian;
            details.correctStdDev = foeDetails.correctStdDev;
            // recompute throughput for the GoNoGo foe trials
            details.correctResponsesPerMinute = (details.correctMean == 0 ? 0 : details.accuracy / details.correctMean * 60000);
        }
        return details;
    }

    public TrialTestDetails getDetailsFor(final List trials)
    {
        TrialTestDetails details = new TrialTestDetails(this);
        if (trials.isEmpty()) {
            return details;
        }
        applyAdjustments(trials);
        return TrialReportExtensionsKt.fillTestDetails(trials, details);
    }

    public Vector getTrials()
    {
        applyAdjustments(trials);
        return trials;
    }

    public List getTrialList() { return getTrials(); }

    /**
     * Counters are reset on each call. trialCount is all trials minus SKIPPED ones, and other
     * responses such as INCORRECT count only toward it. Example: 10 trials with 2 skipped, 6
     * correct and 1 fast give trialCount 8, correctCount 6, fastCount 1 and lapseCount 0.
     */
    public void countResponses() {
        trialCount = trials.size();
        correctCount = fastCount = lapseCount = 0;
        int skippedCount = 0;
        applyAdjustments(trials);
        for (Object o: trials) {
            TrialReport report = (TrialReport) o;
            switch (report.getResponse()) {
                case CORRECT:
                    ++correctCount;
                    break;
                case FAST:
                    ++fastCount;
                    break;
                case LAPSE:
                    ++lapseCount;
                    break;
                case SKIPPED:
                    ++skippedCount;
                    break;
            }
        }
        trialCount -= skippedCount;
    }

	/**
	 * Leaves activityClass and style unset for a subclass to assign, whereas the other constructor
	 * sets style to TRIAL.
	 */
	public TrialTestReport() { }

    public TrialTestReport(Class activityClass) {
        super(activityClass, TestStyle.TRIAL);
    }

    /**
     * Pairs short keys with activity classes so that the static maps above can be keyed by class.
     */
    @Keep
    private enum Test {
        SRT(ReactionTimeTestActivity.class),
        PRT(ProceduralReactionTimeTestActivity.class),
        GNG(GoNoGoRTTestActivity.class),
        SP(SpatialProcessingTestActivity.class),
        CS(CodeSubTestActivity.class),
        MTS(MatchingToSampleTestActivity.class),
        MS(MemorySearchTestActivity.class);

		Class<?> claz;


        Test(Class<?> className) {
            this.claz = className;
        }

        Class<?> toClass() {
            return claz;
        }
    }
}

/*
 * Turns the runner's BatteryResult into a serializable record of the run. The constructor copies
 * subject, user and organization from the battery parameters, and the device and battery status
 * from the runner. It then pairs each report with the config test at the same index to build a
 * Test or a Survey, and finally runs the Scorer for the config's type, so the scorer sees every
 * test filled in. The digest method must be called afterwards, because it hashes the device id and
 * the first and last test times into the guid. The static success and exception fields are shared
 * by every instance and are set only through the static setters.
 */
package com.dorvilio.dana.android.api.io;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.cog.CsTrial;
import com.dorvilio.dana.android.api.io.cog.GngTrial;
import com.dorvilio.dana.android.api.io.cog.MsTrial;
import com.dorvilio.dana.android.api.io.cog.MtsTrial;
import com.dorvilio.dana.android.api.io.cog.PrtTrial;
import com.dorvilio.dana.android.api.io.cog.SpTrial;
import com.dorvilio.dana.android.api.io.cog.TimeCheckerTrial;
import com.dorvilio.dana.android.api.io.cog.Trial;
import com.dorvilio.dana.android.api.io.convert.Guid;
import com.dorvilio.dana.android.api.io.convert.Html;
import com.dorvilio.dana.android.api.io.models.android.SummaryCog;
import com.dorvilio.dana.android.api.io.models.android.TrialCog;
import com.dorvilio.dana.android.api.io.models.android.TrialPsych;
import com.dorvilio.dana.android.api.io.models.android.Test_;
import com.dorvilio.dana.android.api.io.utils.SurveyUtils;
import com.dorvilio.dana.android.api.shared.extensions.TrialExtensionsKt;
import com.dorvilio.dana.common.api.BatteryResult;
import com.dorvilio.dana.common.api.DeviceBatteryStatus;
import com.dorvilio.dana.common.api.report.TestReport;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.survey.SurveyQuestionReport;
import com.dorvilio.dana.common.api.report.survey.SurveyTestReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The outcome of a battery run: device, subject, the configuration and one Test per test taken.
 */
@Keep
public class Result implements Serializable {
    private static final long serialVersionUID = 8813571953260375547L;

    /**
     * These are static, so every Result reads the same values and they are never written by
     * serialization. They start as success with status code 0.
     */
    static boolean success = true;
    static int statusCode = 0;
    static String exceptionMessage;
    static String exceptionStackTrace;

    /**
     * The status list starts empty and is never filled by the constructor.
     */
    public ArrayList<StatusUpdate> status = new ArrayList<>();
    public Guid guid;
    public long timeStart;
    public long timeEnd;
    public String deviceId;
    public String deviceName;
    public String OsVersion;
    public String danaVersion;
    public String subjectGuid;
    public String subjectFirstName;
    public String subjectLastName;
    public String subjectDob;
    public int subjectIsCareGiver;
    public int careGiverCode;
    public int batteryIsCareGiver;
    public int batteryLevelStart;
    public int batteryLevelEnd;
    public int deviceTempStart;
    public int deviceTempEnd;
    public Config.Test config;
    /**
     * The tests, numberOfTests and customTests fields always have the same length, one entry per
     * report.
     */
    public Test[] tests;
    public int numberOfTests;
    public String[] customTests;
    public float score;
    public Scorer scorer;
    public Dana.Parameters batteryParameters;
    /**
     * This field is set only by digest and stays null until then.
     */
    public StringDigest strings;
    public boolean interrupted;
    public int userId;
    public int orgId;

    public static void setSuccess(boolean success) {
        Result.success = success;
    }

    public static void setStatusCode(int statusCode) {
        Result.statusCode = statusCode;
    }

    public static void setExceptionMessage(String exceptionMessage) {
        Result.exceptionMessage = exceptionMessage;
    }

    public static void setExceptionStackTrace(String exceptionStackTrace) {
        Result.exceptionStackTrace = exceptionStackTrace;
    }

    /**
     * Builds the result from the runner's reports, one per test of the config in order.
     */
    public Result(Context context, BatteryResult batteryResult, Config.Test config, boolean interrupted) {
        this.config = config;
        this.interrupted = interrupted;
        batteryParameters = config.getParameters();
        subjectGuid = batteryParameters.getSubject();
        subjectFirstName = batteryParameters.getSubjectFirstName();
        subjectLastName = batteryParameters.getSubjectLastName();
        subjectDob = batteryParameters.getSubjectDob();
        subjectIsCareGiver = batteryParameters.getSubjectIsCareGiver();
        careGiverCode = batteryParameters.getCareGiverCode();
        batteryIsCareGiver = batteryParameters.getBatteryIsCareGiver();
        userId = batteryParameters.getUser();
        orgId = batteryParameters.getOrganization();

        // Without device info, deviceId, deviceName and OsVersion stay null, and digest then
        // hashes the text "null" for the device id.
        if (batteryResult.device != null) {
            deviceId = batteryResult.device.getId();
            deviceName = batteryResult.device.getModel();
            OsVersion = batteryResult.device.getVerRelease();
        }
        try {
            // This is the versionName of the app's own package; a NameNotFoundException leaves it
            // null.
            danaVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            danaVersion = null;
        }
        DeviceBatteryStatus start = batteryResult.startStatus;
        DeviceBatteryStatus end = batteryResult.endStatus;
        // A missing start or end status leaves that level and temperature at 0.
        if (start != null) {
            batteryLevelStart = start.getLevel();
            deviceTempStart = start.getTemperature();
        }
        if (end != null) {
            batteryLevelEnd = end.getLevel();
            deviceTempEnd = end.getTemperature();
        }

        // A Battery config supplies its list of tests; any other config counts as a single test.
        // Reports and configs are matched by index, so there must be at least as many config tests
        // as reports.
        List<Config.Test> configs = config instanceof Config.Battery
                ? ((Config.Battery) config).getTests() : Collections.singletonList(config);
        List<TestReport> reports = batteryResult.reports;
        // The count comes from the reports, not the configs. With fewer reports than config tests,
        // only the leading tests are built and the rest are ignored.
        numberOfTests = reports.size();
        tests = new Test[numberOfTests];
        customTests = new String[numberOfTests];
        for (int i = 0; i < numberOfTests; i++) {
            Config.Test test = configs.get(i);
            TestReport report = reports.get(i);
            // A Survey config must arrive with a SurveyTestReport and any other config with a
            // TrialTestReport; otherwise the cast throws ClassCastException.
            tests[i] = test instanceof Config.Survey
                    ? new Survey((Config.Survey) test, (SurveyTestReport) report)
                    : new Test(test, (TrialTestReport) report);
            customTests[i] = test.getParameters().getCustomTest();
        }
        // The run spans from the first test's start to the last test's end. With no reports, both
        // times stay 0.
        if (numberOfTests > 0) {
            timeStart = tests[0].timeStart;
            timeEnd = tests[numberOfTests - 1].timeEnd;
        }

        // A null scorer means no scoring takes place. The scorer runs last, so it sees every test
        // already built.
        scorer = Dana.getScorer(config.getType());
        if (scorer != null) {
            scorer.score(this);
        }
    }

    /**
     * Keeps the strings for digests and names the result by its config, device and times.
     */
    public void digest(Resources resources) {
        // The strings must exist before config.digest reads them. The fields are then hashed in a
        // fixed order — config digest, device id, start, end — and digest() closes the hash, so
        // reordering these calls gives a different guid.
        strings = new StringDigest(resources);
        guid = new Guid();
        guid.update(config.digest(strings).getBytes());
        guid.update(String.valueOf(deviceId).getBytes());
        guid.update(Long.toString(timeStart).getBytes());
        guid.update(Long.toString(timeEnd).getBytes());
        guid.digest();
    }

    static long millis(DANABaseCalendar calendar) {
        // A missing calendar reads as 0 milliseconds rather than throwing.
        return calendar == null ? 0 : calendar.getCalendar().getTimeInMillis();
    }

    public interface Scorer extends Serializable {
        boolean score(Result result);

        String getName();
    }

    @Keep
    public enum ResponseType {
        CORRECT(0),
        INCORRECT(1),
        FAST(2),
        LAPSED(3),
        SKIPPED(4);

        public final int numeric;

        ResponseType(int numeric) {
            this.numeric = numeric;
        }

        /** The constant of exactly that name; null for null or any other string. */
        public static ResponseType named(String name) {
            for (ResponseType t : values()) {
                if (t.name().equals(name)) return t;
            }
            return null;
        }

        public static ResponseType convertType(TrialReport.ResponseType type) {
            // LAPSE maps to LAPSED, and any constant not listed here falls through to SKIPPED. A
            // null type throws NullPointerException at the switch.
            switch (type) {
                case CORRECT:
                    return CORRECT;
                case INCORRECT:
                    return INCORRECT;
                case FAST:
                    return FAST;
                case LAPSE:
                    return LAPSED;
                default:
                    return SKIPPED;
            }
        }
    }

    /**
     * Resolves string ids for digests; the resources are not kept when the result is serialized.
     */
    public static class StringDigest implements Serializable {
        /**
         * Both getters need this field, so they work only on the instance that was built here, not
         * on one read back from a stream.
         */
        private final transient Resources resources;

        public StringDigest(Resources resources) {
            this.resources = resources;
        }

        public String getString(int id) {
            return resources.getString(id);
        }

        public String getPromptString(int id) {
            // The getText method can return styled text; toString keeps only the characters.
            return resources.getText(id).toString();
        }
    }

    /**
     * One entry of the resume history: a report's status (0 complete, 1 incomplete, 2 interrupted).
     */
    public static class StatusUpdate implements Serializable {
        public int statusType;
        public String message;
        public DANABaseCalendar calendar;
        public long totalTime;
        public List trials;
        public Dana dana;

        public StatusUpdate(int statusType, String message, DANABaseCalendar calendar, long totalTime, List trials, Dana dana) {
            this.statusType = statusType;
            this.message = message;
            this.calendar = calendar;
            this.totalTime = totalTime;
            this.trials = trials;
            this.dana = dana;
        }
    }

    public static class Test implements Serializable {
        /**
         * Starting with an empty array lets addTrials and getPrettyTrials work before any trials
         * exist.
         */
        public Trial[] trials = new Trial[0];
        public Config.Test type;
        public Dana danaTest;
        public int numTrials;
        public double throughput;
        public String description;
        public double score;
        public long timeStart;
        public long timeEnd;

        /**
         * Each trial is made by the prototype's getInstance from one TrialReport, in report order.
         * The score stays 0 and the description stays null on this path.
         */
        Test(Config.Test type, TrialTestReport report) {
            this.type = type;
            danaTest = type.getType();
            timeStart = millis(report.startCalendar);
            timeEnd = millis(report.endCalendar);
            // The prototype is a Trial subclass chosen by the test type. Any type not listed falls
            // back to a plain Trial.
            Trial prototype = prototype(danaTest);
            List list = report.getTrialList();
            trials = new Trial[list.size()];
            for (int i = 0; i < trials.length; i++) {
                trials[i] = prototype.getInstance((TrialReport) list.get(i));
            }
            numTrials = trials.length;
            throughput = report.getDetails().correctResponsesPerMinute;
        }

        /**
         * A stored test, whose trials are added afterwards.
         */
        public Test(Test_ test, String danaTest, SummaryCog summary) {
            // The name must match a Dana constant exactly, or valueOf throws
            // IllegalArgumentException. The type field stays null, and the trials stay empty until
            // addTrials is called.
            this.danaTest = Dana.valueOf(danaTest);
            timeStart = test.getTestStartDate();
            timeEnd = test.getTestEndDate();
            throughput = summary.getMeanThru();
            score = summary.getSurveyScore();
            description = summary.getDescription();
        }

        private static Trial prototype(Dana type) {
            switch (type) {
                case PRT:
                    return new PrtTrial();
                case GNG:
                    return new GngTrial();
                case CS:
                    return new CsTrial();
                case MS:
                    return new MsTrial();
                case MTS:
                    return new MtsTrial();
                case SP:
                    return new SpTrial();
                case TIME:
                    return new TimeCheckerTrial();
                default:
                    return new Trial();
            }
        }

        public void addTrials(List<? extends Trial> list) {
            // A null list is ignored. Other trials are appended after the existing ones in a new
            // array, and numTrials is kept in step with that array.
            if (list == null) return;
            List<Trial> all = new ArrayList<>(Arrays.asList(trials));
            all.addAll(list);
            trials = all.toArray(new Trial[0]);
            numTrials = trials.length;
        }

        public Statistic computeStatistic() {
            return TrialExtensionsKt.computeTrialStatistic(trials, danaTest);
        }

        public List<String[]> getPrettyParameters(Context context) {
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"Test", danaTest.getPretty()});
            rows.add(new String[]{"Started", Html.formatMillis(timeStart, true, context)});
            rows.add(new String[]{"Ended", Html.formatMillis(timeEnd, true, context)});
            rows.add(new String[]{"Trials", String.valueOf(numTrials)});
            // The score row is shown only for survey-style tests.
            if (danaTest.getStyle(Dana.TestStyle.Survey)) {
                rows.add(new String[]{"Score", String.valueOf(score)});
            }
            if (description != null) {
                rows.add(new String[]{"Description", description});
            }
            return rows;
        }

        /**
         * The column headings, then one row per trial numbered from 1.
         */
        public List<String[]> getPrettyTrials(StringDigest digest, Context context) {
            List<String[]> rows = new ArrayList<>();
            // With no trials, the result is empty and includes no heading row either.
            if (trials.length == 0) return rows;
            // A null number asks the first trial for the heading row only. Numbering then starts
            // at 1, so three SurveyTrials yield four rows.
            rows.addAll(trials[0].getPrettyTrial(null, digest, context));
            for (int i = 0; i < trials.length; i++) {
                rows.addAll(trials[i].getPrettyTrial(i + 1, digest, context));
            }
            return rows;
        }

        public static class Flag implements Serializable {
            public enum Color {
                RED,
                GREEN,
                YELLOW,
                NONE
            }

            public final Color color;
            public final String name;
            public final String description;

            public Flag(Color color, String name, String description) {
                this.color = color;
                this.name = name;
                this.description = description;
            }

            /**
             * Picks the label of the first threshold the score does not exceed (the last label above
             * them all); the lowest band is green, the highest red, those between yellow.
             */
            public static Flag fromThresholds(int score, double[] thresholds, String[] labels) {
                // The first label is green and the last is red. With a single label, the first
                // check wins and it is green; with three labels, the colours are green, yellow and
                // red.
                Color[] colors = new Color[labels.length];
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = i == 0 ? Color.GREEN : i == colors.length - 1 ? Color.RED : Color.YELLOW;
                }
                return fromThresholdsWithColors(score, thresholds, labels, colors);
            }

            public static Flag fromThresholdsWithColors(int score, double[] thresholds, String[] labels, Color[] colors) {
                int band = 0;
                // The band counts the thresholds that the score strictly exceeds. For example,
                // with thresholds {4, 9}, a score of 4 gives band 0, 5 gives band 1 and 10 gives
                // band 2. The labels and colours therefore need one more entry than the
                // thresholds.
                while (band < thresholds.length && score > thresholds[band]) {
                    band++;
                }
                return new Flag(colors[band], "Score = " + score, labels[band]);
            }
        }

        public static class Statistic {
            /**
             * Every type is preset to 0 by the constructor, so add can unbox get() without meeting
             * null.
             */
            public Map<ResponseType, Integer> bin = new EnumMap<>(ResponseType.class);
            public long timeInTest;
            public double meanResponseTime;
            public double medianResponseTime;
            public double stdDevResponseTime;
            public double meanCorrectResponseTime;
            public double stdDevCorrectResponseTime;
            public double responsesPerMinute;

            public Statistic() {
                for (ResponseType t : ResponseType.values()) {
                    bin.put(t, 0);
                }
            }

            public void add(ResponseType type) {
                // A null type is skipped, so no count changes.
                if (type != null) bin.put(type, bin.get(type) + 1);
            }

            public double computeMedian(List<Integer> values) {
                if (values.isEmpty()) return 0;
                List<Integer> sorted = new ArrayList<>(values);
                Collections.sort(sorted);
                int n = sorted.size();
                // With an odd count the median is the middle value; with an even count it is the
                // mean of the two middle values. For example, [3,1,2,4] sorts to [1,2,3,4] and
                // gives (2+3)/2.0 = 2.5. An empty list gives 0.
                return n % 2 == 1 ? sorted.get(n / 2) : (sorted.get(n / 2 - 1) + sorted.get(n / 2)) / 2.0;
            }
        }
    }

    /**
     * A survey: its trials are the answers, scored and flagged by the survey's scorer.
     */
    public static class Survey extends Test implements Scorable {
        /**
         * The flags are filled through addFlag while the scorer runs in the constructor.
         */
        private final ArrayList<Flag> flags = new ArrayList<>();

        Survey(Config.Survey config, SurveyTestReport report) {
            // The trials built by the Test constructor are then replaced with one SurveyTrial per
            // answer.
            super(config, report);
            List<SurveyQuestionReport> answers = report.getQuestions();
            trials = new Trial[answers.size()];
            for (int i = 0; i < trials.length; i++) {
                // Answers and config questions are paired by index, so the config must have at
                // least as many questions as answers.
                trials[i] = new SurveyTrial(answers.get(i), config.getQuestions().get(i));
            }
            numTrials = trials.length;

            // A scorer registered for this survey type is used if one exists, otherwise the
            // default scorer. The score comes from the chosen scorer only when it has a custom
            // score; otherwise the default scorer computes it. Flags always come from the chosen
            // scorer.
            Scorer scorer = (Scorer) DanaSurvey.surveyScorers.get(danaTest);
            if (scorer == null) scorer = DanaSurvey.defaultScorer;
            score = scorer.hasCustomScore() ? scorer.computeScore(this) : DanaSurvey.defaultScorer.computeScore(this);
            // This runs after the score is set, so any scorer reading getScore sees the computed
            // value. The first flag added becomes the description.
            scorer.addFlags(this);
            if (!flags.isEmpty()) description = flags.get(0).description;
        }

        @Override
        public float getScore() {
            return (float) score;
        }

        @Override
        public void addFlag(Flag flag) {
            flags.add(flag);
        }

        /**
         * The answers, which the scorers read.
         */
        @Override
        public List<Trial> getFlags() {
            // This is a fixed-size list view of the trials array, so set() writes through to the
            // array and add() throws.
            return Arrays.asList(trials);
        }

        /**
         * A heading row comes first, then one row per flag in the order the scorer added them.
         */
        public List<String[]> getPrettyFlags() {
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"Flag", "Value", "Description"});
            for (Flag flag : flags) {
                rows.add(new String[]{flag.color.name(), flag.name, flag.description});
            }
            return rows;
        }

        public interface Scorer {
            String getName();

            boolean addFlags(Scorable thing);

            float computeScore(Scorable thing);

            boolean hasCustomScore();
        }
    }

    /**
     * One answer of a survey; question and answer are string ids, or texts for a stored answer.
     */
    public static class SurveyTrial extends Trial {
        public enum Type {
            CHOICE,
            CLOCK,
            DURATION,
            SCALE
        }

        public int answerIndex;
        public double score;
        public String answerFillIn = "";
        public int question;
        public int answer;
        public Type type = Type.CHOICE;
        private String questionText;
        private String answerText;

        SurveyTrial(SurveyQuestionReport report, Config.Survey.Question question) {
            super(report);
            // The answer index is taken from the report's points.
            answerIndex = report.points;
            if (report.text != null) answerFillIn = report.text;
            this.question = question.question;
            // The answer string id is looked up only when the question has answers, the index is
            // within range and the answer was not skipped. Otherwise the answer stays 0, which
            // text renders as an empty string.
            if (question.answers != null && answerIndex < question.answers.length && getResponseType() != ResponseType.SKIPPED) {
                answer = question.answers[answerIndex];
            }
            if (question instanceof Config.Survey.ClockQuestion) type = Type.CLOCK;
            else if (question instanceof Config.Survey.DurationQuestion) type = Type.DURATION;
            else if (question instanceof Config.Survey.ScaleQuestion) type = Type.SCALE;
            // An answer without a score counts 0, except on a clock, duration or scale question,
            // whose answer is the value itself.
            Integer s = question.getScore(this);
            score = s != null ? s : question.answers == null ? answerIndex : 0;
        }

        /**
         * On this path the question and answer ids stay 0, and the texts passed in are shown
         * instead.
         */
        public SurveyTrial(TrialPsych trialPsych, TrialCog trialCog, Type type, String answerText, String questionText) {
            super(trialPsych);
            answerIndex = trialPsych.getAnswerIndex();
            score = trialPsych.getScore();
            if (trialPsych.getAnswerFillIn() != null) answerFillIn = trialPsych.getAnswerFillIn();
            this.type = type;
            this.questionText = questionText;
            this.answerText = answerText;
        }

        private String text(int id, StringDigest digest, Context context) {
            // An id of 0 means no string and gives an empty one. The digest is preferred over the
            // context when both are present.
            if (id == 0) return "";
            return digest != null ? digest.getString(id) : context.getString(id);
        }

        @Override
        public List<String[]> getPrettyTrial(Integer number, StringDigest digest, Context context) {
            // The first row of the base trial is taken and two columns are appended, for the
            // question and the answer.
            String[] base = super.getPrettyTrial(number, digest, context).get(0);
            String[] row = Arrays.copyOf(base, base.length + 2);
            // The heading row always reads its labels from the context, even when a digest is
            // given.
            if (number == null) {
                row[base.length] = context.getString(R.string.question);
                row[base.length + 1] = context.getString(R.string.answer);
                return Collections.singletonList(row);
            }
            row[base.length] = questionText != null ? questionText : text(question, digest, context);
            String shown;
            if (getResponseType() == ResponseType.SKIPPED) {
                shown = "";
            } else if (type == Type.DURATION) {
                // Here number is the 1-based row number from getPrettyTrials. Row 2 uses the
                // question-two format; every other duration row uses the question-four format.
                shown = number == 2 ? SurveyUtils.getPsqiQuestionTwoString(this, false, context)
                        : SurveyUtils.getPsqiQuestionFourString(this, false, context);
            } else if (type == Type.SCALE) {
                // A scale answer shows the raw index chosen.
                shown = String.valueOf(answerIndex);
            } else if (type == Type.CLOCK || !answerFillIn.isEmpty()) {
                shown = answerFillIn;
            } else {
                shown = answerText != null ? answerText : text(answer, digest, context);
            }
            row[base.length + 1] = shown;
            return Collections.singletonList(row);
        }
    }
}

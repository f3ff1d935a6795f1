package com.dorvilio.dana.android.api.io;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.convert.Guid;
import com.dorvilio.dana.android.api.io.models.android.Subject;
import com.dorvilio.dana.android.api.ui.BatteryActivity;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;
import com.dorvilio.dana.android.api.ui.test.CodeSubTestActivity;
import com.dorvilio.dana.android.api.ui.test.MatchingToSampleTestActivity;
import com.dorvilio.dana.android.api.ui.test.MemorySearchTestActivity;
import com.dorvilio.dana.android.api.ui.test.ProceduralReactionTimeTestActivity;
import com.dorvilio.dana.android.api.ui.test.SpatialProcessingTestActivity;
import com.dorvilio.dana.android.api.ui.test.TimeCheckerActivity;
import com.dorvilio.dana.android.api.ui.test.reactiontime.GoNoGoRTTestActivity;
import com.dorvilio.dana.android.api.ui.test.reactiontime.ReactionTimeTestActivity;
import com.dorvilio.dana.common.api.config.test.Interval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tests, surveys and batteries DANA runs. The name of a constant is what the database stores.
 */
@Keep
public enum Dana {
    SRT(TestStyle.Trial, ReactionTimeTestActivity.class),
    PRT(TestStyle.Trial, ProceduralReactionTimeTestActivity.class),
    GNG(TestStyle.Trial, GoNoGoRTTestActivity.class),
    CS(TestStyle.Trial, CodeSubTestActivity.class),
    MS(TestStyle.Trial, MemorySearchTestActivity.class),
    MTS(TestStyle.Trial, MatchingToSampleTestActivity.class),
    SP(TestStyle.Trial, SpatialProcessingTestActivity.class),
    SSS(TestStyle.Survey, SurveyTestActivity.class),
    PHQ8(TestStyle.Survey, SurveyTestActivity.class),
    PHQ9(TestStyle.Survey, SurveyTestActivity.class),
    PCPTSD(TestStyle.Survey, SurveyTestActivity.class),
    ISI(TestStyle.Survey, SurveyTestActivity.class),
    PCLC(TestStyle.Survey, SurveyTestActivity.class),
    PSQI(TestStyle.Survey, SurveyTestActivity.class),
    EMA(TestStyle.Survey, SurveyTestActivity.class),
    GAD7(TestStyle.Survey, SurveyTestActivity.class),
    PEG3(TestStyle.Survey, SurveyTestActivity.class),
    MDQ(TestStyle.Survey, SurveyTestActivity.class),
    ASRS(TestStyle.Survey, SurveyTestActivity.class),
    PELION(TestStyle.Survey, SurveyTestActivity.class),
    RAPID(TestStyle.Battery, BatteryActivity.class),
    BRIEF(TestStyle.Battery, BatteryActivity.class),
    STANDARD(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL(TestStyle.Battery, BatteryActivity.class),
    IN_CLINIC(TestStyle.Battery, BatteryActivity.class),
    CG_BRAIN_VITAL(TestStyle.Battery, BatteryActivity.class),
    CG_BRAIN_VITAL_ALT(TestStyle.Battery, BatteryActivity.class),
    STANDARD_NO_PSYCH(TestStyle.Battery, BatteryActivity.class),
    IN_CLINIC_PHQ9(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_AND_EMA(TestStyle.Battery, BatteryActivity.class),
    NASA_STANDARD_EMA(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_TAVNS_1(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_TAVNS_2(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_TAVNS_3(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_PHQ9(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_GAD(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_PEG(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_ASRS(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_ISI(TestStyle.Battery, BatteryActivity.class),
    BRAIN_VITAL_PHQ8(TestStyle.Battery, BatteryActivity.class),
    USER(TestStyle.Battery, BatteryActivity.class),
    TIME(TestStyle.Trial, TimeCheckerActivity.class);

    public final TestStyle style;
    private final Class activity;
    public final float defaultPercentCorrectCutoff = 66.0f;

    private static final EnumMap<Dana, Name> names = new Dana$1(Dana.class);
    private static final EnumMap<Dana, Integer> images = new Dana$2(Dana.class);
    private static final EnumMap<Dana, Integer> borderedImages = new Dana$3(Dana.class);
    private static final EnumMap<Dana, Integer> circularImages = new Dana$4(Dana.class);
    private static final EnumMap<Dana, Integer> psychIcons = new Dana$5(Dana.class);
    private static final EnumMap<Dana, Parameters> defaults = new Dana$14(Dana.class);
    private static final EnumMap<Dana, Dana[]> batteries = new Dana$15(Dana.class);
    private static final Result.Scorer rapidAggregateScorer = new Dana$16();
    private static final EnumMap<Dana, TestScorer> testScorers = new Dana$17(Dana.class);

    Dana(TestStyle style, Class activity) {
        this.style = style;
        this.activity = activity;
    }

    public Dana[] getBattery() {
        return batteries.get(this);
    }

    public Class getActivity() {
        return activity;
    }

    public String getValueString(Property p) {
        Parameters d = defaults.get(this);
        return d == null ? null : d.getValueString(p);
    }

    public Guid update(Guid g) {
        return g.update(name().getBytes());
    }

    public boolean getStyle(TestStyle s) {
        return style == s;
    }

    /**
     * The code the test is stored and identified under.
     */
    public String getName() {
        return name();
    }

    public String getPretty() {
        return names.get(this).fullName;
    }

    public Integer getCircularImage() {
        return circularImages.get(this);
    }

    public int getBorderedImage() {
        Integer i = borderedImages.get(this);
        return i == null ? 0 : i;
    }

    public int getPsychIcons() {
        Integer i = psychIcons.get(this);
        return i == null ? 0 : i;
    }

    /**
     * A fresh copy of the type's default parameters (empty for a type without defaults), so a test
     * can change its own.
     */
    public static Parameters getParameters(Dana type) {
        Parameters p = new Parameters();
        p.addAll(defaults.get(type));
        return p;
    }

    public static String getAbbrev(Config.Test test) {
        return names.get(test.getType()).shortName;
    }

    public static String getName(Config.Test test) {
        return names.get(test.getType()).fullName;
    }

    public static String getVersion(Config.Test test) {
        return "1.0";
    }

    /**
     * Copies of the survey's questions with their skip helpers, as surveys change question prompts.
     */
    public static List<Config.Survey.Question> getQuestionInstances(Dana type) {
        Config.Survey.Question[] questions = (Config.Survey.Question[]) DanaSurvey.surveyQuestions.get(type);
        Map skips = (Map) DanaSurvey.questionSkipMaps.get(type);
        List<Config.Survey.Question> result = new ArrayList<>();
        if (questions == null) return result;
        for (int i = 0; i < questions.length; i++) {
            Config.Survey.Question q = copy(questions[i]);
            if (skips != null && skips.containsKey(i)) {
                q.setSkipHelper((com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion.QuestionSkipHelper) skips.get(i));
            }
            result.add(q);
        }
        return result;
    }

    private static Config.Survey.Question copy(Config.Survey.Question q) {
        if (q instanceof Config.Survey.FillInQuestion) {
            return new Config.Survey.FillInQuestion(q, ((Config.Survey.FillInQuestion) q).blanks);
        } else if (q instanceof Config.Survey.DurationQuestion) {
            Config.Survey.DurationQuestion d = (Config.Survey.DurationQuestion) q;
            return new Config.Survey.DurationQuestion(q, d.startTime, d.endTime);
        } else if (q instanceof Config.Survey.ScaleQuestion) {
            Config.Survey.ScaleQuestion s = (Config.Survey.ScaleQuestion) q;
            return new Config.Survey.ScaleQuestion(q, s.lowerBound, s.upperBound);
        } else if (q instanceof Config.Survey.ClockQuestion) {
            return new Config.Survey.ClockQuestion(q, ((Config.Survey.ClockQuestion) q).clockTime);
        }
        return new Config.Survey.Question(q);
    }

    public static Integer getPrompt(Dana type) {
        return (Integer) DanaSurvey.surveyTitles.get(type);
    }

    /**
     * The default ISI prompt is the one the question table gives; the other is the survey title.
     */
    public static int getIsiPrompt(boolean isDefault) {
        return isDefault ? DanaSurvey.getIsiQuestions()[0].prompt : getPrompt(ISI);
    }

    public static float getDefaultPercentCorrectCutoff(Dana type) {
        return type.defaultPercentCorrectCutoff;
    }

    public static boolean isCs(Dana type) {
        return type == CS;
    }

    public static boolean isGng(Dana type) {
        return type == GNG;
    }

    static Result.Scorer getScorer(Dana type) {
        return testScorers.containsKey(type) ? rapidAggregateScorer : null;
    }

    /**
     * The aggregate score: the mean throughput of the result's cognitive tests.
     */
    static float o(Result result) {
        float sum = 0;
        int n = 0;
        for (Result.Test test : result.tests) {
            if (test.danaTest.style == TestStyle.Trial) {
                sum += test.throughput;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    static Parameters d() {
        return new Dana$9();
    }

    static Parameters e() {
        return new Dana$8();
    }

    static Parameters f() {
        return new Dana$10();
    }

    static Parameters h() {
        return new Dana$11();
    }

    static Parameters i() {
        return new Dana$7();
    }

    static Parameters k() {
        return new Dana$12();
    }

    static Parameters l() {
        return new Dana$6();
    }

    static Parameters m() {
        return new Dana$13();
    }

    @Keep
    public enum TestStyle {
        Trial,
        Survey,
        Battery
    }

    public interface TestScorer {
        float a(Result result);
    }

    @Keep
    public static class Name implements Serializable {
        public final String shortName;
        public final String fullName;

        public Name(String shortName, String fullName) {
            this.shortName = shortName;
            this.fullName = fullName;
        }
    }

    /**
     * Throughput scores gathered for the Brain Vitals graph.
     */
    public static class BrainVitals implements Serializable {
        private final List<Float> scores = new ArrayList<>();

        public void add(float score) {
            scores.add(score);
        }
    }

    /**
     * Test settings (values under a Property), extras under a tag, and the session: subject, user,
     * organisation, language, licence and the iteration of a repeated test.
     */
    @Keep
    public static class Parameters implements Serializable {
        private static final long serialVersionUID = 3311857416240316251L;

        private final EnumMap<Property, Object> values = new EnumMap<>(Property.class);
        private final HashMap<String, Object> extras = new HashMap<>();
        private int iteration = 0;
        private int iterations = 0;
        private String customTest;
        private String originalLang;
        private String preferredLanguage;
        private boolean isSelfAdministered;
        private String subject;
        private String subjectFirstName;
        private String subjectLastName;
        private String subjectDob;
        private int subjectIsCareGiver;
        private int careGiverCode;
        private int batteryIsCareGiver;
        private int licenseId;
        private int user;
        private int organization;

        public Parameters() {
        }

        public void setValue(Property p, Object value) {
            values.put(p, value);
        }

        public Object getValue(Property p) {
            return values.get(p);
        }

        public String getValueString(Property p) {
            Object v = values.get(p);
            return v == null ? null : v.toString();
        }

        /**
         * Numbers stored as text (from a saved configuration) are parsed; null when unset.
         */
        public Integer getInteger(Property p) {
            Object v = values.get(p);
            if (v instanceof Number) return ((Number) v).intValue();
            if (v instanceof String && !((String) v).isEmpty()) return (int) Double.parseDouble((String) v);
            return null;
        }

        public boolean getBoolean(Property p) {
            Object v = values.containsKey(p) ? values.get(p) : getExtra(p);
            if (v instanceof Boolean) return (Boolean) v;
            return v instanceof String && Boolean.parseBoolean((String) v);
        }

        /**
         * Text is read in the "U[min,max]" form, a plain number as a fixed interval.
         */
        public Interval getInterval(Property p) {
            Object v = values.get(p);
            if (v instanceof Interval || v == null) return (Interval) v;
            Interval interval = Property.getInterval(v.toString());
            if (interval != null) return interval;
            int n = getInteger(p);
            return new Interval(n, n);
        }

        public Set<Property> getProperties() {
            return values.keySet();
        }

        public Object getExtra(Object key) {
            return extras.get(key.toString());
        }

        public void setExtra(Property key, Object value) {
            extras.put(key.toString(), value);
        }

        public void addExtras(Parameters other) {
            if (other != null) extras.putAll(other.extras);
        }

        /**
         * Takes the other's values and session over this one's.
         */
        public void overwrite(Parameters other) {
            if (other == null) return;
            values.putAll(other.values);
            if (other.originalLang != null) originalLang = other.originalLang;
            if (other.preferredLanguage != null) preferredLanguage = other.preferredLanguage;
            if (other.subject != null) {
                subject = other.subject;
                subjectFirstName = other.subjectFirstName;
                subjectLastName = other.subjectLastName;
                subjectDob = other.subjectDob;
                subjectIsCareGiver = other.subjectIsCareGiver;
                careGiverCode = other.careGiverCode;
                batteryIsCareGiver = other.batteryIsCareGiver;
            }
            isSelfAdministered = other.isSelfAdministered;
            licenseId = other.licenseId;
            user = other.user;
            organization = other.organization;
        }

        public void addAll(Parameters other) {
            overwrite(other);
            addExtras(other);
        }

        public int getIteration() {
            return iteration;
        }

        public void setIteration(int iteration) {
            this.iteration = iteration;
        }

        /**
         * The session's count of battery runs, stamped on every test of a battery.
         */
        public void setIterations(int iterations) {
            this.iterations = iterations;
        }

        public void resetBatterySession() {
            iteration = 0;
        }

        public String getCustomTest() {
            return customTest;
        }

        public void setCustomTest(String customTest) {
            this.customTest = customTest;
        }

        public String getOriginalLang() {
            return originalLang;
        }

        public String getPreferredLanguage() {
            return preferredLanguage;
        }

        public boolean getDemoMode() {
            return Boolean.TRUE.equals(getExtra(Property.DEMO_MODE));
        }

        public void setDemoMode(boolean demoMode) {
            setExtra(Property.DEMO_MODE, demoMode);
        }

        public boolean getIsSelfAdministered() {
            return isSelfAdministered;
        }

        public void setIsSelfAdministered(boolean isSelfAdministered) {
            this.isSelfAdministered = isSelfAdministered;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubjectFirstName() {
            return subjectFirstName;
        }

        public String getSubjectLastName() {
            return subjectLastName;
        }

        public String getSubjectDob() {
            return subjectDob;
        }

        public int getSubjectIsCareGiver() {
            return subjectIsCareGiver;
        }

        public int getCareGiverCode() {
            return careGiverCode;
        }

        public int getBatteryIsCareGiver() {
            return batteryIsCareGiver;
        }

        /**
         * The subject taking the battery; a caregiver role administers it as a caregiver battery.
         */
        public void applySubjectParams(Subject s, boolean isCareGiverRole) {
            subject = s.getGuid();
            subjectFirstName = s.getFirstName();
            subjectLastName = s.getLastName();
            subjectDob = s.getDob();
            subjectIsCareGiver = s.isCareGiver();
            careGiverCode = s.getCareGiverUserId();
            batteryIsCareGiver = isCareGiverRole ? 1 : 0;
        }

        public int getLicenseId() {
            return licenseId;
        }

        public void setLicenseId(int licenseId) {
            this.licenseId = licenseId;
        }

        public int getUser() {
            return user;
        }

        public void setUser(int user) {
            this.user = user;
        }

        public int getOrganization() {
            return organization;
        }

        public void setOrganization(int organization) {
            this.organization = organization;
        }
    }
}

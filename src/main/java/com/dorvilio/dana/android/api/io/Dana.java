/*
 * Enumerates every timed test, survey and battery the app can launch, pairing each constant with a
 * style and the activity class that runs it. Per-constant data hangs off static EnumMaps that
 * their subclass constructors fill: display names, drawables, default test parameters, the ordered
 * test list of each battery and a scorer. Callers read these maps through the constant.
 * getParameters hands out a copy of a timed test's defaults, and Parameters then also carries
 * session details such as subject, user, organisation and language. Survey questions come from
 * DanaSurvey and are copied on each call with their skip helpers attached, and RAPID results are
 * scored by averaging the throughput of their Trial-style tests.
 */
package com.dorvilio.dana.android.api.io;

import androidx.annotation.Keep;
import com.dorvilio.dana.android.api.R;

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
    /**
     * All seven cognitive tests and TIME are Trial style, every survey shares SurveyTestActivity
     * and every battery shares BatteryActivity, so the activity alone does not tell two surveys or
     * two batteries apart.
     */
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

    /**
     * Read directly or through getStyle; meanTrialThroughput counts a test only when this is
     * Trial.
     */
    public final TestStyle style;
    private final Class activity;
    /**
     * An instance field with a fixed initializer, so every constant holds 66.0;
     * getDefaultPercentCorrectCutoff just reads it from the constant it is given.
     */
    public final float defaultPercentCorrectCutoff = 66.0f;

    /**
     * These maps are static fields of the enum, so Java initializes them only after every constant
     * has been constructed; the enum constructor therefore must not read them, while the map
     * subclass constructors can refer to any constant.
     */
    private static final EnumMap<Dana, Name> names = new Names(Dana.class);
    private static final EnumMap<Dana, Integer> images = new Images(Dana.class);
    private static final EnumMap<Dana, Integer> borderedImages = new BorderedImages(Dana.class);
    private static final EnumMap<Dana, Integer> circularImages = new CircularImages(Dana.class);
    private static final EnumMap<Dana, Integer> psychIcons = new PsychIcons(Dana.class);
    private static final EnumMap<Dana, Parameters> defaults = new Defaults(Dana.class);
    private static final EnumMap<Dana, Dana[]> batteries = new Batteries(Dana.class);
    /**
     * A single shared instance, declared before testScorers; getScorer hands it out for every type
     * that testScorers has as a key.
     */
    private static final Result.Scorer rapidAggregateScorer = new RapidAggregateScorer();
    private static final EnumMap<Dana, TestScorer> testScorers = new TestScorers(Dana.class);

    Dana(TestStyle style, Class activity) {
        this.style = style;
        this.activity = activity;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes the battery for
     * everyone; the result is null for USER, every survey and every single test, since none of
     * them has an entry.
     */
    public Dana[] getBattery() {
        return batteries.get(this);
    }

    public Class getActivity() {
        return activity;
    }

    /**
     * Reads the shared default set itself, not a copy; only the seven cognitive tests and TIME
     * have defaults, so any other constant yields null, as does a property the set lacks.
     */
    public String getValueString(Property p) {
        Parameters d = defaults.get(this);
        return d == null ? null : d.getValueString(p);
    }

    /**
     * Feeds the bytes of the constant's name, the same code the database stores, into g and
     * returns whatever g.update returns, so renaming a constant changes the bytes fed in.
     */
    public Guid update(Guid g) {
        return g.update(name().getBytes());
    }

    /**
     * True only when this constant's style is s; a null s always gives false.
     */
    public boolean getStyle(TestStyle s) {
        return style == s;
    }

    /**
     * The code the test is stored and identified under.
     */
    public String getName() {
        return name();
    }

    /**
     * Every constant has an entry in names, so this never meets a missing Name; STANDARD,
     * IN_CLINIC, IN_CLINIC_PHQ9 and STANDARD_NO_PSYCH all return the same text.
     */
    public String getPretty() {
        return names.get(this).fullName;
    }

    /**
     * Returns the boxed map value, so any constant other than the seven cognitive tests and TIME
     * gives null, unlike the two getters below that turn a missing entry into 0.
     */
    public Integer getCircularImage() {
        return circularImages.get(this);
    }

    /**
     * A missing entry becomes 0; only the seven cognitive tests have bordered images, so any
     * survey, battery or TIME gives 0.
     */
    public int getBorderedImage() {
        Integer i = borderedImages.get(this);
        return i == null ? 0 : i;
    }

    /**
     * Only eleven surveys have icons, so EMA, PELION, every test and every battery give 0.
     */
    public int getPsychIcons() {
        Integer i = psychIcons.get(this);
        return i == null ? 0 : i;
    }

    /**
     * A fresh copy of the type's default parameters (empty for a type without defaults), so a test
     * can change its own.
     */
    public static Parameters getParameters(Dana type) {
        // The copy starts empty, then addAll copies the defaults' values, session fields and
        // extras into it. For a type without defaults addAll gets null and returns at once,
        // leaving an empty set with iteration 0. For SRT the copy holds the five SrtParameters
        // values, and setValue on it leaves the shared defaults as they were, since the value map
        // belongs to the copy.
        Parameters p = new Parameters();
        p.addAll(defaults.get(type));
        return p;
    }

    /**
     * Looks up the short name through the test's type; for SRT this gives "RT", not the constant's
     * own name.
     */
    public static String getAbbrev(Config.Test test) {
        return names.get(test.getType()).shortName;
    }

    /**
     * Same lookup as getAbbrev but it returns the full name.
     */
    public static String getName(Config.Test test) {
        return names.get(test.getType()).fullName;
    }

    /**
     * The same text for every test, whatever its type.
     */
    public static String getVersion(Config.Test test) {
        return "1.0";
    }

    /**
     * Copies of the survey's questions with their skip helpers, as surveys change question prompts.
     */
    public static List<Config.Survey.Question> getQuestionInstances(Dana type) {
        // Both DanaSurvey maps are raw, so these casts fix what they must hold: an array of
        // questions per survey type, and a map from question index to skip helper.
        Config.Survey.Question[] questions = (Config.Survey.Question[]) DanaSurvey.surveyQuestions.get(type);
        Map skips = (Map) DanaSurvey.questionSkipMaps.get(type);
        List<Config.Survey.Question> result = new ArrayList<>();
        // A type with no questions, such as any timed test or battery, gets an empty list rather
        // than null.
        if (questions == null) return result;
        for (int i = 0; i < questions.length; i++) {
            // Each question is copied before a helper is set, so DanaSurvey's arrays never receive
            // a helper and one caller's list is unaffected by changes to another's.
            Config.Survey.Question q = copy(questions[i]);
            // The skip map is keyed by the question's position, and i is boxed to Integer, so keys
            // of another numeric type would not match; with a skip map holding key 2, only the
            // third copy gets that helper.
            if (skips != null && skips.containsKey(i)) {
                q.setSkipHelper((com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion.QuestionSkipHelper) skips.get(i));
            }
            result.add(q);
        }
        return result;
    }

    private static Config.Survey.Question copy(Config.Survey.Question q) {
        // The first matching branch wins, and a question of any other type is copied as a plain
        // Question, so a new question subtype needs its own branch here to keep its extra fields.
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
        // Null for any type that has no survey title entry.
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
        // Only RAPID is a key of testScorers, so RAPID gets the shared aggregate scorer and every
        // other type gets null; the TestScorer stored in that map serves only as a presence check
        // here and is never returned.
        return testScorers.containsKey(type) ? rapidAggregateScorer : null;
    }

    /**
     * The aggregate score: the mean throughput of the result's cognitive tests.
     */
    static float meanTrialThroughput(Result result) {
        // Surveys and batteries are skipped, and a Trial test counts once per appearance in the
        // result; for SRT 40, PRT 50 and one EMA entry, sum is 90 over n of 2, giving 45.
        float sum = 0;
        int n = 0;
        for (Result.Test test : result.tests) {
            if (test.danaTest.style == TestStyle.Trial) {
                sum += test.throughput;
                n++;
            }
        }
        // With no Trial tests the result is 0 rather than the NaN that 0f/0 would give.
        return n == 0 ? 0 : sum / n;
    }

    /**
     * Each call builds a new set; Defaults calls these once each, so the stored defaults are
     * single shared instances.
     */
    static Parameters csDefaults() {
        return new CsParameters();
    }

    static Parameters gngDefaults() {
        return new GngParameters();
    }

    static Parameters msDefaults() {
        return new MsParameters();
    }

    static Parameters mtsDefaults() {
        return new MtsParameters();
    }

    static Parameters prtDefaults() {
        return new PrtParameters();
    }

    static Parameters spDefaults() {
        return new SpParameters();
    }

    static Parameters srtDefaults() {
        return new SrtParameters();
    }

    static Parameters timeDefaults() {
        return new TimeParameters();
    }

    @Keep
    public enum TestStyle {
        Trial,
        Survey,
        Battery
    }

    public interface TestScorer {
        /**
         * Unlike Result.Scorer, this returns the score rather than writing it into the result.
         */
        float score(Result result);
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
        /**
         * Scores stay in the order add is called.
         */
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
        /**
         * Fixes the serialized form's version, so saved Parameters objects still read back after
         * the class changes as long as its fields stay compatible.
         */
        private static final long serialVersionUID = 3311857416240316251L;

        /**
         * Iterated in the declaration order of Property; values may be numbers, text, booleans or
         * Interval objects, which the typed getters below convert.
         */
        private final EnumMap<Property, Object> values = new EnumMap<>(Property.class);
        /**
         * Keyed by the text of a key's toString, so setExtra and getExtra meet on that text rather
         * than on the key object.
         */
        private final HashMap<String, Object> extras = new HashMap<>();
        /**
         * Both counters start at 0, and resetBatterySession zeroes only iteration.
         */
        private int iteration = 0;
        private int iterations = 0;
        private String customTest;
        /**
         * originalLang and preferredLanguage are filled in this class only by overwrite, copied
         * from another set.
         */
        private String originalLang;
        private String preferredLanguage;
        private boolean isSelfAdministered;
        /**
         * The subject's guid, set from Subject.getGuid in applySubjectParams; overwrite takes a
         * non-null guid as the sign that a subject is present.
         */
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
            // Replaces any earlier value for p; a null value still counts as an entry, which
            // getBoolean then reads as false instead of falling back to the extras.
            values.put(p, value);
        }

        public Object getValue(Property p) {
            return values.get(p);
        }

        public String getValueString(Property p) {
            Object v = values.get(p);
            // Null both when p is unset and when it was set to null.
            return v == null ? null : v.toString();
        }

        /**
         * Numbers stored as text (from a saved configuration) are parsed; null when unset.
         */
        public Integer getInteger(Property p) {
            Object v = values.get(p);
            // Any Number is truncated by intValue, so 12.7 becomes 12.
            if (v instanceof Number) return ((Number) v).intValue();
            // Text goes through Double.parseDouble, so "12.7" also becomes 12, and text that is
            // not a number makes parseDouble throw NumberFormatException.
            if (v instanceof String && !((String) v).isEmpty()) return (int) Double.parseDouble((String) v);
            // Empty text, booleans and any other object give null.
            return null;
        }

        public boolean getBoolean(Property p) {
            // The extras are consulted only when p has no entry in values at all.
            Object v = values.containsKey(p) ? values.get(p) : getExtra(p);
            if (v instanceof Boolean) return (Boolean) v;
            // Boolean.parseBoolean ignores case, so "TRUE" gives true; any other text or object
            // type gives false.
            return v instanceof String && Boolean.parseBoolean((String) v);
        }

        /**
         * Text is read in the "U[min,max]" form, a plain number as a fixed interval.
         */
        public Interval getInterval(Property p) {
            Object v = values.get(p);
            // An unset property gives null, and a stored Interval is returned as the same object.
            if (v instanceof Interval || v == null) return (Interval) v;
            Interval interval = Property.getInterval(v.toString());
            if (interval != null) return interval;
            // Reached only when the text is not in interval form; a stored 900 or "900" gives the
            // fixed Interval(900, 900).
            int n = getInteger(p);
            return new Interval(n, n);
        }

        public Set<Property> getProperties() {
            // EnumMap's key set is a live view, so removing a key from it removes that value from
            // this set.
            return values.keySet();
        }

        public Object getExtra(Object key) {
            // Any two keys whose toString text matches reach the same entry.
            return extras.get(key.toString());
        }

        public void setExtra(Property key, Object value) {
            extras.put(key.toString(), value);
        }

        public void addExtras(Parameters other) {
            // Entries of other replace entries with the same key here; a null other changes
            // nothing.
            if (other != null) extras.putAll(other.extras);
        }

        /**
         * Takes the other's values and session over this one's.
         */
        public void overwrite(Parameters other) {
            if (other == null) return;
            // Values are merged, not replaced: other's entries win, and properties that only this
            // set has stay.
            values.putAll(other.values);
            // A language is taken only when other has one, so a null there keeps this set's
            // language.
            if (other.originalLang != null) originalLang = other.originalLang;
            if (other.preferredLanguage != null) preferredLanguage = other.preferredLanguage;
            // The subject block moves as a whole only when other names a subject, so names, date
            // of birth and caregiver fields always come from the same set as the guid.
            if (other.subject != null) {
                subject = other.subject;
                subjectFirstName = other.subjectFirstName;
                subjectLastName = other.subjectLastName;
                subjectDob = other.subjectDob;
                subjectIsCareGiver = other.subjectIsCareGiver;
                careGiverCode = other.careGiverCode;
                batteryIsCareGiver = other.batteryIsCareGiver;
            }
            // These four are copied unconditionally, so an other that never set them resets them:
            // a licenseId of 7 here becomes 0 after overwrite with a fresh Parameters.
            isSelfAdministered = other.isSelfAdministered;
            licenseId = other.licenseId;
            user = other.user;
            organization = other.organization;
        }

        public void addAll(Parameters other) {
            // Values and session first, then extras; with null both calls return without change.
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
            // Leaves iterations, the subject and every other field untouched.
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
            // Only a stored Boolean.TRUE counts, so the text "true" in extras reads false here,
            // though getBoolean on DEMO_MODE reads it as true when values has no DEMO_MODE entry.
            return Boolean.TRUE.equals(getExtra(Property.DEMO_MODE));
        }

        public void setDemoMode(boolean demoMode) {
            // Stored in extras, not values, so overwrite alone does not carry it, while addExtras
            // and addAll do.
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
            // All seven subject fields are overwritten together, matching how overwrite moves them
            // as a block.
            subject = s.getGuid();
            subjectFirstName = s.getFirstName();
            subjectLastName = s.getLastName();
            subjectDob = s.getDob();
            subjectIsCareGiver = s.isCareGiver();
            careGiverCode = s.getCareGiverUserId();
            // Stored as 1 or 0 rather than a boolean, like the other caregiver fields.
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

    // Short and full display names of each test and battery
    private static class Names extends EnumMap<Dana, Dana.Name> {
        /**
         * Only the tests and batteries put here have names; a lookup for any other constant returns
         * null from the map.
         */
        Names(Class keyType) {
            super(keyType);
            // Short names are free text, not constant names; SRT is shown as "RT".
            this.put(Dana.SRT, new Dana.Name("RT", "Simple Reaction Time"));
            this.put(Dana.GNG, new Dana.Name("GNG", "Go No Go"));
            this.put(Dana.PRT, new Dana.Name("PRT", "Procedural Reaction Time"));
            this.put(Dana.SP, new Dana.Name("SP", "Spatial Processing"));
            this.put(Dana.CS, new Dana.Name("CS", "Code Substitution"));
            this.put(Dana.MTS, new Dana.Name("MTS", "Match To Sample"));
            this.put(Dana.MS, new Dana.Name("MS", "Memory Search"));
            this.put(Dana.PHQ8, new Dana.Name("PHQ8", "Patient Health Questionnaire 8"));
            this.put(Dana.PHQ9, new Dana.Name("PHQ9", "Patient Health Questionnaire 9"));
            this.put(Dana.PCPTSD, new Dana.Name("PCPTSD", "Primary Care PTSD"));
            this.put(Dana.ISI, new Dana.Name("ISI", "Insomnia Severity Index"));
            this.put(Dana.PCLC, new Dana.Name("PCLC", "PTSD Checklist"));
            this.put(Dana.SSS, new Dana.Name("SSS", "Stanford Sleepiness Scale"));
            this.put(Dana.PSQI, new Dana.Name("PSQI", "Pittsburgh Sleep Quality Index"));
            this.put(Dana.GAD7, new Dana.Name("GAD7", "Generalized Anxiety Disorder 7"));
            this.put(Dana.PEG3, new Dana.Name("PEG3", "Pain, Enjoyment of Life, and General Activity"));
            this.put(Dana.MDQ, new Dana.Name("MDQ", "Mood Disorder Questionnaire"));
            this.put(Dana.ASRS, new Dana.Name("ASRS", "Adult ADHD Self-Report Scale"));
            this.put(Dana.EMA, new Dana.Name("EMA", "Ecological Momentary Assessment"));
            // PELION, EMA and TIME get names but no test list in the battery map, so they are not run
            // as batteries from there.
            this.put(Dana.PELION, new Dana.Name("Pelion", "Pelion Survey"));
            this.put(Dana.RAPID, new Dana.Name("Rapid", "DANA Rapid"));
            this.put(Dana.BRIEF, new Dana.Name("Brief", "DANA Brief"));
            this.put(Dana.STANDARD, new Dana.Name("Std", "DANA Standard"));
            this.put(Dana.BRAIN_VITAL, new Dana.Name("BV", "DANA Brain Vital"));
            // IN_CLINIC, IN_CLINIC_PHQ9 and STANDARD_NO_PSYCH all share the short name "STD", so the
            // short name cannot tell these three apart.
            this.put(Dana.IN_CLINIC, new Dana.Name("STD", "DANA Standard"));
            this.put(Dana.IN_CLINIC_PHQ9, new Dana.Name("STD", "DANA Standard"));
            this.put(Dana.STANDARD_NO_PSYCH, new Dana.Name("STD", "DANA Standard"));
            this.put(Dana.CG_BRAIN_VITAL, new Dana.Name("Home CG", "DANA Brain Vital - Caregiver"));
            this.put(Dana.CG_BRAIN_VITAL_ALT, new Dana.Name("Home CG Alt", "DANA Brain Vital - Caregiver"));
            // For the EMA combinations the short and full names are the same string.
            this.put(Dana.BRAIN_VITAL_AND_EMA, new Dana.Name("DANA Brain Vital + EMA", "DANA Brain Vital + EMA"));
            this.put(Dana.NASA_STANDARD_EMA, new Dana.Name("DANA Standard + EMA", "DANA Standard + EMA"));
            // BRAIN_VITAL_PHQ9 and BRAIN_VITAL_PHQ8 share one full name; only the short names differ.
            this.put(Dana.BRAIN_VITAL_PHQ9, new Dana.Name("DBVPHQ9", "DANA Brain Vital + Depression"));
            this.put(Dana.BRAIN_VITAL_GAD, new Dana.Name("DBVGAD7", "DANA Brain Vital + Anxiety"));
            this.put(Dana.BRAIN_VITAL_ASRS, new Dana.Name("DBVASRS", "DANA Brain Vital + Adult ADHD"));
            this.put(Dana.BRAIN_VITAL_ISI, new Dana.Name("DBVISI", "DANA Brain Vital + Insomnia"));
            this.put(Dana.BRAIN_VITAL_PHQ8, new Dana.Name("DBVPHQ8", "DANA Brain Vital + Depression"));
            this.put(Dana.BRAIN_VITAL_PEG, new Dana.Name("DBVPEG3", "DANA Brain Vital + Pain"));
            this.put(Dana.BRAIN_VITAL_TAVNS_1, new Dana.Name("DANA taVNS1", "DANA taVNS 1"));
            this.put(Dana.BRAIN_VITAL_TAVNS_2, new Dana.Name("DANA taVNS2", "DANA taVNS 2"));
            this.put(Dana.BRAIN_VITAL_TAVNS_3, new Dana.Name("DANA taVNS3", "DANA taVNS 3"));
            this.put(Dana.TIME, new Dana.Name("Time", "Time Checker"));
            // USER is named but has no fixed test list, so its tests must come from somewhere else.
            this.put(Dana.USER, new Dana.Name("Custom", "Custom Battery"));
        }
    }

    private static class Images extends EnumMap<Dana, Integer> {
        Images(Class keyType) {
        super(keyType);
        // This map has one drawable for each of the seven timed tests; no battery or survey is a key.
        this.put(Dana.SRT, R.drawable.f);
        this.put(Dana.GNG, R.drawable.b);
        this.put(Dana.PRT, R.drawable.e);
        this.put(Dana.CS, R.drawable.a);
        this.put(Dana.MS, R.drawable.c);
        this.put(Dana.MTS, R.drawable.d);
        this.put(Dana.SP, R.drawable.g);
        }
    }

    private static class BorderedImages extends EnumMap<Dana, Integer> {
        BorderedImages(Class keyType) {
        super(keyType);
        // This is a second drawable set for the same seven tests, keyed the same way.
        this.put(Dana.SRT, R.drawable.P);
        this.put(Dana.GNG, R.drawable.k);
        this.put(Dana.PRT, R.drawable.N);
        this.put(Dana.CS, R.drawable.h);
        this.put(Dana.MS, R.drawable.J);
        this.put(Dana.MTS, R.drawable.K);
        this.put(Dana.SP, R.drawable.O);
        }
    }

    private static class CircularImages extends EnumMap<Dana, Integer> {
        CircularImages(Class keyType) {
        super(keyType);
        // Unlike the two other test maps, this one also has a drawable for TIME, so it holds eight
        // keys.
        this.put(Dana.SRT, R.drawable.r);
        this.put(Dana.GNG, R.drawable.n);
        this.put(Dana.PRT, R.drawable.q);
        this.put(Dana.CS, R.drawable.m);
        this.put(Dana.MS, R.drawable.o);
        this.put(Dana.MTS, R.drawable.p);
        this.put(Dana.SP, R.drawable.s);
        this.put(Dana.TIME, R.drawable.t);
        }
    }

    private static class PsychIcons extends EnumMap<Dana, Integer> {
        PsychIcons(Class keyType) {
        super(keyType);
        // These are drawables for surveys only; EMA and PELION have no entry, so a lookup for them
        // returns null.
        this.put(Dana.ISI, R.drawable.w);
        this.put(Dana.PCLC, R.drawable.y);
        this.put(Dana.PCPTSD, R.drawable.z);
        this.put(Dana.PHQ8, R.drawable.B);
        this.put(Dana.PHQ9, R.drawable.C);
        this.put(Dana.PSQI, R.drawable.D);
        this.put(Dana.SSS, R.drawable.E);
        this.put(Dana.GAD7, R.drawable.v);
        this.put(Dana.PEG3, R.drawable.A);
        this.put(Dana.MDQ, R.drawable.x);
        this.put(Dana.ASRS, R.drawable.u);
        }
    }

    private static class SrtParameters extends Dana.Parameters {
        SrtParameters() {
        // This is the shortest stimulus limit, 900 ms, with the widest gap between trials, 600 to 3000
        // ms.
        this.setValue(Property.MAX_STIMULUS_TIME, 900);
        // With 5 practices this makes 45 stimuli in all.
        this.setValue(Property.NUMBER_OF_TRIALS, 40);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(600, 3000));
        this.setValue(Property.NUMBER_OF_PRACTICES, 5);
        // Stored as text; read it with getValueString, as getInteger expects numeric text.
        this.setValue(Property.TEST_TYPE_ID, "A6A35ADBE37954A6D6EA63761310B199");
        }
    }

    private static class PrtParameters extends Dana.Parameters {
        PrtParameters() {
        // There are 32 scored trials after 10 practices, with a gap of 500 to 1000 ms.
        this.setValue(Property.MAX_STIMULUS_TIME, 2000);
        this.setValue(Property.NUMBER_OF_TRIALS, 32);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(500, 1000));
        this.setValue(Property.NUMBER_OF_PRACTICES, 10);
        this.setValue(Property.TEST_TYPE_ID, "3487656966965F93D01AA295F2127BF5");
        }
    }

    private static class GngParameters extends Dana.Parameters {
        GngParameters() {
        this.setValue(Property.MAX_STIMULUS_TIME, 1500);
        // GNG's 1500 ms limit lies between SRT's 900 and PRT's 2000.
        this.setValue(Property.NUMBER_OF_TRIALS, 30);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(1000, 1750));
        this.setValue(Property.NUMBER_OF_PRACTICES, 5);
        // GNG_PERCENT is set only in this parameter set; 25 of 100 gives about 7 or 8 of the 30
        // trials.
        this.setValue(Property.GNG_PERCENT, 25);
        this.setValue(Property.TEST_TYPE_ID, "ED2DE73C08E15448371B0250DE2BDD2C");
        }
    }

    private static class CsParameters extends Dana.Parameters {
        CsParameters() {
        this.setValue(Property.MAX_STIMULUS_TIME, 4000);
        // There is a learning phase of 72 trials, twice the 36 test trials, and each phase has its own
        // 4000 ms stimulus limit.
        this.setValue(Property.MAX_STIMULUS_LEARNING_TIME, 4000);
        this.setValue(Property.NUMBER_OF_TRIALS, 36);
        this.setValue(Property.NUMBER_OF_LEARNING_TRIALS, 72);
        // A fixed Interval(900, 900) gives every trial the same gap.
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(900, 900));
        this.setValue(Property.NUMBER_OF_PRACTICES, 4);
        this.setValue(Property.TEST_TYPE_ID, "2328432D1F695CE124FA42277D679489");
        }
    }

    private static class MsParameters extends Dana.Parameters {
        MsParameters() {
        // A single 900 ms interval means there is no spread between trials.
        this.setValue(Property.MAX_STIMULUS_TIME, 2000);
        this.setValue(Property.NUMBER_OF_TRIALS, 30);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(900, 900));
        // MS and TIME are the only sets with no practice trials.
        this.setValue(Property.NUMBER_OF_PRACTICES, 0);
        this.setValue(Property.TEST_TYPE_ID, "2EC447C2B7145BC8C5EB3B8B982CA9CF");
        }
    }

    private static class MtsParameters extends Dana.Parameters {
        MtsParameters() {
        // The interval varies between 750 and 1350 ms, with 3 practice trials before the 20 scored
        // ones.
        this.setValue(Property.MAX_STIMULUS_TIME, 4000);
        this.setValue(Property.NUMBER_OF_TRIALS, 20);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(750, 1350));
        this.setValue(Property.NUMBER_OF_PRACTICES, 3);
        this.setValue(Property.TEST_TYPE_ID, "0708F7DEC6B157883E550B3B81416116");
        }
    }

    private static class SpParameters extends Dana.Parameters {
        SpParameters() {
        // 10 practices come before 20 trials, with a 900 to 1750 ms gap between trials.
        this.setValue(Property.MAX_STIMULUS_TIME, 5000);
        // SP has the longest stimulus limit of the sets, 5000 ms, shared only with TIME.
        this.setValue(Property.NUMBER_OF_TRIALS, 20);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(900, 1750));
        this.setValue(Property.NUMBER_OF_PRACTICES, 10);
        this.setValue(Property.TEST_TYPE_ID, "2141D9CCF6AA576E8788C4F7D41092A2");
        }
    }

    private static class TimeParameters extends Dana.Parameters {
        TimeParameters() {
        this.setValue(Property.MAX_STIMULUS_TIME, 5000);
        this.setValue(Property.NUMBER_OF_TRIALS, 41);
        this.setValue(Property.INTER_TRIAL_INTERVAL, new Interval(100, 100));
        this.setValue(Property.NUMBER_OF_PRACTICES, 0);
        // This is the only parameter set with an empty test type id; it has 41 trials 100 ms apart.
        this.setValue(Property.TEST_TYPE_ID, "");
        }
    }

    private static class Defaults extends EnumMap<Dana, Dana.Parameters> {
        /**
         * Only timed tests have default parameters here; surveys and batteries are not keys, so a
         * lookup for them returns null.
         */
        Defaults(Class keyType) {
        super(keyType);
        // Each entry is one instance shared by every getValueString caller and copied by
        // getParameters, so changing it in place would change the defaults for every later test.
        this.put(Dana.SRT, Dana.srtDefaults());
        this.put(Dana.PRT, Dana.prtDefaults());
        this.put(Dana.GNG, Dana.gngDefaults());
        this.put(Dana.CS, Dana.csDefaults());
        this.put(Dana.MS, Dana.msDefaults());
        this.put(Dana.MTS, Dana.mtsDefaults());
        this.put(Dana.SP, Dana.spDefaults());
        this.put(Dana.TIME, Dana.timeDefaults());
        }
    }

    // Tests making up each battery, in the order they are run
    private static class Batteries extends EnumMap<Dana, Dana[]> {
        Batteries(Class keyType) {
        super(keyType);
        // RAPID, BRAIN_VITAL and CG_BRAIN_VITAL list the same three tests in the same order, each
        // in its own array.
        this.put(Dana.RAPID, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG});
        // Tests may repeat; SRT runs first and last and CS runs twice, so code must not assume each
        // test appears once.
        this.put(Dana.BRIEF, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.CS, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ8, Dana.PCPTSD, Dana.ISI});
        // STANDARD differs from BRIEF only in its last two surveys, PSQI and PCLC in place of
        // PCPTSD and ISI.
        this.put(Dana.STANDARD, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.CS, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ8, Dana.PSQI, Dana.PCLC});
        // This is the same as STANDARD with the second CS and the three surveys taken out.
        this.put(Dana.STANDARD_NO_PSYCH, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT});
        this.put(Dana.BRAIN_VITAL, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG});
        this.put(Dana.BRAIN_VITAL_PHQ9, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.PHQ9});
        this.put(Dana.BRAIN_VITAL_GAD, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.GAD7});
        this.put(Dana.BRAIN_VITAL_ASRS, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.ASRS});
        this.put(Dana.BRAIN_VITAL_ISI, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.ISI});
        this.put(Dana.BRAIN_VITAL_PHQ8, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.PHQ8});
        this.put(Dana.BRAIN_VITAL_PEG, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.PEG3});
        // IN_CLINIC and IN_CLINIC_PHQ9 differ only in the depression survey, PHQ8 against PHQ9.
        this.put(Dana.IN_CLINIC, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ8, Dana.ISI});
        this.put(Dana.IN_CLINIC_PHQ9, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ9, Dana.ISI});
        this.put(Dana.CG_BRAIN_VITAL, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG});
        // CG_BRAIN_VITAL_ALT and BRAIN_VITAL_AND_EMA list the same tests in the same order, starting
        // with EMA.
        this.put(Dana.CG_BRAIN_VITAL_ALT, new Dana[]{Dana.EMA, Dana.SRT, Dana.PRT, Dana.GNG});
        this.put(Dana.BRAIN_VITAL_AND_EMA, new Dana[]{Dana.EMA, Dana.SRT, Dana.PRT, Dana.GNG});
        // This is the only battery that adds EMA in front of a full standard sequence.
        this.put(Dana.NASA_STANDARD_EMA, new Dana[]{Dana.EMA, Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ9, Dana.ISI});
        // Each taVNS battery leaves out one of the three Brain Vital tests.
        this.put(Dana.BRAIN_VITAL_TAVNS_1, new Dana[]{Dana.PRT, Dana.GNG});
        this.put(Dana.BRAIN_VITAL_TAVNS_2, new Dana[]{Dana.SRT, Dana.GNG});
        this.put(Dana.BRAIN_VITAL_TAVNS_3, new Dana[]{Dana.SRT, Dana.PRT});
        }
    }

    private static class RapidAggregateScorer implements Result.Scorer {
        RapidAggregateScorer() {
        }

        /**
         * This always sets the score from Dana.meanTrialThroughput and returns true.
         */
        public boolean score(Result result) {
        // Overwrites any score already on the result.
        result.score = Dana.meanTrialThroughput(result);
        return true;
        }

        public String getName() {
        // A fixed text that names this scorer.
        return "rapidAggregateScorer";
        }
    }

    private static class TestScorers extends EnumMap<Dana, Dana.TestScorer> {
        TestScorers(Class keyType) {
        super(keyType);
        // RAPID is the only battery with a scorer here, and it reuses Dana.meanTrialThroughput like
        // the aggregate scorer.
        this.put(Dana.RAPID, new Dana.TestScorer() {
            // Returns the mean without writing result.score, unlike RapidAggregateScorer, and
            // getScorer never hands this object out.
            public float score(Result result) {
            return Dana.meanTrialThroughput(result);
            }
        });
        }
    }
}

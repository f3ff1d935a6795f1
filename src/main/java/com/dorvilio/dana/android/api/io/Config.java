/*
 * Builds serializable descriptions of tests, surveys and batteries from a Dana type and a
 * parameter set. It turns them into TestConfig objects and digest strings. getTestInstance picks
 * Trial, Survey or Battery from the type's style, constructs it, and only then calls
 * setParameters, so per-type rules run on the merged values. A Battery holds child Tests built the
 * same way and shares one Parameters object with them, including its iteration counter; getConfig
 * walks that tree. The update methods feed type, name, parameters and, for batteries and surveys,
 * child digests or question text into a Guid, so a change to any of these changes the digest.
 */
package com.dorvilio.dana.android.api.io;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.convert.Guid;
import com.dorvilio.dana.android.api.io.models.android.TestType;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion;
import com.dorvilio.dana.common.api.config.BatteryConfig;
import com.dorvilio.dana.common.api.config.TestConfig;
import com.dorvilio.dana.common.api.config.survey.SurveyConfig;
import com.dorvilio.dana.common.api.config.test.CodeSubConfig;
import com.dorvilio.dana.common.api.config.test.MatchingToSampleConfig;
import com.dorvilio.dana.common.api.config.test.MemorySearchConfig;
import com.dorvilio.dana.common.api.config.test.ProceduralReactionTimeConfig;
import com.dorvilio.dana.common.api.config.test.ReactionTime.ReactionTimeConfig;
import com.dorvilio.dana.common.api.config.test.SpatialProcessingConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Test Config should not use Context
 */
@Keep
public class Config implements Serializable {

    /**
     * Marker interface with no members; Test and each of its subclasses implement it.
     */
    public interface Ui {}

    @Keep
    public abstract static class Test implements Serializable, Ui {
        /**
         * Java serialization checks this fixed id, so changing it makes previously serialized
         * instances fail to load.
         */
        private static final long serialVersionUID = 6529685098268847690L;

        /**
         * Decides style, default values and digest input; tests built from a bare Parameters
         * object always get Dana.USER here.
         */
        Dana type;
        public Guid guid;
        Dana.Parameters parameters;

        /**
         * Built-in path: parameters start from the type's defaults, and setParameters later merges
         * caller values over them.
         */
        Test(Dana type) {
            this.type = type;
            parameters = Dana.getParameters(type);
        }

        public String getAbbrev() {
            return Dana.getAbbrev(this);
        }

        public BatteryConfig getBatteryConfig(Dana.Parameters parameters) {
            return (BatteryConfig) getBatteryWrap(parameters).getConfig();
        }

        /**
         * A Battery merges the given parameters into its own set and returns itself; any other
         * test is wrapped in a new battery named and versioned after it. That battery is built
         * with an empty Dana list, so this test is its only child and is added after the iteration
         * steps in the constructor have run.
         */
        public Battery getBatteryWrap(Dana.Parameters parameters) {
            if (this instanceof Battery) {
                ((Battery)this).parameters.addAll(parameters);
                return (Battery) this;
            }
            Battery battery = new Battery(this.getName(), this.getVersion(), parameters);
            battery.tests.add(this);
            return battery;
        }

        public abstract TestConfig getConfig();

        public String getName() {
            return Dana.getName(this);
        }

        public Dana.Parameters getParameters() {
            return parameters;
        }

        /**
         * First row is the header when any property exists, otherwise a single "No parameters"
         * cell; e.g. two properties give three rows: header, then one name/value/default row each.
         */
        public List<String[]> getPrettyParameters() {
            List<String[]> result = new ArrayList<>();
            String[] header = new String[]{"Name", "Value", "Default"};

            Set<Property> props = parameters.getProperties();
            String[] noProperties = new String[] {"No parameters"};
            result.add(props.size() > 0? header: noProperties);
            for (Property prop: props) {
                result.add(getPropertyTriple(prop));
            }
            return result;
        }

        /**
         * Value comes from this instance's parameters, default from the type; a null property
         * yields another header row.
         */
        String[] getPropertyTriple(Property p) {
            if (p != null) {
                String d1 = parameters.getValueString(p);
                String d2 = type.getValueString(p);
                return new String[]{p.prettyString(), d1, d2};
            }
            return new String[]{"Name", "Value", "Default"};
        }

        public Dana.TestStyle getStyle() {
            return type.style;
        }

        public Dana getType() {
            return type;
        }

        public String getVersion() {
            return Dana.getVersion(this);
        }

        protected abstract void setParameters(Dana.Parameters parameters);

        /**
         * Digest order is type, then name (the custom test name when non-empty, else getName()),
         * then every parameter property.
         */
        protected Guid update(Guid g, Result.StringDigest d) {
            type.update(g);

            String name = TextUtils.isEmpty(parameters.getCustomTest())? getName(): parameters.getCustomTest();
            g.update(name.getBytes());

            if (parameters != null) {
                Property.update(g, parameters);
            }

            return g;
        }

        /**
         * Battery.update feeds this string for each child into its own Guid.
         */
        public String digest(Result.StringDigest d) {
            return ConfigExtensionsKt.getGuidString(this, d);
        }

        /**
         * Wraps the Resources in a StringDigest; the resulting string is discarded.
         */
        public void digest(Resources r) {
            digest(new Result.StringDigest(r));
        }

        /**
         * User-defined path: type is fixed to Dana.USER and a null argument becomes an empty
         * Parameters, so later calls can dereference it.
         */
        Test(Dana.Parameters parameters) {
            type = Dana.USER;
            this.parameters = parameters != null? parameters: new Dana.Parameters();
        }

    }

    @Keep
    public static class Battery extends Test implements Serializable, Ui {

        private static final long serialVersionUID = 1959945543670679995L;
        /**
         * Children in run order; filled by the constructors and by getBatteryWrap.
         */
        List<Test> tests = new ArrayList<>();

        String version;
        /**
         * Transient, so after Java deserialization it is null and getAbbrev returns null.
         */
        transient String abbrev;
        String name;

        /**
         * For Dana.USER this returns at once, leaving name, abbrev and version null and no
         * children.
         */
        protected Battery(Dana type) {
            super(type);

            if (type.equals(Dana.USER)) return;

            this.name = Dana.getName(this);
            this.abbrev = Dana.getAbbrev(this);
            this.version = Dana.getVersion(this);
            // Each child goes through getTestInstance with the battery's own parameters. The two
            // brain-vital types then force 4 practices on every child and 20 trials on GNG. These
            // writes come after the child's setParameters, so they win over merged values.
            Dana[] tests = type.getBattery();
            for (Dana tt: tests) {
                Test newTest = getTestInstance(tt, parameters);
                if(type == Dana.CG_BRAIN_VITAL || type == Dana.CG_BRAIN_VITAL_ALT) {
                    newTest.getParameters().setValue(Property.NUMBER_OF_PRACTICES, 4);
                    if (newTest.getType().equals(Dana.GNG)) {
                        newTest.getParameters().setValue(Property.NUMBER_OF_TRIALS, 20);
                    }
                }
                this.tests.add(newTest);
            }
            // Runs after all children exist, so each one is stamped.
            setSessionIterations(parameters);
        }


        public Battery(String abbrev, String version, Dana.Parameters parameters) {
            this(abbrev, version, parameters, new Dana[]{});
        }

        /**
         * Name is abbrev unless the parameters carry a different custom test name; e.g. abbrev "X"
         * with custom "Y" gives "Y", custom null or "X" gives "X".
         */
        public Battery(String abbrev, String version, Dana.Parameters parameters, Dana[] tts) {
            super(parameters);

            this.name = (this.parameters.getCustomTest() == null || abbrev.equals(this.parameters.getCustomTest()))? abbrev: this.parameters.getCustomTest();

            this.abbrev = abbrev;
            this.version = version;
            for (Dana tt: tts) {
                this.tests.add(getTestInstance(tt, parameters));
            }

            // Runs over the full child list before setSessionIterations applies the parameters'
            // iteration value.
            UtilsKt.setIterations(this.tests);

            /**
             * Assign session iteration numbers in order for sub-tests
             */
            setSessionIterations(parameters);
        }

        /**
         * Every child gets the same value, read once from parameters; a null argument leaves
         * children untouched.
         */
        private void setSessionIterations(Dana.Parameters parameters) {
            if(parameters != null) {
                int iteraton = parameters.getIteration();

                for(Test t:tests) {
                    t.parameters.setIterations(iteraton);
                }
            }
        }

        @Override
        public String getAbbrev() {
            return this.abbrev;
        }

        @Override
        public TestConfig getConfig() {
            BatteryConfig batteryConfig = new BatteryConfig(this);
            for(Test t:tests) {
                batteryConfig.addConfig(t.getConfig());
            }

            return batteryConfig;
        }

        @Override
        public String getName() {
            return this.name;
        }

        public List<Test> getTests() {
            return this.tests;
        }

        @Override
        public String getVersion() {
            return this.version;
        }

        @Override
        protected void setParameters(Dana.Parameters parameters) {
            if (parameters != null) {
                this.parameters = parameters;
            }
            for (Test t: tests) {
                t.setParameters(parameters);
            }
            if (parameters != null) {
                UtilsKt.setIterations(tests);

                int iter = parameters.getIteration();
            }
        }

        @Override
        protected Guid update(Guid g, Result.StringDigest d) {
            super.update(g, d);

            g.update(name.getBytes());

            for (Test test: tests) {
                g.update(test.digest(d).getBytes());
            }

            return g;
        }

    }

    @Keep
    public static class Trial extends Test implements Serializable, Ui {

        private static final long serialVersionUID = 6529688378238847690L;

        public Trial(Dana type) {
            super(type);
        }

        @Override
        public TestConfig getConfig() {
            switch (type) {
                case SRT:
                case GNG:
                    return new ReactionTimeConfig(this);
                case PRT:
                    return new ProceduralReactionTimeConfig(this);
                case MTS:
                    return new MatchingToSampleConfig(this);
                case SP:
                    return new SpatialProcessingConfig(this);
                case CS:
                    return new CodeSubConfig(this);
                case MS:
                    return new MemorySearchConfig(this);
                case TIME:
                    return new TestConfig(this);
                default:
                    return null;
            }
        }

        @Override
        protected void setParameters(Dana.Parameters parameters) {
            // A null argument keeps the type defaults from the constructor.
            if (parameters == null) return;

            // Type and battery ids are copied only when present, so a missing id never clears an
            // existing one.
            if (parameters.getValue(Property.TEST_TYPE_ID) != null) {
                this.parameters.setValue(Property.TEST_TYPE_ID, parameters.getValue(Property.TEST_TYPE_ID));
            }
            if (parameters.getValue(Property.BATTERY_TYPE_ID) != null) {
                this.parameters.setValue(Property.BATTERY_TYPE_ID, parameters.getValue(Property.BATTERY_TYPE_ID));
            }

            // Read before the merge so the demo rules below can tell whether the caller supplied a
            // practice count.
            Integer newPractices = parameters.getInteger(Property.NUMBER_OF_PRACTICES);

            this.parameters.addExtras(parameters);
            this.parameters.overwrite(parameters);
            boolean isDemo = parameters.getBoolean(Property.DEMO_MODE);

            String testTypeId = this.parameters.getValueString(Property.TEST_TYPE_ID);

            // Demo test types cut every non-TIME trial to 4 trials; PRT then stores the same count
            // as the double 4.0.
            if (testTypeId != null && UtilsKt.isDemoTestType(testTypeId)) {
                if(type != Dana.TIME) {
                    this.parameters.setValue(Property.NUMBER_OF_TRIALS, 4*1);
                    if (type == Dana.PRT) {
                        this.parameters.setValue(Property.NUMBER_OF_TRIALS, 1 * 4.);
                    }
                }
            }

            // Read from the caller's object, which a battery shares with all its children.
            int iteraton = parameters.getIteration();

            switch (type) {
                case PRT:
                case SRT:
                case GNG:
                case SP:
                case MTS:
                    // Demo defaults practices to 2 only when the caller gave none, so an explicit
                    // count survives.
                    if (testTypeId != null && UtilsKt.isDemoTestType(testTypeId) && newPractices == null) {
                        this.parameters.setValue(Property.NUMBER_OF_PRACTICES, 2);
                    }
                    break;
                case CS:
                    // Demo mode is carried as an extra for CS only.
                    if (isDemo) this.parameters.setExtra(Property.DEMO_MODE, true);
                    //For demo mode
                    if (testTypeId != null && UtilsKt.isDemoTestType(testTypeId) && newPractices == null) {
                        this.parameters.setValue(Property.NUMBER_OF_PRACTICES, 2);
                    }
                    if (testTypeId != null && UtilsKt.isDemoTestType(testTypeId)) {
                        this.parameters.setValue(Property.NUMBER_OF_TRIALS, 4);
                        this.parameters.setValue(Property.NUMBER_OF_LEARNING_TRIALS, 4);
                    }

                    // CS takes the current value and advances the shared counter; e.g. at 3 this
                    // trial gets 3 and the next CS or TIME trial built from the same object gets
                    // 4.
                    this.parameters.setIteration(iteraton);
                    parameters.setIteration(iteraton + 1);
                    break;
                case TIME:
                    // Same stamping as CS; falling into default only reaches its break.
                    this.parameters.setIteration(iteraton);
                    parameters.setIteration(iteraton + 1);
                default:
                    break;
            }
        }

    }

    @Keep
    public static class Survey extends Test implements Serializable, Ui {

        private static final long serialVersionUID = 1959945590923479995L;

        List<Question> questions;
        int prompt;

        /**
         * Questions and prompt come from the type; a missing prompt becomes 0, which update treats
         * as no prompt.
         */
        public Survey(Dana type) {
            super(type);
            this.questions = Dana.getQuestionInstances(type);
            Integer p = Dana.getPrompt(type);
            prompt = p != null? p: 0;
        }

        @Override
        public TestConfig getConfig() {
            return new SurveyConfig(this);
        }

        public int getPrompt() {
            return prompt;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        @Override
        protected void setParameters(Dana.Parameters parameters) {
            if(parameters != null) {
                this.parameters.overwrite(parameters);
                this.parameters.addExtras(parameters);
            }

            // For ISI the questions at the listed indices get a new prompt even when parameters is
            // null; a list shorter than those indices throws.
            if (type == Dana.ISI) {
                int newPrompt = Dana.getIsiPrompt(false);
                for (int i: DanaSurvey.zeroToTwoIndices) {
                    questions.get(i).prompt = newPrompt;
                }
            }

        }

        @Override
        protected Guid update(Guid g, Result.StringDigest d) {
            super.update(g, d);

            if (prompt != 0) {
                g.update(d.getString(prompt).getBytes());
            }

            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                g.update(question.update(new Guid(), d, type).getBytes());
            }
            return g;
        }

        @Keep
        public static class Question implements Serializable {
            public int prompt = 0;
            public int question;
            public int[] answers;
            public int[] scores;
            public Guid guid;
            public SurveyQuestion.QuestionSkipHelper skipHelper;

            Question(int prompt, int question, int[] answers) {
                this(question, answers);
                this.prompt = prompt;
            }

            Question(int prompt, int question, int[] answers, int[] scores) {
                this(prompt, question, answers);
                this.scores = scores;
            }

            /**
             * Row 0 holds answers and row 1 scores, e.g. {{a1,a2},{0,1}}; fewer than two rows
             * throws ArrayIndexOutOfBoundsException.
             */
            Question(int prompt, int question, int[][] answersAndScores) {
                this(question, answersAndScores);
                this.prompt = prompt;
            }

            Question(int question) {
                this.question = question;
            }

            Question(int question, int[] answers, int[] scores) {
                this(question, answers);
                this.scores = scores;
            }

            Question(int question, int[] answers) {
                this.question = question;
                this.answers = answers;
            }

            Question(int question, int[][] answersAndScores) {
                this(question, answersAndScores[0]);
                scores = answersAndScores[1];
            }

            /**
             * Arrays are shared, not cloned; guid and skipHelper are not copied.
             */
            Question(Question another) {
                this.prompt = another.prompt;
                this.question = another.question;
                this.answers = another.answers;
                this.scores = another.scores;
            }

            /**
             * Appends the blank text in parentheses when blanks has a nonzero entry at the same
             * index, e.g. "Yes (daily)".
             */
            private String answerValue(int i, int[] answers, int[] blanks, Result.StringDigest d) {
                String answer = d.getString(answers[i]);
                if (blanks != null && blanks[i] != 0) {
                    answer = answer.concat(" (" + d.getString(blanks[i]) + ")");
                }
                return answer;
            }

            public int[] getAnswers() {
                return answers;
            }

            public int getQuestion() {
                return question;
            }

            /**
             * The index comes from the trial cast to Result.SurveyTrial, and any other trial type
             * throws ClassCastException. The result is null when there are no scores or the index
             * is past the end.
             */
            public Integer getScore(com.dorvilio.dana.android.api.io.cog.Trial trial) {
                if (
                        scores == null ||
                                scores.length <= ((Result.SurveyTrial)trial).answerIndex
                ) {
                    return null;
                }

                return scores[((Result.SurveyTrial)trial).answerIndex];
            }

            /**
             * True when there is no skip helper or the test type is one of the six listed;
             * otherwise false.
             */
            public boolean hasQuestionAndAnswer(TestType testType){
                if (skipHelper == null ||
                        (Dana.valueOf(testType.getDanaTest()) == Dana.PSQI) ||
                        (Dana.valueOf(testType.getDanaTest()) == Dana.PHQ8) ||
                        (Dana.valueOf(testType.getDanaTest()) == Dana.PHQ9) ||
                        (Dana.valueOf(testType.getDanaTest()) == Dana.GAD7) ||
                        (Dana.valueOf(testType.getDanaTest()) == Dana.MDQ) ||
                        (Dana.valueOf(testType.getDanaTest()) == Dana.ASRS)){
                    return true;
                }
                return false;
            }

            public void setSkipHelper(SurveyQuestion.QuestionSkipHelper skipHelper) {
                this.skipHelper = skipHelper;
            }

            /**
             * Questions with a skip helper add nothing unless the type is PSQI, PHQ9, PHQ8 or MDQ;
             * GAD7 and ASRS are not in this list, unlike in hasQuestionAndAnswer.
             */
            protected String update(Guid g, Result.StringDigest d, Dana type) {
                if (skipHelper != null && type != Dana.PSQI &&
                        type != Dana.PHQ9 && type != Dana.PHQ8 && type != Dana.MDQ) return "";
                StringBuilder gBuilder = new StringBuilder();
                if (prompt > 0) {
                    // The Guid gets the prompt string form while the returned text gets the plain
                    // string.
                    g.update(d.getPromptString(this.prompt).getBytes());
                    gBuilder.append(d.getString(this.prompt));
                }

                gBuilder.append(d.getString(question));
                g.update(d.getString(question).getBytes());

                if (skipHelper != null) {
                    g.update( (skipHelper.getName()+skipHelper.getVersion()).getBytes());
                }

                if (answers != null) {
                        for (int a : answers) {
                            g.update(d.getString(a).getBytes());
                            gBuilder.append(d.getString(a));
                        }
                }
                // Scores go only into g, not into the returned text that Survey.update uses.
                if (scores != null) {
                    for (int s : scores) {
                        g.update(s);
                    }
                }
                return gBuilder.toString();
            }

        }

        public static class FillInQuestion extends Question implements Serializable {

            /**
             * Parallel to answers; a 0 entry means no blank text for that answer.
             */
            public int[] blanks;

            FillInQuestion(Question another, int[] blanks) {
                super(another);
                this.blanks = blanks;
            }

            /**
             * Delegates unchanged, so blanks do not affect the digest.
             */
            @Override
            protected String update(Guid g, Result.StringDigest d, Dana type) {
                return super.update(g, d, type);
            }
        }

        public static class DurationQuestion extends Question implements Serializable {

            public int startTime;
            public int endTime;

            DurationQuestion(Question another, int startTime, int endTime) {
                super(another);
                this.startTime = startTime;
                this.endTime = endTime;
            }

            /**
             * Start and end times do not enter the digest.
             */
            @Override
            protected String update(Guid g, Result.StringDigest d, Dana type) {
                return super.update(g, d, type);
            }
        }

        /**
         * No update override, so the bounds do not enter the digest.
         */
        public static class ScaleQuestion extends Question implements Serializable {

            public int upperBound;
            public int lowerBound;

            ScaleQuestion(Question another, int lowerBound, int upperBound) {
                super(another);
                this.upperBound = upperBound;
                this.lowerBound = lowerBound;
            }
        }

        public static class ClockQuestion extends Question implements Serializable {

            public int clockTime;

            ClockQuestion(Question another, int clockTime) {
                super(another);
                this.clockTime = clockTime;
            }

            /**
             * Clock time does not enter the digest.
             */
            @Override
            protected String update(Guid g, Result.StringDigest d, Dana type) {
                return super.update(g, d, type);
            }
        }
    }

    //API:
    @Keep
    public static Test getTestInstance(Dana type) {
        // Passes null parameters, so each test keeps its type defaults.
        return getTestInstance(type, null);
    }

    @Keep
    public static Test getTestInstance(Dana type, Dana.Parameters parameters) {
        Test t;
        switch (type.style) {
            case Trial:
                t = new Config.Trial(type);
                break;
            case Survey:
                t = new Config.Survey(type);
                break;
            case Battery:
                if (parameters != null) {
                    parameters.resetBatterySession();
                }
                t = new Config.Battery(type);
                break;
            default:
                return null;
        }
        t.setParameters(parameters);
        return t;
    }

    @Keep
    public static Battery getCustomBattery(String name, String version, Dana.Parameters parameters, Dana... tts) {
        return new Battery(name, version, parameters, tts);
    }
}

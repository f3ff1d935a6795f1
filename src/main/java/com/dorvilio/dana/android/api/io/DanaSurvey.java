/*
 * Defines fixed question tables, scoring rules and skip rules for a set of surveys, and registers
 * them by Dana enum value in four static maps: surveyTitles, surveyQuestions, questionSkipMaps and
 * surveyScorers. The position of an item in a survey's Question array is the index that skip-map
 * keys, skip helpers and scorers use to find its answer. Scorers read the ordered list from
 * getFlags() as one trial per item, sum or test those trials, and may attach Test.Flag results.
 * Skip helpers look only at the answers already given. Field initializers and static blocks run
 * top to bottom, so the registration block at the end must stay below everything it references.
 */
package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.Config.Survey.ClockQuestion;
import com.dorvilio.dana.android.api.io.Config.Survey.DurationQuestion;
import com.dorvilio.dana.android.api.io.Config.Survey.FillInQuestion;
import com.dorvilio.dana.android.api.io.Config.Survey.Question;
import com.dorvilio.dana.android.api.io.Config.Survey.ScaleQuestion;
import com.dorvilio.dana.android.api.io.Result.Survey.Scorer;
import com.dorvilio.dana.android.api.io.Result.SurveyTrial;
import com.dorvilio.dana.android.api.io.Result.Test;
import com.dorvilio.dana.android.api.io.cog.Trial;
import com.dorvilio.dana.android.api.io.utils.ScoreUtils;
import com.dorvilio.dana.android.api.io.utils.scorer.PSQIScoreHelper;
import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion;
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion.QuestionSkipHelper;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DanaSurvey {
    /**
     * Five response labels shared by every ASRS item; likertScoresA and likertScoresB line up with
     * them by position.
     */
    private static final int[] responseLabels = { R.string.b, R.string.c, R.string.d, R.string.e, R.string.f };
    /**
     * Gives 1 to the last three of the five responses, while likertScoresB gives 1 only to the
     * last two, so the items differ in where the cut falls.
     */
    private static final int[] likertScoresA = { 0, 0, 1, 1, 1 };
    private static final int[] likertScoresB = { 0, 0, 0, 1, 1 };

    /**
     * Eighteen ASRS items in presentation order; asrsScorer depends on this order because it
     * counts only the first six.
     */
    private static final Question[] asrsQuestions;
    static {
        asrsQuestions = new Question[] {
                new Question( R.string.h, responseLabels, likertScoresA ),
                new Question( R.string.r, responseLabels, likertScoresA ),
                new Question( R.string.s, responseLabels, likertScoresA ),
                new Question( R.string.t, responseLabels, likertScoresB ),
                new Question( R.string.u, responseLabels, likertScoresB ),
                new Question( R.string.v, responseLabels, likertScoresB ),
                new Question( R.string.w, responseLabels, likertScoresB ),
                new Question( R.string.x, responseLabels, likertScoresB ),
                new Question( R.string.y, responseLabels, likertScoresA ),
                new Question( R.string.i, responseLabels, likertScoresB ),
                new Question( R.string.j, responseLabels, likertScoresB ),
                new Question( R.string.k, responseLabels, likertScoresA ),
                new Question( R.string.l, responseLabels, likertScoresB ),
                new Question( R.string.m, responseLabels, likertScoresB ),
                new Question( R.string.n, responseLabels, likertScoresB ),
                new Question( R.string.o, responseLabels, likertScoresA ),
                new Question( R.string.p, responseLabels, likertScoresB ),
                new Question( R.string.q, responseLabels, likertScoresA ) };
    }

    /**
     * Public, so code outside the package can reach it directly as well as through surveyScorers.
     */
    public static Scorer asrsScorer = new Scorer() {
        @Override
        public String getName() {
            return "ASRSScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            return false;
        }

        @Override
        public float computeScore(Scorable thing) {
            // Sums the score field of the first six trials and ignores the rest; e.g. first six
            // scores 1, 0, 1, 1, 0, 1 give 4 whatever the later items hold. Each element is cast
            // to SurveyTrial, so any other Trial type throws ClassCastException. The int cast
            // truncates the running sum after every addition, so fractional scores are dropped.
            int total = 0;
            int i = 0;
            for (Trial trial : (List<Trial>) thing.getFlags()) {
                if (i < 6) {
                    total = (int) (total + ((SurveyTrial) trial).score);
                }
                i++;
            }

            return total;
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }
    };

    /**
     * Two-option pair used by most MDQ items; mdqOptionScores gives the first option 1 and the
     * second 0.
     */
    private static final int[] mdqOptionLabels = { R.string.M1, R.string.N1 };
    /**
     * Four-option label set used only by the item at position 14, whose scores run 0 to 3.
     */
    private static final int[] optionLabelsB = { R.string.X1, R.string.Y1, R.string.Z1, R.string.a2 };
    private static final int[] mdqOptionScores = { 1, 0 };
    private static final Question[] mdqQuestions;

    static {
        // Seventeen items: positions 0-12 share title P1 and form the count that mdqScorer
        // compares with 7, position 13 is gated by mdqSkipHelper, position 14 uses optionLabelsB,
        // and mdqScorer does not read positions 15-16.
        mdqQuestions = new Question[] {
                new Question( R.string.P1, R.string.Q1, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.d2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.e2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.f2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.g2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.h2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.i2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.j2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.k2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.R1, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.S1, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.T1, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.P1, R.string.U1, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.V1, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.W1, optionLabelsB, new int[]{ 0, 1, 2, 3} ),
                new Question( R.string.b2, mdqOptionLabels, mdqOptionScores ),
                new Question( R.string.c2, mdqOptionLabels, mdqOptionScores ) };
    }

    /**
     * Eleven values, 0 through 10, passed where the other surveys pass option scores.
     */
    private final static int[] scaleIndices = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
    /**
     * Three PEG3 items; each ScaleQuestion wraps a Question with no option labels plus two more
     * string resources, and pegScorer averages their answer indices.
     */
    private final static Question scaleQuestions[] = {
            new ScaleQuestion( new Question( R.string.x3, null, scaleIndices ),
                    R.string.y3, R.string.z3 ),
            new ScaleQuestion( new Question( R.string.A3, null, scaleIndices ),
                    R.string.B3, R.string.C3 ),
            new ScaleQuestion( new Question( R.string.D3, null, scaleIndices ),
                    R.string.E3, R.string.F3 ) };

    private static final Scorer mdqScorer = new Scorer() {
        @Override
        public String getName() {
            return "MDQScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            return false;
        }

        @Override
        public float computeScore( Scorable thing ) {
            // unpack answers
            float part1 = 0;
            boolean part2 = false;
            boolean part3 = false;

            // Walks the trials by position: the first 13 count answers at index 0, the item at 13
            // must be at index 0, and the item at 14 must be at index 2 or 3. Example: 8 of the
            // first 13 at index 0, item 13 at index 0 and item 14 at index 2 give 1; the same with
            // item 14 at index 1 gives 0. With fewer than 15 trials, part2 or part3 stays false
            // and the result is 0.
            int i = 0;
            for (SurveyTrial trial : (List<SurveyTrial>) thing.getFlags()) {
                if (i < 13) {
                    part1 += ( trial.answerIndex == 0 ) ? 1 : 0;
                } else if (i == 13) {
                    part2 = ( trial.answerIndex == 0 );
                } else if (i == 14) {
                    part3 = ( trial.answerIndex > 1 );
                }

                i++;
            }

            // both follow-up answers must qualify for a positive result.
            if ((!part2) || (!part3)) {
                return 0;
            }

            // return 1 if at least seven symptoms were answered yes; zero otherwise.
            return ( part1 >= 7 ) ? 1 : 0;
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }

	};

	private final static int[] gadOptionLabels = { R.string.m0, R.string.n0, R.string.o0, R.string.p0 };
	private final static int[] gadScoreLabels = { R.string.A0, R.string.B0, R.string.C0, R.string.D0 };
	private final static int[] gadScoreIndices = { 0, 1, 2, 3 };
	private final static Question gadQuestions[] = {
            new Question( R.string.r0, R.string.s0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.r0, R.string.t0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.r0, R.string.u0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.r0, R.string.v0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.r0, R.string.w0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.r0, R.string.x0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.r0, R.string.y0, gadOptionLabels, gadScoreIndices ),
            new Question( R.string.z0, gadScoreLabels ) };

    /**
     * Maps a zero-based question position to the skip helper consulted for that question;
     * positions with no entry get no helper from this map.
     */
    static class QuestionMap extends HashMap<Integer, QuestionSkipHelper> {};
    /**
     * These four raw-typed maps are filled once in the last static block and keyed by Dana; get
     * returns null for a survey that a map does not list.
     */
    static Map surveyTitles;
    protected static Map surveyQuestions;
    static Map questionSkipMaps;
    static Map surveyScorers;

    private static final QuestionSkipHelper mdqSkipHelper = new QuestionSkipHelper() {
        @Override
        public String getName() {
            return "MDQSkipHelper";
        }

        @Override
        public String getVersion() {
            return "1.0";
        }

        @Override
        public boolean shouldSkip(SurveyTestActivity activity, SurveyQuestion question, List previousAnswers ) {
            // Counts earlier answers that were not skipped and chose index 0, and skips when fewer
            // than two did. Registered for MDQ position 13, so one index-0 answer among items 0-12
            // hides that item and two show it. Skipped earlier answers never count.
            int totalYes = 0;
            for (SurveyQuestion trial : (List<SurveyQuestion>) previousAnswers) {
                if ((trial.skipped == false) && (trial.answerIndex == 0)) {
                    totalYes++;
                }
            }

            return ( totalYes < 2 );
        }
    };

    private static final QuestionSkipHelper gadSkipHelper = new QuestionSkipHelper() {
        @Override
        public String getName() {
            return "gadSkipHelper";
        }

        @Override
        public String getVersion() {
            return "1.0";
        }

        @Override
        public boolean shouldSkip(SurveyTestActivity activity, SurveyQuestion question, List previousAnswers ) {
            // Returns false at the first earlier answer that was not skipped and has a non-zero
            // index, else true, so GAD7 position 7 appears only when some earlier item got a
            // non-zero answer. An empty list, or one where every answer was skipped, gives true.
            for (SurveyQuestion trial : (List<SurveyQuestion>) previousAnswers) {
                if ((trial.skipped == false) && (trial.answerIndex != 0)) {
                    return false;
                }
            }

            return true;
        }
    };

    private static final QuestionSkipHelper alwaysSkipHelper = new QuestionSkipHelper() {
        @Override
        public String getName() {
            return "Always";
        }

        @Override
        public String getVersion() {
            return "1.0";
        }

        @Override
        public boolean shouldSkip(SurveyTestActivity activity, SurveyQuestion question, List previousAnswers ) {
            // Skips in every case; registered at PHQ8 position 8, so that survey never shows the
            // ninth item.
            return true;
        }
    };

    private static final QuestionSkipHelper previousZeroSkipHelper = new QuestionSkipHelper() {
        @Override
        public String getName() {
            return "Skip if all previous answer indices = 0";
        }

        @Override
        public String getVersion() {
            return "1.0";
        }

        @Override
        public boolean shouldSkip(SurveyTestActivity activity, SurveyQuestion question, List previousAnswers ) {
            // Same test as gadSkipHelper. At PHQ8 position 9 the always-skipped item 8 is ignored
            // because its skipped flag is set, so items 0-7 decide: all at index 0 skips item 9,
            // and any non-zero answer shows it.
            for (SurveyQuestion trial : (List<SurveyQuestion>) previousAnswers) {
                if ((trial.skipped == false) && (trial.answerIndex != 0)) {
                    return false;
                }
            }

            return true;
        }
    };

    private static final Question[] phqQuestions;
    static {
        int[] allPhqOptionLabels = new int[] {
                R.string.v4, R.string.C4, R.string.D4, R.string.E4, R.string.F4, R.string.G4,
                R.string.H4, R.string.I4, R.string.J4, R.string.w4
        };
        // Label row and score row for PHQ items: four labels scored 0 to 3 by position.
        int[][] phqOptionLabels = {
                new int[] { R.string.p4, R.string.q4, R.string.r4, R.string.s4 },
                new int[] { 0, 1, 2, 3 }
        };
        int[] phqOptionLabels9 = {
                R.string.x4, R.string.y4, R.string.z4, R.string.A4
        };

        // Ten items shared by PHQ8 and PHQ9, which differ only through questionSkipMaps. The first
        // nine share title u4 and the score table; the tenth has its own title and a plain
        // four-label array.
        phqQuestions = new Question[] {
                new Question( R.string.u4, allPhqOptionLabels[0], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[1], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[2], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[3], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[4], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[5], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[6], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[7], phqOptionLabels ),
                new Question( R.string.u4, allPhqOptionLabels[8], phqOptionLabels ),
                new Question( R.string.B4, allPhqOptionLabels[9], phqOptionLabels9 ), };
    }

    private static final Scorer phqScorer = new Scorer() {
        // Three labels for two thresholds, passed to Test.Flag.fromThresholds with the rounded
        // score.
        private final String[] labels = new String[] {
                "Likely none to mild depression", "Likely moderate depression",
                "Likely moderate to severe depression" };
        private final double[] thresholds = new double[] { 9, 14 };

        @Override
        public String getName() {
            return "phqScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            // Adds the band flag from the rounded getScore() value first, then checks the trial at
            // position 8 on its own.
            thing.addFlag(Test.Flag.fromThresholds( Math.round(thing.getScore()),
                    thresholds, labels ));

            // Position 8 is the ninth PHQ item, and a list shorter than nine makes get throw
            // IndexOutOfBoundsException. Under PHQ8 that item is always skipped, so this red flag
            // can only come from a PHQ9 answer with a non-zero index.
            SurveyTrial t = ( ((SurveyTrial)(thing.getFlags().get(8))));
            if ( !t.getResponseType().equals(Result.ResponseType.SKIPPED) && (t.answerIndex != 0) ) {
                thing.addFlag( new Test.Flag( Test.Flag.Color.RED,
                        "PHQ9", "Thoughts that you would be better off dead, or of hurting yourself in some way" ) );
            }

            return true;
        }

        @Override
        public float computeScore(Scorable thing) {
            // Returns 0, and hasCustomScore reports false; addFlags reads thing.getScore(), not
            // this method.
            return 0;
        }

        @Override
        public boolean hasCustomScore() {
            return false;
        }
    };

    private static final Question[] sssQuestions;
    static {
        int[] sssOptionLabels = {
                R.string.i6, R.string.j6, R.string.k6, R.string.l6, R.string.m6,
                R.string.n6, R.string.o6
        };
        // Seven labels scored 1 to 7 by position, used by the single SSS item.
        int[][] sssOptions = {
                sssOptionLabels,
                new int[] { 1, 2, 3, 4, 5, 6, 7 }
        };
        sssQuestions = new Question[] {
                new Question( R.string.h6, sssOptions )
        };
    }

    private static final Question[] pcptsdQuestions;
    static {
        // Two options scored 1 and 0, shared by all four PCPTSD items, so each item contributes 1
        // or 0.
        int[][] pcptsdOptions = {
                new int[] { R.string.d3, R.string.e3 },
                new int[] { 1, 0 }
        };
        int[] pcptsdOptionLabels = {
                R.string.h3, R.string.i3, R.string.j3, R.string.k3
        };
        pcptsdQuestions = new Question[] {
                new Question( R.string.g3, pcptsdOptionLabels[0], pcptsdOptions ),
                new Question( R.string.g3, pcptsdOptionLabels[1], pcptsdOptions ),
                new Question( R.string.g3, pcptsdOptionLabels[2], pcptsdOptions ),
                new Question( R.string.g3, pcptsdOptionLabels[3], pcptsdOptions )
        };
    }

    private static final Scorer pcptsdScorer = new Scorer() {
        private final String[] labels = new String[] {
                "Unlikely to have PTSD", "Symptoms of concern", "Likely PTSD" };
        // Compared with the rounded score; both values sit between integers, so a rounded score of
        // 2 falls below 2.1 and a score of 3 falls below 3.1.
        private final double[] thresholds = new double[] { 2.1, 3.1 };

        @Override
        public String getName() {
            return "pcptsdScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            thing.addFlag(Test.Flag
                .fromThresholds( Math.round(thing.getScore()), thresholds, labels));
            return true;
        }

        @Override
        public float computeScore(Scorable thing) {
            return 0;
        }

        @Override
        public boolean hasCustomScore() {
            return false;
        }

    };

    private static final Question[] isiQuestions;
    private static final int isiTitle = R.string.Y0;

    static int[] zeroToTwoIndices = new int[] { 0, 1, 2 };
    static {
        int[] isiOptionLabels = {
                R.string.a1, R.string.b1, R.string.c1, R.string.d1, R.string.j1,
                R.string.p1, R.string.v1
        };
        // Five label sets of five options each: the first is shared by the first three items, and
        // each of the other four belongs to one item. All are scored 0 to 4.
        int[][] isiOptions = {
                { R.string.S0, R.string.T0, R.string.U0, R.string.V0, R.string.W0 },
                { R.string.e1, R.string.f1, R.string.g1, R.string.h1, R.string.i1 },
                { R.string.k1, R.string.l1, R.string.m1, R.string.n1, R.string.o1 },
                { R.string.q1, R.string.r1, R.string.s1, R.string.t1, R.string.u1 },
                { R.string.w1, R.string.x1, R.string.y1, R.string.z1, R.string.A1 }
        };
        int[] isiOptionScores = { 0, 1, 2, 3, 4 };

        // Seven items; only the first three carry the shared isiTitle.
        isiQuestions = new Question[] {
                new Question( isiTitle, isiOptionLabels[0], isiOptions[0], isiOptionScores ),
                new Question( isiTitle, isiOptionLabels[1], isiOptions[0], isiOptionScores ),
                new Question( isiTitle, isiOptionLabels[2], isiOptions[0], isiOptionScores ),
                new Question( isiOptionLabels[3], isiOptions[1], isiOptionScores ),
                new Question( isiOptionLabels[4], isiOptions[2], isiOptionScores ),
                new Question( isiOptionLabels[5], isiOptions[3], isiOptionScores ),
                new Question( isiOptionLabels[6], isiOptions[4], isiOptionScores )
        };
    }

    private static final Scorer isiScorer = new Scorer() {
        private final String[] labels = new String[] {
                "No clinically significant insomnia", "Subthreshold insomnia",
                "Clinical insomnia (moderate severity)",
                "Clinical insomnia (severe)" };

        // One color per label, four in all, so the two top bands are both red; thresholds has one
        // entry fewer than labels.
        private final Test.Flag.Color[] flagColors = new Test.Flag.Color[] {
                Test.Flag.Color.GREEN, Test.Flag.Color.YELLOW,
                Test.Flag.Color.RED, Test.Flag.Color.RED };

        private final double[] thresholds = new double[] { 7, 14, 21 };

        @Override
        public String getName() {
            return "isiScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            thing.addFlag(Test.Flag.fromThresholdsWithColors(
                    Math.round(thing.getScore()), thresholds, labels,
                    flagColors));
            return true;
        }

        @Override
        public float computeScore(Scorable thing) {
            // Returns NaN, and hasCustomScore reports false; addFlags reads thing.getScore()
            // instead.
            return Float.NaN;
        }

        @Override
        public boolean hasCustomScore() {
            return false;
        }

    };

    private static final Question[] pclcQuestions;
    static {
        int[] pclcQuestionLabels = {
                R.string.J2, R.string.S2, R.string.T2, R.string.U2, R.string.V2,
                R.string.W2, R.string.X2, R.string.Y2, R.string.Z2, R.string.K2,
                R.string.L2, R.string.M2, R.string.N2, R.string.O2, R.string.P2,
                R.string.Q2, R.string.R2
        };
        int[][] pclcOptions = {
                { R.string.C2, R.string.D2, R.string.E2, R.string.F2, R.string.G2 },
                { 1,2,3,4,5 }
        };
        // Seventeen items built in a loop from pclcQuestionLabels, which has exactly 17 entries;
        // all share title I2 and options scored 1 to 5.
        pclcQuestions = new Question[17];
        for( int i = 0; i < pclcQuestions.length; i++ ) {
            pclcQuestions[i] = new Question( R.string.I2, pclcQuestionLabels[i], pclcOptions );
        }
    }

    /**
     * Positions 0-4, 5-11 and 12-16 split the 17 PCLC items into the three subscales that
     * pclcScorer reports.
     */
    private static final int[] reExperiencingIndices = new int[] { 0, 1, 2, 3, 4 };
    private static final int[] avoidanceIndices = new int[] { 5, 6, 7, 8, 9, 10, 11 };
    private static final int[] hyperArousalIndices = new int[] { 12, 13, 14, 15, 16 };

    private static final Scorer pclcScorer = new Scorer() {
        private final String[] labels = new String[] {
                "No clinically significant symptoms of PTSD", "Symptoms of concern",
                "Likely PTSD" };

        private final double[] thresholds = new double[] { 35, 50 };

        @Override
        public String getName() {
            return "pclcScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            // Minimum values per subscale, compared with the sumAnswersAtLeast results, for the
            // extra red flag.
            int reExperiencingMin = 1;
            int avoidanceMin = 3;
            int hyperArousalMin = 2;

            // Each subscale gets a plain sum and a second value from sumAnswersAtLeast with limit
            // 2.0, and both are rounded to int.
            int reExperiencingSum = Math.round( ScoreUtils
                    .sumScores(reExperiencingIndices, thing.getFlags()));

            int avoidanceSum = Math.round(ScoreUtils.sumScores(avoidanceIndices,
                    thing.getFlags()));

            int hyperArousalSum = Math.round(ScoreUtils.sumScores(
                    hyperArousalIndices, thing.getFlags()));

            int reExperiencingBinSum = Math.round(
                    ScoreUtils.sumAnswersAtLeast(reExperiencingIndices, 2.0F, thing.getFlags()));

            int avoidanceBinSum = Math.round(ScoreUtils.sumAnswersAtLeast(
                    avoidanceIndices, 2.0F, thing.getFlags()));

            int hyperArousalBinSum = Math.round(ScoreUtils.sumAnswersAtLeast(
                    hyperArousalIndices, 2.0F, thing.getFlags()));

            // Appends the band flag for the total first, then three colorless subscore flags, then
            // at most one red flag, in that order.
            thing.addFlag(Test.Flag.fromThresholds(
                            Math.round(thing.getScore()), thresholds, labels));

            thing.addFlag(new Test.Flag(Test.Flag.Color.NONE,
                    "Subscore = " + reExperiencingSum, "Re-Experiencing"));
            thing.addFlag(new Test.Flag(Test.Flag.Color.NONE, "Subscore = "
                    + avoidanceSum, "Avoidance"));
            thing.addFlag(new Test.Flag(Test.Flag.Color.NONE, "Subscore = "
                    + hyperArousalSum, "Hyper-Arousal"));

            // All four conditions must hold: bin sums of 1, 3 and 2 with a total of 50 qualify,
            // while the same with a total of 49, or with an avoidance bin sum of 2, do not.
            if (reExperiencingBinSum >= reExperiencingMin
                    && avoidanceBinSum >= avoidanceMin
                    && hyperArousalBinSum >= hyperArousalMin
                    && thing.getScore() >= 50) {
                thing.addFlag(new Test.Flag(Test.Flag.Color.RED, "PCLC",
                        "Likely PTSD"));
            }

            return true;
        }

        @Override
        public float computeScore(Scorable thing) {
            return Float.NaN;
        }

        @Override
        public boolean hasCustomScore() {
            return false;
        }
	};

    public static final int stageCount = 4;
    public static final int moodItemCount = 14;
    /**
     * One past moodItemCount.
     */
    public static final int moodItemEnd = 14 + 1;
    // index of the group question whose answer decides whether the following five are skipped
    public static final int psqiStartIndex = 18;

    private static final int[] sleepLabels = {
            R.string.b5, R.string.o5, R.string.p5, R.string.q5 };

    /**
     * Four labels scored 0 to 3 by position; lowWell, somebetterbadly and priorMonth have the same
     * shape with their own labels.
     */
    private static final int[][] notAtAll = {
            new int[] { R.string.W4, R.string.X4, R.string.Y4, R.string.Z4 },
            new int[] { 0, 1, 2, 3 }
    };
    /**
     * Four entries passed to FillInQuestion with the PSQI item at position 13; entry 0 is zero and
     * entries 1-3 repeat one label. prior2d has the same shape and goes with position 23.
     */
    private static final int[] rareSOmetWell = { 0, R.string.C5, R.string.C5, R.string.C5 };
    private static final int[][] lowWell = {
            new int[] { R.string.E5, R.string.F5, R.string.G5, R.string.H5 },
            new int[] { 0, 1, 2, 3 }
    };
    private static final int[][] somebetterbadly = {
            new int[] { R.string.L5, R.string.M5, R.string.N5, R.string.O5 },
            new int[] { 0, 1, 2, 3 }
    };
    private static final int[][] priorMonth = {
            new int[] { R.string.d5, R.string.e5, R.string.f5, R.string.g5 },
            new int[] { 0, 1, 2, 3 }
    };
    private static final int[] prior2d = { 0, R.string.m5, R.string.m5, R.string.m5 };

    private static final Question[] psqiQuestions;

    static {
        int[][] hourOptions1 = {
                { R.string.s5, R.string.t5, R.string.u5, R.string.v5, R.string.w5, R.string.x5,
                        R.string.y5, R.string.z5, R.string.A5, R.string.B5 },
                { R.string.D5, R.string.I5, R.string.J5, R.string.K5, R.string.c5 }
        };
        int[] notTrueFor = {
                R.string.h5, R.string.i5, R.string.j5, R.string.k5, R.string.l5
        };
        // Twenty-four items: 0-3 are clock and duration entries, 4-13 share title r5, 14-18 have
        // no shared title, and 19-23 share title n5. Position 18 is psqiStartIndex and positions
        // 19-23 are gated by groupZeroSkipHelper, so adding or removing an item before 19 moves
        // that gate.
        psqiQuestions = new Question[] {
                new ClockQuestion( new Question(sleepLabels[0]), 23 ),
                new DurationQuestion(new Question(sleepLabels[1]), 15, 15),
                new ClockQuestion( new Question(sleepLabels[2]), 6 ),
                new DurationQuestion(new Question(sleepLabels[3]), 60 * 6, 10),
                new Question(R.string.r5, hourOptions1[0][0], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][1], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][2], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][3], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][4], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][5], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][6], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][7], notAtAll ),
                new Question(R.string.r5, hourOptions1[0][8], notAtAll ),
                new FillInQuestion(new Question(
                        R.string.r5, hourOptions1[0][9], notAtAll), rareSOmetWell),

                new Question(hourOptions1[1][0], lowWell),
                new Question(hourOptions1[1][1], notAtAll),
                new Question(hourOptions1[1][2], notAtAll),
                new Question(hourOptions1[1][3], somebetterbadly),
                new Question(hourOptions1[1][4], priorMonth),
                new Question(R.string.n5, notTrueFor[0], notAtAll),
                new Question(R.string.n5, notTrueFor[1], notAtAll),
                new Question(R.string.n5, notTrueFor[2], notAtAll),
                new Question(R.string.n5, notTrueFor[3], notAtAll),
                new FillInQuestion(new Question(
                        R.string.n5, notTrueFor[4], notAtAll), prior2d) };

    }

    private static final QuestionSkipHelper groupZeroSkipHelper = new QuestionSkipHelper() {
        @Override
        public String getName() {
            return "Skip if group answer index = 0";
        }

        @Override
        public String getVersion() {
            return "1.0";
        }

        @Override
        public boolean shouldSkip(SurveyTestActivity activity, SurveyQuestion question, List previousAnswers ) {
            // Reads position 18 of previousAnswers, so the list must hold at least 19 entries or
            // get throws. Skips when that item was skipped or answered at index 0, so one answer
            // there hides all five following items.
            return (
                    ( ((SurveyQuestion) previousAnswers.get(psqiStartIndex)).skipped || ((SurveyQuestion) previousAnswers.get(psqiStartIndex)).answerIndex == 0 ) );
        }
    };

    static Scorer defaultScorer = new Scorer() {
        @Override
        public String getName() {
            return "default Scorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            return false;
        }

        @Override
        public float computeScore(Scorable thing) {
            // Builds indices 0 to size-1 so that sumScores covers every trial; an empty list gives
            // an empty index array. This scorer is not placed in surveyScorers here.
            List flags = thing.getFlags();
            int[] indices = new int[flags.size()];
            for (int i = 0; i < indices.length; i++) {
                indices[i] = i;
            }

            return ScoreUtils.sumScores(indices, flags);
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }
    };

    static Scorer psqiScorer = new Scorer() {
        private final String[] labels = new String[] { "No insomnia",
                "Moderate insomnia", "Severe insomnia" };

        // Compared with the rounded total from getScore(); 7.1 sits between 7 and 8, so a total of
        // 7 stays in the first band.
        private final double[] thresholds = new double[] { 7.1, 11 };

        @Override
        public String getName() {
            return "psqiScorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            thing.addFlag(Test.Flag
                .fromThresholds(Math.round(thing.getScore()), thresholds, labels));
            return true;
        }

        @Override
        public float computeScore(Scorable thing) {
            // Adds seven component values from PSQIScoreHelper; sleep efficiency is first passed
            // through getCategoryFromScore, while the other six are added as returned.
            float total = 0;
            total += PSQIScoreHelper.getSleepDurationScore(thing);
            total += PSQIScoreHelper.getSleepDisturbanceScore(thing);
            total += PSQIScoreHelper.getSleepLatencyScore(thing);
            total += PSQIScoreHelper.getDaytimeDysfunctionScore(thing);
            total += PSQIScoreHelper.getCategoryFromScore(PSQIScoreHelper
                    .getSleepEfficiency(thing));
            total += PSQIScoreHelper.getSleepQualityScore(thing);
            total += PSQIScoreHelper.getSleepMedicationScore(thing);

            return total;
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }

    };

    /**
     * Four PELION items with option labels only and no score arrays.
     */
    private static final Question[] pelionQuestions = {
        new Question( R.string.I3, new int[]{
          R.string.J3, R.string.K3, R.string.L3, R.string.M3, R.string.N3 } ),
        new Question( R.string.O3, new int[]{
          R.string.P3, R.string.Q3, R.string.R3, R.string.S3, R.string.T3,
          R.string.U3, R.string.V3 } ),
        new Question( R.string.W3, new int[]{
          R.string.X3, R.string.Y3, R.string.Z3, R.string.a4, R.string.b4 } ),
        new Question( R.string.c4, new int[]{
          R.string.d4, R.string.e4, R.string.f4, R.string.g4 } )
    };

    /**
     * Shares the first, second and fourth items with pelionQuestions, while the third has ten
     * options. emaScorer's constants 5, 7, 10 and 4 equal the option counts of these four items in
     * order.
     */
    private static final Question[] emaQuestions = {
        new Question(R.string.I3, new int[] { R.string.J3,
                R.string.K3, R.string.L3, R.string.M3,
                R.string.N3 }),
        new Question(R.string.O3, new int[] { R.string.P3,
                R.string.Q3, R.string.R3, R.string.S3,
                R.string.T3, R.string.U3, R.string.V3 }),
        new Question(R.string.Y, new int[] { R.string.Z,
                R.string.b0, R.string.c0, R.string.d0,
                R.string.e0, R.string.f0, R.string.g0,
                R.string.h0, R.string.i0, R.string.a0 }),
        new Question(R.string.c4, new int[] {
                R.string.d4, R.string.e4,
                R.string.f4, R.string.g4 }) };

    static Scorer gadScorer = new Scorer() {
        @Override
        public String getName() {
            return "GAD Scorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            return false;
        }

        @Override
        public float computeScore(Scorable thing) {
            float total = 0;
            int gad7Count = 0;

            // Adds the answer index, not the score, of the first seven trials, so the eighth item
            // is never counted; e.g. indices 1, 2, 0, 3, 1, 0, 2 give 9 whatever the eighth holds.
            for (SurveyTrial trial : (List<SurveyTrial>) thing.getFlags()) {
                if (gad7Count < 7) {
                    total += trial.answerIndex;
                    gad7Count++;
                }
            }

            return total;
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }
    };


    static Scorer emaScorer = new Scorer() {
        @Override
        public String getName() {
            return "EMA Scorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            return false;
        }

        @Override
        public float computeScore(Scorable thing) {
            int total = 0;

            List flags = thing.getFlags();
            for (int i = 0; i < flags.size(); i++) {
                SurveyTrial trial = (SurveyTrial) flags.get(i);
                // Overwrites each trial's score so that the first option scores highest: for item
                // 0, index 0 becomes 5 and index 4 becomes 1; for item 2, index 9 becomes 1.
                // Trials past position 3 keep their existing score and are still added, and the
                // int total truncates each addition.
                switch (i) {
                case 0:
                    trial.score = 5 - trial.answerIndex;
                    break;
                case 1:
                    trial.score = 7 - trial.answerIndex;
                    break;
                case 2:
                    trial.score = 10 - trial.answerIndex;
                    break;
                case 3:
                    trial.score = 4 - trial.answerIndex;
                    break;
                }
                total += trial.score;
            }

            return total;
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }
    };

    private static final Scorer pegScorer = new Scorer() {

        @Override
        public String getName() {
            return "Peg scorer";
        }

        @Override
        public boolean addFlags(Scorable thing) {
            return false;
        }

        @Override
        public float computeScore(Scorable thing) {
            float result = 0.0f;
            for (SurveyTrial trial : (List<SurveyTrial>) thing.getFlags()) {
                result += (float) trial.answerIndex;
            }
            // Divides the sum of all answer indices by a fixed 3, not by the list size, then
            // rounds half up; e.g. 4, 6 and 7 sum to 17, and 17/3 is 5.67, which rounds to 6.
            return (int) Math.round(result / 3.0d);
        }

        @Override
        public boolean hasCustomScore() {
            return true;
        }
    };

    static {
        // All fields above are initialized by now, because static initializers run in textual
        // order. Title resources per survey: SSS has no entry, and PELION and EMA share one title.
        surveyTitles = new EnumMap<Dana, Integer>(Dana.class) {
            {
                put(Dana.PELION, R.string.H3);
                put(Dana.EMA, R.string.H3);
                put(Dana.PCPTSD, R.string.f3);
                put(Dana.ISI, R.string.Z0);
                put(Dana.PCLC, R.string.H2);
                put(Dana.PSQI, R.string.a5);
                put(Dana.PHQ8, R.string.t4);
                put(Dana.PHQ9, R.string.t4);
                put(Dana.GAD7, R.string.q0);
                put(Dana.PEG3, R.string.w3);
                put(Dana.MDQ, R.string.O1);
                put(Dana.ASRS, R.string.g);
            }
        };

        // PHQ8 and PHQ9 map to the same array instance, so both see identical items.
        surveyQuestions = new EnumMap<Dana, Question[]>(Dana.class) {
            {
                put(Dana.PELION, getPelionQuestions());
                put(Dana.PHQ8, getPhqQuestions());
                put(Dana.PHQ9, getPhqQuestions());
                put(Dana.SSS, getSssQuestions());
                put(Dana.PCPTSD, getPcptsdQuestions());
                put(Dana.ISI, getIsiQuestions());
                put(Dana.PCLC, getPclcQuestions());
                put(Dana.PSQI, getPsqiQuestions());
                put(Dana.EMA, getEmaQuestions());
                put(Dana.GAD7, getGadQuestions());
                put(Dana.PEG3, getScaleQuestions());
                put(Dana.MDQ, getMdqQuestions());
                put(Dana.ASRS, getAsrsQuestions());
            }
        };

        // Keys are zero-based positions in that survey's question array; PELION, EMA, SSS, ISI,
        // PCLC, PCPTSD, PEG3 and ASRS have no entry.
        questionSkipMaps = new EnumMap<Dana, QuestionMap>(
                Dana.class) {
            {
                put(Dana.PHQ8, new QuestionMap() {
                    {
                        put(8, getAlwaysSkipHelper());
                        put(9, getPreviousZeroSkipHelper());
                    }
                });
                put(Dana.GAD7, new QuestionMap() {
                    {
                        put(7, getGadSkipHelper());
                    }
                });
                put(Dana.MDQ, new QuestionMap() {
                    {
                        put(13, getMdqSkipHelper());
                    }
                });
                put(Dana.PHQ9, new QuestionMap() {
                    {
                        put(9, getPreviousZeroSkipHelper());
                    }
                });
                put(Dana.PSQI, new QuestionMap() {
                    {
                        // Positions 19 to 23, the five items after the group question.
                        put(psqiStartIndex + 1, getGroupZeroSkipHelper());
                        put(psqiStartIndex + 2, getGroupZeroSkipHelper());
                        put(psqiStartIndex + 3, getGroupZeroSkipHelper());
                        put(psqiStartIndex + 4, getGroupZeroSkipHelper());
                        put(psqiStartIndex + 5, getGroupZeroSkipHelper());
                    }
                });
            }
        };

        // PHQ8 and PHQ9 share one scorer instance; PELION and SSS have no scorer entry, and
        // defaultScorer is not registered.
        surveyScorers = new EnumMap<Dana, Scorer>(Dana.class) {
            {
                put(Dana.PHQ8, getPhqScorer());
                put(Dana.PHQ9, getPhqScorer());
                put(Dana.PSQI, psqiScorer);
                put(Dana.PCLC, getPclcScorer());
                put(Dana.ISI, getIsiScorer());
                put(Dana.PCPTSD, getPcptsdScorer());
                put(Dana.EMA, emaScorer);
                put(Dana.GAD7, gadScorer);
                put(Dana.PEG3, getPegScorer());
                put(Dana.MDQ, getMdqScorer());
                put(Dana.ASRS, asrsScorer);
            }
        };
    }

    /**
     * These accessors return the shared static arrays and helpers themselves, so a caller that
     * writes into a returned array changes the table that every later lookup sees.
     */
    static int[] getHyperArousalIndices() {
        return hyperArousalIndices;
    }

    static Question[] getAsrsQuestions() {
        return asrsQuestions;
    }

    static int[] getAvoidanceIndices() {
        return avoidanceIndices;
    }

    static Question[] getEmaQuestions() {
        return emaQuestions;
    }

    static int[] getReExperiencingIndices() {
        return reExperiencingIndices;
    }

    static Question[] getGadQuestions() {
        return gadQuestions;
    }

    static QuestionSkipHelper getGadSkipHelper() {
        return gadSkipHelper;
    }

    static Question[] getIsiQuestions() {
        return isiQuestions;
    }

    static Scorer getIsiScorer() {
        return isiScorer;
    }

    static Question[] getMdqQuestions() {
        return mdqQuestions;
    }

    static Scorer getMdqScorer() {
        return mdqScorer;
    }

    static QuestionSkipHelper getMdqSkipHelper() {
        return mdqSkipHelper;
    }

    static Question[] getPclcQuestions() {
        return pclcQuestions;
    }

    static Scorer getPclcScorer() {
        return pclcScorer;
    }

    static Question[] getPcptsdQuestions() {
        return pcptsdQuestions;
    }

    static Scorer getPcptsdScorer() {
        return pcptsdScorer;
    }

    static Question[] getScaleQuestions() {
        return scaleQuestions;
    }

    static Scorer getPegScorer() {
        return pegScorer;
    }

    static Question[] getPelionQuestions() {
        return pelionQuestions;
    }

    static QuestionSkipHelper getPreviousZeroSkipHelper() {
        return previousZeroSkipHelper;
    }

    static QuestionSkipHelper getAlwaysSkipHelper() {
        return alwaysSkipHelper;
    }

    static Question[] getPhqQuestions() {
        return phqQuestions;
    }

    static Scorer getPhqScorer() {
        return phqScorer;
    }

    static Question[] getPsqiQuestions() {
        return psqiQuestions;
    }

    static QuestionSkipHelper getGroupZeroSkipHelper() {
        return groupZeroSkipHelper;
    }

    static Question[] getSssQuestions() {
        return sssQuestions;
    }
}

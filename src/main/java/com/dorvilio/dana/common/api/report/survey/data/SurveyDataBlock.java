/*
 * Static lookup data for tests and surveys. testNames pairs each test class's simple name with a
 * short abbreviation, and TestEnum has one constant per abbreviation in the same order. SURVEY
 * gives selected surveys an integer code, and scoreCodes lists those same codes.
 */
package com.dorvilio.dana.common.api.report.survey.data;

import androidx.annotation.Keep;

import java.io.Serializable;

public class SurveyDataBlock implements Serializable
{
    /**
     * Holds the same codes, in the same order, as the SURVEY constants: PHQ8 is 7 and comes first,
     * and ISI is 3 and comes last.
     */
    public static int scoreCodes[] = new int[]{7, 6, 12, 17, 14, 11, 2, 100, 19, 16, 103, 104, 3};

	/**
	 * Each row is {class simple name, abbreviation}, and the rows follow the declaration order of
	 * TestEnum.
	 */
	private final static String testNames[][] =
	{
		// Trial Tests
		{"ReactionTimeTest","RT"},
		{"CodeSubTest","CS"},
		{"SpatialProcessingTest","SP"},
		{"MemorySearchTest","MS"},
		{"ProceduralReactionTimeTest","PRT"},
		{"VerbalLearningTest","VLT"},
		{"GoNoGoRTTest","GNG"},

		{"PHQSurveyTest","PHQ"},
		{"PHQ8SurveyTest","PHQ8"},
		{"PHQ9SurveyTest","PHQ9"},

		{"DSISurveyTest","DSI"},
		{"DSINOSSurveyTest","DSINOS"},

		{"PSQISurveyTest","PSQI"},

		{"PCPTSDSurveyTest","PCPTSD"},
		{"PCLMSurveyTest","PCLM"},

		{"CESSurveyTest","CES"},

		{"ISISurveyTest","ISI"},
		{"DemographicsSurveyTest","DEM"},
		{"HIT6SurveyTest","HIT-6"},
		{"SWLSSurveyTest","SWLS"},
		{"NSISurveyTest","NSI"},
		{"EpworthSurveyTest","EPW"},

		{"MatchingToSampleTest","MTS"},
		{"PCLCSurveyTest","PCLC"},
		{"ConcussionHistorySurveyTest","CONC"},
		{"RussellDemographicsSurveyTest","RDEM"},
		{"StanfordSleepinessScaleSurveyTest","SSS"},
		{"ConcussionHistorySurveyTest","CNCH"},
		{"MACESurveyTest","MACE"},
		{"ExertionSurveyTest","EXERT"},
		{"PainScaleSurveyTest","PAIN"},
		{"WHODASSurveyTest","WHODAS"},
		{"SDSSurveyTest","SDS"},
		{"MotionSicknessSurveyTest","MOSICK"},
		{"IFESurveyTest","IFE"},
	};

	@Keep
	public enum TestEnum {
		RT,
		CS, SP, MS, PRT, VLT, GNG, PHQ, PHQ8, PHQ9, DSI,
		/**
		 * HIT6 stores "HIT-6" because a hyphen cannot appear in a Java identifier, so it keeps the
		 * exact abbreviation used in testNames.
		 */
		DSINOS, PSQI, PCPTSD, PCLM, CES, ISI, DEM, HIT6("HIT-6"), SWLS, NSI, EPW, MTS,
		PCLC, CONC, RDEM, SSS, CNCH, MACE, EXERT, PAIN, WHODAS, SDS, MOSICK, IFE;

		private String name;

		TestEnum(String s)
		{
			name = s;
		}

		/**
		 * Every constant except HIT6 uses this constructor, so its stored name is empty and the
		 * constant's own identifier carries the abbreviation.
		 */
		TestEnum() {
			name = "";
		}
	}

	@Keep
	public enum SURVEY {
		PHQ8(7),
		PHQ9(6),
		CES(12),
		CONC(17),
		DEMO(14),
		DSI_NO_S(11),
		DSI(2),
		EPWORTH(100),
		EXERTION(19),
		PAIN(16),
		HIT6(103),
		HIT6_ALT(104),
		ISI(3);

		/**
		 * The integer code for each survey, matching the corresponding entry in scoreCodes.
		 */
		private int value;

		SURVEY(int v)
		{
			value = v;
		}
	}

}

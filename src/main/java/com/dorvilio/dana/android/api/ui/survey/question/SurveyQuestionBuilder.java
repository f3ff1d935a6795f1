/*
 * Collects question settings through chained setters and turns them into one SurveyQuestion
 * subclass. create() picks the type by a fixed priority: expandable choices, then custom-scored or
 * multiple choice, then time limit, spinner, scale, a plain choice list, and finally fill-in.
 * index, position and questionOrder go to every constructor, and the skip list is passed only
 * together with a skip helper. buildAndReset() builds and then clears the builder's state (see
 * reset for what stays), so one builder can produce a series of questions.
 */
package com.dorvilio.dana.android.api.ui.survey.question;

import android.text.InputType;

import com.dorvilio.dana.android.api.ui.survey.SurveyTestActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SurveyQuestionBuilder {
	private final SurveyTestActivity activity;
	private int index = 0;
	private int position = 0;

	/**
	 * Row 0 holds the choices that create() counts and checks, and row 1 is filled by
	 * setFirstChoices. Both rows start empty, so without setSecondChoices the plain-choice branch
	 * is skipped and a fill-in question results.
	 */
	private int [][] answerChoices = new int [2][0];
	private int [][] expandableChoices = null;
	private int [] selectedChoices = new int[0];
	private SurveyQuestion.QuestionSkipHelper skipHelper = null;
	private LinkedList listItems = null;

	private int blankCount = 0, lineCount = 0;
	/**
	 * Parallel lists filled by addWeightedChoice, where the i-th entries give a choice index, its
	 * value and its weight.
	 */
	private LinkedList customIndices = null, customValues = null, customWeights = null;

	private boolean numericOnly = false;

	private int [] extraValues = null;

	private int questionOrder = 0;
	private boolean multipleChoice = false;

	/**
	 * -1 means unset for timeLimit, scaleMax/scaleMin and spinnerMax, and create() tests each of
	 * them against -1.
	 */
	private int timeLimit = -1;

	private int scaleMax = -1, scaleMin = -1;

	private int spinnerMax = -1;
	private int unit;

	public SurveyQuestionBuilder(SurveyTestActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores into row 1, while create() sizes its per-choice arrays and runs its non-empty check
	 * only on row 0.
	 */
	public SurveyQuestionBuilder setFirstChoices(int[] choices) {
		answerChoices[1] = choices;
		return this;
	}

	/**
	 * Fills row 0, which create() uses for the choice count and for deciding whether a plain
	 * choice question can be built.
	 */
	public SurveyQuestionBuilder setSecondChoices(int [] choices) {
		answerChoices[0] = choices;
		return this;
	}

	public SurveyQuestion buildAndReset() {
		SurveyQuestion q = create();
		reset();
		return q;
	}

	public SurveyQuestion create() {
		ArrayList listInit;
		// The skip list is copied only when a helper is set and at least one item was added;
		// otherwise the question receives null.
		if(skipHelper != null && listItems != null && !listItems.isEmpty()) {
			listInit = new ArrayList(listItems);
		} else
			listInit = null;

		// The branch order sets the priority. For example, with both a time limit and a scale set,
		// only the time question is built.
		if (expandableChoices != null) {
			return new ExpandableSurveyQuestion(activity, index, position, questionOrder, expandableChoices, skipHelper, listInit);
		} else if((customIndices != null && !customIndices.isEmpty()) || multipleChoice){
			int choices[] = answerChoices[0];
			boolean indicators[] = new boolean[choices.length];
			int values[] = new int[choices.length];
			int weights[] = new int[choices.length];

			for(int i = 0; i < indicators.length; ++i) {
				indicators[i] = false;
				values[i] = 0;
				weights[i] = 1;
			}

			// Each added choice overrides its slot in the default arrays. For example, three
			// choices plus addWeightedChoice(1, 5, 2) give indicators {false,true,false}, values
			// {0,5,0} and weights {1,2,1}. An index outside row 0 throws
			// ArrayIndexOutOfBoundsException.
			if(customIndices != null) {
				for(int i = 0; i < customIndices.size(); ++i) {
					int idx = (Integer)customIndices.get(i);
					indicators[idx] = true;
					values[idx] = (Integer)customValues.get(i);
					weights[idx] = (Integer)customWeights.get(i);
				}
			}

			if(multipleChoice) {
				return new MultipleChoiceSurveyQuestion(activity, index, position, questionOrder, answerChoices, selectedChoices, indicators, weights, values, skipHelper, listInit);
			} else {
				return new StandardSurveyQuestion(activity, index, position, questionOrder, answerChoices, indicators, weights, values, skipHelper, listInit);
			}
		} else if(timeLimit != -1) {
			return new TimeSurveyQuestion(activity, index, position, questionOrder, timeLimit);
		} else if(spinnerMax != -1) {
			return new SpinnerSurveyQuestion(activity, index, position, questionOrder, new MinutesFillInSpinnerModel(spinnerMax, unit));
		} else if(scaleMax != -1 && scaleMin != -1)
			return new ScaleSurveyQuestion(activity, index, position, questionOrder, scaleMin, scaleMax, new ScaleModel());
		else if(blankCount == 0 && lineCount == 0 && !numericOnly && answerChoices[0] != null && answerChoices[0].length != 0)
			return new StandardSurveyQuestion(activity, index, position, questionOrder, answerChoices, skipHelper, listInit);

		// Anything else falls back to a fill-in question
		if(lineCount == 0)
			lineCount = 1;

		// lineCount was raised to 1 above when unset, so the multi-line flag is true only for two
		// or more lines. Numeric-only input maps to TYPE_CLASS_NUMBER, and anything else maps to
		// 0.
		return new FillInSurveyQuestion(activity, index, position, questionOrder, numericOnly ? InputType.TYPE_CLASS_NUMBER : 0, 0, lineCount > 1, skipHelper, listInit);
	}

	/**
	 * unit is not restored here; setSpinner sets it again whenever a spinner is configured.
	 */
	public SurveyQuestionBuilder reset() {
		index = 0;
		position = 0;
		answerChoices = new int[2][0];
		expandableChoices = null;
		selectedChoices = new int[0];
		skipHelper = null;
		listItems = null;
		blankCount = 0;
		lineCount = 0;
		customIndices = null;
		customValues = null;
		customWeights = null;
		numericOnly = false;
		questionOrder = 0;
		multipleChoice = false;
		timeLimit = -1;
		spinnerMax = -1;
		scaleMax = -1;
		scaleMin = -1;
		return this;
	}

	public SurveyQuestionBuilder setSkipHelper(SurveyQuestion.QuestionSkipHelper helper) {
		skipHelper = helper;
		return this;
	}

	/**
	 * Appends rather than replaces, so repeated calls accumulate until reset().
	 */
	public SurveyQuestionBuilder addSkipItems(List items) {
		if(listItems == null)
			listItems = new LinkedList();

		listItems.addAll(items);
		return this;
	}

	public SurveyQuestionBuilder addChoice(int idx, int value) {
		return addWeightedChoice(idx, value, 1);
	}

	/**
	 * Values are autoboxed into the parallel lists and unboxed in create(). Duplicate indices are
	 * allowed, and the later one wins because create() applies them in order.
	 */
	public SurveyQuestionBuilder addWeightedChoice(int idx, int value, int weight) {
		if(customIndices == null) {
			customIndices = new LinkedList();
			customValues = new LinkedList();
			customWeights = new LinkedList();
		}

		customIndices.add(idx);
		customValues.add(value);
		customWeights.add(weight);
		return this;
	}

	/**
	 * Parameters come max first, then min. The scale branch needs both to differ from -1.
	 */
	public SurveyQuestionBuilder setScale(int max, int min) {
		scaleMax = max;
		scaleMin = min;
		return this;
	}

	public SurveyQuestionBuilder setIndex(int idx) {
		index = idx;
		return this;
	}

	public SurveyQuestionBuilder setPosition(int pos) {
		position = pos;
		return this;
	}

	public SurveyQuestionBuilder setTimeLimit(int limit) {
		timeLimit = limit;
		return this;
	}

	/**
	 * Any max other than -1 selects the spinner branch, unless expandable, choice or time settings
	 * take precedence.
	 */
	public SurveyQuestionBuilder setSpinner(int max, int unit) {
		spinnerMax = max;
		this.unit = unit;
		return this;
	}
}

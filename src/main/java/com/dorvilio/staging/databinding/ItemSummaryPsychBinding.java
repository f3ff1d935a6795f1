/*
 * Binds a psych summary row, rooted at a ConstraintLayout, by holding its score texts, survey
 * name, description and three guidelines in final fields. bind looks up the eight children by id
 * in order, breaks to a single throw at the first absent one, and otherwise hands them to the
 * private constructor; getRoot then returns the cast root. Every field is checked before
 * construction, so none is null.
 */
package com.dorvilio.staging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;

public final class ItemSummaryPsychBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView lastScore;

  @NonNull
  public final CustomTextView lastScoreDate;

  @NonNull
  public final Guideline psychGuideline;

  @NonNull
  public final Guideline psychGuideline2;

  @NonNull
  public final Guideline psychGuideline3;

  @NonNull
  public final CustomTextView surveyDanaName;

  @NonNull
  public final CustomTextView surveyDescription;

  @NonNull
  public final CustomTextView surveyScore;

  /**
   * Stores its arguments only; the three guidelines and the five CustomTextViews sit in runs of
   * one type, so reordering them would compile but bind the wrong views.
   */
  private ItemSummaryPsychBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView lastScore, @NonNull CustomTextView lastScoreDate,
      @NonNull Guideline psychGuideline, @NonNull Guideline psychGuideline2,
      @NonNull Guideline psychGuideline3, @NonNull CustomTextView surveyDanaName,
      @NonNull CustomTextView surveyDescription, @NonNull CustomTextView surveyScore) {
    this.rootView = rootView;
    this.lastScore = lastScore;
    this.lastScoreDate = lastScoreDate;
    this.psychGuideline = psychGuideline;
    this.psychGuideline2 = psychGuideline2;
    this.psychGuideline3 = psychGuideline3;
    this.surveyDanaName = surveyDanaName;
    this.surveyDescription = surveyDescription;
    this.surveyScore = surveyScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout and all eight ids must resolve; the first absent id in
   * this order is the one reported.
   */
  @NonNull
  public static ItemSummaryPsychBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error below.
    int id;
    // Leaving this block by break means a lookup failed, so the code after it always throws; the
    // block never completes normally because it ends in a return.
    missingId: {
      id = R.id.summary_last_score;
      CustomTextView lastScore = ViewBindings.findChildViewById(rootView, id);
      if (lastScore == null) {
        break missingId;
      }

      id = R.id.summary_last_score_date;
      CustomTextView lastScoreDate = ViewBindings.findChildViewById(rootView, id);
      if (lastScoreDate == null) {
        break missingId;
      }

      id = R.id.summary_psych_guideline;
      Guideline psychGuideline = ViewBindings.findChildViewById(rootView, id);
      if (psychGuideline == null) {
        break missingId;
      }

      id = R.id.summary_psych_guideline2;
      Guideline psychGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (psychGuideline2 == null) {
        break missingId;
      }

      id = R.id.summary_psych_guideline3;
      Guideline psychGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (psychGuideline3 == null) {
        break missingId;
      }

      id = R.id.summary_survey_dana_name;
      CustomTextView surveyDanaName = ViewBindings.findChildViewById(rootView, id);
      if (surveyDanaName == null) {
        break missingId;
      }

      id = R.id.summary_survey_description;
      CustomTextView surveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (surveyDescription == null) {
        break missingId;
      }

      id = R.id.summary_survey_score;
      CustomTextView surveyScore = ViewBindings.findChildViewById(rootView, id);
      if (surveyScore == null) {
        break missingId;
      }

      // The cast is the last step, so a wrong root type surfaces as ClassCastException only after
      // every child was found.
      return new ItemSummaryPsychBinding((ConstraintLayout) rootView, lastScore, lastScoreDate,
          psychGuideline, psychGuideline2, psychGuideline3, surveyDanaName, surveyDescription,
          surveyScore);
    }
    // Example: with summary_psych_guideline2 and summary_survey_score both absent, id holds the
    // guideline's id here, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

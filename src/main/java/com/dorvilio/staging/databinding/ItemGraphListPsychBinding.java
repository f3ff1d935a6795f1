/*
 * Binds an inflated ConstraintLayout row to seven child views: three guidelines and four
 * CustomTextView labels for a survey's name, description, score and time. bind looks the children
 * up by id in order and either builds the binding or throws a NullPointerException naming the
 * first absent id. Instances are made only from an already inflated view passed to bind.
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

public final class ItemGraphListPsychBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline summaryPsychGuideline;

  @NonNull
  public final Guideline summaryPsychGuideline0;

  @NonNull
  public final Guideline summaryPsychGuideline2;

  @NonNull
  public final CustomTextView summarySurveyDanaName;

  @NonNull
  public final CustomTextView summarySurveyDescription;

  @NonNull
  public final CustomTextView summarySurveyScore;

  /**
   * summary_time is also an id in the cog row binding. Lookups are scoped to the root passed in,
   * so the same id in two layouts does not clash.
   */
  @NonNull
  public final CustomTextView summaryTime;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private ItemGraphListPsychBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline summaryPsychGuideline, @NonNull Guideline summaryPsychGuideline0,
      @NonNull Guideline summaryPsychGuideline2, @NonNull CustomTextView summarySurveyDanaName,
      @NonNull CustomTextView summarySurveyDescription, @NonNull CustomTextView summarySurveyScore,
      @NonNull CustomTextView summaryTime) {
    this.rootView = rootView;
    this.summaryPsychGuideline = summaryPsychGuideline;
    this.summaryPsychGuideline0 = summaryPsychGuideline0;
    this.summaryPsychGuideline2 = summaryPsychGuideline2;
    this.summarySurveyDanaName = summarySurveyDanaName;
    this.summarySurveyDescription = summarySurveyDescription;
    this.summarySurveyScore = summarySurveyScore;
    this.summaryTime = summaryTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The three guidelines are checked first, then the labels. This order decides which id is
   * reported when more than one is absent.
   */
  @NonNull
  public static ItemGraphListPsychBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.summary_psych_guideline;
      // Returns null when no view below rootView carries the id. A view that has the id but
      // another type fails with ClassCastException at this assignment instead.
      Guideline summaryPsychGuideline = ViewBindings.findChildViewById(rootView, id);
      if (summaryPsychGuideline == null) {
        break missingId;
      }

      id = R.id.summary_psych_guideline0;
      Guideline summaryPsychGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (summaryPsychGuideline0 == null) {
        break missingId;
      }

      id = R.id.summary_psych_guideline2;
      Guideline summaryPsychGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (summaryPsychGuideline2 == null) {
        break missingId;
      }

      id = R.id.summary_survey_dana_name;
      CustomTextView summarySurveyDanaName = ViewBindings.findChildViewById(rootView, id);
      if (summarySurveyDanaName == null) {
        break missingId;
      }

      id = R.id.summary_survey_description;
      CustomTextView summarySurveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (summarySurveyDescription == null) {
        break missingId;
      }

      id = R.id.summary_survey_score;
      CustomTextView summarySurveyScore = ViewBindings.findChildViewById(rootView, id);
      if (summarySurveyScore == null) {
        break missingId;
      }

      id = R.id.summary_time;
      CustomTextView summaryTime = ViewBindings.findChildViewById(rootView, id);
      if (summaryTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check, so a root of another type fails only after
      // all seven children are found.
      return new ItemGraphListPsychBinding((ConstraintLayout) rootView, summaryPsychGuideline,
          summaryPsychGuideline0, summaryPsychGuideline2, summarySurveyDanaName,
          summarySurveyDescription, summarySurveyScore, summaryTime);
    }
    // Example: a layout without summary_survey_score breaks out with id set to
    // R.id.summary_survey_score. The message reports that name, and summary_time is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated subject result card, rooted at a MaterialCardView, to ten child views. These
 * are an inner ConstraintLayout, two plain divider views, an ImageView, a DanaTypeImageView and
 * five CustomTextView labels, including the start and view-results texts. bind checks each child
 * by id in a fixed order and returns the binding only when all ten are found. Otherwise it throws
 * a NullPointerException naming the first absent id. Instances are made only from a view passed to
 * bind.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.customviews.DanaTypeImageView;
import com.dorvilio.staging.full.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSubjectResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CustomTextView assessmentName;

  /**
   * centerDivider and divider are typed as plain View, so any widget with those ids passes bind.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView startTest;

  @NonNull
  public final CustomTextView subjectResultsAssessmentsTaken;

  @NonNull
  public final CustomTextView subjectResultsBatteryDate;

  /**
   * Typed to the DanaTypeImageView class, so a view with this id of another type fails at its
   * lookup with ClassCastException.
   */
  @NonNull
  public final DanaTypeImageView subjectResultsDanaCog;

  @NonNull
  public final ImageView subjectResultsDanaLogo;

  @NonNull
  public final CustomTextView viewResults;

  /**
   * Private; bind is its only caller and passes the ten children in parameter order.
   */
  private ItemSubjectResultBinding(@NonNull MaterialCardView rootView,
      @NonNull CustomTextView assessmentName, @NonNull View centerDivider,
      @NonNull ConstraintLayout contentContainer, @NonNull View divider,
      @NonNull CustomTextView startTest, @NonNull CustomTextView subjectResultsAssessmentsTaken,
      @NonNull CustomTextView subjectResultsBatteryDate,
      @NonNull DanaTypeImageView subjectResultsDanaCog, @NonNull ImageView subjectResultsDanaLogo,
      @NonNull CustomTextView viewResults) {
    this.rootView = rootView;
    this.assessmentName = assessmentName;
    this.centerDivider = centerDivider;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.startTest = startTest;
    this.subjectResultsAssessmentsTaken = subjectResultsAssessmentsTaken;
    this.subjectResultsBatteryDate = subjectResultsBatteryDate;
    this.subjectResultsDanaCog = subjectResultsDanaCog;
    this.subjectResultsDanaLogo = subjectResultsDanaLogo;
    this.viewResults = viewResults;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run from assessment_name through view_results, and each runs only if all earlier ones
   * succeeded. The root cast waits until all ten have been found.
   */
  @NonNull
  public static ItemSubjectResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.assessment_name;
      // findChildViewById searches the tree under the card and returns null for an absent id. The
      // result is cast to the declared type on assignment.
      CustomTextView assessmentName = ViewBindings.findChildViewById(rootView, id);
      if (assessmentName == null) {
        break missingId;
      }

      id = R.id.centerDivider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.start_test;
      CustomTextView startTest = ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      id = R.id.subject_results_assessments_taken;
      CustomTextView subjectResultsAssessmentsTaken = ViewBindings.findChildViewById(rootView, id);
      if (subjectResultsAssessmentsTaken == null) {
        break missingId;
      }

      id = R.id.subject_results_battery_date;
      CustomTextView subjectResultsBatteryDate = ViewBindings.findChildViewById(rootView, id);
      if (subjectResultsBatteryDate == null) {
        break missingId;
      }

      id = R.id.subject_results_dana_cog;
      DanaTypeImageView subjectResultsDanaCog = ViewBindings.findChildViewById(rootView, id);
      if (subjectResultsDanaCog == null) {
        break missingId;
      }

      id = R.id.subject_results_dana_logo;
      ImageView subjectResultsDanaLogo = ViewBindings.findChildViewById(rootView, id);
      if (subjectResultsDanaLogo == null) {
        break missingId;
      }

      id = R.id.view_results;
      CustomTextView viewResults = ViewBindings.findChildViewById(rootView, id);
      if (viewResults == null) {
        break missingId;
      }

      // Five arguments are CustomTextView and two are View. Swapping two of the same type would
      // still compile but attach views to the wrong fields.
      return new ItemSubjectResultBinding((MaterialCardView) rootView, assessmentName,
          centerDivider, contentContainer, divider, startTest, subjectResultsAssessmentsTaken,
          subjectResultsBatteryDate, subjectResultsDanaCog, subjectResultsDanaLogo, viewResults);
    }
    // Example: with subject_results_dana_cog absent, id is R.id.subject_results_dana_cog at the
    // break. That name is reported, and the logo and view_results lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

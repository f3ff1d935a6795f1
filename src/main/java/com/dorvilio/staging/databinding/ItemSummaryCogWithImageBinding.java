/*
 * Binds the views of a cognitive summary row with an icon, rooted at a ConstraintLayout, into
 * public final fields so callers can fill in efficiency, percent correct, response time, names and
 * trend data directly. bind is the entry point: it looks up all fourteen children by id in a fixed
 * order, stops at the first one that is absent, and otherwise passes them to the private
 * constructor in the same order. Every field is checked first, so none of them is null once bind
 * returns.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.customviews.DanaTypeImageView;
import com.dorvilio.staging.full.R;

public final class ItemSummaryCogWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id ivTestInfo, so the field name and the layout id differ; search the layout
   * for ivTestInfo when changing it.
   */
  @NonNull
  public final ImageView testInfoIcon;

  @NonNull
  public final ImageView ivTrend;

  /**
   * All five guidelines are required views here, so removing any of them from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline cogSummaryGuideline;

  @NonNull
  public final Guideline cogSummaryGuideline2;

  @NonNull
  public final Guideline cogSummaryGuideline3;

  @NonNull
  public final Guideline cogSummaryGuideline4;

  @NonNull
  public final Guideline cogSummaryGuideline5;

  @NonNull
  public final CustomTextView cognitiveEfficiency;

  @NonNull
  public final DanaTypeImageView danaCogIcon;

  @NonNull
  public final CustomTextView percentCorrect;

  @NonNull
  public final CustomTextView responseTime;

  @NonNull
  public final ImageView summaryResultIcon;

  @NonNull
  public final CustomTextView surveyDanaName;

  @NonNull
  public final CustomTextView summaryTrendDate;

  /**
   * Only stores its arguments; their order must match the call in bind, since several neighbours
   * share a type and a swap would still compile but bind the wrong views.
   */
  private ItemSummaryCogWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView testInfoIcon, @NonNull ImageView ivTrend,
      @NonNull Guideline cogSummaryGuideline, @NonNull Guideline cogSummaryGuideline2,
      @NonNull Guideline cogSummaryGuideline3, @NonNull Guideline cogSummaryGuideline4,
      @NonNull Guideline cogSummaryGuideline5, @NonNull CustomTextView cognitiveEfficiency,
      @NonNull DanaTypeImageView danaCogIcon, @NonNull CustomTextView percentCorrect,
      @NonNull CustomTextView responseTime, @NonNull ImageView summaryResultIcon,
      @NonNull CustomTextView surveyDanaName, @NonNull CustomTextView summaryTrendDate) {
    this.rootView = rootView;
    this.testInfoIcon = testInfoIcon;
    this.ivTrend = ivTrend;
    this.cogSummaryGuideline = cogSummaryGuideline;
    this.cogSummaryGuideline2 = cogSummaryGuideline2;
    this.cogSummaryGuideline3 = cogSummaryGuideline3;
    this.cogSummaryGuideline4 = cogSummaryGuideline4;
    this.cogSummaryGuideline5 = cogSummaryGuideline5;
    this.cognitiveEfficiency = cognitiveEfficiency;
    this.danaCogIcon = danaCogIcon;
    this.percentCorrect = percentCorrect;
    this.responseTime = responseTime;
    this.summaryResultIcon = summaryResultIcon;
    this.surveyDanaName = surveyDanaName;
    this.summaryTrendDate = summaryTrendDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout; the root itself must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ItemSummaryCogWithImageBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error below.
    int id;
    // Each failed check breaks out of this block, skipping the return, so control reaches the
    // throw with id still set to the view that failed.
    missingId: {
      // The order of checks decides which id is reported: with both ivTestInfo and
      // summary_result_icon absent, id is ivTestInfo when the block is left.
      id = R.id.ivTestInfo;
      ImageView testInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (testInfoIcon == null) {
        break missingId;
      }

      id = R.id.ivTrend;
      ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.summary_cog_summary_guideline;
      Guideline cogSummaryGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cogSummaryGuideline == null) {
        break missingId;
      }

      id = R.id.summary_cog_summary_guideline2;
      Guideline cogSummaryGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (cogSummaryGuideline2 == null) {
        break missingId;
      }

      id = R.id.summary_cog_summary_guideline3;
      Guideline cogSummaryGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (cogSummaryGuideline3 == null) {
        break missingId;
      }

      id = R.id.summary_cog_summary_guideline4;
      Guideline cogSummaryGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (cogSummaryGuideline4 == null) {
        break missingId;
      }

      id = R.id.summary_cog_summary_guideline5;
      Guideline cogSummaryGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (cogSummaryGuideline5 == null) {
        break missingId;
      }

      id = R.id.summary_cognitive_efficiency;
      CustomTextView cognitiveEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (cognitiveEfficiency == null) {
        break missingId;
      }

      id = R.id.summary_dana_cog_icon;
      // The lookup is generic, so the cast to DanaTypeImageView happens on assignment; a different
      // view class under this id throws ClassCastException rather than breaking out.
      DanaTypeImageView danaCogIcon = ViewBindings.findChildViewById(rootView, id);
      if (danaCogIcon == null) {
        break missingId;
      }

      id = R.id.summary_percent_correct;
      CustomTextView percentCorrect = ViewBindings.findChildViewById(rootView, id);
      if (percentCorrect == null) {
        break missingId;
      }

      id = R.id.summary_response_time;
      CustomTextView responseTime = ViewBindings.findChildViewById(rootView, id);
      if (responseTime == null) {
        break missingId;
      }

      id = R.id.summary_result_icon;
      ImageView summaryResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryResultIcon == null) {
        break missingId;
      }

      id = R.id.summary_survey_dana_name;
      CustomTextView surveyDanaName = ViewBindings.findChildViewById(rootView, id);
      if (surveyDanaName == null) {
        break missingId;
      }

      id = R.id.summaryTrendDate;
      CustomTextView summaryTrendDate = ViewBindings.findChildViewById(rootView, id);
      if (summaryTrendDate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // carry NonNull.
      return new ItemSummaryCogWithImageBinding((ConstraintLayout) rootView, testInfoIcon, ivTrend,
          cogSummaryGuideline, cogSummaryGuideline2, cogSummaryGuideline3, cogSummaryGuideline4,
          cogSummaryGuideline5, cognitiveEfficiency, danaCogIcon, percentCorrect, responseTime,
          summaryResultIcon, surveyDanaName, summaryTrendDate);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a cognitive summary header row whose root is a
 * ConstraintLayout, so callers can set texts and icons without their own lookups. The static bind
 * method looks up each child by resource id, carries on while the required ones are found, and
 * hands all of them to the private constructor. All fields are final, so a binding points at the
 * same views for its whole life. The pc holder and pc info fields may be null, while every other
 * field is checked before construction.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;

public final class ItemSummaryCogHeaderBinding implements ViewBinding {
  /**
   * Root passed to bind, kept as a ConstraintLayout after the cast there; getRoot returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ceHolder;

  @NonNull
  public final ImageView ceInfo;

  /**
   * May be null: bind looks this view up but does not break out when it is absent, so check it
   * before use even though the other holders are never null.
   */
  @Nullable
  public final LinearLayout pcHolder;

  /**
   * Nullable for the same reason as pcHolder; bind stores whatever the lookup returned.
   */
  @Nullable
  public final ImageView pcInfo;

  @NonNull
  public final LinearLayout rtHolder;

  @NonNull
  public final CustomTextView resultLabel;

  @NonNull
  public final Guideline cogHeaderGuideline;

  @NonNull
  public final Guideline cogHeaderGuideline2;

  @NonNull
  public final Guideline cogHeaderGuideline3;

  @NonNull
  public final Guideline cogHeaderGuideline4;

  @NonNull
  public final Guideline cogHeaderGuideline5;

  @NonNull
  public final CustomTextView cognitiveEfficiency;

  @NonNull
  public final CustomTextView percentCorrect;

  @NonNull
  public final CustomTextView surveyDanaName;

  @NonNull
  public final CustomTextView summaryTrend;

  @NonNull
  public final ImageView summaryTrendInfo;

  /**
   * Private, so every instance shown here is built by bind after the non-null fields have passed
   * their checks; it only stores its arguments.
   */
  private ItemSummaryCogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ceHolder, @NonNull ImageView ceInfo, @Nullable LinearLayout pcHolder,
      @Nullable ImageView pcInfo, @NonNull LinearLayout rtHolder,
      @NonNull CustomTextView resultLabel, @NonNull Guideline cogHeaderGuideline,
      @NonNull Guideline cogHeaderGuideline2, @NonNull Guideline cogHeaderGuideline3,
      @NonNull Guideline cogHeaderGuideline4, @NonNull Guideline cogHeaderGuideline5,
      @NonNull CustomTextView cognitiveEfficiency, @NonNull CustomTextView percentCorrect,
      @NonNull CustomTextView surveyDanaName, @NonNull CustomTextView summaryTrend,
      @NonNull ImageView summaryTrendInfo) {
    this.rootView = rootView;
    this.ceHolder = ceHolder;
    this.ceInfo = ceInfo;
    this.pcHolder = pcHolder;
    this.pcInfo = pcInfo;
    this.rtHolder = rtHolder;
    this.resultLabel = resultLabel;
    this.cogHeaderGuideline = cogHeaderGuideline;
    this.cogHeaderGuideline2 = cogHeaderGuideline2;
    this.cogHeaderGuideline3 = cogHeaderGuideline3;
    this.cogHeaderGuideline4 = cogHeaderGuideline4;
    this.cogHeaderGuideline5 = cogHeaderGuideline5;
    this.cognitiveEfficiency = cognitiveEfficiency;
    this.percentCorrect = percentCorrect;
    this.surveyDanaName = surveyDanaName;
    this.summaryTrend = summaryTrend;
    this.summaryTrendInfo = summaryTrendInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Turns an already inflated row into a binding: checks the required children one at a time in
   * the order below and throws on the first one that is not found.
   */
  @NonNull
  public static ItemSummaryCogHeaderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error below.
    int id;
    // The labelled block lets any failed check jump straight to the throw after it; when all
    // required views are found, the return inside the block ends the method and the throw is never
    // reached.
    missingId: {
      // id is set before each lookup and left unchanged on a break, so after leaving the block it
      // names exactly the view that was missing.
      id = R.id.item_ce_holder;
      LinearLayout ceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ceHolder == null) {
        break missingId;
      }

      id = R.id.item_ce_info;
      ImageView ceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ceInfo == null) {
        break missingId;
      }

      // No null check for this view or the next one, so a layout without them still binds and both
      // fields stay null.
      id = R.id.item_pc_holder;
      LinearLayout pcHolder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_pc_info;
      ImageView pcInfo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_rt_holder;
      LinearLayout rtHolder = ViewBindings.findChildViewById(rootView, id);
      if (rtHolder == null) {
        break missingId;
      }

      id = R.id.resultLabel;
      CustomTextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.summary_cog_header_guideline;
      Guideline cogHeaderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cogHeaderGuideline == null) {
        break missingId;
      }

      id = R.id.summary_cog_header_guideline2;
      Guideline cogHeaderGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (cogHeaderGuideline2 == null) {
        break missingId;
      }

      id = R.id.summary_cog_header_guideline3;
      Guideline cogHeaderGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (cogHeaderGuideline3 == null) {
        break missingId;
      }

      id = R.id.summary_cog_header_guideline4;
      Guideline cogHeaderGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (cogHeaderGuideline4 == null) {
        break missingId;
      }

      id = R.id.summary_cog_header_guideline5;
      Guideline cogHeaderGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (cogHeaderGuideline5 == null) {
        break missingId;
      }

      id = R.id.summary_cognitive_efficiency;
      CustomTextView cognitiveEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (cognitiveEfficiency == null) {
        break missingId;
      }

      id = R.id.summary_percent_correct;
      CustomTextView percentCorrect = ViewBindings.findChildViewById(rootView, id);
      if (percentCorrect == null) {
        break missingId;
      }

      id = R.id.summary_survey_dana_name;
      CustomTextView surveyDanaName = ViewBindings.findChildViewById(rootView, id);
      if (surveyDanaName == null) {
        break missingId;
      }

      id = R.id.summaryTrend;
      CustomTextView summaryTrend = ViewBindings.findChildViewById(rootView, id);
      if (summaryTrend == null) {
        break missingId;
      }

      id = R.id.summaryTrendInfo;
      ImageView summaryTrendInfo = ViewBindings.findChildViewById(rootView, id);
      if (summaryTrendInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child lookup succeeded.
      return new ItemSummaryCogHeaderBinding((ConstraintLayout) rootView, ceHolder, ceInfo,
          pcHolder, pcInfo, rtHolder, resultLabel, cogHeaderGuideline, cogHeaderGuideline2,
          cogHeaderGuideline3, cogHeaderGuideline4, cogHeaderGuideline5, cognitiveEfficiency,
          percentCorrect, surveyDanaName, summaryTrend, summaryTrendInfo);
    }
    // Example: if item_ce_info and resultLabel are both absent, the break after item_ce_info fires
    // first, so the message names only that id. The local String shares the label's name, which
    // Java allows because labels and variables are kept in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

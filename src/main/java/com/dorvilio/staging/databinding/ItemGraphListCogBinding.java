/*
 * Wraps an inflated row whose root is a ConstraintLayout and exposes fifteen of its child views as
 * final fields: four guidelines, three LinearLayout holders each paired with an ImageView, and
 * five CustomTextView labels. The static bind method checks every child by id in a fixed order. It
 * either passes all of them to the private constructor or throws a NullPointerException naming the
 * first id it could not find. Instances are made only from a view the caller has already inflated.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;

public final class ItemGraphListCogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four guidelines are bound as fields like any other child, so bind fails if any one of them
   * is absent from the layout.
   */
  @NonNull
  public final Guideline graphListGuideline;

  @NonNull
  public final Guideline graphListGuideline0;

  @NonNull
  public final Guideline graphListGuideline2;

  @NonNull
  public final Guideline graphListGuideline3;

  /**
   * Holders for the ce, pc and rt groups, each paired with an ImageView of the same prefix. Each
   * ImageView is looked up from the whole root, not from inside its holder.
   */
  @NonNull
  public final LinearLayout itemCeHolder;

  @NonNull
  public final ImageView itemCeInfo;

  @NonNull
  public final LinearLayout itemPcHolder;

  @NonNull
  public final ImageView itemPcInfo;

  @NonNull
  public final LinearLayout itemRtHolder;

  @NonNull
  public final ImageView itemRtInfo;

  /**
   * The five labels are typed to CustomTextView. A view with the right id but another type throws
   * ClassCastException at its lookup instead of reaching the missing-id message.
   */
  @NonNull
  public final CustomTextView itemTp;

  @NonNull
  public final CustomTextView summaryDate;

  @NonNull
  public final CustomTextView summaryPercentCorrect;

  @NonNull
  public final CustomTextView summaryResponseTime;

  @NonNull
  public final CustomTextView summaryTime;

  /**
   * Stores references only. Its only caller is bind, which has already checked every argument for
   * null.
   */
  private ItemGraphListCogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline graphListGuideline, @NonNull Guideline graphListGuideline0,
      @NonNull Guideline graphListGuideline2, @NonNull Guideline graphListGuideline3,
      @NonNull LinearLayout itemCeHolder, @NonNull ImageView itemCeInfo,
      @NonNull LinearLayout itemPcHolder, @NonNull ImageView itemPcInfo,
      @NonNull LinearLayout itemRtHolder, @NonNull ImageView itemRtInfo,
      @NonNull CustomTextView itemTp, @NonNull CustomTextView summaryDate,
      @NonNull CustomTextView summaryPercentCorrect, @NonNull CustomTextView summaryResponseTime,
      @NonNull CustomTextView summaryTime) {
    this.rootView = rootView;
    this.graphListGuideline = graphListGuideline;
    this.graphListGuideline0 = graphListGuideline0;
    this.graphListGuideline2 = graphListGuideline2;
    this.graphListGuideline3 = graphListGuideline3;
    this.itemCeHolder = itemCeHolder;
    this.itemCeInfo = itemCeInfo;
    this.itemPcHolder = itemPcHolder;
    this.itemPcInfo = itemPcInfo;
    this.itemRtHolder = itemRtHolder;
    this.itemRtInfo = itemRtInfo;
    this.itemTp = itemTp;
    this.summaryDate = summaryDate;
    this.summaryPercentCorrect = summaryPercentCorrect;
    this.summaryResponseTime = summaryResponseTime;
    this.summaryTime = summaryTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a labeled block: each failed lookup breaks out with id still holding that lookup's id,
   * and success returns from inside the block. The code after the block therefore runs only on
   * failure. The root cast to ConstraintLayout happens only after all fifteen lookups pass.
   */
  @NonNull
  public static ItemGraphListCogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.graph_list_guideline;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when the id is absent. The generic result is cast to the declared type on assignment.
      Guideline graphListGuideline = ViewBindings.findChildViewById(rootView, id);
      if (graphListGuideline == null) {
        break missingId;
      }

      id = R.id.graph_list_guideline0;
      Guideline graphListGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (graphListGuideline0 == null) {
        break missingId;
      }

      id = R.id.graph_list_guideline2;
      Guideline graphListGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (graphListGuideline2 == null) {
        break missingId;
      }

      id = R.id.graph_list_guideline3;
      Guideline graphListGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (graphListGuideline3 == null) {
        break missingId;
      }

      id = R.id.item_ce_holder;
      LinearLayout itemCeHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemCeHolder == null) {
        break missingId;
      }

      id = R.id.item_ce_info;
      ImageView itemCeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCeInfo == null) {
        break missingId;
      }

      id = R.id.item_pc_holder;
      LinearLayout itemPcHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemPcHolder == null) {
        break missingId;
      }

      id = R.id.item_pc_info;
      ImageView itemPcInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemPcInfo == null) {
        break missingId;
      }

      id = R.id.item_rt_holder;
      LinearLayout itemRtHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemRtHolder == null) {
        break missingId;
      }

      id = R.id.item_rt_info;
      ImageView itemRtInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemRtInfo == null) {
        break missingId;
      }

      id = R.id.item_tp;
      CustomTextView itemTp = ViewBindings.findChildViewById(rootView, id);
      if (itemTp == null) {
        break missingId;
      }

      id = R.id.summary_date;
      CustomTextView summaryDate = ViewBindings.findChildViewById(rootView, id);
      if (summaryDate == null) {
        break missingId;
      }

      id = R.id.summary_percent_correct;
      CustomTextView summaryPercentCorrect = ViewBindings.findChildViewById(rootView, id);
      if (summaryPercentCorrect == null) {
        break missingId;
      }

      id = R.id.summary_response_time;
      CustomTextView summaryResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (summaryResponseTime == null) {
        break missingId;
      }

      id = R.id.summary_time;
      CustomTextView summaryTime = ViewBindings.findChildViewById(rootView, id);
      if (summaryTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as two guidelines, would still compile but attach them to the wrong fields.
      return new ItemGraphListCogBinding((ConstraintLayout) rootView, graphListGuideline,
          graphListGuideline0, graphListGuideline2, graphListGuideline3, itemCeHolder, itemCeInfo,
          itemPcHolder, itemPcInfo, itemRtHolder, itemRtInfo, itemTp, summaryDate,
          summaryPercentCorrect, summaryResponseTime, summaryTime);
    }
    // Example: if item_pc_info is absent, the break leaves id equal to R.id.item_pc_info, and the
    // message names that entry even if later views are also absent. getResourceName itself throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated screening header row, rooted at a ConstraintLayout, to nine child views. These
 * are two trend ImageViews, a nested ConstraintLayout container, three CustomTextView labels and
 * three TextViews for the change and score values. bind checks each child in a fixed order. It
 * either returns a binding holding all of them or throws naming the first absent id.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;

public final class ItemScreeningHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baselineTrendImage;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. It is found by id like any other
   * child, because the lookup searches the whole tree below the root.
   */
  @NonNull
  public final ConstraintLayout cogScoreContainer;

  @NonNull
  public final ImageView cogScoreTrendImage;

  @NonNull
  public final CustomTextView itemDate;

  @NonNull
  public final CustomTextView itemScreening;

  @NonNull
  public final CustomTextView itemWarning;

  /**
   * Typed as plain TextView, unlike the CustomTextView labels above. A view with one of these ids
   * passes as long as it is a TextView or a subclass of it.
   */
  @NonNull
  public final TextView tvBaselineChange;

  @NonNull
  public final TextView tvBvScore;

  @NonNull
  public final TextView tvCogScoreChange;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private ItemScreeningHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baselineTrendImage, @NonNull ConstraintLayout cogScoreContainer,
      @NonNull ImageView cogScoreTrendImage, @NonNull CustomTextView itemDate,
      @NonNull CustomTextView itemScreening, @NonNull CustomTextView itemWarning,
      @NonNull TextView tvBaselineChange, @NonNull TextView tvBvScore, @NonNull TextView tvCogScoreChange) {
    this.rootView = rootView;
    this.baselineTrendImage = baselineTrendImage;
    this.cogScoreContainer = cogScoreContainer;
    this.cogScoreTrendImage = cogScoreTrendImage;
    this.itemDate = itemDate;
    this.itemScreening = itemScreening;
    this.itemWarning = itemWarning;
    this.tvBaselineChange = tvBaselineChange;
    this.tvBvScore = tvBvScore;
    this.tvCogScoreChange = tvCogScoreChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declared order from baselineTrendImage to tvCogScoreChange, and each is made
   * only when every earlier one has succeeded.
   */
  @NonNull
  public static ItemScreeningHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baselineTrendImage;
      ImageView baselineTrendImage = ViewBindings.findChildViewById(rootView, id);
      if (baselineTrendImage == null) {
        break missingId;
      }

      id = R.id.cogScoreContainer;
      // Typed ConstraintLayout, so a view with this id of another type throws ClassCastException
      // here rather than reaching the missing-id message.
      ConstraintLayout cogScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (cogScoreContainer == null) {
        break missingId;
      }

      id = R.id.cogScoreTrendImage;
      ImageView cogScoreTrendImage = ViewBindings.findChildViewById(rootView, id);
      if (cogScoreTrendImage == null) {
        break missingId;
      }

      id = R.id.item_date;
      CustomTextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_screening;
      CustomTextView itemScreening = ViewBindings.findChildViewById(rootView, id);
      if (itemScreening == null) {
        break missingId;
      }

      id = R.id.item_warning;
      CustomTextView itemWarning = ViewBindings.findChildViewById(rootView, id);
      if (itemWarning == null) {
        break missingId;
      }

      id = R.id.tvBaselineChange;
      TextView tvBaselineChange = ViewBindings.findChildViewById(rootView, id);
      if (tvBaselineChange == null) {
        break missingId;
      }

      id = R.id.tvBvScore;
      TextView tvBvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBvScore == null) {
        break missingId;
      }

      id = R.id.tvCogScoreChange;
      TextView tvCogScoreChange = ViewBindings.findChildViewById(rootView, id);
      if (tvCogScoreChange == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout is detected only after
      // every child is found.
      return new ItemScreeningHeaderBinding((ConstraintLayout) rootView, baselineTrendImage,
          cogScoreContainer, cogScoreTrendImage, itemDate, itemScreening, itemWarning,
          tvBaselineChange, tvBvScore, tvCogScoreChange);
    }
    // Example: if tvBvScore is absent, id equals R.id.tvBvScore when control leaves the block, so
    // that name is reported and tvCogScoreChange is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated subject card, rooted at a MaterialCardView, to an inner ConstraintLayout
 * container and three CustomTextView labels for the subject name and its battery name and date.
 * bind checks the four children in order and throws naming the first one absent. Instances come
 * only from a view passed to bind.
 */
package com.dorvilio.staging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSubjectBinding implements ViewBinding {
  /**
   * Kept with its MaterialCardView type, so getRoot returns the card itself without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CustomTextView subjectItemBatteryDate;

  @NonNull
  public final CustomTextView subjectItemBatteryName;

  /**
   * A container inside the card. The labels are looked up from the card root, not from this
   * container, so they bind wherever they sit below the root.
   */
  @NonNull
  public final ConstraintLayout subjectItemContainer;

  @NonNull
  public final CustomTextView subjectName;

  private ItemSubjectBinding(@NonNull MaterialCardView rootView,
      @NonNull CustomTextView subjectItemBatteryDate,
      @NonNull CustomTextView subjectItemBatteryName,
      @NonNull ConstraintLayout subjectItemContainer, @NonNull CustomTextView subjectName) {
    this.rootView = rootView;
    this.subjectItemBatteryDate = subjectItemBatteryDate;
    this.subjectItemBatteryName = subjectItemBatteryName;
    this.subjectItemContainer = subjectItemContainer;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is battery date, battery name, container, then name. When several are absent,
    // the first in that order is reported.
    missingId: {
      id = R.id.subject_item_battery_date;
      CustomTextView subjectItemBatteryDate = ViewBindings.findChildViewById(rootView, id);
      if (subjectItemBatteryDate == null) {
        break missingId;
      }

      id = R.id.subject_item_battery_name;
      CustomTextView subjectItemBatteryName = ViewBindings.findChildViewById(rootView, id);
      if (subjectItemBatteryName == null) {
        break missingId;
      }

      id = R.id.subject_item_container;
      ConstraintLayout subjectItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectItemContainer == null) {
        break missingId;
      }

      id = R.id.subject_name;
      CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails with ClassCastException here, after all four
      // children are found.
      return new ItemSubjectBinding((MaterialCardView) rootView, subjectItemBatteryDate,
          subjectItemBatteryName, subjectItemContainer, subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_battery_test_edit layout: a CustomTextView warning and a
 * LinearLayout wrapper under a ConstraintLayout root. The root is also exposed as contentLayout.
 * bind looks up the two children by id and throws a NullPointerException naming the first missing
 * one.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;

public final class FragmentBatteryTestEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemWarning;

  /**
   * The same instance as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout wrapper;

  private FragmentBatteryTestEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemWarning, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.itemWarning = itemWarning;
    this.contentLayout = contentLayout;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryTestEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryTestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the layout root; a non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_battery_test_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryTestEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_warning;
      CustomTextView itemWarning = ViewBindings.findChildViewById(rootView, id);
      if (itemWarning == null) {
        break missingId;
      }

      // Taken from the root between the two lookups. id still holds R.id.item_warning here, which
      // does no harm because this line cannot break to the failure path.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Checked after item_warning, so if both views are missing only item_warning is reported.
      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView and contentLayout get the same object; the cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentBatteryTestEditBinding((ConstraintLayout) rootView, itemWarning,
          contentLayout, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a legend row: a LinearLayout root with a colour swatch view and a TextView for the test
 * name. It is created either by inflating item_legend or by binding an existing view.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for a graph legend row.
 */
public final class ItemLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the colorSwatch id passes bind.
   */
  @NonNull
  public final View colorSwatch;

  @NonNull
  public final TextView testName;

  private ItemLegendBinding(@NonNull LinearLayout rootView, @NonNull View colorSwatch, @NonNull TextView testName) {
    this.rootView = rootView;
    this.colorSwatch = colorSwatch;
    this.testName = testName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflated root is what gets bound. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // colorSwatch is looked up before testName, so when both are absent the error names
      // colorSwatch.
      id = R.id.colorSwatch;
      View colorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch == null) {
        break missingId;
      }

      id = R.id.testName;
      TextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children are found.
      return new ItemLegendBinding((LinearLayout) rootView, colorSwatch, testName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

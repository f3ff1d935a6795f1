/*
 * Binds the item_results_chart_columns layout, a LinearLayout with no children looked up by id, so
 * getRoot is the only view it exposes.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dorvilio.staging.full.R;

/**
 * Binding for a raw data table row; its cells are added in code.
 */
public final class ItemResultsChartColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemResultsChartColumnsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsChartColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsChartColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this row's root rather than the parent. addView
    // then attaches it when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_results_chart_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultsChartColumnsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemResultsChartColumnsBinding((LinearLayout) rootView);
  }
}

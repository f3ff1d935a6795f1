/*
 * Wraps the item_battery row, whose only referenced view is its LinearLayout root. inflate builds
 * the row and hands it to bind, which makes no child lookups and just casts the root.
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
 * Binding for a battery row.
 */
public final class ItemBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBatteryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the row itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail first, so a null view is caught here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemBatteryBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the item_results_divider layout and keeps its root as a plain View, with no children
 * looked up.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dorvilio.staging.full.R;

/**
 * Binding for the divider row of the raw data list.
 */
public final class ItemResultsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemResultsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the divider's own root is bound. addView attaches it
    // afterwards when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_results_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultsDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No cast is made, so a root of any View type is accepted; only null is rejected above.
    return new ItemResultsDividerBinding(rootView);
  }
}

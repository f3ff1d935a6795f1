/*
 * Wraps a RelativeLayout as a ViewBinding with no child fields; getRoot returns exactly the view
 * stored by the private constructor.
 */
package com.dorvilio.staging.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSummaryEmaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemSummaryEmaBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

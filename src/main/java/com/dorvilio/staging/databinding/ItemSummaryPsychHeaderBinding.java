/*
 * Wraps a RelativeLayout root in a ViewBinding that exposes no child views; getRoot returns the
 * stored view unchanged.
 */
package com.dorvilio.staging.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSummaryPsychHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemSummaryPsychHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

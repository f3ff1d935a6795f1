/*
 * Wraps a LinearLayout root as a ViewBinding with no child fields; getRoot returns the same view
 * the private constructor stored.
 */
package com.dorvilio.staging.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTestEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTestEditBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

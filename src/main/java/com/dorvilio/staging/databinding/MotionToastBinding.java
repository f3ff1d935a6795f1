/*
 * Holds a RelativeLayout root behind the ViewBinding interface with no child fields; getRoot
 * returns that same stored view.
 */
package com.dorvilio.staging.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MotionToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MotionToastBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

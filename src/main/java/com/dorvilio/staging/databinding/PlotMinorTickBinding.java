/*
 * Holds one TextView as the whole binding and its root, with no child fields; getRoot returns it
 * unchanged.
 */
package com.dorvilio.staging.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlotMinorTickBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PlotMinorTickBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

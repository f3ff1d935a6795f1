package com.dorvilio.staging.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root; no child view of the tick layout is bound.
 */
public final class PlotMinorTickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlotMinorTickBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

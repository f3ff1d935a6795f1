package com.dorvilio.staging.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns null, so this binding has no usable root view.
 */
public final class ItemResultsChartColumnsBinding implements ViewBinding {
  @Override
  public View getRoot() {
      return null;
  }
}

/*
 * Holds a material NavigationView as the root of a ViewBinding with no child fields; getRoot
 * returns that same view unchanged.
 */
package com.dorvilio.staging.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class NavigationMenuBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  private NavigationMenuBinding(@NonNull NavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }
}

/*
 * Gives typed access to the fragment_battery layout: a floating action button and a RecyclerView
 * inside a CoordinatorLayout root. bind finds the two children by id and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and through the coordinatorLayout field.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBatteryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton batteryFab;

  @NonNull
  public final RecyclerView batteryRv;

  /**
   * The same object as rootView. bind takes it from the root cast rather than a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private FragmentBatteryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton batteryFab, @NonNull RecyclerView batteryRv,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.batteryFab = batteryFab;
    this.batteryRv = batteryRv;
    this.coordinatorLayout = coordinatorLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the CoordinatorLayout root rather than parent; attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.fragment_battery, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.battery_fab;
      FloatingActionButton batteryFab = ViewBindings.findChildViewById(rootView, id);
      if (batteryFab == null) {
        break missingId;
      }

      id = R.id.battery_rv;
      RecyclerView batteryRv = ViewBindings.findChildViewById(rootView, id);
      if (batteryRv == null) {
        break missingId;
      }

      // No id is assigned here. If the root is not a CoordinatorLayout, a ClassCastException is
      // thrown, not the missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // rootView and coordinatorLayout receive the same instance, so code using either field
      // touches one view.
      return new FragmentBatteryBinding((CoordinatorLayout) rootView, batteryFab, batteryRv,
          coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

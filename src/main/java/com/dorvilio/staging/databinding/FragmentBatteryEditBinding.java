/*
 * Gives typed access to the fragment_battery_edit layout under a CoordinatorLayout root. It holds
 * two SwitchCompat toggles, a floating action button, a CustomTextView warning, a RecyclerView of
 * tests and a buttons row. bind resolves the six children by id in a fixed order and throws a
 * NullPointerException naming the first missing one; inflate creates the tree and calls bind.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBatteryEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of two SwitchCompat fields; with hideBatterySwitch it shares a type, so only the
   * constructor argument order tells them apart.
   */
  @NonNull
  public final SwitchCompat archiveBatterySwitch;

  @NonNull
  public final FloatingActionButton batteryEditFab;

  /**
   * bind's assignment casts to CustomTextView, so a plain TextView with this id in the layout
   * causes ClassCastException.
   */
  @NonNull
  public final CustomTextView batteryEditItemWarning;

  @NonNull
  public final RecyclerView batteryEditTestsRv;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SwitchCompat hideBatterySwitch;

  /**
   * Swapping archiveBatterySwitch and hideBatterySwitch in a call would compile, since both are
   * SwitchCompat.
   */
  private FragmentBatteryEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat archiveBatterySwitch, @NonNull FloatingActionButton batteryEditFab,
      @NonNull CustomTextView batteryEditItemWarning, @NonNull RecyclerView batteryEditTestsRv,
      @NonNull LinearLayout buttons, @NonNull SwitchCompat hideBatterySwitch) {
    this.rootView = rootView;
    this.archiveBatterySwitch = archiveBatterySwitch;
    this.batteryEditFab = batteryEditFab;
    this.batteryEditItemWarning = batteryEditItemWarning;
    this.batteryEditTestsRv = batteryEditTestsRv;
    this.buttons = buttons;
    this.hideBatterySwitch = hideBatterySwitch;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the CoordinatorLayout root; a non-null parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_battery_edit, parent, false);
    // Calls addView on parent, so parent cannot be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Reaching the end of the block returns the binding. Any break falls through to the exception,
    // with id still naming the failed lookup.
    missingId: {
      // Ids mix naming styles, as in archiveBatterySwitch beside battery_edit_fab. Field names are
      // always camelCase, so search the layout by the R.id name, not the field name.
      id = R.id.archiveBatterySwitch;
      SwitchCompat archiveBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (archiveBatterySwitch == null) {
        break missingId;
      }

      id = R.id.battery_edit_fab;
      FloatingActionButton batteryEditFab = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditFab == null) {
        break missingId;
      }

      id = R.id.battery_edit_item_warning;
      CustomTextView batteryEditItemWarning = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditItemWarning == null) {
        break missingId;
      }

      id = R.id.battery_edit_tests_rv;
      RecyclerView batteryEditTestsRv = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditTestsRv == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.hideBatterySwitch;
      SwitchCompat hideBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideBatterySwitch == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // CoordinatorLayout.
      return new FragmentBatteryEditBinding((CoordinatorLayout) rootView, archiveBatterySwitch,
          batteryEditFab, batteryEditItemWarning, batteryEditTestsRv, buttons, hideBatterySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

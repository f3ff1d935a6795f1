/*
 * Gives typed access to the six child views of a battery-editor test row whose root is a
 * MaterialCardView. Either inflate overload inflates item_battery_edit and calls bind. bind looks
 * up the six children in a fixed order inside a labelled block and constructs the holder only if
 * every one is present. The first missing child ends the block and is reported by name, so callers
 * never receive a holder with a null field.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.customviews.DanaTypeImageView;
import com.dorvilio.staging.full.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a test row of the battery editor.
 */
public final class ItemBatteryEditBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView batteryEditDeleteIcon;

  /**
   * Declared with the project class DanaTypeImageView. The layout must use that class under this
   * ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DanaTypeImageView batteryEditItemCogIcon;

  /**
   * A ConstraintLayout inside the card, separate from the MaterialCardView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout batteryEditItemContainer;

  @NonNull
  public final ImageView batteryEditItemPsychIcon;

  @NonNull
  public final ImageView batteryEditSwapIndicator;

  @NonNull
  public final TextView batteryEditTestName;

  /**
   * Private, so instances only come from bind after all six lookups have succeeded.
   */
  private ItemBatteryEditBinding(@NonNull MaterialCardView rootView, @NonNull ImageView batteryEditDeleteIcon, @NonNull DanaTypeImageView batteryEditItemCogIcon, @NonNull ConstraintLayout batteryEditItemContainer, @NonNull ImageView batteryEditItemPsychIcon, @NonNull ImageView batteryEditSwapIndicator, @NonNull TextView batteryEditTestName) {
    this.rootView = rootView;
    this.batteryEditDeleteIcon = batteryEditDeleteIcon;
    this.batteryEditItemCogIcon = batteryEditItemCogIcon;
    this.batteryEditItemContainer = batteryEditItemContainer;
    this.batteryEditItemPsychIcon = batteryEditItemPsychIcon;
    this.batteryEditSwapIndicator = batteryEditSwapIndicator;
    this.batteryEditTestName = batteryEditTestName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the card itself, which bind casts to
    // MaterialCardView. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_battery_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if the swap indicator is absent, the first four lookups succeed, id is
    // R.id.battery_edit_swap_indicator, and the test-name lookup never runs.
    missingId: {
      id = R.id.battery_edit_delete_icon;
      ImageView batteryEditDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditDeleteIcon == null) {
        break missingId;
      }

      id = R.id.battery_edit_item_cog_icon;
      // findChildViewById is generic, so the assignment casts implicitly. A view of another class
      // under this ID throws ClassCastException instead of breaking out.
      DanaTypeImageView batteryEditItemCogIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditItemCogIcon == null) {
        break missingId;
      }

      id = R.id.battery_edit_item_container;
      ConstraintLayout batteryEditItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditItemContainer == null) {
        break missingId;
      }

      id = R.id.battery_edit_item_psych_icon;
      ImageView batteryEditItemPsychIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditItemPsychIcon == null) {
        break missingId;
      }

      id = R.id.battery_edit_swap_indicator;
      ImageView batteryEditSwapIndicator = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditSwapIndicator == null) {
        break missingId;
      }

      id = R.id.battery_edit_test_name;
      TextView batteryEditTestName = ViewBindings.findChildViewById(rootView, id);
      if (batteryEditTestName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, in which three are ImageViews.
      // Exchanging any two of those still compiles but binds the wrong view.
      return new ItemBatteryEditBinding((MaterialCardView) rootView, batteryEditDeleteIcon, batteryEditItemCogIcon, batteryEditItemContainer, batteryEditItemPsychIcon, batteryEditSwapIndicator, batteryEditTestName);
    }
    // Runs only after a break. getResourceName converts the integer ID into a full resource name
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

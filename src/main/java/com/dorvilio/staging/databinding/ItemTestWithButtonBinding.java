/*
 * Binds a test list card whose root is a CardView, keeping its inner ConstraintLayout, the psych
 * and synced icons, and the test name text in final fields. bind finds the four children by id,
 * throws at the first one that is absent, and otherwise builds the binding with them.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;

public final class ItemTestWithButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView psychIcon;

  @NonNull
  public final ImageView syncedIcon;

  @NonNull
  public final CustomTextView testName;

  /**
   * Only stores the references; both icons share the ImageView type, so swapping psychIcon and
   * syncedIcon in the call would compile silently.
   */
  private ItemTestWithButtonBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView psychIcon, @NonNull ImageView syncedIcon, @NonNull CustomTextView testName) {
    this.rootView = rootView;
    this.container = container;
    this.psychIcon = psychIcon;
    this.syncedIcon = syncedIcon;
    this.testName = testName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestWithButtonBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error below.
    int id;
    // A break here skips the return and drops to the throw with id set to the missing view, for
    // example syncedIcon when only that view is absent.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.psych_icon;
      ImageView psychIcon = ViewBindings.findChildViewById(rootView, id);
      if (psychIcon == null) {
        break missingId;
      }

      id = R.id.syncedIcon;
      ImageView syncedIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncedIcon == null) {
        break missingId;
      }

      id = R.id.test_name;
      CustomTextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even after all four lookups
      // succeeded.
      return new ItemTestWithButtonBinding((CardView) rootView, container, psychIcon, syncedIcon,
          testName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

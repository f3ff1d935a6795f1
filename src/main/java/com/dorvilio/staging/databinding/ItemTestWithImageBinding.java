/*
 * Binds a test list card rooted at a CardView: its inner ConstraintLayout, a DanaTypeImageView
 * icon, a synced ImageView and the test name text. bind looks the four children up by id in that
 * order, jumps to a single throw at the first absent one, and otherwise passes them to the private
 * constructor, so no field is null after bind returns.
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
import com.dorvilio.staging.customviews.DanaTypeImageView;
import com.dorvilio.staging.full.R;

public final class ItemTestWithImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DanaTypeImageView danaCogIcon;

  @NonNull
  public final ImageView syncedIcon;

  @NonNull
  public final CustomTextView testName;

  private ItemTestWithImageBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout container, @NonNull DanaTypeImageView danaCogIcon,
      @NonNull ImageView syncedIcon, @NonNull CustomTextView testName) {
    this.rootView = rootView;
    this.container = container;
    this.danaCogIcon = danaCogIcon;
    this.syncedIcon = syncedIcon;
    this.testName = testName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestWithImageBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.summary_dana_cog_icon;
      // The icon is looked up under summary_dana_cog_icon; the generic lookup is cast to
      // DanaTypeImageView on assignment, so another view class under that id throws
      // ClassCastException instead of the missing-view error.
      DanaTypeImageView danaCogIcon = ViewBindings.findChildViewById(rootView, id);
      if (danaCogIcon == null) {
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

      return new ItemTestWithImageBinding((CardView) rootView, container, danaCogIcon, syncedIcon,
          testName);
    }
    // Only reached through a break; id still holds the id whose lookup failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the custom_spinner_toolbar layout: an image, an image button and a name
 * text under a RelativeLayout root. It has the same fields, ids and lookup order as the
 * dropdown-row binding but inflates a different layout resource. bind resolves the children and
 * throws a NullPointerException naming the first id not found.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.customviews.DanaTypeImageView;
import com.dorvilio.staging.full.R;

/**
 * Binding for the results test spinner as shown in the toolbar.
 */
public final class CustomSpinnerToolbarBinding implements ViewBinding {
  /**
   * Root of the inflated toolbar item, returned by getRoot; the three public views are found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DanaTypeImageView spinnerItemImage;

  @NonNull
  public final ImageView spinnerItemImageButton;

  @NonNull
  public final TextView testName;

  private CustomSpinnerToolbarBinding(@NonNull RelativeLayout rootView, @NonNull DanaTypeImageView spinnerItemImage, @NonNull ImageView spinnerItemImageButton, @NonNull TextView testName) {
    this.rootView = rootView;
    this.spinnerItemImage = spinnerItemImage;
    this.spinnerItemImageButton = spinnerItemImageButton;
    this.testName = testName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the
    // three-argument form with a parent provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerToolbarBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first failure. When several views are missing,
    // only the first one in this sequence is reported.
    int id;
    missingId: {
      id = R.id.spinner_item_image;
      DanaTypeImageView spinnerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemImage == null) {
        break missingId;
      }

      id = R.id.spinner_item_image_button;
      ImageView spinnerItemImageButton = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemImageButton == null) {
        break missingId;
      }

      id = R.id.test_name;
      TextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }

      return new CustomSpinnerToolbarBinding((RelativeLayout) rootView, spinnerItemImage, spinnerItemImageButton, testName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // with something like ':id/test_name'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

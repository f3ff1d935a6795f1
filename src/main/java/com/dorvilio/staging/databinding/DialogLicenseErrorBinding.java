/*
 * Gives typed access to the dialog_license_error layout: a LinearLayout root with three TextViews.
 * bind resolves messageTwo, positiveButton and viewInPlayStore in that order and throws a
 * NullPointerException naming the first id not found. inflate only creates the tree and calls
 * bind.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for the license error dialog.
 */
public final class DialogLicenseErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTwo;

  /**
   * If the view with this id is not a TextView, the assignment in bind throws ClassCastException
   * rather than the missing-view NullPointerException.
   */
  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView viewInPlayStore;

  private DialogLicenseErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTwo, @NonNull TextView positiveButton, @NonNull TextView viewInPlayStore) {
    this.rootView = rootView;
    this.messageTwo = messageTwo;
    this.positiveButton = positiveButton;
    this.viewInPlayStore = viewInPlayStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLicenseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicenseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the LinearLayout root itself rather than parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_license_error, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLicenseErrorBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so the failure path can name whichever of the three views was
    // not found first.
    int id;
    missingId: {
      id = R.id.messageTwo;
      TextView messageTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageTwo == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.viewInPlayStore;
      TextView viewInPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (viewInPlayStore == null) {
        break missingId;
      }

      return new DialogLicenseErrorBinding((LinearLayout) rootView, messageTwo, positiveButton, viewInPlayStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

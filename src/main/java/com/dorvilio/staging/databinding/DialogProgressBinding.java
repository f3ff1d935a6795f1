/*
 * Gives typed access to the dialog_progress layout under a LinearLayout root: title, message,
 * icon, progress bar, and a buttons row with negative and positive TextViews. bind looks up the
 * seven views by id in alphabetical field order. It stops at the first absent view and throws a
 * NullPointerException with that id's resource name. Construction is private, so a
 * DialogProgressBinding exists only after every lookup has succeeded.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for the progress dialog.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container row for the two button views; negativeButton and positiveButton are still looked up
   * from rootView, not from this layout.
   */
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final ProgressBar progressBar;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttons, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull ImageView ivIcon, @NonNull TextView negativeButton, @NonNull TextView positiveButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.ivIcon = ivIcon;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the dialog root; attaching, if requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so a failed lookup can be named in the exception text.
    int id;
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Argument order must match the constructor. dialogMessage, dialogTitle, negativeButton and
      // positiveButton are all TextViews, so swapping any two would compile and wire the wrong
      // view.
      return new DialogProgressBinding((LinearLayout) rootView, buttons, dialogMessage, dialogTitle, ivIcon, negativeButton, positiveButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

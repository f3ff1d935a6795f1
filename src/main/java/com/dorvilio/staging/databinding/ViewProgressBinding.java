/*
 * Binds a progress view rooted at a ConstraintLayout, holding its progress bar, loading text,
 * background and logo images in final fields. bind looks up the four children by id, throws naming
 * the first one absent, and otherwise passes them to the private constructor.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id indeterminateBar, so the field name and the layout id differ; search the
   * layout for that id when changing it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final ImageView loginLogo;

  private ViewProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView loadingText,
      @NonNull ImageView loginBg, @NonNull ImageView loginLogo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
    this.loginBg = loginBg;
    this.loginLogo = loginLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checked first: with both indeterminateBar and login_logo absent, the exception message
      // names indeterminateBar.
      id = R.id.indeterminateBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.login_bg;
      ImageView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four children are found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ViewProgressBinding((ConstraintLayout) rootView, progressBar, loadingText,
          loginBg, loginLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

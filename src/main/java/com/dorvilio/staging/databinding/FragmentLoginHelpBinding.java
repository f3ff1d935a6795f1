/*
 * Wraps the fragment_login_help layout in a binding with direct references to its two views.
 * inflate builds the tree, bind confirms that login_help_email and then login_help_reset exist,
 * and the constructor runs only when both do.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the password reset form: email field and reset button.
 */
public final class FragmentLoginHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loginHelpEmail;

  @NonNull
  public final MaterialButton loginHelpReset;

  private FragmentLoginHelpBinding(@NonNull LinearLayout rootView, @NonNull EditText loginHelpEmail,
      @NonNull MaterialButton loginHelpReset) {
    this.rootView = rootView;
    this.loginHelpEmail = loginHelpEmail;
    this.loginHelpReset = loginHelpReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when parent is given, so parent only shapes the layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginHelpBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view; if both views are
    // absent, only login_help_email is reported because it is checked first.
    missingId: {
      id = R.id.login_help_email;
      EditText loginHelpEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpEmail == null) {
        break missingId;
      }

      id = R.id.login_help_reset;
      MaterialButton loginHelpReset = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpReset == null) {
        break missingId;
      }

      // Needs a LinearLayout root; otherwise the cast throws ClassCastException.
      return new FragmentLoginHelpBinding((LinearLayout) rootView, loginHelpEmail, loginHelpReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

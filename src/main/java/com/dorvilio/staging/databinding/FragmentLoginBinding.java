/*
 * Creates the binding for the fragment_login layout. inflate produces the view tree and hands it
 * to bind. bind looks up login_button, login_error, login_help_button, login_password and
 * login_username in that order and breaks out at the first null. A returned binding therefore
 * always holds all five views, and the exception names only the first one absent.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the login form: error text, username with suggestions, password, login and help buttons.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final MaterialButton loginHelpButton;

  @NonNull
  public final EditText loginPassword;

  /**
   * Declared as AutoCompleteTextView, so the view under login_username must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView loginUsername;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginButton,
      @NonNull TextView loginError, @NonNull MaterialButton loginHelpButton,
      @NonNull EditText loginPassword, @NonNull AutoCompleteTextView loginUsername) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginError = loginError;
    this.loginHelpButton = loginHelpButton;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the check below, which calls
    // parent.addView and so needs a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_error;
      TextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.login_help_button;
      MaterialButton loginHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpButton == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      AutoCompleteTextView loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, loginButton, loginError,
        loginHelpButton, loginPassword, loginUsername);
    }
    // Reached only after a break; with a layout lacking login_password, the three earlier lookups
    // succeed and this message names the password id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

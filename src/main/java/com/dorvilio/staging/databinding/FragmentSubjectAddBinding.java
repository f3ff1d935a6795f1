/*
 * Builds the binding for the fragment_subject_add layout, which has the largest set of required
 * views in these bindings. inflate creates the tree and always ends in bind. bind checks thirteen
 * ids one after another and passes the views to the private constructor only if every one
 * resolves. Five of the form fields come as a TextInputLayout and a TextInputEditText, each looked
 * up under its own id.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the subject form: toolbar, name, date of birth, username and email fields, and the add-all button.
 */
public final class FragmentSubjectAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAllSubjectsButton;

  @NonNull
  public final TextInputEditText dob;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText firstName;

  /**
   * The input* fields are the TextInputLayout half of each field pair, and dob, etEmail,
   * firstName, lastName and usernameInput are the editable half; ids match by name, e.g. et_email
   * goes with input_email.
   */
  @NonNull
  public final TextInputLayout inputDob;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputUsername;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * Takes the thirteen views in the order bind found them; bind has already checked every argument
   * for null.
   */
  private FragmentSubjectAddBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAllSubjectsButton, @NonNull TextInputEditText dob,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout inputDob, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName,
      @NonNull TextInputLayout inputUsername, @NonNull TextInputEditText lastName,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextInputEditText usernameInput) {
    this.rootView = rootView;
    this.addAllSubjectsButton = addAllSubjectsButton;
    this.dob = dob;
    this.etEmail = etEmail;
    this.firstName = firstName;
    this.inputDob = inputDob;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputUsername = inputUsername;
    this.lastName = lastName;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentSubjectAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, with parent only supplying layout params; when attachToParent is
    // true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the id names, starting with add_all_subjects_button;
    // the first null ends the block, so with both dob and last_name missing only dob is reported.
    missingId: {
      id = R.id.add_all_subjects_button;
      MaterialButton addAllSubjectsButton = ViewBindings.findChildViewById(rootView, id);
      if (addAllSubjectsButton == null) {
        break missingId;
      }

      id = R.id.dob;
      TextInputEditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.input_dob;
      // A wrapper and its field carry separate ids, so the layout must define both; finding dob
      // does not mean input_dob is present.
      TextInputLayout inputDob = ViewBindings.findChildViewById(rootView, id);
      if (inputDob == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputLayout inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextInputLayout inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.username_input;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; this runs only after all
      // thirteen lookups have returned non-null.
      return new FragmentSubjectAddBinding((LinearLayout) rootView, addAllSubjectsButton, dob,
        etEmail, firstName, inputDob, inputEmail, inputFirstName, inputLastName, inputUsername,
        lastName, toolbar, toolbarTitle, usernameInput);
    }
    // id here is the last one assigned before the break; e.g. toolbar_title, when the toolbar was
    // found but its title view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

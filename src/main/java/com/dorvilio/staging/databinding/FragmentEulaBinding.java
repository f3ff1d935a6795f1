/*
 * Gives typed access to the fragment_eula layout under a ConstraintLayout root. It holds a header,
 * a ScrollView, two text blocks, an agreement checkbox, a continue button and a progress bar.
 * Instances come from bind, called directly or through the three-argument inflate. bind resolves
 * the seven views by id in a fixed order and throws a NullPointerException naming the first one
 * not found.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentEulaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view with this id to MaterialCheckBox, so a plain CheckBox in the layout causes
   * ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox eulaAgreedCheckBox;

  @NonNull
  public final MaterialButton eulaContinueButton;

  @NonNull
  public final TextView eulaHeader;

  /**
   * Looked up from rootView like the other views, so bind does not depend on which views sit
   * inside this ScrollView.
   */
  @NonNull
  public final ScrollView eulaScrollView;

  @NonNull
  public final TextView eulaText;

  @NonNull
  public final TextView eulaTextEnd;

  @NonNull
  public final ProgressBar progress;

  /**
   * eulaHeader, eulaText and eulaTextEnd are all TextViews, so the argument order in bind's
   * constructor call is what keeps them apart.
   */
  private FragmentEulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox eulaAgreedCheckBox, @NonNull MaterialButton eulaContinueButton,
      @NonNull TextView eulaHeader, @NonNull ScrollView eulaScrollView,
      @NonNull TextView eulaText, @NonNull TextView eulaTextEnd, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.eulaAgreedCheckBox = eulaAgreedCheckBox;
    this.eulaContinueButton = eulaContinueButton;
    this.eulaHeader = eulaHeader;
    this.eulaScrollView = eulaScrollView;
    this.eulaText = eulaText;
    this.eulaTextEnd = eulaTextEnd;
    this.progress = progress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here takes a parent. Passing null with attachToParent false gives a detached
   * tree.
   */
  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_eula, parent, false);
    // addView is called on parent, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break at any lookup skips the return and reaches the exception, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.eula_agreed_check_box;
      MaterialCheckBox eulaAgreedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eulaAgreedCheckBox == null) {
        break missingId;
      }

      id = R.id.eula_continue_button;
      MaterialButton eulaContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (eulaContinueButton == null) {
        break missingId;
      }

      id = R.id.eula_header;
      TextView eulaHeader = ViewBindings.findChildViewById(rootView, id);
      if (eulaHeader == null) {
        break missingId;
      }

      id = R.id.eula_scroll_view;
      ScrollView eulaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eulaScrollView == null) {
        break missingId;
      }

      id = R.id.eula_text;
      TextView eulaText = ViewBindings.findChildViewById(rootView, id);
      if (eulaText == null) {
        break missingId;
      }

      id = R.id.eula_text_end;
      TextView eulaTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (eulaTextEnd == null) {
        break missingId;
      }

      // The last lookup; a layout without R.id.progress is reported only if every earlier view was
      // found.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new FragmentEulaBinding((ConstraintLayout) rootView, eulaAgreedCheckBox,
          eulaContinueButton, eulaHeader, eulaScrollView, eulaText, eulaTextEnd, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

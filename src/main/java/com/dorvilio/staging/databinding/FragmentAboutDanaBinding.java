/*
 * Gives typed access to the fragment_about_dana layout under a ConstraintLayout root. It holds
 * name, uid and version rows, each a prompt and a value TextView, plus three plain View dividers.
 * bind resolves the nine views by id in a fixed order and throws on the first missing one; inflate
 * creates the tree and delegates to bind. Field names drop the tv prefix of the layout ids, so
 * namePrompt comes from R.id.tvNamePrompt.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class FragmentAboutDanaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView namePrompt;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView uidPrompt;

  @NonNull
  public final TextView uidValue;

  @NonNull
  public final TextView versionPrompt;

  @NonNull
  public final TextView versionValue;

  @NonNull
  public final View uidDivider;

  @NonNull
  public final View versionDivider;

  /**
   * All six TextView parameters share a type, so a reordered call would compile but attach prompts
   * and values to the wrong fields.
   */
  private FragmentAboutDanaBinding(@NonNull ConstraintLayout rootView, @NonNull View nameDivider,
      @NonNull TextView namePrompt, @NonNull TextView nameValue, @NonNull TextView uidPrompt,
      @NonNull TextView uidValue, @NonNull TextView versionPrompt, @NonNull TextView versionValue,
      @NonNull View uidDivider, @NonNull View versionDivider) {
    this.rootView = rootView;
    this.nameDivider = nameDivider;
    this.namePrompt = namePrompt;
    this.nameValue = nameValue;
    this.uidPrompt = uidPrompt;
    this.uidValue = uidValue;
    this.versionPrompt = versionPrompt;
    this.versionValue = versionValue;
    this.uidDivider = uidDivider;
    this.versionDivider = versionDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutDanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutDanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ConstraintLayout root itself; a non-null parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_about_dana, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutDanaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break skips the return and lands on the exception below. Completing every lookup returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      // From here the ids differ from the field names: R.id.tvNamePrompt is stored in namePrompt,
      // and likewise for the other five TextViews.
      id = R.id.tvNamePrompt;
      TextView namePrompt = ViewBindings.findChildViewById(rootView, id);
      if (namePrompt == null) {
        break missingId;
      }

      id = R.id.tvNameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.tvUidPrompt;
      TextView uidPrompt = ViewBindings.findChildViewById(rootView, id);
      if (uidPrompt == null) {
        break missingId;
      }

      id = R.id.tvUidValue;
      TextView uidValue = ViewBindings.findChildViewById(rootView, id);
      if (uidValue == null) {
        break missingId;
      }

      id = R.id.tvVersionPrompt;
      TextView versionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (versionPrompt == null) {
        break missingId;
      }

      id = R.id.tvVersionValue;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // Dividers are looked up after the TextViews. A layout missing both uidDivider and
      // tvVersionValue therefore reports tvVersionValue.
      id = R.id.uidDivider;
      View uidDivider = ViewBindings.findChildViewById(rootView, id);
      if (uidDivider == null) {
        break missingId;
      }

      id = R.id.versionDivider;
      View versionDivider = ViewBindings.findChildViewById(rootView, id);
      if (versionDivider == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind was given a
      // different root type.
      return new FragmentAboutDanaBinding((ConstraintLayout) rootView, nameDivider, namePrompt,
          nameValue, uidPrompt, uidValue, versionPrompt, versionValue, uidDivider, versionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_dialog_save layout, whose LinearLayout root is the only view it references.
 * bind does no id lookups, so it fails only on a null root or a root that is not a LinearLayout.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dorvilio.staging.full.R;

/**
 * Binding for the save dialog layout.
 */
public final class FragmentDialogSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDialogSaveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSaveBinding bind(@NonNull View rootView) {
    // The only check is for a null root, reported as a NullPointerException with message rootView.
    // No child lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new FragmentDialogSaveBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the subject search row, a LinearLayout root with no children bound by id. It is created by
 * inflating item_subject_search or by binding an existing view.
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
 * Binding for the subject search row.
 */
public final class ItemSubjectSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSubjectSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the row root for bind. With attachToParent true,
    // addView attaches it, and a null parent throws.
    View root = inflater.inflate(R.layout.item_subject_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectSearchBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null from being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSubjectSearchBinding((LinearLayout) rootView);
  }
}

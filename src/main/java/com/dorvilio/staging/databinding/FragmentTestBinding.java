/*
 * Gives typed access to the fragment_test layout's tests list. inflate inflates without attaching,
 * adds the root to parent when attachToParent is set, and hands the root to bind. bind finds
 * tests_list under the root and keeps it beside the root, cast to FrameLayout.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

/**
 * Binds the test list screen: a RecyclerView in a FrameLayout root.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView testsList;

  private FragmentTestBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView testsList) {
    this.rootView = rootView;
    this.testsList = testsList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view returned is the layout's own root and not parent; bind
    // expects that root in order to cast it.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    int id;
    // A missing tests_list leaves the block through break and ends in the exception below, whose
    // message carries the resource name of the id.
    missingId: {
      id = R.id.tests_list;
      RecyclerView testsList = ViewBindings.findChildViewById(rootView, id);
      if (testsList == null) {
        break missingId;
      }

      // Requires a FrameLayout root in the layout.
      return new FragmentTestBinding((FrameLayout) rootView, testsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

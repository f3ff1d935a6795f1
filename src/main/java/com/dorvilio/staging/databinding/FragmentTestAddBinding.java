/*
 * Gives typed access to the fragment_test_add layout's list. Both inflate overloads end in bind,
 * which finds tests_add_list under the root and wraps it with the root cast to FrameLayout. bind
 * can also be called on a view inflated elsewhere, as long as that view holds the child.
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
 * Binds the add-tests screen: a RecyclerView in a FrameLayout root.
 */
public final class FragmentTestAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView testsAddList;

  private FragmentTestAddBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView testsAddList) {
    this.rootView = rootView;
    this.testsAddList = testsAddList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it
    // below.
    View root = inflater.inflate(R.layout.fragment_test_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestAddBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labelled block has one exit. id is set before the lookup so
    // the message can name tests_add_list if it is absent.
    missingId: {
      id = R.id.tests_add_list;
      RecyclerView testsAddList = ViewBindings.findChildViewById(rootView, id);
      if (testsAddList == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout.
      return new FragmentTestAddBinding((FrameLayout) rootView, testsAddList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

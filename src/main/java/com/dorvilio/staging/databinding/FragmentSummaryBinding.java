/*
 * Gives typed access to the fragment_summary layout, whose only view is the root. Because the list
 * is the root, there are no child lookups: bind only casts the view, and the same object fills
 * both rootView and summaryList.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvilio.staging.full.R;

/**
 * Binds the summary tab, whose root is the summary RecyclerView itself.
 */
public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView summaryList;

  private FragmentSummaryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView summaryList) {
    this.rootView = rootView;
    this.summaryList = summaryList;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachment is done by the explicit addView, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // There is no missing-id path here, so a null root is the only failure checked explicitly. A
    // root that is not a RecyclerView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView summaryList = (RecyclerView) rootView;
    // Both fields point at one view, so getRoot() and summaryList are interchangeable.
    return new FragmentSummaryBinding(summaryList, summaryList);
  }
}

/*
 * Wraps the inflated fragment_subject_battery layout so callers can reach its two child views as
 * typed fields. Both inflate overloads inflate the layout and pass the root to bind, which looks
 * up each required child by id and casts the root to FrameLayout. bind can also be used alone on a
 * view inflated elsewhere. A missing child fails at once with the resource name of the first id
 * not found.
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
 * Binds the subject's battery list: the list and a progress view over it under a FrameLayout root.
 */
public final class FragmentSubjectBatteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View progressLayout;

  @NonNull
  public final RecyclerView subjectFragmentRv;

  private FragmentSubjectBatteryBinding(@NonNull FrameLayout rootView,
      @NonNull View progressLayout, @NonNull RecyclerView subjectFragmentRv) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.subjectFragmentRv = subjectFragmentRv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it takes its layout params from
    // parent. Attachment is left to the explicit addView below, so bind always receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_subject_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectBatteryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared error path. id always holds the id
    // being searched when the break happens. For example, if progress_layout is present but
    // subject_fragment_rv is not, the exception names subject_fragment_rv.
    missingId: {
      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.subject_fragment_rv;
      RecyclerView subjectFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (subjectFragmentRv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new FragmentSubjectBatteryBinding((FrameLayout) rootView, progressLayout,
          subjectFragmentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

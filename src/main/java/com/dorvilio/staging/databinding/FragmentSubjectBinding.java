/*
 * Gives typed access to the fragment_subject layout's add button, list and search field. inflate
 * never attaches during inflation and adds the root itself when asked, so parent must be non-null
 * whenever attachToParent is true. Both paths end in bind, which resolves the three children in
 * declaration order and wraps them with the CoordinatorLayout root. The first child that cannot be
 * found stops the lookup and is reported by its resource name.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the subject list: search field, list and add button under a CoordinatorLayout root.
 */
public final class FragmentSubjectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addSubjectButton;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final EditText subjectSearch;

  private FragmentSubjectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addSubjectButton, @NonNull RecyclerView subjectList,
      @NonNull EditText subjectSearch) {
    this.rootView = rootView;
    this.addSubjectButton = addSubjectButton;
    this.subjectList = subjectList;
    this.subjectSearch = subjectSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, even though attachment is
    // deferred to the addView below.
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: add_subject_button, subject_list, subject_search. Only the
    // first missing view is reported, so with both the list and the search field absent the
    // message names subject_list.
    missingId: {
      id = R.id.add_subject_button;
      FloatingActionButton addSubjectButton = ViewBindings.findChildViewById(rootView, id);
      if (addSubjectButton == null) {
        break missingId;
      }

      id = R.id.subject_list;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = R.id.subject_search;
      EditText subjectSearch = ViewBindings.findChildViewById(rootView, id);
      if (subjectSearch == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded. The cast requires the layout's
      // root to be a CoordinatorLayout.
      return new FragmentSubjectBinding((CoordinatorLayout) rootView, addSubjectButton, subjectList,
        subjectSearch);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

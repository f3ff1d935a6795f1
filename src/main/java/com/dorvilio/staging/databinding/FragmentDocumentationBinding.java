/*
 * Gives typed access to the fragment_documentation layout: a ConstraintLayout root with one
 * RecyclerView, documentationData, found by id R.id.documentation_data. inflate creates the tree
 * and calls bind, which throws a NullPointerException naming that id if it is absent.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class FragmentDocumentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field name differs from its id: it is resolved from R.id.documentation_data.
   */
  @NonNull
  public final RecyclerView documentationData;

  private FragmentDocumentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView documentationData) {
    this.rootView = rootView;
    this.documentationData = documentationData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ConstraintLayout root; a non-null parent contributes layout
    // params only.
    View root = inflater.inflate(R.layout.fragment_documentation, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.documentation_data;
      RecyclerView documentationData = ViewBindings.findChildViewById(rootView, id);
      if (documentationData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new FragmentDocumentationBinding((ConstraintLayout) rootView, documentationData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

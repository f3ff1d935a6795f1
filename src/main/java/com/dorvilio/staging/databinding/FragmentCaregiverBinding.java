/*
 * Gives typed access to the fragment_caregiver layout: a ScrollView root holding four
 * FragmentContainerViews, graph0 to graph3. bind resolves them by id in numeric order and throws a
 * NullPointerException naming the first missing one. For example, a layout with only graph0 and
 * graph1 reports graph2.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class FragmentCaregiverBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All four containers share one type, so only the constructor's argument order ties each field
   * to its id.
   */
  @NonNull
  public final FragmentContainerView graph0;

  @NonNull
  public final FragmentContainerView graph1;

  @NonNull
  public final FragmentContainerView graph2;

  @NonNull
  public final FragmentContainerView graph3;

  private FragmentCaregiverBinding(@NonNull ScrollView rootView,
      @NonNull FragmentContainerView graph0, @NonNull FragmentContainerView graph1,
      @NonNull FragmentContainerView graph2, @NonNull FragmentContainerView graph3) {
    this.rootView = rootView;
    this.graph0 = graph0;
    this.graph1 = graph1;
    this.graph2 = graph2;
    this.graph3 = graph3;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaregiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaregiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ScrollView root itself; parent, if given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_caregiver, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaregiverBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The block is left either by returning a full binding or by breaking with id set to the
    // container that was not found.
    missingId: {
      id = R.id.graph0;
      FragmentContainerView graph0 = ViewBindings.findChildViewById(rootView, id);
      if (graph0 == null) {
        break missingId;
      }

      id = R.id.graph1;
      FragmentContainerView graph1 = ViewBindings.findChildViewById(rootView, id);
      if (graph1 == null) {
        break missingId;
      }

      id = R.id.graph2;
      FragmentContainerView graph2 = ViewBindings.findChildViewById(rootView, id);
      if (graph2 == null) {
        break missingId;
      }

      id = R.id.graph3;
      FragmentContainerView graph3 = ViewBindings.findChildViewById(rootView, id);
      if (graph3 == null) {
        break missingId;
      }

      // Arguments follow graph0 to graph3 in order. The cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentCaregiverBinding((ScrollView) rootView, graph0, graph1, graph2, graph3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_legend layout: a LinearLayout root and one RecyclerView with id
 * colorContainer. inflate creates the tree and calls bind, which returns the binding or throws
 * naming colorContainer.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for the graph legend dialog.
 */
public final class FragmentLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child resolved; bind fails if the layout has no view with id colorContainer.
   */
  @NonNull
  public final RecyclerView colorContainer;

  private FragmentLegendBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView colorContainer) {
    this.rootView = rootView;
    this.colorContainer = colorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the LinearLayout root; a non-null parent supplies layout params
    // only.
    View root = inflater.inflate(R.layout.fragment_legend, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegendBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. With one lookup it is always R.id.colorContainer on the failure
    // path.
    int id;
    missingId: {
      id = R.id.colorContainer;
      RecyclerView colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentLegendBinding((LinearLayout) rootView, colorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_graph layout: a TabLayout, an AppBarLayout and two
 * NonSwipeableViewPagers under a ConstraintLayout root. bind looks them up by id in field order
 * and throws a NullPointerException naming the first missing id. inflate creates the tree and
 * calls bind.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;
import com.dorvilio.staging.shared.viewpager.NonSwipeableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed as AppBarLayout despite its name; the view with id toolbar must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppBarLayout toolbar;

  /**
   * Both pagers have the same type, so only argument order in the constructor call separates
   * viewPager from viewPagerPsyche.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final NonSwipeableViewPager viewPagerPsyche;

  private FragmentGraphBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull AppBarLayout toolbar, @NonNull NonSwipeableViewPager viewPager,
      @NonNull NonSwipeableViewPager viewPagerPsyche) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerPsyche = viewPagerPsyche;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ConstraintLayout root itself, with parent only lending layout
    // params.
    View root = inflater.inflate(R.layout.fragment_graph, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Completing all four lookups returns from inside the block; any break falls through to the
    // exception with id set to the failed lookup.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerPsyche;
      NonSwipeableViewPager viewPagerPsyche = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPsyche == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentGraphBinding((ConstraintLayout) rootView, tabs, toolbar, viewPager,
          viewPagerPsyche);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

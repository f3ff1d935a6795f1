/*
 * Turns the activity_results layout into a binding with direct references to five views. inflate
 * always delegates to bind, and bind looks the views up one by one in a fixed order, stopping at
 * the first one not found. The private constructor runs only when all five exist, so every public
 * field is non-null once a binding exists.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;
import com.dorvilio.staging.shared.viewpager.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the battery results screen: a toolbar holding the title and the test spinner, the tabs and
 * their pager under a LinearLayout root.
 */
public final class ActivityResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityResultsBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the LinearLayout passed to bind; it still implements ViewBinding.getRoot, with a
   * narrower return type.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_results, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added after inflation and
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the missing view; e.g.
    // if tabs is absent, spinner has passed and the thrown message cites the tabs id.
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityResultsBinding((LinearLayout) rootView, spinner, tabs, toolbar,
          toolbarTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_test_add layout. inflate builds the view
 * tree and hands it to bind. bind looks up the container frame and the toolbar by id and stores
 * them with the CoordinatorLayout root. The constructor is private, so callers get an instance
 * only through inflate or bind, then reach the views through the public final fields.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class ActivityTestAddBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The two public views below are found beneath
   * it by bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar testAddToolbar;

  private ActivityTestAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull Toolbar testAddToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.testAddToolbar = testAddToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent. A
    // non-null parent still supplies the layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_test_add, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.test_add_toolbar;
      Toolbar testAddToolbar = ViewBindings.findChildViewById(rootView, id);
      if (testAddToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other View passed to bind
      // raises ClassCastException here.
      return new ActivityTestAddBinding((CoordinatorLayout) rootView, container, testAddToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

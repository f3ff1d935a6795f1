/*
 * Builds a binding for the activity_staging layout by collecting the views under the given root.
 * inflate creates the view tree and always finishes in bind. bind resolves container, loadingView,
 * navigationView, toolbar and toolbarTitle in that order and throws at the first id it cannot
 * find. The drawer is never searched for: it is the root itself, so drawer and getRoot() return
 * one object.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds the main screen: toolbar, fragment container, loading indicator and navigation drawer under a DrawerLayout root.
 */
public final class ActivityStagingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the same DrawerLayout as rootView; bind sets it from the cast root, not from an id
   * lookup.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityStagingBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawer, @NonNull ProgressBar loadingView,
      @NonNull NavigationView navigationView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.drawer = drawer;
    this.loadingView = loadingView;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout params but not attached here; the attach step
    // dereferences parent, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.activity_staging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStagingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast once container has been found and before loadingView is checked, so a
      // root that is not a DrawerLayout throws ClassCastException even when every child id is
      // present.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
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

      return new ActivityStagingBinding((DrawerLayout) rootView, container, drawer, loadingView,
        navigationView, toolbar, toolbarTitle);
    }
    // Reached only through a break, with id naming the lookup that returned null; e.g.
    // navigationView, when container and loadingView were found but the navigation view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

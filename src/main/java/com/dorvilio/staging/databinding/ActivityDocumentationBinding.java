/*
 * Holds the views of activity_documentation: a container and a title that must exist, and a
 * toolbar that may be absent. inflate creates the layout, and bind looks up each view once. A
 * missing container or title makes bind throw, while the toolbar is stored as found, null
 * included. Callers must check toolbar for null before using it.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binds the documentation screen: an optional toolbar with its title above the fragment container.
 */
public final class ActivityDocumentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Null when the layout has no toolbar, since bind does not require it.
   */
  @Nullable
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityDocumentationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @Nullable Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent then adds the root to parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.activity_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationBinding bind(@NonNull View rootView) {
    // Holds the id last looked up. Only the container or the title can leave it pointing at a
    // missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // No null check here, so a layout without this view still binds.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // Reassigned before the title lookup, so a missing toolbar can never be the reported id.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast fails if the root is not a LinearLayout.
      return new ActivityDocumentationBinding((LinearLayout) rootView, container, toolbar,
        toolbarTitle);
    }
    // The message uses the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

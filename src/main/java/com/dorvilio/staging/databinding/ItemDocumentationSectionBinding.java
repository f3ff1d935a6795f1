/*
 * Binds a documentation section row: a MaterialCardView root containing a ConstraintLayout and a
 * CustomTextView title. inflate creates item_documentation_section and passes it to bind. bind
 * looks up the container before the title and throws for the first one missing.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.customviews.CustomTextView;
import com.dorvilio.staging.full.R;
import com.google.android.material.card.MaterialCardView;

/** Binding class for documentation section rows. */
public final class ItemDocumentationSectionBinding implements ViewBinding {
  private final MaterialCardView root;
  /**
   * A ConstraintLayout inside the card, separate from the MaterialCardView root returned by
   * getRoot.
   */
  public final ConstraintLayout container;
  public final CustomTextView title;

  private ItemDocumentationSectionBinding(
      MaterialCardView root, ConstraintLayout container, CustomTextView title) {
    this.root = root;
    this.container = container;
    this.title = title;
  }

  public static ItemDocumentationSectionBinding bind(View view) {
    // R.id.container is also used by other layouts. The search is limited to this row's
    // descendants, so it finds this row's own container.
    int i = R.id.container;
    ConstraintLayout container = ((ConstraintLayout) ViewBindings.findChildViewById(view, i));
    if (container != null) {
      i = R.id.documentation_section_title;
      CustomTextView title = ((CustomTextView) ViewBindings.findChildViewById(view, i));
      if (title != null) {
        // The root is cast to MaterialCardView. If the layout's outermost view is another class,
        // this throws ClassCastException.
        return new ItemDocumentationSectionBinding((MaterialCardView) view, container, title);
      }
    }
    // i is R.id.container or R.id.documentation_section_title, whichever lookup returned null
    // first.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemDocumentationSectionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the card itself. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_documentation_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }
}

/*
 * Binds a documentation header row: a ConstraintLayout holding a separator view and a
 * CustomTextView title. inflate creates item_documentation_header and passes it to bind. bind
 * requires both children, documentation_header_line first, and throws on the first absent one, so
 * both fields are always non-null.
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

/** Binding class for documentation header rows. */
public final class ItemDocumentationHeaderBinding implements ViewBinding {
  private final ConstraintLayout root;
  /**
   * Held as a plain View with no cast in bind, so any view class under documentation_header_line
   * is accepted.
   */
  public final View documentationHeaderLine;
  public final CustomTextView title;

  private ItemDocumentationHeaderBinding(
      ConstraintLayout root, View documentationHeaderLine, CustomTextView title) {
    this.root = root;
    this.documentationHeaderLine = documentationHeaderLine;
    this.title = title;
  }

  public static ItemDocumentationHeaderBinding bind(View view) {
    int i = R.id.documentation_header_line;
    View documentationHeaderLine = ViewBindings.findChildViewById(view, i);
    if (documentationHeaderLine != null) {
      i = R.id.documentation_title;
      // Only the title is cast. If documentation_title is not a CustomTextView in this layout,
      // bind throws ClassCastException.
      CustomTextView title = ((CustomTextView) ViewBindings.findChildViewById(view, i));
      if (title != null) {
        return new ItemDocumentationHeaderBinding((ConstraintLayout) view, documentationHeaderLine, title);
      }
    }
    // i names whichever lookup failed. For example, a missing title leaves i at
    // R.id.documentation_title.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemDocumentationHeaderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root itself. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_documentation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

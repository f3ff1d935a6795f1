/*
 * Binds a documentation question row, a ConstraintLayout with a single AutoLinkTextView title.
 * inflate creates item_documentation_question and passes it to bind. bind looks up that one child
 * and throws if it is absent, so title is never null.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

import io.github.armcha.autolink.AutoLinkTextView;

/** Binding class for documentation question rows. */
public final class ItemDocumentationQuestionBinding implements ViewBinding {
  private final ConstraintLayout root;
  public final AutoLinkTextView title;

  private ItemDocumentationQuestionBinding(ConstraintLayout root, AutoLinkTextView title) {
    this.root = root;
    this.title = title;
  }

  public static ItemDocumentationQuestionBinding bind(View view) {
    // The header row also uses R.id.documentation_title, with a different view class. Each lookup
    // searches only under the given root, so the two layouts do not clash, but each cast must
    // match its own layout.
    int i = R.id.documentation_title;
    AutoLinkTextView title = ((AutoLinkTextView) ViewBindings.findChildViewById(view, i));
    if (title != null) {
      return new ItemDocumentationQuestionBinding((ConstraintLayout) view, title);
    }
    // Reached only when documentation_title is absent, so that ID is the one reported.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemDocumentationQuestionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the row root, which it casts to ConstraintLayout. Passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_documentation_question, parent, false);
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

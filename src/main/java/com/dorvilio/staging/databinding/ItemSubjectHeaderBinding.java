/*
 * Wraps the subject list header: a LinearLayout root with one required TextView. It is created by
 * inflating item_subject_header or by binding an existing view.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for the header row of the subject list.
 */
public final class ItemSubjectHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subjectHeader;

  private ItemSubjectHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView subjectHeader) {
    this.rootView = rootView;
    this.subjectHeader = subjectHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the header root itself, which bind needs. addView
    // attaches it only when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subject_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, the break leaves id set to R.id.subject_header for the error
      // message.
      id = R.id.subject_header;
      TextView subjectHeader = ViewBindings.findChildViewById(rootView, id);
      if (subjectHeader == null) {
        break missingId;
      }

      return new ItemSubjectHeaderBinding((LinearLayout) rootView, subjectHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

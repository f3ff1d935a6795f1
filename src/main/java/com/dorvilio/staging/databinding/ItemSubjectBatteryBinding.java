/*
 * Wraps a battery list row: a LinearLayout root with one required TextView for the date. It is
 * created by inflating item_subject_battery or by binding an existing view.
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
 * Binding for a battery row of a subject's battery list.
 */
public final class ItemSubjectBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subjectDate;

  private ItemSubjectBatteryBinding(@NonNull LinearLayout rootView, @NonNull TextView subjectDate) {
    this.rootView = rootView;
    this.subjectDate = subjectDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned View is the row's own root. If
    // attachToParent is true and the parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_subject_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block keeps id set to R.id.subject_date when the lookup fails, for use by the
      // message after the block.
      id = R.id.subject_date;
      TextView subjectDate = ViewBindings.findChildViewById(rootView, id);
      if (subjectDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSubjectBatteryBinding((LinearLayout) rootView, subjectDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

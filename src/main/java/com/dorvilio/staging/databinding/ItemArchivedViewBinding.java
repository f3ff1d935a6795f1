/*
 * Wraps the item_archived_view row, a LinearLayout that holds one chevron ImageView. Both inflate
 * overloads build the view and pass it to bind. bind finds the chevron by ID and either returns
 * the holder or throws, so a holder always has a non-null chevron.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for the row that shows or hides the archived tests.
 */
public final class ItemArchivedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  private ItemArchivedViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevron) {
    this.rootView = rootView;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchivedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchivedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than parent, which the
    // LinearLayout cast in bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_archived_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchivedViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break to the shared error path below. A successful
    // lookup returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      return new ItemArchivedViewBinding((LinearLayout) rootView, chevron);
    }
    // id still holds R.id.chevron here, the only lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

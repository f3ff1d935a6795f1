/*
 * Wraps the icon legend layout, whose LinearLayout root holds one required LinearLayout group. The
 * inflate overloads create the view and pass it to bind, which checks for the group and builds the
 * binding.
 */
package com.dorvilio.staging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvilio.staging.full.R;

/**
 * Binding for the icon legend row of the summary.
 */
public final class ItemIconInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemIconGroup;

  private ItemIconInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemIconGroup) {
    this.rootView = rootView;
    this.itemIconGroup = itemIconGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the root View itself is returned; the parent, if any,
    // only supplies layout parameters until addView below. Passing attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon_group;
      LinearLayout itemIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemIconGroup == null) {
        break missingId;
      }

      return new ItemIconInfoBinding((LinearLayout) rootView, itemIconGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

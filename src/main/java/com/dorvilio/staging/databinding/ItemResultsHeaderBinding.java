/*
 * Binds an already inflated LinearLayout row to its header TextView. bind is the only way an
 * instance is made.
 */
package com.dorvilio.staging.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilio.staging.full.R;

public final class ItemResultsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultsHeader;

  private ItemResultsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView resultsHeader) {
    this.rootView = rootView;
    this.resultsHeader = resultsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsHeaderBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block, so the id constant is repeated in the error
    // path instead of being held in a variable.
    TextView resultsHeader = ViewBindings.findChildViewById(rootView, R.id.tvResultsHeader);
    if (resultsHeader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvResultsHeader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs only after the TextView is found. A root that is not a LinearLayout
    // throws ClassCastException.
    return new ItemResultsHeaderBinding((LinearLayout) rootView, resultsHeader);
  }
}

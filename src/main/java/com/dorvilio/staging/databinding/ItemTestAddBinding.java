/*
 * Holds a CardView root behind the ViewBinding interface, with no child fields; getRoot returns
 * the very instance given to the constructor.
 */
package com.dorvilio.staging.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemTestAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemTestAddBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}

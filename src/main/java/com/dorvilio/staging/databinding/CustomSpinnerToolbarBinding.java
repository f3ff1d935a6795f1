package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the custom spinner toolbar layout.
 */
public final class CustomSpinnerToolbarBinding implements ViewBinding {
}

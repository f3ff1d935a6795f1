package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the custom spinner dropdown item layout.
 */
public final class CustomSpinnerDropdownItemBinding implements ViewBinding {
}

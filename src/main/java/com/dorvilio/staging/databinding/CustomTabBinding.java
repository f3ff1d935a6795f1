package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the custom tab layout.
 */
public final class CustomTabBinding implements ViewBinding {
}

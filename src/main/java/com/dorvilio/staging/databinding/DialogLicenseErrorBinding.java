package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the license error dialog layout.
 */
public final class DialogLicenseErrorBinding implements ViewBinding {
}

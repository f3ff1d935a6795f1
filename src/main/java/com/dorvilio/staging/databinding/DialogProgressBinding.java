package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the progress dialog layout.
 */
public final class DialogProgressBinding implements ViewBinding {
}

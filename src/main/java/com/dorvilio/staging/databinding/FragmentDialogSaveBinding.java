package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the save dialog fragment layout.
 */
public final class FragmentDialogSaveBinding implements ViewBinding {
}

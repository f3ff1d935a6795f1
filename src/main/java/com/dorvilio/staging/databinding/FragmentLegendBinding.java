package com.dorvilio.staging.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the legend fragment layout.
 */
public final class FragmentLegendBinding implements ViewBinding {
}

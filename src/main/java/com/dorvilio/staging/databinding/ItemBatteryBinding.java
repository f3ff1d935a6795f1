package com.dorvilio.staging.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no views and has no bind or inflate method.
 */
public final class ItemBatteryBinding implements ViewBinding {
    @Override
    public View getRoot() {
        // Always returns null, so nothing can attach or display this root.
        return null;
    }
}

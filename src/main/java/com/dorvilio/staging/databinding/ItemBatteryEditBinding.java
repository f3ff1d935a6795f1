package com.dorvilio.staging.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no views and has no bind or inflate method.
 */
public final class ItemBatteryEditBinding implements ViewBinding {
    @Override
    public View getRoot() {
        // Always returns null; a caller must not treat the result as a view.
        return null;
    }
}

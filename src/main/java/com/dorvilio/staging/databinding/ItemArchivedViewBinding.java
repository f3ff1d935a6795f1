package com.dorvilio.staging.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding but holds no views and has no bind or inflate method.
 */
public final class ItemArchivedViewBinding implements ViewBinding {
    @Override
    public View getRoot() {
        // Always returns null, so a caller that uses the root gets a NullPointerException.
        return null;
    }
}

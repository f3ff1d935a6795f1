/*
 * Asks the user at runtime for external storage write access when it is not yet granted. The call
 * returns at once; the answer arrives later in the activity's permission result callback under
 * request code 1.
 */
package com.dorvilio.dana.android.api.io.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@Keep
fun checkPermissions(activity: Activity) {
    // Nothing is requested when the permission is already granted.
    if (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        != PackageManager.PERMISSION_GRANTED
    ) {

        // Request the permission only when no explanation should be shown
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }
}

/*
 * Stand-in for ORMLite's SQLCipher OpenHelperManager (com.j256.ormlite.cipher.android.apptools):
 * hands on to ormlite-android's OpenHelperManager, which keeps one helper per process.
 */
package com.j256.ormlite.cipher.android.apptools;

import android.content.Context;

public class OpenHelperManager {

    public static synchronized <T extends OrmLiteSqliteOpenHelper> T getHelper(Context context, Class<T> openHelperClass) {
        return com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(context, openHelperClass);
    }
}

/*
 * Holds the extra key and the two reason values that HardwareButtonWatcher matches in
 * system-dialog close broadcasts.
 */
package com.dorvilio.staging.helper

internal const val SYSTEM_DIALOG_REASON_KEY = "reason"
internal const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
internal const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"

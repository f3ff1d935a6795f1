/*
 * Answers the questions other code asks about the build with fixed values, so every check resolves
 * the same way in this flavour.
 */
package com.dorvilio.staging.utils

/**
 * The build's flavour and flags: the "full" flavour (applicationId com.dorvilio.staging.full,
 * versionName 3.1.4-full, versionCode 3010499), a release build.
 */
object BuildConfigUtils {

    /**
     * A const, so the compiler inlines it at each use.
     */
    const val FLAVOR = "full"

    // Subjects only, in English: no language switch, no demo data, every battery
    val HAS_LANGUAGE = false
    val HAS_FULL_ACCESS = true
    val isArabicBuild = false
    val isInDemoMode = false
    val isSingleBatteryBuild = false
    val isMaster = false

    /**
     * The property's default getter would be named isDebug on the JVM and clash with the isDebug()
     * function below; this renames the getter to debug.
     */
    @get:JvmName("debug")
    val isDebug = false

    /**
     * isDebug() and isDebugBuild() both return the same property.
     */
    fun isDebug() = isDebug
    fun isDebugBuild() = isDebug
    fun isDemo() = isInDemoMode
    fun isStaging() = false
    fun isHumanuity() = false
    fun isTimeSyncNeeded() = false
    fun isResultsEnabled() = true
    fun isTestsDisabled() = false
    fun isUploadDisabled() = false
    fun isLicense1Build() = false
    fun isLicense2Build() = false
    fun isLicense3Build() = false

    /** Whether the Seqster organization is looked up under its production id. */
    fun seqsterOrganizationId() = true

    /** Whether ApiActivity.convertJson nests the result's JSON. */
    fun getJsonConversionSetting() = false
}

package com.dorvilio.dana.android.api.io

/**
 * Scoring and flag handling, implemented per test or clinical scale.
 */
interface Scorable {
    /**
     * Called to score the test
     */
    fun getScore(): Float

    /**
     * Records a flag for this result
     */
    fun addFlag(flag: Result.Test.Flag)

    /**
     * The survey trials the scorers read
     */
    val flags: List<*>
}

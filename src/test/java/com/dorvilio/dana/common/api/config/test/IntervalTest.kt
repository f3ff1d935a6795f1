/*
 * Checks that Interval reads its U[low,high] form back unchanged, that 2000 seeded draws reach
 * both 500 and 1000, and that bounds given high-first print low-first.
 */
package com.dorvilio.dana.common.api.config.test

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Random

class IntervalTest {
    @Test
    fun parsesItsOwnFormAndDrawsWithinBothBounds() {
        val interval = Interval("U[500,1000]")
        assertEquals("U[500,1000]", interval.toString())
        val drawn = (1..2000).map { interval.getValueInInterval(Random(it.toLong())) }.toSet()
        assertEquals(500, drawn.minOrNull())
        assertEquals(1000, drawn.maxOrNull())
        assertEquals("U[3,9]", Interval(9, 3).toString())
    }
}

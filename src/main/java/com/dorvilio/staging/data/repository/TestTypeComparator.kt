/*
 * Orders TestType values by ascending order, then by testName lowercased in Locale.ROOT.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.TestType
import java.util.Locale

class TestTypeComparator : Comparator<TestType> {
    override fun compare(a: TestType?, b: TestType?): Int {
        val testTypeA = a!!
        val testTypeB = b!!
        // Null arguments, orders or names throw NullPointerException. Example: equal orders with
        // "Memory" and "attention" put "attention" first.
        return if (testTypeA.order!! < testTypeB.order!!) {
            -1
        } else if (testTypeB.order!! < testTypeA.order!!) {
            1
        } else testTypeA.testName!!.lowercase(Locale.ROOT)
            .compareTo(testTypeB.testName!!.lowercase(Locale.ROOT))
    }

}

/*
 * Orders Test_ values by ascending testNumber, and compareValues ranks a null number before any
 * value.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.Test_

class TestNumberComparator : Comparator<Test_> {

    override fun compare(a: Test_?, b: Test_?): Int {
        return compareValues(a!!.testNumber, b!!.testNumber)
    }
}

/*
 * Carries selection changes from the rows to the adapter, and from the adapter to the fragment.
 */
package com.dorvilio.staging.addTest

interface TestAddAdapterCallback {
    fun onSelectionChanged(selected: Boolean)
}

/*
 * Closed set of graph selections: one by position, all cognitive, or none.
 */
package com.dorvilio.staging.results

sealed class GraphSelectionType {
    data class IndividualTest(val position: Int) : GraphSelectionType()
    object AllCognitive : GraphSelectionType()
    object None : GraphSelectionType()
}

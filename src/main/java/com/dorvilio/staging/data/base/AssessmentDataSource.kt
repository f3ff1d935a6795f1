/*
 * Empty base type for assessment data sources; it declares no members.
 */
package com.dorvilio.staging.data.base

interface AssessmentDataSource {
}

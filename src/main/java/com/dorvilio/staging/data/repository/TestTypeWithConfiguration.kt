/*
 * Pairs a test type with its configuration, which may be absent.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.TestType

class TestTypeWithConfiguration(
	val testType: TestType,
	val configuration: Configuration?,
)

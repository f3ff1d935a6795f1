package com.dorvilio.staging.data.repository

import kotlinx.serialization.json.JsonBuilder

/**
 * Passing this leaves every JsonBuilder setting at its default.
 */
internal class AssessmentJsonBuilderConfig : Function1<JsonBuilder, Unit> {
    override fun invoke(jsonBuilder: JsonBuilder) {
        // Keeps the default Json settings
    }
}

/*
 * Holds analytics settings set once through init and uses them to report an interrupted
 * assessment. init must run before logInterruptedEvent, otherwise only the Timber line is written
 * and no event is tracked.
 */
package com.dorvilio.dana.android.api.io.utils

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.models.android.Organization

import kotlin.jvm.JvmStatic

import timber.log.Timber

@Keep
object ApiModule {
    private var analyticsFeature: AnalyticsFeature? = null
    private var orgId: Int? = null

    fun init(analyticsFeature: AnalyticsFeature?, organization: Organization?) {
        this.analyticsFeature = analyticsFeature
        // Only the id is kept, and a null organization leaves orgId null so no "orgId" parameter
        // is sent.
        this.orgId = organization?.id
    }

    @JvmStatic
    fun logInterruptedEvent(config: Config.Test?) {
        Timber.d("Logging Analytic Interrupted Event config = $config, for orgID: $orgId")
        // The "interrupted" parameter is always "true"; "orgId" and "test_name" are added only
        // when known.
        analyticsFeature?.trackEvent("assessment_interrupted", HashMap<String, String>().apply {
            put("interrupted", "true")
            if (orgId != null) {
                put("orgId", orgId.toString())
            }
            if (config?.type?.name != null) {
                put("test_name", config?.type?.name as String)
            }
        })
    }
}

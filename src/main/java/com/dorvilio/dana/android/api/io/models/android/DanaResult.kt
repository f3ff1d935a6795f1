/*
 * Holds one result combining device, subject, battery, organization and test report data, decoded
 * with kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every Required property must appear in decoded input despite its default, or decoding fails.
 */
@Keep
@Serializable
@Parcelize
data class DanaResult(
    @Required
    var device: Device? = null,
    @Required
    var subject: Subject? = null,
    var isBattery: Boolean = false,
    @Required
    var battery: Battery? = null,
    @Required
    var organization_subject: OrganizationSubject? = null,

    //organization
    var licenseId: Int = 0,

    //reports
    var totalTime: Long = 0,
    @Required
    var tests: List<Test> = emptyList()
) : Parcelable

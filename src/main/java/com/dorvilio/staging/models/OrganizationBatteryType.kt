/*
 * Stores one link between a battery type id and an organization id as an ORMLite table row that is
 * also serializable.
 */
package com.dorvilio.staging.models

import androidx.annotation.Keep
import com.j256.ormlite.field.DatabaseField
import kotlinx.serialization.Serializable

/**
 * Because both columns set uniqueCombo, the pair together must be unique, while id is generated by
 * the database.
 */
@Serializable
@Keep
class OrganizationBatteryType(
    @DatabaseField(generatedId = true)
    internal var id: Int = 0,

    @DatabaseField(columnName = "batteryTypeId", uniqueCombo = true)
    var batteryTypeId: String? = null,

    @DatabaseField(columnName = "orgId", uniqueCombo = true)
    var orgId:Int = 0,
)

/*
 * Lets DiffUtil keep a battery row in place across updates while its _id is unchanged. Battery's
 * equals decides whether a matched row is rebound.
 */
package com.dorvilio.staging.subjectBattery

import androidx.recyclerview.widget.DiffUtil
import com.dorvilio.dana.android.api.io.models.android.Battery

/**
 * A row is the same battery when its local id matches; its contents when all fields match.
 */
class BatteryDiffCallback : DiffUtil.ItemCallback<Battery>() {
    override fun areItemsTheSame(oldItem: Battery, newItem: Battery): Boolean = oldItem._id == newItem._id

    override fun areContentsTheSame(oldItem: Battery, newItem: Battery): Boolean = oldItem == newItem
}

/*
 * Shows a list of Battery rows, each displaying the battery's formatted end date, and hands a
 * tapped row's battery to the assessmentClicked callback supplied by the owner. Submitted lists
 * are diffed with BatteryDiffCallback, so only changed rows rebind.
 */
package com.dorvilio.staging.subjectBattery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.formatBatteryEndDate
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R

class SubjectBatteryAdapter(private val assessmentClicked: (Battery) -> Unit) :
    ListAdapter<Battery, SubjectBatteryAdapter.SubjectBatteryViewHolder>(BatteryDiffCallback()) {

    override fun onBindViewHolder(holder: SubjectBatteryViewHolder, position: Int) {
        holder.apply {
            // The listener is set again on every bind, so a recycled row calls back with the item
            // it is showing now rather than the one it showed before.
            itemView.setOnClickListener {
                assessmentClicked(getItem(position))
            }
            bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectBatteryViewHolder {
        return SubjectBatteryViewHolder(
            parent.inflateView(R.layout.item_subject_battery)
        )
    }

    class SubjectBatteryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookup runs once per holder and is reused across every later bind.
         */
        private val dateText: TextView = itemView.findViewById(R.id.subject_date)

        fun bind(battery: Battery) {
            dateText.text = battery.formatBatteryEndDate()
        }
    }

}

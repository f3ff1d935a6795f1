/*
 * Renders subject rows in a RecyclerView as one delegate of a view-type adapter. createViewHolder
 * inflates the item_subject layout, and bindViewHolder casts the holder and item and passes them
 * to the holder's bind. bind fills in the subject's name and last battery details and sets a click
 * handler that passes the subject to the fragment's listener.
 */
package com.dorvilio.staging.subjects

import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.formatBatteryEndDate
import com.dorvilio.dana.android.api.io.models.android.getLastBatteryName
import com.dorvilio.staging.databinding.ItemSubjectBinding
import com.dorvilio.staging.extension.batteryColor
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class SubjectAdapter(private val listener: SubjectFragment.OnSubjectItemClickListener) :
    ViewTypeDelegateAdapter {
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The casts hold because this delegate is registered for AdapterConstants.SUBJECT, the type
     * SubjectItemView reports; any other holder or item type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as SubjectViewHolder).bind(item as SubjectItemView, listener)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubjectViewHolder(parent)
    }

    class SubjectViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflateView(R.layout.item_subject)
    ) {

        /**
         * Kept per holder and never reset in bind, so it survives rebinding the holder to another
         * subject when it is recycled.
         */
        private var lastClickTime = 0L

        fun bind(item: SubjectItemView, listener: SubjectFragment.OnSubjectItemClickListener) {
            with(ItemSubjectBinding.bind(itemView)) {
                subjectName.text = "${item.subject.firstName} ${item.subject.lastName}"
                subjectItemBatteryDate.text = item.lastBattery.formatBatteryEndDate()
                subjectItemBatteryName.text =
                    item.lastBattery.getLastBatteryName(itemView.context.getString(R.string.no_completed_assessments))
                @ColorInt val color = item.lastBattery.batteryColor()
                subjectItemBatteryName.setTextColor(color)
                // Each bind replaces the previous listener, so the click always reports the
                // subject currently bound to this holder.
                itemView.setOnClickListener {
                    // Ignore clicks that follow the previous one within a second
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    // Only accepted clicks move the timestamp: after a click at 5000 ms, one at
                    // 5600 ms is dropped and one at 6100 ms goes through.
                    lastClickTime = SystemClock.elapsedRealtime()
                    listener.onItemClick(item.subject)
                }
            }
        }
    }
}

/*
 * Creates and binds the rows of the battery edit list. Each row shows the test's display name,
 * with the English words Simultaneous and Recall replaced by localized strings, and an icon picked
 * from the matching Dana enum entry. Delete and drag handles appear only in action mode. Taps on
 * the row, delete clicks and touches on the drag handle go to the listeners passed in, together
 * with the holder's current adapter position.
 */
package com.dorvilio.staging.battery.edit.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.battery.edit.model.BatteryEditItem
import com.dorvilio.staging.customviews.DanaTypeImageView
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.ItemTouchHelperViewHolder
import com.dorvilio.staging.helper.OnStartDragListener
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import java.util.Locale

class BatteryEditDelegate(
    private val dragListener: OnStartDragListener?,
    private val listener: BatteryEditAdapter.OnBatteryEditAction
) : ViewTypeDelegateAdapter {

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        // no-op
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        val viewHolder = holder as BatteryViewHolder
        viewHolder.bind(item as BatteryEditItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BatteryViewHolder(parent)

    /**
     * Declared inner so that each holder can reach the delegate's two listeners without receiving
     * them per row.
     */
    inner class BatteryViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.item_battery_edit)),
        ItemTouchHelperViewHolder {

        fun bind(item: BatteryEditItem) {
            itemView.findViewById<TextView>(R.id.battery_edit_test_name).text = item.testType.displayName
                ?.replace("Simultaneous", itemView.context.getString(R.string.simultaneous))
                ?.replace("Recall", itemView.context.getString(R.string.recall))

            itemView.findViewById<ViewGroup>(R.id.battery_edit_item_container).setOnClickListener {
                // adapterPosition is read at click time rather than captured at bind, so it still
                // matches after moves or removals that did not rebind this row.
                listener.onItemClicked(item.testType, adapterPosition)
            }

            // Upper-casing with Locale.US makes valueOf match the constant names whatever the
            // device locale; a name with no matching constant throws IllegalArgumentException.
            val dana = Dana.valueOf(item.testType.danaTest.uppercase(Locale.US))

            // psych tests do not have circular images
            val cogImage = dana.circularImage
            // Exactly one of the two icon views is visible, and the other is set INVISIBLE rather
            // than GONE, so it keeps its space and the row layout does not shift.
            if (cogImage != null) {
                itemView.findViewById<ImageView>(R.id.battery_edit_item_psych_icon).visibility = View.INVISIBLE
                itemView.findViewById<DanaTypeImageView>(R.id.battery_edit_item_cog_icon).visibility = View.VISIBLE

                // recall tests show the battery logo instead of the test's own image
                val imageId = if (item.testType.isRecall == true) R.drawable.ic_battery_logo_small else dana.circularImage
                itemView.findViewById<DanaTypeImageView>(R.id.battery_edit_item_cog_icon)
                    .setImgRes(imageId)

            } else {
                itemView.findViewById<ImageView>(R.id.battery_edit_item_psych_icon).visibility = View.VISIBLE
                itemView.findViewById<DanaTypeImageView>(R.id.battery_edit_item_cog_icon).visibility = View.INVISIBLE

                itemView.findViewById<ImageView>(R.id.battery_edit_item_psych_icon)
                    .setImageResource(dana.psychIcons)
            }

            // Only ACTION_DOWN starts a drag, so a single touch on the handle is enough, and
            // returning false leaves the event unconsumed for other handlers.
            itemView.findViewById<ImageView>(R.id.battery_edit_swap_indicator).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragListener?.onStartDrag(this)
                }
                false
            }

            // Both handles are set on every bind, to visible or to invisible, because a recycled
            // holder may still carry the other state.
            itemView.findViewById<View>(R.id.battery_edit_delete_icon).visibility = if (!item.actionModeEnabled) View.INVISIBLE else View.VISIBLE

            itemView.findViewById<View>(R.id.battery_edit_swap_indicator).visibility = if (!item.actionModeEnabled) View.INVISIBLE else View.VISIBLE

            itemView.findViewById<ImageView>(R.id.battery_edit_delete_icon).setOnClickListener {
                listener.onDeleteClicked(adapterPosition)
            }

        }

        override fun onItemSelected() {}

        // Sets a fixed colour rather than restoring a saved one, so any background given in the
        // layout is replaced after the first clear.
        override fun onItemClear() {
            itemView.setBackgroundColor(ContextCompat
                    .getColor(itemView.context, R.color.StagingDanaVeryLight))
        }
    }
}

/*
 * Creates and binds the rows of the add-test list. Each bind looks up the Dana entry named by the
 * test type, centres either a generated circular button image or an icon resource in the row,
 * tints the name by whether the test is psych, and colours the whole row by its selection. A tap
 * flips the item's selection and reports to the callback, which in this package is the adapter
 * that redraws every row and recomputes the selection state.
 */
package com.dorvilio.staging.addTest

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.full.R
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.helper.createButtonImage
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class TestAddItemDelegate(val callback: TestAddAdapterCallback): ViewTypeDelegateAdapter {
    /**
     * Nothing to release, because each bind rebuilds the icon view.
     */
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) { }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) =
        (holder as TestAddViewHolder).bind(item as TestAddItem)

    override fun createViewHolder(parent: ViewGroup) = TestAddViewHolder(parent)

    inner class TestAddViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(parent.inflateView(R.layout.item_test_add)) {
        fun bind(item: TestAddItem) {
            val context = itemView.context
            val paramsDana = LinearLayout.LayoutParams(100, 100)
            paramsDana.setMargins(16, 8, 16, 8)
            // 48dp converted to pixels
            val iconSize = (48 * context.resources.displayMetrics.density + 0.5f).toInt()
            val rlParamsDana = RelativeLayout.LayoutParams(
                iconSize,
                iconSize
            )
            // These margins are raw pixels and are not scaled by density.
            rlParamsDana.setMargins(16, 8, 16, 8)
            rlParamsDana.addRule(RelativeLayout.CENTER_IN_PARENT)
            // Picks the Dana entry whose name matches the test's danaTest string.
            val dana = Dana.valueOf(item.testType.danaTest)
            var userIcons: View
            // A circular image takes precedence; psychIcons is only used when it is null.
            if (dana.circularImage !== null) {
                paramsDana.gravity = Gravity.CENTER
                userIcons = context.createButtonImage(1, dana.circularImage)
            } else {
                userIcons = ImageView(context)
                userIcons.setImageResource(dana.psychIcons)
            }
            // isPsych is compared with 1, so any other value gets the light colour.
            itemView.findViewById<TextView>(R.id.test_name).setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (item.testType.isPsych == 1) R.color.StagingComDanaPsychColor else R.color.StagingDanaVeryLight
                )
            )
            userIcons.layoutParams = rlParamsDana
            // Holders are reused, so the previous icon is removed first; otherwise icons would
            // pile up in the row.
            itemView.findViewById<RelativeLayout>(R.id.relLayout).removeAllViews()
            itemView.findViewById<RelativeLayout>(R.id.relLayout).addView(userIcons)
            itemView.findViewById<TextView>(R.id.test_name).text = item.testType.danaTest
            // Selection is shown by repainting the whole row; the adapter's full refresh after
            // each tap is what re-runs this bind.
            itemView.setBackgroundColor(
                if (item.selected) ContextCompat.getColor(context, R.color.Blue500) else Color.WHITE
            )

            // A new listener on each bind captures the item this holder now shows.
            itemView.findViewById<RelativeLayout>(R.id.rlTestAdd).setOnClickListener {
                toggleItem(item, this@TestAddItemDelegate, it)
            }
        }

        private fun toggleItem(item: TestAddItem, delegate: TestAddItemDelegate, view: View) {
            item.selected = !item.selected

            // Always sends true, even on deselect; the adapter ignores the flag and works out
            // whether any row is still selected.
            delegate.callback.onSelectionChanged(true)
        }
    }
}

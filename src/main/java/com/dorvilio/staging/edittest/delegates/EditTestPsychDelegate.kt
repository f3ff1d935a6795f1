/*
 * Renders psych-type test rows in the edit-test list as a RecyclerView delegate. The adapter calls
 * createViewHolder to inflate item_test_with_button, then bindViewHolder casts the item to
 * EditTestItem and fills in the icon, name, explanation and two switches. Switch toggles and
 * expand taps go back to the shared TestAdapter, which then rebinds the row. Row state lives on
 * EditTestItem and its TestType rather than in the holder, so a recycled holder shows correct
 * values after each bind.
 */
package com.dorvilio.staging.edittest.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.IncludeTestInfoBinding
import com.dorvilio.staging.databinding.ItemTestWithButtonBinding
import com.dorvilio.staging.edittest.TestAdapter
import com.dorvilio.staging.edittest.model.EditTestItem
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class EditTestPsychDelegate(private val adapter: TestAdapter) : ViewTypeDelegateAdapter {

    /**
     * Nothing to release here, because bind replaces every listener each time it runs.
     */
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Both casts assume the adapter only routes EditTestItem rows of this view type here; any
     * other type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as EditTestPsychViewHolder).bind(item as EditTestItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return EditTestPsychViewHolder(parent)
    }

    inner class EditTestPsychViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_test_with_button)) {

        fun bind(item: EditTestItem) {
            // Both bindings wrap the same itemView, because the info fields come from an included
            // layout inside the row.
            val binding = ItemTestWithButtonBinding.bind(itemView)
            val includeBinding = IncludeTestInfoBinding.bind(itemView)

            val danaTest = Dana.valueOf(item.testType.danaTest)
            binding.psychIcon.setImageResource(danaTest.psychIcons)

            with(binding) {
                testName.text = item.testType.testName
                // Any nonzero value hides the icon, e.g. 1 or 2 makes it invisible, and the row
                // keeps its space.
                syncedIcon.isInvisible = item.testType.hideOnAssessmentList != 0
            }

            with(includeBinding) {
                // These field groups belong to other test kinds, so they are hidden on psych rows.
                cogFieldHolder.visibility = View.GONE

                radioGroupInfo.visibility = View.GONE
                gngGroup.visibility = View.GONE

                testExplanation.isVisible = item.isExpanded
                expandedFieldGroup.isVisible = item.isExpanded

                csGroup.visibility = View.GONE

                testExplanation.text = item.description

                // Detach the listener so restoring the checked state does not report a change
                archiveSwitch.setOnCheckedChangeListener(null)
                archiveSwitch.isChecked = item.testType.archived == 1
                archiveSwitch.setOnCheckedChangeListener { _, isChecked ->
                    adapter.updateArchived(item, isChecked)
                }

                // Uses the same detach, restore and reattach order as the archive switch, but this
                // switch is checked only for exactly 1.
                hideAssessmentSwitch.setOnCheckedChangeListener(null)
                hideAssessmentSwitch.isChecked = item.testType.hideOnAssessmentList == 1
                hideAssessmentSwitch.setOnCheckedChangeListener { _, isChecked ->
                    adapter.updateHideOnAssessmentList(item, isChecked)
                }

                textInfo.setOnClickListener {
                    // The expanded flag is stored on the model, then the row is rebound so the
                    // visibility lines above apply it.
                    item.isExpanded = !item.isExpanded
                    adapter.notifyItemChanged(adapterPosition)
                }
            }

            // A tap elsewhere on the row only shows a message and never edits the test.
            itemView.setOnClickListener {
               Toast.makeText(itemView.context, itemView.context.getString(R.string.cantModifyPsychs), Toast.LENGTH_LONG).show()
            }
        }
    }
}

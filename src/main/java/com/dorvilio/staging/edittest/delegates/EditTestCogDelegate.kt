/*
 * Binds one editable test row in TestAdapter, with its name, icon, an overview or parameters
 * panel, and switches for archiving and for hiding the test. All display state lives on the
 * EditTestItem (isExpanded, isFlagged), so every bind rebuilds the row from the item. Every user
 * action changes the item or calls the adapter, which then redraws rows. Listeners are cleared
 * before checked states are set, so binding a reused holder does not report changes for the row it
 * held before.
 */
package com.dorvilio.staging.edittest.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.IncludeTestInfoBinding
import com.dorvilio.staging.databinding.ItemTestWithImageBinding
import com.dorvilio.staging.edittest.TestAdapter
import com.dorvilio.staging.edittest.model.EditTestItem
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class EditTestCogDelegate(
    private val adapter: TestAdapter
) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = EditTestCogViewHolder(parent)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        val vh = holder as EditTestCogViewHolder
        vh.bind(item as EditTestItem)
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    inner class EditTestCogViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.item_test_with_image)) {

        fun bind(item: EditTestItem) {
            val testBinding = ItemTestWithImageBinding.bind(itemView)
            val binding = IncludeTestInfoBinding.bind(itemView)
            itemView.findViewById<TextView>(R.id.test_name).text = item.testType.testName
            // INVISIBLE rather than GONE keeps the icon's space in the layout when
            // hideOnAssessmentList is not 0.
            itemView.findViewById<ImageView>(R.id.syncedIcon).visibility =
                if (item.testType.hideOnAssessmentList == 0) View.VISIBLE else View.INVISIBLE

            val danaEnum = Dana.valueOf(item.testType.danaTest)
            val danaCogIcon = itemView.findViewById<ImageView>(R.id.summary_dana_cog_icon)

            // circularImage is converted to Int so that it can be used as a drawable resource id.
            danaCogIcon.setImageResource(danaEnum.circularImage.toInt())

            itemView.findViewById<View>(R.id.radio_group_info).visibility = when (item.isExpanded) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            itemView.findViewById<View>(R.id.expanded_field_group).visibility =
                when (item.isExpanded) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

            // Parameter fields need the row to be both expanded and flagged, while the explanation
            // further down needs it expanded and not flagged. An expanded row therefore shows one
            // or the other, depending on the radio choice.
            binding.cogFieldHolder.visibility = when (item.isExpandedAndFlagged) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            binding.practiceTrials.text = item.configuration?.numberOfPracticesValue

            // CS tests show their learning trial count, except the one type ID below, which gets
            // fixed text. Every other test shows numTrialsValue. A null configuration yields null
            // text.
            binding.trials.text = if (Dana.isCs(Dana.valueOf(item.testType.danaTest))) {
                if (item.testType.idTestType != "2328432D1F695CE124FA42277D679489") {
                    item.configuration?.numberOfLearningTrialsValue
                } else {
                    // this test type always shows a fixed trial count
                    "36"
                }
            } else {
                item.configuration?.numTrialsValue
            }

            binding.maxStimulus.text = item.maxStimulusValue
            binding.interTrial.text = item.configuration?.getFormattedIti()

            binding.gngGroup.visibility =
                if (Dana.isGng(Dana.valueOf(item.testType.danaTest)) && item.isExpandedAndFlagged) View.VISIBLE else View.GONE
            binding.gngPercent.text = "${item.configuration?.gngPercentValue}%"

            binding.csGroup.visibility =
                if (Dana.isCs(Dana.valueOf(item.testType.danaTest)) && item.isExpandedAndFlagged) View.VISIBLE else View.GONE

            binding.trialRecall.text = item.configuration?.numTrialsValue
            binding.maxStimulusRecall.text = item.configuration?.maxStimulusTimeValue
            binding.itiRecall.text = item.configuration?.getFormattedIti()

            binding.testExplanation.visibility =
                if (!item.isFlagged && item.isExpanded) View.VISIBLE else View.GONE
            binding.testExplanation.text = item.description

            // The listener is removed before isChecked is set, so the programmatic check does not
            // call updateArchived with this item's current state. Only user toggles reach the
            // adapter.
            binding.archiveSwitch.setOnCheckedChangeListener(null)
            binding.archiveSwitch.isChecked = item.testType.archived == 1
            binding.archiveSwitch.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    adapter.updateArchived(item, isChecked)
                }
            })
            binding.hideAssessmentSwitch.setOnCheckedChangeListener(null)
            binding.hideAssessmentSwitch.isChecked = item.testType.hideOnAssessmentList == 1
            binding.hideAssessmentSwitch.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    adapter.updateHideOnAssessmentList(item, isChecked)
                }
            })

            // The radio group follows the same pattern. With the old listener gone, checking the
            // radio for the item's stored isFlagged state and swapping the selected and unselected
            // backgrounds cannot write back to the item.
            binding.radioGroupInfo.setOnCheckedChangeListener(null)
            if (item.isFlagged) {
                binding.radioParams.isChecked = true
                binding.radioParams.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.radio_selected)
                binding.radioOverview.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.radio_unselected)
            } else {
                binding.radioOverview.isChecked = true
                binding.radioOverview.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.radio_selected)
                binding.radioParams.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.radio_unselected)
            }
            // Choosing the parameters radio sets isFlagged to true, and the overview radio sets it
            // to false. The whole list is then redrawn, so this bind runs again and updates the
            // backgrounds and panel visibility.
            binding.radioGroupInfo.setOnCheckedChangeListener { group, i ->
                item.isFlagged = i == binding.radioParams.id
                adapter.notifyDataSetChanged()
            }

            // Tapping the info text toggles expansion, while a tap anywhere else on the row opens
            // the test through the adapter.
            binding.textInfo.setOnClickListener { onExpandClicked(item, this, it) }

            itemView.setOnClickListener { onItemClicked(item, it) }
        }

        private fun onExpandClicked(
            item: EditTestItem,
            viewHolder: EditTestCogViewHolder,
            view: View
        ) {
            // Flips the stored flag and redraws only this row, using the holder's current adapter
            // position.
            item.isExpanded = !item.isExpanded
            adapter.notifyItemChanged(viewHolder.adapterPosition)
        }

        private fun onItemClicked(item: EditTestItem, view: View) {
            adapter.openTest(item)
        }
    }
}

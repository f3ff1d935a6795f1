/*
 * Renders one subject result row, which may wrap either a battery type or a test type, and sends
 * its clicks to the fragment listener. bindViewHolder casts the holder and item, then bind fills a
 * fresh view binding: it picks the name, icon and whether the start button shows from the wrapped
 * type, and attaches the click handlers. Each bind first hides both icons, so a reused row never
 * keeps the previous item's icon.
 */
package com.dorvilio.staging.subjectresults.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.formatBatteryEndDate
import com.dorvilio.staging.databinding.ItemSubjectResultBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.subjectresults.SubjectResultFragment
import com.dorvilio.staging.subjectresults.model.SubjectResultsItem

class SubjectResultsDelegate(private val listener: SubjectResultFragment.OnResultItemClicked) : ViewTypeDelegateAdapter {
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        // Do nothing
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SubjectResultsHolder(parent)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Both casts assume the holder came from createViewHolder and the item is a
        // SubjectResultsItem; anything else throws a ClassCastException.
        val viewHolder = holder as SubjectResultsHolder
        viewHolder.bind(item as SubjectResultsItem, listener)
    }

    class SubjectResultsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_subject_result)) {

        private fun onBatteryClick(item: SubjectResultsItem, listener: SubjectResultFragment.OnResultItemClicked, v: View) {
            // Does nothing when the item has no battery.
            item.battery?.let { listener.onBatteryItemClicked(it) }
        }

        private fun onTestClick(listener: SubjectResultFragment.OnResultItemClicked, item: SubjectResultsItem, v: View) {
            listener.onTestItemClicked(item.wrappedViewType)
        }

        fun bind(item: SubjectResultsItem, listener: SubjectResultFragment.OnResultItemClicked) {
            // Binds to the existing itemView on every call instead of caching the binding in the
            // holder.
            val binding = ItemSubjectResultBinding.bind(itemView)

            // Both icons are reset here; the TestType branch below makes exactly one of them
            // visible again.
            binding.subjectResultsDanaCog.visibility = View.GONE
            binding.subjectResultsDanaLogo.visibility = View.GONE
            // INVISIBLE keeps the button's layout space, so rows line up whether or not results
            // can be shown.
            binding.viewResults.visibility = if (item.canShowResults()) View.VISIBLE else View.INVISIBLE

            val wrappedViewType = item.wrappedViewType

            // Either flag equal to 1 marks the row; for example hideOnAssessmentList = 0 and
            // archived = 1 gives true, and the start button is hidden below.
            val isArchivedOrDeleted: Boolean = when (wrappedViewType) {
                is BatteryType -> {
                    binding.assessmentName.text = wrappedViewType.batteryName
                    wrappedViewType.hideOnAssessmentList == 1 || wrappedViewType.archived == 1
                }
                is TestType -> {
                    // Looks up the Dana entry named by danaTest, which supplies both the circular
                    // image and the psych icon.
                    val dana = Dana.valueOf(wrappedViewType.danaTest)
                    binding.assessmentName.text = wrappedViewType.testName
                    val archived = wrappedViewType.hideOnAssessmentList == 1 || wrappedViewType.archived == 1
                    // isPsych equal to 0 shows the cog view; any other value shows the logo with
                    // the psych icon.
                    if (wrappedViewType.isPsych == 0) {
                        binding.subjectResultsDanaCog.visibility = View.VISIBLE
                        binding.subjectResultsDanaCog.setImgRes(dana.circularImage.toInt())
                    } else {
                        binding.subjectResultsDanaLogo.visibility = View.VISIBLE
                        binding.subjectResultsDanaLogo.setImageResource(dana.psychIcons.toInt())
                    }
                    archived
                }
                else -> throw Exception("Incorrect View Type")
            }

            binding.subjectResultsAssessmentsTaken.text = item.assessmentTakenText
            // Left null when the item has no battery.
            binding.subjectResultsBatteryDate.text = item.battery?.formatBatteryEndDate()
            binding.viewResults.setOnClickListener { onBatteryClick(item, listener, it) }
            binding.startTest.visibility = if (isArchivedOrDeleted) View.GONE else View.VISIBLE
            // The listener stays attached even when the button is hidden; a GONE view receives no
            // clicks.
            binding.startTest.setOnClickListener { onTestClick(listener, item, it) }

        }
    }
}

/*
 * Renders one row of a RecyclerView list of survey results, either a header of column labels or a
 * data row for one survey. The adapter gets holders from createViewHolder and routes each
 * TestListPsychItem to bind through bindViewHolder.
 */
package com.dorvilio.staging.graph.graphList.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.staging.databinding.ItemGraphListPsychBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.graphList.model.TestListPsychItem
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class TestListPsychDelegate : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): ListPsychViewHolder =
        ListPsychViewHolder(parent)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) =
        (holder as ListPsychViewHolder).bind(item as TestListPsychItem)

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    /**
     * A plain nested class, since bind needs nothing from the delegate.
     */
    class ListPsychViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.item_graph_list_psych)) {
        fun bind(item: TestListPsychItem) {
            itemView.apply {
                val binding: ItemGraphListPsychBinding = ItemGraphListPsychBinding.bind(itemView)
                if (!item.isHeader) {
                    // Data rows need summary to be a non-null SummaryCog; otherwise this cast
                    // throws before any text is set.
                    item.summary as SummaryCog
                    binding.summarySurveyDanaName.text = item.date
                    binding.summaryTime.text = item.time
                    // "MDQ" surveys show the not-applicable string; other types print the score at
                    // width 4 with no decimals, e.g. 12.0 gives "  12".
                    if (item.surveyType != "MDQ") {
                        val score = item.summary!!.surveyScore
                        binding.summarySurveyScore.text =
                            String.format("%4.0f", score)
                    } else {
                        binding.summarySurveyScore.text = context.getString(R.string.na)
                    }
                    binding.summarySurveyDescription.text = item.description
                } else {
                    // Both branches set all four text views, so a recycled holder shows no stale
                    // text.
                    binding.summarySurveyDanaName.text = context.getString(R.string.date)
                    binding.summaryTime.text = context.getString(R.string.time)
                    binding.summarySurveyScore.text = context.getString(R.string.score)
                    binding.summarySurveyDescription.text =
                        context.getString(R.string.result_description)
                }
            }
        }
    }
}

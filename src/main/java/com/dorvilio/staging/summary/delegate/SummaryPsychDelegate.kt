/*
 * Renders one survey row of the summary list: the test code, the formatted survey score, its
 * description, and the previous score with its date. Both trend fields are cleared first, then
 * filled from the network test's previous result when one exists. Otherwise the score field shows
 * N/A if online and stays blank if not.
 */
package com.dorvilio.staging.summary.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemSummaryPsychBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.summary.model.SummaryPsychItem
import com.dorvilio.staging.utils.DateUtils
import com.dorvilio.staging.utils.StandaloneUtils
import java.util.Locale

class SummaryPsychDelegate : ViewTypeDelegateAdapter {
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) = Unit

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType
    ) {
        (holder as SummaryPsychViewHolder).bindItem(item as SummaryPsychItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SummaryPsychViewHolder(parent)
    }

    inner class SummaryPsychViewHolder( parent: ViewGroup): RecyclerView.ViewHolder(parent.inflateView(R.layout.item_summary_psych)) {

        fun bindItem(item: SummaryPsychItem) {
            with (ItemSummaryPsychBinding.bind(itemView)) {
                surveyDanaName.text = item.testType.danaTest
                surveyScore.text = item.summary.formattedSurveyScore
                surveyDescription.text = item.description

                // Trend
                lastScore.text = ""
                // Together with the line above, this blanks both trend fields so a recycled row
                // never shows another item's trend.
                lastScoreDate.text = ""
                val networkTest = item.networkTest
                if (networkTest != null) {
                    val lastSurveyTest = networkTest.previous
                    if (lastSurveyTest != null) {
                        // Rounds to a whole number with Locale.US; for example, 12.6 shows as
                        // "13", with no percent sign.
                        lastScore.text = String.format(Locale.US, "%.0f", lastSurveyTest.surveyScore)

                        // Set only when previous info exists; otherwise it stays cleared from
                        // above.
                        lastScoreDate.text = "(" + DateUtils.formatIsoDate(lastSurveyTest.testDate) + ")"
                    }
                }

                // Covers both a missing network test and a missing previous result. Only the score
                // gets the N/A text; the date stays blank from the reset above.
                if (networkTest?.previous == null) {
                    val isInternetAvailable = StandaloneUtils.isInternetAvailable(itemView.context)

                    // Here N/A comes from a string resource, while the cognitive row uses a
                    // literal.
                    lastScore.text = if (isInternetAvailable) itemView.context.getString(R.string.na) else ""
                }
            }
        }
    }
}

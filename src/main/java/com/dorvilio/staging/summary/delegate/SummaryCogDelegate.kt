/*
 * Renders one cognitive-test row of the summary list: the percent correct, a trend arrow and
 * percentage comparing mean throughput with the previous test, the cognitive efficiency text, a
 * result icon and a tappable info dialog. The adapter calls createViewHolder to inflate the row
 * and bindViewHolder to fill it from a SummaryCogItem. When there is no previous test, the trend
 * fields show "N/A" if the internet is available and stay blank if not. The result icon comes from
 * getCutoff feeding pickIconRes; getIconDrawable turns its -1 sentinel into null so bindItem hides
 * the icon.
 */
package com.dorvilio.staging.summary.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.utils.isDefaultTestType
import com.dorvilio.staging.databinding.ItemSummaryCogWithImageBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.dorvilio.staging.summary.model.SummaryCogItem
import com.dorvilio.staging.utils.DateUtils
import com.dorvilio.staging.utils.StandaloneUtils
import java.util.Locale

class SummaryCogDelegate : ViewTypeDelegateAdapter {

    /**
     * Maps a score to an icon resource. At or above the cutoff, and from 66 up to just below the
     * cutoff, it returns RecyclerView.NO_ID as an Int (-1); below both it returns the close icon.
     * For example, with cutoff 69.4, a score of 70 gives -1, 67 gives -1 (the null band) and 50
     * gives the close icon.
     */
    private fun pickIconRes(
        percentCorrect: Double,
        cutoff: Double
    ): Int {
        val icon: Int

        // Three states: true passes, null is the band from 66 up to the cutoff, and false is below
        // both. When the cutoff is 66 or less, the null band is empty.
        val isPassing =
            if (percentCorrect >= cutoff) true else if (percentCorrect < cutoff && percentCorrect >= 66) null else false

        // Only failing results get an icon
        icon = when (isPassing) {
            true -> RecyclerView.NO_ID.toInt()
            false -> R.drawable.ic_close_black_24dp
            else -> RecyclerView.NO_ID.toInt()
        }

        return icon
    }

    /**
     * Returns the relative change as a whole-number percent string: old 200 and new 250 give
     * "25%", and 250 to 200 gives "-20%". A zero old value would divide by zero, so that case
     * returns "N/A" when online and an empty string when offline.
     */
    private fun formatChange(old: Float, new: Float, context: Context): String {
        if (old == 0.0f) {
            return if (StandaloneUtils.isInternetAvailable(context)) "N/A" else ""
        }
        val percentChange = (new - old) / old * 100.0
        // Formats with the default locale, unlike the Locale.US formatting of percentCorrect in
        // bindItem, so digits here follow the device locale.
        return String.format("%.0f", percentChange) + "%"
    }

    /**
     * Computes the same change as formatChange but as a number, used only for its sign to choose
     * the trend arrow. A zero old value yields 0, which hides the arrow.
     */
    private fun percentChange(oldValue: Float, newValue: Float): Float {
        if (oldValue == 0.0f) {
            return 0.0f
        }
        return ((newValue - oldValue) / oldValue * 100.0).toFloat()
    }

    /**
     * Maps a test code to the explanatory text shown in the info dialog; an unknown code gives an
     * empty message.
     */
    private fun getSubtext(danaTest: String, context: Context): String {
        return when (danaTest) {
            "MTS" -> context.getString(R.string.export_mts_subtext)
            "CS" -> context.getString(R.string.export_cs_subtext)
            "MS" -> context.getString(R.string.export_ms_subtext)
            "SP" -> context.getString(R.string.export_sp_subtext)
            "GNG" -> context.getString(R.string.export_gng_subtext)
            "PRT" -> context.getString(R.string.export_prt_subtext)
            "SRT" -> context.getString(R.string.export_srt_subtext)
            else -> ""
        }
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) = Unit

    /**
     * Both casts are unchecked, so the adapter must route only SummaryCogItem rows to this
     * delegate.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType
    ) {
        (holder as SummaryCogViewHolder).bindItem(item as SummaryCogItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SummaryCogViewHolder(parent)
    }

    /**
     * Declared inner so bindItem can call the delegate's private helpers.
     */
    inner class SummaryCogViewHolder( parent: ViewGroup): RecyclerView.ViewHolder(parent.inflateView(R.layout.item_summary_cog_with_image)) {

        fun bindItem(item: SummaryCogItem) {
            with(ItemSummaryCogWithImageBinding.bind(itemView)) {
                // Locale.US fixes the decimal formatting; for example, 83.6 rounds to "84%".
                percentCorrect.text =
                    String.format(Locale.US, "%.0f", item.summary.percentCorrect) + "%"

                // Trend
                val previousTestInfo = item.networkTest?.previous

                // Every trend field is reset in this branch because a recycled row may still show
                // an earlier item's values.
                if (previousTestInfo == null) {
                    val isInternetAvailable = StandaloneUtils.isInternetAvailable(itemView.context)
                    responseTime.text = if (isInternetAvailable) "N/A" else ""
                    summaryTrendDate.text = ""
                    ivTrend.visibility = View.INVISIBLE
                } else {
                    // Made visible first because a recycled row may have hidden it; an unchanged
                    // mean hides it again below.
                    ivTrend.visibility = View.VISIBLE
                    val meanThruDiffPercent =
                        percentChange(previousTestInfo.meanThru, item.summary.meanThru.toFloat())
                    // For example, previous 100 and current 120 give +20 and the green up arrow,
                    // 80 gives -20 and the down arrow, and 100 gives 0 and no arrow.
                    if (meanThruDiffPercent > 0.0f) {
                        ivTrend.setImageResource(R.drawable.green_up_arrow)
                    } else {
                        if (meanThruDiffPercent < 0.0f) {
                            ivTrend.setImageResource(R.drawable.down_arrow)
                        } else {
                            ivTrend.visibility = View.INVISIBLE
                        }
                    }

                    // The minus sign is stripped so only the magnitude shows, and the arrow
                    // carries the direction; a -20% change displays as "20%".
                    responseTime.text =
                        formatChange(
                            previousTestInfo.meanThru,
                            item.summary.meanThru.toFloat(),
                            itemView.context
                        )
                        .replace("-", "")

                    // The date is shown in parentheses only when the previous test carries one;
                    // otherwise the field is cleared.
                    if (item.networkTest?.previous?.testDate != null) {
                        summaryTrendDate.text =
                            "(" + DateUtils.formatIsoDate(previousTestInfo.testDate) + ")"
                    }  else {
                        summaryTrendDate.text = ""
                    }
                }

                cognitiveEfficiency.text = item.summary.formattedCE
                // Visibility is first set by test type; a null drawable below then hides the icon
                // in every case.
                summaryResultIcon.visibility = if (isDefaultTestType(item.testType)) View.VISIBLE else View.INVISIBLE

                val iconDrawable = getIconDrawable(itemView.context, item)
                if (iconDrawable != null) {
                    summaryResultIcon.setImageDrawable(iconDrawable)
                } else {
                    summaryResultIcon.visibility = View.INVISIBLE
                }

                surveyDanaName.text = item.testType.danaTest

                danaCogIcon.setImgRes(getCircularImageRes(item))

                // Each bind replaces the listener, so the dialog shows the name and subtext of the
                // item currently bound.
                testInfoIcon.setOnClickListener {
                    AlertDialog.Builder(itemView.context)
                        .setTitle(item.testType.testName)
                        .setMessage(getSubtext(item.testType.danaTest, itemView.context))
                        .create()
                        .show()
                }
            }
        }
    }

    /**
     * Returns null for the -1 sentinel from pickIconRes and otherwise inflates the vector
     * resource.
     */
    fun getIconDrawable(context: Context, item: SummaryCogItem): VectorDrawableCompat? {
        val iconRes = getIconRes(item)

        return if (iconRes == -1) {
            null
        } else {
            VectorDrawableCompat.create(context.resources, iconRes, null)
        }
    }

    private fun getIconRes(item: SummaryCogItem): Int {
        return pickIconRes(item.summary.percentCorrect, getCutoff(item))
    }

    /**
     * Chooses the percent-correct cutoff. An empty display name gives 0.0, so any non-negative
     * score passes. Names matching the recall or simple reaction time patterns get fixed values,
     * and all others use the default for the Dana value of the test code.
     */
    private fun getCutoff(item: SummaryCogItem): Double {
        val testType = item.testType


        if (testType.displayName?.isEmpty() == true ) {
            return 0.0
        }

        // Recall and simple reaction time variants use fixed cutoffs
        return when {
            // Matches names containing, for example, "Code Substitution (Recall)" or "Code
            // Substitution (Recall 2)"; the digits and the space are optional.
            testType.displayName != null && testType.displayName?.contains(Regex("Code Substitution \\(Recall\\s?\\d*?\\)"))
                ?: false -> {
                69.4
            }

            // Matches, for example, "Simple Reaction Time (2)", and also empty parentheses, since
            // the digits are optional.
            testType.displayName != null&& testType.displayName?.contains(Regex("Simple Reaction Time \\(\\d*\\)"))
                ?: false -> {
                92.5
            }

            else -> Dana.getDefaultPercentCorrectCutoff(Dana.valueOf(testType.danaTest)).toDouble()
        }
    }

    /**
     * Recall variants use a dedicated image; other tests take the circular image from the Dana
     * value for their code.
     */
    fun getCircularImageRes(item: SummaryCogItem): Int =
            if (item.testType.isRecall == true) {
                R.drawable.ic_recall
            } else {
                Dana.valueOf(item.testType.danaTest).circularImage.toInt()
            }
}

/*
 * Renders one row of a RecyclerView list of cognitive test results, either as a column-header row
 * or as a data row for one result. The adapter gets holders from createViewHolder and routes each
 * TestListCogItem to bind through bindViewHolder. One holder may be reused for both header and
 * data rows, so bind resets visibility, background, padding and text on every path. The dialog
 * listeners and the two lazily computed paddings live on the delegate and are shared by all its
 * holders.
 */
package com.dorvilio.staging.graph.graphList.delegates

import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.databinding.ItemGraphListCogBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.graphList.model.TestListCogItem
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TestListCogDelegate : ViewTypeDelegateAdapter {
    /**
     * Opens an alert dialog with the reaction-time info title and message; the setter is private,
     * so only this class can replace it.
     */
    var rtClickListener: (View) -> Unit = { view ->
        MaterialAlertDialogBuilder(view.context).apply {
            setTitle(R.string.reaction_time_info_title)
            setMessage(R.string.reaction_time_info_message)
            create().show()
        }
    }
        private set

    /**
     * Same dialog pattern, using the ce info strings.
     */
    var ceClickListener: (View) -> Unit = { view ->
        MaterialAlertDialogBuilder(view.context).apply {
            setTitle(R.string.ce_info_title)
            setMessage(R.string.ce_info_message)
            create().show()
        }
    }
        private set

    /**
     * Same dialog pattern, using the pc info strings.
     */
    var pcClickListener: (View) -> Unit = { view ->
        MaterialAlertDialogBuilder(view.context).apply {
            setTitle(R.string.pc_info_title)
            setMessage(R.string.pc_info_message)
            create().show()
        }
    }
        private set

    override fun createViewHolder(parent: ViewGroup): ListCogViewHolder =
        ListCogViewHolder(parent)

    /**
     * Both casts throw ClassCastException unless the adapter pairs this delegate with its own
     * holder type and a TestListCogItem.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) =
        (holder as ListCogViewHolder).bind(item as TestListCogItem)

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    /**
     * Declared inner so bind can reach the delegate's listeners and padding values.
     */
    inner class ListCogViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.item_graph_list_cog)) {
        fun bind(item: TestListCogItem) {
            val binding: ItemGraphListCogBinding = ItemGraphListCogBinding.bind(itemView)
            itemView.apply {
                binding.itemRtInfo.apply {
                    // Data rows hide the icons, so a listener left from an earlier header bind on
                    // a recycled holder cannot be clicked.
                    isVisible = item.isHeader
                    // Info dialogs are only reachable from the header row
                    if (item.isHeader) setOnClickListener(rtClickListener)
                }
                binding.itemCeInfo.apply {
                    isVisible = item.isHeader
                    if (item.isHeader) setOnClickListener(ceClickListener)
                }
                binding.itemPcInfo.apply {
                    isVisible = item.isHeader
                    if (item.isHeader) setOnClickListener(pcClickListener)
                }
                if (item.isHeader) {
                    // Keeps the current side padding, sets top to paddingTopCustom and bottom to
                    // zero, e.g. 32 px top at 320 dpi.
                    setPadding(paddingLeft, paddingTopCustom, paddingRight, 0)
                    setBackgroundColor(Color.parseColor("#f5f5f5"))
                    binding.apply {
                        summaryDate.setText(R.string.date)
                        summaryTime.setText(R.string.time)
                        summaryResponseTime.setText(R.string.result_response_time_header)
                        itemTp.setText(R.string.result_ce_header)
                        summaryPercentCorrect.setText(R.string.result_percent_correct_header)
                    }
                } else {
                    // Transparent background undoes the grey a recycled header holder would
                    // otherwise keep.
                    setBackgroundColor(Color.TRANSPARENT)
                    binding.summaryDate.text = item.date
                    binding.summaryTime.text = item.time
                    // A summary-less data row clears the result columns and takes the data-row
                    // padding before stopping here.
                    val cog = item.summary ?: run {
                        binding.summaryResponseTime.text = ""
                        binding.itemTp.text = ""
                        binding.summaryPercentCorrect.text = ""
                        setPadding(
                            paddingLeft,
                            paddingVerticalCustom,
                            paddingRight,
                            paddingVerticalCustom,
                        )
                        return
                    }
                    // Width 4 with no decimals, e.g. mean 412.6 and deviation 88.2 give " 413±
                    // 88"; String.format uses the default locale for digits and separators.
                    binding.summaryResponseTime.text =
                        String.format(
                            "%4.0f" + "±" + "%4.0f",
                            cog.meanRTcorrect,
                            cog.stdevRTcorrect
                        )
                    // Two decimals here and one for percentCorrect, e.g. meanThru 1.234 gives
                    // "1.23" and percentCorrect 92.0 gives "92.0".
                    binding.itemTp.text = String.format("%4.2f", cog.meanThru)
                    binding.summaryPercentCorrect.text = String.format("%4.1f", cog.percentCorrect)
                    setPadding(
                        paddingLeft,
                        paddingVerticalCustom,
                        paddingRight,
                        paddingVerticalCustom,
                    )
                }
            }
        }
    }

    /**
     * Scales 8 dp by densityDpi over the 160 dpi baseline, e.g. 320 dpi gives 16 px; toInt
     * truncates, so 213 dpi gives 10.65 and then 10. Computed once per delegate, on first access.
     */
    val paddingVerticalCustom: Int by lazy {
        val app: StagingApplication = StagingApplication.instance
        val displayMetrics: DisplayMetrics = app.resources.displayMetrics
        val dpi = displayMetrics.densityDpi
        val ratio = dpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
        val pxl = ratio * 8
        pxl.toInt()
    }

    /**
     * Same conversion for 16 dp, e.g. 32 px at 320 dpi or 24 px at 240 dpi.
     */
    val paddingTopCustom: Int by lazy {
        val app: StagingApplication = StagingApplication.instance
        val displayMetrics: DisplayMetrics = app.resources.displayMetrics
        val dpi = displayMetrics.densityDpi
        val ratio = dpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
        val pxl = ratio * 16
        pxl.toInt()
    }
}

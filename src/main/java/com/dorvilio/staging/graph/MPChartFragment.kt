/*
 * Shows a line chart of test summaries for one graph type, with one line per list of summaries
 * selected in the activity's shared view model. The graph type comes from the arguments on first
 * creation and from saved state after recreation. It is handed to MPChartViewModel before any data
 * arrives, because that view model uses it to pick each point's value. Each new selection is
 * turned into LineData by the view model, which also supplies the axis bounds, the label count and
 * the legend items that this fragment reads after the build.
 */
package com.dorvilio.staging.graph

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import com.dorvilio.staging.data.repository.TestSummaryDescription
import com.dorvilio.staging.databinding.FragmentMpChartBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.results.ResultsActivityViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MPChartFragment : Fragment() {

    // Binding
    private lateinit var binding: FragmentMpChartBinding

    // ViewModel
    private val viewModel by viewModel<MPChartViewModel>()
    /**
     * Scoped to the host activity, so its selectedDescriptions list is shared with the other
     * screens of that activity.
     */
    private val sharedViewModel by sharedViewModel<ResultsActivityViewModel>()

    // State
    private lateinit var graphType: GraphType

    /**
     * Graph type turns into the graph name to show on top of graph when visible
     */
    enum class GraphType (val labelRes : Int, val format: String = "%.0f") {
        /**
         * The format is applied by the view model's value formatter through String.format, so RT
         * prints whole numbers while TP keeps two decimals.
         */
        RT (R.string.rt_graph_title),
        TP (R.string.ce_graph_title, "%.2f"),
        PC (R.string.pc_graph_title, "%.1f"),
        SCORE (R.string.score_graph_title),
        SRT (R.string.srt_graph_title),
        PRT (R.string.prt_graph_title),
        GNG (R.string.gng_graph_title),
        /**
         * The view model's extractValue has no branch for EMA, so EMA points take the value 0.
         */
        EMA (R.string.ema_graph_title)
    }

    // Inflate layout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMpChartBinding.inflate(inflater)
        return binding.root
    }

    // Save current graph type
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(EXTRA_GRAPH_TYPE, graphType)
        super.onSaveInstanceState(outState)
    }

    // Setup views
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over the arguments so the type stored by onSaveInstanceState survives
        // recreation, and both paths rely on newInstance having set the extra.
        graphType = if (savedInstanceState == null) {
            arguments?.getSerializable(EXTRA_GRAPH_TYPE) as GraphType
        } else {
            savedInstanceState.getSerializable(EXTRA_GRAPH_TYPE) as GraphType
        }

        // Tell view model of graph type
        viewModel.setGraphType(graphType)

        // Observe activity view model for test summaries
        sharedViewModel.selectedDescriptions.observe(viewLifecycleOwner) {
            // A null selection hides the title and the chart, and the legend button appears only
            // when more than one line is selected.
            binding.graphName.visibility = if (it != null) VISIBLE else GONE
            binding.lineChart.visibility = if (it != null) VISIBLE else GONE
            binding.legend.visibility = if ((it?.size ?: 0) > 1) VISIBLE else GONE
            it?.let {  updateChart(it) }
        }

        // LiveData delivers only once the view lifecycle is STARTED, so this setup is in place
        // before the first updateChart.
        setupChart()

        binding.legend.setOnClickListener {
            showLegendDialog()
        }
    }

    /**
     * Configure chart
     */
    private fun setupChart() {

        val chart = binding.lineChart
        with(chart) {
            description.isEnabled = false
            setNoDataText("")

            setTouchEnabled(true)
            isDoubleTapToZoomEnabled = false
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            isHighlightPerDragEnabled = true
            setDrawBorders(true)
            // Leaves room for the two-line x labels, which are a time and a date.
            setExtraBottomOffset(30F)
            xAxis.isGranularityEnabled = true
            setBackgroundColor(Color.WHITE)

            legend.isEnabled = false
            axisRight.isEnabled = false
        }

        // Custom x-axis
        val xAxis = binding.lineChart.xAxis
        // Starting at -1 leaves a gap before index 0, the first point of every line.
        xAxis.axisMinimum = -1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setTextColor(Color.BLACK)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        // Maps an x index to a time and date through the view model's timestamp map, which each
        // createEntries call clears and refills.
        xAxis.setValueFormatter(viewModel.valueFormatter)

        // custom y-axis
        val yAxis = binding.lineChart.axisLeft
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxis.setTextColor(Color.BLACK)
        yAxis.setDrawGridLines(true)
        yAxis.axisMinimum = 0F
        yAxis.setYOffset(-9f)

    }

    /**
     * Show legend for selected test summaries that are being shown on graph
     */
    private fun showLegendDialog() {
        // legendItems holds one entry per non-empty line from the last buildLineData call.
        val legendDialog = GraphLegendDialogFragment.newInstance(viewModel.legendItems)
        legendDialog.show(childFragmentManager, "GraphLegend")
    }

    /**
     * Update chart data
     */
    private fun updateChart(it: List<List<TestSummaryDescription>>) {
        val data = viewModel.buildLineData(it)

        with(binding.lineChart) {
            xAxis.apply {
                // xAxisMax is the largest x index plus one, so a longest line of 5 points (indices
                // 0 to 4) gives an axis from -1 to 5.
                axisMaximum = viewModel.xAxisMax
                // Forcing the count to the longest line's size spaces the labels evenly across the
                // axis.
                setLabelCount(viewModel.maxEntryCount, true)
            }

            // This shows at most one index per 134 pixels of chart width, so for example a 670 px
            // chart shows 5. The range is set once the chart has been laid out and has a width.
            doOnLayout { chart -> setVisibleXRangeMaximum((chart.width / 134).toFloat()) }

            // yAxisMax holds the largest x index of any line the view model has built, so this
            // scrolls toward the latest point.
            moveViewToX(viewModel.yAxisMax)

            data?.let {
                setData(data)
                invalidate()}
        }

        binding.graphName.text = resources.getString(graphType.labelRes)
    }

    /**
     * Companion helper handles is initialized fragment correctly
     */
    companion object {

        private const val EXTRA_GRAPH_TYPE = "EXTRA_GRAPH_TYPE"

        /**
         * onViewCreated casts the argument to GraphType, so the fragment is meant to be created
         * through this method.
         */
        fun newInstance(type: GraphType): MPChartFragment {
            return MPChartFragment().apply {
                this.arguments = bundleOf(EXTRA_GRAPH_TYPE to type)
            }
        }
    }
}

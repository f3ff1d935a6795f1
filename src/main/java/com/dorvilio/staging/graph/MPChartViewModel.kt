package com.dorvilio.staging.graph

import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import com.dorvilio.dana.android.api.io.models.android.formatLocaleTime
import com.dorvilio.staging.data.repository.TestSummaryDescription
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.model.LegendItem
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.EntryXComparator
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Turns groups of test summaries into chart lines and records the axis limits, the timestamps and
 * the legend for the fragment.
 */
class MPChartViewModel(private val resourceRepository: ResourceRepository) : ViewModel() {

    private lateinit var graphType: MPChartFragment.GraphType

    var yAxisMax: Float = 0f
        private set
    /**
     * Each set of entries restarts at index 0, so x is a position within its own line, not a
     * shared time.
     */
    private var entryIndex = 0
    var xAxisMax: Float = 0F
        private set
    var maxEntryCount = 0
        private set

    /**
     * Maps an x index to a timestamp. It is cleared for every line, so labels always reflect the
     * last line built.
     */
    private val timestamps = HashMap<Int, Long>()
    private val colors = intArrayOf(
        Color.rgb(51, 181, 229),
        Color.rgb(255, 0, 0),
        Color.rgb(0, 255, 0),
        Color.rgb(0, 0, 255),
        Color.rgb(150, 0, 150),
        Color.rgb(150, 181, 0),
        Color.rgb(0, 0, 0),
        Color.rgb(255, 182, 193),
        Color.rgb(238, 0, 2)
    )

    // Legend items
    val legendItems = ArrayList<LegendItem>()
    private val labelCounts = HashMap<String, Int>()

    // Define the x-axis labels
    val valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val time = timestamps[value.toInt()]?.let { formatLocaleTime(it) }
            val date = timestamps[value.toInt()]?.let { formatLocaleDate(it) }
            // An index with no timestamp is labelled with the text "null" on both rows.
            return "$time\n$date"
        }
    }

    /**
     * Returns a dataset with custom appearance
     */
    private fun styleDataSet(dataSet: LineDataSet, color: Int): LineDataSet {
        // Styling also records the legend, so each data set must be styled exactly once per build.
        val item = LegendItem(color, dataSet.label)
        legendItems.add(item)

        return dataSet.apply {
            axisDependency = YAxis.AxisDependency.LEFT
            this.color = color
            fillAlpha = 65
            fillColor = ColorTemplate.getHoloBlue()
            highLightColor = Color.rgb(244, 117, 117)
            lineWidth = 1.5f
            valueTextColor = Color.BLACK
            valueTextSize = 9f
            setDrawValues(false)
            setDrawCircles(true)
            isHighlightEnabled = true
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Format graph values with the pattern of the current graph type
                    return String.format(graphType.format, value)
                }
            })
        }    }

    // Set up data sets from a list of test summary descriptions
    private fun createEntries(descriptions: List<TestSummaryDescription>): List<Entry> {
        // Resetting here makes the indexes run 0..n-1 for every line. Timestamps from earlier
        // lines are lost.
        entryIndex = 0
        timestamps.clear()

        val entries = ArrayList<Entry>(descriptions.size)
        descriptions.forEach {
            entries.add(createEntry(extractValue(it.summary), it.batteryEndDate))
        }
        // Entries are already created in ascending x order; sorting by x keeps that order.
        Collections.sort(entries, EntryXComparator())

        return entries
    }

    /**
     * Counts repeats of a test type within one build. The first gets no suffix and later ones get
     * " (n)". For the CS test, the second gets "(recall)", the third "(recall 2)", and so on.
     */
    private fun repeatSuffix(type: TestType): String {
        val key = type.idTestType
        val nextCount = (labelCounts[key] ?: 0) + 1

        labelCounts[key] = nextCount

        return if (nextCount > 1) {
            if (Dana.valueOf(type.danaTest) == Dana.CS) {
                val x = if (nextCount > 2) " ${nextCount - 1}" else ""
                " (${resourceRepository.getString(R.string.recall)}$x)"
            } else {
                " ($nextCount)"
            }
        } else ""
    }

    // Create label for test in legend
    private fun testLabel(description: TestSummaryDescription) =
        description.testType.testName + repeatSuffix(description.testType)

    // Grab value from summary object depending on graph type
    private fun extractValue(summaryCog: SummaryCog): Float =
        when (graphType) {
            // The values used depend on graphType, so setGraphType must run before any build.
            MPChartFragment.GraphType.RT -> summaryCog.meanRTcorrect
            MPChartFragment.GraphType.PC -> summaryCog.percentCorrect
            MPChartFragment.GraphType.TP,
            MPChartFragment.GraphType.SRT,
            MPChartFragment.GraphType.PRT,
            MPChartFragment.GraphType.GNG -> summaryCog.meanThru
            MPChartFragment.GraphType.SCORE -> summaryCog.surveyScore
            else -> 0
        }.toFloat()

    /**
     * Given a list of test summaries, return a line date object containing data sets for each
     * test created.
     */
    fun buildLineData(testSummaryDescriptions: List<List<TestSummaryDescription>>): LineData? {
        // Legend and label counts are rebuilt from scratch on every call, so suffixes start at 1
        // again.
        legendItems.clear()
        labelCounts.clear()

        // Create max x values for graph
        xAxisMax = 0F
        maxEntryCount = 0

        val data = LineData().apply {
            setValueTextColor(Color.BLACK)
            setDrawValues(true)
            setValueTextSize(9f)
        }

        // Create a line for each test summary with given date range
        var highestMin = Float.MAX_VALUE
        // With nine colours, the tenth line reuses the first colour.
        var colorIndex = 0
        testSummaryDescriptions.forEach { summaryDescriptions ->
            val first = summaryDescriptions.firstOrNull() ?: return@forEach
            val label = testLabel(first)

            // Each line resets the shared timestamps, so only the last line's times label the
            // axis.
            var entries = createEntries(summaryDescriptions.toList())

            // Assign each line to a custom color, starting over when the palette runs out
            if (colorIndex >= colors.size) colorIndex = 0
            val set = styleDataSet(LineDataSet(entries, label), colors[colorIndex])

            // Track the highest value across data sets
            yAxisMax = if (set.xMax > yAxisMax) set.xMax else yAxisMax

            // A line is added whether or not it has entries.
            data.addDataSet(set)
            highestMin = min(set.yMin, highestMin)

            //update max x value and max entry count
            xAxisMax = max(set.xMax, xAxisMax)
            // maxEntryCount is reset for each build, so it tracks the longest line in this build.
            maxEntryCount = if (set.entryCount > maxEntryCount) set.entryCount else maxEntryCount
            colorIndex++
        }

        // Adding 1 leaves one index of space after the last point, matching the -1 minimum on the
        // left.
        xAxisMax += 1

        return data
    }

    // Add plot points to a data set
    fun createEntry(value: Float, timePlotted: Long): Entry {
        // The x value is the position in the list, for example entries 0, 1 and 2 for three
        // summaries.
        val entry = Entry(entryIndex.toFloat(), value)
        timestamps[entryIndex] = timePlotted
        entryIndex++
        return entry
    }

    /**
     * Must be called before buildLineData, because graphType is lateinit.
     */
    fun setGraphType(type: MPChartFragment.GraphType) {
        graphType = type
    }


}

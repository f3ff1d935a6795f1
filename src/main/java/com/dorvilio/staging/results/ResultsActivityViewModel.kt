/*
 * Backs a results screen for one subject's battery by loading its test summaries and test list
 * from the assessment repository. It turns them into LiveData for summary rows, graph selections,
 * PDF export data and CSV export results. loadTests fills testSummaries and testTypeList;
 * summaryItems is derived from testSummaries, and selectedDescriptions from selectedGraphItems,
 * which selectGraphItems sets. Summary rows read the network battery stored by setNetworkBattery
 * at the moment they are built, and graph descriptions read the test list that loadTests posts.
 * The two export LiveData load on Dispatchers.IO once they are observed.
 */
package com.dorvilio.staging.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import com.dorvilio.dana.android.api.io.models.android.formatLocaleTime
import com.dorvilio.dana.android.api.io.utils.getPrettyTestNamesAndAssignIsRecall
import com.dorvilio.dana.android.api.io.utils.isDefaultTestType
import com.dorvilio.staging.data.model.NetworkModels.NetworkBattery
import com.dorvilio.staging.data.model.NetworkModels.NetworkTest
import com.dorvilio.staging.data.repository.TestSummaryDescription
import com.dorvilio.staging.domain.GetCsvExportsDataUseCase
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.UserRepository
import com.dorvilio.staging.extension.getCutoffIconRes
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.model.GraphItem
import com.dorvilio.staging.models.CsvExport
import com.dorvilio.staging.models.ExportType
import com.dorvilio.staging.models.PdfExportData
import com.dorvilio.staging.models.TestSummary
import com.dorvilio.staging.summary.model.SummaryCogItem
import com.dorvilio.staging.summary.model.SummaryIconInfoItem
import com.dorvilio.staging.summary.model.SummaryPsychItem
import com.dorvilio.staging.summary.model.SummaryScreeningItem
import com.dorvilio.staging.utils.DateUtils
import com.dorvilio.staging.utils.Result
import java.util.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dispatcher is used only by loadTests; the export builders always run on Dispatchers.IO.
 */
class ResultsActivityViewModel(
    val subject: Subject, val battery: Battery,
    private val repository: AssessmentRepository,
    private val userRepository: UserRepository,
    private val getCsvExportsDataUseCase: GetCsvExportsDataUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    // Network data
    private var networkBattery: NetworkBattery? = null

    private val testSummaries = MutableLiveData<List<TestSummary>>()
    /**
     * Exposes the same MutableLiveData object as testSummaries, so anything that observes or posts
     * through either name shares one value.
     */
    val testSummariesSource: MutableLiveData<List<TestSummary>> = testSummaries

    /**
     * Runs when first observed and emits a single PdfExportData built from fresh repository reads
     * for this battery.
     */
    val pdfExportData: LiveData<PdfExportData> = liveData(Dispatchers.IO) {
        val tests = repository.getTestsSummaryInBattery(battery._id)

        val administrator =
            repository.getAdministeredByName(battery.administeredBy, subject.guid)
        val organization = userRepository.getOrganization(battery.administeredBy.toLong())
        val device = repository.getDeviceById(battery.deviceId)

        // Keeps one entry per test in the same order as tests, with null for any test that is not
        // EMA, so index i lines up with summaries[i]; Dana.valueOf throws if danaTest is not a
        // Dana constant name.
        val surveyData = tests.map { test ->
            if (Dana.valueOf(test.testType.danaTest) == Dana.EMA) {
                repository.getQuestionsWithAnswers(test.test.id)
            } else {
                null
            }
        }

        // Only psych tests (isPsych == 1) are copied with a formatted survey description; other
        // tests pass through unchanged and the order is kept.
        val summaries = tests
            .map { test ->
                if (test.testType.isPsych == 1) {
                    val surveyDescription =
                        repository.formatSummary(
                            Dana.valueOf(test.testType.danaTest),
                            test.summary,
                            test.test.id
                        )
                    test.copy(surveyDescription = surveyDescription)
                } else {
                    test
                }
            }

        val numberOfTests = summaries.size

        val randomLocations = mutableListOf<String>()
        val randomVoxelOffsets = mutableListOf<Float>()

        for (i in 0..<numberOfTests) {
            val value = Random().nextInt(2)
            val voxel = if (value == 1) -129F else 129F
            randomVoxelOffsets.add(voxel)
            randomLocations.add("(29 June 2024)")
        }

        // The organization name is null when getOrganization returns no organization; the date
        // string joins the locale-formatted end date and time of the battery.
        val pdfExportData = PdfExportData(
            subject,
            battery,
            device,
            summaries,
            surveyData,
            administrator,
            organization?.orgName,
            "${battery.batteryEndDate.formatLocaleDate()}, ${battery.batteryEndDate.formatLocaleTime()}",
            isOfflineExport = false,
            302F,
            cogScorePreviousDate = "",
            baselinePreviousDate = ""
        )
        emit(pdfExportData)
    }

    private val testTypeList = MutableLiveData<List<Battery>>()
    val testTypeListSource: MutableLiveData<List<Battery>> = testTypeList

    val selectedGraphItems = MutableLiveData<List<GraphItem>>()
    private val graphItemCache = mutableMapOf<String, List<TestSummaryDescription>>()

    /**
     * An empty selection maps to null rather than an empty list; a non-empty one maps to one
     * description list per graph item, in selection order.
     */
    val selectedDescriptions: LiveData<List<List<TestSummaryDescription>>?> =
        selectedGraphItems.map { graphItems ->
            val list = if (graphItems.isNotEmpty()) {
                createGraphItemLists(graphItems)
            } else {
                null
            }
            list
        }

    /**
     * Recomputed on every value posted to testSummaries, using whatever network battery is stored
     * at that time.
     */
    val summaryItems: LiveData<List<ViewType>> = testSummariesSource.map {
        createSummaryItems(it)
    }

    val csvGlobalExportData: LiveData<Result<List<CsvExport>>> = liveData(Dispatchers.IO) {
        val csvExports =
            getCsvExportsDataUseCase.invoke(ExportType.SingleAssessment(battery))

        emit(csvExports)
    }

    /**
     * Collects the test types of cognitive and psych rows in row order; other row types are
     * skipped.
     */
    private fun assignPrettyTestNames(summaryItems: MutableList<ViewType>) {
        val testTypes = mutableListOf<TestType>()
        summaryItems.forEach {
            when (it) {
                is SummaryCogItem -> testTypes.add(it.testType)
                is SummaryPsychItem -> testTypes.add(it.testType)
            }
        }
        getPrettyTestNamesAndAssignIsRecall(testTypes)
    }


    /**
     * True only when a default-type SRT, PRT and GNG each appear at least once; repeats do not
     * matter, and an empty list gives false.
     */
    private fun containsAllCoreTests(testSummaries: List<TestSummary>): Boolean {
        var containsSRT = false
        var containsPRT = false
        var containsGNG = false
        for (summary in testSummaries) {
            if (summary.testType.danaTest == "SRT" && summary.testType.isDefaultTestType())
                containsSRT = true
            if (summary.testType.danaTest == "PRT" && summary.testType.isDefaultTestType())
                containsPRT = true
            if (summary.testType.danaTest == "GNG" && summary.testType.isDefaultTestType())
                containsGNG = true
        }

        return (containsSRT && containsPRT && containsGNG)
    }

    /**
     * Cog score (mean throughput) = summation of the mean throughput of the default
     * SRT, GNG and PRT tests in the battery.
     */
    private fun sumMeanThroughput(testSummaries: List<TestSummary>): Float {
        var meanThruSRT = 0f
        var meanThruGNG = 0f
        var meanThruPRT = 0f

        // A missing test adds 0, and if a default test appears twice the later summary wins; for
        // example SRT 120.5 and GNG 95.0 with no PRT give 215.5.
        for (summary in testSummaries) {
            if (summary.testType.danaTest == "SRT" && summary.testType.isDefaultTestType())
                meanThruSRT = summary.summary.meanThru.toFloat()
            if (summary.testType.danaTest == "GNG" && summary.testType.isDefaultTestType())
                meanThruGNG = summary.summary.meanThru.toFloat()
            if (summary.testType.danaTest == "PRT" && summary.testType.isDefaultTestType())
                meanThruPRT = summary.summary.meanThru.toFloat()
        }

        return meanThruSRT + meanThruGNG + meanThruPRT
    }

    /**
     * Find corresponding network test data by matching test type and number
     */
    private fun findNetworkTest(summary: TestSummary): NetworkTest? {
        // Without a network battery no row gets network data.
        val networkBattery = this.networkBattery ?: return null

        // Returns the first network test whose type id and test number both match the summary; the
        // !! on testType and testEndDate throws if either is null on a network test checked here.
        return networkBattery.tests?.find { networkTest ->
            if (networkTest.testType!!.testTypeId == summary.test.idTestType) {
                DateUtils.parseIsoToMillis(networkTest.testEndDate!!)
                networkTest.testNumber == summary.test.testNumber
            } else {
                false
            }
        }
    }

    /**
     * Builds one row per summary, then puts a screening row first and an icon info row last, so
     * three summaries give five items.
     */
    private fun createSummaryItems(testSummaries: List<TestSummary>): List<ViewType> {
        var showInfo = false
        var isCustom = false
        val summary = testSummaries.map { testSummary ->
            val iconRes = if (testSummary.testType.isPsych == 0) {
                val accuracy = testSummary.summary.percentCorrect
                Dana.valueOf(testSummary.testType.danaTest).getCutoffIconRes(
                    accuracy,
                    testSummary.testType.displayName!!
                )
            } else {
                0
            }
            val testType = testSummary.testType
            if (testType.isPsych == 0) {
                // isCustom turns on at the first non-default cognitive test; showInfo turns on
                // when any default cognitive test gets the close icon.
                if (!testType.isDefaultTestType() && !isCustom) {
                    isCustom = true
                } else if (testType.isDefaultTestType() && iconRes == R.drawable.ic_close_black_24dp) {
                    showInfo = true
                }
            }
            if (testType.isPsych == 0) {
                val networkTest = findNetworkTest(testSummary)
                SummaryCogItem(testType, testSummary.summary, networkTest)
            } else {
                val summaryDesc =
                    repository.formatSummary(
                        Dana.valueOf(testType.danaTest),
                        testSummary.summary,
                        testSummary.test.id
                    )
                val networkTest = findNetworkTest(testSummary)
                SummaryPsychItem(testType, testSummary.summary, summaryDesc, networkTest)
            }
        }.toMutableList()

        assignPrettyTestNames(summary)

        // Both branches compute the same score and deltas; only the second argument differs, true
        // when a custom cognitive test was found or the battery itself is custom.
        val screeningItem = if (isCustom || battery.isCustomBattery) {
            val cogScore = sumMeanThroughput(testSummaries)
            val showCogScore =
                containsAllCoreTests(testSummaries)
            
            // Delta percents and dates are null when no network battery or no bvSummary is
            // present.
            val bvSummary = networkBattery?.bvSummary
            SummaryScreeningItem(
                battery,
                true,
                showCogScore,
                cogScore,
                bvSummary?.previousDeltaPercent,
                bvSummary?.baselineDeltaPercent,
                bvSummary?.previousDate,
                bvSummary?.baselineDate
            )
        } else {
            val cogScore = sumMeanThroughput(testSummaries)
            val showCogScore =
                containsAllCoreTests(testSummaries)
            val bvSummary = networkBattery?.bvSummary
            SummaryScreeningItem(
                battery,
                false,
                showCogScore,
                cogScore,
                bvSummary?.previousDeltaPercent,
                bvSummary?.baselineDeltaPercent,
                bvSummary?.previousDate,
                bvSummary?.baselineDate
            )
        }

        summary.add(0, screeningItem)
        summary.add(SummaryIconInfoItem(showInfo))
        return summary
    }

    /**
     * Results are cached by label and test number, so filterTests runs once per key; the cache is
     * not cleared here, so a key keeps its first result even after a new test list is posted.
     */
    private fun createGraphItemLists(graphItems: List<GraphItem>): List<List<TestSummaryDescription>> {
        val graphItemLists =
            ArrayList<List<TestSummaryDescription>>()

        for (graphItem in graphItems) {
            val key = graphItem.label + "-" + graphItem.testNumber
            if (!graphItemCache.containsKey(key)) {
                // Throws if the graph item has no test number or loadTests has not yet set the
                // test list.
                graphItemCache[key] =
                    repository.filterTests(graphItem.testSummary.testType, graphItem.testNumber!!, testTypeListSource.value!!)
            }
            graphItemLists.add(graphItemCache.getValue(key))
        }
        return graphItemLists
    }

    /**
     * Both values are posted from the background dispatcher, test types before summaries, so
     * summary observers and graph lookups run on the main thread after the posts are delivered.
     */
    fun loadTests() {
        viewModelScope.launch(dispatcher) {
            val tests = repository.getTestsSummaryInBattery(battery._id)

            val testTypes = repository.getBatteryTests(battery._id)
            testTypeList.postValue(testTypes)
            testSummaries.postValue(tests)
        }
    }

    fun setNetworkBattery(networkBattery: NetworkBattery?) {
        this.networkBattery = networkBattery
    }

    /**
     * None clears the selection, which turns selectedDescriptions to null; the other cases post
     * nothing when summaries are not loaded yet.
     */
    fun selectGraphItems(selection: GraphSelectionType) {
        when (selection) {
            is GraphSelectionType.None -> {
                selectedGraphItems.postValue(emptyList())
            }
            is GraphSelectionType.AllCognitive -> {
                // Keeps every summary whose isPsych is not 1, wrapping each in its own GraphItem.
                testSummariesSource.value?.filter {
                    it.testType.isPsych != 1
                }?.map {
                    GraphItem(it)
                }?.let {
                    selectedGraphItems.postValue(it)
                }
            }
            is GraphSelectionType.IndividualTest -> {
                // position indexes straight into the loaded summaries, so an out-of-range position
                // throws.
                val selectedSummary = testSummaries.value?.get(selection.position)
                selectedSummary?.let {
                    selectedGraphItems.postValue(listOf(GraphItem(it)))
                }
            }
        }
    }

}

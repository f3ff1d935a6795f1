/*
 * Turns a list of test summary descriptions into rows for the test list and publishes them through
 * items. loadItems reads the first element's test type to choose psych or cog rows. It puts a
 * header row of that kind first, then maps every element to the same kind. items starts as an
 * empty list, so an observer receives a value before any load.
 */
package com.dorvilio.staging.graph.graphList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import com.dorvilio.dana.android.api.io.models.android.formatLocaleTime
import com.dorvilio.staging.data.repository.TestSummaryDescription
import com.dorvilio.staging.graph.graphList.model.TestListCogItem
import com.dorvilio.staging.graph.graphList.model.TestListPsychItem

class TestListingViewModel : ViewModel() {

    val items = MutableLiveData<List<ViewType>>(ArrayList())

    fun loadItems(testSummaryDescription: List<TestSummaryDescription>?) {
        // An empty list, a null list or a null first element loads nothing and
        // leaves items unchanged.
        testSummaryDescription?.firstOrNull()?.let {

            // A null testType on the first element also leaves items unchanged.
            it.testType?.let { testTypeSource ->
                // The first row is the header
                val data = mutableListOf<ViewType>(
                    if (testTypeSource.isPsych == 1)
                        TestListPsychItem(isHeader = true)
                    else
                        TestListCogItem(isHeader = true)
                )

                // Every element uses the first element's isPsych, even if its own testType
                // differs. For example, three descriptions with isPsych 1 give four psych rows:
                // the header plus three.
                val list = testSummaryDescription.map {
                    // Both the date and the time shown come from batteryEndDate.
                    val date = formatLocaleDate(it.batteryEndDate)
                    val time = formatLocaleTime(it.batteryEndDate)

                    if (testTypeSource.isPsych == 1)
                        // Psych rows also carry danaTest and the description, with a null
                        // description replaced by an empty string.
                        TestListPsychItem(
                            testTypeSource.danaTest,
                            it.summary,
                            date,
                            time,
                            it.description.orEmpty()
                        )
                    else
                        TestListCogItem(
                            it.summary,
                            date,
                            time
                        )
                }

                data.addAll(list)
                // Assigning value must happen on the main thread. The new list makes the fragment
                // replace all of the adapter's rows.
                items.value = data
            }
        }
    }
}

/*
 * Shows the test rows for a single selection in a RecyclerView, or an empty-text view otherwise.
 * It watches the activity-scoped ResultsActivityViewModel's selectedDescriptions. When exactly one
 * entry is selected and testTypeListSource has a value, it asks its own TestListingViewModel to
 * load that entry. That view model's items LiveData then feeds the adapter. The binding is set in
 * onCreateView, before the observers in onViewCreated can touch it.
 */
package com.dorvilio.staging.graph.graphList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.FragmentTestListingBinding
import com.dorvilio.staging.helper.SimpleDividerItemDecoration
import com.dorvilio.staging.results.ResultsActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestListingFragment : Fragment() {

    companion object {
        fun createInstance() = TestListingFragment()
    }

    private lateinit var binding: FragmentTestListingBinding
    /**
     * Created lazily and held by the fragment, so the same adapter instance is reattached each
     * time the view is rebuilt.
     */
    private val adapter by lazy {
        TestListingAdapter()
    }

    private val viewModel: TestListingViewModel by viewModel()
    /**
     * Scoped to the host activity, so selection changes made elsewhere in that activity reach this
     * fragment.
     */
    private val resultsViewModel: ResultsActivityViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestListingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvTests.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(SimpleDividerItemDecoration())

            // Inside apply, adapter names the RecyclerView's property, so the qualified this is
            // needed to reach the fragment's adapter.
            adapter = this@TestListingFragment.adapter
        }

        // The view lifecycle owner stops updates once the view is destroyed. The cast relies on
        // the list being an ArrayList, as mutableListOf produces.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.replaceItems(items as ArrayList<ViewType>)
        }

        resultsViewModel.selectedDescriptions.observe(viewLifecycleOwner) {
            val type = resultsViewModel.testTypeListSource.value

            // For example, no selection or two selections hide the list and show the empty text.
            val showTestList = it != null && it.size == 1

            // With no test type value, the list is still shown but keeps its previous rows.
            if (showTestList && type != null) {
                viewModel.loadItems(it?.get(0)!!)
            }

            binding.rvTests.isVisible = showTestList
            binding.emptyText.isVisible = !showTestList
        }
    }
}

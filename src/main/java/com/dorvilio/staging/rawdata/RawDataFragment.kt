/*
 * Shows the raw data of a single selected graph item. The selection comes from a results view
 * model shared with the host through Koin. With exactly one item selected, its testSummary goes to
 * this screen's own view model, whose liveRows then refill the adapter. Any other count shows the
 * empty text instead.
 */
package com.dorvilio.staging.rawdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvilio.staging.databinding.FragmentTrialBinding
import com.dorvilio.staging.results.ResultsActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RawDataFragment: Fragment() {

    /**
     * Set in onCreateView, so reading it any earlier throws.
     */
    private lateinit var binding: FragmentTrialBinding
    private val rawDataViewModel: RawDataViewModel by viewModel()
    private val resultsViewModel: ResultsActivityViewModel by sharedViewModel()
    /**
     * Held by the fragment, so a recreated view gets the same adapter back.
     */
    private val adapter: RawDataAdapter by lazy { RawDataAdapter() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrialBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rawDataList.adapter = adapter

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never reach a
        // stale binding.
        rawDataViewModel.liveRows.observe(viewLifecycleOwner) { dataRows ->
            adapter.replaceItems(dataRows)
        }
        resultsViewModel.selectedGraphItems.observe(viewLifecycleOwner) { graphData ->
            // Raw data is only shown when exactly one graph item is selected
            if(graphData.count() == 1){
                updateVisibility(false)
                val location = graphData[0]
                rawDataViewModel.updateView(location.testSummary)
            } else {
                // A count of 0 or 2 lands here, and the last rows stay in the adapter while the
                // list is hidden.
                updateVisibility(true)
            }
        }
    }

    /**
     * True shows the empty text and removes the list from layout with GONE, false does the
     * reverse, so only one of the two is ever visible.
     */
    private fun updateVisibility(shouldHide: Boolean) {
        if(shouldHide) {
            binding.emptyText.visibility = View.VISIBLE
            binding.rawDataList.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.rawDataList.visibility = View.VISIBLE
        }
    }

}

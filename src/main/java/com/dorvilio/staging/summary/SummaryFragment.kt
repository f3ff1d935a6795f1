/*
 * Shows the summary list on the results screen. The rows come from summaryItems on the
 * ResultsActivityViewModel, which is scoped to the activity and shared with the other fragments
 * there. The observer is set in onCreateView and the adapter is attached in onViewCreated. If no
 * internet connection is found when the view is created, a dialog shows, and the list is still set
 * up.
 */
package com.dorvilio.staging.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.FragmentSummaryBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.SimpleDividerItemDecoration
import com.dorvilio.staging.results.ResultsActivityViewModel
import com.dorvilio.staging.utils.StandaloneUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SummaryFragment: Fragment() {
    private lateinit var binding: FragmentSummaryBinding
    /**
     * Because of lazy, one adapter lives as long as the fragment, so a rebuilt view is attached to
     * the same instance and its rows.
     */
    private val adapter by lazy { SummaryAdapter() }
    private val viewModel: ResultsActivityViewModel by sharedViewModel()

    companion object {
        fun newInstance(): SummaryFragment {
            return SummaryFragment()
        }
    }

    private fun setUpObservers() {
        // With viewLifecycleOwner, updates stop when the view is destroyed and resume for a new
        // view. Each emission replaces the whole list through updateItems.
        viewModel.summaryItems.observe(viewLifecycleOwner) { items ->
            adapter.updateItems(items as ArrayList<ViewType>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSummaryBinding.inflate(inflater)
        setUpObservers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.summaryList.apply {
            // This tells RecyclerView that changes to the adapter's contents don't change the
            // list's own size.
            setHasFixedSize(true)
            adapter = this@SummaryFragment.adapter
            addItemDecoration(SimpleDividerItemDecoration())
        }

        // The check runs once each time the view is created. The dialog sets no buttons, only a
        // title and a message.
        if (!StandaloneUtils.isInternetAvailable(requireContext())) {
            AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.summary_offline_title))
                .setMessage(requireContext().getString(R.string.summary_offline_message))
                .create()
                .show()
        }
    }
}

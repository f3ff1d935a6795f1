/*
 * Shows a dialog that lists legend items in a RecyclerView. newInstance stores the items in the
 * fragment arguments, so they survive recreation. onCreateDialog reads them back into a
 * GraphLegendAdapter.
 */
package com.dorvilio.staging.graph

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.adapter.GraphLegendAdapter
import com.dorvilio.staging.graph.model.LegendItem

class GraphLegendDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext()).apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.fragment_legend, null)
            setContentView(view)

            val recycler = view.findViewById<RecyclerView>(R.id.colorContainer)
            recycler.adapter = GraphLegendAdapter().apply {
                // Missing arguments or a missing key yield an empty list instead of a crash.
                this.submitList(arguments?.getParcelableArrayList(ARG_ITEMS) ?: listOf())
            }
        }
    }

    companion object {
        private const val ARG_ITEMS = "ARG_ITEMS"

        fun newInstance(items : List<LegendItem>) = GraphLegendDialogFragment().apply {
            // The items are copied into an ArrayList because putParcelableArrayList requires one.
            arguments = Bundle().apply { putParcelableArrayList(ARG_ITEMS, ArrayList(items)) }
        }
    }
}

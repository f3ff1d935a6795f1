/*
 * Shows battery rows in a RecyclerView fed by the view model's active list. A toggle row is
 * appended to that list, and when the toggle is open the archived batteries follow it. Both
 * onResume and the toggle call loadBatteries, and the observer rebuilds the whole list each time
 * the active list is posted. A battery row opens BatteryEditActivity with the battery and its
 * tests, and the floating button opens it empty for a new battery.
 */
package com.dorvilio.staging.battery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.staging.battery.edit.BatteryEditActivity
import com.dorvilio.staging.battery.viewmodel.BatteryViewModel
import com.dorvilio.staging.data.repository.BatteryListItem
import com.dorvilio.staging.databinding.FragmentBatteryBinding
import com.dorvilio.staging.databinding.ItemBatteryBinding
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the batteries with their tests, the archived ones below a toggle row; the button creates a
 * battery and a row opens one for editing.
 */
class BatteryFragment : Fragment() {
    /**
     * Supplied by Koin and scoped to this fragment.
     */
    private val viewModel: BatteryViewModel by viewModel()
    private lateinit var binding: FragmentBatteryBinding
    /**
     * Made once with the fragment, so it outlives each view and is attached again in
     * onViewCreated.
     */
    private val adapter = BatteryListAdapter()
    /**
     * Whether archived batteries follow the toggle row. Both the observer and the toggle's click
     * handler read this flag.
     */
    private var showArchived = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBatteryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.batteryRv.adapter = adapter
        binding.batteryFab.setOnClickListener {
            // No extras are sent, so the edit screen finds no battery type and opens as a new
            // battery.
            startActivity(Intent(requireContext(), BatteryEditActivity::class.java))
        }
        // The archived list is posted before the active one, so it is set when this runs.
        viewModel.activeBatteries.observe(viewLifecycleOwner) { active ->
            // The toggle row is the item without a battery type.
            val items = active + BatteryListItem(null, emptyList())
            // With 3 active and 2 archived batteries, an open toggle gives 6 rows: the active
            // three, the toggle at position 3, then the archived two. A closed toggle gives 4
            // rows.
            adapter.items = if (showArchived) items + viewModel.archivedBatteries.value.orEmpty() else items
            // Every row is rebound, which also turns the chevron to match the new state.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return, so a battery created or changed in the edit screen shows up.
        viewModel.loadBatteries()
    }

    private fun openBattery(item: BatteryListItem) {
        // The tests are copied into an ArrayList because the extra needs one, and they keep their
        // order.
        val intent = Intent(requireContext(), BatteryEditActivity::class.java)
            .putExtra("batteryType", item.batteryType)
            .putParcelableArrayListExtra("tests", ArrayList(item.batteries))
        startActivity(intent)
    }

    private inner class BatteryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = listOf<BatteryListItem>()

        override fun getItemCount() = items.size

        /**
         * The item decides its type, and onCreateViewHolder uses it to pick the toggle layout or
         * the battery layout.
         */
        override fun getItemViewType(position: Int) = items[position].getViewType()

        /**
         * A bare holder, since all lookups happen in onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            parent.inflateView(if (viewType == AdapterConstants.ARCHIVE_VIEW) R.layout.item_archived_view else R.layout.item_battery)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val batteryType = item.batteryType
            if (batteryType == null) {
                // Turned 90 degrees while archived rows are shown, and flat otherwise.
                holder.itemView.findViewById<ImageView>(R.id.chevron).rotation = if (showArchived) 90f else 0f
                holder.itemView.setOnClickListener {
                    showArchived = !showArchived
                    // The list is not changed here. The reload posts the active list again, and
                    // the observer rebuilds the rows with the new flag.
                    viewModel.loadBatteries()
                }
                return
            }
            // The row holds a line for the name and one for the tests in their order.
            val row = ItemBatteryBinding.bind(holder.itemView).root
            // A recycled row may still hold lines from another battery, so it is cleared first.
            row.removeAllViews()
            row.addView(TextView(requireContext()).apply {
                text = batteryType.batteryName
                textSize = 18f
            })
            row.addView(TextView(requireContext()).apply {
                // Joined with the default comma separator. A test without a display name shows its
                // test name instead.
                text = item.batteries.joinToString { it.displayName ?: it.testName }
            })
            holder.itemView.setOnClickListener { openBattery(item) }
        }
    }
}

/*
 * Edits the test list of a battery through BatteryEditAdapter and an ItemTouchHelper, both set up
 * in onViewCreated from the activity's extras. With no battery type the list is editable: the
 * button opens TestAddActivity, a tapped test opens BatteryTestEditActivity, and the save menu
 * opens a name dialog. Each of these answers comes back through onActivityResult under its request
 * code and ends in the adapter or in createBattery. With a battery type the list cannot change,
 * and the two switches write their flags straight to the view model.
 */
package com.dorvilio.staging.battery.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.staging.addTest.TestAddActivity
import com.dorvilio.staging.battery.edit.adapter.BatteryEditAdapter
import com.dorvilio.staging.battery.edit.model.BatteryEditItem
import com.dorvilio.staging.battery.edit.test.BatteryTestEditActivity
import com.dorvilio.staging.battery.edit.viewmodel.BatteryEditViewModel
import com.dorvilio.staging.databinding.FragmentBatteryEditBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.helper.OnStartDragListener
import com.dorvilio.staging.helper.SimpleItemTouchHelperCallback
import com.dorvilio.staging.shared.dialogs.SaveDialogFragment
import com.dorvilio.staging.utils.ProgressDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Creates a battery (its tests added, reordered by drag, removed or swapped for an edited copy,
 * then named and saved), or shows a saved one (extras "batteryType" and "tests") with its archive
 * and hide switches.
 */
class BatteryEditFragment : Fragment(), OnStartDragListener, BatteryEditAdapter.OnBatteryEditAction {
    private lateinit var binding: FragmentBatteryEditBinding
    /**
     * Supplied by Koin. Batteries are created and updated through it.
     */
    private val viewModel by viewModel<BatteryEditViewModel>()
    /**
     * Built on first use in onViewCreated and given this fragment for both of its parameters.
     */
    private val adapter by lazy { BatteryEditAdapter(this, this) }
    /**
     * Set in onViewCreated, and onStartDrag relies on it being set.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Null means a new battery. It decides which controls show, whether save is offered and
     * whether a tapped test opens for editing.
     */
    private var batteryType: BatteryType? = null
    private var saveMenuItem: MenuItem? = null
    /**
     * Position of the test sent to BatteryTestEditActivity, or -1 until one is tapped. The edited
     * copy replaces the item at this position.
     */
    private var editPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu runs and the save item can appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBatteryEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        batteryType = activity?.intent?.getParcelableExtra("batteryType")
        val isNew = batteryType == null
        // orEmpty turns a missing extra into an empty list, which is what a new battery gets.
        val tests = activity?.intent?.getParcelableArrayListExtra<TestType>("tests").orEmpty()
        // Each item is told whether the battery is new. Tests that are added or edited later are
        // always marked true.
        adapter.addItems(tests.map { BatteryEditItem(it, isNew) })
        binding.batteryEditTestsRv.adapter = adapter
        itemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(adapter, binding.batteryEditTestsRv, isNew))
        // Once attached, drags started in onStartDrag can move rows.
        itemTouchHelper.attachToRecyclerView(binding.batteryEditTestsRv)

        // A saved battery keeps its tests; only its archive and hide flags change.
        binding.batteryEditFab.isVisible = isNew
        binding.buttons.isVisible = !isNew
        binding.batteryEditItemWarning.isVisible = false
        batteryType?.let { type ->
            activity?.findViewById<TextView>(R.id.toolbar_title)?.text = type.batteryName
            // The flags are ints, and only 1 counts as on.
            binding.archiveBatterySwitch.isChecked = type.archived == 1
            binding.hideBatterySwitch.isChecked = type.hideOnAssessmentList == 1
            // The listener is set after isChecked so the initial state is not written back.
            binding.archiveBatterySwitch.setOnCheckedChangeListener { _, isChecked ->
                type.archived = if (isChecked) 1 else 0
                // Each toggle saves the whole battery at once. A saved battery has no separate
                // save step.
                viewModel.updateBattery(type)
            }
            binding.hideBatterySwitch.setOnCheckedChangeListener { _, isChecked ->
                type.hideOnAssessmentList = if (isChecked) 1 else 0
                viewModel.updateBattery(type)
            }
        }
        binding.batteryEditFab.setOnClickListener {
            val intent = Intent(requireContext(), TestAddActivity::class.java)
                .putExtra("batteryName", getString(R.string.add_tests))
            // The chosen tests come back as "testAdded" under REQUEST_ADD_TESTS.
            startActivityForResult(intent, REQUEST_ADD_TESTS)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_test_edit, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The save item only exists once the menu is prepared, so its visibility is first applied
        // here.
        saveMenuItem = menu.findItem(R.id.action_save)
        onItemsChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val dialog = SaveDialogFragment.newInstance(
                getString(R.string.provide_name) + " " + getString(R.string.battery).lowercase(),
                "",
                getString(R.string.battery)
            )
            // Registers this fragment and REQUEST_SAVE as the dialog's target, and the name is
            // read back under that code.
            dialog.setTargetFragment(this, REQUEST_SAVE)
            dialog.show(parentFragmentManager, "fragment_edit_name")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the tests in the list's current order, which is the order the battery is saved in.
     * Every item must be a BatteryEditItem, or the cast throws.
     */
    private fun tests() = adapter.getAllItems().map { (it as BatteryEditItem).testType }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_ADD_TESTS -> {
                val added = data.getParcelableArrayListExtra<TestType>("testAdded").orEmpty()
                // New tests go after the existing ones.
                adapter.addItems(added.map { BatteryEditItem(it, true) })
                // Names and recall flags depend on the order, as after a drag.
                adapter.onDragFinished()
            }
            REQUEST_EDIT_TEST -> {
                val testType = data.getParcelableExtra<TestType>("testType")
                // Skipped if no test was tapped or no test came back.
                if (editPosition >= 0 && testType != null) {
                    // The edited copy takes the place of the tapped test.
                    adapter.replaceItem(BatteryEditItem(testType, true), editPosition)
                    adapter.onDragFinished()
                }
            }
            REQUEST_SAVE -> {
                // A missing name becomes an empty string and is passed on as it is.
                val name = data.getStringExtra("testName").orEmpty()
                // Saved with the tests in the order they are shown.
                viewModel.createBattery(name, tests(), object : BatteryEditViewModel.CreateBatteryListener {
                    override fun onSuccess(batteryType: BatteryType) {
                        // RESULT_OK tells the calling activity that the battery was created.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }

                    override fun onFailure(errorMsg: String) {
                        // Shows a dialog with a fixed title, a fixed text and one OK button.
                        val errorDialog = ProgressDialog()
                        errorDialog.configure(
                            getString(R.string.create_battery_error_title),
                            getString(R.string.create_battery_error_message),
                            0,
                            false
                        )
                        errorDialog.setPositiveButton(getString(R.string.ok), null)
                        errorDialog.show(parentFragmentManager, "Progress")
                    }
                })
            }
        }
    }

    override fun onItemClicked(testType: TestType, position: Int) {
        // In a new battery a test can be swapped for a copy with other parameters.
        if (batteryType != null || testType.isPsychTest()) return
        // Reached only for a test of a new battery that is not a psych test.
        val intent = Intent(requireContext(), BatteryTestEditActivity::class.java)
            .putExtra("testType", testType)
        // Remembered so the result knows which position to replace.
        editPosition = position
        startActivityForResult(intent, REQUEST_EDIT_TEST)
    }

    override fun onDeleteClicked(position: Int) {
        // The adapter removes the item and is given the list view.
        adapter.onItemDismiss(position, binding.batteryEditTestsRv)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A drag starts only when the adapter passes in a holder.
        viewHolder?.let { itemTouchHelper.startDrag(it) }
    }

    override fun onItemsChanged() {
        // Save shows only for a new battery with at least one test. Before the menu is prepared,
        // saveMenuItem is null and this does nothing.
        saveMenuItem?.isVisible = batteryType == null && adapter.itemCount > 0
    }

    /**
     * Nothing is done on drag start or drag end in this fragment.
     */
    override fun onDragStarted() {}

    override fun onDragEnded() {}

    companion object {
        /**
         * Distinct codes let onActivityResult tell the three results apart.
         */
        private const val REQUEST_ADD_TESTS = 1
        private const val REQUEST_SAVE = 2
        private const val REQUEST_EDIT_TEST = 3
    }
}

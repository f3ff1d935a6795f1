/*
 * Screen listing the test types that can be edited, with archived ones shown behind a toggle row.
 * On view creation it asks TestViewModel to load items, and it rebuilds the adapter's list each
 * time activeItems emits. It adds archivedItems after the toggle row only while
 * adapter.showArchived is set. Editing opens BatteryTestEditActivity for a result, and a returned
 * TestType is added to the view model and shown. Archive and hide changes set an integer flag on
 * the item's TestType and pass that TestType to archiveTest.
 */
package com.dorvilio.staging.edittest

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.battery.edit.test.BatteryTestEditActivity
import com.dorvilio.staging.databinding.FragmentTestBinding
import com.dorvilio.staging.edittest.model.ArchivedViewType
import com.dorvilio.staging.edittest.model.EditTestItem
import com.dorvilio.staging.full.R
import com.dorvilio.staging.utils.ProgressDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestFragment : Fragment(), TestAdapter.EditItemListener {
    private val viewModel: TestViewModel by viewModel()
    /**
     * Built on first use, with this fragment as its listener.
     */
    private val adapter by lazy { TestAdapter(this) }

    private lateinit var binding: FragmentTestBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTestBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Uses the same network check as the adapter; the extra key "testType" is the one read back in
     * onActivityResult.
     */
    override fun onEditTest(testType: EditTestItem) {
        if (ApiNetworking.isNetworkAvailable(StagingApplication.getInstance())) {
            val intent = Intent(requireContext(), BatteryTestEditActivity::class.java)
            intent.putExtra("testType", testType.testType)
            startActivityForResult(intent, INTENT_TEST_NEW)
        } else {
            val progress = ProgressDialog()
            progress.configure(
                getString(R.string.create_test_error_title),
                getString(R.string.create_test_error_message),
                0,
                false,
            )
            progress.setPositiveButton(getString(R.string.ok), null)
            progress.show(parentFragmentManager, "Progress")
        }
    }

    /**
     * Flips the setting first and then reloads, so the observer rebuilds the list with the new
     * setting.
     */
    override fun onToggleArchived() {
        adapter.showArchived = !adapter.showArchived
        viewModel.loadTestItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTestItems()

        binding.testsList.apply {
            setHasFixedSize(true)
            adapter = this@TestFragment.adapter
        }

        viewModel.activeItems.observe(viewLifecycleOwner) { showTests(it) }
    }

    /**
     * The toggle row always goes right after the active tests, so it stays visible whether
     * archived tests are shown or not.
     */
    private fun showTests(active: List<EditTestItem>) {
        val tests = active.toMutableList<ViewType>()
        if (!adapter.showArchived) {
            tests.add(ArchivedViewType())
            adapter.replaceItems(tests)
        } else {
            tests.add(ArchivedViewType())
            tests.addAll(viewModel.archivedItems.value!!)
            adapter.replaceItems(tests)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled results and results without data are ignored.
        if (requestCode == INTENT_TEST_NEW && resultCode == RESULT_OK && data != null) {
            val testType = data.getParcelableExtra<TestType>("testType")!!
            viewModel.addItem(testType)
            // Rebuild the list as the observer does, since adding to the list notifies no observer.
            showTests(viewModel.activeItems.value!!)
        }
    }

    override fun onArchiveChanged(item: EditTestItem, archived: Boolean) {
        // update DB
        val test = item.testType
        // Stored as 1 or 0 rather than as a Boolean.
        test.archived = if (archived) 1 else 0
        viewModel.archiveTest(test)
        // update list
        adapter.notifyItemChanged(adapter.items.indexOf(item))
    }

    override fun showCreateError() {
        val progress = ProgressDialog()
        progress.configure(
            getString(R.string.create_test_error_title),
            getString(R.string.create_test_error_message),
            0,
            false,
        )
        progress.setPositiveButton(getString(R.string.ok), null)
        progress.show(parentFragmentManager, "Progress")
    }

    override fun onHideChanged(item: EditTestItem, hide: Boolean) {
        // update DB
        val test = item.testType
        test.hideOnAssessmentList = if (hide) 1 else 0
        // Hiding is also saved through archiveTest, which receives the whole TestType with both
        // flags.
        viewModel.archiveTest(test)
        // update list
        adapter.updateItem(item)
    }

    companion object {
        /**
         * Request code that ties the edit activity's result to onActivityResult.
         */
        private const val INTENT_TEST_NEW = 1
    }
}

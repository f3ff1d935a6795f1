/*
 * Shows the tests that can be added and turns a selection into a result for the host activity. Row
 * taps go through the adapter to onSelectionChanged, which starts a contextual action mode on the
 * first selection and finishes it when no row is selected. Choosing the add item in that mode
 * returns the selected tests under "testAdded" with RESULT_OK and closes the activity.
 * actionModeActive and actionMode are shared between onSelectionChanged and the mode callback, so
 * a second mode is not started while one is open.
 */
package com.dorvilio.staging.addTest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.FragmentTestAddBinding
import com.dorvilio.staging.full.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestAddFragment : Fragment(), TestAddAdapterCallback {
    private lateinit var binding: FragmentTestAddBinding
    private val viewModel by viewModel<TestAddViewModel>()
    private val adapter: TestAddAdapter by lazy { TestAddAdapter(this) }
    private var actionModeActive = false

    private var actionMode: ActionMode? = null
    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        // Runs however the mode ends, including the finish calls below; clearing the selection
        // turns every row white again.
        override fun onDestroyActionMode(mode: ActionMode) {
            adapter.clearSelection()
            actionModeActive = false
        }

        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            actionMode.title = getString(R.string.add_tests)
            activity?.menuInflater?.inflate(R.menu.menu_test_add_modal_item, menu)
            return true
        }

        // Nothing in the menu changes after creation, so false reports that no update was made.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean =
            when (menuItem.itemId) {
                R.id.menu_item_add_test -> {
                    // getSelectedTests builds a new list on each call; with nothing selected, the
                    // tap only closes the action mode.
                    if (adapter.getSelectedTests().isNotEmpty()) {
                        val result = Intent()
                        result.putParcelableArrayListExtra("testAdded", adapter.getSelectedTests())
                        activity?.setResult(Activity.RESULT_OK, result)
                        activity?.finish()
                    }
                    // Finishing triggers onDestroyActionMode, which clears the selection.
                    actionMode.finish()
                    true
                }
                else -> false
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTestAddBinding.inflate(inflater)
        return binding.root
    }

    override fun onSelectionChanged(selected: Boolean) {
        // Only the first selection starts a mode; further taps while it is open change nothing
        // here.
        if (selected && !actionModeActive) {
            actionMode =
                (activity as AppCompatActivity)
                    .startSupportActionMode(actionModeCallback)
            actionModeActive = true
        } else if (!selected) {
            actionModeActive = false
            actionMode?.finish()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // An optional "batteryName" extra becomes the action bar title; without extras the title
        // is left unchanged.
        if (activity?.intent?.extras != null) {
            val selectedTitle = activity?.intent?.extras?.getString("batteryName")
            (activity as AppCompatActivity).supportActionBar?.title = selectedTitle
        }

        // The list starts empty; the observer first gets the current value and then the rows
        // posted by the background load.
        viewModel.loadTests()
        viewModel.getItems().observe(viewLifecycleOwner, Observer {
            adapter.addItems(it as ArrayList<ViewType>)
        })
        binding.testsAddList.adapter = adapter
    }

    /**
     * Uses the same menu as the action mode when a context menu is built for a view registered
     * with this fragment.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        activity?.menuInflater?.inflate(R.menu.menu_test_add_modal_item, menu)
    }
}

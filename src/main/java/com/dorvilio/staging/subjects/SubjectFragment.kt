/*
 * Shows the subject list on the main screen and narrows it as the search text changes. The view
 * model publishes the full list through subjectItems, and the fragment keeps it in subjects so
 * every search filters that stored copy rather than reloading. Adding a subject and opening a
 * subject both go through one launcher, and returning from either reloads the list. On first view,
 * if this user was never asked and the network is up, a dialog offers a server sync; that sync's
 * completion event reloads the list as well.
 */
package com.dorvilio.staging.subjects

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.io.models.android.Organization
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.staging.databinding.FragmentSubjectBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.staging.StagingActivity
import com.dorvilio.staging.subject.SubjectAddActivity
import com.dorvilio.staging.subjectresults.SubjectResultActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The subject list of the main screen, narrowed by the search field. Each user is asked once
 * whether to bring in the subjects stored on the server.
 */
class SubjectFragment : Fragment() {

    /**
     * The adapter calls this when a row is tapped; the fragment's implementation opens that
     * subject's results screen.
     */
    interface OnSubjectItemClickListener {
        fun onItemClick(subject: Subject)
    }

    /**
     * The host activity implements this to receive the export menu action; a host that does not
     * implement it gets nothing.
     */
    interface ExportsInteractionListener {
        fun onGlobalExport()
    }

    private val viewModel: SubjectViewModel by viewModel()
    private lateinit var binding: FragmentSubjectBinding
    /**
     * Lazy, so one adapter serves the fragment's whole life and is reattached to each new view in
     * onViewCreated.
     */
    private val adapter by lazy {
        SubjectContainerAdapter(object : OnSubjectItemClickListener {
            override fun onItemClick(subject: Subject) = openSubject(subject)
        })
    }
    /**
     * The last full list from the view model; showSubjects filters this list, so clearing the
     * search brings every subject back without a reload.
     */
    private var subjects: List<SubjectItemView> = emptyList()

    /**
     * Adding, editing or deleting a subject in the started screen shows in the list on return.
     */
    private val subjectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshSubjects() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call Android never calls onCreateOptionsMenu for this fragment, and the
        // export item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so touching it before this line throws.
        binding = FragmentSubjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subjectList.adapter = adapter
        // Each edit refilters the stored list.
        binding.subjectSearch.doAfterTextChanged { showSubjects() }
        binding.addSubjectButton.setOnClickListener {
            subjectLauncher.launch(Intent(requireContext(), SubjectAddActivity::class.java))
        }

        viewModel.subjectItems.observe(viewLifecycleOwner) {
            subjects = it
            showSubjects()
        }
        // Each new value of allSubjects makes the view model add its pending subjects.
        viewModel.allSubjects.observe(viewLifecycleOwner) { viewModel.addPendingSubjects() }
        viewModel.syncCompleteEvent.observe(viewLifecycleOwner) { refreshSubjects() }
        // The event carries a flag, and the toast appears only when it is true.
        viewModel.errorEvent.observe(viewLifecycleOwner) { failed ->
            if (failed) {
                Toast.makeText(requireContext(), R.string.addingSubjectErrorMessage, Toast.LENGTH_LONG).show()
            }
        }

        refreshSubjects()
        // Asks at most once per user, and never while offline, because askForSubjectsSync records
        // the question before it shows the dialog.
        if (!viewModel.hasAskedForSubjectsSync() && ApiNetworking.isNetworkAvailable(requireContext())) {
            askForSubjectsSync()
        }
    }

    /**
     * Results come back asynchronously through subjectItems and not as a return value.
     */
    fun refreshSubjects() {
        viewModel.getSubjects()
    }

    private fun showSubjects() {
        // An empty query is contained in every name, so every subject matches; "ann" matches "Ann
        // Lee" because case is ignored.
        val query = binding.subjectSearch.text.toString().trim()
        val matches: Predicate<SubjectItemView> = { it.subject.fullName.contains(query, ignoreCase = true) }
        adapter.setItems(subjects.filter(matches))
    }

    private fun askForSubjectsSync() {
        // Marked before the dialog shows, so answering No or dismissing the dialog still counts as
        // asked.
        viewModel.markAskedForSubjectsSync()
        MaterialAlertDialogBuilder(requireContext(), R.style.DanaAlertDialogStyle)
            .setTitle(R.string.sync)
            .setMessage(R.string.sync_subjects_message)
            .setPositiveButton(R.string.yes) { _, _ -> viewModel.requestAllSubjectsFromServer() }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /**
     * Passes the subject, the organization taken from the host activity's own intent, and
     * hasFullAccess, which is false when the host is not a StagingActivity.
     */
    private fun openSubject(subject: Subject) {
        val intent = Intent(requireContext(), SubjectResultActivity::class.java)
            .putExtra("subject", subject)
            .putExtra("org", requireActivity().intent.getParcelableExtra<Organization>("org"))
            .putExtra("hasFullAccess", (activity as? StagingActivity)?.hasFullAccess() ?: false)
        // Launched through subjectLauncher, so whatever changes on that screen shows in the list
        // on return.
        subjectLauncher.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subjects, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export item counts as handled even when the host does not implement
        // ExportsInteractionListener.
        if (item.itemId == R.id.action_export) {
            (activity as? ExportsInteractionListener)?.onGlobalExport()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

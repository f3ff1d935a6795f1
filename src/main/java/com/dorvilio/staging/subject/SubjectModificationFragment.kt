/*
 * Shows a form for creating a new subject or editing an existing one, plus a button that pulls
 * subjects from the server and offers to add them all. onCreateView loads any "subject" extra from
 * the host activity into the view model before onViewCreated fills the form, since the form and
 * title both read newSubject and subject. The save menu item validates the fields and calls
 * viewModel.saveSubject with this fragment as listener. The result comes back through onError,
 * onSubjectExists or onSubjectCreated, each of which shows a dialog in the messageDialog slot.
 * Those dialogs' buttons call back into onPositiveClick and onNegativeClick here, and syncPending
 * decides what a positive click does. The bulk-add flow keeps its own dialog in progressDialog and
 * reacts to the view model's subjects, errorEvent and savedEvent LiveData.
 */
package com.dorvilio.staging.subject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar
import com.dorvilio.staging.databinding.FragmentSubjectAddBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.base.BaseActivity
import com.dorvilio.staging.utils.ProgressDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The same instance acts as the save listener and as the button listener for every dialog built by
 * showProgressDialog, so the two interfaces share one set of state.
 */
class SubjectModificationFragment : Fragment(), SubjectModificationViewModel.CreateSubjectListener, ProgressDialog.ProgressDialogListener {

    /**
     * The Koin delegate is resolved on first access, which happens in onCreateView when the
     * activity carries a subject.
     */
    private val viewModel by lazy {
        val vm: SubjectModificationViewModel by viewModel()
        vm
    }

    private lateinit var binding: FragmentSubjectAddBinding
    /**
     * Holds the bulk-add flow's dialog. Each show* helper dismisses the current one before
     * replacing it, so at most one is tracked at a time.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the save flow's dialog, replaced the same way by showProgressDialog.
     */
    private var messageDialog: ProgressDialog? = null
    /**
     * Set by onSubjectExists so that the next positive click saves the subject locally instead of
     * only closing the dialog.
     */
    private var syncPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked and
        // there is no save action.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        activity?.apply {
            // This must run before onViewCreated, which reads newSubject and subject to choose the
            // title and prefill the fields.
            val subject = intent?.getParcelableExtra<Subject>("subject")
            if (subject != null) {
                viewModel.loadSubject(subject)
            }
        }

        binding = FragmentSubjectAddBinding.inflate(inflater)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subject_add, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarTitle.text = if (viewModel.newSubject) getString(R.string.add_subject_title) else getString(R.string.edit_subject_title)

        binding.firstName.setText(viewModel.subject.firstName)
        binding.lastName.setText(viewModel.subject.lastName)
        // These watchers only clear an error once the text meets the rule validateInputs uses.
        // Errors are set only on save.
        binding.firstName.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                if ((s?.length ?: 0) >= 3) {
                    binding.inputFirstName.error = null
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        binding.etEmail.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                // The clear rule needs length over 3 plus '@' and '.'. For example, "a@b." (4
                // chars) clears the error.
                if (s!!.length > 3 && s.contains("@") && s.contains(".")) {
                    binding.inputEmail.error = null
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        binding.lastName.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                if ((s?.length ?: 0) >= 3) {
                    binding.inputLastName.error = null
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        val dobString = viewModel.subject.dob

        // The stored dob uses "dd MMM yyyy" in US locale. It is reformatted with the default
        // locale, so the month abbreviation follows the device language.
        if(!dobString.isNullOrEmpty()) {
            val date = SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dobString)
            val dobCorrectDateFormat = SimpleDateFormat("dd MMM yyyy").format(date)
            binding.dob.setText(dobCorrectDateFormat)
        }

        // When editing, the name and dob fields are locked. A save can then only change email and
        // username.
        if (!viewModel.newSubject) {
            binding.dob.isEnabled = false
            binding.firstName.isEnabled = false
            binding.lastName.isEnabled = false
        }

        binding.addAllSubjectsButton.setOnClickListener {
            addAllSubjectsClicked()
        }

        binding.dob.setOnClickListener {
            onShowDateDialog()
        }

        val toolbar = binding.toolbar
        // The binding's toolbar is nullable, so the action bar is set up only when the inflated
        // layout contains it. The casts require an AppCompatActivity host.
        if (toolbar != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)

            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // validateInputs returns true on errors, so the save runs only when it returns
                // false. The outcome arrives later through the listener callbacks.
                if (!validateInputs()) {
                    if (viewModel.newSubject) {
                        showProgressDialog(requireActivity().getString(R.string.creatingSubject), requireActivity().getString(R.string.creatingSubjectMessage), 0, true)
                    } else {
                        showProgressDialog(requireActivity().getString(R.string.updatingSubject), requireActivity().getString(R.string.updatingSubjectMessage), 0, true)
                    }
                    viewModel.saveSubject(binding.usernameInput.text.toString(), binding.etEmail.text.toString(), this)
                }
            }
        }
        // Every item, including save, falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    // Returns true when at least one field is invalid
    private fun validateInputs(): Boolean {
        var hasErrors = false

        // Clearing all errors first means only fields that fail this pass show an error.
        clearFieldErrors()

        // The names are copied into the view model's subject before the checks run, even if
        // validation then fails.
        viewModel.subject.firstName = binding.firstName.text.toString()
        viewModel.subject.lastName = binding.lastName.text.toString()

        if (!isFirstNameValid()){
            hasErrors = true
            binding.inputFirstName.error = resources.getString(R.string.invalidName)
        }

        if (!isLastNameValid()) {
            hasErrors = true
            binding.inputLastName.error = resources.getString(R.string.invalidName)
        }

        if (!isEmailValid()) {
            hasErrors = true
            binding.inputEmail.error = resources.getString(R.string.invalidEmail)
        }

        if (!isUsernameValid()) {
            hasErrors = true
            binding.inputUsername.error = resources.getString(R.string.invalidUsername)
        }

        // Dob validity comes from the view model, not from the dob field's text.
        if (!viewModel.isDobValid) {
            hasErrors = true
            binding.inputDob.error = resources.getString(R.string.invalidDate)
        }

        return hasErrors

    }

    private fun isFirstNameValid(): Boolean {
        // The length is not trimmed, so "   " (three spaces) passes while "Al" fails.
        return binding.firstName.text.toString().length >= 3
    }

    private fun isLastNameValid(): Boolean {
        return binding.lastName.text.toString().length >= 3
    }

    /**
     * Email is optional: empty passes. Otherwise it only needs '@' and '.' anywhere, so "a.b@c"
     * passes.
     */
    private fun isEmailValid(): Boolean {
        if (binding.etEmail.text.toString().isEmpty()) {
            return true
        }else if (!binding.etEmail.text.toString().contains("@")) {
            return false
        }else if (!binding.etEmail.text.toString().contains(".")) {
            return false
        }

        return true
    }

    /**
     * Username is optional: empty passes. Otherwise the trimmed length must exceed 3, so "abc" and
     * " abc " fail and "abcd" passes.
     */
    private fun isUsernameValid(): Boolean {
        if (binding.usernameInput.text.toString().isEmpty()) {
            return true
        }else if (binding.usernameInput.text.toString().trim().length <= 3) {
            return false
        }

        return true
    }

    private fun clearFieldErrors() {
        binding.inputFirstName.error = null
        binding.inputLastName.error = null
        binding.inputDob.error = null
        binding.inputUsername.error = null
        binding.inputEmail.error = null
    }

    private fun onShowDateDialog() {

        val calendar: Calendar = Calendar.getInstance()
        val subject = viewModel.subject

        // If the dob cannot be parsed, the calendar stays at the current time and the picker opens
        // on today.
        if(subject.dob.isNotEmpty()) {
            val simpleFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
            try {
                calendar.timeInMillis = simpleFormat.parse(subject.dob).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // MaterialDatePicker works in UTC milliseconds. Adding the raw offset makes the UTC date
        // equal the local date. For example, at UTC+2, local midnight is 22:00 UTC the previous
        // day, and adding 7,200,000 ms gives 00:00 UTC on the same day. The raw offset ignores
        // daylight saving.
        val utc = calendar.timeInMillis + TimeZone.getDefault().rawOffset
        // The picker opens on the current dob, and the end bound of now keeps future dates out of
        // range. DateValidator adds its own rule on top.
        val constraintsBuilder =
                CalendarConstraints.Builder()
                        .setOpenAt(utc)
                        .setEnd(Date().time)
                        .setValidator(DateValidator())
                        .build()
        val dateValidator = MaterialDatePicker.Builder.datePicker().setSelection(utc).setCalendarConstraints(constraintsBuilder)

        val picker = dateValidator.build()

        picker.addOnPositiveButtonClickListener {
            // This reverses the shift. At UTC+2, a selected 00:00 UTC minus 7,200,000 ms gives
            // 22:00 UTC the day before, which is local midnight. The selection is non-null once
            // the positive button is clicked.
            calendar.timeInMillis = picker.selection!! - calendar.timeZone.rawOffset
            viewModel.updateDob(DANABaseCalendar.formatDate(calendar))

            val dob = viewModel.subject.dob

            // This parse is not wrapped in a try. It requires that the dob stored by updateDob
            // matches "dd MMM yyyy" in US locale.
            val date = SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dob)
            val dobCorrectDateFormat = SimpleDateFormat("dd MMM yyyy").format(date)
            binding.dob.setText(dobCorrectDateFormat)
            binding.inputDob.error = null
        }

        picker.show(requireFragmentManager(), picker.toString())
    }

    private fun addAllSubjectsClicked() {

        // Offline, only the error dialog is shown and no request is made. The event observers
        // below are registered in both cases.
        if (ApiNetworking.isNetworkAvailable(requireContext())) {
            showAddingProgress()
            viewModel.requestAllSubjectsFromServer()

            viewModel.subjects.observe(viewLifecycleOwner, {

                // An empty server list means there is nothing to add, so success is shown
                // directly.
                if (it.size > 0) {

                    if (progressDialog != null) {
                        progressDialog?.dismiss()
                    }

                    progressDialog = ProgressDialog()
                    progressDialog?.configure(requireContext().getString(R.string.addAllSubjectsDialogTitle),
                            requireContext().getString(R.string.addAllSubjectsDialogTwoMessage, it.size), 0, false)
                    progressDialog?.setPositiveButton(requireContext().getString(R.string.yes), null)
                    // The "yes" button gets a null listener. This listener, passed with "no",
                    // starts the add through its onPositiveClick.
                    progressDialog?.setNegativeButton(requireContext().getString(R.string.no), object : ProgressDialog.ProgressDialogListener {
                        override fun onPositiveClick() {
                            showAddingProgress()
                            viewModel.addPendingSubjects()
                        }

                        override fun onNegativeClick() {

                        }
                    })
                    progressDialog?.show(parentFragmentManager, "POP")

                } else {
                    showAddSubjectsSuccess()
                }
            })
        } else {
            showAddSubjectsError()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner, {
            if (it) {
                // The error dialog is shown from a coroutine on the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    showAddSubjectsError()
                }
            }
        })

        viewModel.savedEvent.observe(viewLifecycleOwner, {
            if (it) {
                // Resetting to false first stops LiveData redelivering true to a later observer
                // and repeating the success dialog.
                viewModel.savedEvent.value = false
                showAddSubjectsSuccess()
            }
        })
    }

    /**
     * This dialog is non-cancelable, so the user cannot dismiss it while the add is in progress.
     */
    private fun showAddingProgress() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }

        progressDialog = ProgressDialog()
        progressDialog?.configure(requireContext().getString(R.string.addingSubjectsProgressTitle),
                requireContext().getString(R.string.addingSubjectsProgressMessage), 0, true)
        progressDialog?.isCancelable = false
        progressDialog?.show(parentFragmentManager, "POP")
    }

    private fun showAddSubjectsSuccess() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }

        progressDialog = ProgressDialog()
        progressDialog?.configure("",
                requireContext().getString(R.string.addSubjectsSuccess), 0, false)
        // OK returns RESULT_OK with an empty intent and closes the host activity.
        progressDialog?.setPositiveButton(requireContext().getString(R.string.ok), object : ProgressDialog.ProgressDialogListener {
            override fun onPositiveClick() {

                val returnIntent = Intent()
                activity?.setResult(Activity.RESULT_OK, returnIntent)
                activity?.finish()
            }

            override fun onNegativeClick() {

            }
        })
        progressDialog?.show(parentFragmentManager, "POP")
    }

    private fun showAddSubjectsError() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }

        progressDialog = ProgressDialog()
        progressDialog?.configure("",
                requireContext().getString(R.string.addingSubjectErrorMessage), 0, false)
        // Both button handlers are empty, so OK only closes the dialog.
        progressDialog?.setPositiveButton(requireContext().getString(R.string.ok), object : ProgressDialog.ProgressDialogListener {
            override fun onPositiveClick() {

            }

            override fun onNegativeClick() {

            }
        })
        progressDialog?.show(parentFragmentManager, "ERROR")
    }

    /**
     * Codes 301 and 302 give the same message, and any other code gives the generic one. The
     * dialog is non-cancelable and shows a positive button wired to this fragment.
     */
    override fun onError(errorCode: Int) {
        GlobalScope.launch(Dispatchers.Main) {

            val errorMessage = when (errorCode) {
                301 -> {
                    requireActivity().getString(R.string.userAlreadyExists)
                }
                302 -> {
                    requireActivity().getString(R.string.userAlreadyExists)
                }
                else -> {
                    requireActivity().getString(R.string.unknownError)
                }
            }

            if (viewModel.newSubject) {
                showProgressDialog(requireActivity().getString(R.string.creatingSubject), errorMessage, R.drawable.alert_circle, false, true)
            } else {
                showProgressDialog(requireActivity().getString(R.string.updatingSubject), errorMessage, R.drawable.alert_circle, false, true)
            }
        }
    }

    /**
     * Unlike onError and onSubjectCreated, this callback shows its dialog without switching
     * dispatcher. It offers sync and cancel buttons and arms syncPending.
     */
    override fun onSubjectExists(subject: Subject?) {

        val syncMessage = getString(R.string.syncMessage)

        if (viewModel.newSubject) {
            showProgressDialog(requireActivity().getString(R.string.creatingSubject), syncMessage, R.drawable.alert_circle,false, true, getString(R.string.sync), getString(R.string.cancel))

        } else {
            showProgressDialog(requireActivity().getString(R.string.updatingSubject), syncMessage, R.drawable.alert_circle,false, true, getString(R.string.sync), getString(R.string.cancel))
        }

        syncPending = true
    }

    /**
     * This replaces any open messageDialog. Both buttons route to this fragment's onPositiveClick
     * and onNegativeClick. The default positive label is resolved at call time, so the fragment
     * must be attached. The negative button appears only when its label is non-null.
     */
    fun showProgressDialog(title: String, message: String, iconId: Int, cancelable: Boolean, showPositiveButton: Boolean = false, positiveString: String = getString(R.string.ok), negativeString: String? = null) {
        if (messageDialog != null) {
            messageDialog?.dismiss()
        }

        messageDialog = ProgressDialog()
        messageDialog?.configure(title, message, iconId, cancelable)

        if (showPositiveButton) {
            messageDialog?.setPositiveButton(positiveString, this)
        }

        if (negativeString != null) {
            messageDialog?.setNegativeButton(negativeString, this)
        }


        messageDialog?.show(parentFragmentManager, "ProgressDialog")
    }

    override fun onSubjectCreated(subject: Subject?) {
        // This shows the success dialog on the main dispatcher, then acts 3000 ms later.
        GlobalScope.launch(Dispatchers.Main) {

            if (viewModel.newSubject) {
                showProgressDialog(requireActivity().getString(R.string.subjectCreated), requireActivity().getString(R.string.subjectCreatedSuccessfully), R.drawable.account_check,false)
            } else {
                showProgressDialog(requireActivity().getString(R.string.subjectUpdated), requireActivity().getString(R.string.subjectUpdatedMessage), R.drawable.account_check,false)
            }

            // Handler() binds to the current looper, which is the main one inside
            // Dispatchers.Main.
            val handler = Handler()
            handler.postDelayed({
                messageDialog?.dismiss()

                // On a BaseActivity host, permission is marked granted before the activity
                // finishes.
                if (requireActivity() is BaseActivity) {
                    val baseActivity = requireActivity() as BaseActivity
                    baseActivity.setPermissionGranted(true)
                }

                val returnIntent = Intent()
                // The caller receives the subject under "subjectAdd" with RESULT_OK.
                returnIntent.putExtra("subjectAdd", subject)
                activity?.setResult(Activity.RESULT_OK, returnIntent)
                activity?.finish()
            }, 3000)
        }

    }

    /**
     * This handles the positive button of every messageDialog. After onSubjectExists, it saves the
     * view model's subject locally and reuses onSubjectCreated to show success and close.
     */
    override fun onPositiveClick() {
        messageDialog?.dismiss()

        if (syncPending) {
            viewModel.saveLocally(viewModel.subject)
            onSubjectCreated(viewModel.subject)
        }
    }

    override fun onNegativeClick() {
        messageDialog?.dismiss()
    }
}

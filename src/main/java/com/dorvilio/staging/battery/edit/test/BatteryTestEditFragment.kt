/*
 * Lets the user adjust a test type's configuration parameters and save them as a new named test.
 * onViewCreated reads the test type from the host activity's intent and loads its configuration
 * through the view model. It then seeds propertyValues, builds rows into binding.wrapper, and
 * snapshots the starting values in originalValues. Row changes go through each SeekBar listener,
 * which writes propertyValues and calls updateSaveState to compare against the snapshot and toggle
 * the save action. Saving opens a name dialog; its result reaches onActivityResult, which sends
 * the values to the view model and hands the created test type back to the activity.
 */
package com.dorvilio.staging.battery.edit.test

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.dana.android.api.io.utils.changeLanguage
import com.dorvilio.dana.android.api.io.utils.getCurrentLang
import com.dorvilio.dana.android.api.io.utils.isDefaultTestType
import com.dorvilio.dana.common.api.config.test.Interval
import com.dorvilio.staging.databinding.FragmentBatteryTestEditBinding
import com.dorvilio.staging.extension.getDefaultBound
import com.dorvilio.staging.extension.getDefaultMin
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.dialogs.SaveDialogFragment
import com.dorvilio.staging.utils.BuildConfigUtils
import com.dorvilio.staging.utils.InputFilterMinMax
import com.dorvilio.staging.utils.ProgressDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class BatteryTestEditFragment : Fragment() {
    private lateinit var binding: FragmentBatteryTestEditBinding
    private var nameView: TextView? = null
    private lateinit var saveMenuItem: MenuItem
    /**
     * Looked up by a view's tag in resetToMin; when no filter matches, that method falls back to
     * "1".
     */
    private val inputFilters = HashMap<String, InputFilterMinMax>()
    private var displayedProperties = HashSet<Property>()
    /**
     * Current value of each property as a string, keyed by Property; this map is what createTest
     * receives.
     */
    private val propertyValues = mutableMapOf<Property, String>()
    /**
     * Current inter-trial interval bounds; adjustInterval keeps lowerInterval no greater than
     * upperInterval.
     */
    private var lowerInterval = 0
    private var upperInterval = 0
    /**
     * Snapshot of propertyValues taken once all rows are built; updateSaveState treats any
     * difference from it as a change.
     */
    private var originalValues: Map<Property, String>? = null
    private var isCsTest = false
    /**
     * Drives the save menu item's visibility and whether choosing save opens the dialog.
     */
    private var hasChanges = false
    private var testName: String? = null
    private var testType: TestType? = null
    private lateinit var configuration: Configuration
    private val viewModel by viewModel<BatteryTestEditViewModel>()

    // region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so the options menu callbacks below are invoked for this fragment.
        setHasOptionsMenu(true)
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBatteryTestEditBinding.inflate(inflater)
        return binding.contentLayout
    }

    // region Option Menu items
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_test_edit, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        // The save action stays hidden until updateSaveState finds a value differing from
        // originalValues.
        saveMenuItem.isVisible = hasChanges
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // An empty name view is refilled through resetToMin before the dialog opens.
                if (nameView?.text?.toString()?.isEmpty() == true) {
                    resetToMin(nameView!!)
                    showSaveDialog()
                    return false
                }
                if (hasChanges) {
                    showSaveDialog()
                }
            }
        }
        // Returns false whether or not save was handled.
        return false
    }

    // endregion

    // region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        testType = activity?.intent?.getParcelableExtra("testType")
        // Without a test type no configuration is loaded and no rows are built.
        if (testType == null) return

        testName = testType!!.testName
        // Whether the test is CS decides which rows appear and in what order.
        isCsTest = Dana.valueOf(testType!!.danaTest) === Dana.CS
        configuration = viewModel.getConfiguration(testType!!.configId)

        // Read values from the configuration and set up a row for each property.
        val practices = configuration.numberOfPracticesValue ?: "0"
        // Missing configuration values default to "0"; addPropertyRow later parses each with
        // toInt.
        val numTrials = configuration.numTrialsValue ?: "0"
        val stimTime = configuration.maxStimulusTimeValue ?: "0"
        val itiInterval = configuration.interTrialIntervalValue ?: "0"

        propertyValues[Property.NUMBER_OF_TRIALS] = numTrials
        propertyValues[Property.MAX_STIMULUS_TIME] = stimTime
        propertyValues[Property.INTER_TRIAL_INTERVAL] = itiInterval
        propertyValues[Property.NUMBER_OF_PRACTICES] = practices

        // Practices comes first; for CS, addPropertyRow puts the learning header above it.
        addPropertyRow(practices, Property.NUMBER_OF_PRACTICES)

        // CS learning trials row, present only in CS
        if (isCsTest) {
            val learnStimTime = configuration.maxStimulusLearningTimeValue ?: "0"
            // Default test types use 36 learning trials unless this is the master build
            var learnTrials = configuration.numberOfLearningTrialsValue ?: "0"
            // Default test types get 36 learning trials unless the build is master. The value is
            // stored before originalValues is copied, so the override does not count as a user
            // change.
            if (isDefaultTestType(testType!!) && !BuildConfigUtils.isMaster) {
                learnTrials = "36"
            }
            propertyValues[Property.NUMBER_OF_LEARNING_TRIALS] = learnTrials
            propertyValues[Property.MAX_STIMULUS_LEARNING_TIME] = learnStimTime
            addPropertyRow(learnTrials, Property.NUMBER_OF_LEARNING_TRIALS)
            addPropertyRow(learnStimTime, Property.MAX_STIMULUS_LEARNING_TIME)
        } else {
            addPropertyRow(numTrials, Property.NUMBER_OF_TRIALS)
            addPropertyRow(stimTime, Property.MAX_STIMULUS_TIME)
        }

        // A null result from getInterval means no interval rows are added. The
        // INTER_TRIAL_INTERVAL entry then keeps the raw configuration string.
        val str = Property.getInterval(itiInterval)
        if (str != null) {
            val lowerIntervalValue = str.minimum.toString()
            val upperIntervalValue = str.maximum.toString()
            // Both bounds map to the same property; the trend text ("Lower"/"Upper") tells the
            // rows apart through their tags.
            addPropertyRow(lowerIntervalValue, Property.INTER_TRIAL_INTERVAL, "Lower")
            addPropertyRow(upperIntervalValue, Property.INTER_TRIAL_INTERVAL, "Upper")
        }

        if (isCsTest) {
            // For CS the recall rows come after the interval rows, and addPropertyRow puts the
            // recall header above the trials row.
            addPropertyRow(numTrials, Property.NUMBER_OF_TRIALS)
            addPropertyRow(stimTime, Property.MAX_STIMULUS_TIME)
        }

        // Gng percentage row, present only in go no-go
        if (Dana.valueOf(testType!!.danaTest) === Dana.GNG) {
            val gngPercent = configuration.gngPercentValue ?: "0"
            propertyValues[Property.GNG_PERCENT] = gngPercent
            addPropertyRow(gngPercent, Property.GNG_PERCENT)
        }

        activity?.findViewById<Toolbar>(R.id.toolbar)?.findViewById<TextView>(R.id.toolbar_title)?.text = testName
        // The copy is taken only after every row is built, so the initial seek bar positions set
        // in addPropertyRow are never seen as edits.
        originalValues = propertyValues.toMutableMap()
    }
    // endregion

    private fun addPropertyRow(value: String, property: Property, trend: String = "") {
        val v = binding.wrapper.inflateView(R.layout.item_test_edit)
        displayedProperties.add(property)

        var title: Int
        val minusButton = v.findViewById<ImageView>(R.id.property_minus_button)
        val plusButton = v.findViewById<ImageView>(R.id.property_plus_button)
        val valueView = v.findViewById<TextView>(R.id.property_value_tv)
        val seekBar = v.findViewById<SeekBar>(R.id.property_seekbar)
        val titleTextView = v.findViewById<TextView>(R.id.property_title_tv)
        valueView.text = (value)

        // getDefaultBound takes the trend so the lower and upper interval rows can have different
        // bounds.
        val min = property.getDefaultMin()
        val max = property.getDefaultBound(trend)

        when (property) {
            Property.NUMBER_OF_TRIALS, Property.NUMBER_OF_LEARNING_TRIALS -> {
                if (isCsTest && Property.NUMBER_OF_TRIALS == property) {
                    addHeaderRow(R.string.header_recall_section)
                }
                // The "trialButton" tag marks count-like rows; the minus handler uses it to choose
                // its branch. Interval rows leave the tag unset.
                minusButton.tag = "trialButton"
                seekBar.max = max - min
                title = R.string.test_property_trials
            }
            Property.MAX_STIMULUS_TIME, Property.MAX_STIMULUS_LEARNING_TIME -> {
                minusButton.tag = "trialButton"
                seekBar.max = max - min
                title = R.string.test_property_max_stim_time
            }
            Property.NUMBER_OF_PRACTICES -> {
                minusButton.tag = "trialButton"
                seekBar.max = max - min

                if (isCsTest) {
                    addHeaderRow(R.string.header_learning_section)
                }
                title = R.string.test_property_practices
            }
            Property.INTER_TRIAL_INTERVAL -> {
                seekBar.max = max - min
                if (trend == "Lower") {
                    // Initial interval bounds are seeded here from the parsed interval, before any
                    // listener can call adjustInterval.
                    lowerInterval = value.toInt()
                    title = R.string.lower_iti_prop
                } else {
                    upperInterval = value.toInt()
                    title = R.string.upper_iti_prop
                }
            }
            Property.GNG_PERCENT -> {
                minusButton.tag = "trialButton"
                seekBar.max = max - min
                title = R.string.test_property_gng
            }
            else -> {
                // Properties without a case get title 0.
                title = 0
            }
        }

        // Set before the listener is attached, so the initial position does not trigger
        // updateSaveState.
        seekBar.progress = value.toInt() - min
        // The tag is the trend followed by the property's string form. Interval handlers compare
        // it against "LowerinterTrialInterval" and "UpperinterTrialInterval", and updateSaveState
        // strips the prefix to recover the property.
        val tag = trend + property.toString()
        valueView.tag = tag
        seekBar.tag = tag

        (valueView.parent as View).tag = tag

        valueView.setHint(title)
        titleTextView.setText(title)

        seekBar.setOnSeekBarChangeListener(seekBarListener(v, min, property, valueView))

        minusButton.setOnClickListener {
            val valueStr = valueView.text.toString()

            // An empty value text is treated as 0.
            val valueInt = if (valueStr == "") {
                0
            } else {
                valueStr.toInt()
            }
            // The value never goes below the property's minimum.
            if (valueInt <= min) return@setOnClickListener

            if (minusButton.tag is String && (minusButton.tag as String).isNotEmpty()) {
                // NumTrials, NumPractices, NumLearningTrials, MaxStimulusTime, MaxStimulusLearningTime, GngPercent
                if (valueInt == 1 && property.name == "NUMBER_OF_PRACTICES" || valueInt >= 2) {
                    val newValue = (valueInt - 1).toString()
                    propertyValues[property] = newValue
                    valueView.text = newValue
                    // Moving the seek bar fires its listener, which rewrites propertyValues and
                    // refreshes the save state.
                    seekBar.progress = newValue.toInt() - min
                }
            } else {
                if (valueInt >= 1) {
                    val newValue = (valueInt - 1).toString()
                    val tag = valueView.tag
                    if (tag == "LowerinterTrialInterval" || tag == "UpperinterTrialInterval") {
                        // Interval bounds are clamped against each other first, and the seek bar
                        // then snaps to the clamped bound. For example, with lower 3 and upper 3,
                        // lowering upper to 2 leaves it at 3.
                        adjustInterval(newValue.toInt(), tag == "LowerinterTrialInterval")
                    }
                    var pos = newValue.toInt()
                    if (tag == "LowerinterTrialInterval" || tag == "UpperinterTrialInterval") {
                        pos = if (tag == "LowerinterTrialInterval") {
                            lowerInterval
                        } else {
                            upperInterval
                        }
                    }
                    seekBar.progress = pos - min
                }
            }
        }

        plusButton.setOnClickListener {
            val valueStr = valueView.text.toString()
            var newValue = if (valueStr == "") {
                0
            } else {
                valueStr.toInt()
            }
            // The increment is capped at the property's bound. Unlike minus, plus leaves
            // propertyValues to the seek bar listener.
            newValue++
            if (newValue > max) newValue = max
                val str = newValue.toString()
                val tag = valueView.tag
                var pos = str.toInt()
                if (tag == "LowerinterTrialInterval" || tag == "UpperinterTrialInterval") {
                    // A lower bound raised past the upper bound stays at the upper bound, so the
                    // seek bar snaps back.
                    adjustInterval(str.toInt(), tag == "LowerinterTrialInterval")
                    pos = if (tag == "LowerinterTrialInterval") {
                        lowerInterval
                    } else {
                        upperInterval
                    }
                }
                seekBar.progress = pos - min
        }

        binding.wrapper.addView(v)
    }

    /**
     * Inflates a section header row and appends it to binding.wrapper at the current position.
     */
    private fun addHeaderRow(headerInt: Int) {
        val v = binding.wrapper.inflateView(R.layout.item_test_edit_header)
        val header = v.findViewById<TextView>(R.id.testEditHeader)
        header.text = (getString(headerInt))
        binding.wrapper.addView(v)
    }

    /**
     * Builds a listener that turns seek bar progress back into a value (progress plus min) and
     * records it. The listener detaches itself while it resets the progress, so its own
     * setProgress call does not re-enter it. For interval rows the stored value is the
     * "U[lower,upper]" string and the bar snaps to the clamped bound. For example, with lower 3
     * and upper 5, dragging lower to 7 stores "U[5,5]" and moves the bar back to 5.
     */
    private fun seekBarListener(
        view: View,
        min: Int,
        property: Property,
        valueView: TextView
    ): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var pos = progress + min
                seekBar.setOnSeekBarChangeListener(null)
                val newValue = if (seekBar.tag == "LowerinterTrialInterval" || seekBar.tag == "UpperinterTrialInterval") {
                    // For interval rows, adjustInterval updates the bound field and supplies the
                    // combined interval string stored for the property.
                    adjustInterval(pos, seekBar.tag == "LowerinterTrialInterval")
                } else {
                    pos.toString()
                }
                if (seekBar.tag == "LowerinterTrialInterval" || seekBar.tag == "UpperinterTrialInterval") {
                    pos = if (seekBar.tag == "LowerinterTrialInterval") {
                        lowerInterval
                    } else {
                        upperInterval
                    }
                }
                seekBar.progress = pos - min
                // The listener is reattached only after the progress has been corrected.
                seekBar.setOnSeekBarChangeListener(this)
                propertyValues[property] = newValue
                valueView.text = (pos.toString())
                // Every accepted change re-evaluates the save state.
                updateSaveState()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        }
    }

    /**
     * Updates one interval bound, clamped so lower never exceeds upper, and returns both bounds as
     * "U[lower,upper]". For example, with lower 2 and upper 6, setting upper to 1 gives max(2, 1)
     * = 2 and returns "U[2,2]".
     */
    private fun adjustInterval(value: Int, isMin: Boolean): String {
        if (isMin) {
            lowerInterval = min(upperInterval, value)
        } else {
            upperInterval = max(lowerInterval, value)
        }
        return "U[$lowerInterval,$upperInterval]"
    }

    /**
     * Opens the name dialog with "<testName> - " filled in. Request code 2 routes its result to
     * onActivityResult.
     */
    private fun showSaveDialog() {
        val typeDialog = SaveDialogFragment.newInstance(
            getString(R.string.provide_name) + " " + getString(R.string.test).lowercase(Locale.getDefault()),
            "$testName - ",
            getString(R.string.test)
        )

        typeDialog.setTargetFragment(this, 2)
        typeDialog.show(requireActivity().supportFragmentManager, "fragment_edit_name")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the save dialog's request code 2, with an OK result and data present.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            val name = data.extras?.getString("testName")

            val lang = getCurrentLang(requireContext())

            // Arabic builds switch the locale to "ar" here; after createTest is called, the
            // language read into lang is restored.
            if (BuildConfigUtils.isArabicBuild) {
                changeLanguage(requireContext(), "ar")
            }

            // Without a network connection an error dialog is shown and nothing is sent.
            if (!ApiNetworking.isNetworkAvailable(requireContext())) {
                val errorDialog = ProgressDialog()
                errorDialog.configure(
                    getString(R.string.create_test_error_title),
                    getString(R.string.create_test_error_message),
                    0,
                    false
                )
                errorDialog.setPositiveButton(getString(R.string.ok), null)
                errorDialog.show(parentFragmentManager, "Progress")
                return
            }
            name?.let {
                val loadingDialog = ProgressDialog()
                loadingDialog.configure(
                    getString(R.string.create_test_dialog_title),
                    getString(R.string.create_test_dialog_message),
                    0,
                    true
                )
                loadingDialog.show(parentFragmentManager, "progressDialog")
                // mutableMapOf returns a LinkedHashMap, a HashMap subclass, so the cast succeeds.
                // The listener reports the outcome asynchronously through onSuccess or onFailure.
                viewModel.createTest(name, testType!!, propertyValues as HashMap<Property, String>, configuration, object : BatteryTestEditViewModel.CreateTestListener {
                    override fun onSuccess(testType: TestType) {
                        loadingDialog.dismiss()
                        // The created test type is given its test name as display name and
                        // returned to the calling activity as the "testType" extra before the
                        // activity finishes.
                        testType.displayName = testType.testName
                        val data = Intent().apply {
                            putExtra("testType", testType)
                        }
                        activity?.setResult(Activity.RESULT_OK, data)
                        activity?.finish()
                    }

                    override fun onFailure(message: String?) {
                        // The loading dialog is dismissed before the error dialog is shown.
                        loadingDialog.dismiss()

                        val errorDialog = ProgressDialog()
                        errorDialog.configure(
                            getString(R.string.create_test_error_title),
                            getString(R.string.create_test_error_message),
                            0,
                            false
                        )
                        errorDialog.setPositiveButton(getString(R.string.ok), null)
                        errorDialog.show(parentFragmentManager, "Progress")
                    }
                })

                if (BuildConfigUtils.isArabicBuild) {
                    changeLanguage(requireContext(), lang)
                }
            }
        }
    }

    /**
     * Recomputes hasChanges by visiting each tagged child of binding.wrapper. The "Lower"/"Upper"
     * prefix is stripped to find its Property, and the current value is compared with
     * originalValues. Then the warning banner's colour and text and the save item's visibility are
     * set. saveMenuItem must already be assigned by onPrepareOptionsMenu, because it is lateinit.
     */
    private fun updateSaveState() {
        hasChanges = false

        for (i in 0 until binding.wrapper.childCount) {
            val v = binding.wrapper.getChildAt(i)
            if (v.tag != null) {
                var propertyTag = v.tag.toString()
                if (propertyTag == "LowerinterTrialInterval") {
                    // Both interval rows map to the same property, so either row can flag the
                    // combined interval value as changed.
                    propertyTag = propertyTag.replace("Lower".toRegex(), "")
                } else if (propertyTag == "UpperinterTrialInterval") {
                    propertyTag = propertyTag.replace("Upper".toRegex(), "")
                }

                val property = Property.getProperty(propertyTag)

                val value = propertyValues[property]
                if (value != originalValues?.get(property)) {
                    hasChanges = true
                }
            }
        }

        if (!hasChanges) {
            binding.itemWarning.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green
                )
            )
            binding.itemWarning.text = (getString(R.string.original_parameters_no_changes_detected))
        } else {
            binding.itemWarning.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            binding.itemWarning.text = (getString(R.string.test_modify_warning))
        }
        // Keeps the save item in step without waiting for the menu to be prepared again.
        saveMenuItem.isVisible = hasChanges
    }

    private fun resetToMin(view: TextView) {
        // The view's tag selects the input filter whose minimum becomes the new text.
        val filter = inputFilters[view.tag.toString()]

        view.text = (filter?.min?.toString() ?: "1")
    }

    companion object
}

/*
 * Hosts four PlotFragment charts and fills them with the tests of the battery whose id comes from
 * the hosting activity's intent. onViewCreated swaps the plots into containers graph0 to graph3,
 * and onResume then starts loadBatteryTests. That method re-posts itself every 50 ms until every
 * chart exists. It then fetches the battery's tests through CaregiverViewModel and routes each one
 * to the plot matching its Dana type through updateView.
 */
package com.dorvilio.staging.graph.caregiver

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.staging.databinding.FragmentCaregiverBinding
import com.dorvilio.staging.full.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CaregiverFragment : Fragment() {

    private lateinit var binding: FragmentCaregiverBinding
    private val viewModel: CaregiverViewModel by viewModel()
    private val srtPlotFragment: PlotFragment by lazy { PlotFragment().apply { setValueType(PlotFragment.VALUE.SRT) } }
    private val prtPlotFragment: PlotFragment by lazy { PlotFragment().apply { setValueType(PlotFragment.VALUE.PRT) } }
    private val gngPlotFragment: PlotFragment by lazy { PlotFragment().apply { setValueType(PlotFragment.VALUE.GNG) } }
    /**
     * The fourth plot, placed in graph0, is configured for EMA values and receives the Dana.EMA
     * tests.
     */
    private val altPlotFragment: PlotFragment by lazy { PlotFragment().apply { setValueType(PlotFragment.VALUE.EMA) } }


    /**
     * the plotFragments need to be inflated and swapped in,
     * before we can correctly added the data to their graphs
     * */
    private fun allPlotsReady(): Boolean {
        return (
                srtPlotFragment.chart != null &&
                        gngPlotFragment.chart != null &&
                        prtPlotFragment.chart != null &&
                        altPlotFragment.chart != null
                )
    }

    private fun loadBatteryTests() {
        if (!allPlotsReady()) {
            // if not ready, simply posted back out the event queue
            Handler().postDelayed({ loadBatteryTests() }, 50)
            return
        }

        // Bundle.getInt returns 0 for a missing key, so null here means only that the activity,
        // intent or extras were absent.
        val batteryId: Int? = activity?.intent?.extras?.getInt("batteryId")
        if (batteryId != null) {
            val tests = viewModel.findTestsByBattery(batteryId)
            for (test in tests) {
                test.idTestType?.let { idTestType ->

                    val type = viewModel.findTestType(idTestType)
                    val danaTestType = Dana.valueOf(type.danaTest)
                    Timber.d("Test Name :" + danaTestType.pretty)

                    // The when expression yields the target PlotFragment, and updateView is
                    // chained onto it. For example, a PRT test marks prtPlotFragment ready and
                    // then passes it the test's type id and number.
                    when (danaTestType) {
                        Dana.SRT -> srtPlotFragment.apply { setReady() }
                        Dana.PRT -> prtPlotFragment.apply { setReady() }
                        // Unlike the other three branches, the EMA plot is updated without
                        // setReady being called here.
                        Dana.EMA -> altPlotFragment
                        Dana.GNG -> gngPlotFragment.apply { setReady() }
                        else -> {
                            Toast.makeText(
                                    context,
                                    "Found: " + Dana.valueOf(type.danaTest).pretty,
                                    Toast.LENGTH_LONG
                            ).show()
                            // An unknown type shows a toast and is skipped; later tests in the
                            // battery are still plotted.
                            return@let
                        }
                    }.updateView(test.idTestType, test.testNumber)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCaregiverBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen calls updateView again for each
        // test in the battery.
        loadBatteryTests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // commit only schedules the swap, so the charts may still be null when onResume first
        // calls loadBatteryTests, which is why it polls.
        childFragmentManager.beginTransaction().replace(R.id.graph0, altPlotFragment)
                ?.replace(R.id.graph1, srtPlotFragment)
                ?.replace(R.id.graph2, prtPlotFragment)
                ?.replace(R.id.graph3, gngPlotFragment)
                ?.commit()
    }

}

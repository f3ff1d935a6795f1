/*
 * Shows result graphs in two tabbed pagers that share one TabLayout. One pager holds three charts
 * and a test listing for ordinary tests. The other holds a score chart and a listing for psych
 * tests. Both pagers are filled once when the view is created. After that, each emission of the
 * view model's selected graph items shows one pager, hides the other and rebinds the tabs to the
 * visible pager, with labels taken from string arrays.
 */
package com.dorvilio.staging.graph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorvilio.staging.databinding.FragmentGraphBinding
import com.dorvilio.staging.full.R
import com.dorvilio.staging.graph.graphList.TestListingFragment
import com.dorvilio.staging.graph.model.GraphItem
import com.dorvilio.staging.results.ResultsActivityViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GraphFragment : Fragment() {

    private lateinit var binding : FragmentGraphBinding
    /**
     * Scoped to the hosting activity through Koin, so item selection made by other screens of that
     * activity reaches this fragment.
     */
    private val viewModel: ResultsActivityViewModel by sharedViewModel()

    /**
     * Create adapters and fragments
     */
    private fun setupViewPagers() {
        if(binding.viewPager == null)
            return
        //Test viewpager
        binding.viewPager.adapter = ViewPagerAdapter(childFragmentManager).apply {
            addFragment(MPChartFragment.newInstance(MPChartFragment.GraphType.RT))
            addFragment(MPChartFragment.newInstance(MPChartFragment.GraphType.TP))
            addFragment(MPChartFragment.newInstance(MPChartFragment.GraphType.PC))
            addFragment(TestListingFragment.createInstance())
        }
        // With four pages, a limit of 3 keeps every other page in memory whichever page is
        // current.
        binding.viewPager.offscreenPageLimit = 3


        //PsychTesting viewpager
        binding.viewPagerPsyche.adapter = ViewPagerAdapter(childFragmentManager).apply {
            addFragment(MPChartFragment.newInstance(MPChartFragment.GraphType.SCORE))
            addFragment(TestListingFragment.createInstance())
        }
        // With two pages, a limit of 1 likewise keeps both pages in memory.
        binding.viewPagerPsyche.offscreenPageLimit = 1
    }

    /**
     * Configure the tablayout for the provided viewpager
     */
    private fun setupTabs(tabLayout: TabLayout, psychTest: Boolean) {
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        if(!psychTest) {
            tabLayout.setupWithViewPager(binding.viewPager)
            // Labels are matched to tabs by index, so this array must follow the order of pages
            // added in setupViewPagers; surplus strings are skipped because getTabAt returns null
            // past the last tab.
            requireContext().resources.getStringArray(R.array.graph_tabs).toList().let {
                it.forEachIndexed { index, s ->
                    tabLayout.getTabAt(index)?.text = s
                }
            }
        }
        else {
            tabLayout.setupWithViewPager(binding.viewPagerPsyche)
            requireContext().resources.getStringArray(R.array.graph_tabs_psych).toList().let {
                it.forEachIndexed { index, s ->
                    tabLayout.getTabAt(index)?.text = s
                }
            }
        }
    }

    /**
     * Update the tabs and pager visibility for the provided list of graph items
     */
    private fun bindItems(items: List<GraphItem>) {
        var isPsychTest = false
        if(items.isNotEmpty()) {
            // Only the first item's test type is checked, so a mixed list is shown in the mode of
            // its first item.
            isPsychTest = items[0].testSummary.testType.isPsychTest()
            binding.tabs.getTabAt(0)?.select()
            setupTabs(binding.tabs, isPsychTest)
        }
        // On an empty list isPsychTest stays false. The toolbar is hidden, the regular pager stays
        // visible and the tabs keep whatever pager they were last bound to.
        binding.toolbar.visibility = if(items.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.viewPager.visibility = if(isPsychTest) View.INVISIBLE else View.VISIBLE
        binding.viewPagerPsyche.visibility = if(!isPsychTest) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGraphBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPagers()
        // setupWithViewPager replaces any earlier binding, so after these two calls the tabs
        // follow the psych pager until bindItems rebinds them.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.setupWithViewPager(binding.viewPagerPsyche)

        /**
         * Observe selected graph items
         */
        viewModel.selectedGraphItems.observe(viewLifecycleOwner) { items ->
            bindItems(items)
        }
    }

    companion object {
        fun newInstance() = GraphFragment()
    }

    /**
     * Pages are kept in the order added. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * current page is resumed.
     */
    private inner class ViewPagerAdapter(manager: FragmentManager)
        : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragmentList = ArrayList<Fragment>()

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // For positions still in the list this override does nothing and skips the base
            // behaviour, so those pages are never detached.
            if (position >= count) {
                val manager = (`object` as Fragment).parentFragmentManager
                val trans = manager.beginTransaction()
                trans.remove(`object`)
                trans.commit()
                fragmentList.removeAt(position)
            }
        }

        /**
         * The page count here also sets how many tabs setupWithViewPager creates.
         */
        override fun getCount() = fragmentList.size
        override fun getItem(position: Int) = fragmentList[position]
        /**
         * Null fragments are ignored. Each add notifies the pager so that pages and tabs refresh.
         */
        fun addFragment(fragment: Fragment?) {
            if (null != fragment) {
                fragmentList.add(fragment)
                notifyDataSetChanged()
            }
        }
    }
}

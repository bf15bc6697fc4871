/*
 * Shows the user's trips in a pager that is kept in step with a tab layout, and opens on a tab
 * chosen by the fragment's arguments. A "Business" tab is added only when the member has business
 * profiles. Selecting a page selects the matching tab, and selecting a tab moves the pager to that
 * page. The listeners must be attached before navigateList runs, because its tab selection moves
 * the pager only through the tab listener.
 */
package com.galvedex.ryde.mvvm.ui.upcomingpastlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.adapter.UpcomingPastTripsAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.utils.viewpager.NonSwipeableViewPager

class UpcomingPastTripsFragment : BaseFragment() {

    override fun getTitle(): String {
        return "Trips"
    }

    companion object {

        fun newInstance(): UpcomingPastTripsFragment {
            val args = Bundle()
            val fragment = UpcomingPastTripsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores the flag under "openPastTrips". onViewCreated reads it back with false as the
         * default.
         */
        fun newInstance(isOpenPastTrips: Boolean): UpcomingPastTripsFragment {
            val args = Bundle()
            val fragment = UpcomingPastTripsFragment()
            args.putBoolean("openPastTrips", isOpenPastTrips)
            fragment.arguments = args
            return fragment
        }

        /**
         * With both flags true, navigateList takes neither specific branch and the upcoming page
         * stays open.
         */
        fun newInstance(isOpenPastTrips: Boolean, openBusinessTrips: Boolean): UpcomingPastTripsFragment {
            val args = Bundle()
            val fragment = UpcomingPastTripsFragment()
            args.putBoolean("openPastTrips", isOpenPastTrips)
            args.putBoolean("openBusinessTrips", openBusinessTrips)
            fragment.arguments = args
            return fragment
        }
    }

    var viewPager: NonSwipeableViewPager? = null
    var adapter: UpcomingPastTripsAdapter? = null
    var openPastTrips: Boolean = false
    var openBusinessTrips: Boolean = false
    var tabLayout: TabLayout? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Shows a back arrow in place of the drawer indicator, and makes the navigation click act
        // as a back press. Each !! throws if the activity or its action bar is null.
        menuDrawerActivity!!.drawerToggle.isDrawerIndicatorEnabled = false
        menuDrawerActivity!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp)
        menuDrawerActivity!!.setOnNavigationClick {
            menuDrawerActivity!!.onBackPressed()
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_upcoming_past, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are null only when the fragment is built without newInstance. Both flags then
        // stay false, so the upcoming page opens.
        if (arguments != null) {
            openPastTrips = requireArguments().getBoolean("openPastTrips", false)
            openBusinessTrips = requireArguments().getBoolean("openBusinessTrips", false)
        }
        viewPager = view.findViewById(R.id.vp_trip_list)
        tabLayout = view.findViewById(R.id.tab_layout)
        setUpViewPager()
    }

    override fun setTitle(title: String?) {
        //no need to set here
    }

    private fun setUpViewPager() {
        // The boolean passed to the adapter matches whether the "Business" tab was appended after
        // the tabs that come from the layout.
        if (UserManager.getInstance().getMemberInfo().businessProfiles != null && UserManager.getInstance().getMemberInfo().businessProfiles.size > 0) {
            tabLayout?.let { it.addTab(it.newTab().setText("Business").setTag("Business")) }
            adapter = UpcomingPastTripsAdapter(childFragmentManager, true)
        } else {
            adapter = UpcomingPastTripsAdapter(childFragmentManager, false)
        }
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The !! throws if the pager has a page at a position with no tab.
                tabLayout!!.getTabAt(position)!!.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewPager!!.adapter = adapter
        // Page 0 is shown first. navigateList may then move to another tab.
        viewPager!!.currentItem = 0
        viewPager!!.disableScroll(true)
        viewPager!!.invalidate()

        // This must run before navigateList. Otherwise the tab selected there would not change the
        // pager page.
        initTabSelectedListener()
        navigateList()

    }

    private fun navigateList() {
        // For example, openPastTrips=true with openBusinessTrips=false selects tab 1. With both
        // flags true, the else branch logs "check_upcoming_trips" and the pager stays on page 0.
        if (openPastTrips && !openBusinessTrips) {
            RDApplication.firebaseLogEvents("check_past_trips")
            tabLayout!!.getTabAt(1)!!.select()
        } else if (!openPastTrips && openBusinessTrips) {
            // If a business trip was requested but there are no business profiles, the pager stays
            // on page 0 and no event is logged.
            if (UserManager.getInstance().getMemberInfo().businessProfiles != null && UserManager.getInstance().getMemberInfo().businessProfiles.size > 0) {
                RDApplication.firebaseLogEvents("check_business_trips")
                tabLayout!!.getTabAt(2)!!.select()
            }
        } else {
            RDApplication.firebaseLogEvents("check_upcoming_trips")
        }
    }

    private fun initTabSelectedListener() {
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions match page indices, so a tab's position is also its page number.
                viewPager!!.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }
}

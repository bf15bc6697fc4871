/*
 * Supplies the trip-list pager's tabs: upcoming, past, and business trips only when
 * hasBusinessEmail is true. getCount limits which positions are requested, and getItem builds a
 * new fragment for each one.
 */
package com.galvedex.ryde.mvvm.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.BusinessTripsFragment
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.PastTripsFragment
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingTripsFragment

class UpcomingPastTripsAdapter (fm: FragmentManager, var hasBusinessEmail: Boolean) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return if (hasBusinessEmail)
            3
        else
            2
    }

    /**
     * Positions above 2 fall back to the upcoming-trips fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> UpcomingTripsFragment()
            1 -> PastTripsFragment()
            2 -> BusinessTripsFragment()
            else -> UpcomingTripsFragment()
        }
    }
}

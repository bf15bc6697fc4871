/*
 * Supplies walkthrough pages to a fragment pager. It reports five pages and returns a new
 * WalkthroughOne for every position.
 */
package com.galvedex.ryde.mvvm.adapter.trip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.galvedex.ryde.mvvm.ui.walkthrough.WalkthroughOne

class TourAdapter : FragmentPagerAdapter {
    constructor(fm: FragmentManager) : super(fm) {}

    /**
     * Positions 0 to 2 and all other positions return the same fragment type.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return WalkthroughOne()
            1 -> return WalkthroughOne()
            2 -> return WalkthroughOne()
        }
        return WalkthroughOne()
    }

    override fun getCount(): Int {
        return 5
    }
}

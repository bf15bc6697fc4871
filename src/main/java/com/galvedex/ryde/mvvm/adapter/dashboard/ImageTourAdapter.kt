/*
 * Pages a list of integers as ImageFragment instances, one page per entry, with only the current
 * page's fragment brought to the resumed state.
 */
package com.galvedex.ryde.mvvm.adapter.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvedex.ryde.mvvm.ui.dashboard.ImageFragment

class ImageTourAdapter(fm: FragmentManager, private val images: List<Int>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return ImageFragment.newInstance(images[position])
    }

    override fun getCount(): Int {
        return images.size
    }
}

/*
 * Keeps pages in place once the pager's current item is 2 or later, and leaves them sliding
 * normally before that.
 */
package com.galvedex.ryde.mvvm.utils.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager

class FadePageTransformer(private val viewPager: ViewPager) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position <= 1) { // (-Infinity,1]
            if (viewPager.currentItem >= 2)
                // Negating the offset cancels the pager's own slide: position 0.5 on a 1000px page
                // gives -500. Pages beyond position 1 are left untouched.
                page.translationX = -position * page.width;
            else
                page.translationX = 0f
        }



    }
}

/*
 * Stops user swipes from turning pages while scrollDisabled is set: both touch handlers then
 * return false, so the pager neither intercepts nor consumes touches, and they pass to the page
 * views or back to the parent. Page changes made in code are unaffected.
 */
package com.galvedex.ryde.mvvm.utils.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose pages can be turned only by code (currentItem) once disableScroll(true) is set.
 */
class NonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var scrollDisabled = false

    fun disableScroll(disable: Boolean) {
        scrollDisabled = disable
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = !scrollDisabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = !scrollDisabled && super.onTouchEvent(event)
}

/*
 * Turns a two-child row into a swipe-to-reveal item: horizontal drags move the top child between
 * translation 0 and minus the bottom child's width. onInterceptTouchEvent watches for a move past
 * the touch slop and then takes the gesture from the children. onTouchEvent tracks the finger and,
 * on release, snaps to open or closed through open() and close(), which report to the listener.
 * Both handlers share downX, startTranslation and dragging.
 */
package com.galvedex.ryde.mvvm.utils.swipelayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import kotlin.math.abs

/**
 * List row whose front view (the last child) slides left to uncover the menu behind it (the first
 * child). Released past half the menu width it stays open, otherwise it closes.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface SwipeListenerCallback {
        fun onSwipeOpen()
        fun onSwipeClose()
        fun onTouchSlide()
    }

    private var listener: SwipeListenerCallback? = null
    private var swipeEnable = true
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * With fewer than two children there is nothing to slide, and swiping is off.
     */
    private val front: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val menuWidth: Float get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    fun setListener(listener: SwipeListenerCallback?) {
        this.listener = listener
    }

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    fun open() {
        front?.animate()?.translationX(-menuWidth)?.start()
        listener?.onSwipeOpen()
    }

    fun close() {
        front?.animate()?.translationX(0f)?.start()
        listener?.onSwipeClose()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable || front == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startTranslation = front!!.translationX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(event.x - downX) > touchSlop) startDrag()
        }
        // Returning true once dragging starts takes the rest of the gesture from the children,
        // which then receive a cancel.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = front
        if (!swipeEnable || view == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startTranslation = view.translationX
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) startDrag()
                // The offset is clamped to the menu: with a 200 px menu, a closed row dragged 150
                // px left sits at -150, and one dragged 300 px left stops at -200.
                if (dragging) view.translationX = (startTranslation + event.x - downX).coerceIn(-menuWidth, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // Past half the menu snaps open: -150 with a 200 px menu opens, -80 closes. Each
                // release after a drag fires one listener callback.
                if (view.translationX < -menuWidth / 2) open() else close()
                return true
            }
        }
        // Claiming the down event keeps the following moves coming here when no child took it.
        return dragging || super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }

    private fun startDrag() {
        dragging = true
        // Keeps a scrolling parent such as a list from taking over the gesture mid-swipe.
        parent?.requestDisallowInterceptTouchEvent(true)
        listener?.onTouchSlide()
    }
}

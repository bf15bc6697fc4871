package com.galvedex.ryde.mvvm.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list layout whose scrolling can be switched off, e.g. while a card above it is dragged.
 */
class CustomLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var isScrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        isScrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}

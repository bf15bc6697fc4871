/*
 * A vertical list layout that reports it cannot scroll vertically, so the RecyclerView ignores
 * vertical scrolling.
 */
package com.galvedex.ryde.v5.kotlin.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

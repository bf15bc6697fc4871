/*
 * Shows a "more options" row. It sorts item.action by position into a new list, uses a horizontal
 * list for more than three options or a three-column grid otherwise, and attaches a new
 * MoreOptionsAdapter on every bind. Option taps come back through onMoreOptionClick and are passed
 * on to the dashboard listener.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.MoreOptionsAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.Option

class MoreOptionViewHolder(
    var mContext: Context,
    view: View,
    private val listener: DashboardAdapter.OnDashboardClickListener,
    private val sharedPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(view), MoreOptionsAdapter.OnMoreOptionClickListener {
    val tvTitleMoreOptions = view.findViewById<TextView>(R.id.tv_title_more_options)
    val rvMoreOptions = view.findViewById<RecyclerView>(R.id.rv_more_options)
    val moreOptionSkeleton = view.findViewById<SkeletonLayout>(R.id.moreOptionSkeleton)
    fun bindData(item: BodyOption) {
        itemView.visibility = View.VISIBLE
        tvTitleMoreOptions.text = item.title
        rvMoreOptions.setHasFixedSize(true)
        tvTitleMoreOptions.text = item.title
        val action = item.action
        // item.action must not be null, or the !! throws a NullPointerException.
        setMoreOptions(action!!)
    }
    fun setMoreOptions(moreOptions: ArrayList<Option>) {
        // sortedBy is stable, so options with equal positions keep their incoming order, and the
        // caller's list is left unchanged.
        val sorted = moreOptions.sortedBy { it.position }
        val list: ArrayList<Option> = ArrayList(sorted)
        rvMoreOptions.setHasFixedSize(true)
        // For example, 4 options scroll horizontally in one line, while 3 or fewer fill a single
        // grid row of three columns.
        if(moreOptions.size>3) {
                rvMoreOptions.layoutManager = LinearLayoutManager(
                    mContext,
                    RecyclerView.HORIZONTAL,
                    false
                )
        } else {
            rvMoreOptions.layoutManager = GridLayoutManager(mContext, 3)
        }
        // A new adapter replaces the previous one on every bind, so no adapter state carries over
        // between items.
        val adapter = MoreOptionsAdapter(mContext, list, this)
        rvMoreOptions.adapter = adapter
    }

    override fun onMoreOptionClick(moreOption: Option) {
        listener.onMoreOptionClick(moreOption)
    }


}

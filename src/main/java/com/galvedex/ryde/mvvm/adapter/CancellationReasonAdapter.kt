/*
 * Shows cancellation reasons as a single-choice list. Tapping a row selects only that row, or
 * clears every selection if the row was already selected, then redraws all rows and notifies the
 * callback. Selection state lives in each CancellationReason's selected flag, so it stays in the
 * list that the caller passed in. While binding, rows also tell the callback to show or hide the
 * free-text field and hide the separator under the last row. callback must be non-null before any
 * row is bound or tapped.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.CancellationReason

class CancellationReasonAdapter(
    var mContext: Context,
    var cancellationReasons: ArrayList<CancellationReason>,
    var callback: CancellationReasonCallback?,
) : RecyclerView.Adapter<CancellationReasonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cancellation_reasons, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the list by reference, and any selected flags already set on the new items show as
     * they are.
     */
    fun addAll(cancellationReasons: ArrayList<CancellationReason>) {
        this.cancellationReasons = cancellationReasons
        notifyDataSetChanged()
    }

    /**
     * Empties the current list in place, which also empties the list object the caller passed in.
     */
    fun clear() {
        cancellationReasons.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cancellationReasons.size
    }

    /**
     * This only resets the flags. The caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    fun setAllUncheckedReason(){
        for(item in cancellationReasons){
            item.selected = false
        }
    }

    /**
     * Example: with reason 2 selected, tapping 2 clears every flag, while tapping 4 clears them
     * all and then selects 4. In both cases callback.setReasonChecks runs afterwards.
     */
    fun setCheckReason(position:Int){
        val reasonObject = cancellationReasons[position]
        if(reasonObject.selected){
            setAllUncheckedReason()
            notifyDataSetChanged()
        } else{
            setAllUncheckedReason()
            // The flag was false in this branch, so toggling always sets it to true.
            reasonObject.selected = !reasonObject.selected
            notifyDataSetChanged()
        }

        callback!!.setReasonChecks()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cancellationReason = cancellationReasons[position]
        holder.tvReason.text = cancellationReason.reason
        // The listener captures the position at bind time, and setCheckReason uses that index to
        // look up the reason.
        holder.lyReason.setOnClickListener { view -> setCheckReason(position) }
        if(cancellationReason.selected){
            holder.tvReason.setTypeface(null, Typeface.BOLD)
            holder.imvCheckReason.setVisibility(View.VISIBLE)
        }else{
            holder.tvReason.setTypeface(null, Typeface.NORMAL)
            holder.imvCheckReason.setVisibility(View.GONE)
        }

        // Every bound row shows the free-text field when the selected reason is the one whose
        // position is 999, and hides it otherwise.
        if(cancellationReasons.any { it.selected && it.position == 999 }){
            callback!!.showCancelTextField()
        }else{
            callback!!.hideCancelTextField()
        }

        // The last row's separator is set to INVISIBLE, not GONE, so it still takes up its layout
        // space.
        if(position == cancellationReasons.size -1){
            holder.separator.visibility = View.INVISIBLE
        } else{
            holder.separator.visibility = View.VISIBLE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyReason: LinearLayout = itemView.findViewById(R.id.ly_reason)
        val tvReason: TextView = itemView.findViewById(R.id.tv_reason)
        val imvCheckReason: ImageView = itemView.findViewById(R.id.imv_check_reason)
        val separator: View = itemView.findViewById(R.id.divider_top)
    }

    interface CancellationReasonCallback {
        fun setReasonChecks()

        fun showCancelTextField()

        fun hideCancelTextField()
    }
}

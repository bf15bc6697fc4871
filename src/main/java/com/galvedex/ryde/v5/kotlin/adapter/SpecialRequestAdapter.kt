/*
 * Shows a list of special requests in a RecyclerView, highlighting the row whose index equals
 * selected and showing a price only for requests with a positive amount. onBindViewHolder styles
 * each row with either the highlight colours or the defaults that the ViewHolder captured at
 * inflation, so a recycled row loses any earlier highlight. RecyclerItemClickListenr is a separate
 * touch listener that a RecyclerView can register to turn single taps on a child into onItemClick
 * calls with that child's adapter position.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RydeSettingInfo

import java.util.ArrayList

/**
 * selected is only compared with each bound position, so changing it restyles nothing until the
 * rows are bound again.
 */
class SpecialRequestAdapter(var mContext: Context, var specialRequestList: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>, var selected: Int)
    : RecyclerView.Adapter<SpecialRequestAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_special_request, parent, false)
        return ViewHolder(view)
    }

    /**
     * Keeps the given list itself rather than a copy, so a later clear() also empties the caller's
     * list.
     */
    fun addAll(specialRequestList: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>) {
        this.specialRequestList = specialRequestList
        notifyDataSetChanged()
    }

    fun clear() {
        specialRequestList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return specialRequestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (selected == position) {
            val color = ContextCompat.getColor(mContext, R.color.highlight)
            holder.lySpecialRequest?.setBackgroundColor(color)
            holder.tvTitle.setTypeface(null, Typeface.BOLD)
            holder.tvTitle.setTextColor(mContext.resources.getColor(R.color.v5_pink))
        } else {
            // Builds a fresh drawable from the saved constant state so each row gets its own
            // instance; if the layout had no background, the row gets none.
            holder.lySpecialRequest.background = holder.defaultBackground?.newDrawable()
            holder.tvTitle.typeface = holder.defaultTitleTypeface
            holder.tvTitle.setTextColor(holder.defaultTitleColors)
        }

        holder.tvTitle.text = specialRequestList[position].title

        if (specialRequestList[position].amount > 0.0) {
            holder.tvAmount.visibility = View.VISIBLE
            // Formats with the device's default locale; for example, currency "USD" and amount
            // 12.5 give "USD 12.50". Zero or negative amounts hide the view instead.
            holder.tvAmount.text = String.format("%s %.2f", specialRequestList[position].currency, specialRequestList[position].amount)
        } else {
            holder.tvAmount.visibility = View.GONE
        }
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder (itemView) {
        val lySpecialRequest : LinearLayout = itemView.findViewById(R.id.ly_special_request)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        /**
         * These are read once at inflation, before any highlight is applied, so they hold the
         * layout's own styling for resetting recycled rows.
         */
        val defaultBackground = lySpecialRequest.background?.constantState
        val defaultTitleColors = tvTitle.textColors
        val defaultTitleTypeface = tvTitle.typeface
    }

    class RecyclerItemClickListenr(context: Context, recyclerView: androidx.recyclerview.widget.RecyclerView,
                                   private val mListener: RecyclerItemClickListenr.OnItemClickListener?)
        : RecyclerView.OnItemTouchListener {
        private val mGestureDetector: GestureDetector

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)

            fun onItemLongClick(view: View?, position: Int)
        }

        init {
            // Only a completed single tap makes the detector report true, so scrolls and long
            // presses do not count as clicks.
            mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                }
            })
        }

        /**
         * Calls onItemClick when a single tap lands on a child. The position can be
         * RecyclerView.NO_POSITION if that child is being removed. Returning false leaves the
         * event to the RecyclerView and its children.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            try {
                val childView = view.findChildViewUnder(e.x, e.y)
                if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                    mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                }
            } catch (ex: Exception) {

            }

            return false
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }
}

/*
 * Shows a past trip as a dashboard row, with its start place and either its end place or a
 * multiple-stops summary. bindData collapses the row when there is no trip. Otherwise it restores
 * the row's size, fills the texts and end icon, and wires both taps to the dashboard listener.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult

class RecentTripViewHolder(var mContext: Context, view: View, private val listener: DashboardAdapter.OnDashboardClickListener) : RecyclerView.ViewHolder(view) {
    val tvTitleRecentTrips: TextView
    val tvViewPastTrips: TextView
    val cvRecentTrip: LinearLayout
    val tvStartLocation: TextView
    val lyEnd: LinearLayout
    val imvEndLocation: ImageView
    val tvEndLocation: TextView

    init {
        tvTitleRecentTrips = view.findViewById(R.id.tv_title_recent_trips)
        tvViewPastTrips = view.findViewById(R.id.tv_view_past_trips)
        cvRecentTrip = view.findViewById(R.id.cv_recent_trip)
        tvStartLocation = view.findViewById(R.id.tv_start_location)
        lyEnd = view.findViewById(R.id.ly_end)
        imvEndLocation = view.findViewById(R.id.imv_end_location)
        tvEndLocation = view.findViewById(R.id.tv_end_location)
    }

    fun bindData(item: BodyOption, recentTrip: PastTripResult?
    ){
        if(recentTrip == null){
            itemView.visibility = View.GONE
            // The height is set to 0 as well as GONE, so the hidden row takes no space in the
            // list.
            val layoutParams = itemView.layoutParams
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
        } else {
            // Holders are reused, so the height goes back to WRAP_CONTENT here, or a holder
            // collapsed by an earlier null bind would stay at 0.
            val layoutParams = itemView.layoutParams
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
            itemView.visibility = View.VISIBLE
            tvTitleRecentTrips.text = item.title
            // The trim drops leading and trailing characters at or below the space character,
            // control characters included.
            tvStartLocation.text = recentTrip.startPlace!!.trim { it <= ' ' }

            if(recentTrip.additionalStops != null &&  recentTrip.additionalStops!!.size >0) {
                // The count adds one to the extra stops, so two additional stops read Multiple
                // Stops (3 stops).
                val stopCount = recentTrip.additionalStops!!.size+1
                tvEndLocation.text = "Multiple Stops ("+stopCount+" stops)"
                tvEndLocation.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            } else {
                // The colour and icon are reset because a reused holder may still carry the pink
                // multi-stop style.
                tvEndLocation.setTextColor(ContextCompat.getColor(mContext, R.color.v5_common_text_color))
                imvEndLocation.setImageResource(R.drawable.ic_drop_off)
                // isEmpty is true for both null and an empty string, and either shows the na
                // string.
                if(TextUtils.isEmpty(recentTrip.endPlace)) {
                    tvEndLocation.setText(R.string.na)
                } else {
                    tvEndLocation.text = recentTrip.endPlace!!.trim { it <= ' ' }
                }
            }

            // The listeners are set again on each bind, so a tap reports this bind's trip and not
            // one from a recycled holder.
            cvRecentTrip.setOnClickListener {
                listener.onRecentTripClick(recentTrip)
            }
            tvViewPastTrips.setOnClickListener {
                listener.onViewPastTripClick()
            }
        }
    }

}

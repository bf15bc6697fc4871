/*
 * Shows a read-only list of drop-off stops, where each row has the stop name, a position-based
 * icon and a connecting line. The icon depends on both the row's position and the list size. The
 * line is hidden on the last row so the chain ends at the final stop.
 */
package com.galvedex.ryde.mvvm.adapter.trip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.trip.DropOffModel

class EditDestinationDropOffAdapter(private val dropOffList: List<DropOffModel>) :
    RecyclerView.Adapter<EditDestinationDropOffAdapter.DropOffViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropOffViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_drop_off_edit_destination, parent, false)
        return DropOffViewHolder(view)
    }

    override fun onBindViewHolder(holder: DropOffViewHolder, position: Int) {
        val dropOffItem = dropOffList[position]
        // A null displayName leaves the row's text empty.
        holder.tvStop.text = dropOffItem.location?.displayName

        // With three stops the icons are stop1, stop2 and drop-off. A single stop gets the
        // drop-off icon.
        if (dropOffList.size > 1) {
            when (position) {
                0 -> holder.imvStop.setImageResource(R.drawable.ic_stop1_td_16)
                1 -> holder.imvStop.setImageResource(R.drawable.ic_stop2_td_16)
                else -> holder.imvStop.setImageResource(R.drawable.ic_dropoff_td_16)
            }
        } else {
            holder.imvStop.setImageResource(R.drawable.ic_dropoff_td_16)
        }

        // Both branches set visibility because recycled rows keep their previous state.
        if (position == dropOffList.size - 1) {
            holder.viewLine.visibility = View.GONE
        } else {
            holder.viewLine.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = dropOffList.size

    class DropOffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvStop: ImageView = itemView.findViewById(R.id.imv_stop)
        val viewLine: View = itemView.findViewById(R.id.view_line)
        val tvStop: TextView = itemView.findViewById(R.id.tv_stop)
    }
}

/*
 * Backs a RecyclerView list of stops; each row shows a location's display name with a drag handle
 * and a close button, and edits are reported to the host through AdditionalStopsCallback. The
 * adapter edits the list it holds in place on moves and removals, so a caller holding that list
 * sees the same changes. A touch-down on the drag handle asks OnStartDragListener to start a drag.
 * onRowMoved and onRowDropped, from ItemMoveCallbackListener.Listener, keep the list order in step
 * and pass each move and the final order to the callback.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.v5.kotlin.ItemMoveCallbackListener

import java.util.Collections

class RydeSendAdditionalStopsAdapter(
    var context: Context,
    var locations: ArrayList<RDLocation>,
    private val startDragListener: OnStartDragListener,
    var callback: AdditionalStopsCallback
) : RecyclerView.Adapter<RydeSendAdditionalStopsAdapter.ItemViewHolder>(),
    ItemMoveCallbackListener.Listener {

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    interface AdditionalStopsCallback {
        fun onRemoveStops(location: ArrayList<RDLocation>, position: Int)
        fun onTouchAddStop(position: Int)
        fun onMoved(fromPosition: Int, toPosition: Int)
        fun onDropped(locations: ArrayList<RDLocation>)
    }

    /**
     * Assigns the given list itself as the adapter's list, so later in-place edits here also
     * change the caller's list.
     */
    fun addLocation(locations: ArrayList<RDLocation>) {
        this.locations = locations
        notifyDataSetChanged()
    }

    /**
     * Keeps the same list object and refills it, so anyone already holding that list sees the new
     * contents.
     */
    fun setLocation(newLocation: ArrayList<RDLocation>) {
        locations.clear()
        locations.addAll(newLocation)
        notifyDataSetChanged()
    }

    fun addLocation(locations: RDLocation) {
        this.locations.add(locations)
        notifyDataSetChanged()
    }

    fun setLocation(position: Int, newLocation: RDLocation) {
        locations[position] = newLocation
        notifyItemChanged(position)
    }

    /**
     * The callback runs after the removal, so it gets the already shortened list and the index the
     * removed stop had.
     */
    fun removeLocation(position: Int) {
        locations.removeAt(position)
        notifyDataSetChanged()
        callback.onRemoveStops(locations, position)
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val location = locations[position]
        if (location is RDLocation) {
            holder.bind(location.displayName)

            // Returning true consumes every touch on the handle; only ACTION_DOWN starts the drag.
            holder.btn_drag.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startDragListener.onStartDrag(holder)
                }
                true
            }

            // Reads adapterPosition at touch time instead of the bound position, which can be
            // stale after moves or removals.
            holder.tv_stop.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN && holder.adapterPosition != RecyclerView.NO_POSITION) {
                    callback.onTouchAddStop(holder.adapterPosition)
                }
                true
            }

            holder.btn_close.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    removeLocation(holder.adapterPosition)
                }
            }

            // A row counts as unset unless both latitude and longitude are positive. Unset rows
            // never show the drag handle, and the close button is hidden only when the unset row
            // is first. For example, an unset stop at position 2 shows close but no handle.
            if (!(location.latitude > 0 && location.longitude > 0)) {
                if (position > 0) {
                    holder.btn_close.visibility = View.VISIBLE
                } else {
                    holder.btn_close.visibility = View.GONE
                }
                holder.btn_drag.visibility = View.GONE
            } else {
                holder.btn_drag.visibility = View.VISIBLE
                holder.btn_close.visibility = View.VISIBLE

                // When the only stop is set, both buttons are hidden, so that stop can be neither
                // removed nor dragged.
                if (position == 0 && locations.size == 1) {
                    holder.btn_close.visibility = View.GONE
                    holder.btn_drag.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RydeSendAdditionalStopsAdapter.ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_additional_stops, parent, false))
    }


    /**
     * Moves the item one slot at a time by adjacent swaps, so the rows in between keep their
     * order. From 0 to 2: swap(0,1) then swap(1,2) turns [A,B,C] into [B,C,A].
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(locations, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(locations, i, i - 1)
            }
        }
        callback.onMoved(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(itemViewHolder: ItemViewHolder) {

    }

    override fun onRowClear(itemViewHolder: ItemViewHolder) {

    }

    /**
     * Hands the list to the callback in its order once the drag ends.
     */
    override fun onRowDropped() {
        callback.onDropped(locations)
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder and reused whenever the row is bound again.
         */
        val ly_additional_stops: LinearLayout = itemView.findViewById(R.id.ly_additional_stops)
        val ly_stop: LinearLayout = itemView.findViewById(R.id.ly_stop)
        val tv_stop: TextView = itemView.findViewById(R.id.tv_stop)
        val btn_close: Button = itemView.findViewById(R.id.btn_close)
        val btn_drag: Button = itemView.findViewById(R.id.btn_drag)

        fun bind(text: String) {
            tv_stop.text = text
        }
    }
}

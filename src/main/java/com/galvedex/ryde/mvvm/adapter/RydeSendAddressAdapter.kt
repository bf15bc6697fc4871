/*
 * Shows a list of delivery stops in a RecyclerView and lets the user tap, remove and drag-reorder
 * them. The adapter holds the locations list and changes it in place, reports each change through
 * AdditionalStopsCallback and then makes a RecyclerView notify call so rows rebind or move. A drag
 * starts when the drag button is pressed, which hands the holder to OnStartDragListener. The move
 * callback then calls onRowMoved for each step and onRowDropped when the drag ends, passing the
 * reordered list. ItemViewHolder.bind fills each row, and onBindViewHolder then adjusts it for the
 * list size.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.RydeSendMoveCallbackListener
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import java.util.Collections

/**
 * The list passed in is the one that setLocation, addLocation, removeLocation and onRowMoved
 * change, so the caller sees those changes through its own reference until addLocation(ArrayList)
 * swaps in another list.
 */
class RydeSendAddressAdapter(
    var context: Context, var locations: ArrayList<DeliveryDetailInfo>,
    private val startDragListener: OnStartDragListener,
    var callback: AdditionalStopsCallback,
    val numberOfStopsLimit: Int,
) :
    RecyclerView.Adapter<RydeSendAddressAdapter.ItemViewHolder>(), RydeSendMoveCallbackListener.Listener {

    /**
     * Looks up its views once at creation, so binding a recycled row does not search the layout
     * again.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tv_stop: TextView = itemView.findViewById(R.id.tv_stop)
        val tv_receiver_address: TextView = itemView.findViewById(R.id.tv_receiver_address)
        val tv_receiver_contact: TextView = itemView.findViewById(R.id.tv_receiver_contact)
        val vw_stop: View = itemView.findViewById(R.id.vw_stop)
        val btn_drag: Button = itemView.findViewById(R.id.btn_drag)
        val btn_close: Button = itemView.findViewById(R.id.btn_close)
        val ly_stop: RelativeLayout = itemView.findViewById(R.id.ly_stop)
        val imv_end_location: ImageView = itemView.findViewById(R.id.imv_end_location)
        val tv_drop_off_position: TextView = itemView.findViewById(R.id.tv_drop_off_position)

        /**
         * Hides the address and contact lines when both of their fields are null or empty, so the
         * row shrinks instead of showing a blank line.
         */
        fun bind(location: DeliveryDetailInfo, position: Int, numberOfStopsLimit: Int) {

            if (location.location?.displayName != null) {
                tv_stop.text = location.location?.displayName
            } else {
                tv_stop.text = ""
            }
            if (location.receiverFloor.isNullOrEmpty() && location.receiverUnit.isNullOrEmpty()) {
                tv_receiver_address.visibility = View.GONE
            } else {
                tv_receiver_address.visibility = View.VISIBLE
                tv_receiver_address.text =
                    getFloorUnit(location.receiverFloor, location.receiverUnit)
            }

            if (location.receiverName.isNullOrEmpty() && location.receiverMobileNumber.isNullOrEmpty()) {
                tv_receiver_contact.visibility = View.GONE
            } else {
                tv_receiver_contact.visibility = View.VISIBLE
                tv_receiver_contact.text =
                    getContactDetail(location.receiverName, location.receiverMobileNumber)
            }

            // The divider is hidden only when the row index equals numberOfStopsLimit - 1. For
            // example, with a limit of 3 the row at position 2 has no divider. This depends on the
            // limit, not on the current list size.
            if (position + 1 == numberOfStopsLimit) {
                vw_stop.visibility = View.GONE
            } else {
                vw_stop.visibility = View.VISIBLE
            }
        }

        /**
         * Joins floor and unit with a comma. For example, "3" and "12A" give "Floor 3, Unit 12A",
         * and "3" with no unit gives "Floor 3".
         */
        fun getFloorUnit(floor: String?, unit: String?): String {

            val convertFloor: String = if (floor.isNullOrEmpty()) "" else "Floor $floor"
            val convertUnit: String = if (unit.isNullOrEmpty()) "" else "Unit $unit"
            var result = ""
            // Branches test for null or empty; when floor and unit are both null or empty the
            // result is an empty string.
            if (!floor.isNullOrEmpty() && !unit.isNullOrEmpty()) {
                result = "$convertFloor, $convertUnit"
            } else if (!floor.isNullOrEmpty() && unit.isNullOrEmpty()) {
                result = convertFloor
            } else if (floor.isNullOrEmpty() && !unit.isNullOrEmpty()) {
                result = convertUnit
            }
            return result
        }

        fun getContactDetail(contactName: String?, mobileNumber: String?): String {
            // a missing name or number is shown as empty
            var contactDetail = contactName.orEmpty()
            // A space separates name and number, e.g. "Ann" and "912" give "Ann (912)"; a number
            // without a name gives "(912)".
            if (contactDetail.isNotEmpty()) contactDetail += " "
            contactDetail += if (mobileNumber.isNullOrEmpty()) {
                ""
            } else {
                "($mobileNumber)"
            }
            return contactDetail
        }
    }

    /**
     * Implemented by the owner of the list; taps, removals and drags made through the rows are
     * reported here.
     */
    interface AdditionalStopsCallback {
        fun onTouchAddStop(position: Int)
        fun onDropped(locations: ArrayList<DeliveryDetailInfo>)
        fun onMoved(fromPosition: Int, toPosition: Int)
        fun onRemoveStops(location: ArrayList<DeliveryDetailInfo>, position: Int)
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Copies the new items into the existing list rather than replacing the reference, so any
     * holder of that list sees the new contents.
     */
    fun setLocation(newLocation: ArrayList<DeliveryDetailInfo>) {
        locations.clear()
        locations.addAll(newLocation)
        notifyDataSetChanged()
    }

    /**
     * Unlike setLocation, this adopts the given list itself, so later changes here also change the
     * caller's list and the previous list is no longer updated.
     */
    fun addLocation(locations: ArrayList<DeliveryDetailInfo>) {
        this.locations = locations
        notifyDataSetChanged()
    }

    fun addLocation(locations: DeliveryDetailInfo) {
        this.locations.add(locations)
        notifyDataSetChanged()
    }

    /**
     * Refreshes only the one row. The position must be within 0 until size, or the list throws.
     */
    fun setLocation(position: Int, newLocation: DeliveryDetailInfo) {
        locations[position] = newLocation
        notifyItemChanged(position)
    }

    /**
     * The callback gets the list after removal together with the removed index. All rows then
     * rebind so the numbers on later rows shift down.
     */
    fun removeLocation(position: Int) {
        locations.removeAt(position)
        callback.onRemoveStops(locations, position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(locations[position], position, numberOfStopsLimit)

        // A touch down on the drag button starts the drag at once, without a long press. Returning
        // true consumes every touch event on the button.
        holder.btn_drag.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(holder)
            }
            true
        }

        holder.ly_stop.setOnClickListener {
            // The position is read at click time because the bound position goes stale after moves
            // or removals. NO_POSITION means the row is being removed or is not laid out yet.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                callback.onTouchAddStop(currentPosition)
            }
        }

        holder.btn_close.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                removeLocation(currentPosition)
            }
        }

        holder.btn_drag.visibility = View.VISIBLE
        holder.btn_close.visibility = View.VISIBLE

        // A single stop shows the final drop-off icon with no number. With more stops, each row
        // shows its 1-based number, so position 0 shows 1.
        if (locations.size == 1) {
            holder.imv_end_location.setImageResource(R.drawable.ic_dropoff_td_16)
            holder.tv_drop_off_position.visibility = View.GONE
        } else {
            holder.imv_end_location.setImageResource(R.drawable.ic_stop_empty)
            holder.tv_drop_off_position.visibility = View.VISIBLE
            holder.tv_drop_off_position.text = "${position + 1}"
        }

        // With only one stop, it can be neither removed nor dragged, so both buttons are hidden.
        // Otherwise they are shown, because a recycled holder may still carry the hidden state.
        if (position == 0 && locations.size == 1) {
            holder.btn_close.visibility = View.GONE
            holder.btn_drag.visibility = View.GONE
        } else {
            holder.btn_close.visibility = View.VISIBLE
            holder.btn_drag.visibility = View.VISIBLE
        }
    }

    /**
     * The row is inflated without attaching it, since RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_rydesend_stops,
                parent,
                false
            )
        return ItemViewHolder(view)
    }

    /**
     * Moves the item by swapping neighbours one at a time, so the items in between shift by one.
     * For example, moving from 0 to 2 swaps 0 with 1 and then 1 with 2, turning [A,B,C] into
     * [B,C,A]. Moving upward uses the mirror loop.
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
        // Reports the move before notifying. notifyItemMoved animates the row into place rather
        // than rebinding the whole list.
        callback.onMoved(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(itemViewHolder: ItemViewHolder) {

    }

    override fun onRowClear(itemViewHolder: ItemViewHolder) {

    }

    /**
     * Called once the drag ends. It passes the adapter's own list, already in its final order, not
     * a copy.
     */
    override fun onRowDropped() {
        callback.onDropped(locations)
    }
}

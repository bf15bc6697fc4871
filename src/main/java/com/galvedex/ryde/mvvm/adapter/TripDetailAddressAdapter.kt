/*
 * Shows a trip's stops in a RecyclerView, one row per AdditionalStopInfo, with the selected stop
 * in bold and, when endTime is given, a completion time on the last row. The host changes the
 * shared locations list through the set, add and remove methods, and each of them notifies the
 * adapter so rows rebind. onBindViewHolder works out each row's icon, number, connector line and
 * instruction icon from its position and the list size. ItemViewHolder.bind fills in the address,
 * floor/unit and contact text. The optional callback receives taps on the delivery-note icon, and
 * that icon is hidden when callback is null.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All four are mutable fields that onBindViewHolder reads on every bind; endTime holds seconds,
 * which are multiplied by 1000 before formatting.
 */
class TripDetailAddressAdapter(
    var context: Context, var locations: ArrayList<AdditionalStopInfo>,
    var endTime: String?, var callback: AdditionalStopsCallback?
) : RecyclerView.Adapter<TripDetailAddressAdapter.ItemViewHolder>() {

    // ---- add fresh addresses (passed as non-null) ----
    fun setLocation(newLocation: ArrayList<AdditionalStopInfo>) {
        // Clearing and copying keeps the adapter's own list object, but if newLocation is that
        // same list, clear empties it first and nothing is added back.
        locations.clear()
        locations.addAll(newLocation)
        notifyDataSetChanged()
    }

    fun addLocation(locations: ArrayList<AdditionalStopInfo>) {
        // Swaps the reference instead of copying, so later changes the caller makes to this list
        // appear here after the next notify.
        this.locations = locations
        notifyDataSetChanged()
    }

    fun addLocation(locations: AdditionalStopInfo) {
        this.locations.add(locations)
        notifyDataSetChanged()
    }

    // ---- replace address(passed as non-null) ----
    fun setLocation(position: Int, newLocation: AdditionalStopInfo) {
        // Throws IndexOutOfBoundsException when position is outside the list, and only this row is
        // rebound.
        this.locations[position] = newLocation
        notifyItemChanged(position)
    }

    // ---- remove address ----
    fun removeLocation(position: Int) {
        // Rebinds every row because each row's number, icon and connector depend on its position
        // and the list size.
        this.locations.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    /**
     * oldPosition must be a valid index, and rows other than old and new keep their flags; for
     * example, with size 3, old 2 and new 3, no row is left selected.
     */
    fun setBoldAddress(oldPosition: Int, newPosition: Int) {
        locations[oldPosition].isSelected = false
        if (newPosition >= locations.size) {
            locations[oldPosition].isSelected = false
        } else {
            locations[newPosition].isSelected = true
        }
        notifyDataSetChanged()
    }

    fun setBoldAddress(newPosition: Int) {
        for (location in locations) {
            location.isSelected = false
        }
        // Every flag is cleared first, so exactly one stop ends up bold; an out-of-range
        // newPosition throws after the flags are already cleared.
        locations[newPosition].isSelected = true
        notifyDataSetChanged()
    }

    // ---- remove bold text from all stops ----
    fun clearBoldAddress() {
        for (location in locations) {
            location.isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val location = locations[position]
        holder.bind(location)

        // A single stop gets the drop-off icon and no number; with more stops, each row shows its
        // 1-based number, so position 0 shows "1".
        if (locations.size == 1) {
            holder.imv_end_location.setImageResource(R.drawable.ic_dropoff_td_16)
            holder.tv_drop_off_position.visibility = View.GONE
        } else {
            holder.imv_end_location.setImageResource(R.drawable.ic_stop_empty)
            holder.tv_drop_off_position.visibility = View.VISIBLE
            holder.tv_drop_off_position.text = (position + 1).toString()
        }

        // The connector view is hidden only on the last row, so the line runs between stops.
        if (position + 1 == locations.size) {
            holder.vw_stop.visibility = View.GONE
        } else {
            holder.vw_stop.visibility = View.VISIBLE
        }

        // Both branches set a style because views are recycled, and a reused row would otherwise
        // keep the bold from an earlier stop.
        if (location.isSelected) {
            holder.tv_stop.setTypeface(null, Typeface.BOLD)
        } else {
            holder.tv_stop.setTypeface(null, Typeface.NORMAL)
        }

        // ---- set image onclick ----
        if (callback == null) {
            holder.imv_instruction.visibility = View.GONE
        } else {
            // The icon shows only when the stop has a delivery note; the listener captures this
            // bind's position and location.
            if (location.deliveryNote != null) {
                holder.imv_instruction.visibility = View.VISIBLE
            } else {
                holder.imv_instruction.visibility = View.GONE
            }
            holder.imv_instruction.setOnClickListener {
                callback!!.onOpenInstruction(position, location.deliveryNote!!)
            }
        }

        // ---- set completed activity time ----
        if (endTime != null) {
            // Only the last row shows the time.
            if (position == locations.size - 1) {
                // Seconds become milliseconds, so "90" becomes 90000; a non-numeric string makes
                // toLong throw NumberFormatException, and "hh:mm aa" gives 12-hour time with an
                // AM/PM marker in the default time zone.
                val itemEndTime = endTime?.toLong()
                val mills = itemEndTime?.times(1000)
                val date = mills?.let { Date(it) }
                val timeVal = SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(date!!)

                holder.tv_time.visibility = View.VISIBLE
                holder.tv_time.text = timeVal
            } else {
                holder.tv_time.visibility = View.GONE
            }
        } else {
            holder.tv_time.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_additional_stops, parent, false
        )
        return ItemViewHolder(view)
    }

    /**
     * Implemented by the host to open a stop's delivery note, given the row position and the note
     * text.
     */
    interface AdditionalStopsCallback {
        fun onOpenInstruction(position: Int, deliveryNote: String)
    }

    /**
     * Looks up the row's views once per holder, and each rebind then only sets their content.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // ---- header ----
        val ly_imv_stop: LinearLayout = itemView.findViewById(R.id.ly_imv_stop)
        val imv_end_location: ImageView = itemView.findViewById(R.id.imv_end_location)
        val tv_drop_off_position: TextView = itemView.findViewById(R.id.tv_drop_off_position)

        // ---- body ----
        val ly_stop: RelativeLayout = itemView.findViewById(R.id.ly_stop)
        val ly_stop_detail: LinearLayout = itemView.findViewById(R.id.ly_stop_detail)
        val tv_stop: TextView = itemView.findViewById(R.id.tv_stop)
        val ly_receiver: LinearLayout = itemView.findViewById(R.id.ly_receiver)
        val tv_receiver_address: TextView = itemView.findViewById(R.id.tv_receiver_address)
        val tv_receiver_contact: TextView = itemView.findViewById(R.id.tv_receiver_contact)
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
        val imv_instruction: ImageView = itemView.findViewById(R.id.imv_instruction)

        // ---- footer ----
        val vw_stop: View = itemView.findViewById(R.id.vw_stop)
        val space: View = itemView.findViewById(R.id.space)

        fun bind(location: AdditionalStopInfo) {
            tv_stop.text = location.address
            // The floor/unit line is hidden only when both values are empty; the first and third
            // branches produce the same text.
            if (!location.receiverFloor.isNullOrEmpty()) {
                tv_receiver_address.visibility = View.VISIBLE
                tv_receiver_address.text = getFloorUnit(
                    location.receiverFloor, location.receiverUnit)
            } else if (location.receiverUnit.isNullOrEmpty()) {
                tv_receiver_address.visibility = View.GONE
            } else {
                tv_receiver_address.visibility = View.VISIBLE
                tv_receiver_address.text = getFloorUnit(
                    location.receiverFloor, location.receiverUnit)
            }

            // The contact line is hidden only when both name and number are empty.
            if (location.receiverName.isNullOrEmpty() && location.receiverMobileNumber.isNullOrEmpty()) {
                tv_receiver_contact.visibility = View.GONE
            } else {
                tv_receiver_contact.visibility = View.VISIBLE
                tv_receiver_contact.text = getContactDetail(location.receiverName,
                    location.receiverMobileNumber)
            }
        }

        fun getFloorUnit(floor: String?, unit: String?) : String {
            // Each part is labelled only when present, so the branches below only join the
            // non-empty parts.
            var floorVal = if (!floor.isNullOrEmpty()) "Floor $floor" else ""
            var unitVal = if (!unit.isNullOrEmpty()) "Unit $unit" else ""

            // Branches test emptiness, treating null as empty. Floor "3", unit "5" gives "Floor 3, Unit 5".
            // Floor "3", unit null gives "Floor 3".
            return if (floorVal.isNotEmpty() && unitVal.isNotEmpty()) {
                "$floorVal, $unitVal"
            } else if (floorVal.isNotEmpty() && unitVal.isEmpty()) {
                floorVal
            } else if (floorVal.isEmpty() && unitVal.isNotEmpty()) {
                unitVal
            } else
                ""
        }

        /**
         * Name "X" with number "123" gives "X (123)", the number alone gives "(123)", and the name
         * alone gives "X " with a trailing space.
         */
        fun getContactDetail(contactName: String?, mobileNumber: String?) : String {
            val nameVal = if (contactName.isNullOrEmpty()) "" else contactName
            val mobileNumberVal = if (mobileNumber.isNullOrEmpty()) "" else "($mobileNumber)"
            return if (nameVal.isEmpty()) mobileNumberVal else "$nameVal $mobileNumberVal"
        }
    }
}

/*
 * Shows sub-locations as selectable rows lettered by position, with one row highlighted by a
 * stored selected index. A row click only reports the item and position to onSubLocationSelected;
 * the highlight moves only when setSelectedIndex is called. updateSubLocations swaps the list and
 * looks up the previous selection again by id. The notes icon appears only on the selected row in
 * pick-up mode, and tapping it calls onNotesClicked.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoSubLocation

class SubPudoAdapter(
    private var subLocations: List<PudoSubLocation>?,
    val onSubLocationSelected: (PudoSubLocation, Int) -> Unit,
    private val onNotesClicked: () -> Unit,
    private val isPickUp: Boolean = true
) : RecyclerView.Adapter<SubPudoAdapter.ViewHolder>() {

    /**
     * -1 means nothing is selected; no position equals it, so every row draws unselected.
     */
    private var selectedIndex: Int = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLocationName: TextView = view.findViewById(R.id.tv_location_name)
        val tvLocationAddress: TextView = view.findViewById(R.id.tv_location_address)
        val tvLetter: TextView = view.findViewById(R.id.tv_letter)
        val imvNote: ImageView = view.findViewById(R.id.imv_note)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_pudo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (subLocations.isNullOrEmpty()) {
            return
        }
        
        val isSelected = position == selectedIndex
        holder.itemView.isSelected = isSelected
        
        holder.tvLocationName.setTextColor(
            holder.itemView.context.getColor(
                if (isSelected) R.color.colorText else R.color.colorTextLight
            )
        )
        // A selected row shows an orange pin in pick-up mode and a pink one otherwise; unselected
        // rows are always grey.
        holder.tvLetter.setBackgroundResource(
            when {
                this.isPickUp && isSelected -> R.drawable.ic_confirm_location_pin_orange
                !this.isPickUp && isSelected -> R.drawable.ic_confirm_location_pin_pink
                else -> R.drawable.ic_confirm_location_pin_grey
            }
        )
        holder.tvLocationName.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        
        val item = subLocations!![position]
        // The letter is the position offset from 'A', so position 0 shows "A" and position 2 shows
        // "C".
        val letter = ('A' + position).toString()
        holder.tvLetter.text = letter
        holder.tvLocationName.text = item.name
        val address = getAddressWithDistance(item.name,item.subDescription,item.distanceKm)
        holder.tvLocationAddress.text = address 
        holder.imvNote.visibility = if (this.isPickUp && isSelected) View.VISIBLE else View.GONE

        // The position is captured at bind time and is refreshed only when the row is bound again.
        holder.itemView.setOnClickListener {
            onSubLocationSelected(item, position)
        }

        holder.imvNote.setOnClickListener {
            onNotesClicked()
        }
    }

    /**
     * With name "Gate", subDescription "North side" and distanceKm "1.2 km", this returns "North
     * side | 1.2 km". If subDescription is empty or equals the name, it returns only "1.2 km". A
     * null distance becomes "", giving "North side | " or "".
     */
    fun getAddressWithDistance(name: String?, subDescription: String?, distanceKm: String?): String {
        return if (!subDescription.isNullOrEmpty() && name != subDescription) {
            "$subDescription | ${distanceKm ?: ""}"
        } else {
            distanceKm ?: ""
        }
    }

    override fun getItemCount(): Int {
        return subLocations?.size ?: 0
    }

    fun updateSubLocations(newSubLocations: List<PudoSubLocation>?) {
        // Store the currently selected item's ID if there is one
        val selectedItemId = subLocations?.getOrNull(selectedIndex)?.id
        
        subLocations = newSubLocations
        
        // If we have a selection and found it by ID, maintain it
        if (!newSubLocations.isNullOrEmpty() && selectedItemId != null) {
            // Positions can shift in the new list, so the selection is found again by id. If the
            // id is absent, the selection is cleared.
            val newIndex = newSubLocations.indexOfFirst { it.id == selectedItemId }
            // indexOfFirst returns -1 when the id is gone, which clears the selection.
            if (newIndex != selectedIndex) {
                selectedIndex = newIndex
            }
        } else if (newSubLocations.isNullOrEmpty()) {
            selectedIndex = -1
        }
        
        // Positions and contents may all have changed, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * The index is stored even when out of range, but then no row is refreshed for it. Moving from
     * 1 to 3 redraws rows 3 and 1.
     */
    fun setSelectedIndex(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        
        // Refresh the new selection and, if it changed, the previous one, when they are in range
        if (index >= 0 && index < (subLocations?.size ?: 0)) {
            notifyItemChanged(index)
        }
        if (previousIndex != index && previousIndex >= 0 && previousIndex < (subLocations?.size ?: 0)) {
            notifyItemChanged(previousIndex)
        }
        
        // If we're resetting (selectedIndex = -1), notify all items
        if (index == -1 && previousIndex >= 0) {
            notifyDataSetChanged()
        }
    }

    fun handleSubLocationSelected(position: Int) {
        // A null list returns without calling back; a position outside a non-null list throws.
        val location = subLocations?.get(position) ?: return
        onSubLocationSelected(location, position)
    }

    /**
     * This throws when the list is null or the position is out of range.
     */
    fun getItem(position: Int): PudoSubLocation {
        return subLocations!![position]
    }

    val getSelectedIndex: Int
        get() = selectedIndex

    fun getCurrentSubLocations(): List<PudoSubLocation>? {
        return subLocations
    }
}

/*
 * Shows a list of saved favourite addresses, one row per FavouriteInfoModel, and reports a touch
 * on a row's detail area or its edit icon to a SavedAddressCallback. bind fills each row from the
 * model: a tag icon and label, the address name, a floor and unit line, and a contact line, with
 * fixed placeholder text when details are missing. The adapter keeps a reference to the caller's
 * list rather than a copy. clear and setData change that list in place, while addAll swaps in a
 * new list reference. When isFromBooking is true, every bound row hides its edit icon.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel

/**
 * Saved address adapter to manage selecting the saved address and editing the saved address.
 * */
class SavedAddressAdapter(
    var context: Context,
    var favourites: MutableList<FavouriteInfoModel>,
    var callback: SavedAddressCallback,
    var isFromBooking: Boolean
) :
    RecyclerView.Adapter<SavedAddressAdapter.ItemViewHolder>() {

    /**
     * To clear the adapter.
     * */
    fun clear() {
        // This empties the list object the adapter holds, which is the caller's own list from the
        // constructor or from addAll.
        favourites.clear()
        notifyDataSetChanged()
    }

    /**
     * To add data to adapter.
     * */
    fun addAll(favourites: MutableList<FavouriteInfoModel>) {
        // Only the reference is stored, so later changes the caller makes to this list show here
        // on the next refresh.
        this.favourites = favourites
        notifyDataSetChanged()
    }

    /**
     * To set data to adapter.
     * */
    fun setData(new_fav_list: ArrayList<FavouriteInfoModel>) {
        // Unlike addAll, this copies the items into the list already held, so the caller's
        // new_fav_list is not kept.
        this.favourites.clear()
        this.favourites.addAll(new_fav_list)
        this.notifyDataSetChanged()
    }


    /**
     * item view holder class.
     * */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ly_saved_address: LinearLayout = itemView.findViewById(R.id.ly_saved_address)
        val imv_tag_type: ImageView = itemView.findViewById(R.id.imv_tag_type)
        val ly_address_detail: LinearLayout = itemView.findViewById(R.id.ly_address_detail)
        val tv_tag_type: TextView = itemView.findViewById(R.id.tv_tag_type)
        val tv_address: TextView = itemView.findViewById(R.id.tv_address)
        val tv_floor_unit: TextView = itemView.findViewById(R.id.tv_floor_unit)
        val tv_contact: TextView = itemView.findViewById(R.id.tv_contact)
        val imv_edit: ImageView = itemView.findViewById(R.id.imv_edit)

        /**
         * The tag is shown only for a non-null, non-empty tagName, which is capitalised before
         * choosing the icon, so "home" becomes "Home" and gets ic_home. A null or empty tag shows
         * the bookmark icon and hides the label.
         */
        fun bind(favourite: FavouriteInfoModel, isFromBooking: Boolean) {

            if (favourite.tagName != null) {
                if (favourite.tagName!!.isNotEmpty()) {
                    tv_tag_type.visibility = View.VISIBLE
                    imv_tag_type.setImageResource(getTagIcons(favourite.tagName!!.capitalize()))
                    tv_tag_type.text = favourite.tagName!!.capitalize()
                } else {
                    imv_tag_type.setImageResource(R.drawable.ic_bookmark_active)
                    tv_tag_type.visibility = View.GONE

                }
            } else {
                imv_tag_type.setImageResource(R.drawable.ic_bookmark_active)
                tv_tag_type.visibility = View.GONE
            }
            // location must be non-null; otherwise this throws a NullPointerException during
            // binding.
            tv_address.text = favourite.location!!.displayName

            // The placeholder appears only when floor and unit are both null or empty.
            if (!TextUtils.isEmpty(favourite.floor) || !TextUtils.isEmpty(favourite.unit)) {
                tv_floor_unit.text = getFloorUnit(favourite.floor, favourite.unit)
            } else {
                tv_floor_unit.text = "No address details added"
            }

            if (!TextUtils.isEmpty(favourite.contactName) || !TextUtils.isEmpty(favourite.mobileNumber)
            ) {
                tv_contact.text = getContactDetail(
                    favourite.contactName,
                    favourite.mobileNumber
                )
            } else {
                tv_contact.text = "No contact details added"
            }

            // The icon is only hidden here, and isFromBooking is fixed for the adapter, so every
            // row gets the same result.
            if (isFromBooking) {
                imv_edit.visibility = View.GONE
            }

        }


        /**
         * The match is exact and case-sensitive, so any other tag, such as "Gym", falls back to
         * the bookmark icon.
         */
        @DrawableRes
        fun getTagIcons(tagName: String): Int {

            return when (tagName) {
                "Home" -> {
                    R.drawable.ic_home
                }
                "Work" -> {
                    R.drawable.ic_work
                }
                else -> {
                    R.drawable.ic_bookmark_active
                }

            }
        }

        /**
         * Branches on null or emptiness. For example, floor "3" and unit "12" give "Floor 3,
         * Unit 12", and floor "3" with unit null gives "Floor 3".
         */
        fun getFloorUnit(floor: String?, unit: String?): String {
            val strFloor = if (floor.isNullOrEmpty()) "" else "Floor $floor"
            val strUnit = if (unit.isNullOrEmpty()) "" else "Unit $unit"
            return if (strFloor.isNotEmpty() && strUnit.isNotEmpty()) {
                strFloor + ", " + strUnit
            } else if (strFloor.isNotEmpty() && strUnit.isEmpty()) {
                strFloor
            } else if (strFloor.isEmpty() && strUnit.isNotEmpty()) {
                strUnit
            } else {
                ""
            }
        }


        /**
         * Only the number is checked for null, not for emptiness. For example, name "Sam" with
         * number "555" gives "Sam (555)", name null with "555" gives "(555)", and "Sam" with a
         * null number gives "Sam".
         */
        fun getContactDetail(contactName: String?, mobileNumber: String?): String {
            val name = contactName ?: ""
            val contact = if (mobileNumber != null) "($mobileNumber)" else ""
            return if (name.isNotEmpty() && mobileNumber != null) {
                "$name $contact"
            } else if (name.isNotEmpty() && mobileNumber == null) {
                name
            } else if (name.isEmpty() && mobileNumber != null) {
                contact
            } else {
                ""
            }
        }
    }

    override fun getItemCount(): Int {
        return favourites.size
    }

    /**
     * The listeners are set again on every bind, replacing the old ones, so a recycled holder
     * always reports the item it now shows.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val favItem = favourites[position]
        holder.bind(favItem, isFromBooking)
        // The callback fires only on ACTION_UP. Returning true consumes every touch event, so no
        // click or long-click handling reaches this view.
        holder.ly_address_detail.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                callback.onSelectedSavedAddress(favItem)
            }
            true
        }
        holder.imv_edit.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                callback.onEditSavedAddress(favItem)
            }
            true
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_saved_addresses, parent, false)

        return ItemViewHolder(view)
    }

    /**
     * To provide a callback on selecting the saved address and editing the saved address.
     * */
    interface SavedAddressCallback {
        fun onSelectedSavedAddress(favouriteModel: FavouriteInfoModel)
        fun onEditSavedAddress(favouriteModel: FavouriteInfoModel)
    }
}

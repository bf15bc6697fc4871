/*
 * Lists saved favourite places and picks, for each row, a title, an address line and an icon based
 * on its tag. bind chooses one of three layouts. A tagged place shows the tag as its title, with
 * the place name put before the address. An untagged place with a name shows that name as its
 * title. Any other place shows only the address. A tap on any row reports its model. Only the last
 * row shows the add button, which asks the callback to add a new saved address.
 */
package com.galvedex.ryde.mvvm.adapter.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import java.util.Locale

class SearchSavedAddressAdapter(
    private val favouriteModelList: ArrayList<FavouriteInfoModel>,
    var callback: OnSavedAddressClickedListener
) : RecyclerView.Adapter<SearchSavedAddressAdapter.SavedAddressViewHolder>() {

    interface OnSavedAddressClickedListener {
        fun onSavedAddressClicked(favouriteModel: FavouriteInfoModel)
        fun onAddSavedAddressClicked()
    }

    inner class SavedAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val lySavedAddress = itemView.findViewById<LinearLayout>(R.id.ly_saved_address)
        private val imvSavedAddress = itemView.findViewById<ImageView>(R.id.imv_saved_address)
        private val tvSavedAddressName = itemView.findViewById<TextView>(R.id.tv_saved_address_name)
        private val tvSavedAddress = itemView.findViewById<TextView>(R.id.tv_saved_address)
        private val imvAddSavedAddress = itemView.findViewById<ImageView>(R.id.imv_add_saved_address)

        fun bind(favouriteModel: FavouriteInfoModel, position: Int) {
            // Each branch expects location and its address to be non-null; the !! operators throw
            // NullPointerException otherwise. capitalize uppercases only the first character, so
            // "home" becomes "Home".
            if (favouriteModel.tagName != null) {
                tvSavedAddressName.visibility = View.VISIBLE
                tvSavedAddressName.text = favouriteModel.tagName!!.capitalize(Locale.ENGLISH)
                tvSavedAddress.text = getFormattedSavedAddress(
                    favouriteModel.location!!.address!!.capitalize(Locale.ENGLISH),
                    favouriteModel.location!!.name?.capitalize(Locale.ENGLISH)
                )
            } else if (favouriteModel.location!!.name != null && favouriteModel.location!!.name!!.isNotEmpty()) {
                tvSavedAddressName.visibility = View.VISIBLE
                tvSavedAddressName.text = favouriteModel.location!!.name!!.capitalize(Locale.ENGLISH)
                tvSavedAddress.text = favouriteModel.location!!.address!!.capitalize(Locale.ENGLISH)
            } else {
                tvSavedAddressName.visibility = View.GONE
                tvSavedAddress.text = favouriteModel.location!!.address!!.capitalize(Locale.ENGLISH)
            }
            // The tag is lowercased before the lookup, so "Work" and "WORK" both pick the work
            // icon; a null tag gets the fallback icon.
            imvSavedAddress.setImageResource(getTagIcons(favouriteModel.tagName?.lowercase(Locale.ENGLISH)))
            lySavedAddress.setOnClickListener {
                callback.onSavedAddressClicked(favouriteModel)
            }
            imvAddSavedAddress.setOnClickListener {
                callback.onAddSavedAddressClicked()
            }

            // Visibility is set in both branches because holders are reused; with three saved
            // places, only position 2 shows the add button.
            if (position == favouriteModelList.size - 1) {
                imvAddSavedAddress.visibility = View.VISIBLE
            } else
                imvAddSavedAddress.visibility = View.GONE

        }
    }

    /**
     * Puts the place name before the address unless the address already contains it. ("12 Main
     * St", "Mall") gives "Mall, 12 Main St". ("Mall, 12 Main St", "Mall") or a null name returns
     * the address unchanged. The contains check is case-sensitive.
     */
    fun getFormattedSavedAddress(address: String, addressName: String?): String {
        return if (addressName != null && !address.contains(addressName)) {
            "$addressName, $address"
        } else {
            address
        }
    }

    /**
     * Maps an already lowercased tag to a drawable. Only the exact strings home, f&b, work and
     * partner have their own icons; every other tag, and null, falls back to the others icon.
     */
    fun getTagIcons(tagName: String?): Int {
        return if (tagName != null) {
            when (tagName) {
                "home" -> R.drawable.ic_dashboard_home
                "f&b" -> R.drawable.ic_dashboard_fnb
                "work" -> R.drawable.ic_dashboard_work
                "partner" -> R.drawable.ic_dashboard_partner
                else -> R.drawable.ic_dashboard_others
            }
        } else R.drawable.ic_dashboard_others
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedAddressViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_header_saved_address, parent, false)

        return SavedAddressViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SavedAddressViewHolder, position: Int) {
        val favouriteModel = favouriteModelList[position]
        holder.bind(favouriteModel, position)
    }

    override fun getItemCount(): Int {
        return when {
            favouriteModelList.size > 0 -> {
                favouriteModelList.size
            }
            else -> {
                0
            }
        }
    }
}

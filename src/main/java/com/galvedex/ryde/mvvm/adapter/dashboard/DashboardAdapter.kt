/*
 * Renders a dashboard as a RecyclerView whose rows come from a list of BodyOption entries, each
 * row's kind picked by its identifier string. getItemViewType maps the identifier to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands each
 * holder its item plus the adapter field that holds that row's data. Data arrives separately
 * through the update methods, which first store a value in a field and then rebind the row with
 * the matching identifier, so the field is already set when the rebind reads it. Several holder
 * kinds share one RecycledViewPool supplied by the caller.
 */
package com.galvedex.ryde.mvvm.adapter.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.mvvm.adapter.viewholder.AttractionsViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.CashbackViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.EmptyBlockViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.MoreOptionViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.PromoBannerViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.RecentTripViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.RideSmartViewHolder
import com.galvedex.ryde.mvvm.adapter.viewholder.SavedAddressViewHolder
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.Option
import com.galvedex.ryde.mvvm.model.RydePlusCashback
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult

/**
 * items is read by position and searched by identifier but not modified here; callback goes to
 * every holder except the empty block, and sharedPool only to the saved-address, more-options,
 * attractions and ride-smart holders.
 */
class DashboardAdapter(
    private val mContext: Context,
    private val lifecycle: Lifecycle,
    private val items: ArrayList<BodyOption>,
    var callback: OnDashboardClickListener,
    var sharedPool: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row data kept between updates; each field is read only in onBindViewHolder, so a new value
     * shows on screen only after its row is rebound.
     */
    var tripCount = 0
    var savedAddresses: ArrayList<FavouriteInfoModel>? = null
    var rydePlusCashback: RydePlusCashback? = null
    var promoBanners: ArrayList<PromoBannerModel>? = null
    var rydeAttractionBanners: ArrayList<PromoBannerModel>? = null
    var rideSmartBanners: ArrayList<PromoBannerModel>? = null
    var recentTrip: PastTripResult? = null
    var isRydePlus = false

    override fun getItemViewType(position: Int): Int {
        // An identifier not listed here is logged and shown as an empty block instead of failing;
        // for example "weather" would bind an EmptyBlockViewHolder with the current tripCount.
        return when (items[position].identifier) {
            "showCashback" -> VIEW_TYPE_CASHBACK
            "savedAddress" -> VIEW_TYPE_SAVED_ADDRESS
            "moreOptions" -> VIEW_TYPE_MORE_OPTION
            "recentTrips" -> VIEW_TYPE_RECENT_TRIP
            "promoBanners" -> VIEW_TYPE_PROMO_BANNER
            "emptyBlock" -> VIEW_EMPTY_BLOCK
            "rideSmartBanners" -> VIEW_TYPE_RIDE_SMART
            "attractionBanners" -> VIEW_TYPE_RYDE_ATTRACTIONS
            else -> {
                Log.e("DashboardAdapter", "Unknown view type: ${items[position].identifier}")
                VIEW_EMPTY_BLOCK
            }
        }
    }

    /**
     * Every value getItemViewType can return has a branch here, so the throwing else is reached
     * only for a view type from another source.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CASHBACK -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_home_cashback, parent, false)
                CashbackViewHolder(mContext, view, callback)
            }

            VIEW_TYPE_SAVED_ADDRESS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_home_saved_addresses, parent, false)
                return SavedAddressViewHolder(mContext, view, callback, sharedPool)
            }

            VIEW_TYPE_MORE_OPTION -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_more_options, parent, false)
                MoreOptionViewHolder(mContext, view, callback, sharedPool)
            }

            VIEW_TYPE_RECENT_TRIP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_quick_action, parent, false)
                RecentTripViewHolder(mContext, view, callback)
            }

            VIEW_TYPE_PROMO_BANNER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_home_news_updates, parent, false)
                PromoBannerViewHolder(mContext, lifecycle, view, callback)
            }

            VIEW_EMPTY_BLOCK -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_block, parent, false)
                EmptyBlockViewHolder(mContext, view)
            }

            // The attractions and ride-smart rows inflate the same layout and differ only in
            // holder class and in the banner list each one is bound to.
            VIEW_TYPE_RYDE_ATTRACTIONS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_home_ride_smart, parent, false)
                AttractionsViewHolder(mContext, view, callback, sharedPool)
            }

            VIEW_TYPE_RIDE_SMART -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_home_ride_smart, parent, false)
                RideSmartViewHolder(mContext, view, callback, sharedPool)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Chooses the bind call by holder class, not by view type; the field passed in may still be
     * null if its update method has not run yet, and three holders also receive themselves as an
     * argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CashbackViewHolder -> holder.bindData(items[position], isRydePlus, rydePlusCashback)
            is SavedAddressViewHolder -> holder.bindData(items[position], savedAddresses, holder)
            is MoreOptionViewHolder -> holder.bindData(items[position])
            is RecentTripViewHolder -> holder.bindData(items[position], recentTrip)
            is PromoBannerViewHolder -> holder.bindData(items[position], promoBanners)
            is RideSmartViewHolder -> holder.bindData(items[position], rideSmartBanners, holder)
            is AttractionsViewHolder -> holder.bindData(items[position], rydeAttractionBanners, holder)
            is EmptyBlockViewHolder -> holder.bindData(items[position], tripCount)
            else -> Log.e("DashboardAdapter", "Unknown view holder type: ${holder.javaClass.simpleName}")
        }
    }

    /**
     * Looks up the first row with identifier "showCashback" and rebinds it only if one exists; the
     * values are stored either way for a later bind.
     */
    fun updateRydePlusCashback(isRydePlus: Boolean, rydePlusCashback: RydePlusCashback) {
        this.isRydePlus = isRydePlus
        this.rydePlusCashback = rydePlusCashback

        val index = items.indexOfFirst { it.identifier == "showCashback" }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Only the first row whose identifier is "recentTrips" is rebound with the new trip, which may
     * be null.
     */
    fun updateRecentTrip(recentTrip: PastTripResult?) {
        this.recentTrip = recentTrip

        val index = items.indexOfFirst { it.identifier == "recentTrips" }
        notifyItemChanged(index)
    }

    /**
     * Stores the list reference itself and rebinds the first "promoBanners" row.
     */
    fun updatePromoBanners(promoBanners: ArrayList<PromoBannerModel>?) {
        this.promoBanners = promoBanners

        val index = items.indexOfFirst { it.identifier == "promoBanners" }
        notifyItemChanged(index)
    }

    /**
     * Rebinds the first "rideSmartBanners" row with the stored list.
     */
    fun updateRideSmartBanners(rideSmartBanners: ArrayList<PromoBannerModel>?) {
        this.rideSmartBanners = rideSmartBanners

        val index = items.indexOfFirst { it.identifier == "rideSmartBanners" }
        notifyItemChanged(index)
    }

    /**
     * Rebinds the first "attractionBanners" row, which shares its layout with the ride-smart row.
     */
    fun updateRydeAttractionBanners(rydeAttractionBanners: ArrayList<PromoBannerModel>?) {
        this.rydeAttractionBanners = rydeAttractionBanners

        val index = items.indexOfFirst { it.identifier == "attractionBanners" }
        notifyItemChanged(index)
    }

    /**
     * Rebinds the first "savedAddress" row with the stored list, which may be null.
     */
    fun updateSavedAddresses(savedAddresses: ArrayList<FavouriteInfoModel>?) {
        this.savedAddresses = savedAddresses

        val index = items.indexOfFirst { it.identifier == "savedAddress" }
        notifyItemChanged(index)
    }

    /**
     * The count reaches only EmptyBlockViewHolder rows, and here only the first "emptyBlock" row
     * is rebound.
     */
    fun updateTripCount(tripCount: Int) {
        this.tripCount = tripCount

        val index = items.indexOfFirst { it.identifier == "emptyBlock" }
        notifyItemChanged(index)
    }

    /**
     * DiffUtil callback that treats banners with equal titles as the same item, then compares the
     * two with ==, which calls the model's equals, to decide whether its contents changed; two
     * banners titled alike but unequal count as one changed item.
     */
    class PromoBannerDiffCallback(
        private val oldList: ArrayList<PromoBannerModel>,
        private val newList: ArrayList<PromoBannerModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].title == newList[newItemPosition].title
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Uses == for both checks, so an address whose equals result differs from its old value is
     * reported as a removal plus an insertion rather than an in-place change.
     */
    class SavedAddressDiffCallback(
        private val oldList: ArrayList<FavouriteInfoModel>,
        private val newList: ArrayList<FavouriteInfoModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Click events raised by the holders; this adapter calls none of them itself and only passes
     * the listener on.
     */
    interface OnDashboardClickListener {
        fun onRydePlusCashbackClick()

        fun onSavedAddressClick(savedAddress: FavouriteInfoModel)

        fun onMoreOptionClick(moreOption: Option)

        fun onViewPromotionClick()

        fun onViewPastTripClick()

        fun onPromoBannerClick(promoBanner: PromoBannerModel)

        fun onAddSavedAddressClick()

        fun onRecentTripClick(recentTrip: PastTripResult)

        fun onAddHomeSavedAddressClick()

        fun onAddWorkSavedAddressClick()

        fun onRideSmartBannerClick(rideSmartBanner: PromoBannerModel)
    }

    /**
     * View type ids only need to be distinct; 999 keeps the empty block apart from the row kinds
     * numbered 0 to 6.
     */
    companion object {
        private const val VIEW_TYPE_CASHBACK = 0
        private const val VIEW_TYPE_SAVED_ADDRESS = 1
        private const val VIEW_TYPE_MORE_OPTION = 2
        private const val VIEW_TYPE_RECENT_TRIP = 3
        private const val VIEW_TYPE_PROMO_BANNER = 4
        private const val VIEW_TYPE_RIDE_SMART = 5
        private const val VIEW_TYPE_RYDE_ATTRACTIONS = 6
        private const val VIEW_EMPTY_BLOCK = 999
    }
}

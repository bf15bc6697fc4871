/*
 * Shows a dashboard row holding a horizontal list of attraction banners, and hides the whole row
 * when no banner list is passed in. bindData copies the incoming banners into the holder's own
 * rydeAttractions list. On the first bind that same list object is handed to a new
 * RideSmartAdapter; later binds clear and refill it, then call notifyDataSetChanged. Banner taps
 * come back through onRideSmartClicked and are passed on to the dashboard listener.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.RideSmartAdapter
import com.galvedex.ryde.mvvm.model.BodyOption

class AttractionsViewHolder(
    var mContext: Context,
    view: View,
    private val listener: DashboardAdapter.OnDashboardClickListener,
    private val sharedPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(view),
    RideSmartAdapter.RideSmartBannerCallBack {
    val tvTitleRideSmart = view.findViewById<TextView>(R.id.tv_title_ride_smart)
    val rideSmartSkeleton = view.findViewById<SkeletonLayout>(R.id.rideSmartSkeleton)
    val rvRideSmart = view.findViewById<RecyclerView>(R.id.rv_ride_smart)
    /**
     * This list object must be refilled in place, not replaced, because the adapter was built from
     * it in setPromoBanners and later binds only call notifyDataSetChanged.
     */
    var rydeAttractions: ArrayList<PromoBannerModel>? = ArrayList<PromoBannerModel>()
    var adapter: RideSmartAdapter? = null
        /**
         * Only setPromoBanners sets this, so null means no banner adapter has been built for this
         * holder yet.
         */
        private set
    fun bindData(
        item: BodyOption,
        rydeAttractionBanners: ArrayList<PromoBannerModel>?,
        holder: RecyclerView.ViewHolder
    ) {
        rvRideSmart.setHasFixedSize(true);
        rvRideSmart.setItemViewCacheSize(20);
        // A null list hides the row, but an empty non-null list still shows the title with no
        // banners.
        if (rydeAttractionBanners ==null) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            tvTitleRideSmart.text=item.title
            // The list starts out empty, so on the first bind the clear is skipped.
            if (rydeAttractions != null && rydeAttractions?.size!! > 0) {
                rydeAttractions?.clear()
            }
            // The !! holds only while nothing assigns null to the public rydeAttractions; if
            // something does, this line throws.
            rydeAttractions!!.addAll(rydeAttractionBanners)
            // For example, rebinding with 3 banners after 5 leaves the shared list at size 3, and
            // the full refresh redraws all items.
            if (adapter == null) {
                setPromoBanners(rydeAttractions)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }
    fun setPromoBanners(rideSmartBanners: ArrayList<PromoBannerModel>?) {
        if(rideSmartBanners != null){
            rvRideSmart.layoutManager =
                LinearLayoutManager(
                    mContext,
                    RecyclerView.HORIZONTAL,
                    false
                )
            // The holder passes itself as the callback, so banner taps arrive at
            // onRideSmartClicked.
            adapter =  RideSmartAdapter(rideSmartBanners,this)
            rvRideSmart.adapter = adapter
            rvRideSmart.clipToPadding=false
            // The padding is 35 raw pixels, not dp. With clipToPadding off, the first and last
            // banners sit inset while scrolled items still draw into the padding.
            rvRideSmart.setPadding(35, 0, 35, 0);
        }
    }

    override fun onRideSmartClicked(rideSmart: PromoBannerModel) {
        listener.onRideSmartBannerClick(rideSmart)
    }


}

/*
 * Shows a dashboard row of ride-smart banners in a horizontal RecyclerView. The first non-null
 * bind creates a RideSmartAdapter over rideSmartArray. Later binds clear and refill that list and
 * call notifyDataSetChanged. Banner taps reach onRideSmartClicked, which forwards them to the
 * dashboard listener.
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

class RideSmartViewHolder(var mContext: Context, view: View, private val listener: DashboardAdapter.OnDashboardClickListener, private val sharedPool: RecyclerView.RecycledViewPool)
    : RecyclerView.ViewHolder(view), RideSmartAdapter.RideSmartBannerCallBack {
    val tvTitleRideSmart: TextView = view.findViewById(R.id.tv_title_ride_smart)
    val rideSmartSkeleton: SkeletonLayout = view.findViewById(R.id.rideSmartSkeleton)
    val rvRideSmart: RecyclerView = view.findViewById(R.id.rv_ride_smart)
    /**
     * Only setPromoBanners sets this, and while it is null the inner list has not been set up yet.
     */
    var adapter: RideSmartAdapter? = null
        private set
    var rideSmartArray: ArrayList<PromoBannerModel>? = ArrayList()
    fun bindData(
        item: BodyOption,
        rideSmartBanners: ArrayList<PromoBannerModel>?,
        holder: RecyclerView.ViewHolder
    ) {
        rvRideSmart.setHasFixedSize(true)
        // Keeps up to 20 off-screen banner views before they go to the recycled pool, and this and
        // the fixed-size flag are applied again on every bind.
        rvRideSmart.setItemViewCacheSize(20)
        // A null list hides the row, while an empty one still shows the title.
        if (rideSmartBanners == null) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            tvTitleRideSmart.text = item.title
            if (rideSmartArray != null) {
                if (rideSmartArray!!.size > 0) {
                    rideSmartArray!!.clear()
                }
            }
            rideSmartArray!!.addAll(rideSmartBanners)
            if (adapter == null) {
                setPromoBanners(rideSmartArray)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun setPromoBanners(rideSmartBanners: ArrayList<PromoBannerModel>?){
        if(rideSmartBanners != null) {
            rvRideSmart.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // The adapter holds the list passed in, which from bindData is rideSmartArray itself,
            // so in-place refills reach it.
            adapter = RideSmartAdapter(rideSmartBanners, this)
            rvRideSmart.adapter = adapter
            // Turning off clipping lets items scroll into the 35-pixel side padding.
            rvRideSmart.clipToPadding = false
            rvRideSmart.setPadding(35, 0, 35, 0)
        }
    }

    override fun onRideSmartClicked(rideSmart: PromoBannerModel) {
        listener.onRideSmartBannerClick(rideSmart)
    }
}

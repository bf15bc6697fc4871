/*
 * Shows a dashboard row of promo banners in a paged, auto-scrolling ViewPager with a dots
 * indicator. The dashboard adapter calls bindData with the row's BodyOption and banner list. The
 * first non-null bind builds a PromoBannerAdapter over the holder's own promoBannersArray, and
 * later binds refill that same list and call notifyDataSetChanged. Banner taps come back through
 * onClicked, which passes them to the dashboard listener.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kenilt.loopingviewpager.scroller.AutoScroller
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.mvvm.adapter.PromoBannerAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class PromoBannerViewHolder(var mContext: Context, var lifecycle: Lifecycle, view: View, private val listener: DashboardAdapter.OnDashboardClickListener)
    : RecyclerView.ViewHolder(view), PromoBannerAdapter.PromoBannerCallback {
    val tvTitlePromoBanners: TextView = view.findViewById(R.id.tv_title_promo_banners)
    val dotPromo: WormDotsIndicator = view.findViewById(R.id.dot_promo)
    val vpPromo: ViewPager = view.findViewById(R.id.vp_promo)
    var adapter: PromoBannerAdapter? = null
    /**
     * The holder owns this list and shares it with the adapter, so it is cleared and refilled,
     * never replaced, and the adapter always sees the current banners.
     */
    val promoBannersArray = ArrayList<PromoBannerModel>()

    fun bindData(item: BodyOption, promoBanners: ArrayList<PromoBannerModel>?) {
        // A null list hides the whole row, while an empty list still shows it with its title.
        if (promoBanners == null) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            tvTitlePromoBanners.text = item.title
            if (promoBannersArray.size > 0) {
                promoBannersArray.clear()
            }
            promoBannersArray.addAll(promoBanners)
            if (adapter == null) {
                setPromoBanners(promoBannersArray)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun setPromoBanners(promoBanners: ArrayList<PromoBannerModel>?){
        if(promoBanners != null) {
            adapter = PromoBannerAdapter(mContext, this, promoBannersArray)
            vpPromo.adapter = adapter
            // The indicator is attached only after vpPromo has its adapter, so it can read the
            // pager's pages.
            dotPromo.setViewPager(vpPromo)
            // With clipping off, the 35-pixel side padding lets neighbouring banners show at the
            // edges.
            vpPromo.clipToPadding = false
            vpPromo.setPadding(35, 0, 35, 0)
            // Scrolls the banners automatically every 5 seconds while the lifecycle is active
            AutoScroller(vpPromo, lifecycle, 5000)
        }
    }

    override fun onClicked(promo: PromoBannerModel) {
        listener.onPromoBannerClick(promo)
    }
}

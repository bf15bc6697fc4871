package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PromoBannerModel

/**
 * ViewPager adapter with one page per promo banner. Tapping a page reports that page's model
 * through the callback.
 */
class PromoBannerAdapter(var context: Context, var callback: PromoBannerCallback, var promoList: List<PromoBannerModel>) :
    PagerAdapter() {

    var mLayoutInflater: LayoutInflater? = null

    init {
        mLayoutInflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return promoList.size
    }

    /**
     * The count is always the size of promoList, so it cannot be set here. A caller that changed
     * the list tells the pager to read the count again.
     */
    fun setCount(count: Int) {
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, then added explicitly below, so destroyItem can remove the
        // same view it was handed.
        val itemView: View = mLayoutInflater!!.inflate(R.layout.layout_promo, container, false)

        val imvBanner: ImageView = itemView.findViewById<View>(R.id.imv_promo_banner) as ImageView

        val type = promoList[position].photoUrl!!.split(".".toRegex()).toTypedArray().last()

        Glide.with(context)
            .load(promoList[position].photoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imvBanner);


        // The position is captured when the page is created, so the click reports the model that
        // was at this index at that time.
        imvBanner.setOnClickListener { view ->
            callback.onClicked(promoList[position])
        }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Default is POSITION_UNCHANGED which causes views to not be destroyed
        // To be able to call destroyItem, must return POSITION_NONE
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // matches a page to its key.
        return view === `object`
    }

    interface PromoBannerCallback {
        fun onClicked(promo: PromoBannerModel)
    }
}

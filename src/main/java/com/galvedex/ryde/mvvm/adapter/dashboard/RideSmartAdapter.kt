/*
 * Lists promo banners, each with a title, a description and an image that Glide fetches from
 * photoUrl. onBindViewHolder gives the banner at a position to its holder's bind. A tap on the
 * image, not on the text, passes that banner to the callback.
 */
package com.galvedex.ryde.mvvm.adapter.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PromoBannerModel

class RideSmartAdapter(
    var rideSmartList: List<PromoBannerModel>,
    var callback: RideSmartBannerCallBack
) : RecyclerView.Adapter<RideSmartAdapter.ServiceViewHolder>() {

    interface RideSmartBannerCallBack {
        fun onRideSmartClicked(rideSmart: PromoBannerModel)
    }

    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvPromo: ImageView = itemView.findViewById(R.id.imv_promo_banner)
        val tvRideSmartTitle: TextView = itemView.findViewById(R.id.tv_ride_smart_title)
        val tvRideSmartDesc: TextView = itemView.findViewById(R.id.tv_ride_smart_desc)

        fun bind(rideSmart: PromoBannerModel) {
            tvRideSmartTitle.text = rideSmart.title
            tvRideSmartDesc.text = rideSmart.description

            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized image on
            // disk, so banners can reload without fetching again.
            Glide.with(itemView.context)
                .load(rideSmart.photoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imvPromo)

            // The listener is set on every bind, so a reused holder reports the banner it now
            // shows.
            imvPromo.setOnClickListener {
                callback.onRideSmartClicked(rideSmart)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_ride_smart, parent, false)
        return ServiceViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ServiceViewHolder,
        position: Int
    ) {
        holder.bind(rideSmartList[position])
    }

    /**
     * The count follows rideSmartList, which is a var; once it is swapped, the count and later
     * binds use the new list.
     */
    override fun getItemCount(): Int {
        return rideSmartList.size
    }
}

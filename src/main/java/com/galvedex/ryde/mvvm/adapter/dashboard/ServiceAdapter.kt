/*
 * Shows service options as tiles, each with a name and an icon that Glide loads from iconPath.
 * onBindViewHolder passes the option at a position to the holder's bind. bind wires the whole row
 * view to hand that option to the callback when tapped.
 */
package com.galvedex.ryde.mvvm.adapter.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.Option

class ServiceAdapter(
    private val services: ArrayList<Option>,
    var callback: OnServiceClickListener
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    interface OnServiceClickListener {
        fun onServiceClick(service: Option)
    }

    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val serviceName = itemView.findViewById<TextView>(R.id.tv_service_name)
        private val serviceIcon = itemView.findViewById<ImageView>(R.id.imv_service)

        fun bind(service: Option) {
            serviceName.text = service.name

            Glide.with(itemView.context)
                .load(service.iconPath)
                .into(serviceIcon)

            // The listener sits on itemView rather than on a child view, so a tap anywhere in the
            // tile counts. It is reset on each bind, so a recycled tile reports its current
            // service.
            itemView.setOnClickListener {
                callback.onServiceClick(service)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceAdapter.ServiceViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_service_header_block, parent, false)
        return ServiceViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: ServiceViewHolder,
        position: Int
    ) {
        holder.bind(services[position])
    }

    override fun getItemCount(): Int {
        return services.size
    }
}

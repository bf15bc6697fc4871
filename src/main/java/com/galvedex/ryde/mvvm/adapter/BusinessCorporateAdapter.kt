/*
 * Binds a list of business profile models into RecyclerView rows that show an icon, a name and an
 * email, and reports row taps through BusinessCorporateCallback. The owner supplies data through
 * the constructor or addAll, and clear swaps in an empty list. Both addAll and clear redraw every
 * row with notifyDataSetChanged. Each row's click listener captures the model bound at that
 * moment, so the callback receives the profile that row displayed.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel

class BusinessCorporateAdapter(
    var mContext: Context,
    var list: ArrayList<BusinessCorporateModel>,
    var callback: BusinessCorporateCallback,
) : RecyclerView.Adapter<BusinessCorporateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_corporate_business, parent, false)
        return ViewHolder(view)
    }

    /**
     * Keeps the caller's list by reference instead of copying it, so later changes the caller
     * makes to it appear after the next redraw.
     */
    fun addAll(list: ArrayList<BusinessCorporateModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Assigns a fresh list rather than clearing the old one, so a list the caller passed in
     * earlier keeps its items.
     */
    fun clear() {
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val businessProfile = list[position]
        // Profile type 3 gets the company work icon, and every other value, including unexpected
        // ones, falls back to the own-business icon.
        if (businessProfile.profileType == 3) {
            holder.imvBusinessCorporateProfile.setImageResource(R.drawable.ic_company_work_profile)
        } else {
            holder.imvBusinessCorporateProfile.setImageResource(R.drawable.ic_own_business_profile)
        }

        // A null name and an empty name both end up here as the fixed label "My Business".
        val businessName: String = businessProfile.businessName.orEmpty()
        if (businessName.isEmpty()) {
            holder.tvBusinessCorporateName.text = "My Business"
        } else {
            holder.tvBusinessCorporateName.text = businessName
        }

        holder.tvBusinessCorporateEmail.text = businessProfile.businessEmail
        // The listener is set again on every bind, so a recycled row always reports the profile it
        // currently shows.
        holder.lyBusinessCorporate.setOnClickListener {
            callback.onBusinessProfileClicked(businessProfile)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyBusinessCorporate: LinearLayout = itemView.findViewById(R.id.ly_business_corporate)
        val imvBusinessCorporateProfile: ImageView = itemView.findViewById(R.id.imv_business_corporate_profile)
        val tvBusinessCorporateName: TextView = itemView.findViewById(R.id.tv_business_corporate_name)
        val tvBusinessCorporateEmail: TextView = itemView.findViewById(R.id.tv_business_corporate_email)
    }

    interface BusinessCorporateCallback {
        fun onBusinessProfileClicked(businessProfile: BusinessCorporateModel)
    }
}

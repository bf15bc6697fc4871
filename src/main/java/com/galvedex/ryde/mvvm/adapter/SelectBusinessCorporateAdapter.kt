/*
 * Lists business profiles, each row with a name, an email and a checkbox. A row's checkbox is
 * ticked only when its companyId equals selectedId. Tapping a row passes that profile to
 * BusinessCorporateCallback. selectedId is read only while binding, so a new selection shows only
 * once selectedId is changed and the rows are bound again.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel

/**
 * Business corporate select adapter to inflate the business corporate profiles.
 * */
class SelectBusinessCorporateAdapter(
    var mContext: Context,
    var selectedId: String,
    var list: ArrayList<BusinessCorporateModel>,
    var callback: BusinessCorporateCallback
) : RecyclerView.Adapter<SelectBusinessCorporateAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_booking_business, parent, false)

        return ViewHolder(rootView)
    }

    fun addAll(list: ArrayList<BusinessCorporateModel>) {
        // Stores the caller's list by reference without copying it.
        this.list = list
        notifyDataSetChanged()
    }

    fun clear() {
        // Assigns a fresh empty list, so the caller's previous list is left untouched.
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val lyBusinessCorporate: LinearLayout = itemView.findViewById(R.id.ly_business_profile)

        val chkBusiness: CheckBox = itemView.findViewById(R.id.chk_business)
        val tvBusinessName: TextView = itemView.findViewById(R.id.tv_business_name)
        val tvBusinessEmail: TextView = itemView.findViewById(R.id.tv_business_email)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val businessProfile = list[position]

        // companyId must be non-null, or binding throws. The comparison is plain string equality.
        holder.chkBusiness.isChecked = businessProfile.companyId!! == selectedId

        holder.tvBusinessName.text = businessProfile.businessName
        holder.tvBusinessEmail.text = businessProfile.businessEmail


        // The listener captures the profile bound at this position and is replaced on each rebind.
        holder.lyBusinessCorporate.setOnClickListener {
            this.callback.onBusinessProfileClicked(businessProfile)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * To provide a callback on selecting the business corporate profile.
     * */
    interface BusinessCorporateCallback {
        fun onBusinessProfileClicked(businessProfile: BusinessCorporateModel)
    }
}

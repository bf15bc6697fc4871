/*
 * Lists provider benefit groups. Each row shows the model's header above an inner vertical
 * RecyclerView of that model's benefits. ViewHolder.bind fills the inner list by building a fresh
 * RydeSafeBenefitAdapter from the outer adapter's context and the benefit list. addAll and clear
 * replace the outer list reference and redraw every row.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.rydesafe.ProviderBenefitsModel
import java.util.ArrayList

class RydeSafeProviderBenefitAdapter(
    var mContext: Context,
    var list: ArrayList<ProviderBenefitsModel>
) : RecyclerView.Adapter<RydeSafeProviderBenefitAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item: View = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rydesafe_provider_benefits,
            parent, false
        )
        return ViewHolder(item)
    }

    fun addAll(list: ArrayList<ProviderBenefitsModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun clear() {
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.tvBenefitHeader.text = model.header
        // benefits must be non-null for every model, since the !! throws a NullPointerException
        // during binding otherwise.
        holder.bind(mContext, model.benefits!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //Get reference to the views of layout
        val tvBenefitHeader: TextView = itemView.findViewById(R.id.tv_benefits_title)
        val rvBenefits: RecyclerView = itemView.findViewById(R.id.rv_benefits)

        /**
         * Every call creates a new inner adapter and layout manager. A recycled row therefore
         * drops the previous group's benefits entirely, and the inner adapter holds benefitList by
         * reference.
         */
        fun bind(mContext: Context, benefitList: ArrayList<ProviderBenefitsModel.BenefitInfo>) {
            val adapter = RydeSafeBenefitAdapter(mContext, benefitList)
            rvBenefits.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL, false
            )
            rvBenefits.adapter = adapter
            // Disabling nested scrolling lets the outer list handle scroll gestures, so the inner
            // list moves with its parent instead of scrolling separately.
            rvBenefits.isNestedScrollingEnabled = false
        }
    }

}

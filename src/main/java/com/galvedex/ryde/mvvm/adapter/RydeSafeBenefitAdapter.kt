/*
 * Renders a provider's benefit entries as rows of name, amount and an optional description, with a
 * divider under every row except the last. RydeSafeProviderBenefitAdapter creates one of these for
 * each of its rows. addAll and clear swap the whole list reference and force a full redraw, which
 * also recomputes which row is last.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.rydesafe.ProviderBenefitsModel
import java.util.ArrayList

class RydeSafeBenefitAdapter(
    var mContext: Context,
    var list: ArrayList<ProviderBenefitsModel.BenefitInfo>
) : RecyclerView.Adapter<RydeSafeBenefitAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item: View = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rydesafe_benefits,
            parent, false
        )
        return ViewHolder(item)
    }

    fun addAll(list: ArrayList<ProviderBenefitsModel.BenefitInfo>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun clear() {
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        holder.tvBenefitName.text = info.name
        // The amount is shown through its toString, with no formatting applied here.
        holder.tvBenefitAmount.text = info.amount.toString()
        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // holder that last showed a description would keep it visible for a row whose desc is
        // null.
        if (info.desc != null) {
            holder.tvBenefitDesc.visibility = View.VISIBLE
            holder.tvBenefitDesc.text = info.desc
        } else {
            holder.tvBenefitDesc.visibility = View.GONE
        }

        // Example: with 3 benefits, positions 0 and 1 show the separator and position 2 hides it.
        // The else branch restores the separator on a recycled holder that was last used for the
        // final row.
        if(position==list.size-1){
            holder.vSeparator.visibility = View.GONE
        } else {
            holder.vSeparator.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBenefitName: TextView = itemView.findViewById(R.id.tv_benefit)
        val tvBenefitAmount: TextView = itemView.findViewById(R.id.tv_amount)
        val tvBenefitDesc: TextView = itemView.findViewById(R.id.tv_additional_desc)
        val vSeparator: View = itemView.findViewById(R.id.v_separator)
    }

}

/*
 * Shows a grid of coin cells, one for each time a collection bonus may be redeemed, and marks the
 * cells already redeemed. PromotionAdapter builds it from a bonus's maxRedeemTimes, redeemCount
 * and amount, which stay fixed after construction.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R

class PromoCollectionAdapter(var mContext: Context, var redeemTimes: Int, var currentRedeemed: Int, var amount: Double) :
    RecyclerView.Adapter<PromoCollectionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chkCoin: CheckBox = itemView.findViewById(R.id.chk_coin)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        /**
         * Captured once when the holder is created, so a recycled cell that was painted gold can
         * be set back to the layout's own text colours.
         */
        val defaultAmountColors = tvAmount.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_promo_one_collection,
            parent, false
        )
        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return redeemTimes
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions are 0-based and the count is 1-based. With redeemTimes 5 and currentRedeemed
        // 2, positions 0 and 1 are checked and gold, and positions 2 to 4 keep the default look.
        // Every cell shows the same whole-dollar amount.
        holder.chkCoin.isChecked = position + 1 <= currentRedeemed
        holder.tvAmount.text = "$%.0f".format(amount)
        if (position + 1 <= currentRedeemed) {
            holder.tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPromoGold))
        } else {
            holder.tvAmount.setTextColor(holder.defaultAmountColors)
        }
    }

}

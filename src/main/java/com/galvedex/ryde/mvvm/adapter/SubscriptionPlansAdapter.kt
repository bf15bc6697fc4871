/*
 * Shows subscription plans in a RecyclerView as rows with a title, a formatted price, a per-cycle
 * suffix, a description and an optional saving badge. Selection state lives on each model's
 * `selected` flag rather than in the adapter. A row tap rewrites those flags so that at most one
 * plan is selected, refreshes the whole list, then calls `refreshPlans()` on the host callback.
 * The host can replace the data with `addAll` or drive selection directly with `setSelectedPlan`
 * and `clearCheckedPlans`.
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
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionModel

class SubscriptionPlansAdapter(
        var mContext: Context,
        var subscriptionList: ArrayList<RydePlusSubscriptionModel.SubscriptionModel>,
        var selected: Int,
        var callback: SubscriptionPlansCallback
) : RecyclerView.Adapter<SubscriptionPlansAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rydeplus_plans, parent, false)
        return ViewHolder(view)
    }

    /**
     * Stores the caller's list by reference, so a later `clear()` empties that same list object.
     */
    fun addAll(subscriptionList: ArrayList<RydePlusSubscriptionModel.SubscriptionModel>) {
        this.subscriptionList = subscriptionList
        notifyDataSetChanged()
    }

    fun clear() {
        this.subscriptionList.clear()
        notifyDataSetChanged()
    }

    /**
     * Enforces single selection by resetting every flag before setting one; an index outside the
     * list throws IndexOutOfBoundsException after the flags are already reset.
     */
    fun setSelectedPlan(index: Int) {
        subscriptionList.forEach {
            it.selected = false
        }
        subscriptionList[index].selected = true
        notifyDataSetChanged()
    }

    fun clearCheckedPlans() {
        subscriptionList.forEach {
            it.selected = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = subscriptionList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = subscriptionList[position]
        // The amount is rounded to two decimals with the default locale, e.g. currency "USD" and
        // amount 9.5 give "USD 9.50".
        val price = String.format("%s %.2f", item.currency, item.amount)
        holder.tvCycle.text = item.title
        if (item.savingAmount > 0.0) {
            holder.tvSaving.visibility = View.VISIBLE
            // Uses Kotlin's Double text form, so 5.0 shows as "SAVE 5.0".
            holder.tvSaving.text = "SAVE ${item.savingAmount}"
        } else {
            holder.tvSaving.visibility = View.GONE
        }
        holder.chkPlan.isChecked = item.selected
        holder.tvPrice.text = price
        holder.tvPerCycle.text = "/${item.cycle}"
        holder.tvDesc.text = item.description

        // Tapping a checked plan clears every plan, leaving none selected, and tapping an
        // unchecked plan makes it the only one. The position is the one captured when the row was
        // bound.
        holder.lyPlan.setOnClickListener {
            if (!holder.chkPlan.isChecked) {
                setSelectedPlan(position)
            } else {
                clearCheckedPlans()
            }
            callback.refreshPlans()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyPlan: LinearLayout = itemView.findViewById(R.id.ly_plan)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val tvPerCycle: TextView = itemView.findViewById(R.id.tv_per_cycle)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val tvCycle: TextView = itemView.findViewById(R.id.tv_cycle)
        val tvSaving: TextView = itemView.findViewById(R.id.tv_saving)
        val chkPlan: CheckBox = itemView.findViewById(R.id.chk_plan)
    }

    interface SubscriptionPlansCallback {
        fun setPlans(planSelected: Int)
        fun refreshPlans()
    }
}

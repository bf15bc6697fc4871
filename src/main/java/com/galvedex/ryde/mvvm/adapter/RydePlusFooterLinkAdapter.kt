/*
 * Shows footer links as a RecyclerView, one inflated button per UIModel displaying its title. A
 * tap on a button passes that row's model to the FooterLinkCallBack given at construction. addAll
 * and clear swap the whole backing list and redraw every row.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import java.util.ArrayList

class RydePlusFooterLinkAdapter(
    var mContext: Context,
    var list: ArrayList<UIModel>,
    var callback: FooterLinkCallBack
) : RecyclerView.Adapter<RydePlusFooterLinkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item: View = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rydeplus_footer_button,
            parent, false
        )
        return ViewHolder(item)
    }

    /**
     * Stores the passed list by reference rather than appending to it. notifyDataSetChanged is
     * needed because no per-item changes are reported.
     */
    fun addAll(list: ArrayList<UIModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun clear() {
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.tvTitle.text = model.title

        // The lambda captures this row's model, so a recycled holder gets a fresh listener for its
        // new row on every bind.
        holder.lyFooterButton.setOnClickListener { callback.onFooterLinkClicked(model) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyFooterButton: LinearLayout = itemView.findViewById(R.id.ly_footer_button)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    interface FooterLinkCallBack {
        fun onFooterLinkClicked(footerLink: UIModel)
    }
}

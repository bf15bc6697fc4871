package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsListInfo

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class LostItemsListAdapter(var mContext: Context,
                           var callback: LostItemsCallback?,
                           var lostItemList: ArrayList<LostItemsListInfo>) :
        RecyclerView.Adapter<LostItemsListAdapter.ViewHolder>() {

    private var SENT = 0
    private val RECEIVED = 1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvMessage: TextView = itemView.findViewById(R.id.tv_message)
        var lyMessage: LinearLayout = itemView.findViewById(R.id.ly_message)
        var imvUnread: ImageView = itemView.findViewById(R.id.imv_unread)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_lost_found_card, parent, false)
        return ViewHolder(view)
    }

    fun addAll(lostItemList: ArrayList<LostItemsListInfo>) {
        // Keeps the caller's list itself, not a copy, so a later clear() also empties that
        // caller's list.
        this.lostItemList = lostItemList
        notifyDataSetChanged()
    }

    fun clear() {
        lostItemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lostItemList.size
    }

    interface LostItemsCallback {
        fun onMessageCardClicked(lostItemListInfo: LostItemsListInfo)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val info = lostItemList[position]
        holder.tvName.text = info.chatName
        // lastMessage must be non-null here, or binding the row throws.
        if (!info.lastMessage!!.endsWith("(This is an auto-generated message)")) {
            holder.tvMessage.text = info.lastMessage
        } else {
            holder.tvMessage.text = ""
        }
        holder.tvMessage.text = info.lastMessage

        // The listener captures this row's info, so it is set again on every bind to stay correct
        // when holders are reused.
        holder.lyMessage.setOnClickListener {
            if (holder.imvUnread.visibility == View.VISIBLE) {
                holder.imvUnread.visibility = View.GONE
            }
            EventBus.getDefault().post(Event.LostItemEvent(0, true))
            // callback must be set by the time of the click. If it is null this line throws, after
            // the event has already been posted.
            callback!!.onMessageCardClicked(info)
        }
        // Both branches are needed because a recycled holder keeps the visibility left by its
        // previous row.
        if (info.unreadCount > 0) {
            holder.imvUnread.visibility = View.VISIBLE
        } else {
            holder.imvUnread.visibility = View.GONE
        }
    }

}

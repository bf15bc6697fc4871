/*
 * Lists special requests as rows, each with a title, an optional price, an icon and a switch. A
 * switch is on only when its row's identifier equals selectedIdentifier. The host sets the
 * selection with setCheckedSpecialRequest and reads it back with getSelectedIdentifer. A switch
 * tap only reports the row index through OnSpecialRequestCallback, so the host must call
 * setCheckedSpecialRequest to change what is shown. Icons come from iconUrl through Glide when it
 * is present, and otherwise from a local drawable chosen by identifier.
 */
package com.galvedex.ryde.mvvm.adapter.trip

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RydeSettingInfo

class SpecialRequestAdapter : RecyclerView.Adapter<SpecialRequestAdapter.ViewHolder> {
    var mContext: Context
    var specialRequestList: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>
    var callback: OnSpecialRequestCallback
    var selectedIdentifier: String

    constructor(
        mContext: Context,
        specialRequestList: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>,
        selectedIdentifier: String,
        callback: OnSpecialRequestCallback
    ) {
        this.mContext = mContext
        this.specialRequestList = specialRequestList
        this.selectedIdentifier = selectedIdentifier
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var v: View = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.list_special_request_option,
            parent,
            false
        )
        return ViewHolder(
            v
        )
    }

    fun addAll(specialRequestList: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>) {
        this.specialRequestList = specialRequestList
        this.notifyDataSetChanged()
    }

    /**
     * Changes the selection and rebinds all rows, so the previous switch turns off and the new one
     * turns on.
     */
    fun setCheckedSpecialRequest(identifier: String) {
        this.selectedIdentifier = identifier
        this.notifyDataSetChanged()
    }

    /**
     * Scans the list in order and returns the first request whose identifier equals
     * selectedIdentifier. It returns null without searching when the identifier is empty, and also
     * when nothing matches.
     */
    fun getSelectedIdentifer(): RydeSettingInfo.RydeSettingData.SpecialRequest? {
        if(selectedIdentifier.isNotEmpty()) {
            for (i in 0 until specialRequestList.size) {
                if (selectedIdentifier.equals(specialRequestList.get(i).identifier)) {
                    return specialRequestList.get(i)
                }
            }
        }
        return null
    }

    fun clear() {
        // Empties the list object in place, so the list the caller passed to the constructor or
        // addAll is emptied too.
        this.specialRequestList.clear()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return specialRequestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.swSpecialRequest.isChecked = selectedIdentifier.equals(specialRequestList.get(position).identifier)
        holder.tvTitle.setText(specialRequestList.get(position).title)

        // The price shows only for a positive amount. For example, currency "$" and amount 2.5
        // give "$2.50" in the default locale; zero or a negative amount hides the price.
        var amount = specialRequestList.get(position).amount
        if(amount > 0) {
            var formattedAmount = String.format("%s%.2f", specialRequestList.get(position).currency, amount)
            holder.tvPrice.text = formattedAmount
            holder.tvPrice.visibility = View.VISIBLE
        } else {
            holder.tvPrice.visibility = View.GONE
        }

        if(specialRequestList.get(position).iconUrl != null) {
            Glide.with(mContext)
                .load(specialRequestList.get(position).iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imvSpecialRequest)
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, which
            // could otherwise replace the local drawable when it finishes.
            Glide.with(mContext).clear(holder.imvSpecialRequest)
            holder.imvSpecialRequest.setImageResource(getSpecialRequestDrawable(specialRequestList.get(position).identifier))
        }

        holder.swSpecialRequest.isChecked = specialRequestList.get(position).identifier.equals(selectedIdentifier)

        // Reports the position captured at bind time. The switch has already toggled itself on
        // screen, and the host decides through setCheckedSpecialRequest whether that state stays.
        holder.swSpecialRequest.setOnClickListener {
            callback.onSelectedSpecialRequest(position)
        }
    }

    /**
     * Touch listener that turns a single tap on a child into onItemClick, passing the child view
     * and its adapter position.
     */
    class RecyclerItemClickListenr(
        context: Context,
        recyclerView: RecyclerView,
        mListener: OnItemClickListener?
    ) : RecyclerView.OnItemTouchListener {
        private val mGestureDetector: GestureDetector
        private val mListener: OnItemClickListener?

        interface OnItemClickListener {
            fun onItemClick(
                view: View?,
                position: Int
            )

            fun onItemLongClick(
                view: View?,
                position: Int
            )
        }

        init {
            this.mListener = mListener
            this.mGestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                    }
                })
        }

        override fun onInterceptTouchEvent(
            view: RecyclerView,
            e: MotionEvent
        ): Boolean {
            try {
                val childView = view.findChildViewUnder(e.x, e.y)
                // With this listener the gesture detector returns true only on a single tap up, so
                // other touches pass without calling onItemClick.
                if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                    mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                }
            } catch (e: Exception) {
            }
            // Returning false never claims the gesture, so the child views still receive the
            // touch.
            return false
        }

        override fun onTouchEvent(
            view: RecyclerView,
            motionEvent: MotionEvent
        ) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lySpecialRequest: LinearLayout = itemView.findViewById(R.id.ly_special_request)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_special_request)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        val imvSpecialRequest = itemView.findViewById<ImageView>(R.id.imv_special_request)
        val swSpecialRequest = itemView.findViewById<Switch>(R.id.sw_special_request)
    }

    /**
     * Maps known identifiers to local icons. stayHomeNotice gives 0, and any unknown identifier
     * gives the placeholder.
     */
    private fun getSpecialRequestDrawable(identifier: String): Int {
        when(identifier) {
            "babySeat" -> return R.drawable.ic_baby_seat
            "boosterSeat" -> return R.drawable.ic_booster_seat
            "wheelChairSpace" -> return R.drawable.ic_trip_wheelchair
            "bulkyItemsSpace" -> return R.drawable.ic_trip_bulky_item
            "stayHomeNotice" -> return 0
            else -> return R.drawable.ic_special_request_placeholder
        }
    }

    /**
     * Receives the adapter position of the row whose switch was tapped.
     */
    interface OnSpecialRequestCallback {
        fun onSelectedSpecialRequest(index: Int)
    }
}

/*
 * Shows a list of Option items as cards, each with a name, an optional description and an icon
 * that Glide loads from its iconPath. onCreateViewHolder inflates one card layout per row.
 * onBindViewHolder passes the option at that position to the holder's bind, and a click on the
 * card hands that option to the callback. The card width depends on the size of the whole list, so
 * every row is sized the same way.
 */
package com.galvedex.ryde.mvvm.adapter.dashboard

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.Option

class MoreOptionsAdapter(
    val context: Context,
    private val moreOptions: ArrayList<Option>,
    var callback: OnMoreOptionClickListener
) : RecyclerView.Adapter<MoreOptionsAdapter.MoreOptionsViewHolder>() {

    interface OnMoreOptionClickListener {
        fun onMoreOptionClick(moreOption: Option)
    }

    inner class MoreOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cvMoreOption = itemView.findViewById<CardView>(R.id.cv_more_option)
        private val moreOptionIcon = itemView.findViewById<ImageView>(R.id.imv_more_option)
        private val moreOptionName = itemView.findViewById<TextView>(R.id.tv_more_option)
        private val moreOptionBlock = itemView.findViewById<View>(R.id.ll_more_option)
        private val moreOptionDesc = itemView.findViewById<TextView>(R.id.tv_more_option_desc)

        fun bind(moreOption: Option) {
            // With more than three options, every card gets a fixed width of 110 dp, converted to
            // pixels for the screen density; at a density of 2.0 that is 220 px. With three or
            // fewer options, each card fills the parent's width.
            if (moreOptions.size > 3) {
                val params = cvMoreOption.layoutParams
                val fixWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    110f,
                    context.resources.displayMetrics
                ).toInt()
                params.width = fixWidth
                cvMoreOption.layoutParams = params
            } else {
                val params = cvMoreOption.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                cvMoreOption.layoutParams = params
            }

            moreOptionName.text = moreOption.name
            // Both branches set the visibility because holders are reused; a null or empty
            // description hides the whole description block.
            if (moreOption.description.isNullOrEmpty()) {
                moreOptionBlock.visibility = View.GONE
            } else {
                moreOptionBlock.visibility = View.VISIBLE
                moreOptionDesc.text = moreOption.description
            }

            Glide.with(itemView.context)
                .load(moreOption.iconPath)
                .into(moreOptionIcon)


            // The listener is replaced on each bind, so a recycled card reports the option it now
            // shows.
            cvMoreOption.setOnClickListener {
                callback.onMoreOptionClick(moreOption)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_more_options_block, parent, false)

        return MoreOptionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MoreOptionsViewHolder, position: Int) {
        val moreOption = moreOptions[position]
        holder.bind(moreOption)
    }

    override fun getItemCount(): Int {
        return moreOptions.size
    }
}

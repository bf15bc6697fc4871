/*
 * Shows address tags in a RecyclerView as an icon plus an HTML-formatted label, and lets at most
 * one tag be selected. Selection is kept on each model's `selected` flag. A touch on the icon, or
 * a call to `setTag` by name, goes through `setCheckedTag`. That method toggles the flag,
 * refreshes the list and passes the affected model to `setTagChecks` on the callback. Each icon
 * depends on the tag type and the selected state.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.TagAddressModel
import com.galvedex.ryde.utils.Utils

class TagAddressAdapter(
        var mContext: Context,
        var list: ArrayList<TagAddressModel>,
        var callback: TagAddressCallback
) : RecyclerView.Adapter<TagAddressAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_tag_address, parent, false)
        return ViewHolder(view)
    }

    fun addAll(list: ArrayList<TagAddressModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Swaps in a new empty list, so the list object the caller passed in stays as it was.
     */
    fun clear() {
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; callers must refresh the views themselves.
     */
    fun setAllUncheckedTag() {
        for (i in list) i.selected = false
    }

    /**
     * Toggle: if the tag was selected, every tag ends up unselected; otherwise it becomes the only
     * selected tag. The callback receives the model with its new flag, so a deselection reports
     * `selected == false`. An index outside the list throws.
     */
    fun setCheckedTag(index: Int) {
        when {
            list[index].selected -> {
                setAllUncheckedTag()
                notifyDataSetChanged()
            }
            else -> {
                setAllUncheckedTag()
                list[index].selected = !list[index].selected
                notifyDataSetChanged()
            }
        }

        callback.setTagChecks(list[index])
    }

    /**
     * Only the first tag whose name matches exactly is used. Because `setCheckedTag` toggles,
     * naming a tag that is already selected deselects it.
     */
    fun setTag(tagName: String): Boolean {
        for (i in 0 until list.size) {
            if (tagName == list[i].name) {
                setCheckedTag(i)
                return true
            }
        }
        return false
    }

    fun isAnyTagSelected(): Boolean {
        for (i in list) {
            if (i.selected) return true
        }
        return false
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tagAddress: TagAddressModel = list[position]
        setCheckedTagAddress(holder.imvLabel, tagAddress.tag, tagAddress)
        holder.tvLabel.text = getSpannedText(tagAddress.name)

        // Returning true consumes every touch event on the icon, and only ACTION_UP toggles the
        // tag, at the position captured when the row was bound.
        holder.imvLabel.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP){
                setCheckedTag(position)
            }
            return@OnTouchListener true
        })
    }

    // Tag type 1 is home, 2 is work; any other type loads its own drawables
    private fun setCheckedTagAddress(imvLabel: ImageView?, tag: Int, tagAddress: TagAddressModel?) {
        // Each `!!` throws NullPointerException if the view or model is null.
        when (tag) {
            1 -> if (tagAddress!!.selected) {
                imvLabel!!.setImageResource(R.drawable.ic_saved_label_home_active)
            } else {
                imvLabel!!.setImageResource(R.drawable.ic_saved_label_home_unactive)
            }
            2 -> if (tagAddress!!.selected) {
                imvLabel!!.setImageResource(R.drawable.ic_saved_label_work_active)
            } else {
                imvLabel!!.setImageResource(R.drawable.ic_saved_label_work_unactive)
            }
            else -> if (tagAddress!!.selected) {
                Utils.loadImage(tagAddress.drawableActive, imvLabel!!)
            } else {
                Utils.loadImage(tagAddress.drawable, imvLabel!!)
            }
        }
    }

    private fun getSpannedText(text: String): Spanned {
        // Trims spaces and control characters, then removes paragraph tags before parsing, so "
        // <p>Home</p> " becomes "Home" with no paragraph spacing.
        return Html.fromHtml(text.trim { it <= ' ' }.replace("<p>".toRegex(), "")
            .trim { it <= ' ' }.replace("</p>".toRegex(), ""), Html.FROM_HTML_MODE_LEGACY)
    }


    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvLabel: ImageView = itemView.findViewById(R.id.imv_label)
        val tvLabel: TextView = itemView.findViewById(R.id.tv_label)
    }

    interface TagAddressCallback {
        fun showTagLabelField()
        fun hideTagLabelField()
        fun setTagChecks(tagAddressModel: TagAddressModel)
    }

}

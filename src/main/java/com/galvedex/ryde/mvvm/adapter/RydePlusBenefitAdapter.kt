/*
 * Binds each UIModel to a benefit row with a title, an HTML description whose links respond to
 * taps, and an icon loaded through Utils.loadImage. A plus image sits on every row except the
 * last, so it appears only between benefits. addAll and clear replace the whole backing list and
 * rebind every row.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import com.galvedex.ryde.utils.Utils

class RydePlusBenefitAdapter(
    var mContext: Context,
    var list: ArrayList<UIModel>
) :
    RecyclerView.Adapter<RydePlusBenefitAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.layout_rydeplus_benefits, parent, false)
        return ViewHolder(view)
    }

    fun addAll(list: ArrayList<UIModel>) {
        this.list= list
        notifyDataSetChanged()
    }

    fun clear() {
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.tvTitle.text = model.title
        // The description must be non-null here. LinkMovementMethod on the next line makes link
        // spans from the HTML clickable.
        holder.tvDesc.text = getSpannedText(model.description!!)
        holder.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        Utils.loadImage(model.iconUrl, holder.imvIcon)

        // With three benefits, positions 0 and 1 show the plus and position 2 hides it.
        if (position + 1 == list.size) holder.imvPlus.visibility = View.GONE
        else holder.imvPlus.visibility = View.VISIBLE
    }

    // Strips paragraph tags before rendering the HTML description
    private fun getSpannedText(text: String): Spanned {
        var text = text
        // For "  <p>Free <b>ride</b></p> " the steps yield "<p>Free <b>ride</b></p>", then "Free
        // <b>ride</b></p>", then "Free <b>ride</b>".
        text = text.trim { it <= ' ' }
        text = text.replace("<p>".toRegex(), "")

        text = text.trim { it <= ' ' }
        text = text.replace("</p>".toRegex(), "")

        // A flags value of 0 selects the legacy HTML parsing mode.
        return Html.fromHtml(text, 0)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvPlus = itemView.findViewById<ImageView>(R.id.imv_plus)
        val imvIcon = itemView.findViewById<ImageView>(R.id.imv_benefits)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvDesc = itemView.findViewById<TextView>(R.id.tv_description)
    }
}

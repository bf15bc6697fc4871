/*
 * Renders a list of UIModel entries as rows with an optional title, an HTML description with
 * tappable links, and an icon loaded from a URL. addAll and clear replace the backing list and
 * redraw every row. Binding reads each model's title, description and iconUrl.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import com.galvedex.ryde.utils.Utils

class CashbackIndicatorAdapter(
    var mContext: Context,
    var list: ArrayList<UIModel>
) : RecyclerView.Adapter<CashbackIndicatorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cashback_indicator_content, parent, false)
        return ViewHolder(view)
    }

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

        val title = model.title
        // A null or empty title hides the view with GONE so the row collapses. Otherwise the text
        // is set and the view is made visible again, because a recycled row may have been hidden.
        if (title.isNullOrEmpty()) {
            holder.tvTitle.visibility = View.GONE
        } else {
            holder.tvTitle.text = model.title
            holder.tvTitle.visibility = View.VISIBLE
        }

        // description must be non-null here. LinkMovementMethod makes the link spans in the parsed
        // HTML respond to taps.
        holder.tvDesc.text = getSpannedText(model.description!!)
        holder.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        Utils.loadImage(model.iconUrl, holder.imvIcon)
    }

    // Strips the surrounding <p> tags before rendering the HTML description
    private fun getSpannedText(text: String): Spanned {
        // The method trims characters up to and including space, removes every "<p>", trims again
        // and removes every "</p>". Example: " <p>Save 5%</p> " becomes "Save 5%". Two paragraphs
        // such as "<p>a</p><p>b</p>" run together as "ab" before FROM_HTML_MODE_LEGACY parses the
        // remaining tags.
        return Html.fromHtml(text.trim { it <= ' ' }.replace(Regex("<p>"), "").trim { it <= ' ' }.replace(Regex("</p>"), ""), Html.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyIcon: LinearLayout = itemView.findViewById(R.id.ly_benefit)
        val imvIcon: ImageView = itemView.findViewById(R.id.imv_benefits)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_description)
    }
}

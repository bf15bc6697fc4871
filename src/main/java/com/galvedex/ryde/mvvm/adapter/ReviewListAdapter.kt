/*
 * Binds user review entries into profile review rows. Each row shows the reviewer name, the month
 * and year of the review, optional text, either a star rating or a cancellation notice, and the
 * profile photo. The list may be null, in which case getItemCount reports zero. Visibility of each
 * optional view is set on every bind because RecyclerView reuses rows.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.UserReviewInfo
import com.galvedex.ryde.ui.component.RatingBarVectorFix
import com.galvedex.ryde.utils.DateHelper
import com.galvedex.ryde.utils.StringUtils
import com.galvedex.ryde.utils.Utils

class ReviewListAdapter(
    var context: Context,
    var isRydePlusUser: Boolean,
    private val list: List<UserReviewInfo.ItemReviewInfo>?
) : RecyclerView.Adapter<ReviewListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.v5_profile_review_item,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        // The non-null assertion relies on getItemCount returning zero for a null list, so no
        // position is bound then.
        val info = list!![pos]
        viewHolder.txtName.text = (info.firstName)
        // dateTime is stored in seconds
        viewHolder.txtDate.text =
            DateHelper.getDateFromMilisecond(info.dateTime.toLong() * 1000, "MM/yyyy")
        if (info.text != null && info.text.isNotEmpty()) {
            viewHolder.txtDesc.visibility = View.VISIBLE
            viewHolder.txtDesc.text = (info.text)
        } else {
            viewHolder.txtDesc.visibility = View.GONE
        }
        // Rating arrives as a string, and an empty or null value leaves it at 0, so the row shows
        // the cancellation view instead of stars. A value such as "4" gives progress 4, with the
        // bar shown and the label hidden.
        var rating = 0
        if (!TextUtils.isEmpty(info.rating)) {
            rating = info.rating.toInt()
        }
        if (rating > 0) {
            viewHolder.ratingBar.visibility = View.VISIBLE
            viewHolder.ratingBar.setProgress(rating)
            viewHolder.txtCancelled.visibility = View.GONE
        } else {
            viewHolder.ratingBar.visibility = View.GONE
            viewHolder.txtCancelled.visibility = View.VISIBLE
            // Job status codes 14 and 17 map to the driver-cancelled string and 16 to the
            // rider-cancelled string; any other status sets no label text here.
            if (info.jobStatus == 14 || info.jobStatus == 17) {
                viewHolder.txtCancelled.text = context.resources
                    .getString(R.string.driver_cancelled)
            } else if (info.jobStatus == 16) {
                viewHolder.txtCancelled.text = context.resources
                    .getString(R.string.rider_cancelled)
            }
        }
        // An empty photo value clears the existing image.
        if (!StringUtils.isNullOrEmptyString(info.profilePhoto)) {
            Utils.loadImage(info.profilePhoto, viewHolder.imgProfile)
        } else {
            viewHolder.imgProfile.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtName: TextView = itemView.findViewById(R.id.txt_name)
        var txtDate: TextView = itemView.findViewById(R.id.txt_date)
        var txtDesc: TextView = itemView.findViewById(R.id.txt_desc)
        var ratingBar: RatingBarVectorFix = itemView.findViewById(R.id.rating_bar)
        var imgProfile: RoundedImageView = itemView.findViewById(R.id.img_profile)
        var txtCancelled: TextView = itemView.findViewById(R.id.txtCancelled)

    }
}

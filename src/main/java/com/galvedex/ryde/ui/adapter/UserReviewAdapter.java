/*
 * List adapter that renders one row per review held in a UserReviewInfo. A row shows the name, the
 * month and year, the comment, an avatar, and either a star rating or a cancellation label.
 * setUserReviewInfo replaces the data and tells the list to redraw, and getCount reports 0 while
 * either the info or its result list is null. Every binding overwrites every field, using empty
 * text or a default image where needed, so a recycled row never shows values from its previous
 * review. Avatars are fetched through the shared Universal Image Loader instance.
 */
package com.galvedex.ryde.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.UserReviewInfo;
import com.galvedex.ryde.ui.component.StarSmallView;
import com.galvedex.ryde.utils.DateHelper;
import com.galvedex.ryde.utils.StringUtils;

public class UserReviewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private UserReviewInfo mReviewInfo;
    private ImageLoader imageLoader = null;

    /**
     * Every constructor chains here, so every instance holds the ImageLoader singleton.
     */
    public UserReviewAdapter() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * mContext is used later to read the cancellation strings, and inflater to build rows.
     */
    public UserReviewAdapter(Context context) {
        this();
        this.mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public UserReviewAdapter(Context context, UserReviewInfo reviewInfo) {
        this(context);
        this.mReviewInfo = reviewInfo;
    }

    public void setUserReviewInfo(UserReviewInfo reviewInfo) {
        this.mReviewInfo = reviewInfo;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mReviewInfo != null && mReviewInfo.result != null) {
            return mReviewInfo.result.size();
        }
        return 0;
    }

    @Override
    public UserReviewInfo.ItemReviewInfo getItem(int pos) {
        return mReviewInfo.result.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    static class ViewHolder {
        protected TextView txtName;
        protected TextView txtDate;
        protected TextView txtComment;
        protected RoundedImageView imgAvatar;
        protected StarSmallView ratingStar;
        protected TextView txtCancelled;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // On first inflation the star view is switched to the NORMAL rating type once. Recycled
        // rows keep that setting.
        if (v == null) {
            v = inflater.inflate(R.layout.view_rider_detail_and_review_item,
                    parent, false);
            holder.txtName = (TextView) v.findViewById(R.id.txtName);
            holder.txtDate = (TextView) v.findViewById(R.id.txtDate);
            holder.txtComment = (TextView) v.findViewById(R.id.txtComment);
            holder.imgAvatar = (RoundedImageView) v
                    .findViewById(R.id.circularImageProfileAvatar);
            holder.ratingStar = (StarSmallView) v
                    .findViewById(R.id.ratingbarPink);

            holder.ratingStar.setRatingType(StarSmallView.JobType.NORMAL);
            holder.txtCancelled = (TextView) v.findViewById(R.id.txtCancelled);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if(mReviewInfo != null && mReviewInfo.result != null && mReviewInfo.result.size() > 0) {
            UserReviewInfo.ItemReviewInfo itemInfo = mReviewInfo.result.get(pos);
            setupItemToView(holder, itemInfo);
        }
        
        // The holder is stored on every call, after binding, so the next reuse of this view finds
        // it.
        v.setTag(holder);
        return v;
    }

    private void setupItemToView(ViewHolder holder, UserReviewInfo.ItemReviewInfo itemInfo) {
        if(!TextUtils.isEmpty(itemInfo.firstName)) {
            holder.txtName.setText(itemInfo.firstName);
        }else{
            holder.txtName.setText("");
        }
        
        // dateTime holds seconds: "1500000000" becomes 1500000000000 ms before it is formatted as
        // "MM/yyyy". A non-numeric value throws NumberFormatException.
        if(!TextUtils.isEmpty(itemInfo.dateTime)) {
            holder.txtDate.setText(DateHelper.getDateFromMilisecond(
                    Long.parseLong(itemInfo.dateTime) * 1000L,
                    "MM/yyyy"));
        }else{
            holder.txtDate.setText("");
        }
        
        if (!TextUtils.isEmpty(itemInfo.text)) {
            holder.txtComment.setText(itemInfo.text);
        }else{
            holder.txtComment.setText("");
        }
        
        // An empty rating counts as 0. A non-numeric rating throws NumberFormatException.
        int rate = 0;
        if (!TextUtils.isEmpty(itemInfo.rating)) {
            rate = Integer.parseInt(itemInfo.rating);
        }

        // Any positive rating shows the stars at that position and hides the cancelled label. A
        // rating of 0 or less shows the label instead.
        if (rate > 0) {
            holder.ratingStar.setVisibility(View.VISIBLE);
            holder.ratingStar.setPosition(rate);
            holder.txtCancelled.setVisibility(View.GONE);

        } else {
            holder.ratingStar.setVisibility(View.GONE);
            holder.txtCancelled.setVisibility(View.VISIBLE);

            // job states 14 and 17 are cancelled by the driver, 16 by the rider
            if (itemInfo.jobStatus == JobInfo.JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP || itemInfo.jobStatus == JobInfo.JOB_STATUS_DRIVER_CANCELLED_POST_TRIP) {
                holder.txtCancelled.setText(mContext.getString(R.string.driver_cancelled));

            } else if (itemInfo.jobStatus == JobInfo.JOB_STATUS_RIDER_CANCELLED_PRE_TRIP) {
                holder.txtCancelled.setText(mContext.getString(R.string.rider_cancelled));

            } else {
                // Any other job status leaves the label visible but empty.
                holder.txtCancelled.setText("");
            }
        }

        // With no photo URL, the default avatar resource replaces whatever image the recycled view
        // showed last.
        if (!StringUtils.isNullOrEmptyString(itemInfo.profilePhoto)) {
            imageLoader.displayImage(itemInfo.profilePhoto, holder.imgAvatar,
                    RDApplication.getDisplayImageOptions());
        } else {
            holder.imgAvatar
                    .setImageResource(R.drawable.ic_avatar_default);
        }
    }

}

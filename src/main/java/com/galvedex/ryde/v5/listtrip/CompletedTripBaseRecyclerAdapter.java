/*
 * Extends the base trip adapter with completed-trip behaviour: payment label, row clicks, the
 * rating or status line and the favourite toggle. Each bind runs the base bind first and then
 * fills the completed-specific views, so holders must be CompletedTripViewHolder. The carpool path
 * calls handleRating, which subclasses override to add their own status cases.
 * setCompletedTripTitle is a hook for subclasses that runs when a trip is completed. User actions
 * such as tagging and adding or removing favourites are not handled here; they are passed to the
 * host through the Listener callbacks.
 */
package com.galvedex.ryde.v5.listtrip;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PaymentModel;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDConfirmDialog;
import com.galvedex.ryde.utils.Utils;

import java.util.List;

public class CompletedTripBaseRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * Can be null; in that case the favourite layout gets no click handler from this class.
     */
    Listener completedListener;
    protected BaseActivity mActivity;
    protected TripDetailsBaseViewHolder.TripItemClickListener listener;

    /**
     * Kept as a field so the dialog's own button callbacks can dismiss it; it holds only the most
     * recently opened dialog.
     */
    private RDConfirmDialog dialog;

    CompletedTripBaseRecyclerAdapter(BaseActivity activity,
                                     List<JobInfo> list,
                                     TripDetailsBaseViewHolder.TripItemClickListener listener,
                                     Listener completedListener) {
        super(activity, list);
        this.mActivity = activity;
        this.listener = listener;
        this.completedListener = completedListener;
    }

    /**
     * Appends to the shared list and redraws every row, so paging simply grows the list in place.
     */
    void addMore(List<JobInfo> moreList) {
        list.addAll(moreList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The base bind must run first because it casts the holder and loads the common fields
        // that this method then adjusts.
        super.onBindViewHolder(holder, i);
        CompletedTripViewHolder mHolder = (CompletedTripViewHolder) holder;
        final JobInfo jobInfo = list.get(i);
        PaymentModel payment = jobInfo.payment;

        // Only payment type 1 is shown as the in-app payment; a missing payment or any other type
        // is shown as cash.
        if (payment != null && payment.type == 1) {
            mHolder.tvPayment.setText(R.string.ryde_pay);
        } else {
            mHolder.tvPayment.setText(R.string.payment_cash);
        }

        // The click listener captures this row's JobInfo, so each rebind replaces it with the
        // current item's.
        if (listener != null) {
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(jobInfo);
                }
            });
        }
    }

    /**
     * An overload taking the completed holder; it looks up the trip's member itself, and a trip
     * without a member leaves the carpool fields and the favourite handler unset.
     */
    protected void loadCarpoolView(JobInfo jobInfo, CompletedTripViewHolder h) {
        final MemberInfo memInfo = Utils.getMemberInfoInJob(jobInfo);
        if (memInfo != null) {
            super.loadCarpoolView(memInfo, jobInfo, h);
            // Runs after the member fields are filled so the status line and star bar reflect this
            // trip; subclasses may override this to add cases.
            handleRating(jobInfo, h);

            if (completedListener != null) {
                h.lyFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an existing favourite removes it straight away; otherwise a
                        // blocked member needs confirmation before being added.
                        if (memInfo.isFavorite) {
                            completedListener.removeFavorite(memInfo);
                            return;
                        }

                        if (memInfo.isBlocked) {
                            // Choosing "yes" dismisses the dialog and then adds the favourite;
                            // choosing "no" only dismisses it.
                            dialog = DialogManager.showRDConfirmDialog(mActivity,
                                    mActivity.getString(R.string.blocked_favorite_title),
                                    mActivity.getString(R.string.blocked_favorite_msg),
                                    mActivity.getString(R.string.yes),
                                    mActivity.getString(R.string.no), new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            dialog.dismiss();
                                            completedListener.addFavorite(memInfo);

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                            return;
                        }

                        completedListener.addFavorite(memInfo);
                    }
                });
            }
        }
    }

    /**
     * The status is a string resource id, and the star bar is hidden whenever a status text
     * replaces it.
     */
    void setTripStatus(int status, CompletedTripViewHolder h) {
        h.tvRatingTitle.setText(status);
        h.myRatingBar.setVisibility(View.GONE);
    }

    /**
     * Shows stars only for a non-empty rating above zero: "4" sets position 4 and returns true,
     * while "0" or empty returns false; a non-numeric string makes Integer.valueOf throw.
     */
    boolean showRating(JobInfo jobInfo, CompletedTripViewHolder h) {
        if (!TextUtils.isEmpty(jobInfo.tripRating) && Integer.valueOf(jobInfo.tripRating) > 0) {
            h.myRatingBar.setVisibility(View.VISIBLE);
            h.myRatingBar.setPosition(Integer.valueOf(jobInfo.tripRating));
            return true;
        }

        return false;
    }

    /**
     * Returns true when it set the row's status, so overrides know whether to add their own cases.
     * A declined rider job shows the declined text; a completed job shows the favourite button and
     * the stars from tripRating.
     */
    protected boolean handleRating(JobInfo jobInfo, CompletedTripViewHolder h) {
        if (jobInfo.getJobType() == JobInfo.JobType.JOB_TYPE_RIDER_DECLINED) {
            setTripStatus(R.string.driver_declined, h);
            return true;
        }

        if (jobInfo.isCompleted()) {
            setCompletedTripTitle(h);

            h.lyFavorite.setVisibility(View.VISIBLE);
            h.myRatingBar.setVisibility(View.VISIBLE);
            h.myRatingBar.setPosition(Utils.convertStringToInt(jobInfo.tripRating));
            return true;
        }
        return false;
    }

    /**
     * Empty here; it runs only for completed trips so that subclasses can set the title text.
     */
    protected void setCompletedTripTitle(CompletedTripViewHolder h) {

    }

    /**
     * Host callbacks for row actions: tagging a trip and adding or removing a favourite member.
     */
    public interface Listener {

        void tagTrip(JobInfo jobInfo);

        void addFavorite(MemberInfo memInfo);

        void removeFavorite(MemberInfo memInfo);

    }
}

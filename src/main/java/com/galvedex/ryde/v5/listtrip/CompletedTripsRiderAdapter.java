/*
 * Concrete adapter for a rider's completed trips. It inflates the completed-rider row and, after
 * the shared bind, splits into a taxi path or a carpool path. Each path sets the status line, the
 * trip-tag control and the favourite control. Tag and favourite controls are enabled or greyed out
 * depending on the trip's state. The three text colours are resolved once in the constructor and
 * reused on every bind.
 */
package com.galvedex.ryde.v5.listtrip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.utils.Utils;

import java.util.List;

public class CompletedTripsRiderAdapter extends CompletedTripBaseRecyclerAdapter {

    /**
     * Colour ints used for favourited, enabled and greyed-out text respectively.
     */
    private int pink;
    private int normal;
    private int disabled;

    public CompletedTripsRiderAdapter(BaseActivity activity,
                                      List<JobInfo> list,
                                      TripDetailsBaseViewHolder.TripItemClickListener listener,
                                      Listener completedListener) {
        super(activity, list, listener, completedListener);
        this.listener = listener;
        this.normal = ContextCompat.getColor(mActivity, R.color.v5_common_text_color);
        pink = ContextCompat.getColor(mActivity, R.color.v5_pink);
        disabled = ContextCompat.getColor(mActivity, R.color.v5_common_text_light_color);
    }

    /**
     * Every row uses the same layout and holder type, which the parent binds' casts depend on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_list_trips_item_completed_rider, viewGroup, false);
        return new CompletedTripViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        CompletedTripViewHolder mHolder = (CompletedTripViewHolder) holder;
        JobInfo jobInfo = list.get(i);

        // Taxi and carpool trips fill the same row fields from different sources: the taxi number
        // and fare, or the member's profile and price.
        if (jobInfo.isTripTypeTaxi()) {
            loadTaxiView(jobInfo, mHolder);
        } else {
            loadCarpoolView(jobInfo, mHolder);
        }
    }

    /**
     * An overload taking the completed holder; it runs the base taxi setup first and then
     * overwrites the price with the taxi fare.
     */
    void loadTaxiView(final JobInfo jobInfo, CompletedTripViewHolder h) {
        super.loadTaxiView(jobInfo, h);
        // The fare is always shown with a dollar sign and two decimals, so a total of 12.5
        // displays as "$12.50".
        h.tvPrice.setText(String.format("$%.2f", Double.valueOf(jobInfo.taxiFare.total)));

        // A cancelled taxi makes the price invisible, keeping its space, and removes the price
        // type entirely. An uncancelled taxi shows its stars, or the pending-review text when
        // there is no positive rating.
        if (jobInfo.isTripTaxiCancelled()) {
            setTripStatus(R.string.taxi_cancelled, h);
            h.tvPrice.setVisibility(View.INVISIBLE);
            h.tvPriceType.setVisibility(View.GONE);

        } else if (!showRating(jobInfo, h)) {
            setTripStatus(R.string.pending_review, h);
        }

        // Tagging stays possible for every taxi trip except cancelled ones.
        boolean tagEnabled = !jobInfo.isTripTaxiCancelled();
        setTagEnabled(jobInfo, h, tagEnabled);
        // Favourites are always disabled for taxis because there is no member to favourite.
        handleFavorite(h, null, false);
    }

    @Override
    protected void loadCarpoolView(JobInfo jobInfo, CompletedTripViewHolder h) {
        // The parent sets the favourite click handler, and handleFavorite below clears it when the
        // control is disabled, so this order must stay as it is.
        super.loadCarpoolView(jobInfo, h);
        boolean isTagEnabled = jobInfo.isCompleted();
        setTagEnabled(jobInfo, h, isTagEnabled);
        MemberInfo memberInfo = Utils.getMemberInfoInJob(jobInfo);
        // The favourite control is live only for completed trips that have a member; callers must
        // keep the null check, because the enabled branch reads memInfo.isFavorite.
        handleFavorite(h, memberInfo, jobInfo.isCompleted() && memberInfo != null);
    }

    @Override
    protected boolean handleRating(JobInfo jobInfo, CompletedTripViewHolder h) {
        if (!super.handleRating(jobInfo, h)) {
            if (jobInfo.isTripRiderCancelled()) {
                setTripStatus(R.string.rider_cancelled, h);
            } else if (jobInfo.tripComment != null) {
                if (jobInfo.tripType.equals("RS")) {
                    setTripStatus(R.string.courier_cancelled, h);
                } else {
                    setTripStatus(R.string.driver_cancelled, h);
                }
            } else {
                setTripStatus(R.string.pending_review, h);
            }
        }

        // Always reports that it handled the status, since every branch sets one.
        return true;
    }

    @Override
    protected void setCompletedTripTitle(CompletedTripViewHolder h) {
        super.setCompletedTripTitle(h);
        // Completed rider trips show an empty title instead of a status text.
        h.tvRatingTitle.setText("");
    }

    /**
     * Any tag other than TAG_BUSINESS is shown as personal. Enabled tags use the normal colour and
     * forward clicks to tagTrip; disabled tags use greyed icons and drop the click handler.
     */
    private void setTagEnabled(final JobInfo jobInfo, CompletedTripViewHolder h, boolean isEnabled) {
        if (isEnabled) {
            h.tvTripTag.setTextColor(normal);
            if (jobInfo.tag == JobInfo.TAG_BUSINESS) {
                h.tvTripTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.v5_ic_business_trip, 0);
                h.tvTripTag.setText(R.string.business);
            } else {
                h.tvTripTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.v5_ic_personal_trip, 0);
                h.tvTripTag.setText(R.string.personal);
            }

            h.lyTagTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completedListener != null) {
                        completedListener.tagTrip(jobInfo);
                    }
                }
            });


        } else {
            h.tvTripTag.setTextColor(disabled);
            h.lyTagTrip.setOnClickListener(null);

            if (jobInfo.tag == JobInfo.TAG_BUSINESS) {
                h.tvTripTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.v5_ic_business_trip_disable, 0);
                h.tvTripTag.setText(R.string.business);
            } else {
                h.tvTripTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.v5_ic_personal_trip_disable, 0);
                h.tvTripTag.setText(R.string.personal);
            }
        }
    }

    /**
     * Enabled shows a filled pink icon for an existing favourite and an empty normal one
     * otherwise; disabled shows the greyed icon.
     */
    private void handleFavorite(CompletedTripViewHolder h, MemberInfo memInfo, boolean isEnabled) {
        if (isEnabled) {
            if (memInfo.isFavorite) {
                h.imvFavorite.setImageResource(R.drawable.v5_ic_favorite_added);
                h.tvFavorite.setTextColor(pink);
            } else {
                h.imvFavorite.setImageResource(R.drawable.v5_ic_favorite_empty);
                h.tvFavorite.setTextColor(normal);
            }
        } else {
            h.imvFavorite.setImageResource(R.drawable.v5_ic_favorite_disabled);
            h.tvFavorite.setTextColor(disabled);
            // Clearing the handler stops a recycled row from keeping the favourite click it was
            // given for an earlier trip.
            h.lyFavorite.setOnClickListener(null);
        }


    }

}

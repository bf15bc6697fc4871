/*
 * Binds one trip (a JobInfo) into a RecyclerView row: the constructor looks up the row's child
 * views once, and loadData fills them from the trip. loadData turns the start time from seconds
 * into date and time text, shows the price, and picks a product label and colour from priceType.
 * It then points the row click at the listener and branches on tripType. "RH" rows show booked
 * hours and stop there. Other rows show the end place or a stop count, the distance in km and the
 * boosted label. Only myRatingBar and tvDistance are null-checked, so layouts may leave out only
 * those two views.
 */
package com.galvedex.ryde.v5.listtrip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.ui.component.StarSmallView;
import com.galvedex.ryde.utils.Utils;

import java.text.DecimalFormat;

/**
 * UpcomingTripFragment's adapter writes to public fields such as tvPayment, tvStartTime and
 * tvStartDate after the base binding, so those views are shared between this class and its
 * callers.
 */
public class TripDetailsBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the JobInfo of a tapped row; it is invoked from the click listener that loadData
     * installs on itemView.
     */
    public interface TripItemClickListener {
        void onItemClick(JobInfo jobInfo);
    }

    /**
     * May be null; the click handler checks it before calling, so a null listener just makes taps
     * do nothing.
     */
    private TripDetailsBaseViewHolder.TripItemClickListener listener;

    public ImageView circularImageView;
    public StarSmallView myRatingBar;
    public TextView numberRating;
    public TextView tvStartLocation;
    private View lyEnd;
    public TextView tvEndLocation;
    public ImageView imvEndLocation;
    private View lyRydeHireHour;
    public View lyEmpty;
    public TextView tvPrice;
    public TextView tvPriceType;
    public TextView tvStartDate;
    public TextView tvStartTime;
    public TextView jobInfoName;
    public TextView tvJobWaiting;
    public LinearLayout ratingLayout;
    public LinearLayout lyRatingBar;
    public TextView tvDistance;
    public TextView ratingBar;
    public ImageButton imbFavorite;
    public TextView tvCancelled;
    public TextView tvPayment;
    private ImageView imvBoostedLabel;

    /**
     * findViewById returns null for ids missing from the inflated layout; loadData uses most of
     * these fields without checks, so any layout bound here must contain them.
     */
    public TripDetailsBaseViewHolder(View itemView, TripItemClickListener listener) {
        super(itemView);
        circularImageView = (ImageView) itemView.findViewById(R.id.image_circular_avatar);
        myRatingBar = (StarSmallView) itemView.findViewById(R.id.myRatingBar);
        if (myRatingBar != null) {
            // The star style is set once per holder at construction, and loadData never changes
            // it.
            myRatingBar.setRatingType(StarSmallView.JobType.COMPLETED);
        }

        numberRating = (TextView) itemView.findViewById(R.id.numberRating);
        tvStartLocation = (TextView) itemView.findViewById(R.id.tvStartLocation);
        lyEnd = itemView.findViewById(R.id.ly_end);
        tvEndLocation = (TextView) itemView.findViewById(R.id.tvEndLocation);
        imvEndLocation = (ImageView) itemView.findViewById(R.id.imv_end_location);
        lyRydeHireHour = itemView.findViewById(R.id.ly_ryde_hire);
        lyEmpty = itemView.findViewById(R.id.vw_empty);
        tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        tvPriceType = (TextView) itemView.findViewById(R.id.tvPriceType);
        tvStartDate = (TextView) itemView.findViewById(R.id.startDate);
        tvStartTime = (TextView) itemView.findViewById(R.id.tvStartTime);
        jobInfoName = (TextView) itemView.findViewById(R.id.jobInfoName);
        tvJobWaiting = (TextView) itemView.findViewById(R.id.tv_job_waiting);
        ratingLayout = (LinearLayout) itemView.findViewById(R.id.ratingLayout);
        lyRatingBar = (LinearLayout) itemView.findViewById(R.id.lyRatingBar);
        tvDistance = (TextView) itemView.findViewById(R.id.tvDistance);
        ratingBar = (TextView) itemView.findViewById(R.id.ratingBar);
        imbFavorite = (ImageButton) itemView.findViewById(R.id.imbFavorite);
        tvCancelled = (TextView) itemView.findViewById(R.id.tv_cancelled);
        tvPayment = (TextView) itemView.findViewById(R.id.txt_payment);
        imvBoostedLabel = (ImageView) itemView.findViewById(R.id.imv_boosted_label);

        this.listener = listener;
    }

    /**
     * "#.#" keeps at most one decimal and drops a trailing zero, so 3.0 formats as "3" and 1.5 as
     * "1.5".
     */
    private DecimalFormat df = new DecimalFormat("#.#");

    /**
     * Runs for each bind of a reused holder, so each branch below resets the visibility, colour
     * and icon it depends on. It must be called on the main thread because it updates views.
     */
    public void loadData(Context context, final JobInfo jobInfo, ImageLoader imageLoader, Boolean isLastItem) {
        String starttime = jobInfo.getTripStartTime();
        // The start time arrives as text holding epoch seconds; Long.parseLong throws
        // NumberFormatException on text that is not a number, and nothing here catches it.
        // Multiplying by 1000 gives milliseconds, so "1000" becomes 1000000.
        long startTimeMiliseconds = Long.parseLong(starttime);
        startTimeMiliseconds = startTimeMiliseconds * 1000;
        String startDate = RDApplication.convertMilisecondsToDateNotTimeString(startTimeMiliseconds);
        // "hh:mm a" is a 12-hour clock with an AM/PM marker.
        String startTime = RDApplication.convertMilisecondsToString(startTimeMiliseconds, "hh:mm a");
        String currency = Utils.getDisplayCurrencyByLetterCountryCode(context, jobInfo.startCountry);

        // price is text parsed with Double.valueOf, which throws on text that is not a number; the
        // total shown is that value combined with itemTotalPrice.
        Utils.setPrice(tvPrice, Double.valueOf(jobInfo.price) + jobInfo.itemTotalPrice, currency,
                jobInfo.startCountry);
        tvStartDate.setText(startDate);
        tvStartTime.setText(startTime);

        // Sets the product label and its color. An unmatched type clears the label.
        switch (jobInfo.priceType) {
            case JobInfo.PRICE_PER_PAX:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorPerPax));
                tvPriceType.setText(R.string.ryde_pool);
                break;
            case JobInfo.PRICE_PER_TRIP:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_pink));
                tvPriceType.setText(R.string.ryde_flash);
                break;
            case JobInfo.PRICE_RYDE_EXEC:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeExec));
                tvPriceType.setText(R.string.ryde_exec);
                break;
            case JobInfo.PRICE_RYDE_PET:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydePet));
                tvPriceType.setText(R.string.ryde_pet);
                break;
            case JobInfo.PRICE_RYDE_SEND_CAR:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeSend));
                tvPriceType.setText(R.string.ryde_send);
                break;
            // Metered taxi rows overwrite the price set above using price alone. When
            // priceOriginal equals price the row shows one value; otherwise it shows a range, so
            // with currency text C, priceOriginal "10" and price "14" it shows "C10.00 - C14.00".
            // The comparison uses Double.equals, so "10" and "10.0" count as equal.
            case JobInfo.PRICE_METERED_TAXI:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi));
                tvPriceType.setText(R.string.ryde_taxi);
                if (Double.valueOf(jobInfo.priceOriginal).equals(Double.valueOf(jobInfo.price))) {
                    tvPrice.setText(String.format("%s%.2f", currency, Double.valueOf(jobInfo.price)));

                } else {
                    tvPrice.setText(String.format("%s%.2f - %s%.2f", currency, Double.valueOf(jobInfo.priceOriginal), currency, Double.valueOf(jobInfo.price)));
                }
                break;
            case JobInfo.PRICE_RYDE_XL:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeXL));
                tvPriceType.setText(R.string.ryde_xl);
                break;
            case JobInfo.PRICE_RYDE_X:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeX));
                tvPriceType.setText(R.string.ryde_x);
                break;
            // Both hire seat sizes share one label and colour.
            case JobInfo.PRICE_RYDE_HIRE_4_SEATER:
            case JobInfo.PRICE_RYDE_HIRE_6_SEATER:
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeHire));
                tvPriceType.setText(R.string.ryde_hire);
                break;
            default:
                tvPriceType.setText("");
                break;
        }
        // startPlace must be non-null; trim drops surrounding whitespace.
        tvStartLocation.setText(jobInfo.startPlace.trim());
        // A fresh listener is set on each bind so a reused row reports the trip it now shows, not
        // one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(jobInfo);
                }
            }
        });
        // tripType must be non-null. "RH" rows show booked hours instead of an end location and
        // return early. Distance is cleared and the boosted label hidden for these rows.
        if (jobInfo.tripType.equals("RH")) {
            imvEndLocation.setVisibility(View.GONE);
            tvEndLocation.setVisibility(View.GONE);
            lyRydeHireHour.setVisibility(View.VISIBLE);
            TextView tvBookingTime = (TextView) lyRydeHireHour.findViewById(R.id.tv_booking_time);
            // Without rydeHire data the hours text is cleared.
            if (jobInfo.rydeHire != null) {
                // hours goes through df, so 4.0 shows "4 Hours Booking" and 2.5 shows "2.5 Hours
                // Booking".
                tvBookingTime.setText(df.format(jobInfo.rydeHire.hours) + " Hours Booking");
            } else {
                tvBookingTime.setText("");
            }
            if (tvDistance != null) {
                tvDistance.setText("");
            }
            imvBoostedLabel.setVisibility(View.GONE);
            // Returning here skips the distance and boosted-label steps below, which is why both
            // are cleared just above.
            return;
        } else {
            // These lines undo what the "RH" branch may have set on a reused holder.
            lyRydeHireHour.setVisibility(View.GONE);
            imvEndLocation.setVisibility(View.VISIBLE);
            tvEndLocation.setVisibility(View.VISIBLE);
            // The count adds one to the additional stops, so two extra stops read "Multiple Stops
            // (3 stops)".
            if (jobInfo.additionalStops != null && jobInfo.additionalStops.size() > 0) {
                int stops = jobInfo.additionalStops.size() + 1;
                tvEndLocation.setText("Multiple Stops (" + String.valueOf(stops) + " stops)");
                tvEndLocation.setTextColor(ContextCompat.getColor(context, R.color.v5_pink));
                imvEndLocation.setImageResource(R.drawable.v5_ic_additional_stop_request);
            } else {
                // The colour and icon are reset here because a reused row may still carry the pink
                // multi-stop style.
                tvEndLocation.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_color));
                imvEndLocation.setImageResource(R.drawable.v5_ic_dropoff);
                // TextUtils.isEmpty treats null and "" alike, so both show the not-available
                // string.
                if (!TextUtils.isEmpty(jobInfo.endPlace)) {
                    tvEndLocation.setText(jobInfo.endPlace.trim());
                } else {
                    tvEndLocation.setText(R.string.na);
                }
            }
        }
        // distance is metres held as text; dividing by 1000 gives km, so "12345" becomes 12.345
        // before rounding. Text that is not a number leaves distance at 0.
        if (tvDistance != null) {
            double distance = 0;
            try {
                distance = Double.parseDouble(jobInfo.distance) / 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvDistance.setText(String.format("Trip distance %s km", Utils.roundTwoDecimals(distance)));
        }

        // boosted is text, and only the exact, case-sensitive "true" shows the label; null or any
        // other value hides it.
        if (jobInfo.boosted != null) {
            if (jobInfo.boosted.equals("true")) {
                imvBoostedLabel.setVisibility(View.VISIBLE);
            } else {
                imvBoostedLabel.setVisibility(View.GONE);
            }
        } else {
            imvBoostedLabel.setVisibility(View.GONE);
        }
    }
}

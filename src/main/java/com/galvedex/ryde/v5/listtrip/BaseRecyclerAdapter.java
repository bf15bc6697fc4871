/*
 * Binds trip items from a list of JobInfo records into RecyclerView rows, using the shared
 * ImageLoader singleton for photos. Binding delegates the common fields to the holder's loadData
 * and then overwrites the distance label. The taxi and carpool helpers fill the same
 * TripDetailsBaseViewHolder fields in different ways, and subclasses call them after this class's
 * bind has run. The context passed in is used for resources and currency lookup, and the list is
 * held by reference rather than copied.
 */
package com.galvedex.ryde.v5.listtrip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.Taxi;
import com.galvedex.ryde.utils.Utils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ImageLoader imageLoader = null;
    /**
     * The same list instance is read by subclasses and appended to by addMore, so the caller's
     * list is changed in place.
     */
    protected List<JobInfo> list = null;
    private Context context;

    BaseRecyclerAdapter(Context context, List<JobInfo> list) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.list = list;
    }

    /**
     * The base creates no holder; CompletedTripsRiderAdapter overrides this to inflate the real
     * row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast requires every holder produced by the subclass to extend
        // TripDetailsBaseViewHolder.
        TripDetailsBaseViewHolder mHolder = (TripDetailsBaseViewHolder) holder;
        JobInfo jobInfo;
        jobInfo = list.get(i);
        mHolder.loadData(context, jobInfo, imageLoader, false);
        // The distance string is divided by 1000 for the km label, so "12345" becomes 12.345 and
        // is then rounded by Utils.roundTwoDecimals; a null or non-numeric string makes
        // parseDouble throw.
        double distanceKm = Double.parseDouble(jobInfo.distance) / 1000;
        TextView tvDistance = mHolder.tvDistance;
        tvDistance.setText(String.format("Trip distance %s km", Utils.roundTwoDecimals(distanceKm)));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing.
        return (list != null) ? list.size() : 0;
    }

    /**
     * Shows the car logo and the taxi number in place of a person, and hides the rating bar; a
     * null job or taxi leaves the name untouched.
     */
    protected void loadTaxiView(final JobInfo jobInfo, TripDetailsBaseViewHolder h) {
        Utils.loadLocalImage(h.circularImageView, R.drawable.v5_ic_cdg_car_logo);

        if (jobInfo != null) {
            Taxi taxi = jobInfo.taxi;
            if (taxi != null) {
                h.jobInfoName.setText(taxi.taxiNumber);

                h.lyRatingBar.setVisibility(View.GONE);
                h.tvPriceType.setTextColor(context.getResources().getColor(R.color.v5_common_text_color));
                // Only the two metered price types get the "meter" label; for any other type the
                // price-type text keeps whatever it already held.
                if (jobInfo.priceType == JobInfo.PRICE_TAXI_METERED_FARE || jobInfo.priceType == JobInfo.PRICE_METERED_TAXI) {
                    h.tvPriceType.setText(context.getString(R.string.meter));
                }
            }
        }
    }

    /**
     * Does nothing for a null member, so rows without a member keep their earlier visibility
     * states.
     */
    void loadCarpoolView(final MemberInfo memInfo, final JobInfo jobInfo, TripDetailsBaseViewHolder h) {
        if (memInfo != null) {
            h.lyRatingBar.setVisibility(View.VISIBLE);
            h.tvPrice.setVisibility(View.VISIBLE);
            h.tvPriceType.setVisibility(View.VISIBLE);

            String startCountry = jobInfo.startCountry;
            // The currency symbol and price format both come from the trip's start country.
            String currencyByCountry = Utils.getDisplayCurrencyByLetterCountryCode(context, startCountry);
            Utils.setPrice(h.tvPrice, Double.valueOf(jobInfo.price), currencyByCountry, startCountry);
            imageLoader.displayImage(memInfo.profilePhoto, h.circularImageView,
                    RDApplication.getDisplayImageOptions());
            h.jobInfoName.setText(memInfo.getFirstName());
            h.ratingBar.setText(String.format("%s", Utils.roundRating(Float.valueOf(memInfo.totalRating))));
            // Review counts use US grouping regardless of the device locale, so 1234 shows as
            // "1,234".
            h.numberRating.setText(String.format("%s", NumberFormat.getNumberInstance(Locale.US).format(memInfo.totalReview)));
        }
    }
}

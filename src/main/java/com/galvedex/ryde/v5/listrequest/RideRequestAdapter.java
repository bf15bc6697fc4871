/*
 * Adapter for a sticky-header list of ride jobs, where offers sit in a block at the front of the
 * list and requests follow. `offerNum` counts that front block. `getHeaderId` gives every offer
 * the id 0 and gives each request an id taken from its start time, and `getHeaderView` turns each
 * id into a title. `getView` reuses row views through a `ViewHolder` kept in the view's tag and
 * fills them in `loadDataIntoItemView`, which picks the member to show by the current user's role.
 * Callers pass `isNew` true to `addAllData` to restart the list, or false to append another page.
 */
package com.galvedex.ryde.v5.listrequest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RideRequestOrOfferInfo;
import com.galvedex.ryde.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RideRequestAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Number of leading entries in `data` that are offers. It marks where the offer block ends, is
     * reset only by `clear`, and `getHeaderId` compares positions against it.
     */
    private int offerNum = 0;

    /**
     * Offers occupy indices 0 to `offerNum`-1 and requests occupy the rest, so insertion order
     * must keep offers ahead of requests.
     */
    private ArrayList<JobInfo> data = new ArrayList<>();

    /**
     * Both constructors end up here through `this()`, so `imageLoader` is always the shared
     * `ImageLoader` instance.
     */
    private RideRequestAdapter() {
		//disable implicit constructor
        imageLoader = ImageLoader.getInstance();
    }

    public RideRequestAdapter(Context context) {
        this();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Offers go in after the offers already listed and before any requests, so they come first.
     * offerNum grows by the number of offers added, and an empty offers list leaves it unchanged.
     */
    private void addAllData(RideRequestOrOfferInfo dataList) {
        if (!dataList.offers.isEmpty()){
            // Inserting at index `offerNum` rather than at the end keeps offers ahead of requests.
            // For example, with 2 offers and 3 requests (size 5), one new offer goes to index 2,
            // the requests shift to 3 through 5, and `offerNum` becomes 3.
            data.addAll(offerNum, dataList.offers);
            offerNum += dataList.offers.size();
        }
        // Requests are always appended at the end. Both `offers` and `request` must be non-null,
        // since `isEmpty` and `ArrayList.addAll` throw on null.
        data.addAll(dataList.request);
        notifyDataSetChanged();
    }

    /**
     * Passing true clears the list first, which also resets `offerNum` to 0, so the new offers
     * start at index 0. Passing false keeps existing rows and merges the new page into them.
     */
    public void addAllData(RideRequestOrOfferInfo dataList, boolean isNew){
        if (isNew){
            clear();
        }
        addAllData(dataList);
    }

    public void clear() {
        data.clear();
        offerNum = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the ids of requests shift whenever offers are inserted
        // ahead of them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobInfo item = (JobInfo) getItem(position);
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflating a new row creates its holder once and stores it in the tag, so
            // `findViewById` runs only for fresh rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_list_trips_v4_item_upcoming, null);
            holder = new ViewHolder();
            holder.circularImageDriverAvatar = (ImageView) convertView.findViewById(R.id.image_circular_avatar);
            holder.ivSex = (ImageView) convertView.findViewById(R.id.ivSex);
            holder.jobInfoName = (TextView) convertView.findViewById(R.id.jobInfoName);
            holder.ivVerify =(ImageView)convertView.findViewById(R.id.ivVerify);
            holder.numberRating = (TextView) convertView.findViewById(R.id.numberRating);
            holder.smallratingBar = (TextView) convertView.findViewById(R.id.ratingBar);
            holder.startDate = (TextView) convertView.findViewById(R.id.startDate);
            holder.tvStartLocation = (TextView) convertView.findViewById(R.id.tvStartLocation);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
            holder.tvEndLocation = (TextView) convertView.findViewById(R.id.tvEndLocation);
            holder.tvPriceType = (TextView) convertView.findViewById(R.id.tvPriceType);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            holder.txtCarInfo = (TextView) convertView.findViewById(R.id.txtCarInfo);
            holder.tvPayment = (TextView) convertView.findViewById(R.id.txt_payment);
            convertView.setTag(holder);
        }else if (convertView.getTag() instanceof ViewHolder){
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder != null){
            loadDataIntoItemView(holder, item);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder = null;

        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_search_location_title_row, null);
            headerViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_group_entry_title);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        long time = getHeaderId(position);
        String title;

        // Id 0 is the offer block, and its title depends on whether the current user is a driver.
        if (0 == time) {
            if (UserManager.getInstance().getMemberInfo().isDriver()){
                title = context.getString(R.string.ride_requests_header_ride_offer_request);
            }else {
                title = context.getString(R.string.ride_offers_header_ride_offer_request);
            }
        } else {
            // Any other id is read as milliseconds and formatted as a weekday and date.
            title = RDApplication.convertMilisecondsToString(time, " EEEE, dd MMM yyyy");
        }

        headerViewHolder.tvTitle.setText(title);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // All positions below `offerNum` share header id 0, so the whole offer block appears under
        // one header.
        if(position < offerNum){
            return 0;
        }else {
            JobInfo item = (JobInfo) getItem(position);
            return getTime(item);
        }
    }

    private class HeaderViewHolder {
        TextView tvTitle;
    }

    private long getTime(JobInfo jobInfo) {
        if (jobInfo!=null) {
            // Appending "000" to the seconds string turns it into milliseconds as text, so "1200"
            // becomes "1200000". The string is then passed through `removeTimeInMillisecons` and
            // parsed back to a long, and rows with equal results share a header.
            return Long.parseLong(RDApplication.removeTimeInMillisecons(jobInfo.getTripStartTime() + "000").toString());
        }
        return 0;
    }

    /**
     * Fills every field of a row from one job. Every field is set on each call, because rows are
     * recycled between jobs.
     */
    private void loadDataIntoItemView(ViewHolder convertView, JobInfo item) {
        MemberInfo memberInfo;
        // A driver sees the rider's details and a rider sees the driver's. If that member is null,
        // an empty one stands in, so a recycled row is still filled with this item's values.
        if (UserManager.getInstance().getMemberInfo().isDriver()){
            memberInfo = item.riderInfo;
        }else {
            memberInfo = item.driverInfo;
        }
        if (memberInfo == null) {
            memberInfo = new MemberInfo();
        }
        imageLoader.displayImage(memberInfo.profilePhoto, convertView.circularImageDriverAvatar, RDApplication.getDisplayImageOptions());
        Utils.setGenderIcon(memberInfo, convertView.ivSex);
        // The rating goes through `Float.valueOf` and `Utils.roundRating` before display.
        convertView.smallratingBar.setText(String.format("%s", Utils.roundRating(Float.valueOf(memberInfo.totalRating))));
        // The US locale fixes the grouping separator, so a review count of 1234 shows as "1,234".
        convertView.numberRating.setText(String.format("%s", NumberFormat.getNumberInstance(Locale.US).format(memberInfo.totalReview)));
        convertView.jobInfoName.setText(memberInfo.getFirstName());
        String timeStamp = item.getTripStartTime();
        // The trip start time is a string of seconds scaled to milliseconds, and `Long.parseLong`
        // throws `NumberFormatException` if it is null or not numeric.
        String startDateTime = RDApplication.convertMilisecondsToDateNotTimeString(Long.parseLong(timeStamp) * 1000);
        String startTime = RDApplication.convertMilisecondsToString(Long.parseLong(timeStamp) * 1000, "hh:mm a");
        convertView.tvStartTime.setText(startTime);
        convertView.startDate.setText(startDateTime);
        // A null or empty `distanceAway` counts as 0. The value is divided by 1000 for display, so
        // "1500" shows as "1.5km away", with the decimal separator following the default locale.
        double distance = TextUtils.isEmpty(item.distanceAway) ? 0 : Double.parseDouble(item.distanceAway);
        convertView.tvDistance.setText(String.format("%.1fkm away", distance / 1000));
        String displayCurrencyByLetterCountryCode = Utils.getDisplayCurrencyByLetterCountryCode(context, item.startCountry);
        // The price string is parsed with `Double.parseDouble`, and its currency is derived from
        // the trip's start country.
        Utils.setPrice(convertView.tvPrice, Double.parseDouble(item.price), displayCurrencyByLetterCountryCode, item.startCountry);
        // price type codes: 1 per trip, 2 pool, 5 pet, 6 RydeX, 7 Exec, 8 XL
        switch (item.priceType) {
            // RydeX, XL and Exec share the pink colour, and pet reuses the per-trip colour.
            case JobInfo.PRICE_RYDE_X:
                convertView.tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_pink));
                convertView.tvPriceType.setText(R.string.ryde_x);
                break;
            case JobInfo.PRICE_PER_PAX:
                convertView.tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_per_pax_color));
                convertView.tvPriceType.setText(R.string.ryde_pool);
                break;
            case JobInfo.PRICE_PER_TRIP:
                convertView.tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_per_trip_color));
                convertView.tvPriceType.setText(R.string.per_trip);
                break;
            case JobInfo.PRICE_RYDE_XL:
                convertView.tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_pink));
                convertView.tvPriceType.setText(R.string.ryde_xl);
                break;
            case JobInfo.PRICE_RYDE_EXEC:
                convertView.tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_pink));
                convertView.tvPriceType.setText(R.string.ryde_exec);
                break;
            case JobInfo.PRICE_RYDE_PET:
                convertView.tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_per_trip_color));
                convertView.tvPriceType.setText(R.string.ryde_pet);
                break;
        }
        convertView.tvStartLocation.setText(item.startPlace);
        convertView.tvEndLocation.setText(item.endPlace);
        // This checks the displayed member, not the current user. A driver row shows car make and
        // model and hides nothing else, while any other row hides the car line and shows payment.
        if (memberInfo.isDriver()){
            convertView.txtCarInfo.setVisibility(View.VISIBLE);
            convertView.txtCarInfo.setText(String.format("%s %s", memberInfo.carMake, memberInfo.carModel));
        }else {
            convertView.txtCarInfo.setVisibility(View.GONE);
            // A missing payment object falls back to the cash label, the same as any type other
            // than 1.
            if (item.payment != null){
                // payment type 1 is Ryde Pay
                if (item.payment.type == 1){
                    convertView.tvPayment.setText(context.getString(R.string.ryde_pay));
                }else {
                    convertView.tvPayment.setText(context.getString(R.string.payment_cash));
                }
            }else {
                convertView.tvPayment.setText(context.getString(R.string.payment_cash));
            }
            convertView.tvPayment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views of one row are looked up once at inflation and kept here in the view's tag.
     */
    class ViewHolder {
        ImageView circularImageDriverAvatar;
        ImageView ivSex;
        TextView jobInfoName;
        ImageView ivVerify;
        TextView numberRating;
        TextView smallratingBar;
        TextView startDate;
        TextView tvStartLocation;
        TextView tvPrice;
        TextView tvStartTime;
        TextView tvEndLocation;
        TextView tvPriceType;
        TextView tvDistance;
        TextView txtCarInfo;
        TextView tvPayment;
    }

}

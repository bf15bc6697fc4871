/*
 * Drives a trip-booking price panel. It inflates one layout, keeps references to its child views,
 * and switches them between a ride layout and a taxi layout according to the current trip type.
 * Callers set the optional trip description and business email first, then call setType. setType
 * rebuilds the title, description, price type, pax and footer through setDefault and one of two
 * setDefaultValues overloads. Later setters for time, pax, payment, price, boost and business
 * profile each update a few views. The shared flags hasAdvanceTrip and perTripPax carry state
 * between those calls, and taps on the panel go through onClick to a Listener.
 */
package com.galvedex.ryde.v5.createtrip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel;
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription;
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescriptionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the rows registered in init, so one switch on the view id in
 * onClick dispatches all of those taps.
 */
public class PriceBlock extends LinearLayout implements View.OnClickListener{
    private Context context;
    private View view;

    private ImageView icon;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvPrice;
    private TextView tvPriceType;

    private TextView tvTime;
    private TextView tvDays;
    private ImageView imvClearDays;

    private TextView tvPax;

    private TextView tvPayment;
    private ImageView imvPayment;

    private View priceFooter;

    private View priceAdjustment;
    private TextView tvPriceAdjustment;

    private View rydeOptions;
    private View taxiOptions;


    private View taxiNotes;

    private Button btnCreateTrip;

    /**
     * Compared against the JobInfo price constants in setDefault and clearAdvanceTrips; it stays 0
     * until setType is called.
     */
    private int type;
    /**
     * Count shown when the resource-id overload of setDefaultValues receives pax 0; it starts at 1
     * and is replaced by setPax.
     */
    private int perTripPax = 1;

    private Listener listener;
    private TripTypeDescriptionModel tripTypeDescriptionModel;

    /**
     * 12-hour clock with an English AM/PM marker, e.g. 21:30 is shown as "09:30 PM".
     */
    private SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    /**
     * When non-null, the taxi layout keeps the footer with a round button; when null, the taxi
     * layout hides the footer and stretches the button.
     */
    private BusinessEmailModel businessEmailModel;

    /**
     * Set by setAdvanceTrips and reset by clearAdvanceTrips; while it is true, showRydeBoost keeps
     * the boost row hidden.
     */
    private boolean hasAdvanceTrip = false;
    private View pax;

    private View lyTaxiOperators;

    private LinearLayout ly_taxi_pax;
    private LinearLayout ly_taxi_payment;
    private ImageView imvGPay;
    private View lyBusinessSeparator;
    private View lyBusinessToggle;
    private ImageView imvBusinessTag;
    private TextView tvBusinessTagName;
    private ImageView imvTaxtOperatorLogo;
    private ImageView imvBoostPrice;

    private View boostPrice;
    private ImageView imvBoostedLabel;
    private TextView tvBoost;
    private TextView tvPriceAdjustmentDesc;
    private BusinessCorporateModel businessCorporateModel;

    /**
     * Every constructor ends in init, so the views are ready whether the panel is built in code or
     * inflated from XML.
     */
    public PriceBlock(Context context) {
        super(context);
        init(context);
    }

    public PriceBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PriceBlock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout with this view as its parent, then looks each child up once and stores
     * it. Every later method reads these fields, so init must finish before any setter runs.
     */
    private void init(Context context){
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.v5_price_block, this);

        // Icon, title, description and price sit inside the trip_type row, so they are looked up
        // from that row rather than from the root.
        View tripType = view.findViewById(R.id.trip_type);
        icon = tripType.findViewById(R.id.imv_icon);

        tvTitle = tripType.findViewById(R.id.tv_title);
        tvDescription = tripType.findViewById(R.id.tv_description);
        tvPrice = tripType.findViewById(R.id.tv_price);
        tvPriceType = tripType.findViewById(R.id.tv_price_type);

        tripType.setOnClickListener(this);

        View ly_time = view.findViewById(R.id.ly_time);
        ly_time.setOnClickListener(this);

        tvTime = view.findViewById(R.id.tv_time);

        tvDays = ly_time.findViewById(R.id.tv_days);
        imvClearDays = view.findViewById(R.id.imv_clear_days);
        imvClearDays.setOnClickListener(this);

        pax = view.findViewById(R.id.ly_pax);
        tvPax = pax.findViewById(R.id.tv_pax);
        pax.setOnClickListener(this);

        View payment = view.findViewById(R.id.ly_payment);
        payment.setOnClickListener(this);
        tvPayment = payment.findViewById(R.id.tv_payment);
        imvPayment = payment.findViewById(R.id.imv_payment);

        priceFooter = view.findViewById(R.id.ly_price_footer);
        priceFooter.setOnClickListener(this);

        priceAdjustment = view.findViewById(R.id.ly_price_adjustment);
        priceAdjustment.setOnClickListener(this);
        tvPriceAdjustment = priceAdjustment.findViewById(R.id.tv_price_adjustment);
        tvPriceAdjustmentDesc = priceAdjustment.findViewById(R.id.tv_price_adjustment_desc);

        View options = view.findViewById(R.id.ly_options);
        options.setOnClickListener(this);
        btnCreateTrip = view.findViewById(R.id.btn_create_trip);
        btnCreateTrip.setOnClickListener(this);

        // setDefaultValues always shows one of these two option groups and hides the other.
        rydeOptions = view.findViewById(R.id.ly_ryde_options);

        taxiOptions = view.findViewById(R.id.ly_taxi_options);
        taxiNotes = view.findViewById(R.id.ly_taxi_notes);
        taxiNotes.setOnClickListener(this);

        ly_taxi_pax = view.findViewById(R.id.ly_taxi_pax);
        ly_taxi_payment = view.findViewById(R.id.ly_taxi_payment);
        imvGPay = view.findViewById(R.id.imv_gpay);
        lyBusinessSeparator = view.findViewById(R.id.ly_separator);

        lyBusinessToggle = view.findViewById(R.id.ly_business_profile);
        lyBusinessToggle.setOnClickListener(this);
        imvBusinessTag = view.findViewById(R.id.imv_business_tag);
        tvBusinessTagName = view.findViewById(R.id.tv_business_tag_name);
        imvBoostedLabel = view.findViewById(R.id.imv_boosted_label);
        imvBoostPrice = view.findViewById(R.id.imv_boost_check);
        tvBoost = view.findViewById(R.id.tv_boost);

        boostPrice = view.findViewById(R.id.ly_boost_price);
        boostPrice.setOnClickListener(this);

        ly_taxi_pax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ly_taxi_payment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    /**
     * The type is stored before setDefault reads it. The trip description and business email are
     * read only while setDefault runs, so they must be set before this call to take effect.
     */
    public void setType(int type){
        this.type = type;

        setDefault();

    }

    public void setTripDescription(TripTypeDescriptionModel tripDescription){
        this.tripTypeDescriptionModel = tripDescription;
    }

    public void setBusinessEmail(BusinessEmailModel businessEmail){
        this.businessEmailModel = businessEmail;
    }

    // Uses the trip type description when one is set, otherwise the built-in defaults
    public void setDefault() {
        // With a description model, the texts come from the model's entry for this type and go
        // through the String overload, so perTripPax is not used on this path.
        if(tripTypeDescriptionModel != null){

            // Fetched before the switch, so the lookup runs even for a type the switch does not
            // list; an unlisted type leaves every view unchanged.
            TripTypeDescription tripTypeDescription = tripTypeDescriptionModel.getServiceDescription(type);

            // Only the per-trip type passes true for pax selection, and only the metered taxi
            // types pass false for ride options, which selects the taxi layout.
            switch (type){

                case JobInfo.PRICE_PER_TRIP:
                    setDefaultValues(R.drawable.v5_ic_rydeflash, R.string.ryde_flash, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), true, true);
                    break;

                case JobInfo.PRICE_PER_PAX:
                    setDefaultValues(R.drawable.v5_ic_carpool, R.string.ryde_pool, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, true);
                    break;

                case JobInfo.PRICE_RYDE_PET:
                    setDefaultValues(R.drawable.ic_rydepet, R.string.ryde_pet, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, true);
                    break;

                case JobInfo.PRICE_RYDE_X:
                    setDefaultValues(R.drawable.v5_ic_rydex, R.string.ryde_x, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, true);
                    break;

                case JobInfo.PRICE_RYDE_EXEC:
                    setDefaultValues(R.drawable.ic_ryde_black, R.string.ryde_exec, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, true);
                    break;

                // Both metered taxi constants share one layout, and the price type label is then
                // replaced with the metered text.
                case JobInfo.PRICE_TAXI_METERED_FARE:
                case JobInfo.PRICE_METERED_TAXI:
                    setDefaultValues(R.drawable.v5_ic_ryde_taxi, R.string.rydetaxi, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, false);
                    tvPriceType.setText(R.string.metered);
                    break;

                case JobInfo.PRICE_RYDELUXE_XL:
                    setDefaultValues(R.drawable.ic_ryde_black, R.string.ryde_luxe_xl, tripTypeDescription.getShort_description(), tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, true);
                    break;

                case JobInfo.PRICE_RYDE_XL:
                    setDefaultValues(R.drawable.v5_ic_ryde_xl, R.string.ryde_xl, tripTypeDescription.getShort_description(),
                            tripTypeDescription.getService_description(), tripTypeDescription.getPax(), false, true);
                    break;


            }


        }else{

            // Fallback resources: a price type of 0 leaves the current price type text in place,
            // and a pax of 0 shows the per-trip count. For example, with perTripPax 3 the
            // pax_per_trip string is formatted with 3.
            switch (type){

                case JobInfo.PRICE_PER_TRIP:
                    setDefaultValues(R.drawable.v5_ic_rydeflash, R.string.ryde_flash, R.string.ryde_flash_description, R.string.not_includes_erp, 0, true, true);
                    break;

                case JobInfo.PRICE_PER_PAX:
                    setDefaultValues(R.drawable.v5_ic_carpool, R.string.ryde_pool, R.string.per_pax_description, R.string.includes_erp, R.string.pax_1, false, true);
                    break;

                case JobInfo.PRICE_RYDE_PET:
                    setDefaultValues(R.drawable.ic_rydepet, R.string.ryde_pet, R.string.ryde_pet_description, R.string.not_includes_erp, R.string.pax_1_4, false, true);
                    break;

                case JobInfo.PRICE_RYDE_X:
                    setDefaultValues(R.drawable.v5_ic_rydex, R.string.ryde_x, R.string.rydex_description, R.string.not_includes_erp, R.string.pax_1_4, false, true);
                    break;

                case JobInfo.PRICE_RYDE_EXEC:
                    setDefaultValues(R.drawable.ic_ryde_black, R.string.ryde_exec, R.string.seater_premium, R.string.not_includes_erp, R.string.pax_1_6, false, true);
                    break;

                case JobInfo.PRICE_TAXI_METERED_FARE:
                case JobInfo.PRICE_METERED_TAXI:
                    // The 0 price type keeps the previous label only until the next line sets the
                    // metered one.
                    setDefaultValues(R.drawable.v5_ic_ryde_taxi, R.string.rydetaxi, R.string.seater_4_cash, 0, R.string.pax_1_4, false, false);
                    tvPriceType.setText(R.string.metered);
                    break;

                case JobInfo.PRICE_RYDELUXE_XL:
                    setDefaultValues(R.drawable.ic_ryde_black, R.string.ryde_luxe_xl, R.string.seater_premium, R.string.not_includes_erp, R.string.pax_1_6, false, true);
                    break;

                case JobInfo.PRICE_RYDE_XL:
                    setDefaultValues(R.drawable.v5_ic_ryde_xl, R.string.ryde_xl, R.string.rydex_description, R.string.not_includes_erp, R.string.pax_1_6, false, true);
                    break;

            }


        }
    }

    /**
     * In this resource-id overload, 0 marks priceType as skipped and pax as derived, so 0 can
     * never stand for a real resource here. The ryderOptions flag chooses the layout and also
     * decides the button shape and whether the footer is shown.
     */
    private void setDefaultValues(int icon, int title, int description, int priceType, int pax, boolean paxSelect, boolean ryderOptions){
        this.icon.setImageResource(icon);
        tvTitle.setText(title);
        tvDescription.setText(description);

        if(priceType != 0)
            tvPriceType.setText(priceType);

        // Zero takes the count from perTripPax, so a value chosen through setPax survives a type
        // change.
        if(pax == 0)
            tvPax.setText(context.getString(R.string.pax_per_trip, perTripPax));
        else
            tvPax.setText(pax);

        // A disabled row does not deliver taps to onClick, so pax can be picked only when
        // paxSelect is true.
        this.pax.setEnabled(paxSelect);

        if(ryderOptions){
            rydeOptions.setVisibility(VISIBLE);
            taxiOptions.setVisibility(GONE);

            // Gives the button the same round 60dp shape that collapseCreateTripButton applies,
            // sized with this view's own resources.
            btnCreateTrip.setBackgroundResource(R.drawable.v5_btn_bg_circle_pink);

            LayoutParams params = new LayoutParams(convertDptoPixel(60), convertDptoPixel(60));
            params.setMarginStart(convertDptoPixel(12));
            btnCreateTrip.setLayoutParams(params);

            // The boost row still stays hidden here if an advance trip is already set.
            showRydeBoost();
            priceFooter.setVisibility(VISIBLE);

        }else{
            rydeOptions.setVisibility(GONE);
            taxiOptions.setVisibility(VISIBLE);

            hideRydeBoost();

            // With a business email, the footer stays, its separator is hidden and the button
            // turns round to sit beside it. Without one, the footer is removed and the button
            // fills the width.
            if(businessEmailModel != null) {
                lyBusinessSeparator.setVisibility(GONE);
                collapseCreateTripButton();
                priceFooter.setVisibility(VISIBLE);
            }
            else {
                expandCreateTripButton();
                priceFooter.setVisibility(GONE);
            }

        }
    }

    /**
     * In this String overload every value is applied exactly as given, with no zero markers. The
     * price type and pax text therefore always come from the caller.
     */
    private void setDefaultValues(int icon, int title, String description, String priceType, String pax, boolean paxSelect, boolean ryderOptions){
        this.icon.setImageResource(icon);
        tvTitle.setText(title);
        tvDescription.setText(description);

        tvPriceType.setText(priceType);

        tvPax.setText(pax);

        this.pax.setEnabled(paxSelect);

        if(ryderOptions){
            rydeOptions.setVisibility(VISIBLE);
            taxiOptions.setVisibility(GONE);

            btnCreateTrip.setBackgroundResource(R.drawable.v5_btn_bg_circle_pink);

            LayoutParams params = new LayoutParams(convertDptoPixel(60), convertDptoPixel(60));
            params.setMarginStart(convertDptoPixel(12));
            btnCreateTrip.setLayoutParams(params);

            showRydeBoost();
            priceFooter.setVisibility(VISIBLE);

        }else{
            rydeOptions.setVisibility(GONE);
            taxiOptions.setVisibility(VISIBLE);

            hideRydeBoost();

            if(businessEmailModel != null){
                lyBusinessSeparator.setVisibility(GONE);
                collapseCreateTripButton();
                priceFooter.setVisibility(VISIBLE);
            }
            else {
                expandCreateTripButton();
                priceFooter.setVisibility(GONE);
            }
        }
    }

    /**
     * Converts dp to pixels for the current display and truncates the result: 60dp at density
     * 2.625 gives 157.5, which is returned as 157.
     */
    private int convertDptoPixel(int value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored, including the clear-days icon, so
        // setListener must be called before any tap does anything.
        if(listener != null){
            switch (v.getId()){
                case R.id.trip_type:
                    listener.selectTripType();
                    break;

                case R.id.ly_time:
                    listener.selectTime();
                    break;

                case R.id.ly_pax:
                    listener.selectPax();
                    break;

                case R.id.ly_payment:
                    listener.selectPayment();
                    break;

                case R.id.ly_options:
                    listener.selectOptions();
                    break;

                case R.id.btn_create_trip:
                    listener.createTrip();
                    break;

                case R.id.ly_taxi_notes:
                    listener.selectTaxiNotes();
                    break;

                // Handled inside this view so the time and day texts are reset first;
                // clearAdvanceTrips then notifies the listener itself.
                case R.id.imv_clear_days:
                    clearAdvanceTrips();
                    break;

                case R.id.ly_price_adjustment:
                    listener.selectPriceAdjustment();
                    break;

                case R.id.ly_business_profile:
                    listener.selectBusinessProfile();
                    break;

                case R.id.ly_boost_price:
                    listener.selectBoostPrice();
                    break;

            }
        }
    }

    /**
     * Formats each day as a short weekday name plus a two-digit day of month in the default
     * locale, e.g. "Mon 05, Wed 07", and the time through df, e.g. "08:15 AM". An empty list
     * leaves the days text empty but still shows the clear icon. The boost row is hidden here and
     * stays hidden until clearAdvanceTrips runs.
     */
    public void setAdvanceTrips(Calendar time, ArrayList<Calendar> days){
        List<String> strDays = new ArrayList<>();
        for(int i = 0; i < days.size(); i++){
            strDays.add(String.format("%ta %<td", days.get(i)));
        }

        tvDays.setText(TextUtils.join(", ", strDays));

        imvClearDays.setVisibility(VISIBLE);
        tvTime.setText(df.format(time.getTime()));

        hasAdvanceTrip = true;

        hideRydeBoost();

    }

    /**
     * Reverses setAdvanceTrips and notifies the listener. For every type except the metered taxi
     * ones, it then restores the boost row and the footer; showPriceFooter also re-checks the
     * business toggle and collapses the button.
     */
    public void clearAdvanceTrips(){
        hasAdvanceTrip = false;

        tvDays.setText("");
        imvClearDays.setVisibility(GONE);

        tvTime.setText(R.string.now);

        listener.clearAdvanceTrips();

        if(type != JobInfo.PRICE_TAXI_METERED_FARE && type != JobInfo.PRICE_METERED_TAXI) {
            showRydeBoost();
            showPriceFooter();
        }

    }

    /**
     * Resets only the time label; the days text, the clear icon and the advance flag are left
     * unchanged.
     */
    public void setOD(){
        tvTime.setText(R.string.now);
    }

    /**
     * Stores the count so that a later fallback layout, which passes pax 0, shows the same number.
     */
    public void setPax(int pax){
        perTripPax = pax;
        tvPax.setText(context.getString(R.string.pax_per_trip, pax));
    }

    public void setCash(){
        tvPayment.setVisibility(VISIBLE);
        imvPayment.setVisibility(VISIBLE);
        imvGPay.setVisibility(GONE);

        tvPayment.setText(R.string.payment_cash);
        imvPayment.setImageResource(R.drawable.ic_cash);
    }

    /**
     * Brands are matched without regard to case. The first two brand checks replace the text and
     * icon with their own views. Any other brand shows its last four digits, and a card icon is
     * set only for the two named card brands, so an unknown brand keeps whichever icon was shown
     * before.
     */
    public void setRydePay (PaymentSourceModel paymentSourceModel){

        if(paymentSourceModel.brand.equalsIgnoreCase("RYDE")){
            tvPayment.setVisibility(VISIBLE);
            imvPayment.setVisibility(VISIBLE);
            imvGPay.setVisibility(GONE);

            imvPayment.setImageResource(R.drawable.ic_rydecoinpayment);
            tvPayment.setText(R.string.credits);
        }else if(paymentSourceModel.brand.equalsIgnoreCase("GooglePay")) {
            tvPayment.setVisibility(GONE);
            imvPayment.setVisibility(GONE);
            imvGPay.setVisibility(VISIBLE);
        }else{
            imvGPay.setVisibility(GONE);

            tvPayment.setVisibility(VISIBLE);
            imvPayment.setVisibility(VISIBLE);
            tvPayment.setText(paymentSourceModel.last4);

            if(paymentSourceModel.brand.equalsIgnoreCase("Visa")){
                imvPayment.setImageResource(R.drawable.v5_ic_visa);
            }else if(paymentSourceModel.brand.equalsIgnoreCase("MasterCard")){
                imvPayment.setImageResource(R.drawable.v5_ic_master_card);
            }

        }

    }
    public void setPrice(String price){
        tvPrice.setText(price);
    }

    /**
     * An exact double comparison picks a single price, e.g. currency "$" with 12.5 and 12.5 gives
     * "$12.50"; otherwise a range such as "$12.50 - $15.00" is shown. Two decimals always appear,
     * and the decimal separator follows the default locale.
     */
    public void setPriceRange(String currency, double lower, double upper){
        if(lower == upper)
            tvPrice.setText(String.format("%s%.2f", currency, lower));
        else
            tvPrice.setText(String.format("%s%.2f - %s%.2f", currency, lower, currency, upper));
    }

    public void setPriceAdjustment(String price){
        tvPriceAdjustment.setText(price);
    }

    /**
     * With the footer gone the row has room, so the button is stretched to full width.
     */
    public void hidePriceFooter() {
        priceFooter.setVisibility(GONE);
        expandCreateTripButton();
    }

    /**
     * The business toggle and its separator appear only when the user has at least one business
     * profile; in every case the button turns round to share the row with the footer.
     */
    public void showPriceFooter() {
        priceFooter.setVisibility(VISIBLE);

        if(UserManager.getInstance().getBusinessProfiles() != null && UserManager.getInstance().getBusinessProfiles().size() > 0) {
            lyBusinessSeparator.setVisibility(VISIBLE);
            lyBusinessToggle.setVisibility(VISIBLE);
        }
        else {
            lyBusinessSeparator.setVisibility(GONE);
            lyBusinessToggle.setVisibility(GONE);
        }

        collapseCreateTripButton();
    }

    // Boost is not offered for advance trips
    public void showRydeBoost(){
        if (hasAdvanceTrip)
            boostPrice.setVisibility(GONE);
        else
            boostPrice.setVisibility(VISIBLE);
    }

    /**
     * Unlike showRydeBoost, this hides the row whatever the advance-trip flag holds.
     */
    public void hideRydeBoost(){
        boostPrice.setVisibility(GONE);
    }

    /**
     * Keeps the footer visible and hides only the separator, then collapses the button to its
     * round shape.
     */
    public void hidePriceAdjustment() {
        priceFooter.setVisibility(VISIBLE);
        lyBusinessSeparator.setVisibility(GONE);
        collapseCreateTripButton();
    }

    /**
     * Shows the separator and re-checks the boost row, which stays hidden while an advance trip is
     * set.
     */
    public void showPriceAdjustment() {
        priceFooter.setVisibility(VISIBLE);
        lyBusinessSeparator.setVisibility(VISIBLE);

        showRydeBoost();
        collapseCreateTripButton();
    }

    public void enableCreateTrip(boolean enable) {
        btnCreateTrip.setEnabled(enable);
    }

    /**
     * Full-width rectangle used whenever the footer is hidden.
     */
    public void expandCreateTripButton() {
        btnCreateTrip.setBackgroundResource(R.drawable.v5_btn_bg_rectangle_pink);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnCreateTrip.setLayoutParams(params);
    }

    /**
     * Round 60dp button with a 12dp start margin, matching the shape set in setDefaultValues for
     * the ride layout.
     */
    public void collapseCreateTripButton() {
        btnCreateTrip.setBackgroundResource(R.drawable.v5_btn_bg_circle_pink);

        LayoutParams params = new LayoutParams(convDpToPx(60F), convDpToPx(60F));
        params.setMarginStart(convDpToPx(12F));

        btnCreateTrip.setLayoutParams(params);
    }

    /**
     * Same truncating conversion as convertDptoPixel, but it takes a float and reads the display
     * metrics through the stored context.
     */
    public int convDpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Tags 2 and 3 both show the business icon with the given title, or "Business" when the title
     * is empty. Every other tag shows the personal icon and label.
     */
    public void setBusinessProfile(int tag, String title) {
        if (tag == 2 || tag == 3) {
            imvBusinessTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_business));

            if (title.isEmpty())
                tvBusinessTagName.setText("Business");
            else
                tvBusinessTagName.setText(title);
        } else {
            imvBusinessTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_personal));
            tvBusinessTagName.setText("Personal");
        }
    }

    /**
     * Keeps the corporate model, then shows the toggle using its profile type and business name.
     */
    public void setBusinessProfile(BusinessCorporateModel corporate) {
        this.businessCorporateModel = corporate;

        showBusinessToggle(corporate.getProfileType(), corporate.getBusinessName());

    }

    /**
     * Swaps the price adjustment description to its second text resource while the toggle is
     * visible; hideBusinessToggle switches it back to the first.
     */
    public void showBusinessToggle(int profileType, String businessName) {
        tvPriceAdjustmentDesc.setText(context.getString(R.string.adjustment_dialog_desc_2));

        lyBusinessSeparator.setVisibility(VISIBLE);
        lyBusinessToggle.setVisibility(VISIBLE);

        setBusinessProfile(profileType, businessName);
    }

    public void hideBusinessToggle() {
        tvPriceAdjustmentDesc.setText(context.getString(R.string.adjustment_dialog_desc));

        lyBusinessSeparator.setVisibility(GONE);
        lyBusinessToggle.setVisibility(GONE);
    }

    /**
     * Only the label text and the check icon differ between the two states. The boosted label is
     * hidden in both, and the method returns true either way.
     */
    public boolean setBoostPrice(boolean boostEnabled) {
        if (boostEnabled) {
            tvBoost.setText("Prioritised");
            imvBoostPrice.setImageDrawable(getResources().getDrawable(R.drawable.ic_boost_checked));
            imvBoostedLabel.setVisibility(GONE);
        } else {
            tvBoost.setText("Priority");
            imvBoostPrice.setImageDrawable(getResources().getDrawable(R.drawable.ic_boost_unchecked));
            imvBoostedLabel.setVisibility(GONE);
        }

        return true;
    }

    /**
     * Callbacks for the tappable rows. onClick calls them only when a listener is set, while
     * clearAdvanceTrips calls its callback directly after resetting the views.
     */
    public interface Listener{
        void selectTripType();
        void selectTime();
        void selectPax();
        void selectPayment();
        void selectOptions();
        void createTrip();
        void selectTaxiNotes();
        void clearAdvanceTrips();

        void selectPriceAdjustment();

        void selectBusinessProfile();
        void selectBoostPrice();
    }

}

/*
 * Shows a full-screen, bottom-anchored dialog listing ride service types with their prices, and
 * returns the type the user taps to the target fragment. The caller configures it through the
 * public setters (pricing lists, metered fare, stop flag, extra amounts, boost flag) and may pass
 * a description model as an argument. onCreateView binds each row and fills service descriptions,
 * and onViewCreated then applies row visibility, highlighting, boost icons and price text in that
 * order. setNewPriceList and setMeteredTaxiPrice re-render prices immediately only while the
 * dialog is visible; otherwise their values are used when the view is created.
 */
package com.galvedex.ryde.v5.createtrip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.PricingRangeModel;
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription;
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescriptionModel;
import com.galvedex.ryde.v5.kotlin.dialog.booking.ServiceTypeDescriptionDialog;
import com.galvedex.ryde.v5.kotlin.model.rydetaxi.TaxiFare;
import com.galvedex.ryde.v5.model.NewDynamicPriceModel;
import com.galvedex.ryde.v5.model.NewPriceModel;
import com.galvedex.ryde.v5.model.NewPriceRangeModel;

import java.util.ArrayList;

public class TripTypeSelectDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Row containers, one per service type; each is a click target and its background shows the
     * current selection.
     */
    private View perPax,rydePet,rydeX,rydeXL,rydeExec,taxiMeter,rydeLuxeXl,perTrip;
    /**
     * Price text views inside the matching rows, written by setPrice, setPriceRange and the taxi
     * branch of setNewPrice.
     */
    private TextView tvPerPax, tvRydePet, tvRydeX, tvRydeXL,tvRydeExec, tvTaxiMeter, tvRydeLuxeXl,tvPerTrip;

    /**
     * Holds a per-date price list plus optional price ranges; when ranges exist they take
     * precedence over the first entry's detail prices.
     */
    private NewDynamicPriceModel new_pricingModel;
    private String currency;
    private PricingRangeModel taxiPriceFlat, taxiPriceMeter;
    /**
     * multipleStop is set by the caller through multipleStops; multipleDates is recomputed by
     * setNewPrice from the number of price entries.
     */
    private boolean multipleStop, multipleDates;
    /**
     * Current service type code, given by the caller, then used for the highlight, for the
     * description dialog and as the returned result.
     */
    private int type;
    /**
     * Stays null until setMeteredTaxiPrice is called; while null the taxi row is hidden.
     */
    private TaxiFare taxiMeterFare;
    private Context context;
    /**
     * The next three amounts start at 0.0 and are added to every priced row when its text is
     * built, so they must be set before rendering.
     */
    private Double special_request_amount = 0.0;
    private Double insurance_amount = 0.0;
    private Double adjust_price = 0.0;
    /**
     * When true the taxi row is always hidden, whatever fare was supplied.
     */
    private boolean is_edit_job = false;
    private boolean boosted = false;

    //Service Type Description
    private TextView tvRydePoolPax, tvRydePoolDesc, tvRydePoolService,
            tvRydeFlashPax, tvRydeFlashDesc, tvRydeFlashService,
            tvRydePetPax, tvRydePetDesc, tvRydePetService,
            tvRydeXPax, tvRydeXDesc, tvRydeXService,
            tvRydeXLPax, tvRydeXLDesc, tvRydeXLService,
            tvRydeLuxePax, tvRydeLuxeDesc, tvRydeLuxeService,
            tvRydeLuxeXLPax, tvRydeLuxeXLDesc, tvRydeLuxeXLService,
            tvRydeTaxiPax, tvRydeTaxiDesc, tvRydeTaxiService;
    /**
     * Clickable row that opens the detailed service description dialog.
     */
    private LinearLayout lyServiceInfo;
    /**
     * Read from the fragment arguments; stays null when the no-argument factory was used.
     */
    private TripTypeDescriptionModel tripTypeDescriptionModel;
    private ImageView imvInfo, imvPerTrip;

    public TripTypeSelectDialog() {
    }

    /**
     * With no arguments, no description texts are filled and the info row does nothing when
     * tapped.
     */
    public static TripTypeSelectDialog newInstance() {
        return new TripTypeSelectDialog();
    }

    /**
     * The model is stored as a Parcelable argument under the key read back in onCreateView, so it
     * is restored when the fragment is recreated.
     */
    public static TripTypeSelectDialog newInstance(TripTypeDescriptionModel tripTypeDescriptionModel) {
        TripTypeSelectDialog frag = new TripTypeSelectDialog();
        Bundle args = new Bundle();
        args.putParcelable("tripTypeDescriptionModel", tripTypeDescriptionModel);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Lets a touch outside the content close the dialog without a selection.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if(dialog!=null){
            // Window settings are applied here, once the dialog exists: full size, bottom gravity
            // and a transparent window background, so the inflated layout draws its own sheet
            // shape.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * The context is kept for the color and drawable lookups in highlightCurrentType and
     * showBoostLabel.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_select_trip_type_dialog, container, false);

        Bundle args = getArguments();

        if (args != null) {
            // The class-typed getParcelable overload exists only from API 33; older versions use
            // the untyped form with the same key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                tripTypeDescriptionModel = args.getParcelable("tripTypeDescriptionModel", TripTypeDescriptionModel.class);
            } else {
                tripTypeDescriptionModel = args.getParcelable("tripTypeDescriptionModel");
            }
        }

        // Each row follows one pattern: find the container, its price text, its three description
        // texts, then register this fragment as the click listener.
        perPax = view.findViewById(R.id.per_pax);
        View paxTextView = perPax.findViewById(R.id.tv_per_pax);
        tvPerPax = (TextView) paxTextView;

        tvRydePoolPax = perPax.findViewById(R.id.tv_rydepool_pax);
        tvRydePoolDesc = perPax.findViewById(R.id.tv_rydepool_desc);
        tvRydePoolService = perPax.findViewById(R.id.tv_rydepool_service);

        perPax.setOnClickListener(this);

        perTrip = view.findViewById(R.id.per_trip);
        View perTripTextView = perTrip.findViewById(R.id.tv_per_trip);
        tvPerTrip = (TextView) perTripTextView;
        imvPerTrip = perTrip.findViewById(R.id.imv_per_trip);

	    tvRydeFlashPax = perTrip.findViewById(R.id.tv_rydeflash_pax);
	    tvRydeFlashDesc = perTrip.findViewById(R.id.tv_rydeflash_desc);
	    tvRydeFlashService = perTrip.findViewById(R.id.tv_rydeflash_service);

        perTrip.setOnClickListener(this);

        rydePet = view.findViewById(R.id.ryde_pet);
        View rydePetTextView = rydePet.findViewById(R.id.tv_ryde_pet);
        tvRydePet = (TextView) rydePetTextView;

	    tvRydePetPax = rydePet.findViewById(R.id.tv_rydepet_pax);
	    tvRydePetDesc = rydePet.findViewById(R.id.tv_rydepet_desc);
	    tvRydePetService = rydePet.findViewById(R.id.tv_rydepet_service);

        rydePet.setOnClickListener(this);

        rydeX = view.findViewById(R.id.ryde_x);
        View rydeXTextView = rydeX.findViewById(R.id.tv_ryde_x);
        tvRydeX = (TextView) rydeXTextView;

	    tvRydeXPax = rydeX.findViewById(R.id.tv_rydex_pax);
	    tvRydeXDesc = rydeX.findViewById(R.id.tv_rydex_desc);
	    tvRydeXService = rydeX.findViewById(R.id.tv_rydex_service);

        rydeX.setOnClickListener(this);

        rydeXL = view.findViewById(R.id.ryde_xl);
        View rydeXLTextView = rydeXL.findViewById(R.id.tv_ryde_xl);
        tvRydeXL = (TextView) rydeXLTextView;

	    tvRydeXLPax = rydeXL.findViewById(R.id.tv_rydexl_pax);
	    tvRydeXLDesc = rydeXL.findViewById(R.id.tv_rydexl_desc);
	    tvRydeXLService = rydeXL.findViewById(R.id.tv_rydexl_service);

        rydeXL.setOnClickListener(this);

        rydeExec = view.findViewById(R.id.ryde_exec);
        View rydeExecTextView = rydeExec.findViewById(R.id.tv_ryde_exec);
        tvRydeExec = (TextView) rydeExecTextView;

	    tvRydeLuxePax = rydeExec.findViewById(R.id.tv_rydeexec_pax);
	    tvRydeLuxeDesc = rydeExec.findViewById(R.id.tv_rydeexec_desc);
	    tvRydeLuxeService = rydeExec.findViewById(R.id.tv_rydeexec_service);

        rydeExec.setOnClickListener(this);

        rydeLuxeXl = view.findViewById(R.id.ryde_luxe_xl);
        View rydeLuxeXlTextView = rydeLuxeXl.findViewById(R.id.tv_ryde_luxe_xl);
        tvRydeLuxeXl = (TextView) rydeLuxeXlTextView;

	    tvRydeLuxeXLPax = rydeLuxeXl.findViewById(R.id.tv_rydeluxexl_pax);
	    tvRydeLuxeXLDesc = rydeLuxeXl.findViewById(R.id.tv_rydeluxexl_desc);
	    tvRydeLuxeXLService = rydeLuxeXl.findViewById(R.id.tv_rydeluxexl_service);

	    rydeLuxeXl.setOnClickListener(this);

        taxiMeter = view.findViewById(R.id.taxi_meter);
        View taxiMeterTextView = taxiMeter.findViewById(R.id.tv_taxi_meter);
        tvTaxiMeter = (TextView) taxiMeterTextView;

	    tvRydeTaxiPax = taxiMeter.findViewById(R.id.tv_rydetaxi_pax);
	    tvRydeTaxiDesc = taxiMeter.findViewById(R.id.tv_rydetaxi_desc);
	    tvRydeTaxiService = taxiMeter.findViewById(R.id.tv_rydetaxi_service);

        taxiMeter.setOnClickListener(this);

	    // The info row and the close icon share the onClick switch with the service rows.
	    lyServiceInfo = view.findViewById(R.id.ly_service_info);
	    imvInfo = view.findViewById(R.id.imv_info);
	    lyServiceInfo.setOnClickListener(this);

        view.findViewById(R.id.imv_close).setOnClickListener(this);

        // Descriptions are only filled when the arguments carried a model; otherwise the layout's
        // default texts remain.
        if(tripTypeDescriptionModel != null) {
	        retrieveServiceInfo(tripTypeDescriptionModel);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every row field is bound. Per-pax is hidden for multiple
        // stops; taxi is hidden for multiple stops or dates.
        if (multipleStop) {
            showPerPax(false);
        } else {
            showPerPax(true);
        }
        if(multipleStop || multipleDates){
            showTaxi(false);
        }else {
            showTaxi(true);
        }

        // Highlight, boost icons and prices are applied last, using whatever the caller set before
        // showing the dialog.
        highlightCurrentType();

        showBoostLabel();

        // setNewPrice sets taxi visibility again with a freshly computed multipleDates, so its
        // decision overrides the showTaxi call above.
        setNewPrice();
    }

    @Override
    public void onClick(View view) {
        // Each row stores its own numeric type code, the same code used by highlightCurrentType and
        // setServiceInfo. setType then returns it to the caller and closes the dialog.
        switch (view.getId()){

            case R.id.imv_close:
                dismiss();
                break;
            case R.id.per_pax:
                RDApplication.firebaseLogEvents("changed_service_rydepool");
                type = JobInfo.PRICE_PER_PAX;
                setType();
                break;
            case R.id.per_trip:
	            RDApplication.firebaseLogEvents("changed_service_rydeflash");
                type = JobInfo.PRICE_PER_TRIP;
                setType();
                break;
            case R.id.ryde_pet:
	            RDApplication.firebaseLogEvents("changed_service_rydepet");
                type = JobInfo.PRICE_RYDE_PET;
                setType();
                break;
            case R.id.ryde_x:
	            RDApplication.firebaseLogEvents("changed_service_rydex");
                type = JobInfo.PRICE_RYDE_X;
                setType();
                break;
            case R.id.ryde_xl:
	            RDApplication.firebaseLogEvents("changed_service_rydexl");
                type = JobInfo.PRICE_RYDE_XL;
                setType();
                break;
            case R.id.ryde_exec:
	            RDApplication.firebaseLogEvents("changed_service_rydeexec");
                type = JobInfo.PRICE_RYDE_EXEC;
                setType();
                break;
	        case R.id.ryde_luxe_xl:
		        RDApplication.firebaseLogEvents("changed_service_rydeluxexl");
		        type = JobInfo.PRICE_RYDELUXE_XL;
		        setType();
		        break;
            case R.id.taxi_meter:
	            RDApplication.firebaseLogEvents("changed_service_rydetaxi");
                type = JobInfo.PRICE_METERED_TAXI;
                setType();
                break;
	        case R.id.ly_service_info:
		        // The description dialog receives the full services list and the current type
		        // code; nothing opens when no model or services list was supplied.
		        if(tripTypeDescriptionModel != null && tripTypeDescriptionModel.getServices() != null) {
			        ServiceTypeDescriptionDialog.Companion.init(tripTypeDescriptionModel.getServices(), type)
			        .show(getFragmentManager(), ServiceTypeDescriptionDialog.class.getName());
		        }
		        break;
        }
    }

    /**
     * Values are stored first; if the dialog is not yet visible they are rendered later by
     * onViewCreated.
     */
    public void setNewPriceList(NewDynamicPriceModel new_pricingModel, String currency, int type, boolean is_edit_job){
        this.new_pricingModel = new_pricingModel;
        this.currency = currency;
        this.type = type;
        this.is_edit_job = is_edit_job;
        if(isVisible()){
            setNewPrice();
        }
    }

    /**
     * Requires the view to exist, since taxiMeter is only assigned in onCreateView.
     */
    public void hideTaxiPrice(){
        taxiMeter.setVisibility(View.GONE);
    }

    /**
     * Like setNewPriceList, this re-renders only while visible and also replaces the current type
     * code.
     */
    public void setMeteredTaxiPrice(TaxiFare taxiFare, int type){
        taxiMeterFare = taxiFare;
        this.type = type;
        if(isVisible()){
            setNewPrice();
        }
    }

    /**
     * Nothing in the per-type rows changes when no pricing model is set; the taxi section at the
     * end runs either way.
     */
    private void setNewPrice(){
        if(new_pricingModel != null){
            ArrayList<NewPriceModel> price = new_pricingModel.price;
            // An empty price list leaves the rows untouched, but multipleDates is still recomputed
            // below.
            if(price != null && price.size() > 0){
                if(multipleStop){
                    perPax.setVisibility(View.GONE);
                }else{
                    perPax.setVisibility(View.VISIBLE);
                }

                perTrip.setVisibility(View.VISIBLE);
                rydePet.setVisibility(View.VISIBLE);
                rydeX.setVisibility(View.VISIBLE);
                rydeXL.setVisibility(View.VISIBLE);
                rydeExec.setVisibility(View.VISIBLE);
                rydeLuxeXl.setVisibility(View.VISIBLE);

                NewPriceRangeModel priceRangeModel = new_pricingModel.priceRange;
                // With a range model each type present gets a lower-upper text; types missing from
                // it keep their rows visible with unchanged text.
                if(priceRangeModel!=null){
                    if(priceRangeModel.perPax != null){
                        setPriceRange(tvPerPax, priceRangeModel.perPax.lowerBound, priceRangeModel.perPax.upperBound);
                    }

                    if(priceRangeModel.perTrip != null){
                        setPriceRange(tvPerTrip, priceRangeModel.perTrip.lowerBound, priceRangeModel.perTrip.upperBound);
                    }

                    if(priceRangeModel.rydePet != null){
                        setPriceRange(tvRydePet, priceRangeModel.rydePet.lowerBound, priceRangeModel.rydePet.upperBound);
                    }

                    if(priceRangeModel.rydeX != null){
                        setPriceRange(tvRydeX, priceRangeModel.rydeX.lowerBound, priceRangeModel.rydeX.upperBound);
                    }

                    if(priceRangeModel.rydeXL != null){
                        setPriceRange(tvRydeXL, priceRangeModel.rydeXL.lowerBound, priceRangeModel.rydeXL.upperBound);
                    }

                    if(priceRangeModel.rydeExec != null){
                        setPriceRange(tvRydeExec, priceRangeModel.rydeExec.lowerBound, priceRangeModel.rydeExec.upperBound);
                    }
                }else {
                    if (new_pricingModel.price.get(0).detail.perPax != null) {
                        setPrice(tvPerPax, new_pricingModel.price.get(0).detail.perPax.total);
                    } else {
                        perPax.setVisibility(View.GONE);
                    }

                    if (new_pricingModel.price.get(0).detail.perTrip != null) {
                        // The per-trip row shows the one-passenger price from its per-trip price
                        // table rather than a total.
                        setPrice(tvPerTrip, new_pricingModel.price.get(0).detail.perTrip.perTripPrices.onePax);
                    } else {
                        perTrip.setVisibility(View.GONE);
                    }

                    if (new_pricingModel.price.get(0).detail.rydePet != null) {
                        setPrice(tvRydePet, new_pricingModel.price.get(0).detail.rydePet.total);

                    } else {
                        rydePet.setVisibility(View.GONE);
                    }

                    if (new_pricingModel.price.get(0).detail.rydeX != null) {
                        setPrice(tvRydeX, new_pricingModel.price.get(0).detail.rydeX.total);

                    } else {
                        rydeX.setVisibility(View.GONE);
                    }

                    if (new_pricingModel.price.get(0).detail.rydeXL != null) {
                        setPrice(tvRydeXL, new_pricingModel.price.get(0).detail.rydeXL.total);

                    } else {
                        rydeXL.setVisibility(View.GONE);
                    }

                    if (new_pricingModel.price.get(0).detail.rydeExec != null) {
                        setPrice(tvRydeExec, new_pricingModel.price.get(0).detail.rydeExec.total);
                    } else {
                        rydeExec.setVisibility(View.GONE);
                    }
                }
            }

            // Exactly one entry means a single date; any other size, including zero, sets
            // multipleDates to true. Example: three entries give true, which hides the taxi row
            // below.
            if (price != null) {
                if(price.size() == 1){
                    multipleDates = false;
                }else {
                    multipleDates = true;
                }
            }
        }

        // Taxi row rules in order: edit mode hides it; no fare hides it; otherwise it shows only
        // for a single stop on a single date.
        if(is_edit_job){
            hideTaxiPrice();
        }else {
            if(taxiMeterFare == null){
                taxiMeter.setVisibility(View.GONE);
            }else{
                if(multipleStop || multipleDates){
                    taxiMeter.setVisibility(View.GONE);
                }else {
                    taxiMeter.setVisibility(View.VISIBLE);
                }

                // Taxi text adds only the special request amount, not the adjustment or insurance.
                // Example with currency "$", fares 10 and 14, special request 2: "$12.00 -
                // $16.00"; equal fares of 10 give "$12.00".
                if (taxiMeterFare.getLowFare() == taxiMeterFare.getHighFare())
                    tvTaxiMeter.setText(String.format("%s%.2f", currency, (taxiMeterFare.getLowFare() + special_request_amount)));
                else
                    tvTaxiMeter.setText(String.format("%s%.2f - %s%.2f", currency, (taxiMeterFare.getLowFare() + special_request_amount), currency, (taxiMeterFare.getHighFare() + special_request_amount)));
            }
        }
    }

    /**
     * Adds the three extra amounts to both bounds. Example with currency "$", bounds 20 and 25,
     * special request 2, adjustment 1, insurance 3: "$26.00 - $31.00"; equal bounds give a single
     * amount.
     */
    private void setPriceRange(TextView tvPrice, double lPrice, double uPrice){
        if (lPrice == uPrice)
            tvPrice.setText(String.format("%s%.2f", currency, (lPrice + special_request_amount + adjust_price + insurance_amount)));
        else
            tvPrice.setText(String.format("%s%.2f - %s%.2f", currency, (lPrice +special_request_amount + adjust_price + insurance_amount), currency, (uPrice + special_request_amount + adjust_price + insurance_amount)));
    }

    /**
     * Same additions as setPriceRange for a single value. Example: price 15 with all extras at 0.0
     * gives "$15.00". String.format uses the default locale, so the decimal separator follows the
     * device.
     */
    private void setPrice(TextView tvPrice, double price){
        tvPrice.setText(String.format("%s%.2f", currency, (price + special_request_amount + adjust_price + insurance_amount)));
    }

    /**
     * Puts the boost icon to the left of six price texts; tvTaxiMeter and tvRydeLuxeXl are not
     * given it. When boosted is false nothing is cleared.
     */
    private void showBoostLabel() {

        if (boosted) {
            tvPerPax.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_boosted_price_label), null, null, null);
            tvPerTrip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_boosted_price_label), null, null, null);
            tvRydePet.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_boosted_price_label), null, null, null);
            tvRydeX.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_boosted_price_label), null, null, null);
            tvRydeXL.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_boosted_price_label), null, null, null);
            tvRydeExec.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_boosted_price_label), null, null, null);
        }
    }

    // Highlights the row of the currently selected trip type
    private void highlightCurrentType() {
        // Only the row matching the code is colored; other rows keep their layout background, and
        // an unmatched code highlights nothing.
        int highlight = ContextCompat.getColor(context, R.color.highlight);
        switch (type) {
            case JobInfo.PRICE_PER_PAX:
                perPax.setBackgroundColor(highlight);
                break;
            case JobInfo.PRICE_PER_TRIP:
                perTrip.setBackgroundColor(highlight);
                break;
            case JobInfo.PRICE_RYDE_PET:
                rydePet.setBackgroundColor(highlight);
                break;
            case JobInfo.PRICE_RYDE_X:
                rydeX.setBackgroundColor(highlight);
                break;
            case JobInfo.PRICE_RYDE_XL:
                rydeXL.setBackgroundColor(highlight);
                break;
            case JobInfo.PRICE_RYDE_EXEC:
                rydeExec.setBackgroundColor(highlight);
                break;
            case JobInfo.PRICE_RYDELUXE_XL:
                rydeLuxeXl.setBackgroundColor(highlight);
                break;

            case JobInfo.PRICE_METERED_TAXI:
                taxiMeter.setBackgroundColor(highlight);
                break;
        }
    }


    /**
     * Sends the chosen code as the "type" extra with RESULT_OK to the target fragment's
     * onActivityResult, then closes; a target fragment must have been set before showing.
     */
    private void setType() {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    /**
     * Read in onViewCreated and setNewPrice, so it must be set before the dialog is shown or
     * before the next price update.
     */
    public void multipleStops(boolean isMultipleStops){
        multipleStop = isMultipleStops;
    }

    /**
     * Sets the taxi row to VISIBLE or GONE; GONE also removes the row's space from the list.
     */
    private void showTaxi(boolean show){
        if(show){
            taxiMeter.setVisibility(View.VISIBLE);
        }else{
            taxiMeter.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the per-pax row to VISIBLE or GONE, in the same way as showTaxi.
     */
    private void showPerPax(boolean show){
        if(show){
            perPax.setVisibility(View.VISIBLE);
        }else{
            perPax.setVisibility(View.GONE);
        }
    }

    /**
     * The extra amounts are read only when text is built, so changing one while visible takes
     * effect at the next setNewPriceList or setMeteredTaxiPrice call.
     */
    public void setSpecialRequestAmount(Double amount){
        special_request_amount = amount;
    }

    public void setRydeSafeAmount(Double amount){
        insurance_amount = amount;
    }
	public void setAdjustPrice(Double amount){
        adjust_price = amount;
    }

    /**
     * The Boolean is unboxed into the primitive field; the flag is applied once, in onViewCreated.
     */
    public void setBoostedPrice(Boolean isBoost){
        boosted = isBoost;
    }

	/**
	 * Expects a non-null services list; each entry is routed by its own id to the row it
	 * describes.
	 */
	private void retrieveServiceInfo(TripTypeDescriptionModel tripTypeDescriptionModel) {
		ArrayList<TripTypeDescription> services = tripTypeDescriptionModel.getServices();

		for (int i = 0; i < services.size(); i++) {
			setServiceInfo(services.get(i), services.get(i).getId());
		}
	}

	/**
	 * Codes without a case are ignored, and a later entry with the same id overwrites an earlier
	 * one. The exec code fills the tvRydeLuxe views, which are bound inside the rydeExec row.
	 */
	private void setServiceInfo(TripTypeDescription service, int service_id) {
		switch (service_id) {
			case JobInfo.PRICE_PER_TRIP:
				tvRydeFlashPax.setText(service.getPax());
				tvRydeFlashDesc.setText(service.getShort_description());
				tvRydeFlashService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_PER_PAX:
				tvRydePoolPax.setText(service.getPax());
				tvRydePoolDesc.setText(service.getShort_description());
				tvRydePoolService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_RYDE_PET:
				tvRydePetPax.setText(service.getPax());
				tvRydePetDesc.setText(service.getShort_description());
				tvRydePetService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_RYDE_X:
				tvRydeXPax.setText(service.getPax());
				tvRydeXDesc.setText(service.getShort_description());
				tvRydeXService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_RYDE_EXEC:
				tvRydeLuxePax.setText(service.getPax());
				tvRydeLuxeDesc.setText(service.getShort_description());
				tvRydeLuxeService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_RYDE_XL:
				tvRydeXLPax.setText(service.getPax());
				tvRydeXLDesc.setText(service.getShort_description());
				tvRydeXLService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_METERED_TAXI:
				tvRydeTaxiPax.setText(service.getPax());
				tvRydeTaxiDesc.setText(service.getShort_description());
				tvRydeTaxiService.setText(service.getService_description());
				break;
			case JobInfo.PRICE_RYDELUXE_XL:
				tvRydeLuxeXLPax.setText(service.getPax());
				tvRydeLuxeXLDesc.setText(service.getShort_description());
				tvRydeLuxeXLService.setText(service.getService_description());
				break;
		}
	}
}

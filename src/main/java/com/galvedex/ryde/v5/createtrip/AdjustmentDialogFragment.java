/*
 * Shows a bottom dialog where the user steps a price up or down in whole units, never below a
 * minimum, and reports each new value to the target fragment through onActivityResult. Arguments
 * go in through init and are read back in onCreate. The first report happens in onViewCreated, so
 * the target receives the starting price before any tap. Each report carries the price, a signed
 * difference from the original price in the country's currency, and the per-pax flag. A target
 * fragment must be set before the dialog is shown.
 */
package com.galvedex.ryde.v5.createtrip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;

public class AdjustmentDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context context;
    private TextView tvPrice;
    private ImageView btnMinus;
    private ImageView btnPlus;
    private double originalPrice;
    private double price;
    private double minPrice;
    private boolean isPerPax;
    private String countryCode;
    private String title;


    public AdjustmentDialogFragment() {
    }

    /**
     * The values travel in the arguments bundle so they survive the fragment being recreated.
     */
    public static AdjustmentDialogFragment init(double price, double originalPrice, double minPrice, boolean isPerPax, String countryCode, String title) {
        AdjustmentDialogFragment frag = new AdjustmentDialogFragment();
        Bundle args = new Bundle();
        args.putDouble("price", price);
        args.putDouble("originalPrice", originalPrice);
        args.putDouble("minPrice", minPrice);
        args.putBoolean("isPerPax", isPerPax);
        args.putString("countryCode", countryCode);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every value stays at its default of 0, false or null.
        Bundle arg = getArguments();
        if (arg != null) {
            this.price = arg.getDouble("price");
            this.originalPrice = arg.getDouble("originalPrice");
            this.minPrice = arg.getDouble("minPrice");
            this.isPerPax = arg.getBoolean("isPerPax");
            this.countryCode = arg.getString("countryCode");
            this.title = arg.getString("title");

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);// this allow dialog dismiss when touch outside drawer box
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Makes the window full width at the bottom with a transparent background, so only the
        // inflated layout's own background is drawn.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v5_create_trip_popup_adjustment, container, false);

        tvPrice = v.findViewById(R.id.tv_price);
        btnMinus = v.findViewById(R.id.btn_minus);
        btnPlus = v.findViewById(R.id.btn_plus);

        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        v.findViewById(R.id.btn_apply).setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.v5_dialogAnimation;
        setPrice(price);
    }

    /**
     * @param price price shown to user
     */
    private void setPrice(double price) {

        // Any price at or below the minimum is raised to it and the minus button is disabled. The
        // plus button has no upper limit.
        if(price <= this.minPrice){
            btnMinus.setEnabled(false);
            price = this.minPrice;
        }else{
            btnMinus.setEnabled(true);
        }

        this.price = price;
        RydeSettingInfo.RydeSettingData.RydeSetting setting = PreferenceUtils.getSettingByLetterCountryCode(context, countryCode);
        // If the country has no setting, the price is stored but neither shown nor reported.
        if (setting == null) return;
        Utils.setPrice(tvPrice, price, setting.display_currency, countryCode);

        // compare price
        String priceChanged = null;
        if(price == originalPrice){
            tvPrice.setTextColor(context.getResources().getColor(R.color.v5_common_text_color));

        }else{
            tvPrice.setTextColor(context.getResources().getColor(R.color.v5_pink));

        }

        // For example, an original of 12.50 and a price of 14 gives "+ " plus the currency plus
        // "1.50". For HK the difference is rounded to whole units, and equal prices leave the
        // adjustment null.
        double difference = Math.abs(price - originalPrice);
        if(difference!=0){
            String symbol = price>originalPrice ? "+ " : "- ";
            String priceDiff = (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("HK")) ?  String.format("%.0f", difference) : String.format("%.2f", difference);
            priceChanged = symbol + setting.display_currency + priceDiff;
        }



        Intent returnIntent = new Intent();
        returnIntent.putExtra("price", this.price);
        returnIntent.putExtra("adjustment", priceChanged);
        returnIntent.putExtra("isPerPax", isPerPax);
        // A report is sent on every change, not just on apply; the apply button only dismisses.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                dismiss();
                break;

            case R.id.btn_minus:

                decreasePrice();

                break;
            case R.id.btn_plus:
                increasePrice();
                break;
        }
    }

    /**
     * Rounds up to the next whole amount, or steps up by 1, stopping at the original price when crossing it.
     */
    private void increasePrice() {
        // For example, 12.30 rounds up to 13. At a whole 14 with an original of 14.50, the step
        // stops at 14.50, and the next press rounds that up to 15.
        double ceilPrice = (float) Math.ceil(price);
        if(ceilPrice != price){
            price = ceilPrice;

        }else{
            if(price<originalPrice && price + 1 > originalPrice) this.price = originalPrice;
            else price +=1;
        }

        setPrice(price);
    }

    private void decreasePrice() {
        // This mirrors the increase: 12.70 floors to 12, and a whole 15 with an original of 14.50
        // steps to 14.50 instead of 14. setPrice then clamps the result to the minimum.
        double flooringPrice = (float) Math.floor(price);
        if(flooringPrice != price){
            price = flooringPrice;

        }else{
            if(price>originalPrice && price - 1 < originalPrice) this.price = originalPrice;
            else price -=1;
        }

        setPrice(price);
    }
}

/*
 * Shows an information dialog about ride-pool trips whose texts depend on whether the signed-in
 * member is a driver. Drivers see the layout's own texts. Other members get rider texts, including
 * a fare discount that is read from the stored settings for the given country code and scaled by
 * 100. The only button just closes the dialog.
 */
package com.galvedex.ryde.v5.dialog;

import java.math.BigDecimal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.utils.PreferenceUtils;

public class CreateTripRydePoolDialog extends RDBaseDialog implements View.OnClickListener {
    private BaseActivity activity;
    private String countryCode;

    public CreateTripRydePoolDialog(BaseActivity activity, String countryCode) {
        super(activity, R.layout.v5_dialog_create_trip_ryde_pool);
        setWidthForDialog(0.9f);
        this.activity = activity;
        this.countryCode = countryCode;
        initView();
    }

    private void initView() {
        TextView tvRydePetDesc = findViewById(R.id.tvRydePetDesc);
        TextView tvPerPaxDesc = findViewById(R.id.tvPerPaxDesc);
        TextView tvPerTripDesc = findViewById(R.id.tvPerTripDesc);
        Button createButton = findViewById(R.id.create_trip_ryde_pool_popup_button);
        boolean isDriver = UserManager.getInstance().getMemberInfo().isDriver();
        // For non-drivers the trip and pet texts are always replaced. The per-passenger text is
        // filled only when a setting exists for countryCode.
        if (!isDriver) {
            RydeSettingInfo.RydeSettingData.RydeSetting setting = PreferenceUtils.getSettingByLetterCountryCode(activity, countryCode);
            if (setting != null) {
                // Building the BigDecimal from the value's decimal text keeps 0.15 as exactly 15
                // after moving the point two places, which fills the format string's integer
                // placeholder. intValue drops any fraction that is left, so 0.125 gives 12.
                int discountFareAmount = new BigDecimal(String.valueOf(setting.systemConfigs.rydePoolTripFareDiscount)).movePointRight(2).intValue();
                String perPaxDesc = String.format(activity.getString(R.string.per_pax_desc_rider_popup), discountFareAmount);
                tvPerPaxDesc.setText(perPaxDesc);
            }
            tvPerTripDesc.setText(R.string.per_trip_desc_rider_popup);
            tvRydePetDesc.setText(R.string.ryde_pet_pop_up_rider);
        }

        createButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

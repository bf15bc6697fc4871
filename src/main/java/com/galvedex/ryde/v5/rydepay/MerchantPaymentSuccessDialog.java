/*
 * Confirmation dialog for a completed merchant payment, filled entirely in the constructor from
 * the merchant, the amount and the payment result. It shows the logo, name, address, amount with
 * currency, transaction time and transaction id. The OK button dismisses the dialog and sends the
 * user home through the stored activity.
 */
package com.galvedex.ryde.v5.rydepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.MerchantModel;
import com.galvedex.ryde.data.model.MerchantPaymentSuccessModel;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class MerchantPaymentSuccessDialog extends RDBaseDialog implements View.OnClickListener {

    private BaseActivityNavigation activity;

    public MerchantPaymentSuccessDialog(BaseActivityNavigation activity,
                                        MerchantModel merchantModel,
                                        double amount,
                                        MerchantPaymentSuccessModel paymentSuccessModel) {
        super(activity, R.layout.v5_dialog_merchant_payment_success);
        this.activity = activity;
        setWidthForDialog(0.9f);
        initView(merchantModel, amount, paymentSuccessModel);

    }

    private void initView(MerchantModel merchantModel, double amount,
                          MerchantPaymentSuccessModel paymentSuccessModel) {
        ImageView imvLogo = (ImageView) findViewById(R.id.imv_logo);


        // Loads the merchant's logo into the image view through Universal Image Loader, using the
        // app's gray-background display options.
        ImageLoader.getInstance().displayImage(merchantModel.logo, imvLogo,
            RDApplication.getDisplayGrayBgImageOptions());

        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(merchantModel.name);

        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddress.setText(merchantModel.address);

        TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
        // Currency code, a space, then the amount to two decimals: 12.5 with "USD" gives "USD
        // 12.50". String.format uses the default locale, so the decimal separator follows the
        // device settings.
        tvAmount.setText(String.format("%s %.2f", merchantModel.currency, amount));

        // The transaction time arrives in seconds and is converted to milliseconds. The 1000L
        // makes the product a long.
        long transactionMillis = paymentSuccessModel.transactionDate * 1000L;
        String transactionDate = RDApplication.convertMilisecondsToString(transactionMillis, "dd MMM, hh:mm a");
        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        tvDate.setText(transactionDate);

        TextView tvTransaction = (TextView) findViewById(R.id.tv_transaction);
        // The transaction_id string resource is formatted with the id as its argument.
        tvTransaction.setText(activity.getString(R.string.transaction_id, paymentSuccessModel.transactionId));

        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before navigating so it is not left over the home screen.
        dismiss();
        activity.openHome();
    }
}

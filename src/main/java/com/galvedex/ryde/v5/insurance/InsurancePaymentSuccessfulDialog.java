/*
 * Shows a receipt after an insurance payment, filled once in the constructor from the payment
 * model: date, quote reference, amount and payment method. The OK button dismisses the dialog
 * first and then hands the same model back to the optional listener. If the model is null, the
 * text views keep whatever the layout gives them.
 */
package com.galvedex.ryde.v5.insurance;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.InsurancePaymentModel;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class InsurancePaymentSuccessfulDialog extends RDBaseDialog implements View.OnClickListener {
    private BaseActivityNavigation mActivity;
    private InsurancePaymentModel paymentModel;

    private TextView tvDate, tvQuoteReference, tvAmount, tvPaymentMethod;
    private Listener listener;

    public InsurancePaymentSuccessfulDialog(BaseActivityNavigation baseActivityNavigation, InsurancePaymentModel model, Listener listener) {
        super(baseActivityNavigation, R.layout.v5_insurance_payment_sucessful_dialog);
        this.paymentModel = model;
        this.mActivity = baseActivityNavigation;
        // Passes a width factor of 0.9 to the base dialog.
        setWidthForDialog(0.9f);

        tvDate = findViewById(R.id.txt_date);
        tvQuoteReference = findViewById(R.id.txt_quote_reference);
        tvAmount = findViewById(R.id.txt_amount);
        tvPaymentMethod = findViewById(R.id.txt_payment_type);

        View btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        if (model != null) {
            tvDate.setText(model.createdAt);
            tvQuoteReference.setText(mActivity.getString(R.string.quote_reference_with_number, model.referenceNumber));
            // Formatted with the default locale, so currency "SGD" and amount 12.5 give "SGD
            // 12.50".
            tvAmount.setText(String.format("%s %.2f", model.currency, model.amount));

            PaymentSourceModel paymentMethod = model.paymentMethod;

            if (paymentMethod != null) {
                // Brand and last digits are joined with no separator, so "Visa" and "4242" give
                // "Visa4242"; with no last digits only the brand is shown.
                if (!TextUtils.isEmpty(paymentMethod.last4))
                    tvPaymentMethod.setText(String.format("%s%s", paymentMethod.brand, paymentMethod.last4));
                else
                    tvPaymentMethod.setText(paymentMethod.brand);
            }
        }

        // The listener may be null; then OK only dismisses.
        this.listener = listener;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.btn_ok:
                this.dismiss();
                if (listener != null) {
                    listener.onOkButtonClicked(paymentModel);
                }
                break;
        }
    }

    public interface Listener {
        void onOkButtonClicked(InsurancePaymentModel insurancePaymentModel);
    }
}

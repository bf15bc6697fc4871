/*
 * Shows a receipt after a credit purchase: the transaction time and id come from the server model,
 * and the amount and card text come already formatted from the caller. The base constructor
 * inflates the layout, so initView can look up views straight after it. The OK button dismisses
 * the dialog and then calls the activity's back navigation.
 */
package com.galvedex.ryde.v5.rydepay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.RydeCreditTransactionModel;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

public class TransactionReceiptDialog extends RDBaseDialog {

    public TransactionReceiptDialog(BaseActivityNavigation activity, RydeCreditTransactionModel transactionModel, String topUpString, String paymentString) {
        super(activity, R.layout.v5_dialog_ryde_credits_transaction);
        setWidthForDialog(0.9f);
        initView(activity, transactionModel, topUpString, paymentString);
    }

    private void initView(final BaseActivityNavigation activity, RydeCreditTransactionModel transactionModel, String topUpString, String paymentString) {
        TextView txtDate = (TextView) findViewById(R.id.txt_date);
        TextView txtTransactionId = (TextView) findViewById(R.id.txt_transaction_id);
        TextView txtAmount = (TextView) findViewById(R.id.txt_amount);
        TextView txtPaymentType = (TextView) findViewById(R.id.txt_payment_type);

        // time is in seconds and is multiplied into milliseconds, e.g. 60 becomes 60000. The L
        // suffix makes the product long, so a large value cannot overflow int arithmetic.
        txtDate.setText(RDApplication.convertMilisecondsToString(transactionModel.time * 1000L, "dd MMM, hh:mm a"));
        txtTransactionId.setText(activity.getString(R.string.transaction_id, transactionModel.transactionId));
        txtAmount.setText(topUpString);
        txtPaymentType.setText(paymentString);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, then back navigation runs on the activity that opened
                // it.
                dismiss();
                activity.onBackPressed();
            }
        });
    }
}

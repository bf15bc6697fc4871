/*
 * Shows the kinds of payment method a user can add, and routes a tap to the matching listener
 * callback. The constructor fills a fixed list of at most two entries. The first is a Ryde credits
 * top-up (type 0), added only under the conditions shown. The second is a credit card (type 1),
 * always added and always last. Each row binds its icon and title, and a click dispatches on the
 * entry's type code.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.PaymentType;
import com.galvedex.ryde.define.AppConstant;

import java.util.ArrayList;

public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.PaymentTypeViewHolder> {

    /**
     * Implemented by the host screen. Exactly one method fires per tap, chosen by the row's type
     * code.
     */
    public interface PaymentTypeListener {
        void onSelectCreditCard();

        void onSelectedRydeCredits();
    }

    private ArrayList<PaymentType> paymentTypeArrayList;
    private LayoutInflater inflater;

    public PaymentTypeListener listener;

    public PaymentTypeAdapter(Context context, PaymentTypeListener listener, boolean showRydePay) {
        this.paymentTypeArrayList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The credits entry needs three things: the caller allows it, the user is not flagged as a
        // tourist, and the current country is "SG". When any check fails, the list holds only the
        // card entry.
        if (showRydePay && !RDApplication.getTouristStatus(context) && AppConstant.CURRENT_COUNTRY.equals("SG")) {
            paymentTypeArrayList.add(new PaymentType(R.drawable.ic_rydecoinpayment, context.getString(R.string.top_up_credits), 0));
        }

        // The card entry is always added, so the list is never empty. Its type code 1 selects
        // onSelectCreditCard.
        paymentTypeArrayList.add(new PaymentType(R.drawable.v5_ic_credit_card, context.getString(R.string.visa_mastercard), 1));
    }

    @Override
    public PaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.v5_item_payment_type, parent, false);
        return new PaymentTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentTypeViewHolder holder, int position) {
        // The list is created in the constructor, so this branch is always taken.
        if (paymentTypeArrayList != null) {
            final PaymentType paymentType = paymentTypeArrayList.get(position);
            if (paymentType != null) {
                holder.imvPaymentType.setImageResource(paymentType.resource);
                holder.txtPaymentType.setText(paymentType.title);
            }

            // The click handler captures this row's type. Codes other than 0 and 1 match no case
            // and do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // 0 = Ryde credits, 1 = credit card
                        switch (paymentType.type) {
                            case 0:
                                listener.onSelectedRydeCredits();
                                break;

                            case 1:
                                listener.onSelectCreditCard();
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 or 2, depending on whether the credits entry was added.
        return paymentTypeArrayList != null ? paymentTypeArrayList.size() : 0;
    }

    protected class PaymentTypeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imvPaymentType;
        private TextView txtPaymentType;

        public PaymentTypeViewHolder(View itemView) {
            super(itemView);
            imvPaymentType = (ImageView) itemView.findViewById(R.id.imv_payment_type);
            txtPaymentType = (TextView) itemView.findViewById(R.id.txt_payment_type);
        }
    }
}

/*
 * Lists payment sources for a top-up, followed by one trailing "add payment method" row. Its list
 * comes from getAvailablePaymentsWithoutRydePay rather than the full payment list. Google Pay is
 * appended when allowGooglePay is true. Alipay is appended only when both the constructor flag and
 * the remote config allow it. getItemViewType reserves the last position for the add row, so the
 * other positions index the list directly. Binding sets the icon and label per brand and ticks the
 * row whose source equals paymentCard.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.define.RemoteConfigUtils;

import java.util.ArrayList;

public class PaymentOptionsTopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host callback. onPaymentSelected always receives VIEW.PAYMENT_OPTION (1) and the tapped
     * source, and onAddPaymentMethod fires from the add button.
     */
    public interface PaymentMethodListener {
        void onPaymentSelected(int paymentType, PaymentSourceModel selectedCard);

        void onAddPaymentMethod();
    }

    /**
     * View type codes. PAYMENT_OPTION doubles as the paymentType passed to the listener.
     */
    private interface VIEW {
        int PAYMENT_OPTION = 1;
        int ADD_PAYMENT_OPTION = 2;
    }

    private ArrayList<PaymentSourceModel> paymentMethods;
    private Context context;
    private LayoutInflater inflater;
    private PaymentMethodListener listener;
    /**
     * The preselected source. Only its source field is compared when deciding which row gets the
     * tick.
     */
    private PaymentSourceModel paymentCard = null;
    private boolean allowGooglePay = false;

    public PaymentOptionsTopUpAdapter(Context mContext, PaymentMethodListener mListener, PaymentSourceModel paymentSource, boolean allowGooglePay, boolean allowAlipay) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        listener = mListener;
        paymentMethods = PaymentSourcesResponseModel.getAvailablePaymentsWithoutRydePay(context);
        paymentCard = paymentSource;
        this.allowGooglePay = allowGooglePay;
        // Appended entries come after the fetched sources, Google Pay before Alipay, and just
        // above the add row.
        if(allowGooglePay){
            paymentMethods.add(new PaymentSourceModel("google_pay", 0,0, "GooglePay", "",false,
                    false));
        }

        // Both conditions must hold: a true allowAlipay is ignored while the remote config switch
        // is off.
        if (allowAlipay && RemoteConfigUtils.Payment.INSTANCE.isAlipayEnabled()) {
            paymentMethods.add(new PaymentSourceModel("ali_pay", 0,0, "Alipay", "",false,
                    false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case VIEW.PAYMENT_OPTION:
                itemView = inflater.inflate(R.layout.v5_item_payment_method, parent, false);
                return new PaymentViewHolder(itemView);

            // An unknown view type falls through to the add layout.
            default:
            case VIEW.ADD_PAYMENT_OPTION:
                itemView = inflater.inflate(R.layout.v5_item_add_payment, parent, false);
                return new AddPaymentViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaymentViewHolder) {
            final PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
            // Positions below getItemCount() - 1 are valid list indices, because the add row takes
            // the extra last slot. For example, 2 sources plus Google Pay give 4 rows, with the
            // add row at position 3.
            int viewType = getItemViewType(position);
            if (viewType == VIEW.PAYMENT_OPTION) {
                final PaymentSourceModel paymentSource = paymentMethods.get(position);
                if (paymentSource != null) {
                    // The brand comparison here is case-sensitive, so only the exact "RYDE" gets
                    // the balance display with two decimals, for example 7.5 as "<currency> 7.50".
                    if (paymentSource.brand.equals("RYDE")) {
                        paymentHolder.tvCardNumber.setText(String.format("%s %.2f", paymentSource.currency, paymentSource.balance));
                        paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_rydecoinpayment);
                    }else{
                        String brand = paymentSource.brand;
                        if(brand.equalsIgnoreCase("GooglePay")){
                            paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_googlepay);
                            paymentHolder.tvCardNumber.setText("Google Pay");
                        }else if(brand.equalsIgnoreCase("Alipay")){
                            paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_alipay);
                            paymentHolder.tvCardNumber.setText("Alipay");
                        }else {
                            // Cards show last4. Unrecognised brands have their icon cleared so
                            // that a recycled holder does not keep a stale image.
                            paymentHolder.tvCardNumber.setText(paymentSource.last4);
                            if (brand.equalsIgnoreCase("Visa")) {
                                paymentHolder.imvCardBrand.setImageResource(R.drawable.v5_ic_visa);
                            } else if (brand.equalsIgnoreCase("MasterCard")) {
                                paymentHolder.imvCardBrand.setImageResource(R.drawable.v5_ic_master_card);
                            } else {
                                paymentHolder.imvCardBrand.setImageDrawable(null);
                            }
                        }
                    }
                    // Matches on source alone; brand is not compared. Both branches set the
                    // visibility so that recycled rows reset.
                    if (paymentCard != null && paymentCard.source.equals(paymentSource.source)) {
                        paymentHolder.imvTick.setVisibility(View.VISIBLE);
                    } else {
                        paymentHolder.imvTick.setVisibility(View.GONE);
                    }
                    // Rebound every time so that the click reports the source currently at this
                    // position.
                    paymentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPaymentSelected(VIEW.PAYMENT_OPTION, paymentSource);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add row. A null list still yields that single row.
        return paymentMethods != null ? paymentMethods.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the "add payment method" button
        if (position == getItemCount() - 1)
            return VIEW.ADD_PAYMENT_OPTION;

        return VIEW.PAYMENT_OPTION;
    }

    /**
     * Caches the views of a payment row.
     */
    private class PaymentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCardNumber;
        private ImageView imvTick, imvCardBrand;

        private PaymentViewHolder(View itemView) {
            super(itemView);

            tvCardNumber = (TextView) itemView.findViewById(R.id.txt_card_number);
            imvCardBrand = (ImageView) itemView.findViewById(R.id.imv_card_brand);
            imvTick = (ImageView) itemView.findViewById(R.id.imv_tick);
        }
    }

    /**
     * Trailing add row; its button handler is attached once at creation.
     */
    private class AddPaymentViewHolder extends RecyclerView.ViewHolder {
        private AddPaymentViewHolder(View itemView) {
            super(itemView);

            ((Button) itemView.findViewById(R.id.btn_add_payment_method)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Logged only when a listener is set, just before the callback.
                        RDApplication.firebaseLogEvents("start_addPaymentmethod");
                        listener.onAddPaymentMethod();
                    }
                }
            });
        }
    }
}

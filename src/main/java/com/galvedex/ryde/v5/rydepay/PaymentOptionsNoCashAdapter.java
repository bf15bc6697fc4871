/*
 * Displays the user's saved payment sources as a selectable list, followed by one fixed "add
 * payment method" row at the end. The constructor builds the list once from
 * PaymentSourcesResponseModel.getAvailablePayments. It then appends pseudo-entries for Google Pay
 * and Alipay when they are enabled. getItemViewType marks only the final position as the add row,
 * so every other position is a direct index into paymentMethods. Binding chooses the icon and
 * label from the brand string and ticks the row matching paymentCard. Taps on a payment row or on
 * the add button are reported through PaymentMethodListener.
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

public class PaymentOptionsNoCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for the screen hosting the list. onPaymentSelected always receives
     * VIEW.PAYMENT_OPTION (1) as paymentType, together with the tapped source.
     */
    public interface PaymentMethodListener {
        void onPaymentSelected(int paymentType, PaymentSourceModel selectedCard);

        void onAddPaymentMethod();
    }

    /**
     * View type codes returned by getItemViewType. PAYMENT_OPTION is also the value passed to
     * onPaymentSelected.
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
     * The source that is currently selected. When it is non-null, the row whose source and brand
     * both equal it shows the tick.
     */
    private PaymentSourceModel paymentCard = null;
    private boolean allowGooglePay = false;

    public PaymentOptionsNoCashAdapter(Context mContext, PaymentMethodListener mListener, PaymentSourceModel paymentSource, boolean allowGooglePay) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        listener = mListener;
        paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(context);
        paymentCard = paymentSource;
        this.allowGooglePay = allowGooglePay;
        // The pseudo-entries are appended after the stored sources, Google Pay before Alipay, so
        // they sit just above the add row. Their brand strings "GooglePay" and "Alipay" are what
        // onBindViewHolder matches to choose their icon and label.
        if(allowGooglePay){
            paymentMethods.add(new PaymentSourceModel("google_pay", 0,0, "GooglePay", "",false,
                    false));
        }

        // Alipay depends only on the remote config switch; no constructor argument controls it
        // here.
        if (RemoteConfigUtils.Payment.INSTANCE.isAlipayEnabled()) {
            paymentMethods.add(new PaymentSourceModel("ali_pay", 0,0, "Alipay", "",false,
                    false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The default case falls through to the add layout, so any view type other than
        // PAYMENT_OPTION produces an add row.
        switch (viewType) {
            case VIEW.PAYMENT_OPTION:
                itemView = inflater.inflate(R.layout.v5_item_payment_method, parent, false);
                return new PaymentViewHolder(itemView);

            default:
            case VIEW.ADD_PAYMENT_OPTION:
                itemView = inflater.inflate(R.layout.v5_item_add_payment, parent, false);
                return new AddPaymentViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row wires its click handler when it is created, so only payment rows need
        // per-position binding.
        if (holder instanceof PaymentViewHolder) {
            final PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
            int viewType = getItemViewType(position);
            if (viewType == VIEW.PAYMENT_OPTION) {
                // Because the add row is last, positions 0 to size-1 map straight onto the list.
                // For example, 3 sources give 4 rows, and position 3 is the add button.
                final PaymentSourceModel paymentSource = paymentMethods.get(position);
                if (paymentSource != null) {
                    // RYDE credit is matched case-insensitively and shows its balance to two
                    // decimals after the currency. For example, a balance of 12.5 displays as
                    // "<currency> 12.50".
                    if (paymentSource.brand.equalsIgnoreCase("RYDE")) {
                        paymentHolder.tvCardNumber.setText(String.format("%s %.2f", paymentSource.currency, paymentSource.balance));
                        paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_rydecoinpayment);
                    }else{
                        String brand = paymentSource.brand;
                        if(brand.equalsIgnoreCase("GooglePay")){
                            paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_googlepay);
                            paymentHolder.tvCardNumber.setText("Google Pay");
                        }else if(brand.equalsIgnoreCase("Alipay")) {
                            paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_alipay);
                            paymentHolder.tvCardNumber.setText("Alipay");
                        }else {
                            // Real cards show their last4 text. Brands other than Visa and
                            // MasterCard get no icon, which also clears an icon left over from a
                            // recycled holder.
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
                    // The tick needs both the source and the brand to match. Every branch sets the
                    // visibility explicitly, because a recycled holder may still show a tick from
                    // an earlier row.
                    if (paymentCard != null && paymentCard.source.equals(paymentSource.source)) {
                        if (paymentCard.brand.equals(paymentSource.brand)){
                            paymentHolder.imvTick.setVisibility(View.VISIBLE);
                        }else {
                            paymentHolder.imvTick.setVisibility(View.GONE);
                        }
                    } else {
                        paymentHolder.imvTick.setVisibility(View.GONE);
                    }
                    // The listener is replaced on each bind so that it captures this position's
                    // source.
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
        // Adds one row for the add button. With a null list, only that button is shown.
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
     * Caches the label, brand icon and tick views of a payment row so that binding does not repeat
     * the lookups.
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
     * Holds the trailing add row. Its behaviour does not depend on position, so the click handler
     * is set once here rather than in onBindViewHolder.
     */
    private class AddPaymentViewHolder extends RecyclerView.ViewHolder {
        private AddPaymentViewHolder(View itemView) {
            super(itemView);

            ((Button) itemView.findViewById(R.id.btn_add_payment_method)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The analytics event is logged only when a listener exists, and it is
                        // logged before the callback runs.
                        RDApplication.firebaseLogEvents("start_addPaymentmethod");
                        listener.onAddPaymentMethod();
                    }
                }
            });
        }
    }
}

/*
 * Shows a selectable list of ways to pay: a fixed cash row at the top, one row per saved payment
 * source, and an add-payment row at the bottom. The rows in between are backed by paymentMethods,
 * which the constructors fill from PaymentSourcesResponseModel and may extend with Google Pay and
 * Alipay entries. The current selection, set at construction, decides which row shows a tick. Taps
 * are passed to PaymentMethodListener, either as a chosen payment type with its source or as a
 * request to add a payment method.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.define.RemoteConfigUtils;

import java.util.ArrayList;

public class PaymentOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; only the first and last positions have fixed kinds,
     * and every position in between is a saved payment source.
     */
    private interface VIEW {
        int CASH = 1;
        int PAYMENT_OPTION = 2;
        int ADD_PAYMENT_OPTION = 3;
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row at adapter position p (between the cash and add rows) shows element p - 1 of this list.
     */
    private ArrayList<PaymentSourceModel> paymentMethods;
    private PaymentMethodListener listener;
    /**
     * Current selection, used only to decide which row shows the tick; binding compares it against
     * AppConstant.CASH and AppConstant.CARD.
     */
    private int paymentType = 0;
    private PaymentSourceModel paymentCard = null;

    private boolean isGooglePayAvailable = false;

    public interface PaymentMethodListener {
        void onAddPaymentMethod();

        void onPaymentSelected(int paymentType, PaymentSourceModel paymentSourceModel);
    }

    /**
     * Builds the list from getAvailablePayments alone; unlike the other constructor, it never
     * appends Google Pay or Alipay entries.
     */
    public PaymentOptionsAdapter(Context context, PaymentMethodListener listener,
                                 int paymentType, PaymentSourceModel paymentCard) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;

        this.paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(context);

        this.paymentType = paymentType;
        this.paymentCard = paymentCard;
    }

    public PaymentOptionsAdapter(Context context, PaymentMethodListener listener,
                                 int paymentType, PaymentSourceModel paymentCard, boolean allowGooglePay) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;

        this.paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(context);

        this.paymentType = paymentType;
        this.paymentCard = paymentCard;
        this.isGooglePayAvailable = allowGooglePay;

        // The appended entries carry the brands GooglePay and Alipay, which onBindViewHolder
        // matches case-insensitively to choose an icon and a fixed label; both go to the end of
        // the list, Google Pay first, just above the add row.
        if (allowGooglePay) {
            PaymentSourceModel ggPayment = new PaymentSourceModel("google_pay", 0, 0, "GooglePay", "", false, false);
            paymentMethods.add(ggPayment);
        }

        // Alipay is added based on remote config rather than on a constructor argument.
        if (RemoteConfigUtils.Payment.INSTANCE.isAlipayEnabled()) {
            PaymentSourceModel aliPayment = new PaymentSourceModel("ali_pay", 0, 0, "Alipay", "", false, false);
            paymentMethods.add(aliPayment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cash and saved-source rows share one layout and holder type; any other view type, which
        // can only be the add row, gets the add-payment layout.
        switch (viewType) {
            case VIEW.CASH: {
                View view = inflater.inflate(R.layout.v5_item_payment_method, parent, false);
                return new PaymentViewHolder(view);
            }
            case VIEW.PAYMENT_OPTION: {
                View view = inflater.inflate(R.layout.v5_item_payment_method, parent, false);
                return new PaymentViewHolder(view);
            }
            default: {
                View view = inflater.inflate(R.layout.v5_item_add_payment, parent, false);
                return new AddPaymentViewHolder(view);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three payment methods getItemCount is 5, so position 0 is cash, positions 1 to 3
        // are methods and position 4 is the add row.
        if (0 == position) {
            return VIEW.CASH;
        } else if (position == getItemCount() - 1) {
            return VIEW.ADD_PAYMENT_OPTION;
        } else {
            return VIEW.PAYMENT_OPTION;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only PaymentViewHolder rows are bound here; the add row's holder wires its button once
        // in its constructor, so the ADD_PAYMENT_OPTION case below is never reached.
        if (holder instanceof PaymentViewHolder) {
            PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
            switch (getItemViewType(position)) {
                case VIEW.CASH: {
                    paymentHolder.tvCardNumber.setText(context.getString(R.string.payment_cash));
                    paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_cash);
                    if (paymentType == AppConstant.CASH) {
                        paymentHolder.imvTick.setVisibility(View.VISIBLE);
                    } else {
                        paymentHolder.imvTick.setVisibility(View.GONE);
                    }
                    paymentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPaymentSelected(AppConstant.CASH, null);
                            }
                        }
                    });
                    break;
                }
                case VIEW.PAYMENT_OPTION: {
                    // Position is shifted by one to skip the cash row; position 1 reads index 0.
                    final PaymentSourceModel paymentSource = paymentMethods.get(position - 1);
                    if (paymentSource != null) {
                        // RYDE sources show a balance instead of card digits; with balance 12.5
                        // the text is the currency followed by 12.50.
                        if (paymentSource.brand.equalsIgnoreCase("RYDE")) {
                            paymentHolder.tvCardNumber.setText(String.format("%s %.2f", paymentSource.currency, paymentSource.balance));
                            paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_rydecoinpayment);
                        } else {
                            paymentHolder.tvCardNumber.setText(paymentSource.last4);
                            String brand = paymentSource.brand;
                            if (brand.equalsIgnoreCase("Visa")) {
                                paymentHolder.imvCardBrand.setImageResource(R.drawable.v5_ic_visa);
                            } else if (brand.equalsIgnoreCase("MasterCard")) {
                                paymentHolder.imvCardBrand.setImageResource(R.drawable.v5_ic_master_card);
                            } else if (brand.equalsIgnoreCase("GooglePay")) {
                                paymentHolder.tvCardNumber.setText("Google Pay");
                                paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_googlepay);
                            } else if (brand.equalsIgnoreCase("Alipay")) {
                                paymentHolder.imvCardBrand.setImageResource(R.drawable.ic_alipay);
                                paymentHolder.tvCardNumber.setText("Alipay");
                            } else {
                                // Unknown brands clear the icon so a recycled view doesn't keep
                                // the previous row's image.
                                paymentHolder.imvCardBrand.setImageDrawable(null);
                            }
                        }
                        // The tick appears only when the selection is a card and both its source
                        // and its brand equal this row's; every other case hides it, which also
                        // resets recycled views.
                        if (paymentType == AppConstant.CARD) {
                            if (paymentCard != null && paymentCard.source.equals(paymentSource.source)) {
                                if (paymentCard.brand.equals(paymentSource.brand)) {
                                    paymentHolder.imvTick.setVisibility(View.VISIBLE);
                                } else {
                                    paymentHolder.imvTick.setVisibility(View.GONE);
                                }
                            } else {
                                paymentHolder.imvTick.setVisibility(View.GONE);
                            }
                        } else {
                            paymentHolder.imvTick.setVisibility(View.GONE);
                        }
                        // Every saved row reports AppConstant.CARD, including the Google Pay and
                        // Alipay entries, so the listener can tell them apart only by the source
                        // model.
                        paymentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onPaymentSelected(AppConstant.CARD, paymentSource);
                                }
                            }
                        });
                    }
                    break;
                }
                case VIEW.ADD_PAYMENT_OPTION: {
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields the cash and add rows, and no position maps into the list.
        if (paymentMethods != null) {
            return 2 + paymentMethods.size();
        }
        return 2;
    }

    private class AddPaymentViewHolder extends RecyclerView.ViewHolder {

        private AddPaymentViewHolder(View itemView) {
            super(itemView);
            // The analytics event is logged only when a listener is present, together with the
            // callback.
            Button btnAdd = itemView.findViewById(R.id.btn_add_payment_method);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        RDApplication.firebaseLogEvents("start_addPaymentmethod");
                        listener.onAddPaymentMethod();
                    }
                }
            });
        }
    }

    private class PaymentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCardNumber;
        private ImageView imvCardBrand;
        private ImageView imvTick;

        /**
         * Looks up the child views once so that binding can reuse them.
         */
        private PaymentViewHolder(View itemView) {
            super(itemView);
            tvCardNumber = (TextView) itemView.findViewById(R.id.txt_card_number);
            imvCardBrand = (ImageView) itemView.findViewById(R.id.imv_card_brand);
            imvTick = (ImageView) itemView.findViewById(R.id.imv_tick);
        }
    }
}

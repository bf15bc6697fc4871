/*
 * Feeds a list of payment sources plus one trailing add-payment row into a RecyclerView. The
 * sources come from PaymentSourcesResponseModel.getAvailablePayments both at construction and in
 * refresh, and both drop the first entry under the same tourist or country condition, so the two
 * must stay in step. The item count is the list size plus one, and getItemViewType marks the last
 * position as the add row, so positions 0 to size-1 map straight onto the list. Taps go to a
 * PaymentMethodListener: a source row reports its source, and the add row asks to add a method.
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
import com.galvedex.ryde.define.AppConstant;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private LayoutInflater inflater;
    /**
     * Replaced wholesale by refresh; when null, getItemCount still reports the single add row.
     */
    private ArrayList<PaymentSourceModel> paymentMethods;

    /**
     * May be null; both click handlers check it before calling.
     */
    private PaymentMethodListener listener;

    public PaymentMethodAdapter(Context context, PaymentMethodListener listener)
    {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(context);
        // The first payment source is dropped for tourists and outside Singapore
        if (RDApplication.getTouristStatus(context) || !AppConstant.CURRENT_COUNTRY.equalsIgnoreCase("SG"))
        {
            paymentMethods.remove(0);
        }

    }

    /**
     * Rereads the stored sources, which the fragment updates from the server before calling this,
     * then redraws every row.
     */
    public void refresh(Context context)
    {
        this.paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(context);
        if (RDApplication.getTouristStatus(context) || !AppConstant.CURRENT_COUNTRY.equalsIgnoreCase("SG"))
        {
            paymentMethods.remove(0);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any view type other than PAYMENT_OPTION gets the add-payment layout.
        if (viewType != VIEW.PAYMENT_OPTION)
        {
            View view = inflater.inflate(R.layout.v5_item_add_payment, parent, false);
            return new AddPaymentViewHolder(view);
        } else
        {
            View view = inflater.inflate(R.layout.v5_item_payment_method, parent, false);
            return new PaymentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The add row binds nothing here; its button listener is set once in its holder's
        // constructor.
        if (holder instanceof PaymentViewHolder)
        {
            final PaymentSourceModel paymentSource = paymentMethods.get(position);
            if (paymentSource != null)
            {
                PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
                // Both branches set visibility because holders are recycled between rows.
                if (paymentSource.isDefault)
                {
                    paymentViewHolder.tvPrimary.setVisibility(View.VISIBLE);
                } else
                {
                    paymentViewHolder.tvPrimary.setVisibility(View.GONE);
                }

                String brand = paymentSource.brand;
                // The icon match ignores case, so "visa" and "VISA" both get the Visa icon;
                // unknown brands clear the image so a recycled row shows no leftover icon.
                if (brand.equalsIgnoreCase("Visa"))
                {
                    paymentViewHolder.imvCardBrand.setImageResource(R.drawable.v5_ic_visa);
                } else if (brand.equalsIgnoreCase("MasterCard"))
                {
                    paymentViewHolder.imvCardBrand.setImageResource(R.drawable.v5_ic_master_card);
                }else if (brand.equalsIgnoreCase("RYDE")) {
                    paymentViewHolder.imvCardBrand.setImageResource(R.drawable.ic_rydecoinpayment);

                } else
                {
                    paymentViewHolder.imvCardBrand.setImageDrawable(null);
                }

                // Unlike the icon match, this check is case-sensitive: only exactly "RYDE" shows a
                // balance. For example, currency SGD with balance 12.5 renders as "SGD 12.50";
                // every other source shows its last4 value.
                if (brand.equals("RYDE"))
                {
                    paymentViewHolder.tvCardNumber.setText(String.format("%s %.2f", paymentSource.currency, paymentSource.balance));
                } else
                {
                    paymentViewHolder.tvCardNumber.setText(paymentSource.last4);
                }

                // The listener is set again on every bind so a recycled row reports the source it
                // now shows.
                paymentViewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (listener != null)
                        {
                            listener.onPaymentSelected(paymentSource);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount()
    {
        if (paymentMethods != null)
        {
            // For example, three stored sources give four rows: positions 0 to 2 are sources and
            // position 3 is the add button.
            return 1 + paymentMethods.size();
        } else
        {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == getItemCount() - 1)
        {
            return VIEW.ADD_PAYMENT_OPTION;
        }
        return VIEW.PAYMENT_OPTION;
    }

    /**
     * View-type constants returned by getItemViewType and read by onCreateViewHolder.
     */
    private interface VIEW
    {
        int PAYMENT_OPTION = 1;
        int ADD_PAYMENT_OPTION = 2;
    }

    private class PaymentViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvCardNumber;
        private TextView tvPrimary;
        private ImageView imvCardBrand;

        private PaymentViewHolder(View itemView)
        {
            super(itemView);
            this.tvCardNumber = itemView.findViewById(R.id.txt_card_number);
            this.imvCardBrand = itemView.findViewById(R.id.imv_card_brand);
            this.tvPrimary = itemView.findViewById(R.id.txt_payment_primary);
        }
    }

    private class AddPaymentViewHolder extends RecyclerView.ViewHolder
    {
        private AddPaymentViewHolder(View itemView)
        {
            super(itemView);
            Button btnAddPayment = itemView.findViewById(R.id.btn_add_payment_method);
            btnAddPayment.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        // The analytics event is logged only when a listener exists to handle the
                        // tap.
                        RDApplication.firebaseLogEvents("start_addPaymentmethod");
                        listener.onAddPaymentMethod();
                    }
                }
            });
        }
    }

    public interface PaymentMethodListener
    {
        void onAddPaymentMethod();

        void onPaymentSelected(PaymentSourceModel paymentSource);
    }
}

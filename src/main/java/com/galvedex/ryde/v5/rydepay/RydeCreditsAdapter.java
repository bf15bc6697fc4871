/*
 * Backs a list whose first row is always a header. The header shows the credit balance, its
 * expiry, a primary-payment switch and two top-up buttons. It is followed by one row per
 * transaction or, when there are none, a single empty-state row. The fragment feeds data through
 * setRydeCredits, updateTransactions and clearTransaction, each of which rebinds every row. The
 * adapter only renders. Button taps, switch changes and transaction taps are forwarded to the
 * RydeCreditsListener given at construction, and a null listener simply drops them.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.TransactionModel;
import com.galvedex.ryde.data.model.TransactionResponseModel;

import java.util.ArrayList;

public class RydeCreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;

    private ArrayList<TransactionModel> transactionList;
    private PaymentSourceModel rydeCredits;

    private RydeCreditsListener listener;

    /**
     * Shared handler for the two header buttons, which onBindViewHolder wires to this adapter. It
     * dispatches by view id, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_top_up:
                if (listener != null)
                    listener.onTopUpClicked();
                break;

            case R.id.btn_top_up_code:
                if (listener != null)
                    listener.onTopUpCodeClicked();
                break;
        }
    }

    /**
     * Row type codes from getItemViewType. onCreateViewHolder treats any value other than HEADER
     * or TRANSACTION as the empty row.
     */
    private interface VIEW {
        int HEADER = 0;
        int TRANSACTION = 1;
        int EMPTY = 2;
    }


    public RydeCreditsAdapter(Context context, RydeCreditsListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.transactionList = new ArrayList<>();
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW.HEADER:
                view = inflater.inflate(R.layout.v5_item_ryde_credits_header, parent, false);
                return new HeaderViewHolder(view);
            case VIEW.TRANSACTION:
                view = inflater.inflate(R.layout.v5_item_ryde_credits_transaction, parent, false);
                return new TransactionViewHolder(view);
            // Covers EMPTY and any unrecognised type code alike.
            default:
                view = inflater.inflate(R.layout.v5_item_empty_text, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // Both buttons route to the adapter's own onClick, which tells them apart by id.
            headerViewHolder.btnTopUp.setOnClickListener(this);
            headerViewHolder.btnTopUpCode.setOnClickListener(this);
            // Until setRydeCredits supplies a model, only the buttons are wired and the balance
            // fields are not populated.
            if (rydeCredits != null) {
                headerViewHolder.tvBalanceTitle.setText(context.getString(R.string.balance_title, rydeCredits.currency));
                // %.2f always shows two decimals, so a balance of 12.5 shows as 12.50.
                // String.format uses the default locale, so the decimal separator follows it.
                headerViewHolder.tvAmount.setText(String.format("%.2f", rydeCredits.balance));
                // Expiry details appear only for a non-zero balance. A zero balance hides the
                // expiry layout and both expiry texts.
                if (rydeCredits.balance != 0) {
                    // exp is treated as seconds and scaled to milliseconds. The 1000L literal
                    // keeps the multiplication in long arithmetic whatever the type of exp.
                    String expiryg = RDApplication.convertMilisecondsToString(rydeCredits.exp * 1000L, "dd MMMM yyyy");
                    headerViewHolder.lyExpiryDate.setVisibility(View.VISIBLE);
                    headerViewHolder.tvExpiryDate.setVisibility(View.VISIBLE);
                    headerViewHolder.tvExpiryDate.setText(String.format("Valid till %s", expiryg));
                    headerViewHolder.tvValidTill.setText(context.getString(R.string.coins_valid_till));
                    headerViewHolder.tvValidTill.setVisibility(View.VISIBLE);
                } else {
                    headerViewHolder.lyExpiryDate.setVisibility(View.GONE);
                    headerViewHolder.tvExpiryDate.setVisibility(View.GONE);
                    headerViewHolder.tvValidTill.setVisibility(View.GONE);
                }
                headerViewHolder.swIsPrimary.setChecked(rydeCredits.isDefault);
                // When credits are already the default, the switch is made non-clickable, so it
                // cannot be turned off from here. Otherwise a toggle reports the new checked state
                // and this model to the listener.
                if (rydeCredits.isDefault){
                    headerViewHolder.swIsPrimary.setClickable(false);
                } else {
                    headerViewHolder.swIsPrimary.setClickable(true);
                    headerViewHolder.swIsPrimary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (listener != null) {
                                listener.onSetPrimary(isChecked, rydeCredits);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof TransactionViewHolder) {
            // Positions are shifted by one because the header holds position 0, so row 1 shows
            // transactionList element 0.
            final TransactionModel transactionModel = transactionList.get(position - 1);
            TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
            transactionViewHolder.tvStatus.setText(transactionModel.status);
            // Status and amount colours arrive as colour strings in the model and are parsed with
            // Color.parseColor.
            transactionViewHolder.tvStatus.setTextColor(Color.parseColor(transactionModel.statusColor));
            // A fresh rounded drawable is built for every bind, so each badge gets its own
            // background colour. The corner radius is 8 pixels.
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setColor(Color.parseColor(transactionModel.statusBackground));
            transactionViewHolder.tvStatus.setBackground(drawable);

            transactionViewHolder.tvTitle.setText(transactionModel.title);
            // time is a string of seconds, parsed to long and scaled to milliseconds. The
            // pattern's newline puts the date above the 12-hour time with its AM/PM marker.
            String time = RDApplication.convertMilisecondsToString(Long.parseLong(transactionModel.time) * 1000, "dd MMM yyyy\nhh:mm a");
            transactionViewHolder.tvDateTime.setText(time);

            transactionViewHolder.tvAmount.setText(transactionModel.amount);
            transactionViewHolder.tvAmount.setTextColor(Color.parseColor(transactionModel.amountColor));

            transactionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing for transactions with an empty or null jobId.
                    if (listener != null && !TextUtils.isEmpty(transactionModel.jobId))
                        listener.onTransactionClicked(transactionModel.jobId);
                }
            });
        }
    }

    /**
     * With n transactions this returns n + 1, for the header plus n rows, so 3 transactions give 4
     * rows. With none it returns 2: the header plus the empty-state row.
     */
    @Override
    public int getItemCount() {
        //plus 1 for header
        return transactionList != null && transactionList.size() > 0 ? transactionList.size() + 1 : 2;
    }

    /**
     * Mirrors getItemCount. Position 0 is the header. Later positions are transactions when the
     * list is non-empty, otherwise position 1 is the empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return VIEW.HEADER;
        if (transactionList != null && transactionList.size() > 0)
            return VIEW.TRANSACTION;
        return VIEW.EMPTY;
    }

    /**
     * Stores the model for the header and rebinds all rows. A null model makes the next header
     * bind skip the balance fields.
     */
    public void setRydeCredits(PaymentSourceModel rydeCredits) {
        this.rydeCredits = rydeCredits;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so pages loaded on scroll accumulate, and callers clear first
     * for a reload. Both response and its transactionList are dereferenced, so neither may be
     * null.
     */
    public void updateTransactions(TransactionResponseModel response) {
        this.transactionList.addAll(response.transactionList);
        notifyDataSetChanged();
    }

    /**
     * After clearing, getItemCount drops to 2 and the empty row shows until new transactions
     * arrive.
     */
    public void clearTransaction() {
        this.transactionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the header's views once per inflated row, so binding does not search the hierarchy
     * again.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private Button btnTopUp;
        private Button btnTopUpCode;
        private TextView tvBalanceTitle;
        private TextView tvAmount;
        private TextView tvTransactionHistory;
        private Switch swIsPrimary;
        private LinearLayout lyExpiryDate;
        private TextView tvExpiryDate;
        private TextView tvValidTill;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.btnTopUp = (Button) itemView.findViewById(R.id.btn_top_up);
            this.btnTopUpCode = (Button) itemView.findViewById(R.id.btn_top_up_code);
            this.tvBalanceTitle = (TextView) itemView.findViewById(R.id.txt_balance_title);
            this.tvAmount = (TextView) itemView.findViewById(R.id.txt_balance_amount);
            this.tvTransactionHistory = (TextView) itemView.findViewById(R.id.txt_transaction_history);
            this.swIsPrimary = (Switch) itemView.findViewById(R.id.sw_is_primary);
            this.lyExpiryDate = (LinearLayout) itemView.findViewById(R.id.ly_expiry_date);
            this.tvExpiryDate = (TextView) itemView.findViewById(R.id.txt_expiry_date);
            this.tvValidTill = (TextView) itemView.findViewById(R.id.txt_valid_till);
        }
    }

    private class TransactionViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStatus;
        private TextView tvAmount;
        private TextView tvDateTime;
        private TextView tvTitle;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.tvStatus = (TextView) itemView.findViewById(R.id.txt_status);
            this.tvAmount = (TextView) itemView.findViewById(R.id.txt_amount);
            this.tvDateTime = (TextView) itemView.findViewById(R.id.txt_date);
            this.tvTitle = (TextView) itemView.findViewById(R.id.txt_title);
        }
    }

    /**
     * The empty-state text is set once at creation because it never depends on bound data.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvEmpty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.tvEmpty = (TextView)itemView.findViewById(R.id.txt_empty);
            this.tvEmpty.setText(context.getString(R.string.empty_transactions_ryde_credits));
        }
    }

    /**
     * Implemented by the hosting screen. onSetPrimary receives the switch's new checked state,
     * true or false, together with the credits model the header was bound to.
     */
    public interface RydeCreditsListener {
        void onTopUpClicked();

        void onTopUpCodeClicked();

        void onSetPrimary(boolean isDefault, PaymentSourceModel rydeCredits);

        void onTransactionClicked(String jobId);

    }
}

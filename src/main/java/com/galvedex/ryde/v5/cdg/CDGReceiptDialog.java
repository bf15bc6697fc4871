/*
 * Shows a trip's fare receipt as a list with a trip-number header, one row per fare breakup, the
 * total, the payment method and a last row holding a support-call button. The adapter derives both
 * the row count and the row kind from position alone, so getItemCount and getItemViewType must
 * stay in step around the four fixed rows. All data comes from the JobInfo passed to the
 * constructor. Its taxiFare must be non-null, because counting the rows dereferences it.
 */
package com.galvedex.ryde.v5.cdg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.FareModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;
import com.galvedex.ryde.utils.Utils;

public class CDGReceiptDialog extends RDBaseDialog {
    private BaseActivity activity;
    private LayoutInflater inflater;
    private JobInfo jobInfo;
    private RecyclerView recyclerView;


    public CDGReceiptDialog(BaseActivity activity, JobInfo jobInfo) {
        super(activity, R.layout.v5_dialog_fare_receipt);
        this.activity = activity;
        this.jobInfo = jobInfo;

        setWidthForDialog(0.9f);
        initView();
    }

    /**
     * The inflater is cached here for the adapter, which inflates every row with it.
     */
    private void initView() {
        inflater = LayoutInflater.from(activity);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ListAdapter());
    }

    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // The count is four fixed rows plus the breakups. A null breakup list gives exactly 4,
            // which leaves no FARE position: 0 is the header, 1 the total, 2 the payment method
            // and 3 the lost-item row.
            return (jobInfo.taxiFare.fareBreakups != null) ? 4 + jobInfo.taxiFare.fareBreakups.size() : 4;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only the lost-item row has its own layout and holder. Every other type shares the
            // fare-row layout and is told apart in onBindViewHolder.
            if (viewType == VIEW_TYPE.LOST_ITEM) {
                View view = inflater.inflate(R.layout.v5_item_taxi_lost_items, parent, false);
                return new LostViewHolder(view);
            }else {
                View view = inflater.inflate(R.layout.v5_item_taxi_fare, parent, false);
                return new ReceiptViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The lost-item holder needs no binding, because its button is wired in its
            // constructor.
            if (holder instanceof ReceiptViewHolder) {

                ReceiptViewHolder taxiViewHolder = (ReceiptViewHolder) holder;
                switch (getItemViewType(position)) {
                    case VIEW_TYPE.HEADER:
                        taxiViewHolder.title.setText(activity.getString(R.string.trip_no));
                        taxiViewHolder.value.setText(jobInfo.taxiFare.tripNumber);
                        taxiViewHolder.dividerBottom.setVisibility(View.VISIBLE);
                        taxiViewHolder.dividerTop.setVisibility(View.GONE);
                        break;

                    // This case is reached only when breakups is non-null, since getItemCount
                    // counts them only then. A null entry leaves title and value unset, but the
                    // dividers are still reset.
                    case VIEW_TYPE.FARE:
                        final FareModel.FareBreakup fareBreakup = jobInfo.taxiFare.fareBreakups.get(position - 1);    // -1: cho header
                        if (fareBreakup != null) {
                            taxiViewHolder.title.setText(fareBreakup.fareName);
                            // Negative amounts are shown as a minus before the dollar sign, so
                            // -3.5 becomes " - $3.50". Other amounts show as "$3.50".
                            if (fareBreakup.fare < 0) {
                                taxiViewHolder.value.setText(String.format(" - $%.2f", Math.abs(fareBreakup.fare)));
                            } else {
                                taxiViewHolder.value.setText(String.format("$%.2f", fareBreakup.fare));
                            }
                        }
                        taxiViewHolder.dividerBottom.setVisibility(View.GONE);
                        taxiViewHolder.dividerTop.setVisibility(View.GONE);
                        break;

                    case VIEW_TYPE.FOOTER:
                        taxiViewHolder.title.setText(activity.getString(R.string.TOTAL_FARE));
                        taxiViewHolder.value.setText(String.format("$%.2f", jobInfo.taxiFare.total));
                        taxiViewHolder.dividerBottom.setVisibility(View.VISIBLE);
                        taxiViewHolder.dividerTop.setVisibility(View.GONE);
                        break;
                    case VIEW_TYPE.PAYMENT_METHOD:
                        taxiViewHolder.title.setText(activity.getString(R.string.payment_method));
                        taxiViewHolder.value.setText(jobInfo.taxiFare.paymentType);
                        taxiViewHolder.dividerBottom.setVisibility(View.GONE);
                        taxiViewHolder.dividerTop.setVisibility(View.GONE);
                        break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The header test runs first, and then the three fixed tail rows are matched from the
            // end. For example, with 2 breakups the count is 6, so position 3 is the total, 4 the
            // payment method, 5 the lost-item row, and 1–2 are fares.
            if (position == 0) return VIEW_TYPE.HEADER;
            if (position == getItemCount() - 3) return VIEW_TYPE.FOOTER;
            if (position == getItemCount() - 2) return VIEW_TYPE.PAYMENT_METHOD;
            if (position == getItemCount() - 1) return VIEW_TYPE.LOST_ITEM;
            else
                return VIEW_TYPE.FARE;
        }
    }

    public class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public View dividerTop;
        public View dividerBottom;
        public TextView title;
        public TextView value;
        public ReceiptViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(androidx.media.R.id.title);
            value = itemView.findViewById(R.id.value);
            dividerTop = itemView.findViewById(R.id.divider_top);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
        }
    }

    public class LostViewHolder extends RecyclerView.ViewHolder{

        public LostViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.call_support).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the support button dials a fixed number through the shared phone
                    // helper.
                    Utils.callPhone(activity, "65550100");
                }
            });
        }
    }

    /**
     * These are the row kinds returned by getItemViewType. LOST_ITEM is the only one that selects
     * a different layout.
     */
    private interface VIEW_TYPE {
        int HEADER = 0;
        int FARE = 1;
        int FOOTER = 2;
        int PAYMENT_METHOD = 3;
        int LOST_ITEM = 4;
    }
}

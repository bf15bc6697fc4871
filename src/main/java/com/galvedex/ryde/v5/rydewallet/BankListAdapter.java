/*
 * Lists BankModel entries in a RecyclerView, one name row each, and passes a tapped row's bank to
 * the BankListListener given to the constructor. The list stays null, and the count stays 0, until
 * setBankList supplies one. Each new list triggers a full redraw.
 */
package com.galvedex.ryde.v5.rydewallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BankModel;

import java.util.ArrayList;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ItemViewHolder> {
    private LayoutInflater inflater;
    /**
     * Keeps the caller's list object itself, so changes made to it later appear only after
     * setBankList or another notify call.
     */
    private ArrayList<BankModel> bankList;
    private BankListListener listener;

    public BankListAdapter(Context context, BankListListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_name, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        // A null entry is skipped, so its row gets no text or click handler here.
        final BankModel bank = bankList.get(position);
        if (bank != null) {
            holder.tvBankName.setText(bank.bankName);
            // The handler captures the bank bound to this row, so a tap reports that bank.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps do nothing.
                    if (listener != null) {
                        listener.onBankClickListener(bank);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bankList != null ? bankList.size() : 0;
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBankName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvBankName = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }

    /**
     * notifyDataSetChanged redraws every row, since the new list may differ in size and order.
     */
    public void setBankList(ArrayList<BankModel> bankList) {
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    public interface BankListListener {
        void onBankClickListener(BankModel bank);
    }
}

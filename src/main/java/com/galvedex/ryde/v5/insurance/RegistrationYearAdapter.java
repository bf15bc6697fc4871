/*
 * Lists the years from the item_registration_year string array as v5_item_name rows and reports
 * the tapped row's text to a RegistrationYearListener. The array is read once in the constructor,
 * so the length and order stay fixed for the adapter's life, and with a null listener taps do
 * nothing.
 */
package com.galvedex.ryde.v5.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

public class RegistrationYearAdapter extends RecyclerView.Adapter<RegistrationYearAdapter.ItemViewHolder> {

    private LayoutInflater inflater;
    private String[] yearList;
    private RegistrationYearListener listener;

    public interface RegistrationYearListener {
        /**
         * Receives the year string exactly as shown in the row, not its position.
         */
        void onRegistrationYearSelected(String year);
    }

    protected RegistrationYearAdapter(Context context, RegistrationYearListener listener) {
        this.yearList = context.getResources().getStringArray(R.array.item_registration_year);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_name, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A new click listener is attached on each bind and captures this position's year, so a
        // recycled holder reports the year it currently shows.
        String year = yearList[position];
        holder.tvYear.setText(year);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegistrationYearSelected(year);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearList.length;
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvYear;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvYear = itemView.findViewById(R.id.txt_name);
        }
    }
}

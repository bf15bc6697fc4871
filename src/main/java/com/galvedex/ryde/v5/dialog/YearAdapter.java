/*
 * Lists years in a RecyclerView, one text row each, and reports the tapped year to a listener.
 * Data comes only from setYearList, which keeps the passed list itself rather than a copy and then
 * redraws every row. Before that call the adapter holds an empty list and shows no rows.
 */
package com.galvedex.ryde.v5.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

import java.util.ArrayList;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.ItemViewHolder> {

    /**
     * setYearList replaces this by reference, so later changes the caller makes to that list
     * appear on the next bind.
     */
    private ArrayList<Integer> yearList = new ArrayList<>();

    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvYear;

        public ItemViewHolder(View view) {
            super(view);
            tvYear = view.findViewById(R.id.txt_item_year);
        }
    }

    private Context context;
    private LayoutInflater inflater;

    public YearAdapter(Context context, YearListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    private YearListener listener;

    public interface YearListener {
        void onYearSelectedListener(int year);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.v5_item_year, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        final Integer year = yearList.get(i);
        // String.format uses the default locale, so the digits may be shown in that locale's
        // numerals.
        holder.tvYear.setText(String.format("%d", year));
        // A new listener is set on each bind so that a recycled row reports the year it now shows,
        // not the year from its earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onYearSelectedListener(year);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    public void setYearList(ArrayList<Integer> yearList) {
        this.yearList = yearList;
        notifyDataSetChanged();
    }
}

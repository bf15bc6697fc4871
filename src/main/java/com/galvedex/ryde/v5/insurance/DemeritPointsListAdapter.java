/*
 * Lists demerit point labels read from one string array resource. A tap on a row reports the key
 * at the same index in a second array, parsed as an int, together with the label. The two arrays
 * are paired by position, so the key array needs at least as many entries as the label array, and
 * each key must be a decimal integer, or the tap throws.
 */
package com.galvedex.ryde.v5.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

public class DemeritPointsListAdapter extends RecyclerView.Adapter<DemeritPointsListAdapter.ItemViewHolder> {

    private LayoutInflater inflater;
    private String[] demeritPointsList;
    private String[] demeritPointsKeyList;

    protected DemeritPointsListAdapter(Context context){
        inflater = LayoutInflater.from(context);
        demeritPointsList = context.getResources().getStringArray(R.array.item_demerit_points);
        demeritPointsKeyList = context.getResources().getStringArray(R.array.item_demerit_points_key);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_name, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tvDemeritPoints.setText(demeritPointsList[position]);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time. Integer.parseInt throws
                // NumberFormatException if the key at that index is not an integer.
                if (listener != null)listener.onDemeritPointsSelected(Integer.parseInt(demeritPointsKeyList[position]),demeritPointsList[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the label array only; the key array is not checked against it.
        return demeritPointsList.length;
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDemeritPoints;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvDemeritPoints = itemView.findViewById(R.id.txt_name);
        }
    }

    private DemeritPointsListener listener;

    public interface DemeritPointsListener{
        void onDemeritPointsSelected(int key, String value);
    }

    public void setListener(DemeritPointsListener listener) {
        this.listener = listener;
    }
}

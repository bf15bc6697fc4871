/*
 * Feeds a RecyclerView with occupations, one text row per model showing its value. Tapping a row
 * reports that model to the listener, if one is set. The list is swapped as a whole through
 * setOccupationList, which refreshes every row.
 */
package com.galvedex.ryde.v5.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.OccupationModel;

import java.util.ArrayList;

public class OccupationListAdapter extends RecyclerView.Adapter<OccupationListAdapter.ItemViewHolder> {
    private LayoutInflater inflater;
    private OccupationListener listener;

    private ArrayList<OccupationModel> occupationList = new ArrayList<>();

    /**
     * Protected, so only this package or subclasses can create the adapter.
     */
    protected OccupationListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_name, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final OccupationModel occupation = occupationList.get(position);

        if (occupation != null) {
            holder.tvOccupation.setText(occupation.value);


            // The listener is read when the row is clicked, not when it is bound, so a listener
            // set after binding is still used.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onOccupationSelected(occupation);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return occupationList.size();
    }

    /**
     * The adapter keeps the caller's list itself rather than a copy. clear empties the list object
     * it held before, and then the reference is swapped and every row is refreshed.
     */
    public void setOccupationList(ArrayList<OccupationModel> occupationList) {
        this.occupationList.clear();
        this.occupationList = occupationList;
        notifyDataSetChanged();
    }

    public void setOccupationListener(OccupationListener listener) {
        this.listener = listener;
    }

    public interface OccupationListener {
        public void onOccupationSelected(OccupationModel model);
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOccupation;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvOccupation = itemView.findViewById(R.id.txt_name);
        }
    }
}

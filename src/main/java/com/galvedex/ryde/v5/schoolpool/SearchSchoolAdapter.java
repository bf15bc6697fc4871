/*
 * Shows school search results as a list of rows, each with a name, an address and an optional
 * distance, and reports a tapped row to the listener given at construction. The owning screen
 * replaces the whole list through setSchoolList, which rebinds every row. onBindViewHolder then
 * fills a recycled row from the list entry at its position and wires the row's click to the
 * listener.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.SchoolSearchLocationModel;

import java.util.ArrayList;

public class SearchSchoolAdapter extends RecyclerView.Adapter<SearchSchoolAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any results arrive; setSchoolList later stores
     * the caller's list itself in this field.
     */
    private ArrayList<SchoolSearchLocationModel> schoolList = new ArrayList<>();
    private LayoutInflater inflater;
    private SchoolLocationListener listener;

    public interface SchoolLocationListener {
        void onSchoolSelected(SchoolSearchLocationModel schoolSearchLocationModel);
    }

    public SearchSchoolAdapter(Context context, SchoolLocationListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_school, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final SchoolSearchLocationModel schoolLocation = schoolList.get(position);
        if (schoolLocation != null) {
            holder.tvSchoolName.setText(schoolLocation.schoolName);
            holder.tvSchoolAddress.setText(schoolLocation.address);
            // A zero distance is shown as blank; the else branch must clear the text because rows
            // are recycled and would otherwise keep a previous school's distance.
            if(schoolLocation.distanceAway!=0){
                holder.tvDistance.setText(schoolLocation.getDistance());
            }else {
                holder.tvDistance.setText("");
            }
            // With no listener, rows never get a click handler; otherwise each bind replaces the
            // earlier handler, so a recycled row reports the school now at its position.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSchoolSelected(schoolLocation);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return schoolList.size();
    }

    public void setSchoolList(ArrayList<SchoolSearchLocationModel> schoolList) {
        // The previous list is emptied before the field points at the new one, and then every row
        // is rebound.
        this.schoolList.clear();
        this.schoolList = schoolList;
        notifyDataSetChanged();
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSchoolName;
        private TextView tvSchoolAddress;
        private TextView tvDistance;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvSchoolName = itemView.findViewById(R.id.txt_school);
            tvSchoolAddress = itemView.findViewById(R.id.txt_address);
            tvDistance = itemView.findViewById(R.id.txt_distance);
        }
    }

}

/*
 * RecyclerView adapter that lists car make-model entries by their makeModel label and reports a
 * tapped entry to a listener. Entries are appended with updateCarMakeModel and removed with clear,
 * and both refresh the whole list.
 */
package com.galvedex.ryde.v5.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.AvivaCarMakeModel;

import java.util.ArrayList;

public class CarMakeModelAdapter extends RecyclerView.Adapter<CarMakeModelAdapter.ItemViewHolder> {

    /**
     * Backing list; new entries are appended rather than replacing it, so a later batch appears
     * after the existing rows.
     */
    private ArrayList<AvivaCarMakeModel> carModelList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private MakeModelListener listener;

    public CarMakeModelAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CarMakeModelAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_name, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarMakeModelAdapter.ItemViewHolder holder, int position) {
        final AvivaCarMakeModel carMakeModel = carModelList.get(position);
        if (carMakeModel != null) {
            holder.tvName.setText(carMakeModel.makeModel);
            // The handler captures this row's entry, and the listener is checked only at click
            // time, so a listener set after binding still receives the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMakeModelSelected(carMakeModel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (carModelList != null) {
            return carModelList.size();
        }

        return 0;
    }

    /**
     * Appends rather than replaces; call clear first to show a fresh set of results.
     */
    public void updateCarMakeModel(ArrayList<AvivaCarMakeModel> list) {
        carModelList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.carModelList.clear();
        notifyDataSetChanged();
    }

    public void setMakeModelListener(MakeModelListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the name TextView once per row, so binding does not search the view each time.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.txt_name);
        }
    }

    public interface MakeModelListener {
        void onMakeModelSelected(AvivaCarMakeModel carMakeModel);
    }
}

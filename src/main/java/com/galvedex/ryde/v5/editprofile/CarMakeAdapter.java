/*
 * Lists either car makes or car models, chosen once by the type passed to the constructor, and
 * appends one extra last row that offers adding a new car. The fragment fills the list for its
 * type through the update and clear methods, and each of these refreshes the whole view. Row
 * clicks go to the Listener: a make or model row reports its item, and the last row calls
 * onAddNewCar.
 */
package com.galvedex.ryde.v5.editprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CarMakeModel;
import com.galvedex.ryde.data.model.CarModel;

import java.util.ArrayList;

/**
 * Car Make/Model Adapter
 */
public class CarMakeAdapter extends RecyclerView.Adapter<CarMakeAdapter.ItemViewHolder> {
    /**
     * Row kinds returned by getItemViewType; EMPTY marks the trailing add-car row.
     */
    private interface VIEW_TYPE {
        int ITEM = 1;
        int EMPTY = 2;
    }

    /**
     * Values for the constructor's type: MAKE shows carMakeList and MODEL shows carModelList.
     */
    public interface CAR {
        int MAKE = 1;
        int MODEL = 2;
    }

    private ArrayList<CarMakeModel> carMakeList = new ArrayList<CarMakeModel>();
    private ArrayList<CarModel> carModelList = new ArrayList<CarModel>();
    private LayoutInflater inflater;
    /**
     * Selects which list backs the rows. Any value other than CAR.MODEL counts as MAKE in
     * getItemCount, but onBindViewHolder binds rows only for MAKE and MODEL.
     */
    private int type = 1;
    private Context context;
    private Listener listener;


    public interface Listener {
        void onCarMakeClicked(CarMakeModel carMakeModel);

        void onCarModelClicked(CarModel carMakeModel);

        void onAddNewCar();
    }

    public CarMakeAdapter(Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows use the name layout with its txt_name view; the trailing row uses its own
        // layout, and its tvName is never written to.
        View view = viewType == VIEW_TYPE.ITEM ? inflater.inflate(R.layout.v5_item_name, parent, false)
                : inflater.inflate(R.layout.v5_item_car_make_model_empty, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions below the last map one-to-one onto the active list, so position is a valid
        // index there.
        if (getItemViewType(position) == VIEW_TYPE.ITEM) {
            switch (type) {
                case CAR.MAKE:
                    final CarMakeModel carMakeModel = carMakeList.get(position);
                    if (carMakeModel != null) {
                        holder.tvName.setText(carMakeModel.carMake);
                        // The click handler captures this row's item, so a recycled holder gets a
                        // fresh listener on each bind.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onCarMakeClicked(carMakeModel);
                                }
                            }
                        });
                    }
                    break;
                case CAR.MODEL:
                    final CarModel carModel = carModelList.get(position);
                    if (carModel != null) {
                        holder.tvName.setText(carModel.carModel);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onCarModelClicked(carModel);
                                }
                            }
                        });
                    }
                    break;
            }
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddNewCar();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per item in the active list plus the add-car row, e.g. 3 makes give a count of
        // 4; an empty list still shows the add-car row.
        return (type != CAR.MODEL ? carMakeList.size() : carModelList.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add-car row: with a count of 4, position 3 is EMPTY and
        // positions 0 to 2 are items.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE.EMPTY;
        } else {
            return VIEW_TYPE.ITEM;
        }
    }

    public void updateCarMakeList(ArrayList<CarMakeModel> responseCarMakeList) {
        // Appends rather than replaces, so successive pages accumulate; callers clear first to
        // start a new search.
        carMakeList.addAll(responseCarMakeList);
        notifyDataSetChanged();
    }

    public void clearCarMakeList() {
        carMakeList.clear();
        notifyDataSetChanged();
    }

    public void updateCarModelList(ArrayList<CarModel> responseCarModelList) {
        carModelList.addAll(responseCarModelList);
        notifyDataSetChanged();
    }

    public void clearCarModelList() {
        carModelList.clear();
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.txt_name);
        }
    }
}

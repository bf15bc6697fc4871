/*
 * Binds a list of order items to rows that show a name, a rounded photo and a quantity, and
 * reports row taps to a Listener. The list is a plain field: callers either replace it with
 * setListItems or change it in place and then call updateListItemsQuantity, and both paths redraw
 * every row. viewMode is fixed when the adapter is built and hides the price view in every row.
 */
package com.galvedex.ryde.v5.kotlin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.OrderItemInfo;

import java.util.ArrayList;

public class RydeSendItemListAdapter extends RecyclerView.Adapter<RydeSendItemListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Public and held by reference: setListItems stores the caller's list itself rather than a
     * copy, so later changes to that list appear on the next notify call.
     */
    public ArrayList<OrderItemInfo> listItems = new ArrayList<>();

    private Listener listener;
    /**
     * False when the two-argument constructor is used; when true, the price view is hidden on each
     * bound row.
     */
    private boolean viewMode;


    public interface Listener {
        void onItemClick(OrderItemInfo driver);
    }

    public RydeSendItemListAdapter(Context context, Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public RydeSendItemListAdapter(Context context, Listener listener, boolean viewMode) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.viewMode = viewMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imvItem;
        private TextView tvPrice;
        private TextView tvQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imvItem = itemView.findViewById(R.id.imv_item);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);


        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_ryde_send, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OrderItemInfo item = listItems.get(position);
        if (item != null) {

            holder.tvName.setText(item.getName());
            Utils.loadImageRounded(item.getPhoto(), holder.imvItem);

            if(viewMode){
                holder.tvPrice.setVisibility(View.GONE);
            }

            // Both branches set visibility because holders are recycled: a quantity of 3 shows
            // "3", while 0 or less hides the view so that a previous row's count does not linger.
            if (item.getQuantity() > 0) {
                holder.tvQuantity.setVisibility(View.VISIBLE);
                // String.format uses the default locale, so the digits follow the device's number
                // format.
                holder.tvQuantity.setText(String.format("%d",item.getQuantity()));
            } else {
                holder.tvQuantity.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so the captured item matches the current
            // position; with a null listener, taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // If setListItems was given null, this reports zero rows instead of throwing.
        return listItems != null ? listItems.size() : 0;
    }


    public void setListItems(ArrayList<OrderItemInfo> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * Meant for callers that changed quantities inside the current listItems; the list reference
     * stays the same and every row is rebound.
     */
    public void updateListItemsQuantity() {
        notifyDataSetChanged();
    }

}

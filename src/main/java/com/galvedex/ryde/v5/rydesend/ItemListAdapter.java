/*
 * Binds a list of ItemModel rows, each showing a name, a rounded photo, the unit price with its
 * type and a quantity badge, and reports row taps to a Listener. The list is public:
 * ItemListFragment reads and edits its entries directly, then calls updateListItemsQuantity to
 * redraw. In viewMode, which only the three-argument constructor sets, the price is hidden.
 */
package com.galvedex.ryde.v5.rydesend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ItemModel;
import com.galvedex.ryde.utils.Utils;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {

    /**
     * Starts empty; setListItems replaces it by reference, so changes to the list passed in show
     * up after the next redraw.
     */
    public ArrayList<ItemModel> listItems = new ArrayList<ItemModel>();

    private LayoutInflater inflater;

    private Listener listener;

    /**
     * False unless the three-argument constructor sets it.
     */
    private boolean viewMode;

    public ItemListAdapter(Context context, Listener listener){
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public ItemListAdapter(Context context, Listener listener, boolean viewMode){
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.viewMode = viewMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_ryde_send, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemModel item = listItems.get(position);

        if(item != null){
            holder.tvName.setText(item.itemName);
            Utils.loadImageRounded(item.itemPhoto, holder.imvItem);

            if(viewMode){
                holder.tvPrice.setVisibility(View.GONE);
            }

            // %s prints the price in its plain string form, so for example a price of 12.5 with
            // type "bunch" shows as "$12.5/" with "bunch" on the next line.
            holder.tvPrice.setText(String.format("$%s/\n%s", item.itemPrice, item.itemType));

            // The badge shows only for a positive quantity.
            if (item.orderQuantity > 0) {
                holder.tvQuantity.setVisibility(View.VISIBLE);
                holder.tvQuantity.setText(String.format("%d", item.orderQuantity));
            } else {
                holder.tvQuantity.setVisibility(View.GONE);
            }

            // The final item is captured for this row's click; when the listener is null, taps are
            // ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Guards against setListItems having been given null.
        if(listItems != null){
            return listItems.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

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

    public interface Listener{
        void onItemClick(ItemModel item);
    }

    public void setListItems(ArrayList<ItemModel> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * The caller edits quantities in place on listItems, so only a full redraw is needed here.
     */
    public void updateListItemsQuantity(){
        notifyDataSetChanged();
    }
}

/*
 * Feeds a RecyclerView with one list of address rows built from three lists. Search results, when
 * there are any, replace everything else; otherwise favorites come first and recents follow.
 * Tapping a row posts a CDGLocationEvent on the default EventBus, carrying the event type and
 * start flag given to the constructor, and then calls the listener. Toggling a row's checkbox
 * writes the new favorite flag into that item and reports it to the listener. Each setter swaps a
 * list and calls notifyDataSetChanged only when asked, so a caller passing false must refresh the
 * adapter later.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.CDGSearchAddress;
import com.galvedex.ryde.ui.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CDGLocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * typeEvent and isStart are copied unchanged into every CDGLocationEvent posted from a row
     * tap.
     */
    private int typeEvent;
    private boolean isStart;
    /**
     * These lists are public, and both getItemCount and onBindViewHolder read them, so the two
     * must stay in step whenever a list is swapped or changed.
     */
    public ArrayList<CDGSearchAddress> searchLocations;
    public ArrayList<CDGSearchAddress> recentLocations;
    /**
     * favoriteLocations stays null until setFavoriteLocations is called, and the null checks below
     * treat that the same as an empty list.
     */
    public ArrayList<CDGSearchAddress> favoriteLocations;
    private CDGLocationSearchAdapterListener listener;

    public CDGLocationSearchAdapter(Context context, int type, boolean isStart, CDGLocationSearchAdapterListener listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.isStart = isStart;
        this.typeEvent = type;
        this.listener = listener;
        this.searchLocations = new ArrayList<>();
        this.recentLocations = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.v5_item_cdg_location, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            CDGSearchAddress item = null;
            // Positions map the same way getItemCount counts: with 2 favorites and 3 recents,
            // position 1 is favorites[1] and position 3 is recents[3 - 2] = recents[1].
            if (searchLocations != null && searchLocations.size() > 0) {
                item = searchLocations.get(position);
            } else {
                if (favoriteLocations == null || favoriteLocations.size() == 0) {
                    item = recentLocations.get(position);
                } else {
                    if (position < favoriteLocations.size()) {
                        item = favoriteLocations.get(position);
                    } else {
                        item = recentLocations.get(position - favoriteLocations.size());
                    }
                }
            }
            if (item != null) {
                viewHolder.locationName.setText(item.getAddress());
                viewHolder.cbFavorite.setChecked(item.getIsFavorite());
                // item is assigned on several branches, so it is not effectively final; this copy
                // gives the anonymous listeners a variable they are allowed to capture.
                CDGSearchAddress address = item;
                // Listeners are set again on every bind because holders are recycled, and each
                // bind replaces the listener left over from the previous item.
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CDGAddress model = new CDGAddress(address);
                        CDGLocationEvent event = new CDGLocationEvent(typeEvent, model, isStart);
                        EventBus.getDefault().post(event);
                        listener.onSelected(address);
                    }
                });
                viewHolder.cbFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // By the time OnClickListener runs, the CheckBox has already toggled
                            // itself, so isChecked() returns the new state.
                            boolean isCheck = viewHolder.cbFavorite.isChecked();
                            address.setIsFavorite(isCheck);
                            listener.onCheckedChangedFavorite(address);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count must match the mapping in onBindViewHolder: search results alone when there
        // are any, otherwise recents plus favorites, with a null list counting as zero.
        int lenghtArr = 0;
        if (searchLocations != null && searchLocations.size() > 0) {
            lenghtArr = searchLocations.size();
        } else {
            if (recentLocations != null) {
                lenghtArr = recentLocations.size();
            }
            if (favoriteLocations != null) {
                lenghtArr += favoriteLocations.size();
            }
        }
        return lenghtArr;
    }

    private void showLoading(boolean isShowLoading) {
        if (mContext instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) mContext;
            if (isShowLoading)
                activity.showLoading();
            else
                activity.hideLoading();
        }
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up after the
     * next refresh.
     */
    public void setRecentLocations(ArrayList<CDGSearchAddress> arrLocations, boolean isReferesh) {
        this.recentLocations = arrLocations;
        if (isReferesh) {
            notifyDataSetChanged();
        }
    }

    public void setSearchLocations(ArrayList<CDGSearchAddress> arrLocations, boolean isReferesh) {
        this.searchLocations = arrLocations;
        if (isReferesh) {
            notifyDataSetChanged();
        }
    }

    public void setFavoriteLocations(ArrayList<CDGSearchAddress> arrLocations, boolean isReferesh) {
        this.favoriteLocations = arrLocations;
        if (isReferesh) {
            notifyDataSetChanged();
        }
    }

    /**
     * The search list is cleared in place, which also empties the list the caller passed to
     * setSearchLocations; the display then falls back to favorites and recents.
     */
    public void clearResultLocations(boolean isReferesh) {
        searchLocations.clear();
        if (isReferesh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's root view, name label and favorite checkbox, so binding does not look them
     * up again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView locationName;
        private CheckBox cbFavorite;

        ItemViewHolder(View v) {
            super(v);
            view = v;
            locationName = v.findViewById(R.id.location_name);
            cbFavorite = v.findViewById(R.id.checkbox_favorire);
        }
    }

    public interface CDGLocationSearchAdapterListener {
        void onSelected(CDGSearchAddress item);

        void onCheckedChangedFavorite(CDGSearchAddress item);
    }
}

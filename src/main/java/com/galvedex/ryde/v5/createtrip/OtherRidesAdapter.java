/*
 * Feeds a RecyclerView with one fixed header row followed by one row per OtherRides entry. The
 * header shows the trip's start and end names and the distance, and it can open the location
 * search for either end or list saved routes. Item rows show a logo, title and price and hand the
 * tapped entry to the Listener. setHeader and setData each replace state and redraw the whole
 * list, so they can be called in either order. Position 0 is always the header, and item rows are
 * offset by one in both counting and binding.
 */
package com.galvedex.ryde.v5.createtrip;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.OtherRides;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.customui.SavedRoutesView;

import java.util.ArrayList;

public class OtherRidesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivityNavigation context;
    private ArrayList<OtherRides> otherRides = new ArrayList<>();
    private LayoutInflater inflater;


    private ImageLoader imageLoader;
    private Listener listener;
    /**
     * Passed as the format argument of the trip_distance string.
     */
    private float distance;
    private RDLocation startLocation;
    private RDLocation endLocation;
    /**
     * Used both for the saved-routes request and as the location passed to the search page.
     */
    private Location location;
    private boolean showSavedRoutes = false;
    private SavedRoutesView.SavedRoutesListener savedRoutesListener;
    /**
     * Only HEADER is tested for; any other type value yields an item row.
     */
    private interface VIEW_TYPE {
        int HEADER = 1;
        int ITEM = 2;
    }

    public OtherRidesAdapter(BaseActivityNavigation context, boolean showSavedRoutes, Listener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        this.listener = listener;
        this.showSavedRoutes = showSavedRoutes;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE.HEADER) {
            View view = inflater.inflate(R.layout.v5_other_rides_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.v5_other_rides_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // Each label is written only when its location is non-null, so a recycled header keeps
            // earlier text for a missing end.
            if (startLocation != null) {
                headerViewHolder.tvStartLocation.setText(startLocation.getDisplayName());
            }

            if (endLocation != null) {
                headerViewHolder.tvEndLocation.setText(endLocation.getDisplayName());
            }
            // Distance is shown only when both ends are known, and then the saved-routes list is
            // hidden in favour of it.
            if (startLocation != null && endLocation != null) {
                headerViewHolder.tvDistance.setVisibility(View.VISIBLE);
                headerViewHolder.tvDistance.setText(context.getString(R.string.trip_distance, distance));
                headerViewHolder.savedRoutesView.setVisibility(View.GONE);
            }

        } else if (viewHolder instanceof ItemViewHolder) {
            // Shifts by one for the header: with three rides there are four positions, and
            // position 2 binds otherRides.get(1).
            OtherRides rides = otherRides.get(i - 1);
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

            imageLoader.displayImage(rides.logoUrl, itemViewHolder.imvLogo, RDApplication.getDisplayGrayBgImageOptions());

            itemViewHolder.tvTitle.setText(rides.title);
            itemViewHolder.tvPrice.setText(rides.price);

            // A new listener is set on every bind so the click captures the entry now bound to
            // this recycled row.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(rides);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one keeps the header present even when the list is empty.
        return (otherRides.size() + 1);
    }

    /**
     * location is not shown in the header rows; it feeds the saved-routes request and the search
     * page.
     */
    public void setHeader(Location location, RDLocation start, RDLocation end, float distance) {
        this.location = location;
        this.startLocation = start;
        this.endLocation = end;
        this.distance = distance;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<OtherRides> otherRides) {
        // Keeps the caller's list object itself, so later changes to it appear only after another
        // notify.
        this.otherRides = otherRides;
        notifyDataSetChanged();
    }

    public void setSavedRoutesListener(SavedRoutesView.SavedRoutesListener savedRoutesListener) {
        this.savedRoutesListener = savedRoutesListener;
        // Redraws the rows, but binding never attaches this listener; a header holder only picks
        // it up in its constructor.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE.HEADER;
        return VIEW_TYPE.ITEM;
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvStartLocation;
        private TextView tvEndLocation;
        private TextView tvDistance;
        private SavedRoutesView savedRoutesView;

        HeaderViewHolder(View view) {
            super(view);
            tvStartLocation = view.findViewById(R.id.txt_start_location);
            tvEndLocation = view.findViewById(R.id.txt_end_location);
            tvDistance = view.findViewById(R.id.tv_trip_distance);
            savedRoutesView = view.findViewById(R.id.saved_routes);
            tvStartLocation.setOnClickListener(this);
            tvEndLocation.setOnClickListener(this);

            // Runs once per header holder at creation, using whatever location and listener are
            // set at that moment, not on each bind.
            if (showSavedRoutes) {
                savedRoutesView.setVisibility(View.VISIBLE);
                savedRoutesView.requestSavedRoutes(location);
                if (savedRoutesListener != null) {
                    savedRoutesView.setSavedRoutesListener(savedRoutesListener);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Both labels open the same search page and differ only in the third argument: 1 from
            // the start label and 2 from the end label.
            switch (v.getId()) {
                case R.id.txt_start_location:
                    context.v5openSearchLocationPage(location,
                            2, 1, true, null);
                    return;
                case R.id.txt_end_location:
                    context.v5openSearchLocationPage(location,
                            2, 2, true, null);
                    return;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imvLogo;
        private TextView tvTitle;
        private TextView tvPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imvLogo = itemView.findViewById(R.id.imv_logo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }


    /**
     * Receives the OtherRides entry bound to the tapped row.
     */
    public interface Listener {
        void onItemClick(OtherRides rides);
    }
}

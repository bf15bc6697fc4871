/*
 * Feeds an ExpandableListView with search results from two sources: native parent locations that
 * hold child entries, and flat place results. Both share one group index space, with native groups
 * first and place groups after. setSearchLocationResponseModel replaces both lists, marks children
 * whose place id matches a stored favorite, then refreshes the list, so setFavoriteLocations has
 * to run before a response arrives for the marks to appear. Row taps and favorite taps become
 * RDLocation objects, which are reported to the Listener given through setListener.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.NativeChildLocation;
import com.galvedex.ryde.data.model.NativeParentLocation;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.SearchForwardLocationModel;
import com.galvedex.ryde.data.model.SearchLocationModel;

import java.util.ArrayList;

public class SearchLocationAdapter extends BaseExpandableListAdapter {

    /**
     * These start empty but are replaced by the response's own lists, which may be null, so every
     * reader checks for null.
     */
    private ArrayList<NativeParentLocation> nativeLocations = new ArrayList<>();
    private ArrayList<SearchLocationModel> googleLocations = new ArrayList<>();
    private ArrayList<RDLocation> favoriteLocations = new ArrayList<>();
    private LayoutInflater inflater;
    private Listener listener;
    /**
     * Fixed for the life of the adapter and used only to pick the pickup or dropoff icon for child
     * rows.
     */
    private boolean isStartLocation;
    private Context context;
    private Location location;

    public SearchLocationAdapter(Context context, boolean isStartLocation, Location location) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.isStartLocation = isStartLocation;
        this.context = context;
        this.location = location;
    }

    @Override
    public int getGroupCount() {
        // The total is the native count plus the place count, and a null list counts as zero,
        // matching the offset used in getGroup.
        int count = 0;
        if (nativeLocations != null) {
            count = nativeLocations.size();
        }
        if (googleLocations != null) {
            count += googleLocations.size();
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Only native groups have children; place groups always report zero, so the list never
        // asks them for child views.
        if (isNativeLocation(groupPosition)) {
            count = nativeLocations.get(groupPosition).childLocations.size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (isNativeLocation(groupPosition)) {
            return nativeLocations.get(groupPosition);
        } else {
            // Place groups sit after the native ones. With 3 native groups and 5 place results,
            // group 4 maps to googleLocations index 4 - 3 = 1.
            return googleLocations.get(groupPosition - (nativeLocations == null ? 0 : nativeLocations.size()));
        }
    }

    /**
     * True only for positions inside the native prefix; with a null or empty native list every
     * position belongs to the place results.
     */
    private boolean isNativeLocation(int groupPosition) {
        if (nativeLocations == null) {
            return false;
        }
        int size = nativeLocations.size();
        return size > 0 && groupPosition < size;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (isNativeLocation(groupPosition)) {
            return nativeLocations.get(groupPosition).childLocations.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are plain positions, and hasStableIds reports false, so they only identify a row
        // within the current data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // The child id is the child's index alone, so the same id repeats across different groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        // Native groups are expanded on every bind just after their text is set, so their children
        // always show without a tap.
        if (isNativeLocation(groupPosition)) {
            NativeParentLocation parentLocation = (NativeParentLocation) getGroup(groupPosition);

            NativeGroupViewHolder viewHolder;
            // A recycled view is reused only if its tag holds the matching holder type, because
            // native and place rows use different layouts.
            if (v == null || !(v.getTag() instanceof NativeGroupViewHolder)) {
                v = inflater.inflate(R.layout.v5_item_search_native_location_group, null);
                viewHolder = new NativeGroupViewHolder(v);
                v.setTag(viewHolder);
            } else {
                viewHolder = (NativeGroupViewHolder) v.getTag();
            }
            viewHolder.tvName.setText(parentLocation.name);
            viewHolder.tvAddress.setText(parentLocation.description);
            ((ExpandableListView) parent).expandGroup(groupPosition);
        } else {
            // This uses the same offset as getGroup to turn the group position into an index in
            // googleLocations.
            final SearchLocationModel googleLocation = googleLocations.get(groupPosition - (nativeLocations == null ? 0 : nativeLocations.size()));

            GoogleGroupViewHolder viewHolder;
            if (v == null || !(v.getTag() instanceof GoogleGroupViewHolder)) {
                v = inflater.inflate(R.layout.v5_item_search_location, null);
                viewHolder = new GoogleGroupViewHolder(v);
                v.setTag(viewHolder);
            } else {
                viewHolder = (GoogleGroupViewHolder) v.getTag();
            }
            // The main line shows the address and the second line shows the name. If the address
            // is null or empty, the name fills both lines.
            String shortName = null;
            if (googleLocation != null) {
                shortName = googleLocation.address;
                viewHolder.tvAddress.setText(googleLocation.name);
            }

            if (TextUtils.isEmpty(shortName) && googleLocation != null) {
                shortName = googleLocation.name;
            }
            viewHolder.tvName.setText(shortName);
            // The checkbox is reset on every bind because a recycled row may still show a previous
            // check. Place results are never matched against favorites.
            viewHolder.cbFavorite.setChecked(false);
            viewHolder.cbFavorite.setOnClickListener(view -> {
                // A tap turns the place result into an RDLocation through parsePlaceDetail and
                // reports it as a favorite.
                listener.onFavoriteLocation(SearchLocationFragment.parsePlaceDetail(googleLocation));
            });

        }
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        //Get Data
        final NativeParentLocation parentLocation = (NativeParentLocation) getGroup(groupPosition);
        // The cast holds because child views are only requested for groups with children, and only
        // native groups have any.
        final NativeChildLocation childLocation = parentLocation.childLocations.get(childPosition);

        NativeChildViewHolder viewHolder;
        // Every child row uses one layout, so any recycled child view is assumed to carry a
        // NativeChildViewHolder.
        if (convertView != null) {
            viewHolder = (NativeChildViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.v5_item_search_native_child_location, null);
            viewHolder = new NativeChildViewHolder(convertView, isStartLocation);
            convertView.setTag(viewHolder);
        }
        viewHolder.tvName.setText(childLocation.name);
        viewHolder.tvAddress.setText(childLocation.getAddress());
        // This reflects the flag set by checkFavorites, and it is set on each bind so recycled
        // rows don't keep stale state.
        viewHolder.cbFavorite.setChecked(childLocation.isFavorite);
        viewHolder.cbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFavoriteLocation(getRDLocationFromNative(parentLocation, childLocation));
                }
            }
        });

        return convertView;
    }

    public void setSearchLocationResponseModel(SearchForwardLocationModel response) {
        // When the response is null, has a false status or has no result, the current lists are
        // kept unchanged.
        if (response != null && response.status && response.result != null) {
            nativeLocations = response.result.nativeLocations;
            googleLocations = response.result.googleLocations;
            int searchResultCount = 0;
            if (nativeLocations != null) {
                searchResultCount = nativeLocations.size();
            }
            if (googleLocations != null) {
                searchResultCount += googleLocations.size();
            }
            // The no-results callback fires only when both lists are empty or null and a listener
            // is set. The list is still refreshed afterwards.
            if (searchResultCount == 0 && listener != null) {
                listener.setNoResultsFound();
            }
            // Favorite flags are applied before notifyDataSetChanged so the first redraw already
            // shows them.
            checkFavorites();
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * The adapter calls this for empty searches, place selections, recent-list updates and
     * favorite taps.
     */
    public interface Listener {
        void setNoResultsFound();

        void addToRecentLocationList(RDLocation location);

        void onLocationSelected(RDLocation location);

        void onFavoriteLocation(RDLocation location);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onLocationSelected(int position) {
        // The position must be a place-result group, since native positions map below zero after
        // the offset.
        SearchLocationModel googleLocation = googleLocations.get(position - (nativeLocations == null ? 0 : nativeLocations.size()));
        if (listener != null) {
            RDLocation location = SearchLocationFragment.parsePlaceDetail(googleLocation);
            // The listener hears about the selection first, then the same location is added to the
            // recent list.
            listener.onLocationSelected(location);
            listener.addToRecentLocationList(location);
        }
    }

    /**
     * This returns the location to the caller without calling the listener or adding it to the
     * recent list.
     */
    public RDLocation onChildLocationSelected(int groupPosition, int childPosition) {
        final NativeParentLocation parentLocation = (NativeParentLocation) getGroup(groupPosition);
        final NativeChildLocation childLocation = parentLocation.childLocations.get(childPosition);
        return getRDLocationFromNative(parentLocation, childLocation);
    }

    private RDLocation getRDLocationFromNative(NativeParentLocation parentLocation, NativeChildLocation childLocation) {
        RDLocation location = new RDLocation();
        // Repeated names are not doubled. A parent "Airport" and a child "Terminal 1" give
        // "Airport, Terminal 1", while a child that is also named "Airport" gives just "Airport".
        if (childLocation.name.equals(parentLocation.name)) {
            location.name = childLocation.name;
        } else {
            location.name = String.format("%s, %s", parentLocation.name, childLocation.name);
        }
        // The address and country come from the parent, while the coordinates and identifiers come
        // from the child.
        location.address = parentLocation.description;
        location.latitude = childLocation.latitude;
        location.longitude = childLocation.longitude;
        location.placeId = childLocation.place_id;
        location.id = childLocation.id;
        location.country = parentLocation.country;
        return location;
    }

    public void setFavoriteLocations(ArrayList<RDLocation> favoriteLocations) {
        // This stores the reference only, and it takes effect at the next response, because
        // checkFavorites runs only inside setSearchLocationResponseModel.
        this.favoriteLocations = favoriteLocations;
    }

    private void checkFavorites() {
        if (nativeLocations == null
                || favoriteLocations == null) {
            return;
        }
        // Every favorite is compared with every child of every native parent by place id. Flags
        // are only ever set to true here, never cleared, so they stay on the model objects.
        for (int i = 0; i < favoriteLocations.size(); i++) {
            String placeId = favoriteLocations.get(i).placeId;
            for (int j = 0; j < nativeLocations.size(); j++) {
                NativeParentLocation parentLocation = nativeLocations.get(j);
                // Null parents and parents without a child list are skipped.
                if (parentLocation != null
                        && parentLocation.childLocations != null) {
                    for (int z = 0; z < parentLocation.childLocations.size(); z++) {
                        NativeChildLocation childLocation = parentLocation.childLocations.get(z);
                        if (placeId.equals(childLocation.place_id)) {
                            childLocation.isFavorite = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Native group rows have no favorite checkbox; favorites are marked on their children.
     */
    public static class NativeGroupViewHolder {
        private TextView tvName;
        private TextView tvAddress;

        NativeGroupViewHolder(View v) {
            tvName = v.findViewById(R.id.tv_name);
            tvAddress = v.findViewById(R.id.tv_address);
        }
    }

    public static class GoogleGroupViewHolder {
        private TextView tvName;
        private TextView tvAddress;
        public CheckBox cbFavorite;
        public View container;

        GoogleGroupViewHolder(View v) {
            tvName = v.findViewById(R.id.tv_name);
            tvAddress = v.findViewById(R.id.tv_address);
            cbFavorite = v.findViewById(R.id.checkbox_favorite);
            container = v.findViewById(R.id.container);
        }
    }

    public static class NativeChildViewHolder {
        private TextView tvName;
        private TextView tvAddress;
        private ImageView icon;
        public CheckBox cbFavorite;

        NativeChildViewHolder(View v, boolean isStartLocation) {
            tvName = v.findViewById(R.id.tv_name);
            tvAddress = v.findViewById(R.id.tv_address);
            icon = v.findViewById(androidx.media.R.id.icon);
            // The icon is set once at creation, which works because isStartLocation never changes
            // for a given adapter.
            icon.setImageResource(isStartLocation ? R.drawable.v5_ic_pickup : R.drawable.v5_ic_dropoff);
            cbFavorite = v.findViewById(R.id.checkbox_favorite);
        }
    }
}

/*
 * Feeds an ExpandableListView with start and end location choices: geocode suggestions, home and
 * work, favourites, nearby and searched pickup-point (PUDO) groups with expandable children, and
 * Google search results. The mode field type, set by the set* methods, fromMapPin and
 * searchAddress, decides which sections exist and how a group position maps to an index in each
 * list. count is the reported group count, and isLoading swaps every row for a placeholder. The
 * default modes run a chain of requests: geocode suggestion, then member addresses, then
 * favourites, and each step recomputes count. onResponse fills the search and nearby lists from
 * JSON, and taps go to Listener with the current type.
 */
package com.galvedex.ryde.v5.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.CDGSearchAddress;
import com.galvedex.ryde.data.model.FavoriteLocationSetModel;
import com.galvedex.ryde.data.model.MemberAddressResponse;
import com.galvedex.ryde.data.model.NativeChildLocation;
import com.galvedex.ryde.data.model.NativeParentLocation;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.SearchForwardLocationModel;
import com.galvedex.ryde.data.model.SearchLocationModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionInfo;
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionModel;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements both callback interfaces because every request it starts passes this adapter as the
 * receiver of the result.
 */
public class LocationAdapter extends BaseExpandableListAdapter implements RDBaseService.IBaseService, GoogleSearchRequest.IGoogleResponseListener {

    private CDGAddress selectedLocationCDG;

    /**
     * Receives each chosen location together with the adapter's mode at the moment of the tap.
     */
    public interface Listener {
        void onLocationSelected(int type, RDLocation location);
    }

    /**
     * Mode codes kept in type. START, END, END_2 and END_3 each have DEFAULT, SEARCH and FROM_PIN
     * variants. getGroupView draws rows only for the default, search and pin variants; the taxi
     * modes get the plain placeholder layout.
     */
    public interface TYPE {
        int START_DEFAULT = 1;
        int START_SEARCH = 2;
        int END_DEFAULT = 3;
        int END_SEARCH = 4;
        int END_2_DEFAULT = 5;
        int END_2_SEARCH = 6;
        int START_FROM_PIN = 7;
        int END_FROM_PIN = 8;
        int END_2_FROM_PIN = 9;
        int START_TAXI = 10;
        int END_TAXI = 11;
        int START_TAXI_DEFAULT = 12;
        int END_TAXI_DEFAULT = 13;
        int END_3_DEFAULT = 14;
        int END_3_SEARCH = 15;
        int END_3_FROM_PIN = 16;
    }

    private interface VIEW_TYPE {
        int HOME = 1, WORK = 2, SCHOOL = 3;
    }

    /**
     * Number of placeholder groups reported while a load is pending; getGroupView inflates the
     * loading layout for each of them.
     */
    public static final int DEFAULT_COUNT = 5;

    private LayoutInflater inflater;
    private Context context;
    private RDLocation current_location;
    /**
     * Filled from member-address entries of type 1 and 2; each one present adds one group right
     * after the suggestions.
     */
    private RDLocation home, work;
    /**
     * Location picked on the map; pin modes draw it as group 0.
     */
    private RDLocation selectedLocation;
    /**
     * Pending debounced search; searchAddress cancels it before scheduling a replacement.
     */
    private TimerTask searchLocationTask;

    /**
     * Current TYPE code; it drives every position mapping below and is handed to the listener.
     */
    public int type;
    /**
     * Device location, possibly null; set through setLocation(Location) and used for requests and
     * for address text.
     */
    private Location location;
    private Listener listener;
    /**
     * Geocode suggestions converted to RDLocation; in the default modes they always occupy groups
     * 0 to size-1.
     */
    private ArrayList<RDLocation> suggestions = new ArrayList<>();
    /**
     * Replaced wholesale by the favourites response. Search results are flagged as favourites by
     * matching their ids against its placeId values.
     */
    private ArrayList<RDLocation> favorites = new ArrayList<>();
    private ArrayList<RDLocation> schools = new ArrayList<>();
    /**
     * Nearby PUDO groups, replaced by the SEARCH_NEARBY_PUDO response; only START_DEFAULT shows
     * them.
     */
    private ArrayList<NativeParentLocation> PUDONearby = new ArrayList<>();
    private ArrayList<SearchLocationModel> googleLocationsNearby = new ArrayList<>();
    /**
     * Searched PUDO groups and Google results, replaced by the SEARCH_LOCATIONS response; either
     * may become null if the JSON lacks it, hence the null checks elsewhere.
     */
    private ArrayList<NativeParentLocation> PUDOSearch = new ArrayList<>();
    private ArrayList<SearchLocationModel> googleLocationsSearch = new ArrayList<>();
    private ArrayList<SuggestionInfo> geocodeSuggestionList = new ArrayList<>();
    /**
     * Group count reported to the list. It is DEFAULT_COUNT while loading; otherwise it is the sum
     * of the visible section sizes, set by the response handlers.
     */
    private int count = 0;
    private boolean isLoading = true;
    /**
     * Set by fromMapPin(); the next SEARCH_LOCATIONS response consumes it to add one row for the
     * picked location, and a search error clears it.
     */
    private boolean fromMapPin = false;

    private ArrayList<CDGSearchAddress> taxiFavoriteLocationsList = new ArrayList<>();
    private ArrayList<CDGSearchAddress> taxiLocationsList = new ArrayList<>();

    /**
     * Created on the constructing thread, so posted refreshes run on that thread's looper.
     */
    private Handler handler = new Handler();


    //Gson
    private Gson gson;

    /**
     * First-load flags: the first default setup shows DEFAULT_COUNT placeholders, and later setups
     * show the current data at once.
     */
    private boolean isDataLoadedStart, isDataLoadedEnd;
    /**
     * Gates the taxi default setups; until it is true they only change type.
     */
    private boolean taxiFavoriteLoaded;

    //Timer
    private Timer timer = new Timer();

    /**
     * Takes the context both for inflation and as the Activity that searchAddress posts back to.
     */
    public LocationAdapter(Context context, Listener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;

        current_location = RDApplication.currentAddress;

        gson = new Gson();
    }

    /**
     * Must be set before the default setups for them to start the geocode request; with a null
     * location setStartDefault skips it.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Switches to the start-default mode and starts the geocode step of the chain with code 1.
     */
    public void setStartDefault() {
        type = TYPE.START_DEFAULT;
        notifyDataSetChanged();
        if (location != null) {
            WebServiceCalls.getGeocodeSuggestion(this.context, location.getLatitude(), location.getLongitude(), 1, this);
        }
        // First call: count becomes 5 and isLoading true, so five placeholder rows show until a
        // response sets count. Later calls clear isLoading and keep the last count.
        if (!isDataLoadedStart) {
            count = DEFAULT_COUNT;
            isLoading = true;
            isDataLoadedStart = true;
        } else {
            isLoading = false;
        }
    }

    /**
     * Shows one row per taxi favourite, but only once those favourites have loaded.
     */
    public void setStartDefaultTaxi() {
        type = TYPE.START_TAXI_DEFAULT;
        if (taxiFavoriteLoaded) {
            isLoading = false;
            count = taxiFavoriteLocationsList.size();
            notifyDataSetChanged();
        }
    }

    public void setEndDefaultTaxi() {
        type = TYPE.END_TAXI_DEFAULT;
        if (taxiFavoriteLoaded) {
            isLoading = false;
            count = taxiFavoriteLocationsList.size();
            notifyDataSetChanged();
        }
    }

    /**
     * Shows placeholders and starts a location search for val with code 1; the refresh is posted,
     * so it runs after this method returns.
     */
    public void setStartSearch(String val) {
        type = TYPE.START_SEARCH;
        count = DEFAULT_COUNT;
        isLoading = true;
        handler.post(() -> LocationAdapter.this.notifyDataSetChanged());
        WebServiceCalls.getSearchLocations(context, location, val, 1, this);
    }

    /**
     * initEndDefault applies its own first-load check before this one. On the first call both set
     * DEFAULT_COUNT and isLoading; afterwards both clear isLoading.
     */
    public void setEndDefault() {
        type = TYPE.END_DEFAULT;
        initEndDefault();
        if (!isDataLoadedStart) {
            count = DEFAULT_COUNT;
            isLoading = true;
            isDataLoadedStart = true;
        } else {
            isLoading = false;
        }
    }

    public void setEnd2Default() {
        type = TYPE.END_2_DEFAULT;
        initEndDefault();
        if (!isDataLoadedStart) {
            count = DEFAULT_COUNT;
            isLoading = true;
            isDataLoadedStart = true;
        } else {
            isLoading = false;
        }
    }

    public void setEnd3Default() {
        type = TYPE.END_3_DEFAULT;
        initEndDefault();
        if (!isDataLoadedStart) {
            count = DEFAULT_COUNT;
            isLoading = true;
            isDataLoadedStart = true;
        } else {
            isLoading = false;
        }
    }


    /**
     * Shared end-default setup: refreshes, starts the geocode step with code 2 when a location is
     * known, and chooses between placeholders and current data.
     */
    private void initEndDefault() {
        notifyDataSetChanged();
        if (location != null) {
            WebServiceCalls.getGeocodeSuggestion(this.context, location.getLatitude(), location.getLongitude(), 2, this);
        }
        if (!isDataLoadedStart && !isDataLoadedEnd) {
            count = DEFAULT_COUNT;
            isDataLoadedEnd = true;
            isLoading = true;
        } else {
            isLoading = false;
        }
    }

    /**
     * Each end search variant differs only in the mode it records; initEndSearch does the request.
     */
    public void setEndSearch(String val) {
        type = TYPE.END_SEARCH;
        handler.post(() -> LocationAdapter.this.notifyDataSetChanged());
        initEndSearch(val);
    }

    public void setEnd2Search(String val) {
        type = TYPE.END_2_SEARCH;
        handler.post(() -> LocationAdapter.this.notifyDataSetChanged());
        initEndSearch(val);
    }

    public void setEnd3Search(String val) {
        type = TYPE.END_3_SEARCH;
        handler.post(() -> LocationAdapter.this.notifyDataSetChanged());
        initEndSearch(val);
    }

    /**
     * Puts the adapter in END_DEFAULT mode but starts the geocode request with code 1.
     */
    public void setPUDOSearh() {
        type = TYPE.END_DEFAULT;
        initPUDOSearch();
    }

    /**
     * Shows DEFAULT_COUNT placeholders and starts a location search for val with code 2.
     */
    private void initEndSearch(String val) {
        count = DEFAULT_COUNT;
        isLoading = true;
        handler.post(() -> LocationAdapter.this.notifyDataSetChanged());
        WebServiceCalls.getSearchLocations(context, location, val, 2, this);
    }

    private void initPUDOSearch() {
        count = DEFAULT_COUNT;
        isLoading = true;
        try {
            // Any exception, a null location included, is swallowed and the placeholders are
            // cleared.
            WebServiceCalls.getGeocodeSuggestion(this.context, location.getLatitude(), location.getLongitude(), 1, this);
        } catch (Exception e) {
            // On failure the list collapses to zero rows instead of leaving placeholders up.
            count = 0;
            isLoading = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns 0, 1 or 2, the number of home/work rows; it is the offset of every default-mode
     * section after them.
     */
    private int getHomeWork() {
        int count = 0;
        count = home != null ? count + 1 : count;
        count = work != null ? count + 1 : count;
        return count;
    }

    /**
     * Returns the stored count rather than summing the lists, so every change to the lists must be
     * followed by a recount.
     */
    @Override
    public int getGroupCount() {
        return count;
    }

    /**
     * Only PUDO groups have children. Example: with 2 suggestions and both home and work set,
     * nearby PUDO groups start at group 4, so group 5 reads PUDONearby[1].
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (type == TYPE.START_DEFAULT) {
            if (isPUDONearby(groupPosition)) {
                return PUDONearby.get(groupPosition - (suggestions.size() + getHomeWork())).childLocations.size();
            }
        } else if (type == TYPE.START_SEARCH || type == TYPE.END_SEARCH || type == TYPE.END_2_SEARCH || type == TYPE.END_3_SEARCH) {
            if (isPUDOSearch(groupPosition)) {
                return PUDOSearch.get(groupPosition).childLocations.size();
            }
        } else if (type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN) {
            // Group 0 is the picked location, so the PUDO groups sit one position later.
            if (groupPosition > 0 && isPUDOSearch(groupPosition - 1)) {
                return PUDOSearch.get(groupPosition - 1).childLocations.size();
            }
        }

        return 0;
    }

    /**
     * Uses the same mapping as getChildrenCount and returns null for any group that is not a PUDO
     * group.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (type == TYPE.START_DEFAULT) {
            if (isPUDONearby(groupPosition)) {
                return PUDONearby.get(groupPosition - (suggestions.size() + getHomeWork()));
            }
        } else if (type == TYPE.START_SEARCH || type == TYPE.END_SEARCH || type == TYPE.END_2_SEARCH || type == TYPE.END_3_SEARCH) {
            if (isPUDOSearch(groupPosition)) {
                return PUDOSearch.get(groupPosition);
            }
        } else if (type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN) {
            if (groupPosition > 0 && isPUDOSearch(groupPosition - 1)) {
                return PUDOSearch.get(groupPosition - 1);
            }
        }
        return null;
    }

    /**
     * Unlike getGroup, it does not consult type: it tries the nearby range first, then the search
     * range.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (isPUDONearby(groupPosition)) {
            return PUDONearby.get(groupPosition - (suggestions.size() + getHomeWork())).childLocations.get(childPosition);
        } else if (isPUDOSearch(groupPosition)) {
            return PUDOSearch.get(groupPosition).childLocations.get(childPosition);
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    /**
     * Ids are plain positions, and the same position holds different sections as the lists change,
     * so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean expand, View view, ViewGroup viewGroup) {
        // While loading, every group gets a fresh placeholder inflation and no recycled view is
        // used.
        if (isLoading) {
            view = inflater.inflate(R.layout.v5_search_location_group, null);
            return view;
        }
        // Default-mode order: suggestions, home, work, then nearby PUDO, Google nearby and
        // favourites for START_DEFAULT, or favourites alone for the other default modes.
        if (type == TYPE.START_DEFAULT || type == TYPE.END_DEFAULT || type == TYPE.END_2_DEFAULT || type == TYPE.END_3_DEFAULT) {
            // A recycled view is reused only when its tag holds the matching holder type, because
            // convertView may come from any section.
            if (isHome(groupPosition) || isWork(groupPosition)) {
                HomeWorkLocationViewHolder holder;
                if (view != null && view.getTag() instanceof HomeWorkLocationViewHolder) {
                    holder = (HomeWorkLocationViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.v5_item_home_work, null);
                    holder = new HomeWorkLocationViewHolder(view);
                    view.setTag(holder);
                }
                if (isHome(groupPosition)) {
                    setHome(holder);
                } else if (isWork(groupPosition)) {
                    setWork(holder);
                }
                return view;
            } else if (isSuggestion(groupPosition)) {
                LocationViewHolder holder;
                if (view != null && view.getTag() instanceof LocationViewHolder) {
                    holder = (LocationViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.v5_item_search_location, null);
                    holder = new LocationViewHolder(view);
                    view.setTag(holder);
                }
                setLocation(holder, suggestions.get(groupPosition));
            }

            if (type == TYPE.START_DEFAULT) {
                if (isPUDONearby(groupPosition)) {
                    //PUDO
                    PUDOViewHolder holder;
                    if (view != null && view.getTag() instanceof PUDOViewHolder) {
                        holder = (PUDOViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.v5_item_search_native_location_group, null);
                        holder = new PUDOViewHolder(view);
                        view.setTag(holder);
                    }
                    setPUDOParent(holder, PUDONearby.get(groupPosition - (suggestions.size() + getHomeWork())), viewGroup, groupPosition);

                } else {
                    LocationViewHolder holder;
                    if (view != null && view.getTag() instanceof LocationViewHolder) {
                        holder = (LocationViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.v5_item_search_location, null);
                        holder = new LocationViewHolder(view);
                        view.setTag(holder);
                    }

                    // Index of the first Google-nearby group. Example: 2 suggestions, home only
                    // and 1 PUDO group give 4.
                    int position = suggestions.size() + getHomeWork() + PUDONearby.size();

                    // The range predicates test only upper bounds; earlier sections were already
                    // taken by the PUDO branch above. Example for favourites: 2 suggestions, home
                    // and work, 1 PUDO and 0 Google put favourites from group 5, so group 6 reads
                    // favorites[1].
                    if (isGoogleNearby(groupPosition)) {
                        int p = groupPosition - position;
                        setLocation(holder, googleLocationsNearby.get(p), p);
                    } else if (isFavorite(groupPosition)) {
                        int p = groupPosition - (suggestions.size() + getHomeWork() + PUDONearby.size() + googleLocationsNearby.size());
                        if (p < favorites.size() && p >= 0) {
                            setLocation(holder, favorites.get(p));
                        }
                    }
                }
            } else {
                LocationViewHolder holder;
                if (view != null && view.getTag() instanceof LocationViewHolder) {
                    holder = (LocationViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.v5_item_search_location, null);
                    holder = new LocationViewHolder(view);
                    view.setTag(holder);
                }

                // Outside START_DEFAULT, favourites follow home/work directly. Example: 3
                // suggestions and home only give group 4 as favorites[0].
                int position = groupPosition - (suggestions.size() + getHomeWork());
                if (position < favorites.size() && position >= 0) {
                    setLocation(holder, favorites.get(position));
                }
            }

        } else if (type == TYPE.START_SEARCH || type == TYPE.END_SEARCH || type == TYPE.END_2_SEARCH || type == TYPE.END_3_SEARCH
                || type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN) {
            // In pin modes the list is shifted by one row for the picked location.
            if (type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN) {
                // The first row shows the location picked on the map
                if (groupPosition == 0) {
                    view = inflater.inflate(R.layout.v5_item_search_location, null);
                    LocationViewHolder holder = new LocationViewHolder(view);
                    view.setTag(holder);
                    setLocation(holder, selectedLocation);
                    return view;
                } else {
                    // After the decrement, positions index PUDOSearch and googleLocationsSearch
                    // exactly as in the search modes.
                    groupPosition--;
                }
            }
            if (isPUDOSearch(groupPosition)) {
                PUDOViewHolder holder;
                if (view != null && view.getTag() instanceof PUDOViewHolder) {
                    holder = (PUDOViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.v5_item_search_native_location_group, null);
                    holder = new PUDOViewHolder(view);
                    view.setTag(holder);
                }
                // Gives setPUDOParent the position the list actually shows, one higher in pin
                // modes, so expandGroup opens the right row.
                setPUDOParent(holder, PUDOSearch.get(groupPosition), viewGroup, type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN ? groupPosition + 1 : groupPosition);

            } else {
                LocationViewHolder holder;
                if (view != null && view.getTag() instanceof LocationViewHolder) {
                    holder = (LocationViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.v5_item_search_location, null);
                    holder = new LocationViewHolder(view);
                    view.setTag(holder);
                }

                // Google results follow the PUDO groups. Example: with 2 PUDO groups, group 3
                // reads googleLocationsSearch[1].
                int position = groupPosition - PUDOSearch.size();
                if (position < googleLocationsSearch.size()) {
                    setLocation(holder, googleLocationsSearch.get(position), position);
                }
            }
        } else if (view == null) {
            view = inflater.inflate(R.layout.v5_search_location_group, null);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean lastChild, View view, ViewGroup parent) {
        // In pin modes getGroup finds the PUDO group one position earlier in PUDOSearch, since row
        // 0 is the picked location.
        final NativeParentLocation parentLocation = (NativeParentLocation) getGroup(groupPosition);
        // The favourite toggle below captures this parent and child, so it acts on the entries
        // bound here.
        if (parentLocation.childLocations != null) {
            final NativeChildLocation childLocation = parentLocation.childLocations.get(childPosition);
            final PUDOChildViewHolder holder;
            // A recycled child view always carries a PUDOChildViewHolder, since every child uses
            // this layout. The start flag it was built with is not updated on reuse.
            if (view != null) {
                holder = (PUDOChildViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.v5_item_search_native_child_location, null);
                holder = new PUDOChildViewHolder(view, type == TYPE.START_SEARCH || type == TYPE.START_DEFAULT || type == TYPE.START_FROM_PIN);
                view.setTag(holder);
            }
            holder.tvName.setText(childLocation.name);
            if (!TextUtils.isEmpty(childLocation.getAddress())) {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(childLocation.getAddress());
            } else {
                holder.tvAddress.setVisibility(View.GONE);
            }

            holder.cbFavorite.setChecked(childLocation.isFavorite);

            // The pickup or drop-off icon is set on every bind, so recycled rows show the current
            // mode.
            if (type == TYPE.START_SEARCH || type == TYPE.START_DEFAULT || type == TYPE.START_FROM_PIN) {
                holder.icon.setImageResource(R.drawable.ic_pickup_td_16);
            } else {
                holder.icon.setImageResource(R.drawable.ic_dropoff_td_16);
            }
            // The location is built from the child's current flag before the flip, so
            // favoriteLocation chooses add or remove from the old state; the flag is then flipped
            // locally.
            holder.cbFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    holder.cbFavorite.startAnimation(myAnim);
                    RDLocation location = getRDLocationFromNative(parentLocation, childLocation);
                    favoriteLocation(location, false);

                    childLocation.isFavorite = !childLocation.isFavorite;
                    parentLocation.childLocations.set(childPosition, childLocation);

                }
            });
        }
        return view;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object o) {

    }

    /**
     * Handles the three steps of the default-mode chain. Each success starts the next request and
     * refreshes the list.
     */
    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object o) {
        switch (serviceConfigType) {
            case GET_MEMBER_ADDRESS_LIST:
                // Entries of type 1 and 2 overwrite home and work, and type 3 entries rebuild
                // schools; any other type is ignored.
                MemberAddressResponse memberAddressResponse = (MemberAddressResponse) o;
                if (memberAddressResponse != null) {
                    schools.clear();
                    ArrayList<RDLocation> arrSource = memberAddressResponse.data;
                    if (arrSource.size() > 0) {
                        for (int i = 0; i < arrSource.size(); i++) {
                            RDLocation source = arrSource.get(i);
                            // 1 = home, 2 = work, 3 = school
                            switch (source.type) {
                                case 1:
                                    home = source;
                                    break;
                                case 2:
                                    work = source;
                                    break;
                                case 3:
                                    schools.add(source);
                                    break;
                            }
                        }
                    }
                }
                // Favourites are requested even when the address response is null, so the chain
                // always reaches its last step.
                WebServiceCalls.getUserFavoriteLocations(context, this);
                notifyDataSetChanged();
                break;
            case LOAD_USER_FAVORITE:
                // The list is cleared first, so a null response leaves no favourites.
                favorites.clear();
                FavoriteLocationSetModel favoriteLocationSet = (FavoriteLocationSetModel) o;
                if (favoriteLocationSet != null) {
                    favorites = favoriteLocationSet.getArrLocations();
                }
                // Example: 2 suggestions, home only, 3 favourites, 1 nearby PUDO group and no
                // Google results give 7 groups in START_DEFAULT, and 6 in the other modes.
                if (type == TYPE.START_DEFAULT) {
                    count = suggestions.size() + getHomeWork() + favorites.size() + PUDONearby.size() + googleLocationsNearby.size();
                } else {
                    count = suggestions.size() + getHomeWork() + favorites.size();
                }
                isLoading = false;
                notifyDataSetChanged();
                break;
            case GEOCODE_SUGGESTION:
                SuggestionModel geocodeSuggestionModel = (SuggestionModel) o;
                if (geocodeSuggestionModel != null) {
                    suggestions.clear();
                    // Each suggestion becomes an RDLocation with name, address, coordinates and
                    // distance; the list is rebuilt only when the model is non-null.
                    geocodeSuggestionList = geocodeSuggestionModel.getResult();
                    if (geocodeSuggestionList.size() > 0) {
                        for (int i = 0; i < geocodeSuggestionList.size(); i++) {
                            RDLocation source = new RDLocation();
                            source.name = geocodeSuggestionList.get(i).getName();
                            source.address = geocodeSuggestionList.get(i).getAddress();
                            source.latitude = geocodeSuggestionList.get(i).getLatitude();
                            source.longitude = geocodeSuggestionList.get(i).getLongitude();
                            source.distanceAway = geocodeSuggestionList.get(i).getDistance();
                            suggestions.add(source);
                        }
                    }
                }
                // This count covers the same sections as the one LOAD_USER_FAVORITE sets.
                if (type == TYPE.START_DEFAULT) {
                    count = suggestions.size() + getHomeWork() + favorites.size() + PUDONearby.size() + googleLocationsNearby.size();
                } else {
                    count = suggestions.size() + getHomeWork() + favorites.size();
                }
                isLoading = false;
                // The next step passes the device location when one is known.
                if (location != null) {
                    WebServiceCalls.getMemberAddressList(context, location, this);
                } else {
                    WebServiceCalls.getMemberAddressList(context, this);
                }
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Errors move the chain forward: a failed geocode still asks for member addresses, and a
     * failed address list still asks for favourites. isLoading is left for the favourites step to
     * clear.
     */
    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object o, boolean isException) {
        if (serviceConfigType == RDServiceConfig.ServiceConfigType.GEOCODE_SUGGESTION) {
            if (location != null) {
                WebServiceCalls.getMemberAddressList(context, location, this);
            } else {
                WebServiceCalls.getMemberAddressList(context, this);
            }
        } else if (serviceConfigType == RDServiceConfig.ServiceConfigType.GET_MEMBER_ADDRESS_LIST) {
            WebServiceCalls.getUserFavoriteLocations(context, this);
        }
    }

    /**
     * Parses the JSON replies of the Google search requests with Gson into the search or nearby
     * lists.
     */
    @Override
    public void onResponse(GoogleSearchRequest.TYPE type, JSONObject o, GoogleSearchRequest.MRequest request) {
        switch (type) {
            case SEARCH_LOCATIONS:

                // Old results are emptied and the list refreshed before the new response is
                // parsed.
                if (this.PUDOSearch != null) {
                    this.PUDOSearch.clear();
                }
                if (this.googleLocationsSearch != null) {
                    this.googleLocationsSearch.clear();
                }
                notifyDataSetChanged();

                SearchForwardLocationModel model = gson.fromJson(o.toString(), SearchForwardLocationModel.class);
                if (model != null) {
                    if (model.result != null) {
                        this.PUDOSearch = model.result.nativeLocations;
                        this.googleLocationsSearch = model.result.googleLocations;

                        // Flags each PUDO child whose id equals some favourite's placeId;
                        // RDLocations built from children use the child id as placeId, so the ids
                        // line up.
                        if (this.PUDOSearch != null) {
                            for (int i = 0; i < this.PUDOSearch.size(); i++) {
                                for (int j = 0; j < this.PUDOSearch.get(i).childLocations.size(); j++) {
                                    for (int k = 0; k < favorites.size(); k++) {
                                        if (this.PUDOSearch.get(i).childLocations.get(j).id.equals(favorites.get(k).placeId)) {
                                            this.PUDOSearch.get(i).childLocations.get(j).isFavorite = true;
                                        }
                                    }
                                }
                            }
                        }
                        // Drops results whose distance is exactly 0. The i-- re-checks the slot
                        // that the next element shifts into, so consecutive zero entries are all
                        // removed.
                        if (this.googleLocationsSearch != null) {
                            for (int i = 0; i < this.googleLocationsSearch.size(); i++) {
                                if (this.googleLocationsSearch.get(i).distance == 0) {
                                    this.googleLocationsSearch.remove(i);
                                    i--;
                                }
                            }

                            for (int i = 0; i < this.googleLocationsSearch.size(); i++) {
                                for (int j = 0; j < favorites.size(); j++) {
                                    if (this.googleLocationsSearch.get(i).id.equals(favorites.get(j).placeId)) {
                                        this.googleLocationsSearch.get(i).isFavourite = true;
                                    }
                                }
                            }
                        }

                        isLoading = false;
                        // Example: 2 PUDO groups and 3 Google results give 5 groups, or 6 after a
                        // map pick. The flag is cleared so only one response adds the extra row.
                        if (PUDOSearch != null && googleLocationsSearch != null) {
                            count = PUDOSearch.size() + googleLocationsSearch.size();
                            // Extra row for the location picked on the map
                            if (fromMapPin) {
                                fromMapPin = false;
                                count++;
                            }
                        } else {
                            // If either list is missing, no rows show.
                            count = 0;
                        }

                    }
                    // When the model has no result, count and isLoading keep their previous
                    // values.
                    notifyDataSetChanged();
                }
                break;
            // Replaces the nearby PUDO groups and clears the search lists, then asks for
            // favourites, whose handler recounts and ends loading.
            case SEARCH_NEARBY_PUDO:
                if (this.PUDOSearch != null) {
                    this.PUDOSearch.clear();
                }
                if (this.googleLocationsSearch != null) {
                    this.googleLocationsSearch.clear();
                }
                SearchForwardLocationModel models = gson.fromJson(o.toString(), SearchForwardLocationModel.class);
                if (models != null && models.result != null) {
                    this.PUDONearby = models.result.nativeLocations;
                }
                notifyDataSetChanged();
                WebServiceCalls.getUserFavoriteLocations(context, this);
        }
    }

    /**
     * Only search failures are handled: the pin flag is cleared so a later response does not add
     * the extra row, and the list drops to zero groups.
     */
    @Override
    public void onError(GoogleSearchRequest.TYPE type, GoogleSearchRequest.MRequest request, VolleyError error) {
        if (type == GoogleSearchRequest.TYPE.SEARCH_LOCATIONS) {
            fromMapPin = false;
            isLoading = false;
            count = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * True for groups 0 to suggestions.size()-1.
     */
    private boolean isSuggestion(int position) {
        if (suggestions == null)
            return false;
        int size = suggestions.size();
        return (size > 0 && position < size);
    }

    /**
     * Home, when set, sits right after the suggestions.
     */
    private boolean isHome(int position) {
        if (home == null)
            return false;
        return position == suggestions.size();
    }

    /**
     * Work follows home, or takes home's slot when there is no home.
     */
    private boolean isWork(int position) {
        if (work == null)
            return false;
        if (home == null) { // Home null, work not null
            return position == suggestions.size();
        } else { // Home and work both set
            return position == (suggestions.size() + 1);
        }
    }

    private boolean isSchool(int position) {
        if (schools == null)
            return false;
        int size = schools.size();
        return (size > 0 && position < (size + suggestions.size() + getHomeWork()));
    }

    /**
     * True for groups in [S+H, S+H+P), where S is suggestions, H is home/work and P is nearby PUDO
     * groups.
     */
    private boolean isPUDONearby(int position) {
        if (PUDONearby == null)
            return false;
        int size = PUDONearby.size();
        return (size > 0 && position >= suggestions.size() + getHomeWork() && position < size + suggestions.size() + getHomeWork());
    }

    /**
     * Checks only the upper bound; callers must rule out the earlier sections first.
     */
    private boolean isGoogleNearby(int position) {
        if (googleLocationsNearby == null)
            return false;
        int size = googleLocationsNearby.size();
        return (size > 0 && position < (size + suggestions.size() + getHomeWork() + PUDONearby.size()));
    }

    /**
     * Search-mode PUDO groups occupy groups 0 to size-1 after any pin offset has been removed.
     */
    private boolean isPUDOSearch(int position) {
        if (PUDOSearch == null)
            return false;
        int size = PUDOSearch.size();
        return (size > 0 && position < size);
    }

    /**
     * Also an upper bound only, reaching past the Google-nearby section.
     */
    private boolean isFavorite(int position) {
        if (favorites == null)
            return false;
        int size = favorites.size();
        return (size > 0 && position < (size + suggestions.size() + getHomeWork() + PUDONearby.size() + googleLocationsNearby.size()));
    }

    /**
     * The click listener is attached even when home is null, in which case the listener receives
     * null.
     */
    private void setHome(HomeWorkLocationViewHolder holder) {
        if (home != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
            holder.name.setText(home.name);
            holder.address.setText(home.getHomeWorkAddress());
            holder.icon.setImageResource(R.drawable.v5_ic_home_grey);
        }
        holder.itemView.setOnClickListener((View v) -> {
            onLocationSelected(home);
        });
    }

    private void setWork(HomeWorkLocationViewHolder holder) {
        if (work != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
            holder.name.setText(work.name);
            holder.address.setText(work.getHomeWorkAddress());
            holder.icon.setImageResource(R.drawable.v5_ic_work_grey);
        }
        holder.itemView.setOnClickListener((View v) -> {
            onLocationSelected(work);
        });
    }

    private void setSchool(HomeWorkLocationViewHolder holder, RDLocation school) {
        if (school != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.address.setVisibility(View.VISIBLE);
            holder.name.setText(school.name);
            holder.address.setText(school.getAddress());
            holder.icon.setImageResource(R.drawable.v5_ic_school_book);
            holder.itemView.setOnClickListener((View v) -> {
                onLocationSelected(school);
            });
        }
    }

    /**
     * The label shows distance divided by 1000 as kilometres with two decimals, formatted in the
     * default locale. Example: 1534 gives "1.53 km  |  " plus the description. Every bind also
     * expands the group, which requires parent to be an ExpandableListView.
     */
    private void setPUDOParent(PUDOViewHolder holder, NativeParentLocation PUDOLocation, ViewGroup parent, int position) {
        double distanceTemp = (double) PUDOLocation.distance;
        holder.tvName.setText(PUDOLocation.name);
        holder.tvAddress.setText(String.format("%.2f km  |  %s", Double.parseDouble(String.valueOf(distanceTemp / 1000)), PUDOLocation.description));

        ExpandableListView mExpandableListView = (ExpandableListView) parent;
        mExpandableListView.expandGroup(position);
    }

    /**
     * The checkbox is made INVISIBLE, keeping its space, when the location has no id. Toggles pass
     * isNear as true, so removing the favourite also drops one row from count.
     */
    private void setLocation(final LocationViewHolder holder, RDLocation rdLocation) {
        if (holder == null || rdLocation == null)
            return;
        holder.tvName.setText(rdLocation.name);
        holder.tvAddress.setText(rdLocation.getAddressFavoriteRecent(location));
        if (rdLocation.id == null) {
            holder.cbFavorite.setVisibility(View.INVISIBLE);
        } else {
            holder.cbFavorite.setVisibility(View.VISIBLE);
        }
        holder.cbFavorite.setChecked(rdLocation.isFavourite);
        holder.cbFavorite.setOnClickListener((View v) -> {
            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

            holder.cbFavorite.startAnimation(myAnim);
            favoriteLocation(rdLocation, true);
        });
        holder.itemView.setOnClickListener((View v) -> {
            onLocationSelected(rdLocation);
        });

    }

    /**
     * A positive distance is prefixed as kilometres, and anything else shows the address alone.
     * The favourite request is sent from the flag's old state, and the flag is then flipped on the
     * model so rebinding shows the new state.
     */
    private void setLocation(final LocationViewHolder holder, SearchLocationModel Location, int position) {

        double distanceTemp = Location.distance;

        holder.tvName.setText(Location.name);
        if (distanceTemp > 0) {
            holder.tvAddress.setText(String.format("%.2f km  |  %s", Double.parseDouble(String.valueOf(distanceTemp / 1000)), Location.address));
        } else {
            holder.tvAddress.setText(String.format("%s", Location.address));
        }

        holder.cbFavorite.setChecked(Location.isFavourite);
        holder.cbFavorite.setOnClickListener((View v) -> {
            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

            holder.cbFavorite.startAnimation(myAnim);
            favoriteLocation(GoogleSearchRequest.parsePlaceDetail(Location), false);
            Location.isFavourite = !Location.isFavourite;
        });
        holder.itemView.setOnClickListener((View v) -> {
            onLocationSelected(GoogleSearchRequest.parsePlaceDetail(Location));
        });
    }

    /**
     * Acts on isFavourite as it stands: true removes the location from favorites and sends a
     * removal, and false sends an add. Only isNear callers also decrement count, since their rows
     * are counted among the favourites.
     */
    private void favoriteLocation(RDLocation location, boolean isNear) {
        if (location != null) {
            if (location.isFavourite) { // remove favorite
                favorites.remove(location);
                if (isNear) {
                    count--;
                }
                WebServiceCalls.removeLocationFavorite(context, location, this);
            } else {
                WebServiceCalls.addLocationFavorite(context, location, this);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Goes through getGroup, so the pin-mode offset applies. The result carries the parent and
     * child names before it reaches the listener.
     */
    public void onChildLocationSelected(int groupPosition, int childPosition) {
        NativeParentLocation parentLocation = (NativeParentLocation) getGroup(groupPosition);
        NativeChildLocation childLocation = parentLocation.childLocations.get(childPosition);
        RDLocation location = getRDLocationFromNative(parentLocation, childLocation);
        location.parentLocationName = parentLocation.name;
        location.childLocationName = childLocation.name;
        onLocationSelected(location);
    }

    /**
     * The name is the child name alone when it equals the parent name, otherwise "parent, child";
     * for example "Mall" and "Gate 2" give "Mall, Gate 2". id and placeId both take the child id.
     */
    private RDLocation getRDLocationFromNative(NativeParentLocation parentLocation, NativeChildLocation childLocation) {
        RDLocation location = new RDLocation();
        if (childLocation.name.equals(parentLocation.name)) {
            location.name = childLocation.name;
        } else {
            location.name = String.format("%s, %s", parentLocation.name, childLocation.name);
        }
        location.address = parentLocation.description;
        location.latitude = childLocation.latitude;
        location.longitude = childLocation.longitude;
        location.placeId = childLocation.id;
        location.id = childLocation.id;
        location.isFavourite = childLocation.isFavorite;
        location.country = parentLocation.country;

        return location;
    }

    /**
     * Shows placeholders, flags the coming response to add the picked row, and searches by
     * parentLocationName when set, else by name. The three end pin modes search with code 2,
     * START_TAXI uses the CDG address search, and other types start no request.
     */
    public void fromMapPin(int type, RDLocation address) {

        this.type = type;
        this.selectedLocation = address;
        this.count = DEFAULT_COUNT;
        this.isLoading = true;
        notifyDataSetChanged();

        fromMapPin = true;
        String locationName = "";
        if (address != null) {
            if (!TextUtils.isEmpty(address.parentLocationName)) {
                locationName = address.parentLocationName;
            } else {
                locationName = address.name;
            }
        }
        switch (type) {
            case TYPE.START_FROM_PIN:
                WebServiceCalls.getSearchLocations(context, location, locationName, 1, this);
                break;
            case TYPE.END_FROM_PIN:
            case TYPE.END_2_FROM_PIN:
                WebServiceCalls.getSearchLocations(context, location, locationName, 2, this);
                break;
            case TYPE.END_3_FROM_PIN:
                WebServiceCalls.getSearchLocations(context, location, locationName, 2, this);
                break;
            case TYPE.START_TAXI:
                WebServiceCalls.getCDGSearchAddress(context, locationName, this);
                break;
        }
    }

    /**
     * Selections are dropped when no listener was given.
     */
    private void onLocationSelected(RDLocation location) {
        if (listener != null) {
            listener.onLocationSelected(type, location);
        }
    }

    /**
     * Debounces typing: each call cancels the pending task, and only the last one runs, 600 ms
     * after it was scheduled. The task runs on the Timer thread and hops to the UI thread through
     * the context, which must be an Activity.
     */
    public void searchAddress(final String value, final int type, final boolean searchPUDO) {
        if (searchLocationTask != null) {
            searchLocationTask.cancel();
        }
        searchLocationTask = new TimerTask() {
            @Override
            public void run() {
                // Here type is the 1 to 4 parameter, not the field: 1 means start, 2 end, 3 end 2
                // and 4 end 3. searchPUDO picks a search for value over the default view.
                switch (type) {
                    case 1:
                        if (searchPUDO) {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    if (LocationAdapter.this.PUDOSearch != null) {
                                        LocationAdapter.this.PUDOSearch.clear();
                                    }
                                    if (LocationAdapter.this.googleLocationsSearch != null) {
                                        LocationAdapter.this.googleLocationsSearch.clear();
                                    }
                                    notifyDataSetChanged();
                                    setStartSearch(value);
                                }
                            });
                        } else {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    setStartDefault();
                                }
                            });
                        }
                        break;
                    case 2:
                        if (searchPUDO) {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    if (LocationAdapter.this.PUDOSearch != null) {
                                        LocationAdapter.this.PUDOSearch.clear();
                                    }
                                    if (LocationAdapter.this.googleLocationsSearch != null) {
                                        LocationAdapter.this.googleLocationsSearch.clear();
                                    }
                                    notifyDataSetChanged();
                                    setEndSearch(value);
                                }
                            });
                        } else {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    setEndDefault();
                                }
                            });
                        }
                        break;
                    case 3:
                        if (searchPUDO) {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    if (LocationAdapter.this.PUDOSearch != null) {
                                        LocationAdapter.this.PUDOSearch.clear();
                                    }
                                    if (LocationAdapter.this.googleLocationsSearch != null) {
                                        LocationAdapter.this.googleLocationsSearch.clear();
                                    }
                                    notifyDataSetChanged();
                                    setEnd2Search(value);
                                }
                            });
                        } else {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    setEnd2Default();
                                }
                            });
                        }
                        break;
                    case 4:
                        if (searchPUDO) {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    if (LocationAdapter.this.PUDOSearch != null) {
                                        LocationAdapter.this.PUDOSearch.clear();
                                    }
                                    if (LocationAdapter.this.googleLocationsSearch != null) {
                                        LocationAdapter.this.googleLocationsSearch.clear();
                                    }
                                    notifyDataSetChanged();
                                    setEnd3Search(value);
                                }
                            });
                        } else {
                            ((Activity) LocationAdapter.this.context).runOnUiThread(new Runnable() {
                                public void run() {
                                    setEnd3Default();
                                }
                            });
                        }


                }
            }
        };
        // Delay in milliseconds before the latest search runs.
        timer.schedule(searchLocationTask, 600);
    }
}

/*
 * Feeds an expandable list of pickup locations whose rows depend on the mode in the public type
 * field: default (nearby suggestions, home/work, nearby PUDO groups, Google nearby places,
 * favorites), text search (PUDO groups, then Google results) or map pin (the pinned place, then
 * Google results). setStartDefault, setStartSearch and fromMapPin switch the mode, reset count and
 * start a web request with this adapter as the callback. The web-service and Google callbacks fill
 * the lists, recompute count and refresh the list. Row taps and favorite toggles go back through
 * the Listener or the favorite web calls, whose replies change the favorites list.
 */
package com.galvedex.ryde.v5.RydeHire;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarano.ryde.R;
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
import com.galvedex.ryde.v5.location.GoogleSearchRequest;
import com.galvedex.ryde.v5.location.HomeWorkLocationViewHolder;
import com.galvedex.ryde.v5.location.LocationViewHolder;
import com.galvedex.ryde.v5.location.PUDOChildViewHolder;
import com.galvedex.ryde.v5.location.PUDOViewHolder;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as list adapter, web-service callback and Google search callback at once, so every data
 * list and count are changed by requests it started itself.
 */
public class LocationAdapter extends BaseExpandableListAdapter implements RDBaseService.IBaseService, GoogleSearchRequest.IGoogleResponseListener {

    /**
     * Filled only from the member address reply; each non-null one adds one row right after the
     * suggestions in default mode.
     */
    private RDLocation home, work;
    /**
     * Sole source for getGroupCount, so every path that changes a list must recompute it before
     * calling notifyDataSetChanged or rows will be out of range.
     */
    private int count = DEFAULT_COUNT;
    private ArrayList<RDLocation> favorites = new ArrayList<>();
    private ArrayList<RDLocation> schools = new ArrayList<>();
    /**
     * PUDO groups near the user; each group is a parent row whose children are the child
     * locations, and the field may be replaced by null from a parsed reply.
     */
    private ArrayList<NativeParentLocation> PUDONearby = new ArrayList<>();
    private ArrayList<SearchLocationModel> googleLocationsNearby = new ArrayList<>();

    /**
     * Search-mode lists, kept apart from the default-mode lists so a text search does not wipe the
     * cached default rows.
     */
    private ArrayList<NativeParentLocation> PUDOSearch = new ArrayList<>();
    private ArrayList<SearchLocationModel> googleLocationsSearch = new ArrayList<>();
    /**
     * RDLocation copies of the geocode suggestions; their size is the offset of every later
     * default-mode row.
     */
    private ArrayList<RDLocation> suggestions = new ArrayList<>();

    /**
     * Created on the constructing thread, so the refreshes posted through it run on that thread's
     * looper.
     */
    private Handler handler;
    private LayoutInflater inflater;
    private Context context;
    private Listener listener;
    /**
     * isDataLoadedStart starts false, so the first setStartDefault fetches; isLoading starts true,
     * so early group views show the loading layout.
     */
    private boolean isDataLoadedStart, isLoading = true;
    /**
     * Set by fromMapPin and cleared by the next search reply or search error, which then builds
     * the pin layout instead of the plain search one.
     */
    private boolean fromMapPin = false;
    /**
     * Shown as group 0 in pin mode.
     */
    private RDLocation selectedLocation;

    /**
     * Raw geocode results, kept only as the source that is copied into suggestions.
     */
    private ArrayList<SuggestionInfo> googleGeocodeLocationsNearby = new ArrayList<SuggestionInfo>();
    private Location location;
    private Gson gson;

    /**
     * The location must be non-null before setStartDefault or setStartSearch is called, because
     * both read it for the request.
     */
    public LocationAdapter(Context context, Listener listener, Location location) {
        handler = new Handler();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        gson = new Gson();
        this.location = location;

    }

    /**
     * Replaces the position used by later requests and by the distance text in setLocation; it
     * does not reload anything.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Only the first call, or the first after a failed load, fetches geocode suggestions. Later
     * calls reuse the cached lists, and their count covers suggestions, home/work, favorites, PUDO
     * nearby and Google nearby.
     */
    public void setStartDefault() {
        type = TYPE.START_DEFAULT;
        if (!isDataLoadedStart) {
            count = DEFAULT_COUNT;
            isLoading = true;
            // Posted rather than called directly so the refresh runs on the handler's thread.
            handler.post(() -> notifyDataSetChanged());
            isDataLoadedStart = true;
            // Marked loaded before the reply arrives, so a second call while waiting takes the
            // cached branch; onWebServiceError clears the flag again on failure.
            WebServiceCalls.getGeocodeSuggestion(context, location.getLatitude(), location.getLongitude(), 1, this);
        } else {
            isLoading = false;
            // Example: 3 suggestions, home and work set, 5 favorites, 2 PUDO groups and 4 Google
            // nearby places give 3+2+5+2+4 = 16 groups.
            count = suggestions.size() + getHomeWork() + favorites.size() + PUDONearby.size() + googleLocationsNearby.size();
            handler.post(() -> notifyDataSetChanged());
        }
    }

    /**
     * Each call starts a new request; the reply is parsed in onResponse under SEARCH_LOCATIONS,
     * which sets count and ends loading.
     */
    public void setStartSearch(String searchText) {
        type = TYPE.START_SEARCH;
        count = DEFAULT_COUNT;
        isLoading = true;
        handler.post(() -> notifyDataSetChanged());
        // The page argument is fixed at 1, so only the first page of results is asked for.
        WebServiceCalls.getSearchLocations(context, location, searchText, 1, this);
    }

    /**
     * Returns 0, 1 or 2; used as the width of the home/work block in every default-mode offset.
     */
    private int getHomeWork() {
        int size = 0;
        if (home != null)
            size++;
        if (work != null)
            size++;
        return size;
    }

    @Override
    public int getGroupCount() {
        return count;
    }

    @Override
    public int getChildrenCount(int i) {
        // Only PUDO groups expand; every other row reports no children.
        if (type == TYPE.START_DEFAULT) {
            if (isPUDONearby(i))
                return PUDONearby.get(i - suggestions.size() - getHomeWork()).childLocations.size();
        } else if (type == TYPE.START_SEARCH) {

            // In search mode the PUDO groups come first, so the group position is used directly as
            // the list index.
            if (isPUDOSearch(i)) {
                return PUDOSearch.get(i).childLocations.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        if (type == TYPE.START_DEFAULT) {
            if (isPUDONearby(i)) {
                return PUDONearby.get(i - (suggestions.size() + getHomeWork()));
            }
        } else if (type == TYPE.START_SEARCH) {

            if (isPUDOSearch(i)) {
                return PUDOSearch.get(i);
            }
        }
        return null;
    }

    @Override
    public Object getChild(int i, int j) {
        // Checks the default-mode range before the search range without looking at type, so the
        // answer depends on which lists are currently filled.
        if (isPUDONearby(i)) {
            return PUDONearby.get(i - (suggestions.size() + getHomeWork())).childLocations.get(j);
        } else if (isPUDOSearch(i)) {

            return PUDOSearch.get(i).childLocations.get(j);
        }
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // IDs are plain positions and hasStableIds is false, so the list cannot keep row identity
        // across data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
        // While loading, a fresh placeholder is inflated every time and convertView is not reused.
        if (isLoading)
            return inflater.inflate(R.layout.v5_search_location_group, null);
        if (type == TYPE.START_DEFAULT) {
            // Home/work rows return early, so none of the checks below runs for them.
            if (isHome(i) || isWork(i)) {
                HomeWorkLocationViewHolder viewHolder;
                if (convertView != null && convertView.getTag() instanceof HomeWorkLocationViewHolder) {
                    viewHolder = (HomeWorkLocationViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.v5_item_home_work, null);
                    viewHolder = new HomeWorkLocationViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                if (isHome(i)) {
                    setHome(viewHolder);
                } else if (isWork(i)) {
                    setWork(viewHolder);
                }
                return convertView;
            }
            // location suggestions from the geocode service
            if (isSuggestion(i)) {
                LocationViewHolder locationViewHolder;
                if (convertView != null && convertView.getTag() instanceof LocationViewHolder) {
                    locationViewHolder = (LocationViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.v5_item_search_location, null);
                    locationViewHolder = new LocationViewHolder(convertView);
                    convertView.setTag(locationViewHolder);
                }
                // The suggestion row is bound here, and the code then falls through to the checks
                // below with this view as convertView.
                setLocation(locationViewHolder, suggestions.get(i));
            }

            // This inner branch repeats the outer default-mode test, so its else part is only
            // reached through the outer branch.
            if (type == TYPE.START_DEFAULT) {
                if (isPUDONearby(i)) {
                    PUDOViewHolder PUDOViewHolder;
                    if (convertView != null && convertView.getTag() instanceof PUDOViewHolder) {
                        PUDOViewHolder = (PUDOViewHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.v5_item_search_native_location_group, null);
                        PUDOViewHolder = new PUDOViewHolder(convertView);
                        convertView.setTag(PUDOViewHolder);
                    }
                    setPUDOParent(PUDOViewHolder, PUDONearby.get(i - (suggestions.size() + getHomeWork())), parent, i);
                } else {
                    LocationViewHolder locationViewHolder;
                    if (convertView != null && convertView.getTag() instanceof LocationViewHolder) {
                        locationViewHolder = (LocationViewHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.v5_item_search_location, null);
                        locationViewHolder = new LocationViewHolder(convertView);
                        convertView.setTag(locationViewHolder);
                    }
                    // Default-mode layout by position: suggestions, home, work, PUDO groups,
                    // Google nearby, then favorites; e.g. with 3 suggestions, both home and work,
                    // 2 PUDO and 4 Google nearby, positions 7 to 10 are Google rows.
                    int pudoThreshhold = suggestions.size() + getHomeWork() + PUDONearby.size();
                    if (isGoogleNearby(i)) {
                        int index = i - pudoThreshhold;
                        setLocation(locationViewHolder, googleLocationsNearby.get(index), index);
                    } else if (isFavorite(i)) {
                        // Continuing that example, position 12 gives 12 - (3+2+2+4) = 1, the
                        // second favorite; the bounds check drops positions beyond the list.
                        int index = i - (suggestions.size() + getHomeWork() + PUDONearby.size() + googleLocationsNearby.size());
                        if (index < favorites.size() && index >= 0)
                            setLocation(locationViewHolder, favorites.get(index));
                    }
                }
            } else {
                LocationViewHolder locationViewHolder;
                if (convertView != null && convertView.getTag() instanceof LocationViewHolder) {
                    locationViewHolder = (LocationViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.v5_item_search_location, null);
                    locationViewHolder = new LocationViewHolder(convertView);
                    convertView.setTag(locationViewHolder);
                }
                // Offset for favorites without the nearby lists, matching the count used outside
                // default mode in the LOAD_USER_FAVORITE reply.
                int index = i - (suggestions.size() + getHomeWork());
                if (index < favorites.size())
                    setLocation(locationViewHolder, favorites.get(index));
            }

        } else if (type == TYPE.START_SEARCH || type == TYPE.START_FROM_PIN) {
            // In pin mode row 0 is always freshly inflated for the pinned place, and the position
            // is then shifted down by one so the search layout below lines up.
            if (type == TYPE.START_FROM_PIN) {
                if (i == 0) {
                    convertView = inflater.inflate(R.layout.v5_item_search_location, null);
                    LocationViewHolder locationViewHolder = new LocationViewHolder(convertView);
                    convertView.setTag(locationViewHolder);
                    setLocation(locationViewHolder, selectedLocation);
                    return convertView;
                } else i--;
            }
            // Search-mode layout: PUDO groups at positions 0 to p-1, Google results from p on,
            // e.g. 2 PUDO groups put the first Google result at position 2.
            if (isPUDOSearch(i)) {
                PUDOViewHolder PUDOViewHolder;
                if (convertView != null && convertView.getTag() instanceof PUDOViewHolder) {
                    PUDOViewHolder = (PUDOViewHolder) convertView.getTag();
                } else {

                    convertView = inflater.inflate(R.layout.v5_item_search_native_location_group, null);
                    PUDOViewHolder = new PUDOViewHolder(convertView);
                    convertView.setTag(PUDOViewHolder);
                }
                setPUDOParent(PUDOViewHolder, PUDOSearch.get(i), parent, i);
            } else {
                LocationViewHolder locationViewHolder;
                if (convertView != null && convertView.getTag() instanceof LocationViewHolder) {
                    locationViewHolder = (LocationViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.v5_item_search_location, null);
                    locationViewHolder = new LocationViewHolder(convertView);
                    convertView.setTag(locationViewHolder);
                }
                // Subtracts the PUDO count; in pin mode PUDOSearch was cleared by the reply, so
                // this is just the shifted position.
                int index = i - PUDOSearch.size();
                if (index < googleLocationsSearch.size())
                    setLocation(locationViewHolder, googleLocationsSearch.get(index), index);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int i, int j, boolean b, View convertView, ViewGroup parent) {
        // Undoes the pin-mode shift of one row before looking up the parent group.
        final NativeParentLocation parentLocation = (NativeParentLocation) getGroup(type == TYPE.START_FROM_PIN ? i - 1 : i);
        final NativeChildLocation childLocation = parentLocation.childLocations.get(j);
        final int childIndex = j;
        PUDOChildViewHolder PUDOChildViewHolder;
        // Child views come only from this layout, so a non-null convertView is taken to carry a
        // PUDOChildViewHolder tag.
        if (convertView != null)
            PUDOChildViewHolder = (PUDOChildViewHolder) convertView.getTag();
        else {
            convertView = inflater.inflate(R.layout.v5_item_search_native_child_location, null);
            PUDOChildViewHolder = new PUDOChildViewHolder(convertView, type == TYPE.START_SEARCH || type == TYPE.START_DEFAULT || type == TYPE.START_FROM_PIN);
            convertView.setTag(PUDOChildViewHolder);
        }
        PUDOChildViewHolder.tvName.setText(childLocation.name);
        PUDOChildViewHolder.tvAddress.setText(childLocation.getAddress());
        PUDOChildViewHolder.cbFavorite.setChecked(childLocation.isFavorite);
        // The favorite state of the child is flipped locally right after the request, so the
        // checkbox stays as tapped without waiting for the reply.
        PUDOChildViewHolder.cbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDLocation rdLocation = getRDLocationFromNative(parentLocation, childLocation);
                favoriteLocation(rdLocation, false);
                // Writing the child back by childIndex keeps the list entry as the same object the
                // next bind reads.
                childLocation.isFavorite = !childLocation.isFavorite;
                parentLocation.childLocations.set(childIndex, childLocation);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return true;
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object response) {
        // Each case refreshes only the lists its reply carries; the member address case does not
        // recompute count or refresh the list.
        switch (type) {
            case GET_MEMBER_ADDRESS_LIST:
                MemberAddressResponse res = (MemberAddressResponse) response;
                // Only the schools list is cleared, so a home or work missing from a later reply
                // keeps its earlier value.
                if (res != null) {
                    schools.clear();
                    ArrayList<RDLocation> arr = res.data;
                    if (arr.size() > 0) {
                        for (int i = 0; i < arr.size(); i++) {
                            RDLocation location = arr.get(i);
                            // Matches against VIEW_TYPE; other address types are ignored.
                            switch (location.type) {
                                case VIEW_TYPE.HOME:
                                    home = location;
                                    break;
                                case VIEW_TYPE.WORK:
                                    work = location;
                                    break;
                                case VIEW_TYPE.SCHOOL:
                                    schools.add(location);
                                    break;
                            }
                        }
                    }
                }
                break;
            // The list is cleared first and then replaced by the reply's list object, so a null
            // reply leaves it empty.
            case LOAD_USER_FAVORITE:
                favorites.clear();
                FavoriteLocationSetModel favLocs = (FavoriteLocationSetModel) response;
                if (favLocs != null)
                    favorites = favLocs.getArrLocations();
                // Outside default mode the count covers only suggestions, home/work and favorites.
                if (this.type == TYPE.START_DEFAULT) {
                    count = suggestions.size() + getHomeWork() + favorites.size() + PUDONearby.size() + googleLocationsNearby.size();
                } else
                    count = suggestions.size() + getHomeWork() + favorites.size();
                isLoading = false;
                notifyDataSetChanged();
                break;
            case ADD_USER_FAVORITE:
                // The added favorite is appended locally, and in default mode count grows by one.
                RDLocation location = (RDLocation) response;
                if (location != null) {
                    location.isFavourite = true;
                    favorites.add(location);
                    if (this.type == TYPE.START_DEFAULT) count++;
                    notifyDataSetChanged();
                }
                break;
            // Each suggestion is copied into a new RDLocation so the rows can bind and select it
            // like any other place.
            case GEOCODE_SUGGESTION:
                SuggestionModel geocodeSuggestion = (SuggestionModel) response;
                if (geocodeSuggestion != null) {
                    suggestions.clear();
                    googleGeocodeLocationsNearby = geocodeSuggestion.getResult();
                    if (googleGeocodeLocationsNearby.size() > 0) {
                        for (int i = 0; i < googleGeocodeLocationsNearby.size(); i++) {
                            // This assigns the RDLocation local declared in the ADD_USER_FAVORITE
                            // case, whose scope runs through the switch, not the Location field.
                            location = new RDLocation();
                            location.name = googleGeocodeLocationsNearby.get(i).getName();
                            location.address = googleGeocodeLocationsNearby.get(i).getAddress();
                            location.latitude = googleGeocodeLocationsNearby.get(i).getLatitude();
                            location.longitude = googleGeocodeLocationsNearby.get(i).getLongitude();
                            location.distanceAway = googleGeocodeLocationsNearby.get(i).getDistance();
                            suggestions.add(location);
                        }
                    }
                }


                // This count covers suggestions and, in default mode, home/work, favorites and the
                // nearby lists.
                if (this.type == TYPE.START_DEFAULT) {
                    count = suggestions.size() + getHomeWork() + favorites.size() + PUDONearby.size() + googleLocationsNearby.size();
                } else
                    count = suggestions.size();

                // Loading ends here even when the reply was null, in which case count still covers
                // the other default-mode lists.
                isLoading = false;
                notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object response, boolean isWsFailed) {
        // A failed suggestion load ends the loading state and lets the next setStartDefault retry.
        if (type == RDServiceConfig.ServiceConfigType.GEOCODE_SUGGESTION) {
            // Clearing the flag lets the next setStartDefault request suggestions again; count 0
            // empties the list until then.
            isDataLoadedStart = false;
            isLoading = false;
            count = 0;
            handler.post(() -> notifyDataSetChanged());
        }
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object request) {
        // Offline replies are handled exactly like failures.
        onWebServiceError(type, request, true);
    }

    @Override
    public void onResponse(GoogleSearchRequest.TYPE apiType, JSONObject response, GoogleSearchRequest.MRequest request) {
        // JSON replies are parsed with Gson into SearchForwardLocationModel for both request
        // kinds.
        switch (apiType) {
            case SEARCH_NEARBY_PUDO:
                PUDONearby.clear();
                googleLocationsNearby.clear();
                SearchForwardLocationModel model = gson.fromJson(response.toString(), SearchForwardLocationModel.class);
                if (model != null && model.result != null) {
                    // The nearby lists are cleared and replaced without a count update or refresh
                    // here; they show after the next count recompute, such as setStartDefault's
                    // cached branch.
                    PUDONearby = model.result.nativeLocations;
                }
                break;
            case SEARCH_LOCATIONS:
                // The null checks are needed because an earlier reply may have set these lists to
                // null.
                if (PUDOSearch != null)
                    PUDOSearch.clear();
                if (googleLocationsSearch != null)
                    googleLocationsSearch.clear();
                model = gson.fromJson(response.toString(), SearchForwardLocationModel.class);
                if (model != null) {
                    SearchForwardLocationModel.SearchForwardLocation result = model.result;
                    if (result != null) {
                        PUDOSearch = result.nativeLocations;
                        googleLocationsSearch = result.googleLocations;
                        // Marks a PUDO child as favorite when its id equals a favorite's placeId,
                        // the same id getRDLocationFromNative stores in placeId.
                        if (PUDOSearch != null) {
                            for (int i = 0; i < PUDOSearch.size(); i++) {
                                for (int j = 0; j < PUDOSearch.get(i).childLocations.size(); j++) {
                                    for (int k = 0; k < favorites.size(); k++) {
                                        if (PUDOSearch.get(i).childLocations.get(j).id.equals(favorites.get(k).placeId))
                                            PUDOSearch.get(i).childLocations.get(j).isFavorite = true;
                                    }
                                }
                            }
                        }
                        if (googleLocationsSearch != null) {
                            // Results with distance 0 are dropped; the index is decremented after
                            // each removal so the item that shifts into that slot is still
                            // checked.
                            for (int index = 0; index < googleLocationsSearch.size(); index++) {
                                if (googleLocationsSearch.get(index).distance == 0)
                                    googleLocationsSearch.remove(index--);
                            }
                            // Same favorite marking for Google results, by comparing the result id
                            // with favorite placeIds.
                            for (int i = 0; i < googleLocationsSearch.size(); i++) {
                                for (int j = 0; j < favorites.size(); j++) {
                                    if (googleLocationsSearch.get(i).id.equals(favorites.get(j).placeId))
                                        googleLocationsSearch.get(i).isFavourite = true;
                                }
                            }
                        }
                        isLoading = false;
                        // A null list on either side gives zero rows.
                        if (PUDOSearch != null && googleLocationsSearch != null) {
                            count = PUDOSearch.size() + googleLocationsSearch.size();
                            // Pin mode drops the PUDO groups and adds one row for the pinned
                            // place, e.g. 5 Google results give count 6.
                            if (fromMapPin) {
                                fromMapPin = false;
                                PUDOSearch.clear();
                                count = googleLocationsSearch.size() + 1;
                            }
                        } else count = 0;

                        notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(GoogleSearchRequest.TYPE apiType, GoogleSearchRequest.MRequest request, VolleyError error) {
        // Only search failures are handled; they end loading, consume the pin flag and empty the
        // list.
        if (apiType == GoogleSearchRequest.TYPE.SEARCH_LOCATIONS) {
            fromMapPin = false;
            isLoading = false;
            count = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * True for positions 0 to suggestions.size()-1.
     */
    private boolean isSuggestion(int i) {
        if (suggestions == null)
            return false;
        return (suggestions.size() > 0 && i < suggestions.size()) ? true : false;
    }

    /**
     * Home, when present, always sits directly after the suggestions.
     */
    private boolean isHome(int i) {
        if (home == null)
            return false;
        return i == suggestions.size() ? true : false;
    }

    /**
     * Work takes the home slot when home is absent, otherwise the slot after it.
     */
    private boolean isWork(int i) {
        if (work == null)
            return false;
        if (home == null)
            return i == suggestions.size() ? true : false;
        else return i == suggestions.size() + 1 ? true : false;
    }

    private boolean isSchool(int i) {
        if (schools == null)
            return false;
        return (schools.size() > 0 && i < schools.size() + suggestions.size() + getHomeWork()) ? true : false;
    }

    /**
     * Checks both bounds of the PUDO block, which starts after suggestions and home/work.
     */
    private boolean isPUDONearby(int i) {
        if (PUDONearby == null)
            return false;
        return (PUDONearby.size() > 0 && i >= suggestions.size() + getHomeWork() && i < PUDONearby.size() + suggestions.size() + getHomeWork()) ? true : false;
    }

    /**
     * Only the upper bound is checked, so a true result means the Google nearby row only after the
     * earlier ranges have already been ruled out.
     */
    private boolean isGoogleNearby(int i) {
        if (googleLocationsNearby == null)
            return false;
        return (googleLocationsNearby.size() > 0 && i < googleLocationsNearby.size() + suggestions.size() + getHomeWork() + PUDONearby.size()) ? true : false;
    }

    /**
     * Search-mode test; the PUDO block starts at position 0.
     */
    private boolean isPUDOSearch(int i) {
        if (PUDOSearch == null)
            return false;
        return (PUDOSearch.size() > 0 && i < PUDOSearch.size()) ? true : false;
    }

    /**
     * Only the upper bound of the favorites block is checked, so callers rule out the earlier
     * ranges first and check the lower bound themselves.
     */
    private boolean isFavorite(int i) {
        if (favorites == null)
            return false;

        return (favorites.size() > 0 && i < favorites.size() + suggestions.size() + getHomeWork() + PUDONearby.size() + googleLocationsNearby.size()) ? true : false;
    }

    //Home and Work always from Server
    private void setHome(HomeWorkLocationViewHolder viewHolder) {
        // The click listener below is set even when home is null, in which case the selection
        // passes null to the listener.
        if (home != null) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.name.setText(R.string.home);
            viewHolder.address.setText(home.getHomeWorkAddress());
            viewHolder.icon.setImageResource(R.drawable.v5_ic_home_grey);
        }
        // Tapping the home row reports the stored home location in the current mode.
        viewHolder.itemView.setOnClickListener(v -> onLocationSelected(home));
    }

    private void setWork(HomeWorkLocationViewHolder viewHolder) {
        if (work != null) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.name.setText(R.string.work);
            viewHolder.address.setText(work.getHomeWorkAddress());
            viewHolder.icon.setImageResource(R.drawable.v5_ic_work_grey);
        }
        viewHolder.itemView.setOnClickListener(v -> onLocationSelected(work));
    }

    private void setSchool(HomeWorkLocationViewHolder viewHolder, final RDLocation school) {
        if (school != null) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.name.setText(school.name);
            viewHolder.address.setText(school.getAddress());
            viewHolder.icon.setImageResource(R.drawable.v5_ic_school_book);
            viewHolder.itemView.setOnClickListener(v -> onLocationSelected(school));
        }
    }

    /**
     * Expands the group as soon as it is bound, so PUDO children are always shown; the parent view
     * must be an ExpandableListView or the cast fails.
     */
    private void setPUDOParent(PUDOViewHolder PUDOViewHolder, NativeParentLocation model, ViewGroup viewGroup, int index) {
        PUDOViewHolder.tvName.setText(model.name);
        PUDOViewHolder.tvAddress.setText(model.description);
        // The index passed in is the position used to bind the row, which in pin mode is already
        // shifted by one.
        ExpandableListView v = (ExpandableListView) viewGroup;
        v.expandGroup(index);
    }

    private void setLocation(LocationViewHolder viewHolder, RDLocation model) {
        if (viewHolder == null)
            return;
        // A place with an empty name shows its address as the title instead.
        if (model.name.equals(""))
            viewHolder.tvName.setText(model.address);
        else viewHolder.tvName.setText(model.name);
        viewHolder.tvAddress.setText(model.getAddressFavoriteRecent(location));
        if (model.id != null && !model.id.isEmpty()) {
            viewHolder.cbFavorite.setVisibility(View.INVISIBLE);
        } else viewHolder.cbFavorite.setVisibility(View.INVISIBLE);
        viewHolder.cbFavorite.setChecked(model.isFavourite);
        // Passing true makes favoriteLocation shrink count when the place is removed, since this
        // row was counted as a favorite.
        viewHolder.cbFavorite.setOnClickListener(v -> {
            favoriteLocation(model, true);
        });
        // Selection passes the RDLocation as bound, unchanged.
        viewHolder.itemView.setOnClickListener((view) -> onLocationSelected(model));
    }

    private void setLocation(LocationViewHolder viewHolder, SearchLocationModel model, int index) {
        // Distance is treated as metres: 1534 becomes "1.53 km  |  " followed by the address; 0 or
        // less shows the address alone.
        double distance = model.distance;
        viewHolder.tvName.setText(model.name);
        if (distance > 0) {
            viewHolder.tvAddress.setText(String.format("%.2f km  |  %s", Double.parseDouble(String.valueOf(distance / 1000)), model.address));
        } else viewHolder.tvAddress.setText(String.format("%s", model.address));
        viewHolder.cbFavorite.setChecked(model.isFavourite);
        // Converts the Google result to an RDLocation for the favorite request, then flips the
        // local flag so the checkbox stays as tapped.
        viewHolder.cbFavorite.setOnClickListener(v -> {
            favoriteLocation(GoogleSearchRequest.parsePlaceDetail(model), false);
            model.isFavourite = !model.isFavourite;

        });
        viewHolder.itemView.setOnClickListener((view) -> onLocationSelected(GoogleSearchRequest.parsePlaceDetail(model)));
    }

    /**
     * The current isFavourite value decides the direction: true removes, false adds; added places
     * come back in ADD_USER_FAVORITE, which appends them and grows count.
     */
    private void favoriteLocation(RDLocation model, boolean usedFavorite) {
        if (model != null) {
            // Removal drops matching placeId entries from the local list before the remove request
            // returns, so the row goes away at once.
            if (model.isFavourite) {
                for (int i = 0; i < favorites.size(); i++) {
                    if (TextUtils.equals(favorites.get(i).placeId, model.placeId))
                        favorites.remove(i);
                }
                // Only rows counted in the favorites block lower count; PUDO children and Google
                // results pass false.
                if (usedFavorite) count--;
                WebServiceCalls.removeLocationFavorite(context, model, this);
            } else
                WebServiceCalls.addLocationFavorite(context, model, this);
            notifyDataSetChanged();
        }
    }


    /**
     * Turns a tapped child row into an RDLocation that also keeps the parent and child names,
     * which fromMapPin later uses as search text.
     */
    protected void onChildLocationSelected(int i, int j) {
        NativeParentLocation parentLocation = (NativeParentLocation) getGroup(i);
        NativeChildLocation childLocation = parentLocation.childLocations.get(j);
        RDLocation rdLocation = getRDLocationFromNative(parentLocation, childLocation);
        rdLocation.parentLocationName = parentLocation.name;
        rdLocation.childLocationName = childLocation.name;
        onLocationSelected(rdLocation);
    }

    /**
     * Builds the RDLocation used for both selection and favorite requests from a PUDO parent and
     * child.
     */
    private RDLocation getRDLocationFromNative(NativeParentLocation parentLocation, NativeChildLocation childLocation) {
        RDLocation rdLocation = new RDLocation();
        // Example: parent "Terminal 1" with child "Gate A" gives "Terminal 1, Gate A"; a child
        // named like its parent gives just that name.
        if (childLocation.name.equals(parentLocation.name)) {
            rdLocation.name = childLocation.name;
        } else {
            rdLocation.name = String.format("%s, %s", parentLocation.name, childLocation.name);
        }
        rdLocation.address = parentLocation.description;
        rdLocation.latitude = childLocation.latitude;
        rdLocation.longitude = childLocation.longitude;

        // The child id fills both placeId and id, so favorite matching by placeId works for PUDO
        // children.
        rdLocation.placeId = childLocation.id;
        rdLocation.id = childLocation.id;
        rdLocation.isFavourite = childLocation.isFavorite;
        rdLocation.country = parentLocation.country;
        return rdLocation;
    }

    /**
     * Sets the mode and the loading state even when no request is started; only START_FROM_PIN
     * sends the search.
     */
    public void fromMapPin(int type, RDLocation location) {
        this.type = type;
        this.selectedLocation = location;
        count = DEFAULT_COUNT;
        isLoading = true;
        notifyDataSetChanged();

        fromMapPin = true;

        // The search text is the parent name when the place came from a PUDO child, otherwise its
        // own name, and empty for a null location.
        String text = "";
        if (location != null) {
            if (!TextUtils.isEmpty(location.parentLocationName))
                text = location.parentLocationName;
            else text = location.name;
        }
        // The pin flag is already set, so the reply to this search builds the pin layout with the
        // selected place at row 0.
        if (type == TYPE.START_FROM_PIN) {
            WebServiceCalls.getSearchLocations(context, this.location, text, 1, this);
        }
    }

    /**
     * Starts at 0, which matches no TYPE constant, so until a mode is set no branch in
     * getGroupView binds rows.
     */
    public int type;

    /**
     * Reports the current mode together with the place; a null listener drops the selection.
     */
    private void onLocationSelected(RDLocation rdLocation) {
        if (listener != null) {
            listener.onLocationSelected(type, rdLocation);
        }
    }

    /**
     * Receives every row and child selection along with the mode it was made in.
     */
    public interface Listener {
        void onLocationSelected(int type, RDLocation rdLocation);
    }

    /**
     * Values for the type field; each changes how group positions map to the lists.
     */
    public interface TYPE {
        int START_DEFAULT = 1;
        int START_SEARCH = 2;
        int START_FROM_PIN = 3;
    }

    /**
     * Compared with RDLocation.type in the member address reply to sort home, work and schools.
     */
    private interface VIEW_TYPE {
        int HOME = 1;
        int WORK = 2;
        int SCHOOL = 3;
    }

    /**
     * Zero, so reset and loading states show no groups until a reply sets count.
     */
    public static final int DEFAULT_COUNT = 0;
}

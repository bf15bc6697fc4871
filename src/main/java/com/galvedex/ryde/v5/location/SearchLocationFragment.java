/*
 * Lets the user pick a place for a ride endpoint or for a saved home or work address, from nearby
 * suggestions, favorites, recent picks or a typed search. onViewCreated reads the arguments, fills
 * the user-locations list from stored recents and requests geocode suggestions. The suggestion
 * reply triggers the favorites request, and the favorites reply re-reads recents so places that
 * are already favorites are left out. Typing switches to the expandable search list and runs a
 * search after a 600 ms pause. A chosen place is either saved as home or work or posted as an
 * event, and then the fragment goes back.
 */
package com.galvedex.ryde.v5.location;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.FavoriteLocationSetModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.SearchForwardLocationModel;
import com.galvedex.ryde.data.model.SearchLocationModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionInfo;
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionModel;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationFragment extends BaseFragment implements UserLocationsAdapter.Listener,
        BaseActivityWithHeader.SearchTextChangeListener,
        GoogleSearchRequest.IGoogleResponseListener, SearchLocationAdapter.Listener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Point the suggestions and searches are centred on. onViewCreated reads its coordinates, so a
     * location must be passed in the arguments.
     */
    protected Location location;
    /**
     * True only when the locationType argument equals locationType.START. It picks the search
     * icon, the suggestion mode and whether a pick is saved as home or as work.
     */
    protected boolean isStartLocation;
    /**
     * False means the fragment edits the member's home or work address instead of choosing a ride
     * endpoint.
     */
    protected boolean showHomeWork;
    protected SearchLocationAdapter searchLocationAdapter;
    protected RDLocation selectedLocation;

    private ExpandableListView searchLocationList;
    private RecyclerView recyclerViewUserLocation;
    private UserLocationsAdapter userLocationsAdapter;

    private TextView tvSearchHeader;

    /**
     * Replaced by the list from the favorites reply. It is also changed in place when the user
     * toggles a favorite.
     */
    private ArrayList<RDLocation> favoriteLocationList = new ArrayList<>();

    /**
     * Geocode suggestions turned into RDLocation rows. Each suggestion reply appends to this list.
     */
    private ArrayList<RDLocation> suggestionLocationList = new ArrayList<>();

    /**
     * Raw suggestion items from the last GEOCODE_SUGGESTION reply.
     */
    private ArrayList<SuggestionInfo> geocodeSuggestionList = new ArrayList<>();

    /**
     * Recent picks read back from preferences, minus any whose id matches a favorite's placeId.
     */
    private ArrayList<RDLocation> recentLocationList = new ArrayList<>();

    private Gson gson;
    /**
     * Text that the delayed search task reads when it fires, so the search uses the latest
     * keystroke.
     */
    private String currentSearch;
    /**
     * Last text a search was scheduled for. startNewSearch uses it to skip scheduling when the
     * text has not changed.
     */
    private String previousSearch;
    private Timer timer;
    /**
     * Pending debounced search. It is kept so the next keystroke can cancel it before it runs.
     */
    private TimerTask googleLocationSearchTask;

    private MemberInfo memberInfo;
    private String title;
    private int location_type;
    private int eventType;

    /**
     * Suffix appended to the member's email to build the per-member preferences key.
     */
    private final String RECENT_KEY = "search.recent.selected";
    /**
     * Static, so every instance shares the value last set in onViewCreated.
     */
    public static String NEW_RECENT_KEY;

    /**
     * Values for the locationType argument. Only START is compared against in this file.
     */
    public interface locationType {
        int START = 1;
        int DROPOFF = 2;
        int DROPOFF_2 = 3;
    }

    /**
     * Address kinds used for updateMemberAddress, for RefreshHomeWork and as the search mode.
     */
    public interface type {
        int HOME = 1;
        int WORK = 2;
    }

    /**
     * The "type" key carries the event type that is later posted in SearchLocationEvent, and
     * "locationType" carries the START or DROPOFF value. onViewCreated reads both back under the
     * same keys.
     */
    public static SearchLocationFragment newInstance(int type, Location location,
                                                     int locationType, boolean showHomeWork,
                                                     String title) {
        SearchLocationFragment fragment = new SearchLocationFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        args.putInt("type", type);
        args.putInt("locationType", locationType);
        args.putBoolean("showHomeWork", showHomeWork);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An explicit title wins. Otherwise the endpoint mode gets a start or end prompt, and the
     * home/work mode gets a generic search title.
     */
    @Override
    protected String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (showHomeWork) {
            return isStartLocation ? getString(R.string.v5_choose_start_location) :
                    getString(R.string.v5_choose_end_location);
        } else {
            return getString(R.string.search_location);
        }
    }

    @Override
    protected boolean showToolbarSearch() {
        return true;
    }

    @Override
    protected int getSearchImage() {
        return isStartLocation ? R.drawable.v5_ic_pickup_no_padding :
                R.drawable.v5_ic_dropoff_no_padding;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_search_location, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerViewUserLocation = view.findViewById(R.id.recycler_user_locations);
        searchLocationList = view.findViewById(R.id.list_search_locations);
        tvSearchHeader = view.findViewById(R.id.search_result_header);
    }

    /**
     * Arguments are read before anything else because the adapters, the suggestion request and the
     * preferences key all depend on them. Recents are loaded here before favorites arrive, so this
     * first list is not yet filtered against favorites.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            location = getArguments().getParcelable("location");
            location_type = getArguments().getInt("locationType");
            showHomeWork = getArguments().getBoolean("showHomeWork");
            eventType = getArguments().getInt("type");
            title = getArguments().getString("title");
        }

        isStartLocation = location_type == locationType.START;
        memberInfo = UserManager.getInstance().getMemberInfo();
        NEW_RECENT_KEY = memberInfo.email + RECENT_KEY;

        recyclerViewUserLocation.setLayoutManager(new LinearLayoutManager(mActivity));

        userLocationsAdapter = new UserLocationsAdapter(mActivity, location, showHomeWork);
        userLocationsAdapter.setListener(this);
        getRecentRecentLocations();
        userLocationsAdapter.setRecentLocationList(recentLocationList);
        searchLocationAdapter = new SearchLocationAdapter(mActivity, isStartLocation, location);
        searchLocationList.setAdapter(searchLocationAdapter);
        searchLocationList.setOnGroupClickListener(this);
        searchLocationList.setOnChildClickListener(this);
        searchLocationAdapter.setListener(this);

        headerActivity.setSearchTextChangeListener(this);

        if (isStartLocation) {
            // Suggestion mode 1 is used for a start point, and mode 2 for any other endpoint or
            // edit mode.
            WebServiceCalls.getGeocodeSuggestion(mActivity, location.getLatitude(), location.getLongitude(), 1, this);
        } else {
            WebServiceCalls.getGeocodeSuggestion(mActivity, location.getLatitude(), location.getLongitude(), 2, this);
        }

        gson = new Gson();
        // A fresh Timer is needed for each view, because onDestroyView cancels the old one and a
        // cancelled Timer cannot schedule again.
        timer = new Timer();
        headerActivity.clearToolbarSearch();
        revertActionbarTitle();
        setNewTitle();
        recyclerViewUserLocation.setAdapter(userLocationsAdapter);
    }

    @Override
    public void onDestroyView() {
        // Cancelling drops any pending debounced search so it cannot fire against a destroyed
        // view.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    /**
     * Replies arrive in a chain: the suggestion reply always requests favorites, even when its
     * model is null, and the favorites reply refreshes both adapters.
     */
    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfig, Object result) {
        super.onWebServiceSuccess(serviceConfig, result);
        switch (serviceConfig) {
            case GEOCODE_SUGGESTION:
                SuggestionModel suggestionModel = (SuggestionModel) result;
                if (suggestionModel != null) {
                    geocodeSuggestionList = suggestionModel.getResult();
                    if (geocodeSuggestionList.size() > 0) {
                        for (int i = 0; i < geocodeSuggestionList.size(); i++) {
                            RDLocation info = new RDLocation();
                            info.name = geocodeSuggestionList.get(i).getName();
                            info.address = geocodeSuggestionList.get(i).getAddress();
                            info.latitude = geocodeSuggestionList.get(i).getLatitude();
                            info.longitude = geocodeSuggestionList.get(i).getLongitude();
                            info.distanceAway = geocodeSuggestionList.get(i).getDistance();
                            suggestionLocationList.add(info);
                        }
                        userLocationsAdapter.setSuggestionList(suggestionLocationList);
                    }
                }
                // Favorites are fetched only after suggestions so the two requests run one after
                // another.
                WebServiceCalls.getUserFavoriteLocations(mActivity, this);
                break;
            case LOAD_USER_FAVORITE:
                favoriteLocationList.clear();
                FavoriteLocationSetModel model = (FavoriteLocationSetModel) result;
                if (model != null) {
                    favoriteLocationList = model.getArrLocations();
                    userLocationsAdapter.setFavoriteLocations(favoriteLocationList);
                    searchLocationAdapter.setFavoriteLocations(favoriteLocationList);
                    // Recents are re-read now that favorites are known, so any recent pick that is
                    // also a favorite is dropped from the recent list.
                    getRecentRecentLocations();
                }
                break;
        }
    }

    /**
     * In home/work mode a start search saves the pick as HOME and any other search saves it as
     * WORK, both on the server and through RefreshHomeWork. In endpoint mode the pick is posted as
     * a SearchLocationEvent. Both paths then leave the page.
     */
    @Override
    public void onLocationSelected(RDLocation location) {
        selectedLocation = location;
        if (!showHomeWork) {
            if (isStartLocation) {
                WebServiceCalls.updateMemberAddress(mActivity, type.HOME, location,
                        RDApplication.getCurrentCountryCode(), this);
                EventBus.getDefault().post(new RefreshHomeWork(type.HOME, location));

            } else {
                WebServiceCalls.updateMemberAddress(mActivity, type.WORK, location,
                        RDApplication.getCurrentCountryCode(), this);
                EventBus.getDefault().post(new RefreshHomeWork(type.WORK, location));
            }
        } else {
            EventBus.getDefault().post(new SearchLocationEvent(eventType, location_type, location));
        }

        returnPage();
    }

    /**
     * The keyboard is hidden before going back so it does not stay open over the previous screen.
     */
    protected void returnPage() {
        mActivity.hideKeyboard();
        mActivity.onBackPressed();
    }

    /**
     * Toggles the flag, updates the local list and sends the matching add or remove request
     * without waiting for its reply. Recents are then re-read so a new favorite leaves the recent
     * list and an unfavorited place can return to it.
     */
    @Override
    public void onFavoriteLocation(RDLocation location) {
        if (location.isFavourite) {
            location.isFavourite = false;
            favoriteLocationList.remove(location);
            WebServiceCalls.removeLocationFavorite(mActivity, location, this);
        } else {
            location.isFavourite = true;
            favoriteLocationList.add(location);
            WebServiceCalls.addLocationFavorite(mActivity, location, this);
        }
        getRecentRecentLocations();
        userLocationsAdapter.setFavoriteLocations(favoriteLocationList);
    }

    @Override
    public void addToRecentLocationList(RDLocation location) {
        if (recentLocationList != null) {
            for (int i = 0; i < recentLocationList.size(); i++) {
                // The duplicate check covers only the in-memory recents, which exclude favorites.
                if (recentLocationList.get(i).placeId.equals(location.placeId)) { // Already in recent list
                    return;
                }
            }
            String selectedLocation = gson.toJson(location);
            JSONArray selectedLocations = new JSONArray();
            JSONArray recentSelectedLocations = loadSelectedFromPref();
            if (recentSelectedLocations != null) {
                selectedLocations.put(selectedLocation);
                // The new entry goes first and the stored ones, newest first, follow in index
                // order. At most indices 0 to 3 are copied, so at most five entries are saved and
                // the oldest are dropped. Five stored items keep 0, 1, 2, 3.
                for (int i = 0; i < Math.min(4, recentSelectedLocations.length()); i++) {
                    try {
                        selectedLocations.put(recentSelectedLocations.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached only when the stored text could not be parsed, so the corrupt value is
                // replaced by an array holding just the new pick.
                try {
                    selectedLocations.put(0, selectedLocation);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            PreferenceUtils.saveString(mActivity, NEW_RECENT_KEY, selectedLocations.toString());
        }
    }

    @Override
    public void setNoResultsFound() {
        tvSearchHeader.setText("No Results Found");
    }

    /**
     * TimerTask.cancel stops a task that has not yet run. A search that has already been sent is
     * not affected.
     */
    private void cancelSearch() {
        if (googleLocationSearchTask != null) {
            googleLocationSearchTask.cancel();
        }
    }

    @Override
    public void onTextChanged(String text) {
        // Non-empty text shows search results. Empty text shows the user-locations list again but
        // keeps previousSearch, so typing the same text again reuses the shown results without a
        // new request.
        if (!TextUtils.isEmpty(text) && text.length()>0) {
            currentSearch = text;
            cancelSearch();
            startNewSearch();
            recyclerViewUserLocation.setVisibility(View.GONE);
            searchLocationList.setVisibility(View.VISIBLE);
        } else {
            tvSearchHeader.setVisibility(View.GONE);
            recyclerViewUserLocation.setVisibility(View.VISIBLE);
            searchLocationList.setVisibility(View.GONE);
        }
    }

    private void startNewSearch() {
        // Example: typing "ab" schedules a search. Clearing the box and typing "ab" again matches
        // previousSearch, so no new request is sent.
        if (TextUtils.isEmpty(previousSearch) || !previousSearch.equals(currentSearch)) {
            showSearching();
            // The task fires on the Timer thread, so it moves to the UI thread before calling the
            // web service and touching the fragment.
            googleLocationSearchTask = new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // RYDE_SEND searches also pass the member's country code.
                            if (eventType == SearchLocationEvent.RYDE_SEND) {
                                WebServiceCalls.getSearchLocations(mActivity, location, currentSearch,
                                        isStartLocation ? type.HOME : type.WORK, memberInfo.countryCode,
                                        SearchLocationFragment.this);
                            } else {
                                WebServiceCalls.getSearchLocations(mActivity, location, currentSearch,
                                        isStartLocation ? type.HOME : type.WORK, SearchLocationFragment.this);
                            }
                        }
                    });
                }
            };
            // The 600 ms delay debounces typing: each keystroke cancels the previous task, so only
            // a pause of 600 ms sends a request.
            timer.schedule(googleLocationSearchTask, 600);
        }
        previousSearch = currentSearch;
    }

    private void showSearching() {
        tvSearchHeader.setVisibility(View.VISIBLE);
        tvSearchHeader.setText(R.string.search_results);
    }

    /**
     * The raw JSON is mapped onto SearchForwardLocationModel with Gson and handed to the search
     * adapter.
     */
    @Override
    public void onResponse(GoogleSearchRequest.TYPE type, JSONObject response, GoogleSearchRequest.MRequest service) {
        switch (type) {
            case SEARCH_LOCATIONS:
                SearchForwardLocationModel model = gson.fromJson(response.toString(), SearchForwardLocationModel.class);
                searchLocationAdapter.setSearchLocationResponseModel(model);
                break;
        }
    }

    @Override
    public void onError(GoogleSearchRequest.TYPE type, GoogleSearchRequest.MRequest service, VolleyError volleyError) {
        switch (type) {
            case SEARCH_LOCATIONS:
                setNoResultsFound();
                break;
        }
    }

    /**
     * Rebuilds the recent list from preferences and skips entries whose id matches a favorite's
     * placeId. Missing keys give an empty string from optString or NaN from optDouble. An entry
     * that is not a valid JSON object is skipped.
     */
    private void getRecentRecentLocations() {
        recentLocationList.clear();
        JSONArray recentLocations = loadSelectedFromPref();
        if (recentLocations != null) {
            for (int i = 0; i < recentLocations.length(); i++) {
                RDLocation info = new RDLocation();
                try {
                    JSONObject recentLocation = new JSONObject(recentLocations.getString(i));
                    info.id = recentLocation.optString("id");
                    // The stored "id" fills both id and placeId, which the duplicate and favorite
                    // checks compare.
                    info.placeId = recentLocation.optString("id");
                    info.name = recentLocation.optString("name");
                    info.distance = recentLocation.optDouble("distance");
                    info.latitude = recentLocation.optDouble("lat");
                    info.longitude = recentLocation.optDouble("lng");
                    info.country = recentLocation.optString("CountryCode");
                    info.address = recentLocation.optString("addressName");

                    boolean isfavorate = false;
                    for (int j = 0; j < favoriteLocationList.size(); j++) {
                        if (favoriteLocationList.get(j).placeId.equals(info.id)) {
                            isfavorate = true;
                        }
                    }
                    if (!isfavorate) {
                        recentLocationList.add(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private JSONArray loadSelectedFromPref() {
        // The default "[]" means an absent key yields an empty array. The result is null only when
        // the stored text is not a valid JSON array.
        String prefJSON = PreferenceUtils.loadString(mActivity, NEW_RECENT_KEY, "[]");
        JSONArray recentArray;
        try {
            recentArray = new JSONArray(prefJSON);
        } catch (JSONException e) {
            recentArray = null;
            e.printStackTrace();
        }
        return recentArray;
    }

    /**
     * A null detail gives an empty RDLocation, never null. placeId is copied from id so the copy
     * matches the recent and favorite checks.
     */
    public static RDLocation parsePlaceDetail(SearchLocationModel placeDetail) {
        RDLocation mLocation = new RDLocation();
        if (placeDetail != null) {
            mLocation.id = placeDetail.id;
            mLocation.placeId = placeDetail.id;
            mLocation.name = placeDetail.name;
            mLocation.address = placeDetail.address;
            mLocation.latitude = placeDetail.latitude;
            mLocation.longitude = placeDetail.longitude;
            mLocation.distance = placeDetail.distance;
            mLocation.country = placeDetail.countryCode;
        }
        return mLocation;
    }

    /**
     * Also receives the RefreshHomeWork events that onLocationSelected posts, as long as the
     * fragment is registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeWork(RefreshHomeWork homeWork) {
        RDLocation location = homeWork.location;
        if (location != null) {
            // A zero distanceAway is taken as not set and is filled in, in meters, from this
            // fragment's own location, not from the event's location.
            if (location.distanceAway == 0) {
                location.distanceAway = Utils.distanceBetweenTwoPointsMeters(this.location,
                        location.latitude, location.longitude);
            }
            switch (homeWork.type) {
                case SearchLocationFragment.type.HOME:
                    userLocationsAdapter.setHome(location);
                    break;
                case SearchLocationFragment.type.WORK:
                    userLocationsAdapter.setWork(location);
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so events are missed while the fragment is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Only Google result group rows select on group click. Other groups are left to expand
        // normally.
        if (view.getTag() instanceof SearchLocationAdapter.GoogleGroupViewHolder) {
            searchLocationAdapter.onLocationSelected(groupPosition);
        }
        // Returning false lets the list run its default expand or collapse handling.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // The pick is saved to recents before onLocationSelected leaves the page.
        RDLocation location = searchLocationAdapter.onChildLocationSelected(groupPosition, childPosition);
        addToRecentLocationList(location);
        onLocationSelected(location);
        return false;
    }
}

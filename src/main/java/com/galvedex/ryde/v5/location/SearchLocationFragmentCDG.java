/*
 * Lets the user pick a start or end address from search results, favorites and recently picked
 * addresses, all shown by one adapter. A handler polls the toolbar search text every 800 ms. When
 * the text has changed and is longer than two characters, it calls the address search service, and
 * onWebServiceSuccess passes the results to the adapter. Favorites are fetched once when the
 * activity is created, and each add or delete of a favorite refreshes both the favorite and recent
 * lists. Recents are stored in preferences as a JSON array under a per-user key, newest first, and
 * are filtered to leave out favorites.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.CDGAddressSearchResponseModel;
import com.galvedex.ryde.data.model.CDGSearchAddress;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLocationFragmentCDG extends BaseFragment implements BaseActivityWithHeader.SearchTextChangeListener,
        CDGLocationSearchAdapter.CDGLocationSearchAdapterListener{

    // UI
    private RecyclerView recyclerView;
    private CDGLocationSearchAdapter adapter;
    private ProgressBar progressBar;

    // data & constant
    private Handler handler = new Handler();
    /**
     * Created in onViewCreated and reposts itself, so it keeps firing until onDestroy removes it.
     */
    private Runnable runnable;
    /**
     * Read from the "type" argument in initView, before onActivityCreated hands it to the adapter.
     */
    private int eventType;
    public final String RECENT_CDG_KEY = "search.recent.selected.cdg";
    /**
     * Built when the fragment object is constructed, so it uses the member who is signed in at
     * that moment; it is the key saveRecent writes to.
     */
    public String NEW_RECENT_CDG_KEY = UserManager.getInstance().getMemberInfo().email + RECENT_CDG_KEY;
    private String searchText;
    /**
     * The last text sent to the search service; each tick compares against it so an unchanged
     * query is not sent again.
     */
    private String searchTextPrevious;
    /**
     * Favorites returned by the server, each marked as favorite; the add and delete responses
     * update it in place.
     */
    private ArrayList<CDGSearchAddress> favoriteLocations = new ArrayList<>();
    private View searchResultHeader;
    /**
     * Set just before a delete request so the success handler knows which entry to drop; only one
     * pending delete is remembered.
     */
    private CDGSearchAddress deleteFavorite;

    /**
     * Gson shape of the add-favorite response, whose "data" field holds the address that was
     * added.
     */
    private class ResponseModel {
        @SerializedName("data")
        public CDGSearchAddress address;
    }

    /**
     * Reads of "type" and "isStart" elsewhere in the fragment depend on these argument keys
     * staying the same.
     */
    public static SearchLocationFragmentCDG newInstance(Context context, Location location, int type, boolean isStart) {
        SearchLocationFragmentCDG fragment = (SearchLocationFragmentCDG) Fragment.instantiate(context, SearchLocationFragmentCDG.class.getName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", location);
        bundle.putInt("type", type);
        bundle.putBoolean("isStart", isStart);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String getTitle() {
        if (isStartLocation()) {
            return mActivity.getString(R.string.v5_enter_start_location);
        }

        return mActivity.getString(R.string.v5_enter_end_location);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected boolean showToolbarSearch() {
        return true;
    }

    @Override
    public boolean shouldHaveOptionMenu() {
        return false;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View root = inflater.inflate(R.layout.v5_fragment_search_location_cdg, container, false);
        initView(root);

        return root;
    }

    private void initView(View root) {
        // Read here because getView runs before onActivityCreated, which builds the adapter with
        // this value.
        eventType = getArguments().getInt("type");

        searchResultHeader = root.findViewById(R.id.search_result_header);
        progressBar = (ProgressBar) root.findViewById(R.id.pbLoading);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears leftover toolbar text and registers for onTextChanged, which feeds searchText to
        // the poller.
        headerActivity.clearToolbarSearch();
        headerActivity.setSearchTextChangeListener(this);
    
        adapter = new CDGLocationSearchAdapter(mActivity, eventType, isStartLocation(), this);
        recyclerView.setAdapter(adapter);

        // Recents are shown at once while favoriteLocations is still empty, so none are filtered
        // yet; they are rebuilt once the favorites arrive.
        adapter.setRecentLocations(getRecentSelected(), true);
        getFavoriteLocations();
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

    private boolean isStartLocation() {
        return getArguments().getBoolean("isStart", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // polls the current search text every 800 ms
        runnable = new Runnable() {
            @Override
            public void run() {
                // Uses the searchText field at the moment of the tick, so a burst of keystrokes
                // within 800 ms yields at most one request.
                requestCDGAddress(searchText);

                handler.postDelayed(runnable, 800);
            }
        };

        handler.postDelayed(runnable, 800);
    }

    @Override
    public void onTextChanged(String text) {
        // Only stores the text; no request starts here, and the next poll tick decides whether to
        // search.
        searchText = text;
    }

    /**
     * Only text longer than 2 characters is searched. A request goes out on a tick whose text
     * differs from the last searched text, searchTextPrevious. Typing "abc", then after a tick
     * "abcd", sends a request for each. An unchanged tick sends none. Text of 1–2 characters
     * leaves old results on screen; empty text clears them and the last searched
     * text, so the same text typed again is searched again.
     */
    private void requestCDGAddress(String text) {
        if(!TextUtils.isEmpty(searchText) && searchText.length() > 2){
            if(!searchText.equals(searchTextPrevious)) {
                RDBaseService.GetCDGAddressSearch service = (RDBaseService.GetCDGAddressSearch) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_CDG_ADDRESS_SEARCH, this);
                service.setInfo(text);
                service.connect(mActivity, CDGAddressSearchResponseModel.class);
                // The spinner is hidden again only when a search response succeeds.
                progressBar.setVisibility(View.VISIBLE);
            }
            searchTextPrevious = searchText;
        }else if(TextUtils.isEmpty(text)){
            adapter.clearResultLocations(true);
            searchTextPrevious = null;
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object data) {
        // Each of the four requests this fragment starts is answered here, told apart by its
        // service type.
        switch (type) {
            case GET_CDG_ADDRESS_SEARCH:
                progressBar.setVisibility(View.GONE);

                CDGAddressSearchResponseModel responseModel = (CDGAddressSearchResponseModel) data;
                ArrayList<CDGSearchAddress> searchResultLocations = responseModel.data;
                // A null result list leaves the previous results on screen.
                if(searchResultLocations != null) {
                    adapter.setSearchLocations(searchResultLocations, true);
                }
                break;
            case GET_CDG_FAVORITE_LOCATIONS:
                CDGAddressSearchResponseModel responseModel2 = (CDGAddressSearchResponseModel) data;
                ArrayList<CDGSearchAddress> locations = responseModel2.data;
                if(locations != null) {
                    for (int i = 0; i < locations.size(); i++) {
                        CDGSearchAddress cdgSearchAddress = locations.get(i);
                        // Marked as favorite so the adapter shows them as favorites; they are
                        // appended to favoriteLocations.
                        cdgSearchAddress.setIsFavorite(true);
                        favoriteLocations.add(cdgSearchAddress);
                    }

                    adapter.setFavoriteLocations(favoriteLocations, false);
                    // Recents are rebuilt after favorites change, so an address that is now a
                    // favorite drops out of the recent list.
                    adapter.setRecentLocations(getRecentSelected(), true);
                }
                break;
            case ADD_USER_CDG_FAVORITE:
                // The response was parsed into ResponseModel because addUserFavorite passed that
                // class to connect.
                CDGSearchAddress favLocation = ((ResponseModel)data).address;
                favLocation.setIsFavorite(true);
                favoriteLocations.add(favLocation);
                adapter.setFavoriteLocations(favoriteLocations, false);
                adapter.setRecentLocations(getRecentSelected(), true);
                break;
            case DELETE_USER_CDG_FAVORITE:
                CDGSearchAddress favLocation2 = null;
                // Matches by address reference, and the last match wins. If nothing matches,
                // remove(null) leaves the list unchanged.
                for (CDGSearchAddress loc: favoriteLocations) {
                    if (loc.getAddressReference().equals(deleteFavorite.getAddressReference())) {
                        favLocation2 = loc;
                    }
                }

                favoriteLocations.remove(favLocation2);
                adapter.setFavoriteLocations(favoriteLocations, false);
                adapter.setRecentLocations(getRecentSelected(), true);
                break;
        }
    }

    @Override
    public void onSelected(CDGSearchAddress selected) {
        // Favorites are listed on their own, so only non-favorite picks are recorded as recent.
        if(!selected.getIsFavorite()){
            saveRecent(selected);
        }

        mActivity.onBackPressed();
    }

    @Override
    public void onCheckedChangedFavorite(CDGSearchAddress selected) {
        // getIsFavorite is read as the checkbox's new state: true sends an add request, false
        // sends a delete.
        if(selected.getIsFavorite()){
            addUserFavorite(selected);
        }else{
            deleteUserFavorite(selected);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop; without it the runnable would keep calling the search after the
        // fragment is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Parses each stored element, a JSON string, with opt getters, so missing text fields become
     * "" and missing coordinates NaN. An element that fails to parse is skipped, and if the stored
     * array can't be read the result is an empty list. Addresses that are currently favorites are
     * left out.
     */
    public ArrayList<CDGSearchAddress> getRecentSelected() {
        ArrayList<CDGSearchAddress> locations = new ArrayList<>();

        JSONArray jsonarray = loadSelectedFromPref();
        if (null != jsonarray) {
            for (int i = 0; i < jsonarray.length(); i++) {
                try {
                    // Elements are stored as JSON strings by saveRecent, so each is read as a
                    // string and parsed again.
                    JSONObject object = new JSONObject(jsonarray.getString(i));
                    String block = object.optString("block");
                    String road = object.optString("road");
                    String building = object.optString("building");
                    String postcode = object.optString("postcode");
                    String address = object.optString("address");
                    String addressReference = object.optString("addressreference");
                    double latitude = object.optDouble("latitude");
                    double longitude = object.optDouble("longitude");
                    CDGSearchAddress location = new CDGSearchAddress(block, road, building, address, postcode, addressReference, latitude, longitude);

                    if(!checkIfLocationIsFavorite(location)){
                        locations.add(location);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return locations;
    }

    private JSONArray loadSelectedFromPref() {
        try {
            // If the shared legacy key holds entries, they are copied to the per-user key and the
            // legacy key is cleared, so later calls read only the per-user key. Malformed JSON
            // makes this return null.
            String selected = PreferenceUtils.loadString(mActivity, RECENT_CDG_KEY, "[]");
            if (!selected.equalsIgnoreCase("[]")) {
                // move entries from the old shared key to the per-user key
                PreferenceUtils.saveString(mActivity, NEW_RECENT_CDG_KEY, selected);
                PreferenceUtils.clearValue(mActivity, RECENT_CDG_KEY);

                return new JSONArray(selected);
            } else {
                return new JSONArray(PreferenceUtils.loadString(mActivity, NEW_RECENT_CDG_KEY, "[]"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveRecent(CDGSearchAddress selected) {
        // do not save if location is recent
        if (null != adapter.recentLocations && adapter.recentLocations.size() > 0) {
            for (CDGSearchAddress recentLoc : adapter.recentLocations) {
                // Compared by address reference against the adapter's recent list, which has
                // favorites removed.
                if (recentLoc.getAddressReference().equals(selected.getAddressReference())) {
                    return;
                }
            }
        }

        // Saved as a JSON string element, matching the getString-then-parse read in
        // getRecentSelected.
        String json = new Gson().toJson(selected);
        JSONArray array = new JSONArray();
        JSONArray selectedList = loadSelectedFromPref();
        if (null != selectedList) {
            // The new entry goes first, then the stored ones in their order. [x,y,z] plus n is
            // saved as [n,x,y,z].
            array.put(json);

            // At most indices 0 to 3 are kept. [a,b,c,d,e] plus n becomes [n,a,b,c,d], so at
            // most 5 are stored.
            for (int i = 0; i < Math.min(4, selectedList.length()); i++) {
                try {
                    array.put(selectedList.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                // When the stored list can't be read, it is replaced by a list holding only the
                // new entry.
                array.put(0, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Always written to the per-user key, never the legacy one.
        PreferenceUtils.saveString(mActivity, NEW_RECENT_CDG_KEY, array.toString());
    }

    private void getFavoriteLocations() {
        RDBaseService.GetCDGFavoriteLocations service = (RDBaseService.GetCDGFavoriteLocations) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_CDG_FAVORITE_LOCATIONS, this);
        service.setInfo();
        // The response arrives in onWebServiceSuccess as GET_CDG_FAVORITE_LOCATIONS.
        service.connect(mActivity, CDGAddressSearchResponseModel.class);
    }

    private void addUserFavorite(CDGSearchAddress cdgSearchAddress) {
        RDBaseService.AddUserCDGFavorite service = (RDBaseService.AddUserCDGFavorite) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_USER_CDG_FAVORITE, this);
        service.setInfo(cdgSearchAddress);
        // ResponseModel is passed so the success handler can cast the result and read its address.
        service.connect(mActivity, ResponseModel.class);
    }

    private void deleteUserFavorite(CDGSearchAddress checkedLocation) {
        // Remembered before the call because the delete response is not parsed (null class); the
        // handler uses this field instead of the response data.
        deleteFavorite = checkedLocation;
        RDBaseService.DeleteUserCDGFavorite service = (RDBaseService.DeleteUserCDGFavorite) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DELETE_USER_CDG_FAVORITE, this);
        service.setInfo(checkedLocation);
        service.connect(mActivity, null);
    }

    /**
     * Linear scan by address reference over the loaded favorites. For example, with favorites
     * referencing "A" and "B", an address referencing "B" returns true and one referencing "C"
     * returns false.
     */
    private boolean checkIfLocationIsFavorite(CDGSearchAddress cdgSearchAddress) {
        boolean isLocationFavorite = false;
        if (null != favoriteLocations) {
            for (CDGSearchAddress checkedLocation: favoriteLocations) {
                if (checkedLocation.getAddressReference().equals(cdgSearchAddress.getAddressReference())) {
                    isLocationFavorite = true;
                }
            }
        }
        return isLocationFavorite;
    }
}

/*
 * Shows nearby ride requests and offers in a sticky-header list, loaded page by page from
 * WebServiceCalls.getNearbyRideRequest with this fragment as the callback. The location comes from
 * the arguments set by newInstance, or, if none was given, from the first Location posted on
 * EventBus while the fragment is started. Page 1 is requested when the view is created, on
 * pull-to-refresh and on a tab change; later pages are requested by onScroll near the end of the
 * list. onWebServiceSuccess either replaces or appends to the accumulated listItems and then
 * advances currentPageIndex; loading keeps requests from overlapping, while reachLastPage and
 * currentMaxPage stop the paging.
 */
package com.galvedex.ryde.v5.listrequest;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.DriverSearchJobInfo;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.RideRequestOrOfferInfo;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.dialog.CreateTripRydePoolDialog;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ListRideRequestFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
        RDBaseService.IBaseService {
    /**
     * Tab 0 selects TIME and tab 1 selects DISTANCE; TIME also applies before any tab is touched.
     */
    private RideRequestSortType sortType = RideRequestSortType.TIME;
    private TabLayout tabLayout;
    private StickyListHeadersListView lvRideRequest;
    private SwipeRefreshLayout swipeContainer;
    protected Location myLocation;

    private View view;

    /**
     * The location may be null, in which case onLocationChanged fills it in later.
     */
    public static ListRideRequestFragment newInstance(Location location) {
        ListRideRequestFragment listRideRequestFragment = new ListRideRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", location);
        listRideRequestFragment.setArguments(bundle);

        return listRideRequestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            myLocation = bundle.getParcelable("location");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests page 1 here, since currentPageIndex starts at 1; if myLocation is still null,
        // the request is sent with a null location.
        requestData(currentPageIndex, sortType, orderType);
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v5_fragment_ride_request, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Replaces the drawer's navigation action with back, matching the BACK state returned by
        // getLeftMenuState.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });

        // The click listener goes on the item's action view, because taps on an action view do not
        // go through onOptionsItemSelected.
        final MenuItem menuRefresh = menu.findItem(R.id.second_right_btn);
        menuRefresh.getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInfoPopUp();
                    }
                });
    }

    @Override
    protected int getSecondRightButtonResourceId() {
        return R.drawable.v5_ic_info;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.v5_ride_request_nearby);
    }

    private CreateTripRydePoolDialog createTripRydePoolDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards, so repeated taps show the same
     * instance again; touches outside it do not close it.
     */
    protected void showInfoPopUp() {
        if (createTripRydePoolDialog == null) {
            createTripRydePoolDialog = new CreateTripRydePoolDialog(mActivity, null);
            createTripRydePoolDialog.setCanceledOnTouchOutside(false);
        }
        createTripRydePoolDialog.show();
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        lvRideRequest = view.findViewById(R.id.lvRideRequest);
        lvRideRequest.setOnItemClickListener(this);
        lvRideRequest.setOnScrollListener(this);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(R.color.v5_pink);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before reloading, so the page-1 response replaces the list instead
                // of being appended to it.
                initList();
                requestData(currentPageIndex, sortType, orderType);
            }
        });
        initTabSelectedListener();
    }

    /**
     * Page number of the request most recently sent; onWebServiceSuccess derives the next page and
     * the empty-page handling from it.
     */
    protected int page;
    /**
     * True when the pending response should replace the list rather than be appended to it.
     */
    private boolean isRefreshList;

    /**
     * firstLoading and currentMaxPage are left untouched here; the next page-1 response sets them
     * again.
     */
    private void initList() {
        currentPageIndex = 1;
        reachLastPage = false;
        loading = false;
    }

    private void initTabSelectedListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 keep the previous sort but still reload from page
                // 1.
                switch (tab.getPosition()) {
                    case 0:
                        sortType = RideRequestSortType.TIME;
                        break;
                    case 1:
                        sortType = RideRequestSortType.DISTANCE;
                        break;
                }

                initList();
                requestData(currentPageIndex, sortType, orderType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private final int ORDER_TYPE_DEFAULT = 0;
    private int orderType = ORDER_TYPE_DEFAULT;

    private void requestData(int page, RideRequestSortType sortType, int orderType) {
        // Every call in this class passes the sortType field itself, so in practice only page == 1
        // makes this true.
        isRefreshList = page == 1 || sortType != this.sortType;
        this.page = page;
        getJobList(sortType, orderType);
    }

    protected void getJobList(RideRequestSortType sortType, int orderType) {
        // showLoading sets loading first, which keeps onScroll from starting another request until
        // hideLoading runs in a callback.
        showLoading();
        WebServiceCalls.getNearbyRideRequest(mActivity, myLocation, this.page, sortType, orderType, this);
    }

    private int currentPageIndex = 1;
    private RideRequestOrOfferInfo listItems;
    private boolean loading = false;

    /**
     * Appending needs a listItems already stored by an earlier refresh, with non-null offers and
     * request lists, since addAll is called on them; for example, page 1 with 10 offers followed
     * by page 2 with 10 offers gives 20 offers.
     */
    protected void updateListAdapter(RideRequestOrOfferInfo listItems, boolean refreshList) {
        if (!refreshList) {
            if (listItems.offers != null) this.listItems.offers.addAll(listItems.offers);
            if (listItems.request != null) this.listItems.request.addAll(listItems.request);
        } else this.listItems = listItems;

        // Both branches leave the adapter holding the whole accumulated listItems, not just the
        // new page: a new adapter gets addAllData with true, while an existing one is cleared and
        // refilled with false.
        RideRequestAdapter adapter = (RideRequestAdapter) lvRideRequest.getAdapter();
        // Check if the existing list adapter is null so that we can either create a new one or just add the newly received data to it if already exists.
        if (adapter == null) {
            adapter = new RideRequestAdapter(mActivity);
            adapter.addAllData(this.listItems, true);
            lvRideRequest.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAllData(this.listItems, false);
        }
    }

    private void switchNoResultStatus(boolean show) {
        // Looks the views up through the fragment's root view on each call, so getView must
        // already have run.
        LinearLayout noRequestLayout = view.findViewById(R.id.noRequest);
        TextView txtAlert = noRequestLayout.findViewById(R.id.txtAlert);
        noRequestLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        txtAlert.setText(R.string.there_are_no_rider_request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RideRequestAdapter adapter = (RideRequestAdapter) lvRideRequest.getAdapter();
        JobInfo jobInfo = (JobInfo) adapter.getItem(position);
    }

    private boolean reachLastPage = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    private boolean firstLoading = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount - visibleItemCount <= firstVisibleItem + 2 means the last visible row is
        // within two rows of the end: with 20 rows, 8 visible and the first visible at 10, 12 <=
        // 12 requests the next page. firstLoading holds paging back until page 1 has answered, and
        // currentPageIndex <= currentMaxPage stops after the last page the server reports.
        if (totalItemCount - visibleItemCount <= (firstVisibleItem + 2) && !reachLastPage && firstLoading && currentPageIndex <= currentMaxPage && !loading) {
            requestData(currentPageIndex, sortType, orderType);
        }
    }

    /**
     * Limit used until the first page-1 response replaces it with the server's total.
     */
    private int currentMaxPage = 5;

    /**
     * During pull-to-refresh the swipe spinner is the only indicator, so only it is stopped;
     * otherwise the activity's loader is hidden.
     */
    protected void hideLoading() {
        loading = false;
        if (!swipeContainer.isRefreshing()) {
            mActivity.hideLoading();
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    protected void showLoading() {
        loading = true;
        // Skipping the activity loader while the swipe spinner is showing avoids two indicators at
        // once.
        if (!swipeContainer.isRefreshing()) {
            mActivity.showLoading();
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {
        switch (serviceType) {
            case GET_RYDE_EXEC_JOB_REQUESTS:
            case GET_RYDEXL_JOB_REQUESTS:
            case GET_RYDEX_JOB_REQUESTS:
            case DRIVER_SEARCH_JOB:
                DriverSearchJobInfo result = (DriverSearchJobInfo) objectResult;

                if (result != null) {
                    RideRequestOrOfferInfo listItems = result.getData();

                    // A response counts as non-empty when either offers or request has an entry;
                    // an empty response marks the last page, and only on page 1 does it clear the
                    // list and show the no-result view.
                    if (listItems != null && ((listItems.offers != null && !listItems.offers.isEmpty()) || (listItems.request != null && !listItems.request.isEmpty()))) {
                        switchNoResultStatus(false);
                        updateListAdapter(listItems, isRefreshList);
                    } else {
                        reachLastPage = true;

                        if (page == 1) {
                            switchNoResultStatus(true);
                            updateListAdapter(listItems, true);
                        }
                    }

                    // currentPageIndex is still 1 only for the first-page response, so
                    // firstLoading and currentMaxPage are set once per reload.
                    if (currentPageIndex == 1) {
                        firstLoading = true;
                        currentMaxPage = Integer.valueOf(result.getPage().getTotal());
                    }

                    // Moves to the page after the one just answered: a successful page 2 makes the
                    // next scroll request page 3. This also runs on empty pages, but reachLastPage
                    // then stops further requests.
                    currentPageIndex = page + 1;
                }
                // Runs even when result is null, so loading is cleared for these service types
                // whatever the payload.
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceType, Object errorResult, boolean isException) {
        // hideLoading runs before the switch, so loading is cleared on an error for every service
        // type.
        hideLoading();
        switch (serviceType) {
            case GET_RYDE_EXEC_JOB_REQUESTS:
            case GET_RYDEXL_JOB_REQUESTS:
            case GET_RYDEX_JOB_REQUESTS:
            case DRIVER_SEARCH_JOB:
                // With nothing loaded yet, the no-result view keeps its current state; otherwise
                // it shows only when both offers and request are empty.
                if (listItems != null) {
                    switchNoResultStatus((listItems.offers == null || listItems.offers.isEmpty()) && (listItems.request == null || listItems.request.isEmpty()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceType, Object errorResult) {
        // Offline mode is handled the same way as an error.
        hideLoading();
        switch (serviceType) {
            case GET_RYDE_EXEC_JOB_REQUESTS:
            case GET_RYDEXL_JOB_REQUESTS:
            case GET_RYDEX_JOB_REQUESTS:
            case DRIVER_SEARCH_JOB:
                if (listItems != null) {
                    switchNoResultStatus((listItems.offers == null || listItems.offers.isEmpty()) && (listItems.request == null || listItems.request.isEmpty()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only between onStart and onStop keeps location events away from a stopped
        // fragment; the pair must stay balanced, because EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so it can touch views. Only the first location is used when
     * none came in the arguments, and later ones are ignored; the request uses currentPageIndex,
     * which an earlier response may already have advanced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(Location location) {
        if (myLocation == null) {
            myLocation = location;
            requestData(currentPageIndex, sortType, orderType);
        }
    }
}

/*
 * Screen showing the credit balance and a paged transaction history, driven by the base fragment's
 * web-service callback. Building the view wires the adapter, fills the header from the locally
 * read credits model, and requests payment sources and transaction page 0. Results return through
 * onWebServiceSuccess, which stores payment sources, feeds pages to the adapter and opens trip
 * screens. Scrolling to the end requests the next page while the loading flag allows it, and
 * swipe-to-refresh repeats the first requests after clearing the list. A location helper records
 * the latest fix, which trip-info handling needs.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobInfoResponseModel;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.data.model.TransactionResponseModel;
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupVoucherFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment;
import com.galvedex.ryde.v5.location.GoogleLocationHelper;
import com.galvedex.ryde.v5.tripdetail.SelectTripTypeHelper;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RydeCreditsFragment extends BaseFragment implements RydeCreditsAdapter.RydeCreditsListener,
        GoogleLocationHelper.OnLocationChangedListener {

    private RecyclerView recyclerCredits;
    private RydeCreditsAdapter adapter;
    /**
     * Scroll bookkeeping refreshed on each downward scroll to detect reaching the end of the list.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Most recent page response. Its currentPage determines which page the next scroll request
     * asks for.
     */
    private TransactionResponseModel transactionResponseModel;
    /**
     * Paging gate: true allows one more page request. It is cleared when a request is sent and set
     * again from whether the last page contained any transactions.
     */
    private boolean loading = true;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GoogleLocationHelper googleLocationHelper;
    /**
     * Latest fix from the location helper. Trip-info responses are acted on only once this is
     * non-null.
     */
    private Location location;
    /**
     * Read from the "full_screen" argument in onViewCreated. It decides whether the own toolbar is
     * shown and how top-up screens are added.
     */
    private boolean isFullScreen = false;
    /**
     * Set only by onStop, so onStart restarts the helper after a stop but not on the first start,
     * when onViewCreated has already started it.
     */
    private boolean locationHelperStopped = false;


    private LinearLayout lyToolbar;
    private ImageView imvBack;
    private TextView tbTitle;

    public static RydeCreditsFragment newInstance(){
        return new RydeCreditsFragment();
    }

    /**
     * The "full_screen" flag makes the fragment show its own toolbar with a back button and open
     * top-up screens full screen.
     */
    public static RydeCreditsFragment newInstanceFullscreen(){
        RydeCreditsFragment fragment = new RydeCreditsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("full_screen", true);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getSecondRightButtonResourceId() {
        return R.drawable.v5_ic_info;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_ryde_credits, container, false);
        initView(view);
        return view;
    }

    private void initView(View v) {
        imvBack = v.findViewById(R.id.imv_back);
        tbTitle = v.findViewById(R.id.toolbar_title);
        lyToolbar = v.findViewById(R.id.layout_toolbar);

        swipeRefreshLayout = v.findViewById(R.id.swipe_layout);

        // Hidden by default. onViewCreated shows it only in full-screen mode.
        lyToolbar.setVisibility(View.GONE);

        recyclerCredits = (RecyclerView) v.findViewById(R.id.recycler_credits);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerCredits.setLayoutManager(linearLayoutManager);
        adapter = new RydeCreditsAdapter(mActivity, this);

        recyclerCredits.setAdapter(adapter);

        // The header is filled from local data straight away, then refilled when the
        // payment-source response posts RefreshPaymentsEvent.
        getRydeCredits();
        WebServiceCalls.getAvailablePaymentSource(mActivity, this);

        // Paging starts at page 0. Later page numbers come from the last response.
        WebServiceCalls.getRydeCreditsTransactionList(mActivity, 0, this);
        mActivity.showLoading();

        recyclerCredits.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end, so the end check is skipped otherwise.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // child count covers the total; for example, 7 plus 5 is at least 12
                        // items. The gate is cleared before the request so repeated scroll events
                        // don't send the same page again.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Asks for currentPage + 1 of the last response, so page 2 leads to a
                            // request for page 3.
                            if (transactionResponseModel != null)
                                WebServiceCalls.getRydeCreditsTransactionList(mActivity, transactionResponseModel.pageModel.currentPage + 1, RydeCreditsFragment.this);
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRydeCredits();
                WebServiceCalls.getAvailablePaymentSource(mActivity, RydeCreditsFragment.this);
                // Clearing before the page-0 request stops the reloaded page from being appended
                // to the old list.
                adapter.clearTransaction();
                WebServiceCalls.getRydeCreditsTransactionList(mActivity, 0, RydeCreditsFragment.this); //reload transaction list
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        googleLocationHelper = new GoogleLocationHelper(mActivity, this);
        googleLocationHelper.onStart();
        locationHelperStopped = false;


        Bundle bundle = getArguments();
        if (bundle != null){
            // Defaults to false when arguments exist without the key, and stays false when there
            // are no arguments.
            isFullScreen = bundle.getBoolean("full_screen", false);
        }

        if (isFullScreen){
            imvBack.setOnClickListener( view1 -> mActivity.onBackPressed());
            tbTitle.setText(getString(R.string.credits));
            lyToolbar.setVisibility(View.VISIBLE);
        } else {
            lyToolbar.setVisibility(View.GONE);
        }

        RDApplication.trackAppScreen("Wallet");

    }

    @Override
    protected String getTitle() {
        return "RydeCoins";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each time the options menu is built, the navigation icon is rebound to act as back.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });

        // The second right button, whose icon comes from getSecondRightButtonResourceId, opens the
        // info dialog. Touches outside the dialog do not close it.
        View viewRightButton = menu.findItem(R.id.second_right_btn).getActionView();
        viewRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RydeCreditInfoDialog dialog = new RydeCreditInfoDialog(mActivity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        });
    }


    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onTopUpClicked() {
        RDApplication.firebaseLogEvents("start_topup");
        // The boolean passed to the top-up screen mirrors the mode, and the same mode picks
        // full-screen or under-action-bar placement.
        if (isFullScreen)
            mActivity.addFragmentFullScreen(TopupFragment.Companion.newInstance(true,false), true);
        else
            mActivity.addFragmentUnderActionbar(TopupFragment.Companion.newInstance(false,false), true);
    }

    @Override
    public void onTopUpCodeClicked() {
        if (isFullScreen)
            mActivity.addFragmentFullScreen(TopupVoucherFragment.Companion.newInstance(true), true);
        else
            mActivity.addFragmentUnderActionbar(TopupVoucherFragment.Companion.newInstance(false), true);

    }

    @Override
    public void onSetPrimary(boolean isDefault, PaymentSourceModel rydeCredits) {
        // Only turning the switch on sends a request. Turning it off does nothing here. The
        // loading indicator stays until the response reaches onWebServiceSuccess.
        if (isDefault){
            mActivity.showLoading();
            WebServiceCalls.makeDefaultPaymentSource(mActivity, rydeCredits.source, this);
        }
    }

    @Override
    public void onTransactionClicked(String jobId) {
        String jobIdInteger = jobId;
        mActivity.showLoading();
        // jobId arrives non-empty, because the adapter filters empty ids, and is converted to an
        // int for the trip-detail request.
        requestTripDetail(mActivity, Integer.parseInt(jobIdInteger));

    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);
        // The loading indicator is hidden for every response type, including trip-detail requests
        // from onTransactionClicked.
        mActivity.hideLoading();
        switch (serviceConfigType) {
            case GET_AVAILABLE_PAYMENT_SOURCE:
            // Both responses carry the payment-source list. After it is stored,
            // RefreshPaymentsEvent makes subscribers reread the credits model, including
            // refreshPaymentAdapter while this fragment is resumed.
            case MAKE_DEFAULT_PAYMENT_SOURCE:
                PaymentSourcesResponseModel paymentSourcesResponseModel = (PaymentSourcesResponseModel) objectResult;
                if (paymentSourcesResponseModel != null) {
                    paymentSourcesResponseModel.updateAvailablePayments(mActivity);
                    EventBus.getDefault().post(new RefreshPaymentsEvent());
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            case GET_RYDE_CREDITS_TRANSACTION_LIST:
                transactionResponseModel = (TransactionResponseModel) objectResult;
                adapter.updateTransactions(transactionResponseModel);
                // Paging stays enabled only if this page had transactions. An empty page stops
                // scroll requests until a refresh, which requests page 0 directly.
                loading = transactionResponseModel != null && transactionResponseModel.transactionList.size() > 0;
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                break;
            case GET_TRIP_INFO:
                JobInfoResponseModel responseModel = (JobInfoResponseModel) objectResult;
                // Without a location fix the trip info is dropped, since trip-type selection needs
                // a position.
                if (responseModel.data != null && location != null) {
                    JobInfo jobInfo = responseModel.data;
                    SelectTripTypeHelper.tripType(mActivity, jobInfo, location);
                }
                break;
            case GET_NEW_TRIP_DETAIL:
                TripDetailModel tripDetailModel = (TripDetailModel) objectResult;
                // The three finished statuses and the three listed cancelled statuses open the
                // completed-trip view under the action bar. Any other status is treated as ongoing
                // and opens the trip map full screen.
                if (tripDetailModel.getResult().getStatus() == JobInfo.JOB_STATUS_FINISHED || tripDetailModel.getResult().getStatus() == JobInfo.JOB_STATUS_RIDER_FINISHED || tripDetailModel.getResult().getStatus() == JobInfo.JOB_STATUS_DRIVER_FINISHED) {
                    mActivity.addFragmentUnderActionbar(TripCompletedFragment.Companion.newInstance(tripDetailModel.getResult()), true);
                } else if (tripDetailModel.getResult().getStatus() == JobInfo.JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP || tripDetailModel.getResult().getStatus() == JobInfo.JOB_STATUS_DRIVER_CANCELLED_POST_TRIP || tripDetailModel.getResult().getStatus() == JobInfo.JOB_STATUS_RIDER_CANCELLED_PRE_TRIP)
                    mActivity.addFragmentUnderActionbar(TripCompletedFragment.Companion.newInstance(tripDetailModel.getResult()), true);
                else {
                    mActivity.addFragmentFullScreen(TripMapFragment.Companion.newInstanceTripDetail(tripDetailModel.getResult()), true);
                }
                break;


        }
    }

    private void getRydeCredits() {
        // A null model leaves the adapter's existing header data untouched.
        PaymentSourceModel rydeCredits = PaymentSourceModel.getRydeCredits(mActivity);
        if (rydeCredits != null)
            adapter.setRydeCredits(rydeCredits);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration only spans the resumed period, so events posted while paused are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaymentAdapter(RefreshPaymentsEvent refreshPaymentsEvent) {
        getRydeCredits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTransactionList(RefreshTransactionListEvent event) {
        // Clearing first makes the page-0 result replace the list rather than extend it.
        adapter.clearTransaction();
        WebServiceCalls.getRydeCreditsTransactionList(mActivity, 0, RydeCreditsFragment.this); //reload transaction list
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (locationHelperStopped && googleLocationHelper != null) {
            googleLocationHelper.onStart();
            locationHelperStopped = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The location helper is started in onViewCreated, stopped here and restarted in onStart.
        googleLocationHelper.onStop();
        // Lets onStart know the helper needs restarting.
        locationHelperStopped = true;
    }

    @Override
    public void onBackPress() {
        EventBus.getDefault().post(new CreateTripBackPressEvent());
        super.onBackPress();
    }

    private void requestTripDetail(Context context, int jobID) {
        try {
            WebServiceCalls.requestTripDetail(context, jobID, this);
        } catch (Exception error) {

        }
    }

}

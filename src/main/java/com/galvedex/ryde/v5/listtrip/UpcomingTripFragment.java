/*
 * Lists the signed-in member's upcoming trips. initView builds the views only when a member is
 * stored. onResume and swipe-to-refresh both call callTripList, which requests a TripListInfo for
 * the location given to newInstance. On success, updateListAdapter switches between the empty view
 * and the list, saves the trip count and sets a new adapter. The inner adapter inflates base row
 * holders, then sets the payment label, a click that hands the trip to SelectTripTypeHelper, and
 * taxi or carpool tweaks. The loading indicator is either the swipe spinner or the activity's
 * loading view, depending on whether a pull started the request.
 */
package com.galvedex.ryde.v5.listtrip;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.Taxi;
import com.galvedex.ryde.data.model.TripListInfo;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.tripdetail.SelectTripTypeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row taps are handled by the adapter's own listener set in onBindViewHolder, which replaces any
 * listener set earlier on that itemView.
 */
public class UpcomingTripFragment extends BaseFragment implements TripDetailsBaseViewHolder.TripItemClickListener {
    private RecyclerView lvRideRequest;
    private LinearLayout lvEmptyView;
    /**
     * Comes from the fragment arguments and stays null when none were given; it is passed both to
     * the trip request and to SelectTripTypeHelper.
     */
    private Location myLocation;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Set in initView; the tutorial button handler reads user.id later, so it relies on this value
     * staying set.
     */
    private MemberInfo user;
    private LinearLayout lyTopTutorial;

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If no member is stored, initView returns early and leaves swipeContainer null, which
        // turns callTripList into a no-op.
        View v = inflater.inflate(R.layout.v5_fragment_upcoming_trip, container, false);
        initView(v);
        return v;
    }

    /**
     * The location is stored under "location" and read back in onCreate; Location is Parcelable,
     * so it can travel in the arguments Bundle.
     */
    public static UpcomingTripFragment newInstance(final Location location) {
        UpcomingTripFragment fragment = new UpcomingTripFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment becomes visible, so the list reflects the server each time
        // the user returns.
        callTripList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            myLocation = bundle.getParcelable("location");
        }
        setHasOptionsMenu(false);
    }

    /**
     * An early return leaves every view field null; callTripList checks swipeContainer, so
     * updateListAdapter and the loading methods are never reached in that state.
     */
    private void initView(View view) {
        user = UserManager.getInstance().getMemberInfo();
        if (user == null) {
            return;
        }
        lvRideRequest = view.findViewById(R.id.lvRideRequest);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lvRideRequest.setLayoutManager(layoutManager);
        lvEmptyView = view.findViewById(R.id.lvEmptyView);
        lyTopTutorial = view.findViewById(R.id.top_tutorial);
        // The tutorial flag is kept per user id; pressing the got-it button hides the banner and
        // stores the flag so later visits skip it.
        if (PreferenceUtils.isDisplayTripTutorial(mActivity, user.id)) {
            lyTopTutorial.setVisibility(View.VISIBLE);
        } else {
            lyTopTutorial.setVisibility(View.GONE);
        }
        Button btnGotIt = view.findViewById(R.id.btn_tutorial_got_it);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyTopTutorial.setVisibility(View.GONE);
                PreferenceUtils.setNotDisplayTripTutorial(mActivity, user.id);
            }
        });
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callTripList();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.v5_pink);
    }

    /**
     * Returns when initView did not finish. Otherwise it shows loading, then builds and starts the
     * request; the callback decides what happens next.
     */
    public void callTripList() {
        if (swipeContainer == null) {
            return;
        }
        showLoading();
        RDBaseService.ListTripsService service = (RDBaseService.ListTripsService)
                RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.SERVICE_JOB_LIST_TRIPS, new RDBaseService.IBaseService() {
                    @Override
                    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                        hideLoading();
                        // The cast expects the service to deliver a TripListInfo, the class passed
                        // to connect below.
                        TripListInfo trip = (TripListInfo) objectResult;
                        updateListAdapter(trip);
                    }

                    @Override
                    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object error, boolean isException) {
                        hideLoading();
                    }

                    @Override
                    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object error) {
                        hideLoading();
                    }
                });
        // The location must be set before connect starts the request.
        service.setInfo(myLocation);
        service.connect(mActivity, TripListInfo.class);
    }

    /**
     * Mirrors showLoading: if a pull gesture started the load, only the swipe spinner is stopped;
     * otherwise the activity's loading view shown by showLoading is hidden.
     */
    public void hideLoading() {
        if (!swipeContainer.isRefreshing()) {
            mActivity.hideLoading();
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * During a pull refresh the swipe spinner is already showing, so the activity loading view is
     * not added on top of it.
     */
    public void showLoading() {
        if (!swipeContainer.isRefreshing()) {
            mActivity.showLoading();
        }
    }

    protected void updateListAdapter(final TripListInfo trip) {
        // The empty view and the list are switched on every response, so later reloads show
        // whichever of the two matches the latest trips.
        boolean isLvEmpty = (trip == null || trip.upcomingTrip == null ||
                trip.upcomingTrip.length <= 0);
        lvEmptyView.setVisibility(isLvEmpty ? View.VISIBLE : View.GONE);
        lvRideRequest.setVisibility(isLvEmpty ? View.GONE : View.VISIBLE);

        // The saved count is the number of upcoming trips, so three trips store 3 and a missing or
        // empty list stores 0.
        if (trip == null || trip.upcomingTrip == null || trip.upcomingTrip.length <= 0) {
            UserManager.getInstance().saveUnreadTripList(0);
        } else {
            UserManager.getInstance().saveUnreadTripList(trip.upcomingTrip.length);
        }
        // The trips go into a growable ArrayList rather than the fixed-size list view that
        // Arrays.asList returns.
        List<JobInfo> joblist = new ArrayList<>();
        if (trip != null && trip.upcomingTrip != null) {
            joblist.addAll(Arrays.asList(trip.upcomingTrip));
        }

        // A new adapter is built for each response, replacing the previous one and all its rows.
        ListAdapter pickupListAdapter = new ListAdapter(mActivity, joblist);

        lvRideRequest.setAdapter(pickupListAdapter);
    }


    private class ListAdapter extends BaseRecyclerAdapter {
        ListAdapter(Context context, List<JobInfo> jobInfoList) {
            super(context, jobInfoList);
        }

        /**
         * Appends the trips and redraws the whole list rather than only the new range.
         */
        void addMore(List<JobInfo> jobInfoList) {
            list.addAll(jobInfoList);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the upcoming-trip layout and a base holder, with the fragment as its
            // listener.
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_list_trips_v4_item_upcoming, parent, false);
            return new TripDetailsBaseViewHolder(v, UpcomingTripFragment.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final TripDetailsBaseViewHolder holderCarpool = (TripDetailsBaseViewHolder) holder;
            final JobInfo jobInfo = list.get(position);
            // Payment type 1 shows the in-app pay label; any other type, or no payment at all,
            // shows cash.
            if (jobInfo.payment != null) {
                if (jobInfo.payment.type == 1) {
                    holderCarpool.tvPayment.setText(getString(R.string.ryde_pay));
                } else {
                    holderCarpool.tvPayment.setText(getString(R.string.payment_cash));
                }
            } else {
                holderCarpool.tvPayment.setText(getString(R.string.payment_cash));
            }
            holderCarpool.tvPayment.setVisibility(View.VISIBLE);
            // The unqualified onItemClick here resolves to the adapter's method, not the
            // fragment's, so a tap opens the trip through SelectTripTypeHelper.
            holderCarpool.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClick(jobInfo);
                }
            });
            if (jobInfo.isTripTypeTaxi()) {
                loadTaxiView(jobInfo, holderCarpool);
            } else {
                final MemberInfo memInfo = Utils.getMemberInfoInJob(jobInfo);
                loadBothView(memInfo, jobInfo, holderCarpool);
                if (holderCarpool instanceof RiderViewHolder) {
                    TextView carBranch = ((RiderViewHolder) holderCarpool).carBranch;
                    if (carBranch != null) {
                        carBranch.setVisibility(View.VISIBLE);
                        // Pending private rider jobs show make and model only; other jobs add the
                        // plate, as in "Make Model (Plate)".
                        if (jobInfo.getJobType() == JobInfo.JobType.JOB_TYPE_RIDER_PRIVATE_PENDING) {
                            carBranch.setText(String.format("%s %s",
                                    memInfo.carMake, memInfo.carModel));
                        } else {
                            carBranch.setText(String.format("%s %s (%s)",
                                    memInfo.carMake, memInfo.carModel, memInfo.carNumberPlate));
                        }
                    }
                }
            }
        }

        /**
         * "OD" and "RS" trips show a bold "now" with the date hidden. Other trip types restore the
         * normal style, colour and date, because a reused holder may still carry the "now"
         * styling.
         */
        void loadBothView(final MemberInfo memInfo, final JobInfo jobInfo, final TripDetailsBaseViewHolder holderCarpool) {
            super.loadCarpoolView(memInfo, jobInfo, holderCarpool);
            if (jobInfo.tripType.equals("OD")
                    || jobInfo.tripType.equals("RS")) {
                holderCarpool.tvStartDate.setVisibility(View.INVISIBLE);
                holderCarpool.tvStartTime.setText(R.string.now);
                holderCarpool.tvStartTime.setTextColor(ContextCompat.getColor(mActivity, R.color.v5_start_location));
                // Passing the current typeface keeps the font family while forcing bold.
                holderCarpool.tvStartTime.setTypeface(holderCarpool.tvStartTime.getTypeface(), Typeface.BOLD);
            } else {
                holderCarpool.tvStartTime.setTypeface(null, Typeface.NORMAL);
                holderCarpool.tvStartTime.setTextColor(ContextCompat.getColor(mActivity, R.color.v5_common_text_color));
                holderCarpool.tvStartDate.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void loadTaxiView(final JobInfo jobInfo, TripDetailsBaseViewHolder holderTaxi) {
            super.loadTaxiView(jobInfo, holderTaxi);
            // Only the metered fare types are rewritten. With no end place the price is cleared;
            // otherwise the taxi's fare range is shown, so lowfare 8 and highfare 12 give "$8.00 -
            // $12.00".
            if (jobInfo != null && jobInfo.taxi != null) {
                Taxi taxi = jobInfo.taxi;
                switch (jobInfo.priceType) {
                    case JobInfo.PRICE_TAXI_METERED_FARE:
                    case JobInfo.PRICE_METERED_TAXI:
                        if (TextUtils.isEmpty(jobInfo.endPlace)) {
                            holderTaxi.tvPrice.setText("");
                        } else {
                            holderTaxi.tvPrice.setText(String.format("$%.2f - $%.2f",
                                    Double.valueOf(taxi.lowfare), Double.valueOf(taxi.highfare)));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Hands the tapped trip and the location stored from the arguments to
         * SelectTripTypeHelper.tripType.
         */
        public void onItemClick(JobInfo jobInfo) {
            SelectTripTypeHelper.tripType(mActivity, jobInfo, myLocation);
        }

        /**
         * Adds the car info view, which onBindViewHolder fills with the member's car make, model
         * and plate.
         */
        class RiderViewHolder extends TripDetailsBaseViewHolder {
            TextView carBranch;

            RiderViewHolder(View itemView) {
                super(itemView, UpcomingTripFragment.this);
                carBranch = itemView.findViewById(R.id.txtCarInfo);
            }
        }

    }

    @Override
    public void onItemClick(JobInfo jobInfo) {
        //Not implement
    }
}

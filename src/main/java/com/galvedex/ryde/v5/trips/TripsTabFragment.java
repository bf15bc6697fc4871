/*
 * Hosts a two-tab trip list whose tab bar swaps child fragments into the tab_container view:
 * position 0 shows upcoming trips and position 1 shows past trips. onCreate reads the arguments
 * built by newInstance. onViewCreated then loads the upcoming tab, registers the tab listener and,
 * if openPastTrips was set, selects the second tab. An analytics event is logged whenever a tab is
 * shown. A listener callback hides the tab bar while a favourite is shown, and updateTripList asks
 * the current child to reload its list.
 */
package com.galvedex.ryde.v5.trips;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.pages.TripListFragments.PastTripKotlinFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripListFragments.UpcomingTripKotlinFragment;
import com.galvedex.ryde.v5.listtrip.HistoryTripFragment;
import com.galvedex.ryde.v5.listtrip.UpcomingTripFragment;

public class TripsTabFragment extends BaseFragment implements HistoryTripFragment.FavoriteAddedShowingListener {

    private TabLayout tabLayout;
    /**
     * Parcelable read from the "location" argument; it stays null when no arguments were supplied.
     */
    private Location myLocation;
    /**
     * Set from the "openPastTrips" argument. Only the two-argument newInstance supplies it;
     * otherwise it stays false.
     */
    private boolean openPastTrips = false;

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v5_fragment_trips_tab, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            myLocation = bundle.getParcelable("location");
            openPastTrips = bundle.getBoolean("openPastTrips", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Registering for the options menu makes onCreateOptionsMenu run, and that is where the
        // header buttons get their click handlers.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The second header button opens a fresh TripsTabFragment built from this fragment's own
        // arguments, so it starts with the same location and tab choice.
        secondRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.addFragmentUnderActionbar(TripsTabFragment.instantiate(mActivity,
                        TripsTabFragment.class.getName(), getArguments()), true);
            }
        });

        // The navigation icon delegates to the activity's back handling, so it closes this screen
        // the same way the back key does.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.X;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.trip_list_title);
    }

    /**
     * Leaves out "openPastTrips", so onCreate falls back to false and the upcoming tab is shown.
     */
    public static TripsTabFragment newInstance(Location location) {
        TripsTabFragment fragment = new TripsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", location);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TripsTabFragment newInstance(Location location, boolean openPastTrips) {
        TripsTabFragment fragment = new TripsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", location);
        bundle.putBoolean("openPastTrips", openPastTrips);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View root) {
        tabLayout = root.findViewById(R.id.tab_layout);
        // Initialize with first tab - UpcomingTripKotlinFragment
        replaceFragment(UpcomingTripKotlinFragment.Companion.newInstance());
        // The listener must be registered before select() below, because selecting tab 1 is what
        // fires onTabSelected and swaps in the past-trips fragment. That replaces the upcoming
        // fragment committed just above.
        initTabSelectedListener();
        if (openPastTrips) {
            RDApplication.firebaseLogEvents("check_past_trips");
            // The layout must hold at least two tabs, since getTabAt(1) returns null otherwise.
            tabLayout.getTabAt(1).select();
        } else {
            RDApplication.firebaseLogEvents("check_upcoming_trips");
        }
    }

    private void initTabSelectedListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection shows the activity's loading indicator, logs the tab's event and
                // replaces the child; positions other than 0 and 1 do nothing.
                switch (tab.getPosition()) {
                    case 0:
                        mActivity.showLoading();
                        RDApplication.firebaseLogEvents("check_upcoming_trips");
                        replaceFragment(UpcomingTripKotlinFragment.Companion.newInstance());
                        break;
                    case 1:
                        mActivity.showLoading();
                        RDApplication.firebaseLogEvents("check_past_trips");
                        replaceFragment(PastTripKotlinFragment.Companion.newInstance());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Unselecting does nothing, and reselecting the current tab does not reload it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void replaceFragment(Fragment f) {
        // commitAllowingStateLoss lets the swap go through even after the fragment's state has
        // been saved, instead of throwing IllegalStateException. The change may then be lost if
        // that state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tab_container, f).commitAllowingStateLoss();
    }

    @Override
    public void FavoriteAdded(boolean isVisible) {
        // True hides the tab bar entirely, with GONE also freeing its space; false shows it again.
        if (isVisible) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateTripList() {
        // Reloads only when the child in tab_container is an UpcomingTripFragment or a
        // HistoryTripFragment; any other child, or none, leaves things unchanged.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tab_container);
        if (fragment instanceof UpcomingTripFragment) {
            ((UpcomingTripFragment) fragment).callTripList();
        } else if (fragment instanceof HistoryTripFragment) {
            ((HistoryTripFragment) fragment).callHistoryTripList();
        }
    }
}

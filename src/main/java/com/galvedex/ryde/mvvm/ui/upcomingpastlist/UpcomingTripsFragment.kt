/*
 * Shows a paged list of upcoming and pending trips and opens a detail screen chosen by each trip's
 * status and price type. getView creates the view model and registers the observers. onViewCreated
 * binds the views, and initRecyclerView wires the adapter and a layout manager that requests the
 * next page on overscroll, then asks for the first page. Each page arrives through an observer,
 * where updateTripList merges it into fullTripList by id and advances currentPage. Pull-to-refresh
 * and a bus refresh event both reset paging through refreshTrip, and the event is only received
 * while the fragment is resumed.
 */
package com.galvedex.ryde.mvvm.ui.upcomingpastlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.adapter.UpcomingPendingTripListAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.mvvm.model.trip.UpcomingPendingTripModel
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.viewmodel.upcomingpasttrips.UpcomingPastTripsViewModel
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.adapter.UpcomingTripListAdapter
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripAcceptedFragment
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripPendingFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpcomingTripsFragment : BaseFragment() {
    /**
     * Assigned in getView before observeData runs, because observeData reads it immediately.
     */
    private lateinit var viewModel: UpcomingPastTripsViewModel

    var rvTripList: RecyclerView? = null
    var adapter: UpcomingPendingTripListAdapter? = null
    /**
     * Stops the overscroll handler from sending another page request while one is in flight. It is
     * cleared when a result or an error arrives.
     */
    var isLoading: Boolean = false

    /**
     * Briefly holds the latest page, then becomes a copy of fullTripList once the merge is done.
     */
    var tripList = mutableListOf<TripResult>()
    /**
     * The accumulated list of trips with unique ids. Click positions index into it, so it must
     * stay in the order the adapter shows.
     */
    var fullTripList = mutableListOf<TripResult>()

    var swipeContainer: SwipeRefreshLayout? = null

    var lvNoTrips: LinearLayout? = null

    var memberType: Int = 0

    /**
     * The next page to request. It starts at 1, is reset to 1 by refreshTrip and only grows after
     * a full page arrives.
     */
    private var currentPage: Int = 1

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(UpcomingPastTripsViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_trip_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvTripList = view.findViewById(R.id.rv_trip_list)
        lvNoTrips = view.findViewById(R.id.ly_no_trip_found)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        memberType = UserManager.getInstance().loadMemberType().toInt()

        swipeContainer?.setOnRefreshListener { refreshTrip() }
        initRecyclerView()
    }

    fun observeData() {
        // Every non-null result ends the loading state (spinner, flag and refresh indicator)
        // before the content is chosen.
        viewModel._upcomingPendingTrips.observe(viewLifecycleOwner, Observer { tripListModel ->
            if (tripListModel != null) {
                mActivity!!.hideLoading()
                isLoading = false
                swipeContainer?.isRefreshing = false
                // A null or empty result shows the "no trips" layout instead of the list when no
                // trips are loaded yet.
                if (tripListModel.result != null && tripListModel.result.size > 0) {
                    updateTripList(tripListModel)
                } else if (fullTripList.isEmpty()) {
                    rvTripList?.visibility = View.GONE
                    lvNoTrips?.visibility = View.VISIBLE
                }
            }
        })

        viewModel._tripDetail.observe(viewLifecycleOwner) { tripModel ->
            if (tripModel != null) {
                mActivity!!.hideLoading()
                // Order matters: completed statuses are checked first, so a price type 9 trip with
                // status 6 still opens TripCompletedFragment. Only the remaining price type 9 or
                // 10 trips are split by status, where status 0 is pending and any other status is
                // accepted.
                when {
                    tripModel.result!!.status == 5 ||
                            tripModel.result.status == 6 ||
                            tripModel.result.status == 7 -> {
                        mActivity!!.addFragmentUnderActionbar(
                            fragment = TripCompletedFragment.newInstance(
                                tripModel.result
                            ), isJustThisFragment = true
                        )
                    }
                    tripModel.result.status == 14 ||
                            tripModel.result.status == 17 ||
                            tripModel.result.status == 16 -> {
                        mActivity!!.addFragmentUnderActionbar(
                            fragment = TripCompletedFragment.newInstance(
                                tripModel.result
                            ), isJustThisFragment = true
                        )
                    }
                    tripModel.result.priceType == 9 || tripModel.result.priceType == 10 ->
                        when (tripModel.result.status) {
                            0 -> {
                                mActivity!!.addFragmentFullScreen(
                                    fragment = TripPendingFragment.newInstance(
                                        tripModel.result
                                    ), isJustThisFragment = true
                                )
                            }
                            else -> {
                                mActivity!!.addFragmentFullScreen(
                                    fragment = TripAcceptedFragment.newInstance(
                                        tripModel.result
                                    ), isJustThisFragment = true
                                )
                            }
                        }
                    else -> {
                        mActivity!!.addFragmentFullScreen(
                            fragment = TripMapFragment.newInstanceTripDetail(
                                tripModel.result
                            ), isJustThisFragment = true
                        )
                    }
                }
            }
        }

        // Clearing isLoading lets a later overscroll retry the failed page. A null error is
        // treated as having no response and shows the connection dialog.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer { errorResponse ->
            isLoading = false
            swipeContainer?.isRefreshing = false
            if (errorResponse !== null) {
                showErrorDialog(errorResponse)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    fun initRecyclerView() {
        // The adapter is given the list instance that exists at this moment. updateTripList later
        // swaps fullTripList for a new list, so later rows reach the adapter through addAll.
        adapter = UpcomingPendingTripListAdapter(mActivity as Context, fullTripList)
        rvTripList?.visibility = View.VISIBLE

        val linearLayoutManager = object : LinearLayoutManager(mActivity) {
            override fun scrollVerticallyBy(
                dx: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                // The super call returns the distance actually scrolled, so the difference is the
                // part that could not scroll. For example, a request of 100 with 10 px left gives
                // an overscroll of 90, which is at least 80 and starts a load. Scrolling up at the
                // top gives a negative value and never triggers a load.
                var scrollRange = super.scrollVerticallyBy(dx, recycler, state)
                var overscroll = dx - scrollRange
                if (overscroll >= 80 && !isLoading) {
                    isLoading = true
                    mActivity!!.showLoading()
                    viewModel.getUpcomingPendingTrip(currentPage)
                }
                return scrollRange
            }
        }

        rvTripList?.setLayoutManager(linearLayoutManager)

        rvTripList?.adapter = adapter

        // For price type 9 or 10, details are fetched first and the screen opens from the
        // _tripDetail observer. Any other trip opens the map directly by id.
        rvTripList?.addOnItemTouchListener(
            UpcomingTripListAdapter.RecyclerItemClickListenr(
                mActivity as Context, rvTripList!!,
                object :
                    UpcomingTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        mActivity!!.showLoading()
                        if (fullTripList[position].priceType == 9 ||
                            fullTripList[position].priceType == 10
                        ) {
                            viewModel.getTripDetail(fullTripList[position].id)
                        } else {
                            mActivity!!.addFragmentFullScreen(
                                fragment = TripMapFragment.newInstanceTripId(
                                    fullTripList[position].id
                                ), isJustThisFragment = true
                            )
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {
                    }
                })
        )

        // Requests the first page as soon as the list is wired up.
        viewModel.getUpcomingPendingTrip(currentPage)
    }

    /**
     * Resets paging and both lists before asking for page 1. The adapter is cleared too, so old
     * rows don't stay visible until the response arrives.
     */
    fun refreshTrip() {
        currentPage = 1
        tripList.clear()
        fullTripList.clear()
        if (adapter != null) {
            adapter?.clear()
        }
        viewModel.getUpcomingPendingTrip(currentPage)
    }

    private fun updateTripList(tripListModel: UpcomingPendingTripModel) {
        tripList.clear()
        tripList.addAll(tripListModel.result!!)

        //Remove duplicate trip
        val newTrips = tripList.distinctBy { tripResult -> tripResult.id }
            .filter { tripResult -> fullTripList.none { it.id == tripResult.id } }
        fullTripList = (fullTripList + newTrips).toMutableList()

        if (adapter != null) {
            // Passes a copy, so the adapter does not share the fragment's list instance.
            adapter?.addAll(ArrayList(fullTripList))
        }
        if (fullTripList.size > 0) {
            rvTripList?.visibility = View.VISIBLE
            lvNoTrips?.visibility = View.GONE
        } else {
            rvTripList?.visibility = View.GONE
            lvNoTrips?.visibility = View.VISIBLE
        }

        tripList = fullTripList.toMutableList()

        // A page with fewer than 10 results is treated as the last one. Later overscrolls request
        // the same page again, and the id filter drops the repeats.
        if (tripListModel.result.size >= 10) {
            currentPage += 1
        }

        adapter!!.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Registering only while resumed means refresh events are not acted on while the fragment
        // is in the background.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because refreshTrip clears the adapter and starts a request
     * from the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripRefresh(event: RydeEvent.OnTripRefresh) {
        refreshTrip()
    }
}

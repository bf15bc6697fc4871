/*
 * Shows the signed-in member's past trips as a paged list with pull-to-refresh, and routes taps on
 * a trip to a detail, rebook or business-tagging screen. The view model's getPastTrips,
 * getTripDetail and getJobInfo calls answer through LiveData observers, which hide the loading
 * spinner and update the list or open the next page. Each page of results is merged into the trips
 * already loaded, with duplicates removed and the newest trip first. Over-scrolling past the
 * bottom of the list asks for more, and the isLoading flag keeps that to one request at a time.
 * Tag changes arrive over EventBus while the fragment is resumed and are written into the loaded
 * trips.
 */
package com.galvedex.ryde.mvvm.ui.upcomingpastlist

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
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.ui.businessprofile.BookWithBusinessFragment
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.viewmodel.upcomingpasttrips.UpcomingPastTripsViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.adapter.PastTripListAdapter
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PastTripsFragment : BaseFragment(), PastTripListAdapter.PastTripCallback {

    var rvTripList: RecyclerView? = null
    var lvNoTrips: LinearLayout? = null

    /**
     * tripList gathers every trip received so far, and fullTripList is its de-duplicated, sorted
     * copy. After each update the two names point to the same list.
     */
    var tripList: MutableList<PastTripResult> = mutableListOf()
    var fullTripList: MutableList<PastTripResult> = mutableListOf()

    var adapter: PastTripListAdapter? = null

    /**
     * Page sent with the next request. It starts at 1 and goes back to 1 on refresh. It moves
     * forward only in updateTripList.
     */
    private var currentPage = 1
    var memberType: Int = 0
    /**
     * Set by onBookAgainClicked so that the next trip-detail result opens the rebook flow instead
     * of the detail screen. It is cleared when that result arrives or when an error comes back.
     */
    var isBookAgain: Boolean = false

    var isLoading: Boolean = false

    var swipeContainer: SwipeRefreshLayout? = null

    private lateinit var viewModel: UpcomingPastTripsViewModel

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model must exist before observeData runs, because every observer reads its
        // LiveData fields.
        viewModel = ViewModelProvider(this).get(UpcomingPastTripsViewModel::class.java)
        observeData()

        return inflater!!.inflate(R.layout.fragment_trip_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvTripList = view.findViewById(R.id.rv_trip_list)
        lvNoTrips = view.findViewById(R.id.ly_no_trip_found)
        swipeContainer = view.findViewById(R.id.swipeContainer)


        val member_type = UserManager.getInstance().loadMemberType()
        memberType = member_type.toInt()
        swipeContainer?.setOnRefreshListener {
            refreshTrip()
        }
        initRecyclerView()
    }

    fun observeData() {
        viewModel._pastTrips.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mActivity!!.hideLoading()
                isLoading = false
                swipeContainer?.isRefreshing = false
                updateTripList(it)
            }
        })

        // A single detail response serves two actions: rebooking when isBookAgain is set, and
        // otherwise viewing the trip.
        viewModel._tripDetail.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mActivity!!.hideLoading()
                if (isBookAgain) {
                    isBookAgain = false
                    mActivity!!.v5openCreateTripBookAgain(it.result)
                } else {
                    // Statuses 5, 6, 7, 14, 16 and 17 all open TripCompletedFragment under the
                    // action bar. Every other status opens the full-screen map detail.
                    if (it.result!!.status == 5 || it.result.status == 6 || it.result.status == 7) {
                        mActivity!!.addFragmentUnderActionbar(TripCompletedFragment.newInstance(it.result), true)
                    } else if (it.result.status == 14 || it.result.status == 17 || it.result.status == 16) {
                        mActivity!!.addFragmentUnderActionbar(TripCompletedFragment.newInstance(it.result), true)
                    } else {
                        mActivity!!.addFragmentFullScreen(
                            TripMapFragment.newInstanceTripDetail(it.result), true
                        )
                    }
                }
            }
        })

        viewModel._jobInfo.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mActivity!!.hideLoading()
                // Only price types 9 and 10 open the edit-and-send page. These are the same types
                // that onBookAgainClicked routes to getJobInfo.
                if (it.priceType == 9 || it.priceType == 10) {
                    mActivity!!.openRiderEditRydeSendPage(it)
                }
            }
        })

        // Every failure clears the loading, rebook and refresh state so that the next request can
        // start. A null value is treated as a connection problem rather than a server error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer {
            mActivity!!.hideLoading()
            isLoading = false
            isBookAgain = false
            swipeContainer?.isRefreshing = false
            if (it != null) {
                showErrorDialog(it)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    fun initRecyclerView() {
        adapter = PastTripListAdapter(
            mActivity!!,
            fullTripList,
            this,
            false,
            UserManager.getInstance().loadBookAgainTooltip()
        )
        rvTripList?.visibility = View.VISIBLE

        val manager: LinearLayoutManager = object : LinearLayoutManager(mActivity) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                // Over-scrolling past the end of the list loads the next page
                val scrollRange = super.scrollVerticallyBy(dy, recycler, state)
                val scrollOffset: Int = dy - scrollRange
                // super returns the distance the list actually scrolled, so what is left over is
                // drag beyond the end. For example, dy 100 with 15 consumed leaves 85, which is at
                // least 80, so the current page is requested.
                if (scrollOffset >= 80) {
                    // isLoading blocks repeat requests while the finger keeps dragging. The
                    // past-trips and error observers clear it.
                    if (!isLoading) {
                        isLoading = true
                        mActivity!!.showLoading()
                        viewModel.getPastTrips(
                            currentPage, memberType
                        )
                    }
                }
                return scrollRange
            }
        }
        rvTripList?.layoutManager = manager
        rvTripList?.adapter = adapter



        rvTripList?.let {
            it.addOnItemTouchListener(PastTripListAdapter.RecyclerItemClickListenr(
                mActivity!!,
                it, object : PastTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {


                    }

                    override fun onItemLongClick(view: View?, position: Int) {

                    }
                })
            )
        }

        // Fetches the first page as soon as the list is set up.
        viewModel.getPastTrips(currentPage, memberType)
    }

    /**
     * Pull-to-refresh throws away every loaded trip and asks for page 1 again. The spinner stops
     * in the past-trips or error observer.
     */
    fun refreshTrip() {
        currentPage = 1
        tripList.clear()
        fullTripList.clear()
        adapter?.clear()
        viewModel.getPastTrips(currentPage, memberType)
    }


    private fun updateTripList(tripListModel: PastTripModel) {
        // New results are appended to the earlier ones, so a page that is fetched again repeats
        // trips that the id check below removes.
        tripList.addAll(tripListModel.result)
        // Drop duplicate trips by id, then show the newest first
        val set: MutableSet<Any?> = HashSet()

        val newList: MutableList<PastTripResult> = ArrayList()
        for (r in tripList) {
            // HashSet.add returns false for an id it already holds, so only the first trip with
            // each id is kept.
            if (set.add(r.id)) {
                newList.add(r)
            }
        }
        fullTripList = newList.toMutableList()

        if (fullTripList.size > 1) {
            // Sorts by the time field with the largest value first.
            fullTripList.sortByDescending { it.time }
        }
        adapter?.addAll(fullTripList)
        if (fullTripList.size > 0) {
            rvTripList?.visibility = View.VISIBLE
            lvNoTrips?.visibility = View.GONE
        } else {
            rvTripList?.visibility = View.GONE
            lvNoTrips?.visibility = View.VISIBLE
        }

        // The next page is appended to the de-duplicated list, not to the raw one.
        tripList = fullTripList
        // A full page of 10 or more moves currentPage forward. With only 7 results the page stays
        // the same, so a later over-scroll asks for that page again, and the repeats are dropped
        // by id.
        if (tripListModel.result.size >= 10) currentPage++

        adapter!!.notifyDataSetChanged()
    }


    /**
     * The result arrives in the _tripDetail observer with isBookAgain false, so this opens the
     * completed or map view.
     */
    override fun onTripCardClicked(pastTripResult: PastTripResult) {
        viewModel.getTripDetail(pastTripResult.id)
    }

    override fun onTagClicked(pastTripResult: PastTripResult) {
        openBusinessProfileTagging(pastTripResult)
    }

    private fun openBusinessProfileTagging(pastTripResult: PastTripResult) {
        mActivity!!.addFragmentFullScreen(
            BookWithBusinessFragment.newInstance(
                pastTripResult.id.toString(),
                pastTripResult.tag,
                pastTripResult.tagDescription,
                pastTripResult.companyId,
                false
            ), needAnimation = true, allowBackStack = true
        )
    }

    /**
     * Price types 9 and 10 go through job info. Any other type fetches trip detail with
     * isBookAgain set, so the detail observer opens the rebook screen.
     */
    override fun onBookAgainClicked(pastTripResult: PastTripResult) {
        if (pastTripResult.priceType == 9 || pastTripResult.priceType == 10) {
            viewModel.getJobInfo(pastTripResult.id.toString())
        } else {
            isBookAgain = true
            viewModel.getTripDetail(pastTripResult.id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes only while the fragment is resumed, so tag events sent while it is paused are
        // not received here.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPersonalBusinessTag(setPersonalBusinessTag: Event.SetPersonalBusinessTag?) {
        // The tag always overwrites the trip's value. Company, business name and description are
        // replaced only when the event carries them, and the description is trimmed first.
        if(setPersonalBusinessTag != null) {
            for(trip in tripList) {
                if(trip.id == setPersonalBusinessTag.tripId) {
                    trip.tag = setPersonalBusinessTag.tagId
                    if(setPersonalBusinessTag.companyId != null) trip.companyId = setPersonalBusinessTag.companyId
                    if(setPersonalBusinessTag.businessName != null) trip.businessName = setPersonalBusinessTag.businessName
                    if(setPersonalBusinessTag.tagDesc != null) trip.tagDescription = setPersonalBusinessTag.tagDesc.trim()
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

}

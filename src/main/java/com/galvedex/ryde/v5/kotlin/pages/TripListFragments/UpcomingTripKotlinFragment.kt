/*
 * Shows the signed-in member's upcoming trips as a paged, pull-to-refresh list and opens a trip's
 * detail on tap. getUpcomingTripList requests one page, appends it to what is already loaded,
 * removes repeated trip ids and feeds the result to the adapter, toggling between the list and the
 * empty view. Scrolling past the end of the list requests the next page, and refreshTrip resets to
 * page 1 and clears everything first. isLoadingUpcoming and currentPage_upcoming are shared by
 * these paths. A tapped trip's detail comes back through onWebServiceSuccess, which picks the next
 * screen from the trip's status.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripListFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType.GET_UPCOMING_TRIP
import com.galvedex.ryde.proxy.RDServiceHelper
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.UpcomingTripListAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.UpcomingTripModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.UpcomingTripResult
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class UpcomingTripKotlinFragment : BaseFragment() {
    private var user: MemberInfo? = null

    private var swipeContainer: SwipeRefreshLayout? = null
    private var recycler_view_upcoming: RecyclerView? = null
    private var ly_no_trip_found: LinearLayout? = null

    /**
     * Collects each fetched page; after a success it is reassigned to the de-duplicated list, so
     * from then on both fields refer to the same list.
     */
    var upcomingList: MutableList<UpcomingTripResult> = ArrayList()
    var full_upcomingList: MutableList<UpcomingTripResult> = ArrayList()

    /**
     * Set to true only by the scroll trigger, and cleared by every callback and by the catch
     * block, so one page load runs at a time.
     */
    var isLoadingUpcoming: Boolean = false
    var upcomingAdapter : UpcomingTripListAdapter? = null

    /**
     * Page number sent with the next request, starting at 1.
     */
    private var currentPage_upcoming: Int = 1

    companion object {
        fun newInstance(): UpcomingTripKotlinFragment  {
            return UpcomingTripKotlinFragment()
        }
    }

    override fun getView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.kotlin_fragment_upcoming_trip, container, false)
        initView(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    private fun initView(v: View) {
        user = UserManager.getInstance().memberInfo
        // Without a member no views are bound and no request is made, so every view field stays
        // null.
        if (user == null) return

        recycler_view_upcoming = v.findViewById<View>(R.id.recycler_view_upcoming) as RecyclerView?
        ly_no_trip_found = v.findViewById<View>(R.id.ly_no_trip_found) as LinearLayout?

        swipeContainer = v.findViewById<View>(R.id.swipeContainer) as SwipeRefreshLayout?
        swipeContainer?.setOnRefreshListener { refreshTrip() }

        getUpcomingTripList()
        initUpcomingRecycler()
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, result: Any) {
        super.onWebServiceSuccess(type, result)
        when (type) {
            GET_NEW_TRIP_DETAIL -> {
                mActivity.hideLoading()
                val model = result as TripDetailModel
                // Statuses 5, 6, 7, 14, 16 and 17 open TripCompletedFragment under the action bar;
                // any other status opens the full-screen map.
                if (model.result!!.status == 5 || model.result.status == 6 || model.result.status == 7) {
                    mActivity.addFragmentUnderActionbar(TripCompletedFragment.newInstance(model.result as TripDetailInfo), true)
                } else if (model.result.status == 14 || model.result.status == 17 || model.result.status == 16) {
                    mActivity.addFragmentUnderActionbar(TripCompletedFragment.newInstance(model.result as TripDetailInfo), true)
                } else {
                    mActivity!!.addFragmentFullScreen(TripMapFragment.newInstanceTripDetail(model.result as TripDetailInfo), true)
                }

            }
            else -> {}
        }
    }

    fun getUpcomingTripList() {
        try {
            val info = RDServiceHelper.getServiceByType(GET_UPCOMING_TRIP, object : RDBaseService.IBaseService {
                override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
                    if (swipeContainer != null)
                        swipeContainer?.setRefreshing(false)
                    isLoadingUpcoming = false
                    mActivity.hideLoading()
                    val tripData = objectResult as UpcomingTripModel
                    upcomingList.addAll(tripData.result)

                    //Remove duplicate object from list
                    var list = ArrayList<UpcomingTripResult>()
                    // HashSet.add returns false for an id already seen, so the first trip with
                    // each id is kept and the list order is preserved.
                    var set = HashSet<Any?>()
                    upcomingList.forEach {
                        if (set.add(it.id)) {
                            list.add(it)
                        }
                    }
                    full_upcomingList = list

                    upcomingAdapter?.addAll(full_upcomingList)

                    if (full_upcomingList.size > 0) {
                        if (recycler_view_upcoming != null)
                            recycler_view_upcoming?.setVisibility(View.VISIBLE)
                        if (ly_no_trip_found != null)
                            ly_no_trip_found?.setVisibility(View.GONE)
                    } else {
                        if (ly_no_trip_found != null)
                        ly_no_trip_found?.setVisibility(View.VISIBLE)
                        if (recycler_view_upcoming != null)
                            recycler_view_upcoming?.setVisibility(View.GONE)
                    }

                    // Makes the next page append to the de-duplicated list rather than to the raw
                    // one.
                    upcomingList = full_upcomingList
                    // The page advances only when at least 10 trips came back. After a short page
                    // of 7, the same page is requested again on the next overscroll, and the id
                    // filter drops the repeats.
                    if (tripData.result.size >= 10) {
                        currentPage_upcoming++
                    }
                }

                override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType, error: Any, isException: Boolean) {
                    mActivity.hideLoading()
                    isLoadingUpcoming = false
                    if (swipeContainer != null)
                        swipeContainer?.setRefreshing(false)
                }

                override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType, error: Any) {
                    mActivity.hideLoading()
                    isLoadingUpcoming = false
                    if (swipeContainer != null)
                        swipeContainer?.setRefreshing(false)
                }
            })
            (info as RDBaseService.GetUpcomingTrip).setInfo(currentPage_upcoming, Integer.parseInt(user!!.memberIdType))
            info.connect(mActivity, UpcomingTripModel::class.java)
        } catch (e: Exception) {
            mActivity.hideLoading()
            if (swipeContainer != null)
                swipeContainer?.setRefreshing(false)
            isLoadingUpcoming = false
        }
    }

    fun refreshTrip() {
        // Clearing upcomingList also empties full_upcomingList once both refer to the same list,
        // and clearing the adapter removes the stale rows before page 1 is fetched again.
        currentPage_upcoming = 1
        upcomingList.clear()
        full_upcomingList.clear()
        if (upcomingAdapter != null) {
            if (upcomingAdapter != null) {
                upcomingAdapter?.clear()
            }
        }
        getUpcomingTripList()
    }

    fun initUpcomingRecycler() {
        upcomingAdapter = UpcomingTripListAdapter(mActivity, full_upcomingList)
        if (recycler_view_upcoming != null)
            recycler_view_upcoming?.setVisibility(View.VISIBLE)
        // Loads the next page when the user scrolls past the end of the list
        val manager = object : LinearLayoutManager(mActivity) {
            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrollRange = super.scrollVerticallyBy(dx, recycler, state)
                val overScroll = dx - scrollRange
                // super.scrollVerticallyBy returns the distance actually scrolled, so the
                // difference is the unconsumed pull. A pull of 150 that scrolls 30 gives 120 and
                // loads the next page. At the top the result is negative and never triggers a
                // load.
                if (overScroll >= 100) {
                    if (!isLoadingUpcoming) {
                        isLoadingUpcoming = true
                        mActivity.showLoading()
                        getUpcomingTripList()
                    }

                }
                return scrollRange
            }
        }
        recycler_view_upcoming?.layoutManager = manager
        recycler_view_upcoming?.adapter = upcomingAdapter
        recycler_view_upcoming?.addOnItemTouchListener(UpcomingTripListAdapter.RecyclerItemClickListenr(mActivity, recycler_view_upcoming!!, object : UpcomingTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                mActivity.showLoading()
                // The position is taken to index full_upcomingList, so the adapter's rows are
                // assumed to be in the same order as that list.
                requestTripDetail(full_upcomingList[position].id)
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        }))

    }

    fun requestTripDetail(jobId: Int) {
        // Passing this as the callback routes the reply to onWebServiceSuccess above, where
        // GET_NEW_TRIP_DETAIL is handled.
        WebServiceCalls.requestTripDetail(activity, jobId, this)
    }
}

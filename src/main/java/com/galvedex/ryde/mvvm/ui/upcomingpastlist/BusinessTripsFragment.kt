/*
 * Shows a paged, pull-to-refresh list of business trips and routes taps on a trip to the detail,
 * tagging or rebooking screens. Requests go out through the view model's getBusinessTrips,
 * getTripDetail and getJobInfo, and the results come back through the LiveData observers set up in
 * observeData. Those observers hide the loading indicator and then either merge a page into the
 * list or open the next screen. The scroll hook, the observers and refreshTrip share the isLoading
 * and currentPage state. While the fragment is resumed, tag changes made elsewhere arrive over
 * EventBus and are written into the listed trips.
 */
package com.galvedex.ryde.mvvm.ui.upcomingpastlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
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

class BusinessTripsFragment : BaseFragment(), PastTripListAdapter.PastTripCallback {

    var rvTripList: RecyclerView? = null
    var lvNoTrips: LinearLayout? = null
    var swipeContainer: SwipeRefreshLayout? = null

    lateinit var viewModel: UpcomingPastTripsViewModel
    var adapter: PastTripListAdapter? = null
    /**
     * Collects each page's raw results before duplicates are removed; after every update it is
     * pointed at the same list object as fullTripList.
     */
    var tripList: MutableList<PastTripResult> = mutableListOf()
    var isLoading = false
    /**
     * Tells the trip-detail observer that the next result is for rebooking rather than viewing. It
     * is set only by onBookAgainClicked and cleared by that observer or by an error.
     */
    var isBookAgain = false
    /**
     * The deduplicated list, sorted newest first. The adapter is built with the first instance,
     * but updateTripList replaces this reference with a new list and passes its contents to the
     * adapter.
     */
    var fullTripList: MutableList<PastTripResult> = mutableListOf()

    var memberType: Int = 0
    /**
     * The next page to request. It starts at 1, is reset by refreshTrip and is advanced only after
     * a page with at least 10 results.
     */
    var currentPage = 1

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must be assigned before observeData runs, because every observer reads from it.
        viewModel = ViewModelProvider(this).get(UpcomingPastTripsViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_trip_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvTripList = view.findViewById(R.id.rv_trip_list)
        lvNoTrips = view.findViewById(R.id.ly_no_trip_found)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        // Loaded before initRecyclerView, whose first page request sends it.
        memberType = UserManager.getInstance().loadMemberType().toInt()
        swipeContainer?.setOnRefreshListener { refreshTrip() }
        initRecyclerView()
    }

    fun observeData(){
        // A page arrived, so the loading flag is cleared and the next overscroll may request
        // another page.
        viewModel._pastTrips.observe(viewLifecycleOwner){
            if(it!=null){
                mActivity!!.hideLoading()
                isLoading = false
                swipeContainer?.isRefreshing = false
                updateTripList(it)
            }
        }
        // Serves both the card tap and book-again paths; isBookAgain decides whether the result
        // starts a booking or opens a trip screen.
        viewModel._tripDetail.observe(viewLifecycleOwner){
            if(it!=null){
                mActivity!!.hideLoading()
                if (isBookAgain) {
                    isBookAgain = false
                    mActivity!!.v5openCreateTripBookAgain(it.result)
                } else {
                    // Statuses 5, 6, 7, 14, 16 and 17 open the completed-trip page, all others the trip map
                    if (it.result!!.status == 5 || it.result!!.status == 6 || it.result!!.status == 7)
                        mActivity!!.addFragmentUnderActionbar(TripCompletedFragment.newInstance(it.result), true)
                    else {
                        if (it.result!!.status == 14 || it.result!!.status == 17 || it.result!!.status == 16)
                            mActivity!!.addFragmentUnderActionbar(TripCompletedFragment.newInstance(it.result), true)
                        else mActivity!!.addFragmentFullScreen(TripMapFragment.newInstanceTripDetail(it.result), true)
                    }
                }
            }
        }
        // The result of getJobInfo, which onBookAgainClicked requests for price types 9 and 10.
        viewModel._jobInfo.observe(viewLifecycleOwner){
            if(it!=null){
                mActivity!!.hideLoading()
                // Price types 9 and 10 are edited on the send page instead of the booking flow
                if (it.priceType == 9 || it.priceType == 10)
                    mActivity!!.openRiderEditRydeSendPage(it)
                else
                    mActivity!!.v5openCreateTripBookAgain(RDApplication.getCurrentLocation(), it)
            }
        }
        // Any failure clears both request flags and the refresh spinner, so the user can retry by
        // scrolling or tapping. A null value carries no server error, so it is shown as a
        // connection error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner){
            isLoading = false
            isBookAgain = false
            mActivity!!.hideLoading()
            swipeContainer?.isRefreshing = false
            if(it!=null){
                showErrorDialog(it)
            }else{
                showConnectionErrorDialog()
            }
        }
    }

    fun initRecyclerView() {
        adapter = PastTripListAdapter(mActivity!!, fullTripList, this, false,false)
        rvTripList?.visibility = View.VISIBLE
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(mActivity) {
            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrolled: Int = super.scrollVerticallyBy(dx, recycler, state)
                // dx is the requested scroll distance and scrolled is how far the list actually
                // moved. At the end of the list, dx 100 with scrolled 0 gives an overscroll of
                // 100, which triggers a fetch. Scrolling upward gives a negative dx, so it never
                // triggers.
                val overscroll = dx - scrolled
                // Load the next page once the list is scrolled far enough past its end
                if (overscroll >= 80 && !isLoading) {
                    // Set before the request so further scroll events don't start another fetch.
                    // It is cleared when a page arrives or the request fails.
                    isLoading = true
                    mActivity!!.showLoading()
                    viewModel.getBusinessTrips(currentPage, memberType)
                }
                return scrolled
            }
        }
        rvTripList?.setLayoutManager(linearLayoutManager)
        rvTripList?.setAdapter(adapter)
        rvTripList?.run {
            addOnItemTouchListener(PastTripListAdapter.RecyclerItemClickListenr(mActivity!!, this, object : PastTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {

                }

                override fun onItemLongClick(view: View?, position: Int) {

                }
            }))
        }
        // Requests the first page when the list is set up.
        viewModel.getBusinessTrips(currentPage, memberType)
    }

    /**
     * Clears both lists and the adapter so the refetched page 1 is not merged with the old
     * entries.
     */
    fun refreshTrip() {
        currentPage = 1
        tripList.clear()
        fullTripList.clear()
        adapter?.clear()
        viewModel.getBusinessTrips(currentPage, memberType)
    }

    /**
     * Appends the page to tripList and keeps only the first entry for each id. For example, ids 1
     * and 2 followed by a page with ids 2 and 3 give 1, 2, 3. The result is then sorted by time,
     * newest first, and shown, or the empty view is shown instead.
     */
    private fun updateTripList(tripListModel: PastTripModel) {
        tripList.addAll(tripListModel.result!!)
        val set: MutableSet<Any?> = HashSet()
        val newList = ArrayList<PastTripResult>()
        for (tripListResult in tripList) {
            if (set.add(tripListResult.id)) {
                newList.add(tripListResult)
            }
        }
        fullTripList = newList.toMutableList()
        if (fullTripList.size > 1) {
            fullTripList.sortByDescending { it.time }
        }
        adapter?.addAll(fullTripList)
        if (fullTripList.isNotEmpty()) {
            rvTripList?.visibility = View.VISIBLE
            lvNoTrips?.visibility = View.GONE
        } else {
            rvTripList?.visibility = View.GONE
            lvNoTrips?.visibility = View.VISIBLE
        }
        // The next page is appended to the already deduplicated list, so duplicates do not pile up
        // across pages.
        tripList = fullTripList
        // A page with fewer than 10 results leaves currentPage unchanged. The next overscroll then
        // requests the same page again, and the id check drops the repeated trips.
        if (tripListModel.result!!.size >= 10)
            currentPage++
        adapter!!.notifyDataSetChanged()
    }

    override fun onTripCardClicked(pastTripResult: PastTripResult) {
        // isBookAgain stays false, so the detail observer opens the completed-trip page or the
        // trip map.
        viewModel.getTripDetail(pastTripResult.id)
    }

    override fun onTagClicked(pastTripResult: PastTripResult) {
        openBusinessProfileTagging(pastTripResult)
    }

    private fun openBusinessProfileTagging(pastTripResult: PastTripResult) {
        mActivity!!.addFragmentFullScreen(BookWithBusinessFragment.newInstance(pastTripResult.id.toString(), pastTripResult.tag, pastTripResult.tagDescription, pastTripResult.companyId, false), true, true)
    }

    override fun onBookAgainClicked(pastTripResult: PastTripResult) {
        // These price types are rebooked from job info; all other types go through the trip detail
        // with the book-again flag set.
        if (pastTripResult.priceType == 9 || pastTripResult.priceType == 10)
            viewModel.getJobInfo(pastTripResult.id.toString())
        else {
            isBookAgain = true
            viewModel.getTripDetail(pastTripResult.id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the two calls paired, but tag events
        // posted while the fragment is paused are not received.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPersonalBusinessTag(event: Event.SetPersonalBusinessTag?) {
        if (event != null) {
            for (tripListResult in tripList) {
                if (tripListResult.id == event.tripId) {
                    tripListResult.tag = event.tagId
                    if (event.companyId != null) tripListResult.companyId = event.companyId
                    if (event.businessName != null) tripListResult.businessName = event.businessName
                    if (event.tagDesc != null) tripListResult.tagDescription = event.tagDesc.trim()
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }
}

/*
 * Shows the signed-in member's past trips as a paged list, with pull-to-refresh and loading more
 * when the list is dragged past its end. initView binds the views, starts the first fetch through
 * getPastTripList and then builds the adapter and layout manager in initPastRecycler. Each page
 * that loads is appended to pastList, deduplicated by id into full_pastList, sorted by time from
 * newest to oldest and passed to the adapter. Tapping a card requests trip detail, and for some
 * statuses that opens TripCompletedFragment. Tagging opens a dialog whose result is sent as a
 * job-tagging request, and a successful reply updates the tag on the matching rows.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripListFragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.proxy.RDServiceHelper
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.PastTripListAdapter
import com.galvedex.ryde.v5.kotlin.dialog.business.TagPersonalBusinessFragment
import com.galvedex.ryde.v5.kotlin.model.businessprofile.JobTaggingModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class PastTripKotlinFragment : BaseFragment(), PastTripListAdapter.PastTripCallback {
    private var recycler_view_past: RecyclerView? = null

    /**
     * Holds the rows gathered across pages before deduplication. After each successful load it
     * points to the same list object as full_pastList.
     */
    var pastList: MutableList<PastTripResult> = mutableListOf()
    /**
     * The deduplicated, sorted list that is shown. A new list object is assigned to it on every
     * successful load.
     */
    var full_pastList: MutableList<PastTripResult> = mutableListOf()
    /**
     * Page number sent with the next request. It starts at 1, refreshTrip resets it, and it only
     * moves forward after a full page.
     */
    private var currentPage_past = 1
    /**
     * Set to true only by the scroll trigger. Every response callback and the catch block clear
     * it, so one load in progress blocks further scroll-triggered loads.
     */
    var isLoadingPast = false
    private var swipeContainer: SwipeRefreshLayout? = null

    private var user: MemberInfo? = null
    private var ly_no_trip_found: LinearLayout? = null

    var pastAdapter: PastTripListAdapter? = null

    override fun getView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater!!.inflate(R.layout.kotlin_fragment_past_trip, container, false)
        initView(rootView)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    private fun initView(v: View) {
        user = UserManager.getInstance().memberInfo
        // With no member nothing is bound or fetched. getPastTripList relies on this through
        // user!!.
        if (user == null) return

        recycler_view_past = v.findViewById(R.id.recycler_view_past)
        ly_no_trip_found = v.findViewById(R.id.ly_no_trip_found)
        swipeContainer = v.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        swipeContainer?.setOnRefreshListener {
            refreshTrip()
        }
        // The fetch starts before the adapter exists. The success handler uses a safe call on
        // pastAdapter, so a null adapter is tolerated there.
        getPastTripList()
        initPastRecycler()
    }


    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, result: Any) {
        super.onWebServiceSuccess(type, result)
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                val data = result as TripDetailModel
                // Both groups of statuses open the same completed-trip screen. Any other status
                // does nothing.
                when (data.result!!.status) {
                    5, 6 -> {
                        mActivity!!.addFragmentUnderActionbar(TripCompletedFragment.newInstance(data.result), true)
                    }
                    14, 17, 16 -> {
                        mActivity!!.addFragmentUnderActionbar(TripCompletedFragment.newInstance(data.result), true)
                    }
                }
            }
            RDServiceConfig.ServiceConfigType.JOB_TAGGING -> {
                val data = result as JobTaggingModel
                if (data.status) {
                    // Updates every row whose id equals the returned jobID. After a load, pastList
                    // is the same object as full_pastList, so the shown rows change too.
                    for (pastResult in pastList) {
                        if (pastResult.id == data.result!!.jobID) {
                            pastResult.tag = data.result!!.tagID
                        }
                    }
                    pastAdapter!!.notifyDataSetChanged()
                } else {
                    // A reply that reports failure is routed through the shared error handler
                    // along with its error payload.
                    onWebServiceError(data.error)
                }
            }
            else -> {}
        }
    }

    fun getPastTripList() {
        try {
            val service: RDBaseService.GetPastTrip = RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_PAST_TRIP, object : RDBaseService.IBaseService {
                override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
                    mActivity!!.hideLoading()
                    isLoadingPast = false
                    swipeContainer?.isRefreshing = false
                    val result = objectResult as PastTripModel
                    pastList.addAll(result.result)
                    // distinctBy keeps the first row for each id. Example: pastList holds ids
                    // [3,2] and the new page brings [2,1], giving [3,2,2,1], which becomes
                    // [3,2,1].
                    full_pastList = pastList.distinctBy { it.id }.toMutableList()
                    if (full_pastList.size > 1)
                        full_pastList.sortByDescending { it.time }
                    // The whole deduplicated list is passed on each load, not only the new page.
                    pastAdapter?.addAll(full_pastList)
                    if (full_pastList.size > 0) {
                        recycler_view_past?.visibility = View.VISIBLE
                        ly_no_trip_found?.visibility = View.GONE
                    } else {
                        ly_no_trip_found?.visibility = View.VISIBLE
                        recycler_view_past?.visibility = View.GONE
                    }
                    // Sharing the object means the next page is appended to the already
                    // deduplicated rows.
                    pastList = full_pastList
                    // Example: a page of 10 rows moves the next request to page 2. A page of 7
                    // leaves the page unchanged, so the next scroll fetches it again and
                    // distinctBy drops the repeated ids.
                    if (result.result.size >= 10) {
                        currentPage_past += 1
                    }
                }

                override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType, error: Any, isException: Boolean) {
                    mActivity!!.hideLoading()
                    swipeContainer?.setRefreshing(false)
                    isLoadingPast = false
                }

                override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType, error: Any) {
                    mActivity!!.hideLoading()
                    isLoadingPast = false
                    swipeContainer?.isRefreshing = false
                }
            }) as RDBaseService.GetPastTrip
            // Any exception thrown while building or starting the request is caught below, which
            // hides loading and clears both refresh flags.
            service.setInfo(currentPage_past, user!!.memberIdType.toInt())
            service.connect(mActivity as Context, PastTripModel::class.java)
        } catch (e: Exception) {
            mActivity!!.hideLoading()
            swipeContainer?.isRefreshing = false
            isLoadingPast = false
        }
    }

    /**
     * Resets paging and empties both lists and the adapter before fetching page 1 again. The swipe
     * listener set in initView calls it.
     */
    fun refreshTrip() {
        currentPage_past = 1
        pastList.clear()
        full_pastList.clear()
        if (pastAdapter != null) {
            pastAdapter?.clear()
        }
        getPastTripList()
    }

    fun requestTripDetail(jobId: Int) {
        WebServiceCalls.requestTripDetail(activity as Context, jobId, this)
    }

    fun initPastRecycler() {
        // The adapter receives full_pastList as it is at this moment, together with this fragment
        // as the card, tag and book-again callback.
        pastAdapter = PastTripListAdapter(mActivity as Context, full_pastList, this, isRydeSendBookAgain = false, showSlideToolTip = false)
        recycler_view_past?.visibility = View.VISIBLE
        val mLayoutManager = object : LinearLayoutManager(mActivity as Context) {
            // overScroll is how much of the requested scroll could not be applied. Example: a
            // request of dx 120 that moves 10 at the bottom gives 110, which is at least 100 and
            // triggers a load. Only downward drags, where dx is positive, can reach the threshold.
            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrollRange = super.scrollVerticallyBy(dx, recycler, state)
                val overScroll = dx - scrollRange
                if (overScroll >= 100) {
                    // reach the last item
                    if (!isLoadingPast) {
                        // The flag is set before the request so repeated scroll calls during the
                        // same drag do not start a second load.
                        isLoadingPast = true
                        mActivity!!.showLoading()
                        getPastTripList()
                    }
                }
                return scrollRange
            }
        }
        recycler_view_past?.setLayoutManager(mLayoutManager)
        recycler_view_past?.setAdapter(pastAdapter)
    }

    fun findTrip(jobid: String) {
        try {
            val service: RDBaseService.GetTripInfo = RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TRIP_INFO, object : RDBaseService.IBaseService {
                override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
                    mActivity!!.hideLoading()
                    val data = (objectResult as JobInfoResponseModel).data
                }

                override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType, error: Any, isException: Boolean) {
                    mActivity!!.hideLoading()
                }

                override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType, error: Any) {}
            }) as RDBaseService.GetTripInfo
            service.setInfo(jobid)
            service.connect(mActivity as Context, JobInfoResponseModel::class.java)
        } catch (ignored: Exception) {
        }
    }

    override fun onTripCardClicked(pastTripResult: PastTripResult) {
        // The fragment is passed as listener. onWebServiceSuccess handles the GET_NEW_TRIP_DETAIL
        // type.
        RDApplication.firebaseLogEvents("check_past_trip_detail")
        requestTripDetail(pastTripResult.id)
    }

    override fun onTagClicked(pastTripResult: PastTripResult) {
        val fragment = TagPersonalBusinessFragment.init(pastTripResult.id, pastTripResult.tag)
        // Setting the target fragment with SELECT.TAG sends the dialog's result back to
        // onActivityResult here.
        fragment.setTargetFragment(this, SELECT.TAG)
        fragment.show(requireFragmentManager(), TagPersonalBusinessFragment::class.java.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled, and only while the fragment is attached, because the
        // handling uses mActivity.
        if (resultCode == Activity.RESULT_OK && isAdded) {
            when (requestCode) {
                SELECT.TAG -> {
                    data?.let {
                        // Missing extras fall back to 0 for the trip and 1 for the tag. The reply
                        // comes back in onWebServiceSuccess as JOB_TAGGING.
                        val tripId = data.getIntExtra("tripId", 0)
                        val tag = data.getIntExtra("tag", 1)

                        WebServiceCalls.setJobTagging(mActivity as Context, tripId, tag, this)
                    }
                }
            }
        }
    }

    override fun onBookAgainClicked(pastTripResult: PastTripResult) {}

    /**
     * Holds the request code that links the tag dialog to onActivityResult.
     */
    private interface SELECT {
        companion object {
            const val TAG = 100
        }
    }

    companion object {
        /**
         * Takes no arguments. The member is read from UserManager when the view is built.
         */
        fun newInstance(): PastTripKotlinFragment {
            return PastTripKotlinFragment()
        }
    }
}

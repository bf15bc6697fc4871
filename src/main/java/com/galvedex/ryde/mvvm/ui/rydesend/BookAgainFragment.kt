/*
 * Shows the signed-in member's past trips from BookAgainViewModel, with pull-to-refresh and paging
 * that loads the next page when the list is over-scrolled at its end. Every page is merged into
 * pastList, deduplicated by id, sorted newest first and handed to PastTripListAdapter. Tapping a
 * card fetches its job info, which is posted as Event.GetTripDetails before the screen closes.
 * isLoadingPast and currentPage_past together keep at most one paging request in flight and decide
 * which page comes next.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.rydesend.BookAgainViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.adapter.PastTripListAdapter
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class BookAgainFragment : BaseFragment(), View.OnClickListener,
    PastTripListAdapter.PastTripCallback {
    var disposable: CompositeDisposable = CompositeDisposable()
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var pastAdapter: PastTripListAdapter? = null
    /**
     * Set true when an over-scroll request starts and cleared by the trips or error observer, so a
     * second request cannot start while one is pending.
     */
    var isLoadingPast: Boolean = false
    var pastList = mutableListOf<PastTripResult>()
    /**
     * Deduplicated, sorted copy of every page loaded; after each update pastList refers to this
     * same list.
     */
    var full_pastList = mutableListOf<PastTripResult>()
    private var ly_no_trip_found: LinearLayout? = null
    private var recycler_view_past: RecyclerView? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    private var user: MemberInfo? = null
    private lateinit var viewModel: BookAgainViewModel
    /**
     * Page to request next; it starts at 1 and goes back to 1 on refresh.
     */
    private var currentPage_past: Int = 1

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this)[BookAgainViewModel::class.java]
        observeData()
        return inflater!!.inflate(R.layout.fragment_past_trips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        user = UserManager.getInstance().memberInfo

        // Without member info the view is never bound and no trips are requested.
        if (user == null) {
            return
        }

        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        recycler_view_past = view.findViewById(R.id.recycler_view_past)
        ly_no_trip_found = view.findViewById(R.id.ly_no_trip_found)
        swipeContainer = view.findViewById(R.id.swipeContainer)

        swipeContainer?.setOnRefreshListener {
            refreshTrip()
        }

        imvClose?.setOnClickListener(this)
        initUi()
    }

    private fun initUi() {
        tvTitle!!.text = "Your Past Trips"

        initPastRecycler()
    }

    fun observeData() {

        viewModel._pastTrips.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                mActivity!!.hideLoading()
                isLoadingPast = false
                swipeContainer?.isRefreshing = false
                updatePastList(it)
            }
        }

        viewModel._tripDetail.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                mActivity!!.onBackPressed()
            }
        }

        // Before the trip is posted for booking again, boosted is set to "false" and id to "0";
        // then this screen closes.
        viewModel._jobInfo.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                it.boosted = "false"
                it.id = "0"
                EventBus.getDefault().post(Event.GetTripDetails(it))

                mActivity!!.onBackPressed()
            }
        }

        // Resets the loading flags on any error so that a later refresh or over-scroll can request
        // again; a null model means a connection failure.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { it ->
            mActivity!!.hideLoading()
            isLoadingPast = false
            swipeContainer?.isRefreshing = false
            when {
                it != null -> showErrorDialog(it)
                else -> showConnectionErrorDialog()
            }
        }
    }

    /**
     * Clears every list and the adapter, then asks for page 1 again.
     */
    fun refreshTrip() {
        currentPage_past = 1
        pastList.clear()
        full_pastList.clear()
        pastAdapter?.clear()
        viewModel.getPastTrip(currentPage_past, user!!.memberIdType.toInt())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updatePastList(pastTripModel: PastTripModel) {

        pastList.addAll(pastTripModel.result)

        full_pastList =
            pastList.distinctBy { it.id }.toMutableList()

        if (full_pastList.size > 1) {
            full_pastList.sortByDescending {
                it.time
            }
        }

        pastAdapter?.addAll(full_pastList)

        if (full_pastList.size > 0) {
            recycler_view_past?.setVisibility(View.VISIBLE)
            ly_no_trip_found?.setVisibility(View.GONE)
        } else {
            ly_no_trip_found?.setVisibility(View.VISIBLE)
            recycler_view_past?.setVisibility(View.GONE)
        }

        pastList = full_pastList

        // The page number advances only after a page of at least 10. After a shorter page, such as
        // 7, the next over-scroll requests the same page again, and the id deduplication drops the
        // repeats.
        if (pastTripModel.result.size >= 10) {
            currentPage_past += 1
        }

        pastAdapter!!.notifyDataSetChanged()
    }

    companion object {
        /**
         * Takes no arguments; the member comes from UserManager in onViewCreated.
         */
        fun newInstance(): BookAgainFragment {
            return BookAgainFragment()
        }
    }

    fun initPastRecycler() {
        pastAdapter = PastTripListAdapter(
            mActivity!!,
            full_pastList,
            this,
            true,
            false
        )

        recycler_view_past?.visibility = View.VISIBLE
        // dy is the vertical scroll asked for and scrollRange the part actually applied; the
        // remainder is how far the list was pushed past its end. For example, asking for 150 when
        // only 30 can scroll leaves 120, which is at least 100, so the next page is requested.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(mActivity) {
            override fun scrollVerticallyBy(
                dx: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State,
            ): Int {
                val scrollRange = super.scrollVerticallyBy(dx, recycler, state)
                val overScroll = dx - scrollRange
                if (overScroll >= 100) {
                    if (!isLoadingPast) {
                        isLoadingPast = true
                        mActivity!!.showLoading()
                        viewModel.getPastTrip(
                            currentPage_past,
                            user!!.memberIdType.toInt()
                        )
                    }
                }
                return scrollRange
            }
        }
        recycler_view_past?.layoutManager = layoutManager
        recycler_view_past?.adapter = pastAdapter

        // Api Call for Past Trip
        viewModel.getPastTrip(currentPage_past, user!!.memberIdType.toInt())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> mActivity!!.onBackPressed()
        }
    }

    override fun onTripCardClicked(pastTripResult: PastTripResult) {
        // The card's trip id is sent as text; the reply arrives in the _jobInfo observer.
        viewModel.getJobInfo(pastTripResult.id.toString())
    }

    /**
     * The book-again button does nothing here; only a tap on the card starts rebooking.
     */
    override fun onBookAgainClicked(pastTripResult: PastTripResult) {
        return
    }

    override fun onTagClicked(pastTripResult: PastTripResult) {
        return
    }
}

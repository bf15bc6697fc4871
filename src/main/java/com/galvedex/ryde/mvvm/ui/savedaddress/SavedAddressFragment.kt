/*
 * Shows a paged list of saved addresses near the user's current location and lets the user pick,
 * edit or add one. getView creates the view model and attaches the observers. onViewCreated then
 * reads the arguments, binds the views and calls initUi, which fills location and sends the first
 * request for page current_page. Overscroll and swipe-to-refresh send further requests, and the
 * list observer merges each page into favourites. Picking an address either hands it back to
 * booking through EventBus or opens a detail screen.
 */
package com.galvedex.ryde.mvvm.ui.savedaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.adapter.SavedAddressAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.ui.SearchAddressFragment
import com.galvedex.ryde.mvvm.viewmodel.savedaddress.SavedAddressDetailsViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SavedAddressFragment : BaseFragment(), View.OnClickListener,
    SavedAddressAdapter.SavedAddressCallback {
    private lateinit var viewModel: SavedAddressDetailsViewModel
    var disposable: CompositeDisposable = CompositeDisposable()
    lateinit var adapter: SavedAddressAdapter
    var displayAddress: String? = null
    /**
     * Sent with every getFavourite request; initUi and onRefreshFavouriteList fill its latitude
     * and longitude from RDApplication.getCurrentLocation().
     */
    var location: RDLocation? = RDLocation()
    var deliveryDetailInfo: DeliveryDetailInfo? = null
    /**
     * Holds every page loaded so far; after the first updateFavouriteList it is the same list
     * object as full_favourites.
     */
    var favourites: MutableList<FavouriteInfoModel> = ArrayList()
    var full_favourites: MutableList<FavouriteInfoModel> = ArrayList()
    /**
     * Next page to request; it starts at 1, rises only after a full page, and refreshTrip resets
     * it to 1.
     */
    var current_page: Int = 1
    var isPickUp: Boolean = true
    var isLoadingPast = false
    var dropOffPosition = 0
    var isSavedAddress: Boolean = false
    var isAddStop = false
    /**
     * True only when built by the three-argument newInstance; it decides whether a tapped address
     * goes back to booking or opens the detail screen.
     */
    var isFromBooking = false
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var lyEmpty: LinearLayout? = null
    var rvSaved: RecyclerView? = null
    var btnAdd: Button? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, and observers are attached before
        // initRecyclerView sends the first request, so that first response is not missed.
        viewModel =
            ViewModelProvider(this).get(SavedAddressDetailsViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_saved_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The no-argument newInstance sets no bundle, so these fields keep their defaults and
        // isFromBooking stays false.
        if (arguments != null) {
            isPickUp = requireArguments().getBoolean("isPickUp", true)
            dropOffPosition = requireArguments().getInt("dropOffPosition", 0)
            isAddStop = requireArguments().getBoolean("isAddStop", false)
            isFromBooking = requireArguments().getBoolean("isFromBooking", false)
        }
        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        lyEmpty = view.findViewById(R.id.ly_empty)
        rvSaved = view.findViewById(R.id.rv_saved)
        btnAdd = view.findViewById(R.id.btn_add)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        // A pull-down restarts paging from page 1; either observer stops the spinner when the
        // reply arrives.
        swipeContainer?.setOnRefreshListener { refreshTrip() }
        btnAdd?.setOnClickListener(this)
        imvClose?.setOnClickListener(this)
        initUi()
    }

    override fun onResume() {
        // Events posted while this fragment is not resumed are not delivered to it.
        EventBus.getDefault().register(this)
        super.onResume()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    private fun initUi() {
        tvTitle!!.text = "Saved Addresses"
        location?.let {
            it.latitude = RDApplication.getCurrentLocation().latitude
        }
        location?.let {
            it.longitude = RDApplication.getCurrentLocation().longitude
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = SavedAddressAdapter(requireContext(), favourites, this, isFromBooking)
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(mActivity) {
                override fun scrollVerticallyBy(
                    dx: Int,
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ): Int {
                    val scrollRange = super.scrollVerticallyBy(dx, recycler, state)
                    // Scrolling 80px or more past the end loads the next page
                    val alreadyScrolledY = dx - scrollRange
                    // isLoadingPast stops one long fling from sending a request on every scroll
                    // step. The list and error observers clear it again.
                    if (alreadyScrolledY >= 80 && !isLoadingPast) {
                        isLoadingPast = true
                        mActivity!!.showLoading()
                        viewModel.getFavourite(location, current_page)
                    }
                    return scrollRange
                }
            }
        rvSaved?.layoutManager = linearLayoutManager
        rvSaved?.adapter = adapter
        // Initial load of page 1.
        viewModel.getFavourite(location, current_page)
    }

    fun observeData() {
        // Null values are ignored, so the loading indicator, isLoadingPast and the refresh spinner
        // are reset when a list or an error arrives.
        viewModel._favourite.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mActivity!!.hideLoading()
                isLoadingPast = false
                swipeContainer?.isRefreshing = false
                updateFavouriteList(it)
            }
        })

        // A null error value means there was no response body, so the connection-error dialog is
        // shown instead.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer {
            mActivity!!.hideLoading()
            isLoadingPast = false
            swipeContainer?.isRefreshing = false
            if (it != null) {
                showErrorDialog(it)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> mActivity!!.onBackPressed()
            R.id.btn_add -> openSearchAddress()
        }
    }

    private fun updateFavouriteList(favouriteModelList: List<FavouriteInfoModel>) {
        // New items are appended, then deduplicated by id, keeping the first copy: loaded ids
        // [1,2] plus a page [2,3] gives [1,2,3]. Re-requesting a page therefore adds no
        // duplicates.
        favourites.addAll(favouriteModelList)
        val unique: List<FavouriteInfoModel> = favourites.distinctBy { it.id }

        full_favourites = unique.toMutableList()
        // The whole deduplicated list is passed to the adapter each time, not only the new page.
        adapter?.addAll(full_favourites)
        if (full_favourites.size > 0) {
            rvSaved?.visibility = View.VISIBLE
            lyEmpty?.visibility = View.GONE
        } else {
            lyEmpty?.visibility = View.VISIBLE
            rvSaved?.visibility = View.GONE
        }
        // From here on, favourites and full_favourites point to one list, so clearing either one
        // clears both.
        favourites = full_favourites
        // A full page of 10 means there may be another page
        if (favouriteModelList.size >= 10) {
            // A short page leaves current_page unchanged, so the next overscroll asks for the same
            // page again, and distinctBy drops the repeated items.
            current_page += 1
        }
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedAddress(event: Event.SendSavedAddress) {
        // Searches started from booking are ignored here, so only a plain saved-address search
        // opens the detail screen.
        if (!event.isFromBooking) {
            openAddressDetail(event.location)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFavouriteList(event: Event.RefreshFavouriteList) {
        // A fresh RDLocation is built from the current position before reloading, so the list
        // follows the user's latest location.
        location = RDLocation()
        location!!.latitude = RDApplication.getCurrentLocation().latitude
        location!!.longitude = RDApplication.getCurrentLocation().longitude
        refreshTrip()
    }

    private fun openAddressDetail(location: RDLocation) {
        mActivity!!.addFragmentFullScreen(
            SavedAddressDetailFragment.newInstance(
                location
            ), true, true
        )
    }

    /**
     * Opens the detail screen for an existing saved address, for editing.
     */
    private fun openAddressDetail(favouriteModel: FavouriteInfoModel) {
        mActivity!!.addFragmentFullScreen(
            SavedAddressDetailFragment.newInstance(
                favouriteModel
            ), true, true
        )
    }

    private fun openSearchAddress() {
        mActivity!!.addFragmentFullScreen(
            SearchAddressFragment.newInstance(true), true, true
        )
    }

    override fun onEditSavedAddress(favouriteModel: FavouriteInfoModel) {
        openAddressDetail(favouriteModel)
    }

    /**
     * In booking mode, only non-null floor, unit, mobile number and contact name are copied into
     * the sender fields; the others keep DeliveryDetailInfo's defaults. favouriteModel.location
     * must be non-null for the !! below.
     */
    override fun onSelectedSavedAddress(favouriteModel: FavouriteInfoModel) {
        if (isFromBooking) {
            location = favouriteModel.location
            deliveryDetailInfo = DeliveryDetailInfo()
            if (favouriteModel.floor != null) {
                deliveryDetailInfo!!.senderFloor = favouriteModel.floor
            }
            if (favouriteModel.unit != null) {
                deliveryDetailInfo!!.senderUnit = favouriteModel.unit
            }
            if (favouriteModel.mobileNumber != null) {
                deliveryDetailInfo!!.senderMobileNumber = favouriteModel.mobileNumber
            }
            if (favouriteModel.contactName != null) {
                deliveryDetailInfo!!.senderName = favouriteModel.contactName
            }
            sendAddressToBooking(location!!, deliveryDetailInfo)
        } else {
            openAddressDetail(favouriteModel)
        }

    }

    private fun sendAddressToBooking(
        location: RDLocation,
        deliveryDetailInfo: DeliveryDetailInfo?
    ) {
        // This screen is popped before the event is posted, so the booking screen that takes the
        // address is the one on display.
        mActivity!!.onBackPressed()
        EventBus.getDefault()
            .post(Event.SendAddressRydeSendBooking(location, deliveryDetailInfo))
    }

    fun refreshTrip() {
        // Resets paging and empties the lists and the adapter, so the reply to the request below
        // fills the list from scratch.
        current_page = 1
        favourites.clear()
        full_favourites.clear()
        if (adapter != null) {
            adapter?.clear()
        }
        viewModel.getFavourite(location, current_page)
    }

    companion object {
        fun newInstance(): SavedAddressFragment {
            return SavedAddressFragment()
        }

        /**
         * Builds the screen for booking: isFromBooking is always stored as true, and isPickUp,
         * dropOffPosition and isAddStop are stored for onViewCreated to read back.
         */
        fun newInstance(
            isPickUp: Boolean,
            dropOffPosition: Int,
            isAddStop: Boolean
        ): SavedAddressFragment {
            val fragment = SavedAddressFragment()
            val bundle = Bundle()
            bundle.putBoolean("isPickUp", isPickUp)
            bundle.putInt("dropOffPosition", dropOffPosition)
            bundle.putBoolean("isAddStop", isAddStop)
            bundle.putBoolean("isFromBooking", true)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Collects a pickup and one to three drop-offs from an address search list, drag-sortable stops
 * and the map picker. Arguments seed the fields from a trip, a job, a saved place or the current
 * location. proceed() is the single gate: it moves focus to the first empty field until every
 * field is filled, then requests a price through the view model or, when editing, opens the edit
 * map directly. EventBus events from the map screens edit fields or select places; the fragment is
 * registered from onResume until its view is destroyed.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.adapter.trip.DropOffAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.DropOffMoveCallbackListener
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.viewmodel.trip.SearchAddressViewModel
import com.galvedex.ryde.v5.kotlin.adapter.LocationAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.UUID

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * Pickup, stops and drop-off search that starts a booking (or edits the destination of an ongoing
 * trip). Once the pickup and every drop-off hold a place, the map opens: the booking map with the
 * price of the route, or the edit-destination map.
 */
class SearchAddressBookingFragment : BaseFragment(), View.OnClickListener, LocationAdapter.Listener,
    ExpandableListView.OnChildClickListener, DropOffAdapter.OnStartDragListener, DropOffAdapter.DropOffCallback {

    /**
     * Price type from the arguments, a trip or a job; values 2, 4 and 13 hide stop adding.
     */
    var serviceType = 1
    var startLocation: RDLocation? = null
    /**
     * Starts with one empty drop-off and is handed to DropOffAdapter at construction; isComplete,
     * proceed and the price request all read it.
     */
    var dropOffArray = arrayListOf(DropOffModel())
    var tripDetailInfo: TripDetailInfo? = null
    var isBookAgain = false
    var pastTripId: String? = null
    var privateDriverInfo: FavoriteModel? = null
    var noteToDriver: String? = null
    /**
     * Set only by newInstanceEditDestination. It locks the pickup, hides stop adding and swapping,
     * and sends proceed to the edit map.
     */
    var editDestination = false
    var editTripId: String? = null
    var driverLocation: RDLocation? = null

    // The field the search list fills: the pickup, or the drop-off at dropOffPosition.
    var isPickUp = true
    var dropOffPosition = 0
    /**
     * Holds a search result while its coordinates are looked up; the lookup observer fills them in
     * and selects it.
     */
    var searchLocation = RDLocation()

    var tvStart: EditText? = null
    var lyAddStop: LinearLayout? = null
    var lySwapLocation: LinearLayout? = null
    var rvStops: RecyclerView? = null
    var locationList: ExpandableListView? = null
    private var locationAdapter: LocationAdapter? = null
    private lateinit var dropOffAdapter: DropOffAdapter
    private lateinit var touchHelper: ItemTouchHelper
    private lateinit var viewModel: SearchAddressViewModel

    /**
     * Observers are registered on the new view model before the layout is inflated.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(SearchAddressViewModel::class.java)
        observeData()
        return inflater.inflate(R.layout.layout_search_booking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any of these keys may be missing; a dropOffLocation fills the first drop-off slot.
        arguments?.let { args ->
            serviceType = args.getInt("type", 1)
            startLocation = args.getSerializable("startLocation") as RDLocation?
            tripDetailInfo = args.getParcelable("tripDetailInfo")
            isBookAgain = args.getBoolean("isBookAgain", false)
            pastTripId = args.getString("pastTripId")
            privateDriverInfo = args.getSerializable("privateDriverInfo") as FavoriteModel?
            editDestination = args.getBoolean("editDestination", false)
            editTripId = args.getString("editTripId")
            driverLocation = args.getSerializable("driverLocation") as RDLocation?
            (args.getSerializable("dropOffLocation") as RDLocation?)?.let { dropOffArray[0] = DropOffModel(it) }
        }

        val header: LinearLayout = view.findViewById(R.id.header)
        val pickUpDropOff = layoutInflater.inflate(R.layout.layout_pickup_dropoff, header, false)
        header.addView(pickUpDropOff)
        tvStart = pickUpDropOff.findViewById(R.id.tv_start)
        rvStops = pickUpDropOff.findViewById(R.id.rv_stops)
        lySwapLocation = pickUpDropOff.findViewById(R.id.ly_swap_location)
        lyAddStop = view.findViewById(R.id.ly_add_stop)
        locationList = view.findViewById(R.id.location_list)

        view.findViewById<View>(R.id.ly_back).setOnClickListener(this)
        view.findViewById<View>(R.id.imv_back_sheet).setOnClickListener(this)
        view.findViewById<View>(R.id.ly_choose_from_map).setOnClickListener(this)
        pickUpDropOff.findViewById<View>(R.id.btn_clear_start).setOnClickListener(this)
        lyAddStop!!.setOnClickListener(this)
        lySwapLocation!!.setOnClickListener(this)

        locationAdapter = LocationAdapter(mActivity!!, this)
        locationAdapter!!.setLocation(RDApplication.getCurrentLocation())
        locationList!!.setAdapter(locationAdapter)
        locationList!!.setOnChildClickListener(this)

        dropOffAdapter = DropOffAdapter(mActivity!!, dropOffArray, this, this, 3, rvStops!!)
        // Drags are started from the adapter through onStartDrag, which hands the row to this
        // helper.
        touchHelper = ItemTouchHelper(DropOffMoveCallbackListener(dropOffAdapter))
        touchHelper.attachToRecyclerView(rvStops)
        rvStops!!.layoutManager = LinearLayoutManager(mActivity)
        rvStops!!.adapter = dropOffAdapter

        val jobInfo: JobInfo? = arguments?.getParcelable("jobInfo")
        // Seeding order: trip details first, then a job, then the current location, but only when
        // no pickup came in the arguments.
        if (tripDetailInfo != null) {
            setTripData(tripDetailInfo!!)
        } else if (jobInfo != null) {
            setJobData(jobInfo)
        } else if (startLocation == null && RDApplication.getCurrentLocation() != null) {
            // The pickup defaults to the current location once it has been resolved to an address.
            viewModel.setLocationData(mActivity!!, RDApplication.getCurrentLocation())
        }
        setStartText()
        // The pickup of an ongoing trip can't change, only its destination.
        tvStart!!.isEnabled = !editDestination
        // Focusing the pickup makes the search list fill the pickup.
        tvStart!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                isPickUp = true
                locationAdapter!!.setStartDefault()
            }
        }
        tvStart!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().trim()
                // Searches only while the field has focus and holds at least 3 characters ("ab"
                // does not search, "abc" does), so text set from code while the field is unfocused
                // starts no search.
                if (tvStart!!.hasFocus() && text.length > 2) {
                    locationAdapter!!.searchAddress(text, 1, true)
                }
            }
        })
        updateStopViews()
        // A booking that arrives complete (book again, a saved place) goes straight on to the map.
        if (!editDestination && isComplete()) proceed()
        else if (startLocation == null) tvStart!!.requestFocus() else dropOffAdapter.setFocusOnEditText(firstEmptyDropOff())
    }

    /**
     * Complete means a pickup plus a place in every drop-off slot; two slots with one empty is
     * incomplete.
     */
    private fun isComplete() = startLocation != null && dropOffArray.none { it.location == null }

    private fun observeData() {
        // A search result without coordinates is looked up, then selected with them. The price and
        // the looked-up place are cleared once taken, so a view made again over this view model
        // (the device rotated) does not take them a second time.
        viewModel._searchAutoCompleteModel.observe(viewLifecycleOwner, { result ->
            if (result == null) return@observe
            viewModel._searchAutoCompleteModel.value = null
            searchLocation.latitude = result.data!!.latitude
            searchLocation.longitude = result.data!!.longitude
            setSelectedLocation(searchLocation)
        })
        // Fills the pickup only while it is still empty, so a pickup chosen meanwhile is not
        // overwritten by the resolved current location.
        viewModel._location.observe(viewLifecycleOwner, {
            if (startLocation == null) {
                startLocation = it
                setStartText()
                if (isComplete()) proceed()
            }
        })
        // Loading is hidden on every emission, including the null written back below.
        viewModel._dynamicPricingModel.observe(viewLifecycleOwner, {
            mActivity!!.hideLoading()
            if (it == null) return@observe
            viewModel._dynamicPricingModel.value = null
            openTripMap(it)
        })
        // A null error carries no details and is shown as a connection error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, {
            mActivity!!.hideLoading()
            if (it != null) showErrorDialog(it) else showConnectionErrorDialog()
        })
    }

    /**
     * In edit mode, the fixed pickup from the arguments is kept. Stops are the additional stops in
     * order, followed by the end location, with the address also used as the name. With neither,
     * one empty slot is left.
     */
    private fun setTripData(detail: TripDetailInfo) {
        serviceType = detail.priceType
        if (!editDestination) {
            startLocation = detail.startLocation?.let { toLocation(it) }
        }
        val stops = ArrayList<DropOffModel>()
        detail.additionalStops?.forEach {
            val location = RDLocation()
            location.latitude = it.latitude
            location.longitude = it.longitude
            location.name = it.address ?: ""
            location.address = it.address ?: ""
            stops.add(DropOffModel(location))
        }
        detail.endLocation?.let { stops.add(DropOffModel(toLocation(it))) }
        if (stops.isEmpty()) stops.add(DropOffModel())
        dropOffAdapter.setLocation(stops)
        noteToDriver = detail.note
    }

    private fun setJobData(job: JobInfo) {
        serviceType = job.priceType
        startLocation = RDLocation()
        startLocation!!.address = job.startPlace
        startLocation!!.latitude = job.rideStartLocationLatitude.toDouble()
        startLocation!!.longitude = job.rideStartLocationLongitude.toDouble()
        val stops = ArrayList<DropOffModel>()
        job.additionalStops?.forEach {
            val location = RDLocation()
            location.address = it.address
            location.latitude = it.latitude
            location.longitude = it.longitude
            stops.add(DropOffModel(location))
        }
        val end = RDLocation()
        end.address = job.endPlace
        end.latitude = job.rideStopLocationLatitude.toDouble()
        end.longitude = job.rideStopLocationLongitude.toDouble()
        stops.add(DropOffModel(end))
        dropOffAdapter.setLocation(stops)
        noteToDriver = job.note
    }

    private fun toLocation(info: LocationInfo): RDLocation {
        val location = RDLocation()
        location.latitude = info.latitude
        location.longitude = info.longitude
        location.name = info.name ?: ""
        location.address = info.address ?: ""
        return location
    }

    private fun setStartText() {
        // Shows displayName, or blank when there is no pickup.
        tvStart?.setText(startLocation?.displayName ?: "")
    }

    /**
     * Index of the first empty drop-off, or the last slot when all are filled: [A, empty, B] gives
     * 1, [A, B] gives 1.
     */
    private fun firstEmptyDropOff(): Int {
        val index = dropOffArray.indexOfFirst { it.location == null }
        return if (index < 0) dropOffArray.size - 1 else index
    }

    /**
     * Stops can be added up to three drop-offs, except for the services that take none (2, 4, 13).
     * Pickup and drop-off can be swapped only while there is a single drop-off.
     */
    private fun updateStopViews() {
        val noStops = serviceType == 2 || serviceType == 4 || serviceType == 13
        lyAddStop!!.visibility = if (dropOffArray.size < 3 && !noStops && !editDestination) View.VISIBLE else View.GONE
        lySwapLocation!!.visibility = if (dropOffArray.size == 1 && !editDestination) View.VISIBLE else View.GONE
    }

    /**
     * Same limit of three as updateStopViews; the new empty slot takes focus for typing.
     */
    private fun addStop() {
        if (dropOffArray.size >= 3) return
        dropOffArray.add(DropOffModel())
        updateStopViews()
        dropOffAdapter.setFocusOnEditText(dropOffArray.size - 1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_back, R.id.imv_back_sheet -> mActivity!!.onBackPressed()
            // Does nothing when editing a destination, since the pickup is fixed then.
            R.id.btn_clear_start -> if (!editDestination) {
                startLocation = null
                tvStart!!.setText("")
                tvStart!!.requestFocus()
            }
            R.id.ly_add_stop -> addStop()
            // Exchanges the pickup with the first drop-off, and either may be empty: swapping A
            // with an empty drop-off leaves an empty pickup and A as the drop-off.
            R.id.ly_swap_location -> {
                val dropOff = dropOffArray[0].location
                dropOffArray[0] = DropOffModel(startLocation)
                startLocation = dropOff
                setStartText()
                dropOffAdapter.setLocation(0, dropOffArray[0])
            }
            R.id.ly_choose_from_map -> {
                // The map opens at the current location when known and fills the active field
                // (isPickUp, dropOffPosition); the note goes along so the map can edit it.
                val location = RDApplication.getCurrentLocation()
                mActivity!!.addFragmentFullScreen(
                    ChooseFromMapFragment.newInstance(isPickUp, dropOffPosition, location?.latitude, location?.longitude, noteToDriver), true
                )
            }
        }
    }

    override fun onLocationSelected(type: Int, location: RDLocation?) {
        // A null selection is ignored. Below, a null latitude, or 0.0 for both coordinates, counts
        // as no coordinates.
        if (location == null) return
        // A place without coordinates is looked up first; the observer selects it afterwards.
        if (location.latitude == null || (location.latitude == 0.0 && location.longitude == 0.0)) {
            searchLocation = location
            viewModel.searchAutoComplete(location.id)
        } else {
            setSelectedLocation(location)
        }
    }

    override fun onListRefreshed() {
    }

    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // Returning false leaves the click to the list's default handling.
        locationAdapter!!.onChildLocationSelected(groupPosition, childPosition)
        return false
    }

    /**
     * Fills the field being searched, then moves on to the next empty one, or to the map once all
     * are filled.
     */
    private fun setSelectedLocation(location: RDLocation) {
        // A drop-off position past the end of the list is ignored, but proceed still runs.
        if (isPickUp) {
            startLocation = location
            setStartText()
        } else if (dropOffPosition < dropOffArray.size) {
            dropOffAdapter.setLocation(dropOffPosition, DropOffModel(location))
        }
        mActivity!!.hideKeyboard()
        proceed()
    }

    /**
     * Every path that fills a field ends here. Focus goes to the pickup, then to the first empty
     * drop-off. Only with all fields filled does it open the edit map or request a price.
     */
    private fun proceed() {
        if (startLocation == null) {
            tvStart!!.requestFocus()
            return
        }
        if (dropOffArray.any { it.location == null }) {
            dropOffAdapter.setFocusOnEditText(firstEmptyDropOff())
            return
        }
        if (editDestination) {
            // The edit map's back-stack entry has its own name: once the change is sent (or given up),
            // EditDestinationConfirmationFragment goes back to the entry named TripMapFragment, the trip's map.
            val tag = TripMapFragment::class.java.name + ".editDestination"
            mActivity!!.supportFragmentManager.beginTransaction().add(mActivity!!.getContainerFullScreen(),
                TripMapFragment.newInstanceEditDestination(true, editTripId!!, driverLocation, ArrayList(dropOffArray), tripDetailInfo!!), tag
            ).addToBackStack(tag).commitAllowingStateLoss()
        } else {
            mActivity!!.showLoading()
            // A new random id for each request; the answer arrives in _dynamicPricingModel or
            // _errorResponseInfo, and both hide the loading.
            viewModel.getPrice(startLocation!!, dropOffArray, UserManager.getInstance().memberInfo.isFwdOptIn, UUID.randomUUID().toString())
        }
    }

    /** An edited or rebooked trip goes straight to the booking confirmation with its details (the map tracks a trip given otherwise). */
    private fun openTripMap(pricingModel: DynamicPriceModel?) {
        // The rebook flag is true for a past trip id or book again. A new ArrayList is passed, so
        // adding or removing stops here later does not change the map's list.
        mActivity!!.addFragmentFullScreen(
            TripMapFragment.newInstanceBooking(
                pricingModel, serviceType, startLocation!!, ArrayList(dropOffArray), tripDetailInfo,
                pastTripId != null || isBookAgain, isBookAgain, privateDriverInfo, pastTripId, false, noteToDriver
            ), true
        )
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // ItemTouchHelper.startDrag needs a non-null holder, hence the !!.
        touchHelper.startDrag(viewHolder!!)
    }

    override fun onTouchAddStop(position: Int) {
        dropOffAdapter.setFocusOnEditText(position)
    }

    /**
     * Touching a drop-off makes it the field the search list fills.
     */
    override fun onTouchDropOff(position: Int, hasFocus: Boolean) {
        isPickUp = false
        dropOffPosition = position
        locationAdapter!!.setEndDefault()
    }

    override fun onClearDropOff(position: Int) {
        dropOffAdapter.setLocation(position, DropOffModel())
        dropOffAdapter.setFocusOnEditText(position)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }

    /**
     * A finished reorder may leave every field filled, so proceed runs again.
     */
    override fun onDropped(locations: ArrayList<DropOffModel>) {
        proceed()
    }

    /**
     * Removing a stop can bring back the add and swap controls.
     */
    override fun onRemoveStops(location: ArrayList<DropOffModel>, position: Int) {
        updateStopViews()
    }

    override fun onDropOffTextChanged(searchString: String) {
        locationAdapter!!.searchAddress(searchString, 2, true)
    }

    /** The map's pickup (0) or drop-off (list size) label was tapped: edit that field. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedMapAddressView(event: RydeEvent.OnClickedMapAddressView) {
        if (event.position == 0) {
            if (!editDestination) tvStart!!.requestFocus()
        } else {
            // Positions are clamped: a label at 5 with 2 drop-offs focuses index 1.
            dropOffAdapter.setFocusOnEditText(minOf(event.position, dropOffArray.size) - 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickedMapAddStop(event: RydeEvent.OnClickedMapAddStop) {
        addStop()
    }

    /** Once the booking is made, going back from the map skips this search. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingInProgress(event: RydeEvent.OnBookingInProgress) {
        if (event.bookingInProgress) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * The trip was changed elsewhere: its stops and views are reloaded, and in edit mode the
     * pickup stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateEditTrip(event: RydeEvent.OnUpdateEditTrip) {
        tripDetailInfo = event.tripDetailInfo
        pastTripId = event.pastTripId
        setTripData(event.tripDetailInfo)
        setStartText()
        updateStopViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationSelectedFromMap(event: RydeEvent.OnLocationSelectedFromMap) {
        isPickUp = event.isPickUp
        dropOffPosition = event.dropOffPosition
        if (event.note != null) noteToDriver = event.note
        setSelectedLocation(event.location)
    }

    override fun onResume() {
        super.onResume()
        // Guarded because onResume runs on every return to this screen, while unregistering
        // happens only in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: Int, tripDetailInfo: TripDetailInfo? = null, isBookAgain: Boolean = false, pastTripId: String? = null,
            startLocation: RDLocation? = null, privateDriverInfo: FavoriteModel? = null
        ): SearchAddressBookingFragment {
            val fragment = SearchAddressBookingFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putBoolean("isBookAgain", isBookAgain)
            args.putString("pastTripId", pastTripId)
            args.putSerializable("startLocation", startLocation)
            args.putSerializable("privateDriverInfo", privateDriverInfo)
            fragment.arguments = args
            return fragment
        }

        /** Starts a booking to a saved place, picked up at the current location. */
        @JvmStatic
        fun newInstance(type: Int, dropOff: RDLocation): SearchAddressBookingFragment {
            val fragment = newInstance(type)
            // Reuses the basic arguments and adds dropOffLocation, which onViewCreated puts in the
            // first slot. Once the current-location pickup resolves, proceed can go straight to
            // the price.
            fragment.requireArguments().putSerializable("dropOffLocation", dropOff)
            return fragment
        }

        /** Rebooks a past job, or with isEditJob edits a pending one (its id goes along as pastTripId). */
        @JvmStatic
        fun newInstance(job: JobInfo, isEditJob: Boolean): SearchAddressBookingFragment {
            val fragment = newInstance(job.priceType, null, !isEditJob, if (isEditJob) job.id else null)
            fragment.requireArguments().putParcelable("jobInfo", job)
            return fragment
        }

        @JvmStatic
        fun newInstanceEditDestination(
            startLocation: RDLocation, editTripId: String, driverLocation: RDLocation?, tripDetailInfo: TripDetailInfo
        ): SearchAddressBookingFragment {
            // Edit mode carries the fixed pickup, the trip's price type, the trip id, the driver
            // location and the trip details for the edit map.
            val fragment = SearchAddressBookingFragment()
            val args = Bundle()
            args.putBoolean("editDestination", true)
            args.putInt("type", tripDetailInfo.priceType)
            args.putSerializable("startLocation", startLocation)
            args.putString("editTripId", editTripId)
            args.putSerializable("driverLocation", driverLocation)
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = args
            return fragment
        }
    }
}

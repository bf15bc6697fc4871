/*
 * Lets the user choose an address for a pickup, a drop-off or stop, or a saved-address entry, and
 * hands the chosen location to other screens through EventBus. Arguments from the newInstance
 * factories set the mode flags in onViewCreated. initUi then sets up the header and the
 * LocationAdapter, while SearchAddressViewModel supplies the current location, the favourites and
 * coordinate lookups through LiveData observed in observeData. Typing drives the adapter search
 * through addressTextWatcher. A picked result, the current-location row or a home or work row
 * leads, directly or after a coordinate lookup, to storeRydeSendAddress, which closes this screen
 * and posts an event. Between onResume and onPause the fragment also listens for addresses that
 * arrive as events.
 */
package com.galvedex.ryde.mvvm.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressFragment
import com.galvedex.ryde.mvvm.viewmodel.rydesend.SearchAddressViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.adapter.LocationAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAddressFragment : BaseFragment(), View.OnClickListener,
    LocationAdapter.Listener,
    ExpandableListView.OnChildClickListener, View.OnFocusChangeListener {
    /**
     * True when choosing the pickup point. It selects search type 1 rather than 2 in every adapter
     * search and picks the icon and hint in initUi.
     */
    var isPickUp: Boolean = true
    /**
     * Pre-filled address. When it is non-null, initSearchLocation seeds the field and the adapter
     * with it, and storeRydeSendAddress posts ReceiveAddressFromSearch instead of
     * SendAddressRydeSend.
     */
    var displayAddress: String? = null
    /**
     * Index of the drop-off being edited. Zero shows the plain drop-off icon; any other value
     * shows the stop icon labelled with index plus one. It is passed for both index arguments of
     * the posted events.
     */
    var dropOffPosition: Int = 0
    var isAddStop: Boolean = false
    private var locationAdapter: LocationAdapter? = null
    /**
     * Saved-address mode. It hides the stop label, the saved and recent rows and the favourites,
     * and it makes storeRydeSendAddress post SendSavedAddress.
     */
    var isSavedAddress: Boolean = false
    var isFromRydeSend: Boolean = false
    /**
     * Holds a picked result while its coordinates are looked up; the _searchAutoCompleteModel
     * observer fills in its latitude and longitude.
     */
    var searchLocation: RDLocation = RDLocation()
    /**
     * Stays a default RDLocation until the _location observer replaces it. The watcher checks for
     * both coordinates being 0.0 to tell whether it has been resolved.
     */
    var currentLocation: RDLocation = RDLocation()
    /**
     * Set only by the first two factories; openSavedAddress uses it to choose which
     * SavedAddressFragment factory to call.
     */
    var isFromBooking: Boolean = false
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var imvIcon: ImageView? = null
    var tvDropOffPosition: TextView? = null
    var tvAddress: EditText? = null
    var lyCurrentLocation: LinearLayout? = null
    var tvCurrentLocation: TextView? = null
    var lySavedAddress: LinearLayout? = null
    var lyRecentUsed: LinearLayout? = null
    var locationList: ExpandableListView? = null
    var vwHome: View? = null
    var lyHome: LinearLayout? = null
    var tvHomeAddress: TextView? = null
    var vwWork: View? = null
    var lyWork: LinearLayout? = null
    var tvWorkAddress: TextView? = null
    var disposable = CompositeDisposable()
    /**
     * Set by setHome and setWork. showHomeWork and the home and work clicks rely on these being
     * non-null before the rows are shown.
     */
    var homeInfo: FavouriteInfoModel? = null
    var workInfo: FavouriteInfoModel? = null

    private lateinit var viewModel: SearchAddressViewModel

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewModel is lateinit and initUi calls into it during onViewCreated, so it has to be
        // assigned here, before that runs.
        viewModel = ViewModelProvider(this).get(SearchAddressViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key falls back to the same value as its field's initial value, so a missing key
        // leaves that field unchanged.
        if (arguments != null) {
            isPickUp = requireArguments().getBoolean("isPickUp", true)
            dropOffPosition = requireArguments().getInt("dropOffPosition", 0)
            displayAddress = requireArguments().getString("displayAddress")
            isAddStop = requireArguments().getBoolean("isAddStop", false)
            isSavedAddress = requireArguments().getBoolean("isSavedAddress", false)
            isFromBooking = requireArguments().getBoolean("isFromBooking", false)

        }

        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        imvIcon = view.findViewById(R.id.imv_icon)
        tvDropOffPosition = view.findViewById(R.id.tv_drop_off_position)
        tvAddress = view.findViewById(R.id.tv_address)
        lyCurrentLocation = view.findViewById(R.id.ly_current_location)
        tvCurrentLocation = view.findViewById(R.id.tv_current_location)
        lySavedAddress = view.findViewById(R.id.ly_saved_address)
        lyRecentUsed = view.findViewById(R.id.ly_recent_used)
        locationList = view.findViewById(R.id.location_list)
        vwHome = view.findViewById(R.id.vw_home)
        lyHome = view.findViewById(R.id.ly_home)
        tvHomeAddress = view.findViewById(R.id.tv_home_address)
        vwWork = view.findViewById(R.id.vw_work)
        lyWork = view.findViewById(R.id.ly_work)
        tvWorkAddress = view.findViewById(R.id.tv_work_address)

        // initUi dereferences the views with !!, so it must run after every findViewById. The
        // listeners are attached afterwards, which means the displayAddress setText in
        // initSearchLocation does not fire addressTextWatcher.
        initUi()

        tvAddress?.onFocusChangeListener = this
        tvAddress?.addTextChangedListener(addressTextWatcher)
        imvClose?.setOnClickListener(this)
        lyCurrentLocation?.setOnClickListener(this)
        lySavedAddress?.setOnClickListener(this)
        lyHome?.setOnClickListener(this)
        lyWork?.setOnClickListener(this)
    }

    fun observeData() {
        // Result of the coordinate lookup. The coordinates are copied into searchLocation and
        // onLocationSelected is entered again with dropOffPosition as the type. Unless both values
        // are still 0.0, the else branch there stores the address.
        viewModel._searchAutoCompleteModel.observe(viewLifecycleOwner, { currentAddress ->
            searchLocation.latitude = currentAddress.data!!.latitude
            searchLocation.longitude = currentAddress.data!!.longitude
            onLocationSelected(dropOffPosition, searchLocation)
        })

        // An empty list leaves the home and work rows as they were.
        viewModel._favourite.observe(viewLifecycleOwner, {
            if (it.size > 0) {
                setHomeWork(it)
            }
        })

        viewModel._location.observe(viewLifecycleOwner, {
            currentLocation = it
            tvCurrentLocation!!.text = it.displayName
            lyCurrentLocation!!.visibility = View.VISIBLE
        })

        // A null payload is treated as a connection failure rather than a server error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, {
            if (it != null)
                showErrorDialog(it)
            else
                showConnectionErrorDialog()
        })


    }

    private val addressTextWatcher = object : TextWatcher {
        // Last character of the text, updated only while the text is non-empty. afterTextChanged
        // skips the search when it is a space, so typing "abc " after "abc" does not repeat the
        // same trimmed query.
        var lastLetter: String = ""

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                lastLetter = s.toString().last().toString()
            }

            if (isSavedAddress) {
                // count is the number of characters just inserted, so 0 means characters were only
                // removed. In saved mode the current-location row returns only if a location was
                // resolved, meaning the coordinates are not both 0.0.
                if (count == 0 && (currentLocation.latitude != 0.0 || currentLocation.longitude != 0.0)) {
                    lyCurrentLocation!!.visibility = View.VISIBLE
                }

            } else {
                // On any deletion the home, work and recent rows come back and the adapter reloads
                // its defaults with an empty query. afterTextChanged runs next, so if more than
                // two characters remain it hides them again and searches.
                if (count == 0) {
                    showHomeWork()
                    lyRecentUsed!!.visibility = View.VISIBLE
                    if (isPickUp)
                        locationAdapter!!.searchAddress("", 1, false)
                    else
                        locationAdapter!!.searchAddress("", 2, false)
                }

            }
        }

        override fun afterTextChanged(s: Editable) {
            val text = tvAddress!!.text.toString().trim { it <= ' ' }
            // Searches only when the trimmed text is longer than two characters. For example, "ab"
            // leaves the list unchanged and "abc" runs a live search of type 1 or 2.
            if (!TextUtils.isEmpty(text) && text.length > 2 && text != "" && lastLetter != " ") {
                locationList!!.visibility = View.VISIBLE
                lyRecentUsed!!.visibility = View.GONE
                hideHomeWork()
                if (isPickUp)
                    locationAdapter!!.searchAddress(text.trim { it <= ' ' }, 1, true)
                else
                    locationAdapter!!.searchAddress(text.trim { it <= ' ' }, 2, true)

                // In saved mode the current-location row is hidden while results are shown;
                // onTextChanged restores it on deletion.
                if (isSavedAddress) {
                    lyCurrentLocation!!.visibility = View.GONE
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }


    }


    private fun initUi() {

        if (isSavedAddress) {
            imvIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_bookmark_active))
            tvAddress?.hint = "Enter location"
            lySavedAddress!!.visibility = View.GONE
            tvDropOffPosition!!.visibility = View.GONE
            lyRecentUsed!!.visibility = View.GONE
            // Only saved mode and pickup mode ask the view model for the current location. Both
            // drop-off branches hide that row.
            if (RDApplication.getCurrentLocation() != null) {
                viewModel.setLocationData(mActivity!!, RDApplication.getCurrentLocation())
            }
        } else {
            if (isPickUp) {
                imvIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_pickup_td_16))
                tvAddress?.hint = "Enter pickup location"
                tvDropOffPosition!!.visibility = View.GONE
                if (RDApplication.getCurrentLocation() != null) {
                    // If the device location equals this exact coordinate pair, the row stays
                    // hidden and no lookup is made. The comparison uses exact double equality, so
                    // any other value triggers setLocationData.
                    if (RDApplication.getCurrentLocation()!!.latitude == 1.29027
                        && RDApplication.getCurrentLocation()!!.longitude == 103.851959
                    ) {
                        lyCurrentLocation!!.visibility = View.GONE
                    } else {
                        viewModel.setLocationData(mActivity!!, RDApplication.getCurrentLocation())
                    }
                }
            } else {
                tvAddress?.hint = "Enter drop-off location"
                if (dropOffPosition == 0) {
                    lyCurrentLocation!!.visibility = View.GONE
                    tvDropOffPosition!!.visibility = View.GONE
                    imvIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_dropoff_td_16))
                } else {
                    lyCurrentLocation!!.visibility = View.GONE
                    tvDropOffPosition!!.visibility = View.VISIBLE
                    imvIcon!!.setImageDrawable(resources.getDrawable(R.drawable.ic_stop_empty))
                    // Shows the position counted from one; for example, dropOffPosition 2 displays
                    // "3".
                    tvDropOffPosition!!.text = (dropOffPosition + 1).toString()
                }
            }
        }
        initSearchLocation()

    }

    private fun initSearchLocation() {
        // The adapter reports picks to this fragment as its listener. It receives the
        // application's current location, which may be null.
        locationAdapter = LocationAdapter(mActivity!!, this)
        locationAdapter?.setLocation(RDApplication.getCurrentLocation())
        locationList?.setAdapter(locationAdapter)
        locationList?.setOnChildClickListener(this)

        // Saved mode skips both the pre-fill and the favourites request, so its home and work rows
        // never appear.
        if (!isSavedAddress) {
            if (displayAddress != null) {
                tvAddress?.setText(displayAddress)
                if (isPickUp)
                    locationAdapter!!.setStartSearch(displayAddress)
                else
                    locationAdapter!!.setEndSearch(displayAddress!!)
            } else {
                if (isPickUp) {
                    locationAdapter!!.setStartDefault()
                } else {
                    locationAdapter!!.setEndDefault()
                }
            }

            // Only the coordinates are copied into a fresh RDLocation before the favourites
            // request with type 1. The result arrives in the _favourite observer.
            if (RDApplication.getCurrentLocation() != null) {
                val location = RDLocation()
                location.latitude = RDApplication.getCurrentLocation()!!.latitude
                location.longitude = RDApplication.getCurrentLocation()!!.longitude
                viewModel.getFavourite(location, 1)
            }
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> {
                mActivity!!.onBackPressed()
            }
            R.id.ly_saved_address -> {
                openSavedAddress()
            }
            R.id.ly_current_location -> {
                // The current location is stored without delivery details.
                storeRydeSendAddress(currentLocation, null)
            }
            R.id.ly_home -> {
                // Floor and unit are copied to both the sender fields and the receiver fields; any
                // that are null stay unset.
                val info = DeliveryDetailInfo()
                val deliveryDetailsLocation = RDLocation()

                if (homeInfo?.floor != null) {
                    info.senderFloor = homeInfo?.floor
                    info.receiverFloor = homeInfo?.floor
                }

                if (homeInfo?.unit != null) {
                    info.senderUnit = homeInfo?.unit
                    info.receiverUnit = homeInfo?.unit
                }
                // setHomeWork has already dereferenced location with !!, so a stored homeInfo
                // always has one.
                info.location = homeInfo!!.location!!

                storeRydeSendAddress(homeInfo!!.location!!, info)
            }
            R.id.ly_work -> {
                val info = DeliveryDetailInfo()
                val deliveryDetailsLocation = RDLocation()

                if (workInfo?.floor != null) {
                    info.senderFloor = workInfo?.floor
                    info.receiverFloor = workInfo?.floor
                }

                if (workInfo?.unit != null) {
                    info.senderUnit = workInfo?.unit
                    info.receiverUnit = workInfo?.unit
                }
                info.location = workInfo!!.location!!

                storeRydeSendAddress(workInfo!!.location!!, info)
            }
            else -> {
            }
        }
    }

    /**
     * Called for picks reported through LocationAdapter.Listener, and again from the lookup
     * observer once coordinates are known.
     */
    override fun onLocationSelected(type: Int, location: RDLocation?) {
        // A location without coordinates is resolved through the autocomplete lookup first
        if (location?.latitude == 0.0 && location?.longitude == 0.0) {
            searchLocation = location!!
            setGoogleAutoComplete(type, location)
        } else {
            storeRydeSendAddress(location!!, null)
        }

    }

    override fun onListRefreshed() {

    }

    /**
     * Looks up by the location's id only. The answer arrives later in the _searchAutoCompleteModel
     * observer, not as a return value.
     */
    fun setGoogleAutoComplete(type: Int, location: RDLocation?) {
        if (location != null) {
            val id = location.id
            viewModel.searchAutoComplete(id)
        }
    }


    /**
     * Closes this screen first, then posts exactly one event. Saved mode posts SendSavedAddress
     * with false; a pre-filled address posts ReceiveAddressFromSearch; otherwise it posts
     * SendAddressRydeSend.
     */
    fun storeRydeSendAddress(location: RDLocation, deliveryDetailsInfo: DeliveryDetailInfo?) {
        mActivity!!.onBackPressed()
        if (!isSavedAddress) {
            if (displayAddress != null) {
                EventBus.getDefault().post(
                    Event.ReceiveAddressFromSearch(
                        dropOffPosition,
                        location,
                        isPickUp,
                        dropOffPosition,
                        isAddStop,
                        deliveryDetailsInfo
                    )
                )
            } else {
                // Only this branch overwrites the details' location with the chosen one. Null
                // details stay null.
                deliveryDetailsInfo?.location = location
                EventBus.getDefault().post(
                    Event.SendAddressRydeSend(
                        dropOffPosition,
                        location,
                        isPickUp,
                        dropOffPosition,
                        isAddStop,
                        deliveryDetailsInfo
                    )
                )
            }
        } else {
            EventBus.getDefault()
                .post(
                    Event.SendSavedAddress(
                        location, false
                    )
                )
        }
    }

    /**
     * Forwards only events whose isFromBooking flag is set, handling them like a local pick with
     * their delivery details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedAddress(event: Event.SendSavedAddress) {
        if (event.isFromBooking) {
            storeRydeSendAddress(event.location, event.deliveryDetailInfo)
        }
    }

    /**
     * Forwards every booking event without any check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedAddressBooking(event: Event.SendAddressRydeSendBooking) {
        storeRydeSendAddress(event.location, event.deliveryDetailInfo)
    }

    /**
     * Each register in onResume is matched by the unregister in onPause, so events are received
     * only while this fragment is resumed.
     */
    override fun onResume() {
        EventBus.getDefault().register(this)
        super.onResume()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    fun openSavedAddress() {
        // Outside the booking flow the no-argument factory is used; otherwise the pickup, position
        // and add-stop context is passed on.
        if (!isFromBooking) {
            mActivity!!.addFragmentFullScreen(SavedAddressFragment.newInstance(), true)
        } else {
            mActivity!!.addFragmentFullScreen(
                SavedAddressFragment.newInstance(
                    isPickUp,
                    dropOffPosition,
                    isAddStop
                ), true
            )
        }

    }

    override fun onChildClick(
        parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int,
        id: Long,
    ): Boolean {
        // Hands the group and child position to the adapter. Returning false leaves the click
        // unconsumed.
        locationAdapter!!.onChildLocationSelected(groupPosition, childPosition)
        return false
    }


    /**
     * Gaining focus shows the list and resets it to the default entries for pickup or drop-off.
     * Losing focus changes nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.tv_address -> {
                if (hasFocus) {
                    locationList!!.visibility = View.VISIBLE
                    if (isPickUp) {
                        locationAdapter!!.setStartDefault()
                    } else {
                        locationAdapter!!.setEndDefault()
                    }

                }
            }
        }
    }

    /**
     * Type 1 becomes home and type 2 becomes work; other types are ignored. A later entry of the
     * same type replaces the earlier one.
     */
    private fun setHomeWork(favoriteModel: List<FavouriteInfoModel>) {
        for (favouriteInfoModel in favoriteModel) {
            if (favouriteInfoModel.location!!.type == 1) {
                setHome(favouriteInfoModel)
            } else if (favouriteInfoModel.location!!.type == 2) {
                setWork(favouriteInfoModel)
            }
        }
    }

    private fun setHome(favouriteInfoModel: FavouriteInfoModel) {
        homeInfo = favouriteInfoModel
        // A positive distance is divided by 1000 and shown with two decimals before the name,
        // using the default locale. Zero or a negative value shows the name alone.
        if (favouriteInfoModel.location != null && favouriteInfoModel.location!!.distance > 0) {
            tvHomeAddress!!.text = java.lang.String.format(
                "%.2f km  |  %s", java.lang.Double.valueOf(
                    (favouriteInfoModel.location!!.distance / 1000).toString()
                ), favouriteInfoModel.location!!.displayName
            )
        } else {
            tvHomeAddress!!.text =
                java.lang.String.format("%s", favouriteInfoModel.location!!.displayName)
        }

        vwHome!!.visibility = View.VISIBLE
        lyHome!!.visibility = View.VISIBLE
    }


    /**
     * Hides the rows and their separators. showHomeWork later restores only the rows whose info is
     * loaded.
     */
    private fun hideHomeWork() {
        vwHome!!.visibility = View.GONE
        lyHome!!.visibility = View.GONE
        vwWork!!.visibility = View.GONE
        lyWork!!.visibility = View.GONE


    }

    private fun showHomeWork() {
        if (homeInfo != null) {
            vwHome!!.visibility = View.VISIBLE
            lyHome!!.visibility = View.VISIBLE
        }

        if (workInfo != null) {
            vwWork!!.visibility = View.VISIBLE
            lyWork!!.visibility = View.VISIBLE
        }

    }

    /**
     * Same formatting as setHome, but for the work row and workInfo.
     */
    private fun setWork(favouriteInfoModel: FavouriteInfoModel) {
        workInfo = favouriteInfoModel
        if (favouriteInfoModel.location != null && favouriteInfoModel.location!!.distance > 0) {
            tvWorkAddress!!.text = java.lang.String.format(
                "%.2f km  |  %s", java.lang.Double.valueOf(
                    (favouriteInfoModel.location!!.distance / 1000).toString()
                ), favouriteInfoModel.location!!.displayName
            )
        } else {
            tvWorkAddress!!.text =
                java.lang.String.format("%s", favouriteInfoModel.location!!.displayName)
        }

        vwWork!!.visibility = View.VISIBLE
        lyWork!!.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Booking factory without a pre-filled address, so picks post SendAddressRydeSend with
         * isAddStop carried through.
         */
        fun newInstance(isPickUp: Boolean, dropOffPosition: Int, isAddStop: Boolean): SearchAddressFragment {
            val searchFragment = SearchAddressFragment()
            val bundle = Bundle()
            bundle.putBoolean("isPickUp", isPickUp)
            bundle.putInt("dropOffPosition", dropOffPosition)
            bundle.putBoolean("isAddStop", isAddStop)
            bundle.putBoolean("isFromBooking", true)
            searchFragment.arguments = bundle
            return searchFragment
        }

        /**
         * Booking factory with a pre-filled address, so picks post ReceiveAddressFromSearch.
         * isAddStop is left at false.
         */
        fun newInstance(isPickUp: Boolean, dropOffPosition: Int, displayAddress: String): SearchAddressFragment {
            val searchFragment = SearchAddressFragment()
            val bundle = Bundle()
            bundle.putBoolean("isPickUp", isPickUp)
            bundle.putInt("dropOffPosition", dropOffPosition)
            bundle.putString("displayAddress", displayAddress)
            bundle.putBoolean("isFromBooking", true)
            searchFragment.arguments = bundle
            return searchFragment
        }

        /**
         * Sets only the saved flag. isPickUp keeps its default of true and isFromBooking its
         * default of false.
         */
        fun newInstance(isSavedAddress: Boolean): SearchAddressFragment {
            val searchFragment = SearchAddressFragment()
            val bundle = Bundle()
            bundle.putBoolean("isSavedAddress", isSavedAddress)
            searchFragment.arguments = bundle
            return searchFragment
        }
    }
}

/*
 * Lets the user pick an address for one stop, where the stop index 0 to 3 chooses the icon, the
 * adapter search type and the default list. Typing runs LocationAdapter searches, focusing the
 * field loads its defaults, and a list tap goes to the adapter; choices arrive in
 * onLocationSelected. A choice with coordinates is posted on the default EventBus with the stop
 * index before the fragment goes back. A choice at (0.0, 0.0) is first resolved by an autocomplete
 * web call, whose reply fills in the coordinates and re-enters the same path. getView reads the
 * stop from the arguments, so the fragment is built with the newInstance that takes stop, location
 * and address.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ExpandableListView.OnChildClickListener
import android.widget.ImageView
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.model.searchautocomplete.SearchAutoCompleteModel
import com.galvedex.ryde.v5.location.LocationAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own adapter listener, child-click listener and focus listener, so every callback
 * branches on the same stop_selected.
 */
class RydeSendSearchAddressFragment : BaseFragment(), View.OnClickListener,
    LocationAdapter.Listener,
    OnChildClickListener, OnFocusChangeListener {
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var imvDelivery: ImageView? = null
    var tvAddress: EditText? = null
    var locationList: ExpandableListView? = null
    private var location: Location? = null
    private var locationAdapter: LocationAdapter? = null
    /**
     * Stop index from the "stop" argument. Values outside 0 to 3 match no branch, so no icon,
     * search or default list is applied.
     */
    var stop_selected = 0
    var address: String? = ""


    /**
     * Pending autocomplete lookup, set before the request and cleared once its reply is handled.
     */
    var searchLocation: RDLocation? = null
    var searchType = 0

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_rydesend_search, container, false)

        // Read in getView, before onViewCreated calls setData, because every stop switch below
        // depends on it.
        stop_selected = requireArguments().getInt("stop")

        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        imvDelivery = view.findViewById(R.id.imv_delivery)
        tvAddress = view.findViewById(R.id.tv_address)

        locationList = view.findViewById(R.id.location_list)
        // The adapter exists before onViewCreated, so setLocationData there can pass it the
        // location from the arguments.
        locationAdapter = LocationAdapter(context, this)
        locationList?.setAdapter(locationAdapter)
        locationList?.setOnChildClickListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing address becomes an empty string, which setData writes into the field.
            address = bundle.getString("address", "").toString()
            location =
                bundle.getParcelable("location")

            if (location != null) {
                setLocationData(location)
            }
        }

        tbTitle?.setText("")

        imvBack?.setOnClickListener {
            mActivity.onBackPressed()
        }

        // setData runs before the watcher and focus listener are attached, so writing the
        // prefilled address starts no search.
        setData()

        tvAddress?.onFocusChangeListener = this
        tvAddress?.addTextChangedListener(addressTextWatcher)

        mActivity.showKeyboard(tvAddress!!)

    }

    // Stop index 0..3 maps to search type 1..4 in the adapter
    private val addressTextWatcher: TextWatcher = object : TextWatcher {
        // Last character of the text as of the latest onTextChanged. It keeps its old value once
        // the field is emptied.
        private var lastLetter = ""
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                lastLetter = s.toString().last().toString()
            }

            // count 0 means no characters were inserted, as when deleting. The adapter then gets
            // an empty query with false for this stop; for example, stop 2 gives type 3.
            if (count == 0) {
                when (stop_selected) {
                    1 -> {
                        locationAdapter!!.searchAddress(
                            "",
                            2,
                            false
                        )
                    }
                    2 -> {
                        locationAdapter!!.searchAddress("", 3, false)
                    }
                    3 -> {
                        locationAdapter!!.searchAddress("", 4, false)
                    }
                    0 -> {
                        locationAdapter!!.searchAddress("", 1, false)
                    }
                }
            }

        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int, after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            val enteredText: String = tvAddress!!.text.toString()
            // Trims spaces and control characters from both ends.
            val trimEnteredText: String = enteredText.trim { it <= ' ' }

            if (!TextUtils.isEmpty(trimEnteredText)) {
                // Searches only when more than 2 trimmed characters remain and the last typed
                // character is not a space. "abc" searches and "ab" does not. "abc " also does not
                // search, because lastLetter is ' ' even though the text trims to "abc".
                if (trimEnteredText.length > 2) {
                    if (trimEnteredText != "" && lastLetter != " ") {
                        locationList!!.visibility = View.VISIBLE

                        when (stop_selected) {
                            1 -> {
                                locationAdapter!!.searchAddress(
                                    trimEnteredText,
                                    2,
                                    true
                                )
                            }
                            2 -> {
                                locationAdapter!!.searchAddress(
                                    trimEnteredText,
                                    3,
                                    true
                                )
                            }
                            3 -> {
                                locationAdapter!!.searchAddress(
                                    trimEnteredText,
                                    4,
                                    true
                                )
                            }
                            0 -> {
                                locationAdapter!!.searchAddress(
                                    trimEnteredText,
                                    1,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null input is ignored and the old location is kept. Otherwise the location is stored and
     * passed to the adapter if it exists yet.
     */
    fun setLocationData(dmLocation: Location?) {
        if (dmLocation != null) {
            location = dmLocation
            if (locationAdapter != null) locationAdapter!!.setLocation(dmLocation)
        }
    }

    fun setData() {
        //0 = pickup, 1 = drop, 2 = stop 2, 3 = stop 3
        when (stop_selected) {
            1 -> {
                imvDelivery!!.setImageResource(R.drawable.ic_dropoff_td_16)
            }
            2 -> {
                imvDelivery!!.setImageResource(R.drawable.ic_stop2_td_16)
            }
            3 -> {
                imvDelivery!!.setImageResource(R.drawable.ic_stop3_td_16)
            }
            0 -> {
                imvDelivery!!.setImageResource(R.drawable.ic_pickup_td_16)
            }
        }

        // Runs for every stop value, even one that matches no icon branch.
        tvAddress!!.setText(address)
    }

    /**
     * A location whose latitude and longitude are both exactly 0.0 is treated as lacking
     * coordinates and is resolved by id first. A location at (0.0, 103.8) is posted at once, since
     * only one value is zero.
     */
    override fun onLocationSelected(type: Int, dmLocation: RDLocation?) {
        if ((dmLocation?.latitude == 0.0) && (dmLocation?.longitude == 0.0)) {
            setGoogleAutoComplete(type, dmLocation)
        } else {
            storeRydeSendAddress(dmLocation!!)
        }
    }

    /**
     * Keeps the type and location so onWebServiceSuccess can finish the choice. A newer call
     * overwrites an earlier pending one.
     */
    fun setGoogleAutoComplete(type: Int, location: RDLocation?) {
        if (location != null) {
            searchType = type
            searchLocation = location

            WebServiceCalls.searchAutoCompleteAPI(
                mActivity as Context,
                location.id,
                this
            )
        }
    }

    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        locationAdapter!!.onChildLocationSelected(groupPosition, childPosition)
        // Returning false reports the click as not consumed to ExpandableListView; the selection
        // itself is made by the adapter call above.
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.tv_address -> {
                // Only gaining focus acts: the list is shown and filled with the defaults for this
                // stop. Losing focus changes nothing.
                if (hasFocus) {
                    locationList!!.visibility = View.VISIBLE
                    when (stop_selected) {
                        1 -> {
                            locationAdapter!!.setEndDefault()
                        }
                        2 -> {
                            locationAdapter!!.setEnd2Default()
                        }
                        3 -> {
                            locationAdapter!!.setEnd3Default()
                        }
                        0 -> {
                            locationAdapter!!.setStartDefault()
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            else -> {}
        }
    }


    fun storeRydeSendAddress(location: RDLocation) {
        // The stop index tells the receiver which stop the location belongs to. The fragment then
        // leaves through the activity's back handling.
        EventBus.getDefault().post(Event.SendAddressRydeSend(stop_selected, location))
        mActivity.onBackPressed()
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.SEARCH_AUTOCOMPLETE -> {
                // Only SEARCH_AUTOCOMPLETE replies are handled, and the result is cast straight to
                // SearchAutoCompleteModel.
                val locationInfo: SearchAutoCompleteModel = objectResult as SearchAutoCompleteModel

                // The pending location gets its coordinates from the reply and then goes through
                // onLocationSelected again, which now takes the posting branch. A reply whose
                // values are both still 0.0 is dropped, as the same id would be looked up again.
                if (searchLocation != null) searchLocation!!.latitude =
                    locationInfo.data!!.latitude
                if (searchLocation != null) searchLocation!!.longitude =
                    locationInfo.data!!.longitude
                val pendingType = searchType
                val pendingLocation = searchLocation

                // The pending state is cleared before handling, so a later reply does not reuse an
                // old location.
                searchType = 0
                searchLocation = null
                if (pendingLocation != null && (pendingLocation.latitude != 0.0 || pendingLocation.longitude != 0.0))
                    onLocationSelected(pendingType, pendingLocation)
            }

            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        // Only the base handling runs, so searchType and searchLocation stay set until a later
        // successful reply reads them.
        super.onWebServiceError(errorResponseModel)
    }


    companion object {
        fun newInstance(): RydeSendSearchAddressFragment {
            return RydeSendSearchAddressFragment()
        }

        /**
         * Stores the keys "stop", "location" and "address" that getView and onViewCreated read
         * back. A null location is stored and then skipped by the null check in onViewCreated.
         */
        fun newInstance(
            stop: Int,
            location: Location?,
            address: String?
        ): RydeSendSearchAddressFragment {

            val fragment = RydeSendSearchAddressFragment()
            val bundle = Bundle()
            bundle.putInt("stop", stop)
            bundle.putParcelable("location", location)
            bundle.putString("address", address)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

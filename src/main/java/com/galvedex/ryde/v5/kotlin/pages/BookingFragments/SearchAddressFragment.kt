/*
 * Lets the user pick a pickup and a destination address in two text fields, with suggestions shown
 * in an expandable list. The arguments built by newInstance pre-fill the fields. Typing in either
 * field sends a query to LocationAdapter, and the adapter reports the chosen item back through
 * onLocationSelected, which writes it into the matching field. The isStartSelected and
 * isEndSelected flags, together with default_start and default_end, let a field that loses focus
 * with typed but unconfirmed text fall back to its last confirmed location. initView must have run
 * before onViewCreated, since onViewCreated dereferences tvStart, tvEnd and the adapter.
 */
package com.galvedex.ryde.v5.kotlin.pages.BookingFragments

import android.location.Location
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

import androidx.appcompat.widget.Toolbar

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.location.LocationAdapter

/**
 * The fragment itself is the listener for toolbar clicks, field focus changes, list child clicks
 * and adapter selections, so every callback below shares the fields declared here.
 */
class SearchAddressFragment : BaseFragment(), View.OnClickListener, LocationAdapter.Listener, ExpandableListView.OnChildClickListener, View.OnFocusChangeListener{

    /**
     * Read from the arguments and passed to the adapter; it is not used anywhere else here.
     */
    var location : Location? = null;
    var action: String? = null
    /**
     * These are the current chosen locations. start and end are replaced whenever the adapter
     * reports a selection.
     */
    var start:RDLocation? = null
    var end: RDLocation? = null
    var end2: RDLocation? = null
    var end3: RDLocation? = null

    var lyToolbar: Toolbar? = null
    var imvStart: ImageView? = null
    var vwStartEnd: View? = null
    var lyStart: LinearLayout? = null
    var tvStart: EditText? = null
    var imvEnd: TextView? = null
    var vwEndtoEnd2: View? = null
    var lyEnd: LinearLayout? = null
    var tvEnd: EditText? = null
    var imvEnd2: TextView? = null
    var vwEnd2toEnd3: View? = null
    var lyEnd2: LinearLayout? = null
    var tvEnd2: EditText? = null
    var imvEnd3: TextView? = null
    var lyEnd3: LinearLayout? = null
    var tvEnd3: EditText? = null
    var locationList: ExpandableListView? = null

    private var locationAdapter: LocationAdapter? = null
    /**
     * These hold the last location written into each field by setStartLocation or setEndLocation.
     * They are what onFocusChange restores when the user leaves a field without picking a
     * suggestion.
     */
    private var default_start:RDLocation? = null
    private var default_end:RDLocation? = null

    /**
     * Only the start and end arguments fill their fields, and only when they are non-null. The
     * action value "start" or "end" decides which field gets the keyboard; any other value opens
     * none.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle: Bundle? = arguments
        bundle?.let {
            location = bundle.getParcelable("location")
            action = bundle.getString("action")
            start = bundle.getSerializable("start") as RDLocation?
            end =  bundle.getSerializable("end") as RDLocation?
            end2 =  bundle.getSerializable("end2") as RDLocation?
            end3 =  bundle.getSerializable("end3") as RDLocation?
            if(start != null){
                setStartLocation()
            }
            if(end != null){
                setEndLocation()
            }
            // This is skipped if the adapter has not been created yet, because of the safe call.
            location?.let { locationAdapter?.setLocation(it) }
            action?.let {
                if(it == "start"){
                    mActivity.showKeyboard(this.tvStart!!)
                }else if(it == "end"){
                    mActivity.showKeyboard(this.tvEnd!!)
                }
            }
        }

    }

    /**
     * Inflates the search layout and binds every view before returning it.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view: View? =
            inflater.inflate(R.layout.layout_search_address, container, false)
        view?.also {
            initView(it)
        }
        return view!!
    }

    private fun initView(it: View) {
        this.lyToolbar = it.findViewById(R.id.toolbar_content)
        this.imvStart = it.findViewById(R.id.imv_start)
        this.vwStartEnd = it.findViewById(R.id.view_line)
        this.lyStart = it.findViewById(R.id.ly_start)

        this.tvStart = it.findViewById(R.id.tv_start)

        this.imvEnd = it.findViewById(R.id.imv_end)
        this.vwEndtoEnd2 = it.findViewById(R.id.view_line_2)

        this.lyEnd = it.findViewById(R.id.ly_end)

        this.tvEnd = it.findViewById(R.id.tv_end)

        this.imvEnd2 = it.findViewById(R.id.imv_end_2)

        this.vwEnd2toEnd3 = it.findViewById(R.id.view_line_3)

        this.lyEnd2 = it.findViewById(R.id.ly_end_2)

        this.tvEnd2 = it.findViewById(R.id.tv_end_2)

        this.imvEnd3 = it.findViewById(R.id.imv_end_3)

        this.lyEnd3 = it.findViewById(R.id.ly_end_3)

        this.tvEnd3 = it.findViewById(R.id.tv_end_3)

        this.locationList = it.findViewById(R.id.location_list)

        // Only the start and end fields get focus and text listeners. The end2 and end3 fields are
        // bound but have no listeners.
        this.tvStart?.onFocusChangeListener = this
        this.tvStart?.addTextChangedListener(tvStartTextWatcher)
        this.tvEnd?.onFocusChangeListener = this
        this.tvEnd?.addTextChangedListener(tvEndTextWatcher)


        // The fragment is passed as the adapter's Listener, which is how selections reach
        // onLocationSelected.
        this.locationAdapter = LocationAdapter(this.context, this)
        this.locationList?.setAdapter(locationAdapter)
        this.locationList?.setOnChildClickListener(this)

        lyToolbar?.setOnClickListener(this)

    }

    /**
     * Only the toolbar is registered for clicks. It hides the keyboard before going back.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id != null) {
            if(id == R.id.toolbar_content){
                mActivity.hideKeyboard()
                mActivity.onBackPressed()
            }
        }

    }

    /**
     * Gaining focus shows the list and the adapter's default suggestions. Losing focus with
     * unconfirmed text reverts the field. For start, if default_start is null, start becomes null
     * and setStartLocation leaves the typed text in place, but it marks the field as selected.
     */
    override fun onFocusChange(view: View?, isFocus: Boolean) {
        when(view?.id){
            R.id.tv_start ->{
                if(isFocus){
                    this.locationList!!.visibility = View.VISIBLE
                    this.locationAdapter!!.setStartDefault()
                }else{
                    if(!isStartSelected){
                        this.start = default_start
                        setStartLocation()
                    }

                }
            }
            R.id.tv_end ->{
                if(isFocus){
                    this.locationList!!.visibility = View.VISIBLE
                    this.locationAdapter!!.setEndDefault()
                }else{
                    if(!isEndSelected){
                        default_end?.let {
                            this.end = default_end
                            setEndLocation()
                        }?:kotlin.run {
                            this.end = null
                            this.tvEnd!!.removeTextChangedListener(tvEndTextWatcher)
                            this.tvEnd!!.setText("")
                            this.tvEnd!!.addTextChangedListener(tvEndTextWatcher)
                        }

                    }

                }
            }
        }

    }

    /**
     * Set to true when a location is written into the field in code. Any later edit sets it back
     * to false through afterTextChanged.
     */
    private var isStartSelected:Boolean = false
    private var isEndSelected:Boolean = false

    /**
     * The watcher is removed around setText. Otherwise afterTextChanged would reset
     * isStartSelected to false and search for the display name that was just set.
     */
    private fun setStartLocation() {
        isStartSelected = true
        this.tvStart!!.removeTextChangedListener(tvStartTextWatcher)
        this.start?.let {
            default_start = it
            this.tvStart!!.setText(this.start!!.getDisplayName())
        }
        this.tvStart!!.addTextChangedListener(tvStartTextWatcher)
    }

    private fun setEndLocation() {
        this.tvEnd!!.removeTextChangedListener(tvEndTextWatcher)
        isEndSelected = true
        this.end?.let {
            default_end = it
            this.tvEnd!!.setText(this.end!!.getDisplayName())
        }
        this.tvEnd!!.addTextChangedListener(tvEndTextWatcher)
    }

    /**
     * Types 1, 2 and 7 set the pickup and types 3, 4 and 8 set the destination; other types are
     * ignored. For these types, location must be non-null, or the !! throws before anything is
     * logged.
     */
    override fun onLocationSelected(type: Int, location: RDLocation?) {

        when (type) {
            1, 2, 7 -> {
                start =  location
                // record intended_pickup_address
                RDApplication.firebaseLogEvents(
                    "intended_pickup_address",
                    location!!.getDisplayName(),
                    start!!.latitude.toString(),
                    start!!.longitude.toString()
                )
                setStartLocation()
            }
            3, 4, 8 -> {
                end =  location
                // record intended_destination_address
                RDApplication.firebaseLogEvents(
                    "intended_destination_address",
                    location!!.getDisplayName(),
                    end!!.latitude.toString(),
                    end!!.longitude.toString()
                )
                setEndLocation()
                // Only a destination selection closes the screen. A pickup selection leaves the
                // user on it.
                mActivity.onBackPressed()
            }
        }
    }

    /**
     * Forwards the tapped position to the adapter. Returning false reports the click as not
     * consumed.
     */
    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        locationAdapter!!.onChildLocationSelected(groupPosition, childPosition)
        return false
    }

    /**
     * Both listeners are detached while the text is cleared, then reattached. default_end is left
     * as it was, so a later loss of focus on an unconfirmed edit can restore it.
     */
    fun clearEndLocation() {
        this.tvEnd!!.onFocusChangeListener = null
        this.tvEnd!!.removeTextChangedListener(tvEndTextWatcher)
        this.end = null
        this.tvEnd!!.setText("")
        this.tvEnd!!.addTextChangedListener(tvEndTextWatcher)
        this.tvEnd!!.onFocusChangeListener = this
    }

    /**
     * Set to false by either watcher once a non-blank query is sent.
     */
    private var fetchNearby:Boolean = true
    /**
     * Any edit, including one that leaves only spaces, marks start as unconfirmed. A search with
     * type 1 runs only when the trimmed text is not empty. For example, "  " trims to "", so no
     * search runs, yet isStartSelected still becomes false.
     */
    private val tvStartTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val sValue: String = tvStart!!.text.toString().trim()
            isStartSelected = false
            if (!TextUtils.isEmpty(sValue) && sValue.length > 0 && sValue != "") {
                fetchNearby = false;
                locationList!!.visibility = View.VISIBLE
                locationAdapter!!.searchAddress(sValue, 1, true)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // count is the number of characters just inserted. A value of 0, as with a backspace,
            // sends an empty non-live query for the start field.
            if(count == 0){
                locationAdapter!!.searchAddress("", 1, false)
            }

        }

    }

    /**
     * Mirrors the start watcher for the destination field, using search type 2.
     */
    private val tvEndTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val sValue: String = tvEnd!!.text.toString().trim()
            isEndSelected = false
            if (!TextUtils.isEmpty(sValue) && sValue.length > 0) {
                fetchNearby = false;
                locationList!!.visibility = View.VISIBLE
                locationAdapter!!.searchAddress(sValue, 2, true)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if(count == 0){
                locationAdapter!!.searchAddress("", 2, false)
            }
        }

    }

    companion object {
        /**
         * Stores each value under the key onViewCreated reads. start and end go in as
         * Serializable, which matches the RDLocation casts there, and location goes in as a
         * Parcelable.
         */
        fun newInstance(location: Location, action: String, start: RDLocation?, end: RDLocation?, end2: RDLocation?, end3: RDLocation?) : SearchAddressFragment{
            val fragment =  SearchAddressFragment()
            val bundle = Bundle()
            bundle.putParcelable("location", location)
            bundle.putString("action", action)
            bundle.putSerializable("start", start)
            bundle.putSerializable("end", end)
            bundle.putSerializable("end2", end2)
            bundle.putSerializable("end3", end3)
            fragment.arguments = bundle
            return fragment
        }

    }
}

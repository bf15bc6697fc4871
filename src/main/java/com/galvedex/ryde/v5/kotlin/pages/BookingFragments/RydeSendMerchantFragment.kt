/*
 * Collects a contact name, phone, floor and unit for one end of a send trip: the pickup when the
 * "isStart" argument is true, otherwise the drop-off. The form sits over a map of that location.
 * onViewCreated reads the arguments that newInstance or newInstanceOrder stored, fills the form,
 * sets up the toolbar and attaches a map view. Confirming posts a RydeSendLocationEvent and then
 * moves to the drop-off search or to the route step. An EventBus subscription, live between
 * onStart and onStop, lets search results replace the location, and a contact picker can fill the
 * name and phone fields.
 */
package com.galvedex.ryde.v5.kotlin.pages.BookingFragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSendMerchantModel
import com.galvedex.ryde.data.model.RydeSendUserData
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.location.SearchLocationEvent
import com.galvedex.ryde.v5.rydesend.CreateTripRydeSendFragment
import com.galvedex.ryde.v5.rydesend.CreateTripRydeSendOrderFragment
import com.galvedex.ryde.v5.rydesend.RydeSendLocationEvent
import com.galvedex.ryde.v5.rydesend.RydeSendSearchLocationBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

class RydeSendMerchantFragment : BaseFragment(), View.OnClickListener,
    BaseActivityWithHeader.SearchClickListener, TextWatcher {

    /**
     * Selects pickup or drop-off wording, marker and search type throughout the fragment; it is
     * read from the "isStart" argument.
     */
    private var isStartLocation = false
    /**
     * Only matters when confirming a pickup: true opens the drop-off search next instead of the
     * route step.
     */
    private var openDropOffLocation = false
    private lateinit var tvName: EditText
    private lateinit var tvNameTitle: TextView
    private lateinit var tvPhone: EditText
    private lateinit var tvFloor: EditText
    private lateinit var tvUnit: EditText
    private lateinit var btnConfirm: Button
    private lateinit var btnTrack: ImageView
    private lateinit var mapFragment: LinearLayout
    /**
     * Set once the platform delivers its map in onReceiveMap; null until then.
     */
    private var map: Any? = null
    var platform: Platform? = null
    /**
     * The pickup or drop-off point being edited. It comes from the arguments or from a matching
     * SearchLocationEvent, and it is sent unchanged in the confirm event.
     */
    private var location: RDLocation? = null
    /**
     * Contact details for this end of the trip; created on demand and overwritten field by field
     * when the user confirms.
     */
    private var user: RydeSendUserData? = null
    private var currentLocation: Location? = null
    private var merchant: RydeSendMerchantModel? = null

    /**
     * True only for fragments built by newInstanceOrder; it sends confirmation to the order
     * creation page instead of popping back.
     */
    private var merchantOrder = false

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are bound here in getView, so the lateinit fields are ready before onViewCreated
        // touches them.
        val view = inflater.inflate(R.layout.v5_fragment_ryde_send_address, container, false)
        initView(view)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Routes the toolbar navigation icon to the activity's back handling.
        menuDrawerActivity.setOnNavigationClick {
            menuDrawerActivity.onBackPressed()
        }

    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    /**
     * Shows the location's display name in the toolbar search bar, or nothing while no location is
     * set.
     */
    override fun getSearchText(): String? {
        return location?.displayName
    }

    override fun getTitle(): String {
        return if (isStartLocation) getString(R.string.enter_pickup) else getString(R.string.enter_dropoff)
    }

    override fun getSearchImage(): Int {
        return if (isStartLocation) R.drawable.v5_ic_pickup_no_padding else R.drawable.v5_ic_dropoff_no_padding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before anything else because setUserData and the title, search and
        // button texts below all depend on isStartLocation and user.
        arguments?.let {
            location = it.getSerializable("location") as RDLocation?
            isStartLocation = it.getBoolean("isStart")
            openDropOffLocation = it.getBoolean("openDropOffLocation")
            user = it.getParcelable("user")
            currentLocation = it.getParcelable("currentLocation")

            merchantOrder = it.getBoolean("merchantOrder")
            merchant = it.getParcelable("merchant")
        }

        setUserData()
        revertActionbarTitle()
        setNewTitle()
        setNewSearchText()
        setToolbarSearchClick(this)

        if (isStartLocation) {
            tvNameTitle.setText(R.string.sender)
            tvPhone.setHint(R.string.sender_mobile)
            btnConfirm.setText(R.string.confirm_pickup)
        } else {
            tvNameTitle.setText(R.string.receiver)
            tvPhone.setHint(R.string.receiver_mobile)
            btnConfirm.setText(R.string.confirm_dropoff)
        }

        // Restores saved map state, if any, and passes it to the platform's setMap.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")

        initPlatform()
        platform?.apply {
            // The callback receives the map view, which is added to the container, and later the
            // map itself, which zooms to the location and places a start or end marker.
            setMap(mapViewBundle, this@RydeSendMerchantFragment.mActivity, object : OnReceiveMapCallback<Any> {
                override fun onReceiveMap(anyMap: Any) {
                    map = anyMap
                    if (location != null) {
                        if (mapFragment != null) {
                            platform!!.zoomToLocation(location!!.latitude, location!!.longitude)
                            if (isStartLocation) {
                                platform!!.addStartMarker(location!!.latitude, location!!.longitude)
                            } else {
                                platform!!.addEndMarker(location!!.latitude, location!!.longitude)
                            }
                        }
                    }
                }

                override fun onReceiveMapView(mapView: Any) {
                    mapFragment.addView(mapView as View)
                }

                override fun onMoveMap() {

                }
            })

        }

        // Sets the initial button state from the text setUserData put in. The listeners are
        // attached afterwards, so later edits keep the state in sync.
        enableConfirmButton()
        tvName.addTextChangedListener(this)
        tvPhone.addTextChangedListener(this)

        // Appends an all-caps filter to the floor field's existing filters. The unit field is
        // given the same combined array.
        val filters = tvFloor.getFilters()
        val newFilters = arrayOfNulls<InputFilter>(filters.size + 1)
        System.arraycopy(filters, 0, newFilters, 0, filters.size)
        newFilters[filters.size] = InputFilter.AllCaps()
        tvFloor.setFilters(newFilters)
        tvUnit.setFilters(newFilters)
    }



    private fun initPlatform() {
        // Picks the map implementation from the platform type; any type other than the two listed
        // falls back to the same one as GMS.
        platform = when (getPlatformType(mActivity.application)) {
            PlatformType.GMS -> Platform(CustomGoogleMapFragment(mActivity))
            PlatformType.HMS -> Platform(CustomHuaweiMapFragment(mActivity))
            else -> Platform(CustomGoogleMapFragment(mActivity))
        }
    }

    /**
     * Binds the views and wires the phone-book, confirm and track buttons to onClick.
     */
    private fun initView(view: View) {
        view.findViewById<View>(R.id.imv_phone_book).setOnClickListener(this)
        mapFragment = view.findViewById(R.id.mapFragment)
        tvName = view.findViewById(R.id.tv_name)
        tvPhone = view.findViewById(R.id.tv_phone)
        tvNameTitle = view.findViewById(R.id.tv_name_title)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener(this)
        tvFloor = view.findViewById(R.id.tv_floor)
        tvUnit = view.findViewById(R.id.tv_unit)
        btnTrack = view.findViewById(R.id.btn_track)
        btnTrack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_phone_book -> {
                val intent =
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                // The result comes back through onActivityResult under this request code.
                startActivityForResult(intent, RESULT_CONTACT_PICKER)
            }

            // Recentres the map on the current location; does nothing while location is null.
            R.id.btn_track -> location?.let { platform?.zoomToLocation(it.latitude, it.longitude) }

            R.id.btn_confirm -> {
                if (user == null) {
                    user = RydeSendUserData()
                }


                // Floor and unit are padded to two characters when they are one character long,
                // e.g. "3" becomes "03". An empty value and "12" are left as they are.
                user!!.floor = tvFloor.text.toString()

                if (!TextUtils.isEmpty(user!!.floor) && user!!.floor.length < 2) {
                    user!!.floor = "0" + user!!.floor
                }

                user!!.unit = tvUnit.text.toString()

                if (!TextUtils.isEmpty(user!!.unit) && user!!.unit.length < 2) {
                    user!!.unit = "0" + user!!.unit
                }

                user!!.name = tvName.text.toString()
                user!!.mobileNumber = tvPhone.text.toString()

                // Every confirmed contact gets this fixed country code, whatever the typed or
                // picked number was. processContact strips '+' and a leading "65" from picked
                // numbers, so the code is not duplicated in the number.
                user!!.mobileCountryCode = "+65"

                // The event is posted before navigating, so subscribers get the location and
                // contact before this page leaves.
                EventBus.getDefault().post(RydeSendLocationEvent(isStartLocation, location, user))
                if (isStartLocation) {
                    if (openDropOffLocation) {
                        // Opens the search page with type 2, the drop-off type that
                        // onSearchBarClicked also uses.
                        mActivity.v5openSearchLocationPageRydeSend(
                            currentLocation,
                            2,
                            null,
                            false
                        )
                    } else {
                        goToSetRoute()
                    }
                } else {
                    goToSetRoute()
                }
            }
        }
    }

    /**
     * For a pickup with no user passed in, the signed-in member's first name and mobile number are
     * filled in as defaults. A drop-off with no user leaves the fields empty.
     */
    private fun setUserData() {
        if (isStartLocation && user == null) {
            user = RydeSendUserData()
            val memberInfo = UserManager.getInstance().memberInfo
            user!!.name = memberInfo.firstName
            user!!.mobileNumber = memberInfo.mobileNumber
        }

        if (user != null) {
            tvName.setText(user!!.name)
            tvPhone.setText(user!!.mobileNumber)
            tvUnit.setText(user!!.unit)
            tvFloor.setText(user!!.floor)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, so the fields keep their text.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RESULT_CONTACT_PICKER -> processContact(data)
            }
        }
    }

    @SuppressLint("Range")
    private fun processContact(data: Intent?) {
        // Both values stay null if the intent, its URI or the cursor is missing, or if a lookup
        // throws. The fields at the end are then set with null.
        var phone: String? = null
        var name: String? = null
        try {
            // getData() method will have the Content Uri of the selected contact
            val uri: Uri? = data!!.data
            if (uri != null) {
                //Query the content uri
                val cursor: Cursor? = mActivity.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) try {
                    // column index of the phone number
                    cursor.moveToFirst()
                    var columnIndex = cursor.getColumnIndex(Phone.NUMBER)
                    if (columnIndex != -1) phone = cursor.getString(columnIndex)
                    if (!TextUtils.isEmpty(phone)) {
                        // Removes the plus sign, spaces and a leading "65" country code, e.g.
                        // "+65 9123 4567" becomes "91234567". A number of 8 characters or fewer
                        // is kept as it is.
                        phone = phone!!.replace("+", "")
                        phone = phone.replace(" ", "")
                        if (phone.length > 8 && phone.substring(0, 2) == "65") {
                            phone = phone.substring(2)
                        }
                    }
                    // column index of the contact name
                    columnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME)
                    if (columnIndex != -1) name = cursor.getString(columnIndex)
                } finally {
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tvName.setText(name)
        tvPhone.setText(phone)
    }

    private fun goToSetRoute() {
        // Order mode pushes the order creation page with the merchant, location and user.
        // Otherwise the fragment pops back to the existing trip page.
        if (merchantOrder) {
            mActivity.addFragmentUnderActionbar(
                CreateTripRydeSendOrderFragment.newInstance(
                    currentLocation,
                    merchant,
                    location,
                    user
                ), true
            )
        } else {
            val fragmentManager = mActivity.supportFragmentManager
            val fragments = fragmentManager.fragments
            // Pop back until the trip creation page is on top; the bottom fragment is never checked
            for (i in fragments.size - 1 downTo 1) {
                if (fragments[i] is CreateTripRydeSendFragment) {
                    break
                } else {
                    mActivity.onBackPressed()
                }
            }
        }


    }

    /**
     * Reopens the search page for this fragment's own end: type 1 for pickup, 2 for drop-off, with
     * true as the last flag, unlike the false used after confirming a pickup.
     */
    override fun onSearchBarClicked() {
        mActivity.v5openSearchLocationPageRydeSend(
            currentLocation,
            if (isStartLocation) 1 else 2,
            null,
            true
        )
    }

    /**
     * Subscribed only while started, so search events posted while this fragment is stopped are
     * not received.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishSearchLocation(e: SearchLocationEvent) {
        // Only events with eventType 3 count, and only when their locationType matches this
        // fragment's end, e.g. a type 2 result while editing the pickup is ignored. The map and
        // markers are not redrawn here.
        if (e.eventType == 3) {
            if (e.locationType == 1 && isStartLocation) {
                location = e.location
            } else if (e.locationType == 2 && !isStartLocation
            ) {
                location = e.location
            }
        }
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Clears the toolbar search click binding before telling the optional listener, so the
     * previous page can set its own.
     */
    override fun onBackPress() {
        super.onBackPress()
        headerActivity.clearSearchBarClick()
        listener?.onBack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSendSearchLocationBack(e: RydeSendSearchLocationBack) {
        setToolbarSearchClick(this)
        setNewSearchText()
    }




    /**
     * The button is enabled only when both name and phone are non-empty; floor and unit are
     * optional.
     */
    private fun enableConfirmButton() {
        if (!TextUtils.isEmpty(tvName.text.toString())
            && !TextUtils.isEmpty(tvPhone.text.toString())
        ) {
            btnConfirm.isEnabled = true
        } else {
            btnConfirm.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable) {
        enableConfirmButton()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun showToolbarSearch(): Boolean {
        return true
    }

    interface Listener {
        fun onBack()
    }

    companion object {
        private const val RESULT_CONTACT_PICKER = 100
        /**
         * Builds a non-order instance: "merchantOrder" is not stored, so it reads as false and
         * merchant stays null.
         */
        fun newInstance(
            currentLocation: Location?,
            location: RDLocation?,
            isStartLocation: Boolean,
            openDropOffLocation: Boolean,
            user: RydeSendUserData?
        ): RydeSendMerchantFragment {
            val fragment = RydeSendMerchantFragment()
            val args = Bundle()
            args.putParcelable("currentLocation", currentLocation)
            args.putSerializable("location", location)
            args.putBoolean("isStart", isStartLocation)
            args.putBoolean("openDropOffLocation", openDropOffLocation)
            args.putParcelable("user", user)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same arguments as newInstance, plus the merchant and merchantOrder set to true, which
         * makes confirmation open the order creation page.
         */
        fun newInstanceOrder(
            currentLocation: Location?,
            location: RDLocation?,
            isStartLocation: Boolean,
            openDropOffLocation: Boolean,
            user: RydeSendUserData?,
            merchant: RydeSendMerchantModel?
        ): RydeSendMerchantFragment {
            val fragment = RydeSendMerchantFragment()
            val args = Bundle()
            args.putParcelable("currentLocation", currentLocation)
            args.putSerializable("location", location)
            args.putBoolean("isStart", isStartLocation)
            args.putBoolean("openDropOffLocation", openDropOffLocation)
            args.putParcelable("user", user)
            args.putBoolean("merchantOrder", true)
            args.putParcelable("merchant", merchant)
            fragment.arguments = args
            return fragment
        }
    }
}

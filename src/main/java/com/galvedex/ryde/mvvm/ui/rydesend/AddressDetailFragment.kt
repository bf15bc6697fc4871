/*
 * Collects the pick-up or drop-off details for one stop over a map: address, floor, unit, contact
 * name, mobile and rider note. The result goes back to the caller through EventBus. Arguments from
 * newInstance choose the mode and may carry an existing DeliveryDetailInfo. onViewCreated binds
 * the views, fills the fields and starts map setup. AddressDetailMapCallback then either draws the
 * passed location or asks AddressDetailsViewModel for the current one. Tapping the address opens
 * SearchAddressFragment, whose reply arrives as Event.ReceiveAddressFromSearch. On Continue the
 * entries are posted straight away by storeRydeSendAddress, or, when the save box is checked,
 * first stored as a favourite through the view model; an "already exists" error leads to a dialog
 * whose answer comes back in onActivityResult.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.adapter.TagAddressAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.TagAddressModel
import com.galvedex.ryde.mvvm.ui.SearchAddressFragment
import com.galvedex.ryde.mvvm.viewmodel.rydesend.AddressDetailsViewModel
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.savedaddress.UpdateSaveAddressPopupDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.CustomBookingGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.CustomBookingHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.IPlatform
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.Platform
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

class AddressDetailFragment : BaseFragment(), View.OnClickListener,
    TagAddressAdapter.TagAddressCallback {


    var disposable = CompositeDisposable()

    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null

    var mapContainer: FrameLayout? = null
    var lyMapFragment: LinearLayout? = null
    /**
     * Map wrapper built by initPlatform during setMap; until then it is null, so the platform?.
     * calls in the observers and the event handler do nothing.
     */
    var platform: Platform? = null
    var lyCurrentLocation: LinearLayout? = null
    var mapFragment: LinearLayout? = null


    var lyAddress: LinearLayout? = null
    /**
     * An EditText only so it can show the chosen address; onViewCreated makes it non-typeable and
     * uses touches on it to open the search screen.
     */
    var tvAddress: EditText? = null

    var etFloor: EditText? = null
    var imvClearFloor: ImageView? = null

    var etUnit: EditText? = null
    var imvClearUnit: ImageView? = null

    var etMobile: EditText? = null
    var imvClearMobile: ImageView? = null
    var imvContact: ImageView? = null

    var etPerson: EditText? = null
    var imvClearPerson: ImageView? = null

    var etNote: EditText? = null
    var imvClearNote: ImageView? = null


    var lyChkSave: LinearLayout? = null
    var chkSave: CheckBox? = null

    var btnContinue: Button? = null


    // Save final address
    var needSaveAddress: Boolean = false

    var location: Location? = null
    var selectedLocation: RDLocation? = null
    /**
     * The stop being edited. Each new address, whether from the view model or from the search
     * screen, replaces it with a fresh instance holding only that location. Floor, unit, name and
     * note taken from the argument stay only in the edit fields. storeRydeSendAddress and the
     * favourite calls read the location from here, so it must be non-null before Continue is
     * pressed.
     */
    var deliveryDetailInfo: DeliveryDetailInfo? = null
    var selectedDeliveryDetailInfo: DeliveryDetailInfo? = null

    /**
     * Chooses the title, the marker type and whether the form maps to the sender* or the receiver*
     * fields; it defaults to true when the argument is absent.
     */
    var isPickUp: Boolean = false
    var hasAdditionalStops: Boolean = false
    /**
     * When true, the map starts from the device's current location even if a deliveryDetailInfo
     * was passed in.
     */
    var setCurrentLocation: Boolean = false
    /**
     * Passed to addDropOffMarker and echoed in the posted event, so the receiver knows which
     * drop-off stop the details belong to.
     */
    var dropOffPosition: Int = 0

    /**
     * Accumulates the result that is posted. The same instance is reused on every Continue press,
     * and floor and unit are only written when non-empty, so values from an earlier press can
     * remain.
     */
    var addressDetailInfo = DeliveryDetailInfo()


    /**
     * Error codes for a home, work or general favourite that already exists; these open the
     * update-or-close dialog instead of the generic error dialog.
     */
    private interface ERROR {
        companion object {
            const val ERROR_HOME_EXIST = 10000
            const val ERROR_WORK_EXIST = 10001
            const val ERROR_ADDRESS_EXIST = 10002
        }
    }

    /**
     * Request codes for onActivityResult: one for the contact picker and one for the result of the
     * address-exists dialog, which is set as a target fragment.
     */
    private interface SELECT {
        companion object {
            const val UPDATE_SAVE_FAVOURITE = 204
            const val RESULT_CONTACT_PICKER = 203
        }
    }

    var rvTags : RecyclerView? = null
    var tagAdapter: TagAddressAdapter? = null
    var tagList = arrayListOf<TagAddressModel>()

    /**
     * Tag id of the chosen favourite label; setTagChecks resets it to 0 with an empty name when no
     * tag is selected.
     */
    var selectedTag: Int = 0
    var selectTagName: String = ""
    var tvSavedName: TextView? = null
    var lyAddLabel: LinearLayout? = null

    /**
     * Id of the existing favourite, taken from the address-exists error and sent with
     * updateFavourite when the dialog returns "update".
     */
    var updateFavId:String? = null

    companion object {
        /**
         * Builds the fragment without the setCurrentLocation flag, so onViewCreated reads it as
         * false.
         */
        fun newInstance(
            isPickUp: Boolean,
            dropOffPosition: Int,
            deliveryDetailInfo: DeliveryDetailInfo?,
            hasAdditionalStops: Boolean
        ): AddressDetailFragment  {
            val args = Bundle()
            args.putBoolean("isPickUp", isPickUp)
            args.putInt("dropOffPosition", dropOffPosition)
            args.putParcelable("deliveryDetailInfo", deliveryDetailInfo)
            args.putBoolean("hasAdditionalStops", hasAdditionalStops)

            val fragment = AddressDetailFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the other newInstance, but also sets setCurrentLocation, which makes the map
         * start from the device location.
         */
        fun newInstance(
            isPickUp: Boolean,
            dropOffPosition: Int,
            deliveryDetailInfo: DeliveryDetailInfo?,
            hasAdditionalStops: Boolean,
            setCurrentLocation: Boolean
        ): AddressDetailFragment  {
            val args = Bundle()
            args.putBoolean("isPickUp", isPickUp)
            args.putInt("dropOffPosition", dropOffPosition)
            args.putParcelable("deliveryDetailInfo", deliveryDetailInfo)
            args.putBoolean("hasAdditionalStops", hasAdditionalStops)
            args.putBoolean("setCurrentLocation", setCurrentLocation)

            val fragment = AddressDetailFragment()
            fragment.arguments = args
            return fragment
        }

    }

    //view modal
    internal var map: Any? = null
    internal lateinit var viewModel: AddressDetailsViewModel


    /**
     * Creates the view model and registers the observers before inflating. viewModel is lateinit
     * and must be set here, because observeData and AddressDetailMapCallback.onReceiveMap both use
     * it.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(AddressDetailsViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_rydesend_detail, container, false)
    }

    fun observeData() {
        viewModel._tagAddressList.observe(viewLifecycleOwner) { model ->
            model?.let {
                setUpTagAddress(model)
            }

        }

        // Current-location result, requested by the map callback. The address text is set before
        // deliveryDetailInfo is replaced, and the text change runs the shared validation watcher.
        // Drop-off markers here always pass true as the last argument, unlike setMapData, which
        // passes hasAdditionalStops.
        viewModel._location.observe(viewLifecycleOwner) {model ->
            tvAddress?.setText(model.displayName)
            deliveryDetailInfo = DeliveryDetailInfo()
            deliveryDetailInfo?.location = model
            platform?.zoomToLocation(model.latitude!!, model.longitude!!)

            if (isPickUp) {
                platform?.addStartBookingMarker(model.latitude!!, model.longitude!!)
            } else {
                platform?.addDropOffMarker(model.latitude!!, model.longitude!!, dropOffPosition, true)
            }
        }

        // Once the favourite has been created or updated, the address is posted and the screen
        // closed in the same way as an unsaved Continue.
        viewModel._savedAddressCreated.observe(viewLifecycleOwner) { model ->
            model?.let {
                storeRydeSendAddress()
            }

        }

        viewModel._savedAddressUpdated.observe(viewLifecycleOwner) { model->
            model?.let {
                storeRydeSendAddress()
            }
        }

        // A null error model is treated as a connection failure. Codes 10000 to 10002 keep the
        // returned id and offer to update the existing favourite; any other code shows the generic
        // error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) {
                model : ErrorResponseModel? ->
            if(model != null) {
                if(model.code == ERROR.ERROR_HOME_EXIST || model.code == ERROR.ERROR_WORK_EXIST
                    || model.code == ERROR.ERROR_ADDRESS_EXIST) {
                    updateFavId = model.id
                    showAddressExistPopup(model.code)
                } else {
                    showErrorDialog(model)
                }
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Saved map state, if any, is forwarded to platform.setMap so the map view can restore
        // itself.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")

        arguments?.let {
            this.location = it.getParcelable<Location>("location")
            this.deliveryDetailInfo = it.getParcelable("deliveryDetailInfo")
            isPickUp = it.getBoolean("isPickUp",true)
            hasAdditionalStops = it.getBoolean("hasAdditionalStops", false)
            setCurrentLocation = it.getBoolean("setCurrentLocation",false)
            dropOffPosition= it.getInt("dropOffPosition", 0)

        }

        if (location == null) {
            if (deliveryDetailInfo != null && !setCurrentLocation) {

                location?.latitude = deliveryDetailInfo!!.location!!.latitude!!
                location?.longitude = deliveryDetailInfo!!.location!!.longitude!!
            } else {
                location = RDApplication.getCurrentLocation()
            }

        } else
            location = RDApplication.getCurrentLocation()


        //toolbar
        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)

        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        lyCurrentLocation = view.findViewById(R.id.ly_current_location)
        mapFragment = view.findViewById(R.id.mapFragment)

        lyAddress = view.findViewById(R.id.ly_address)
        tvAddress = view.findViewById(R.id.tv_address)

        etFloor = view.findViewById(R.id.et_floor)
        etUnit = view.findViewById(R.id.et_unit)
        etMobile = view.findViewById(R.id.et_mobile)
        imvContact = view.findViewById(R.id.imv_contact)
        etPerson = view.findViewById(R.id.et_person)
        etNote = view.findViewById(R.id.et_note)

        imvClearFloor = view.findViewById(R.id.imv_clear_floor)
        imvClearUnit = view.findViewById(R.id.imv_clear_unit)
        imvClearMobile = view.findViewById(R.id.imv_clear_mobile)
        imvClearPerson = view.findViewById(R.id.imv_clear_person)
        imvClearNote = view.findViewById(R.id.imv_clear_note)

        lyChkSave = view.findViewById(R.id.ly_chk_save)
        chkSave = view.findViewById(R.id.chk_save)

        btnContinue = view.findViewById(R.id.btn_continue)

        tvSavedName = view.findViewById(R.id.tv_saved_name)
        lyAddLabel = view.findViewById(R.id.ly_add_label)

        //Add Contact Tag
        rvTags = view.findViewById(R.id.rv_tag)

        // Every click listener is this fragment; onClick dispatches on the view id.
        imvClose?.setOnClickListener(this)
        lyCurrentLocation?.setOnClickListener(this)
        lyAddress?.setOnClickListener(this)
        imvContact?.setOnClickListener(this)
        imvClearFloor?.setOnClickListener(this)
        imvClearUnit?.setOnClickListener(this)
        imvClearMobile?.setOnClickListener(this)
        imvClearPerson?.setOnClickListener(this)
        imvClearNote?.setOnClickListener(this)

        btnContinue?.setOnClickListener(this)

        // Toggling the box sets needSaveAddress, which decides on Continue whether the favourite
        // is created before posting, and shows or hides the label area.
        chkSave?.setOnCheckedChangeListener{ _, isChecked ->
            checkSavedAddres(isChecked)
        }

        // The address is not typed in; touching it opens the address search
        tvAddress?.setInputType(InputType.TYPE_NULL)
        // Only ACTION_DOWN opens the search, so one tap opens one screen. Returning false leaves
        // the event to the default handling.
        tvAddress?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                openSearchAddress(isPickUp, dropOffPosition, tvAddress!!.text.toString())
            }
            false
        }

        // validation part
        tvAddress?.addTextChangedListener(validationTextWatcher)

        etFloor?.addTextChangedListener(validationTextWatcher)
        etUnit?. addTextChangedListener(validationTextWatcher)
        etPerson?.addTextChangedListener(validationTextWatcher)
        etMobile?.addTextChangedListener(validationTextWatcher)
        etNote   ?.addTextChangedListener(validationTextWatcher)


        // Runs after the watchers are attached, so the setText calls in setDeliveryData also run
        // validation and clear-icon updates.
        setTitle()

        //set Map
        setMap(mapViewBundle)

        viewModel.getTagAddresses()
        setDeliveryData()
    }

    /**
     * Prefills the form from the passed DeliveryDetailInfo. The sender* or receiver* fields are
     * used depending on isPickUp. Its location must be non-null when the object is present.
     */
    private fun setDeliveryData() {
        if(deliveryDetailInfo != null) {
            tvAddress?.let {
                it.setText( deliveryDetailInfo!!.location!!.displayName)
            }
            etNote?.let {
                it.setText( deliveryDetailInfo!!.riderNote)
            }

            if(isPickUp) {
                etFloor?.setText(deliveryDetailInfo!!.senderFloor)
                etUnit?.setText(deliveryDetailInfo!!.senderUnit)
                etPerson?.setText(deliveryDetailInfo!!.senderName)
                etMobile?.setText(deliveryDetailInfo!!.senderMobileNumber)
            } else {
                etFloor?.setText(deliveryDetailInfo!!.receiverFloor)
                etUnit?.setText(deliveryDetailInfo!!.receiverUnit)
                etPerson?.setText(deliveryDetailInfo!!.receiverName)
                etMobile?.setText(deliveryDetailInfo!!.receiverMobileNumber)
            }

            // Uses the same 8-character rule as validateDetails: exactly 8 gives the normal
            // colour; any other length, including empty, gives the warning colour.
            if (etMobile!!.length() == 8) {
                etMobile!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorText))

            } else {
                etMobile!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorValidate))
            }
        }
    }

    private fun setTitle() {
        if(isPickUp){
            tvTitle!!.text = "Add Pick-Up Details"
        }else{
            tvTitle!!.text = "Add Drop-Off Details"

        }
    }

    /**
     * initPlatform must run first so that platform exists. The callback then receives this
     * fragment and does the rest of the map setup.
     */
    private fun setMap(mapViewBundle: Bundle?) {


        initPlatform()

        mActivity!!.runOnUiThread {
            platform?.setMap(mapViewBundle, mActivity!!, AddressDetailMapCallback(this))
        }

    }

    /**
     * Called from AddressDetailMapCallback only when deliveryDetailInfo is present. Missing
     * latitude or longitude values are filled from lat and lng before zooming and placing the
     * pick-up or drop-off marker, and they are written back into the shared location object.
     */
    internal fun setMapData() {
        if (deliveryDetailInfo!!.location!!.latitude == null)
            deliveryDetailInfo!!.location!!.latitude = deliveryDetailInfo!!.location!!.lat

        if (deliveryDetailInfo!!.location!!.longitude == null)
            deliveryDetailInfo!!.location!!.longitude = deliveryDetailInfo!!.location!!.lng

        platform!!.zoomToLocation(
            deliveryDetailInfo!!.location!!.latitude!!,
            deliveryDetailInfo!!.location!!.longitude!!
        )

        if (isPickUp) {
            platform!!.addStartBookingMarker(
                deliveryDetailInfo!!.location!!.latitude!!,
                deliveryDetailInfo!!.location!!.longitude!!
            )
        } else {
            platform!!.addDropOffMarker(
                deliveryDetailInfo!!.location!!.latitude!!,
                deliveryDetailInfo!!.location!!.longitude!!, dropOffPosition, hasAdditionalStops
            )
        }
    }

    /**
     * GMS uses the Google map fragment and HMS the Huawei one; any other platform type falls back
     * to the Google one.
     */
    private fun initPlatform() {
        when(mActivity!!.application.getPlatformType()) {
            PlatformType.GMS -> {
                val customFragment: IPlatform = CustomBookingGoogleMapFragment(mActivity!!)
                platform = Platform(customFragment)
            }
            PlatformType.HMS -> {
                val customFragment: IPlatform = CustomBookingHuaweiMapFragment(mActivity!!)
                platform = Platform(customFragment)
            }
            else -> {
                val customFragment: IPlatform = CustomBookingGoogleMapFragment(mActivity!!)
                platform = Platform(customFragment)
            }
        }
    }

    /**
     * The current-location button zooms to the selected address rather than the device position,
     * and does nothing while no address is set.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imv_back -> mActivity!!.onBackPressed()
            R.id.ly_current_location ->
                if (deliveryDetailInfo != null)
                    platform!!.zoomToLocation(deliveryDetailInfo!!.location!!.latitude!!,
                        deliveryDetailInfo!!.location!!.longitude!!)

            R.id.imv_clear_floor -> clearText(etFloor!!, imvClearFloor!!)
            R.id.imv_clear_unit -> clearText(etUnit!!, imvClearUnit!!)
            R.id.imv_clear_mobile -> clearText(etMobile!!, imvClearMobile!!)
            R.id.imv_clear_person -> clearText(etPerson!!, imvClearPerson!!)
            R.id.imv_clear_note -> clearText(etNote!!, imvClearNote!!)

            R.id.imv_contact -> openContactBook()

            // With saving on, only the sender* fields of addressDetailInfo are filled for the
            // favourite request. Posting waits for _savedAddressCreated or an error, and
            // storeRydeSendAddress then fills the sender* or receiver* fields according to
            // isPickUp.
            R.id.btn_continue -> {
                if(needSaveAddress) {
                    if (etFloor!!.text.toString().isNotEmpty())
                        addressDetailInfo.senderFloor = etFloor!!.text.toString()

                    if (etUnit!!.text.toString().isNotEmpty())
                        addressDetailInfo.senderUnit = etUnit!!.text.toString()

                    if (etMobile!!.text.toString().isNotEmpty())
                        addressDetailInfo.senderMobileNumber = etMobile!!.text.toString()

                    if (etPerson!!.text.toString().isNotEmpty())
                        addressDetailInfo.senderName = etPerson!!.text.toString()

                    // tvSavedName holds the chosen tag's name, or an empty string when no tag is
                    // selected.
                    selectTagName = tvSavedName?.text.toString()

                    viewModel.createFavourite(deliveryDetailInfo!!.location!!, selectedTag,selectTagName,
                        addressDetailInfo)
                } else {
                    storeRydeSendAddress()
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. The address-exists dialog returns an "action" extra:
     * "update" re-sends the favourite for updateFavId, and "close" posts the address without
     * saving it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.RESULT_CONTACT_PICKER ->  processContact(data!!)

                SELECT.UPDATE_SAVE_FAVOURITE-> {
                    val action = data!!.getStringExtra("action")
                    if(action == "update"){
                        viewModel.updateFavourite(null,
                            getCurrentLocationData(), selectedTag,selectTagName,
                            getCurrentDeliveryData(), updateFavId!!)
                    } else if(action == "close"){
                        storeRydeSendAddress()
                    }
                }

            }
        }
    }

    /**
     * Clearing the text also runs the watcher; the icon is hidden here directly as well.
     */
    private fun clearText(editText: EditText, clearText: ImageView) {
        editText.text.clear()
        clearText.visibility = View.GONE
    }

    /**
     * Copies the form into addressDetailInfo, posts Event.UpdateRydeSendAddresses with the stop's
     * mode and position, then leaves the screen. Floor and unit are written only when non-empty,
     * while name and mobile are always overwritten, even with empty text.
     */
    @Suppress("SENSELESS_COMPARISON")
    private fun storeRydeSendAddress() {
        addressDetailInfo.location = deliveryDetailInfo!!.location

        if (etNote?.text.toString().isNotEmpty())
            addressDetailInfo.riderNote = etNote?.text.toString()

        val senderFloor   = etFloor!!.text.toString()
        val senderUnit    = etUnit!!.text.toString()

        if(isPickUp) {
            if (senderFloor.isNotEmpty())
                addressDetailInfo.senderFloor = etFloor!!.text.toString()

            if (senderUnit.isNotEmpty())
                addressDetailInfo.senderUnit = etUnit!!.text.toString()
            addressDetailInfo.senderName =  etPerson!!.text.toString()
            addressDetailInfo.senderMobileNumber = etMobile!!.text.toString()
        } else {
            if (senderFloor.isNotEmpty())
                addressDetailInfo.receiverFloor = etFloor!!.text.toString()

            if (senderUnit.isNotEmpty())
                addressDetailInfo.receiverUnit = etUnit!!.text.toString()
            addressDetailInfo.receiverName =  etPerson!!.text.toString()
            addressDetailInfo.receiverMobileNumber = etMobile!!.text.toString()
        }

        EventBus.getDefault().post(Event.UpdateRydeSendAddresses(isPickUp, dropOffPosition, addressDetailInfo))
        mActivity!!.onBackPressed()
    }

    /**
     * Same mapping as storeRydeSendAddress, but into a new DeliveryDetailInfo on each call, so no
     * earlier values carry over; it is used for the favourite update.
     */
    private fun getCurrentDeliveryData(): DeliveryDetailInfo {
        val deliveryDetail = DeliveryDetailInfo()

        deliveryDetail.location = deliveryDetailInfo!!.location
        if (etNote?.text.toString().isNotEmpty())
            deliveryDetail.riderNote = etNote?.text.toString()

        val senderFloor   = etFloor!!.text.toString()
        val senderUnit    = etUnit!!.text.toString()

        if(isPickUp) {
            if (senderFloor.isNotEmpty())
                deliveryDetail.senderFloor = etFloor!!.text.toString()

            if (senderUnit.isNotEmpty())
                deliveryDetail.senderUnit = etUnit!!.text.toString()
            deliveryDetail.senderName =  etPerson!!.text.toString()
            deliveryDetail.senderMobileNumber = etMobile!!.text.toString()
        } else {
            if (senderFloor.isNotEmpty())
                deliveryDetail.receiverFloor = etFloor!!.text.toString()

            if (senderUnit.isNotEmpty())
                deliveryDetail.receiverUnit = etUnit!!.text.toString()
            deliveryDetail.receiverName =  etPerson!!.text.toString()
            deliveryDetail.receiverMobileNumber = etMobile!!.text.toString()
        }

        return deliveryDetail
    }


    /**
     * Returns a new RDLocation holding only the address, name, latitude and longitude of the
     * selected location.
     */
    private fun getCurrentLocationData(): RDLocation {
        val deliveryDetail = DeliveryDetailInfo()

        deliveryDetail.location = deliveryDetailInfo!!.location

        val currentLocation = RDLocation()

        currentLocation.address = deliveryDetail.location?.address
        currentLocation.name = deliveryDetail.location?.name
        currentLocation.latitude = deliveryDetail.location?.latitude
        currentLocation.longitude = deliveryDetail.location?.longitude


        return currentLocation
    }

    /**
     * Passes the current address text so the search screen can start from it. mActivity must be a
     * BaseActivityNavigation, or the cast throws.
     */
    private fun openSearchAddress(isPickUp: Boolean, dropOff: Int, displayAddress: String) {
        val searchAddressFragment = SearchAddressFragment.newInstance(isPickUp, dropOff, displayAddress)
        (mActivity as BaseActivityNavigation).addFragmentFullScreen(searchAddressFragment, true)
    }


    /**
     * Search result handler, delivered only while registered between onResume and onPause. The
     * location variable ends up as the event's own RDLocation, so the coordinate copies write into
     * that object. If both pairs are set, lat and lng win because they are applied last: for
     * example, latitude 1.0 and lat 1.3 give a latitude of 1.3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRydeSendAddress(event: Event.ReceiveAddressFromSearch) {
        deliveryDetailInfo = DeliveryDetailInfo()

        var location = RDLocation()
        location = event.location

        if (event.location.latitude != null && event.location.longitude != null) {
            location.latitude = event.location.latitude
            location.longitude = event.location.longitude
        }

        if (event.location.lat != null && event.location.lng != null) {
            location.latitude = event.location.lat
            location.longitude = event.location.lng
        }

        deliveryDetailInfo?.location = location

        tvAddress?.let {
            it.setText( deliveryDetailInfo!!.location!!.displayName)
        }

        platform?.zoomToLocation(deliveryDetailInfo!!.location!!.latitude!!,
            deliveryDetailInfo!!.location!!.longitude!!)

        if (isPickUp) {
            platform?.addStartBookingMarker(deliveryDetailInfo!!.location!!.latitude!!,
                deliveryDetailInfo!!.location!!.longitude!!)
        } else {
            platform?.addDropOffMarker(deliveryDetailInfo!!.location!!.latitude!!,
                deliveryDetailInfo!!.location!!.longitude!!, dropOffPosition, true)

        }
    }

    override fun onResume() {
        super.onResume()
        // EventBus only delivers non-sticky events to registered subscribers, so a search result
        // posted while this fragment is paused is not received.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Initialised when the fragment is constructed, so it already exists when onViewCreated
     * attaches it.
     */
    private val validationTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            validateDetails()
            showClearText()

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Continue is enabled only when the person field is non-empty, the mobile has exactly 8
     * characters and the address has more than 3. For example, a 7-character mobile keeps the
     * button disabled and shows the warning colour.
     */
    private fun validateDetails() {
        // Validate mobile number
        if (etMobile != null && etMobile!!.length() == 8) {
            if (etMobile != null)
                etMobile!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorText))
        } else {
            if (etMobile != null)
                etMobile!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorValidate))
        }


        if (btnContinue != null) {
            var isEnableButton = false

            if (etPerson?.text.toString().isNotEmpty() ) {
                if (etMobile?.text.toString().length == 8 ) {
                    if(tvAddress!!.text.toString().length > 3)
                           isEnableButton = true
                }
            }

            btnContinue!!.isEnabled = isEnableButton
        }
    }

    /**
     * Each field's clear icon is shown exactly when that field has text.
     */
    private fun showClearText() {
        // Floor Key in
        if(etFloor?.text.toString().isNotEmpty())
            imvClearFloor?.visibility = View.VISIBLE
        else
            imvClearFloor?.visibility = View.GONE

        // Unit
        if(etUnit?.text.toString().isNotEmpty())
            imvClearUnit?.visibility = View.VISIBLE
        else
            imvClearUnit?.visibility = View.GONE

        // Person
        if(etPerson?.text.toString().isNotEmpty())
            imvClearPerson?.visibility = View.VISIBLE
        else
            imvClearPerson?.visibility = View.GONE

        // Mobile
        if(etMobile?.text.toString().isNotEmpty())
            imvClearMobile?.visibility = View.VISIBLE
        else
            imvClearMobile?.visibility = View.GONE

        // Note
        if(etNote?.text.toString().isNotEmpty())
            imvClearNote?.visibility = View.VISIBLE
        else
            imvClearNote?.visibility = View.GONE
    }


     /**
      * Opens the system picker for phone-number entries; the chosen row comes back under
      * RESULT_CONTACT_PICKER.
      */
     private fun openContactBook() {
         val i = Intent(
             Intent.ACTION_PICK,
             ContactsContract.CommonDataKinds.Phone.CONTENT_URI
         )

         startActivityForResult(i, SELECT.RESULT_CONTACT_PICKER)
     }

    /**
     * Reads the first row of the picked contact, if any. Plus signs and spaces are stripped from
     * the number, and a leading "65" is dropped when more than 8 characters remain. For example,
     * "+65 1234 5678" becomes "6512345678" and then "12345678". Any exception is printed and
     * leaves the fields unchanged.
     */
    private fun processContact(data: Intent) {
        var name: String? = null
        var number: String? = null

        try {
            val contactData = data.data
            if (contactData != null) {
                val cursor = mActivity!!.contentResolver.query(contactData, null, null, null, null)
                if (cursor != null) cursor.use {
                    cursor.moveToFirst()

                    val numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    if (numberColumnIndex != -1) {
                        number = cursor.getString(numberColumnIndex)

                        if (!TextUtils.isEmpty(number)) {
                            number = number!!.replace("+", "")
                            number = number.replace(" ", "")
                            number = number.replace(" ", "")
                            // A stripped number of 8 characters or fewer is kept as it is.
                            if (number.length > 8 && number.substring(0, 2) == "65") {
                                number = number.substring(2)
                            }
                        }
                    }

                    val nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    if (nameColumnIndex != -1) {
                        name = cursor.getString(nameColumnIndex)
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val finalNumber = number
        // Name and mobile are set only together, and only when the final number has at most 8
        // characters. A 10-digit number without the "65" prefix is ignored entirely.
        if (finalNumber != null && finalNumber.length <= 8){
            etPerson?.setText(name)
            etMobile?.setText(finalNumber)
        }
    }

//----------Dialog------------------//

    private fun showAddressExistPopup(errorCode: Int) {
        val updateSaveAddressDialog = UpdateSaveAddressPopupDialog.init(errorCode)
        updateSaveAddressDialog.setTargetFragment(this, SELECT.UPDATE_SAVE_FAVOURITE)
        updateSaveAddressDialog.show(requireFragmentManager(),UpdateSaveAddressPopupDialog::class.java.name)
    }

    /**
     * Builds a new horizontal adapter each time a tag list arrives from the view model.
     */
    fun setUpTagAddress(tagAddresses : ArrayList<TagAddressModel>)
    {
        this.tagList = tagAddresses
        tagAdapter = TagAddressAdapter(this.requireContext(), tagList, this)
        rvTags?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvTags?.adapter = tagAdapter
        rvTags?.isNestedScrollingEnabled = false
        tagAdapter!!.notifyDataSetChanged()

    }

    /**
     * Adapter callback after a tag is toggled. When any tag is selected, its id and name are kept
     * and the name label is hidden; otherwise the selection resets to 0 and "" and the label is
     * shown. The label's text is what Continue sends as the tag name.
     */
    override fun setTagChecks(tagAddressModel: TagAddressModel) {
        if (tagAdapter!!.isAnyTagSelected()) {
            tvSavedName!!.visibility = View.GONE
            selectedTag = tagAddressModel.tag
            selectTagName = tagAddressModel.name
            tvSavedName!!.text =selectTagName

        } else {
            selectedTag = 0
            selectTagName = ""
            tvSavedName!!.text = selectTagName
            tvSavedName!!.visibility = View.VISIBLE
        }
    }

    override fun showTagLabelField() {

    }

    override fun hideTagLabelField() {

    }

    /**
     * Sets needSaveAddress, which onClick checks on Continue, and shows or hides the label area.
     */
    private fun checkSavedAddres(isSave : Boolean) {
        needSaveAddress = isSave

        if (isSave) {
            lyAddLabel!!.visibility = View.VISIBLE
        } else {
            lyAddLabel!!.visibility = View.GONE
        }
    }
}

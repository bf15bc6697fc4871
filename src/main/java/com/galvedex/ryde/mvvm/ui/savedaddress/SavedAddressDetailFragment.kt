/*
 * Lets the user add or edit a saved address: a map with a marker, an address field, optional
 * floor, unit, contact and note fields, and a label taken from four fixed icons or a tag list.
 * getView creates the view model and its observers, and onViewCreated reads the arguments, binds
 * the views, starts the map and requests tags. Once the map is ready, SavedAddressMapCallback
 * calls initUi to fill the form. Continue sends a create or an update, and each success observer
 * goes back and posts RefreshFavouriteList. An address-exists error opens a popup whose answer
 * returns through onActivityResult.
 */
package com.galvedex.ryde.mvvm.ui.savedaddress

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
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
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.adapter.TagAddressAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.TagAddressModel
import com.galvedex.ryde.mvvm.ui.SearchAddressFragment
import com.galvedex.ryde.mvvm.viewmodel.savedaddress.SavedAddressDetailsViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.savedaddress.RemoveSavedAddressPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.savedaddress.UpdateSaveAddressPopupDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.CustomBookingGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.CustomBookingHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.Platform
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * Implements TagAddressCallback so the tag adapter can report selections through setTagChecks.
 * showTagLabelField and hideTagLabelField are left empty.
 */
class SavedAddressDetailFragment : BaseFragment(), View.OnClickListener, TagAddressAdapter.TagAddressCallback {
    private lateinit var viewModel: SavedAddressDetailsViewModel

    var platform: Platform? = null
    var location: RDLocation? = null
    var favouriteInfoModel: FavouriteInfoModel? = null
    var deliveryDetailInfo: DeliveryDetailInfo? = null
    var disposable = CompositeDisposable()
    var lyToolbar: LinearLayout? = null
    /**
     * Holds the map object from SavedAddressMapCallback.onReceiveMap. It is typed Any because it
     * can come from either platform map fragment.
     */
    var map: Any? = null
    var mapContainer: FrameLayout? = null
    var imvClose: ImageView? = null
    var mapFragment: LinearLayout? = null
    var tvTitle: TextView? = null
    var btnTwo: ImageView? = null
    var lyCurrentLocation: LinearLayout? = null
    var lyAddress: LinearLayout? = null
    var imvContact: ImageView? = null
    var btnContinue: Button? = null
    var etMobile: EditText? = null
    var etPerson: EditText? = null
    var tvAddress: EditText? = null
    var etNote: EditText? = null
    var etFloor: EditText? = null
    var etUnit: EditText? = null
    var lyAddressDetailRydeSend: LinearLayout? = null
    var lyMapFragment: LinearLayout? = null
    var lyAddressDetail: LinearLayout? = null
    /**
     * True only when the fragment is built by newInstance(favouriteInfoModel). It switches the
     * title, reveals the remove button and makes continue call updateFavourite instead of
     * createFavourite.
     */
    var isEdit: Boolean = false
    /**
     * setHome and setWork come from newInstanceHome and newInstanceWork. They preselect the
     * matching label icon and tag when tags load, and again when the current location arrives.
     */
    var setHome: Boolean = false
    var setWork: Boolean = false
    /**
     * 0 means no fixed label icon is active and the custom name field is shown. 1 to 4 mark Home,
     * Work, Partner and FB, as set by setHomeCheck, setWorkCheck, setPartnerCheck and setFBCheck.
     */
    var savedLabelIndex: Int = 0
    var chkExpand: CheckBox? = null
    var imvHomeLabel: ImageView? = null
    var imvWorkLabel: ImageView? = null
    var imvPartnerLabel: ImageView? = null
    var imvFBLabel: ImageView? = null
    var imvClearFloor: ImageView? = null
    var imvClearUnit: ImageView? = null
    var imvClearMobile: ImageView? = null
    var imvClearPerson: ImageView? = null
    var imvClearNote: ImageView? = null
    var tvSavedName: TextView? = null
    var tagAdapter: TagAddressAdapter? = null
    var rvTags: RecyclerView? = null
    var tagList: ArrayList<TagAddressModel> = ArrayList()
    /**
     * Tag id from the tag adapter, 0 when none is picked. getSavedLabel reads the custom name
     * field only when this is 0.
     */
    var selectedTag = 0
    var selectTagName = ""
    /**
     * Id returned with an address-exists error. It is passed as the last argument of
     * updateFavourite when the user picks update in the popup.
     */
    var updateFavId = ""

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model must exist before observeData runs, since every observer reads its
        // LiveData fields.
        viewModel = ViewModelProvider(this).get(SavedAddressDetailsViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_saved_address_detail, container, false)
    }

    fun observeData() {
        // Each tag list delivered rebuilds the adapter through setUpTagAddress.
        viewModel._tagAddressList.observe(viewLifecycleOwner) {
            it?.let {
                setUpTagAddress(it)
            }
        }
        // This observer and the four after it react alike to a non-null value: they leave the
        // screen and post RefreshFavouriteList on the default EventBus.
        viewModel._favourite.observe(viewLifecycleOwner) {
            it?.let {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(Event.RefreshFavouriteList())
            }
        }
        viewModel._savedAddressCreated.observe(viewLifecycleOwner) {
            it?.let {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(Event.RefreshFavouriteList())
            }
        }
        viewModel._savedAddressUpdated.observe(viewLifecycleOwner) {
            it?.let {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(Event.RefreshFavouriteList())
            }
        }
        viewModel._savedAddressDeleted.observe(viewLifecycleOwner) {
            it?.let {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(Event.RefreshFavouriteList())
            }
        }
        viewModel._favouriteModel.observe(viewLifecycleOwner) {
            it?.let {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(Event.RefreshFavouriteList())
            }
        }
        // Fires after initUi asks for the current location. The location is stored and drawn, then
        // the home or work flag is applied again through setHomeCheck or setWorkCheck.
        viewModel._currentLocation.observe(viewLifecycleOwner) {
            it?.let {
                location = it
                setMapData()
                if (setHome) {
                    setHomeCheck(true)
                } else if (setWork) {
                    setWorkCheck(true)
                }
            }
        }
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) {
            it?.let {
                // For the three exists codes, the response id is kept in updateFavId and
                // UpdateSaveAddressPopupDialog asks the user what to do. Any other code gets the
                // generic error dialog.
                if (it.code == ERROR.ERROR_HOME_EXIST || it.code == ERROR.ERROR_WORK_EXIST || it.code == ERROR.ERROR_ADDRESS_EXIST) {
                    updateFavId = it.id
                    showAddressExistPopup(it.code)
                } else {
                    showErrorDialog(it)
                }
            } ?: run {
                showConnectionErrorDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Map state saved under the same key string as MAPVIEW_BUNDLE_KEY is forwarded to the
        // platform map in setMap.
        var mapViewBundle: Bundle? = null
        savedInstanceState?.let {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
        // Missing keys leave location and favouriteInfoModel null and all three flags false. Only
        // the favourite factory sets isEdit to true.
        arguments?.let {
            location = it.getSerializable("location") as RDLocation?
            favouriteInfoModel = it.getSerializable("favouriteInfoModel") as FavouriteInfoModel?
            isEdit = it.getBoolean("isEdit", false)
            setHome = it.getBoolean("setHome", false)
            setWork = it.getBoolean("setWork", false)
        }

        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        btnTwo = view.findViewById(R.id.btn_two)
        mapFragment = view.findViewById(R.id.mapFragment)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        lyCurrentLocation = view.findViewById(R.id.ly_current_location)
        chkExpand = view.findViewById(R.id.chk_expand)
        lyAddressDetail = view.findViewById(R.id.ly_address_detail)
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
        lyAddressDetailRydeSend = view.findViewById(R.id.ly_address_detail_rydesend)
        imvHomeLabel = view.findViewById(R.id.imv_home_label)
        imvWorkLabel = view.findViewById(R.id.imv_work_label)
        imvPartnerLabel = view.findViewById(R.id.imv_partner_label)
        imvFBLabel = view.findViewById(R.id.imv_f_b_label)
        tvSavedName = view.findViewById(R.id.tv_saved_name)
        rvTags = view.findViewById(R.id.rv_tag)
        btnContinue = view.findViewById(R.id.btn_continue)

        btnTwo?.setOnClickListener(this)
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
        imvHomeLabel?.setOnClickListener(this)
        imvWorkLabel?.setOnClickListener(this)
        imvPartnerLabel?.setOnClickListener(this)
        imvFBLabel?.setOnClickListener(this)
        chkExpand?.setOnCheckedChangeListener { buttonView, isChecked ->
            expandAddressDetail(isChecked)
        }
        // inputType 0 keeps the keyboard from opening, and a touch-down opens the address search
        // instead. Returning false lets the view still handle the touch as usual.
        tvAddress?.inputType = 0
        tvAddress?.setOnTouchListener(View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                openSearchAddress()
            }
            false
        })
        // All six fields share one watcher, so any edit re-runs validation and the clear-icon
        // visibility.
        tvAddress?.addTextChangedListener(validationTextWatcher)
        etFloor?.addTextChangedListener(validationTextWatcher)
        etUnit?.addTextChangedListener(validationTextWatcher)
        etPerson?.addTextChangedListener(validationTextWatcher)
        etMobile?.addTextChangedListener(validationTextWatcher)
        etNote?.addTextChangedListener(validationTextWatcher)

        // The rydesend detail block is hidden when RDApplication reports tourist status.
        if (RDApplication.getTouristStatus(mActivity)) {
            lyAddressDetailRydeSend!!.visibility = View.GONE
        }
        // setMap must come after view binding: its callback leads to initUi, which writes into
        // tvAddress and the detail fields.
        setTitle()
        setMap(mapViewBundle)
        viewModel.getTagAddresses()
    }

    /**
     * Called by SavedAddressMapCallback once the map is ready, so platform is already set. Editing
     * fills the form from the favourite, and a passed location is drawn directly. Otherwise the
     * view model is asked for the current location, and the _currentLocation observer finishes the
     * job.
     */
    fun initUi() {
        if (favouriteInfoModel != null) {
            setFavouriteData()
        } else {
            location?.let {
                setMapData()
            } ?: run {
                viewModel.getCurrentLocationData(mActivity!!, RDApplication.getCurrentLocation())
            }
        }
    }

    private fun setDeliveryData() {
        tvAddress?.setText(favouriteInfoModel!!.location!!.displayName)
        deliveryDetailInfo?.let {
            etFloor?.setText(it.senderFloor)
            etUnit?.setText(it.senderUnit)
            etPerson?.setText(it.senderName)
            etMobile?.setText(it.senderMobileNumber)
            // Exactly 8 characters shows the normal text colour and any other length the
            // validation colour. validateDetails applies the same rule while typing.
            if (etMobile?.length() == 8) {
                etMobile?.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorText))
            } else {
                etMobile?.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorValidate))
            }
            // Checking the box fires the listener set in onViewCreated, so the detail section
            // expands whenever floor, unit, name or mobile has content.
            chkExpand!!.isChecked = !it.senderFloor.isNullOrEmpty() || !it.senderUnit.isNullOrEmpty() || !it.senderName.isNullOrEmpty() || !it.senderMobileNumber.isNullOrEmpty()
        }
        setMapData()
    }

    /**
     * Edit mode also reveals btnTwo as the remove button, which opens showRemoveAddressPopup.
     */
    private fun setTitle() {
        if (!isEdit) {
            tvTitle!!.text = "Add Address Details"
        } else {
            tvTitle!!.text = "Edit Address Details"
            btnTwo!!.visibility = View.VISIBLE
            btnTwo!!.setImageResource(R.drawable.ic_saved_remove)
        }
    }

    /**
     * initPlatform runs first so platform is non-null. The map is then set up on the UI thread
     * with a callback that later drives initUi.
     */
    private fun setMap(mapViewBundle: Bundle?) {
        initPlatform()
        mActivity!!.runOnUiThread{
            platform?.setMap(mapViewBundle, mActivity!!, SavedAddressMapCallback(this))
        }
    }

    /**
     * Does nothing until platform exists. It needs a location with latitude and longitude set,
     * because the !! calls throw otherwise. The address text is written only inside this block.
     */
    private fun setMapData() {
        platform?.run {
            zoomToLocation(location!!.latitude!!.toDouble(), location!!.longitude!!.toDouble())
            addStartBookingMarker(location!!.latitude!!.toDouble(), location!!.longitude!!.toDouble())
            tvAddress!!.setText(location?.displayName)
        }
    }

    /**
     * location is pointed at the favourite's own location object, so copying lat and lng into
     * latitude and longitude changes that object too. The map calls read only latitude and
     * longitude. Null favourite fields leave the fresh DeliveryDetailInfo values untouched.
     */
    private fun setFavouriteData() {
        deliveryDetailInfo = DeliveryDetailInfo()
        location = RDLocation()
        location = favouriteInfoModel!!.location
        location!!.latitude = favouriteInfoModel!!.location!!.lat
        location!!.longitude = favouriteInfoModel!!.location!!.lng
        if (favouriteInfoModel?.floor != null) {
            deliveryDetailInfo!!.senderFloor = favouriteInfoModel!!.floor
        }
        if (favouriteInfoModel?.unit != null) {
            deliveryDetailInfo!!.senderUnit = favouriteInfoModel!!.unit
        }
        if (favouriteInfoModel?.mobileNumber != null) {
            deliveryDetailInfo!!.senderMobileNumber = favouriteInfoModel!!.mobileNumber
        }
        if (favouriteInfoModel?.contactName != null) {
            deliveryDetailInfo!!.senderName = favouriteInfoModel!!.contactName
        }
        setDeliveryData()
    }

    /**
     * GMS selects CustomBookingGoogleMapFragment and HMS selects CustomBookingHuaweiMapFragment.
     * Any other platform type falls back to the Google variant.
     */
    private fun initPlatform() {
        platform = Platform(
            when (mActivity!!.application.getPlatformType()) {
                PlatformType.GMS -> CustomBookingGoogleMapFragment(mActivity!!)
                PlatformType.HMS -> CustomBookingHuaweiMapFragment(mActivity!!)
                else -> CustomBookingGoogleMapFragment(mActivity!!)
            },
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_two -> {
                showRemoveAddressPopup()
            }
            R.id.imv_back -> {
                mActivity!!.onBackPressed()
            }
            // Re-centres on the chosen address without redrawing the marker. The tap is ignored
            // while no location exists.
            R.id.ly_current_location -> {
                if (location != null) {
                    platform!!.zoomToLocation(location!!.latitude!!.toDouble(), location!!.longitude!!.toDouble())
                }
            }
            R.id.imv_contact -> {
                openContactBook()
            }
            R.id.btn_continue -> {
                storeSavedAddress()
            }
            R.id.imv_clear_floor -> {
                clearText(etFloor!!, imvClearFloor!!)
            }
            R.id.imv_clear_unit -> {
                clearText(etUnit!!, imvClearUnit!!)
            }
            R.id.imv_clear_mobile -> {
                clearText(etMobile!!, imvClearMobile!!)
            }
            R.id.imv_clear_person -> {
                clearText(etPerson!!, imvClearPerson!!)
            }
            R.id.imv_clear_note -> {
                clearText(etNote!!, imvClearNote!!)
            }
            // Tapping the active label icon clears it, and tapping any other icon sets that one
            // and clears the rest. savedLabelIndex tells which icon is active.
            R.id.imv_home_label -> {
                if (savedLabelIndex == 1) {
                    setHomeCheck(false)
                } else {
                    setHomeCheck(true)
                }
            }
            R.id.imv_work_label -> {
                if (savedLabelIndex == 2) {
                    setWorkCheck(false)
                } else {
                    setWorkCheck(true)
                }
            }
            R.id.imv_partner_label -> {
                if (savedLabelIndex == 3) {
                    setPartnerCheck(false)
                } else {
                    setPartnerCheck(true)
                }
            }
            R.id.imv_f_b_label -> {
                if (savedLabelIndex == 4) {
                    setFBCheck(false)
                } else {
                    setFBCheck(true)
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so cancellations and unknown request codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.RESULT_CONTACT_PICKER -> {
                    processContact(data!!)
                }
                // Comes from the address-exists popup. "update" calls updateFavourite with
                // updateFavId, the deliveryDetailInfo built by the last storeSavedAddress and
                // getSavedLabel. "save" creates an entry with tag 0 and an empty label. A missing
                // action matches neither branch.
                SELECT.UPDATE_SAVED_ADDRESS -> {
                    if (data!!.getStringExtra("action").equals("update")) {
                        viewModel.updateFavourite(favouriteInfoModel?.id, location!!, selectedTag, getSavedLabel(), deliveryDetailInfo, updateFavId)
                    } else if (data.getStringExtra("action").equals("save")) {
                        viewModel.createFavourite(location!!, 0, "", deliveryDetailInfo)
                    }
                }
                // Comes from the remove popup and needs favouriteInfoModel with an id. btnTwo is
                // made visible only in edit mode, where the favourite is always passed in.
                SELECT.REMOVE_SAVED_ADDRESS -> {
                    if (data!!.getStringExtra("action").equals("remove")) {
                        deleteFavourite(favouriteInfoModel!!.id!!)
                    }
                }
            }
        }
    }

    /**
     * Request codes handed to the contact picker and to both popups through setTargetFragment,
     * then matched in onActivityResult.
     */
    private interface SELECT {
        companion object {
            const val RESULT_CONTACT_PICKER = 203
            const val UPDATE_SAVED_ADDRESS = 101
            const val REMOVE_SAVED_ADDRESS = 100
        }
    }

    /**
     * Error codes from _errorResponseInfo that open the address-exists popup instead of the
     * generic error dialog.
     */
    private interface ERROR {
        companion object {
            const val ERROR_HOME_EXIST = 10000
            const val ERROR_WORK_EXIST = 10001
            const val ERROR_ADDRESS_EXIST = 10002
        }
    }

    /**
     * Clearing the text also fires the shared watcher, so validation re-runs; hiding the icon here
     * takes effect at once.
     */
    private fun clearText(editText: EditText, clearText: ImageView) {
        editText.text.clear()
        clearText.visibility = View.GONE
    }

    private fun openSearchAddress() {
        mActivity!!.addFragmentFullScreen(SearchAddressFragment.newInstance(true), true)
    }

    /**
     * Builds a fresh DeliveryDetailInfo from the fields on each tap, and a later popup answer in
     * onActivityResult reuses these values. In edit mode with no favourite id, nothing is sent.
     */
    private fun storeSavedAddress() {
        deliveryDetailInfo = DeliveryDetailInfo()
        deliveryDetailInfo!!.senderFloor = etFloor?.text.toString()
        deliveryDetailInfo!!.senderUnit = etUnit?.text.toString()
        deliveryDetailInfo!!.senderMobileNumber = etMobile?.text.toString()
        deliveryDetailInfo!!.senderName = etPerson?.text.toString()
        // The name is read from tvSavedName even when a tag is selected, because setTagChecks
        // writes the tag name into that same view.
        selectTagName = tvSavedName?.text.toString()
        if (!isEdit) {
            viewModel.createFavourite(location!!, selectedTag, selectTagName, deliveryDetailInfo)
        } else {
            if (favouriteInfoModel?.id != null) {
                viewModel.updateFavourite(favouriteInfoModel!!.id!!, location!!, selectedTag, selectTagName, deliveryDetailInfo, null)
            }
        }
    }

    /**
     * With no tag selected, the typed custom name is used; otherwise the stored tag name is used.
     */
    private fun getSavedLabel(): String {
        var savedLabel = ""
        if (selectedTag == 0) {
            savedLabel = tvSavedName!!.text.toString()
        } else {
            savedLabel = selectTagName
        }
        return savedLabel
    }

    /**
     * Registered only between onResume and onPause, so events posted while paused do not reach
     * this method. MAIN mode delivers each event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRydeSendAddress(event: Event.SendSavedAddress) {
        location = event.location
        tvAddress?.setText(location!!.displayName)
        // Map updates are skipped while the map is not set up yet, but the text field is still
        // updated.
        platform?.let {
            platform!!.zoomToLocation(location!!.latitude!!.toDouble(), location!!.longitude!!.toDouble())
        }
        platform?.let {
            platform!!.addStartBookingMarker(location!!.latitude!!.toDouble(), location!!.longitude!!.toDouble())
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Created with the fragment, before onViewCreated attaches it to the six fields.
     */
    private val validationTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            validateDetails()
            showClearText()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private fun validateDetails() {
        if (etMobile?.length() == 8) {
            etMobile?.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorText))
        } else {
            etMobile?.setTextColor(ContextCompat.getColor(mActivity!!, R.color.colorValidate))
        }
        // Continue needs more than 3 address characters and a mobile that is either empty or
        // exactly 8 long. For example, an address of "Blk" (3) or a mobile of "9123" (4) keeps it
        // disabled.
        btnContinue?.isEnabled =
            (tvAddress!!.text.toString().length > 3)
                    && (etMobile?.text.toString().isNullOrEmpty() || etMobile?.text.toString().length == 8)
    }

    private fun showClearText() {
        if (etFloor?.text.toString().length > 0) {
            imvClearFloor?.visibility = View.VISIBLE
        } else {
            imvClearFloor?.visibility = View.GONE
        }
        if (etUnit?.text.toString().length > 0) {
            imvClearUnit?.visibility = View.VISIBLE
        } else {
            imvClearUnit?.visibility = View.GONE
        }
        if (etPerson?.text.toString().length > 0) {
            imvClearPerson?.visibility = View.VISIBLE
        } else {
            imvClearPerson?.visibility = View.GONE
        }
        if (etMobile?.text.toString().length > 0) {
            imvClearMobile?.visibility = View.VISIBLE
        } else {
            imvClearMobile?.visibility = View.GONE
        }
        if (etNote?.text.toString().length > 0) {
            imvClearNote?.visibility = View.VISIBLE
        } else {
            imvClearNote?.visibility = View.GONE
        }
    }

    /**
     * The result arrives in onActivityResult under RESULT_CONTACT_PICKER and is read by
     * processContact.
     */
    private fun openContactBook() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(contactPickerIntent, SELECT.RESULT_CONTACT_PICKER)
    }

    /**
     * Reads the first row of the picked phone entry. Plus signs and spaces are removed, then a
     * leading 65 is dropped only when more than 8 characters remain: "+65 9123 4567" becomes
     * "6591234567" and then "91234567". The fields are filled only when the result has 8
     * characters or fewer, so a 10-digit number without that prefix leaves both unchanged. A
     * missing column (index -1) gives null.
     */
    private fun processContact(data: Intent) {
        var mobile: String? = null
        var name: String? = null
        var cursor: Cursor? = null
        try {
            val result = data.data
            if (result != null) {
                cursor = mActivity!!.contentResolver.query(result, null, null, null, null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    mobile = when (phoneIndex) {
                        -1 -> null
                        else -> cursor.getString(phoneIndex)
                    }
                    if (!TextUtils.isEmpty(mobile)) {
                        mobile = mobile!!.replace("+", "").replace(" ", "").replace(" ", "")
                        // Drop the leading "65" country code
                        val code = if (mobile.length > 8) mobile.substring(0, 2) else ""
                        if (code == "65") {
                            mobile = mobile.substring(2)
                        }
                    }
                    val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    name = when (nameIndex) {
                        -1 -> null
                        else -> cursor.getString(nameIndex)
                    }
                    cursor.close()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            return
        } finally {
            cursor?.close()
        }

        if (mobile != null && mobile.length <= 8) {
            etPerson?.setText(name)
            etMobile?.setText(mobile)
        }
    }

    private fun expandAddressDetail(isChecked: Boolean) {
        if (isChecked) {
            lyAddressDetail?.visibility = View.VISIBLE
        } else {
            lyAddressDetail?.visibility = View.GONE
        }
    }

    /**
     * Turning one label on first turns the other three off, and each of those resets
     * savedLabelIndex to 0 through showSavedLabelText(true). The index is therefore set only after
     * those calls, or it would be lost. Turning a label off shows the custom name field again.
     */
    private fun setHomeCheck(show: Boolean) {
        if (show) {
            setWorkCheck(false)
            setPartnerCheck(false)
            setFBCheck(false)
            showSavedLabelText(false)
            savedLabelIndex = 1
            imvHomeLabel!!.setImageResource(R.drawable.ic_saved_label_home_active)
        } else {
            showSavedLabelText(true)
            imvHomeLabel!!.setImageResource(R.drawable.ic_saved_label_home_unactive)
        }
    }

    private fun setWorkCheck(show: Boolean) {
        if (show) {
            setHomeCheck(false)
            setPartnerCheck(false)
            setFBCheck(false)
            showSavedLabelText(false)
            savedLabelIndex = 2
            imvWorkLabel!!.setImageResource(R.drawable.ic_saved_label_work_active)
        } else {
            showSavedLabelText(true)
            imvWorkLabel!!.setImageResource(R.drawable.ic_saved_label_work_unactive)
        }
    }

    private fun setPartnerCheck(show: Boolean) {
        if (show) {
            setHomeCheck(false)
            setWorkCheck(false)
            setFBCheck(false)
            showSavedLabelText(false)
            savedLabelIndex = 3
            imvPartnerLabel!!.setImageResource(R.drawable.ic_saved_label_partner_active)
        } else {
            showSavedLabelText(true)
            imvPartnerLabel!!.setImageResource(R.drawable.ic_saved_label_partner_unactive)
        }
    }

    private fun setFBCheck(show: Boolean) {
        if (show) {
            setHomeCheck(false)
            setWorkCheck(false)
            setPartnerCheck(false)
            showSavedLabelText(false)
            savedLabelIndex = 4
            imvFBLabel!!.setImageResource(R.drawable.ic_saved_label_f_b_active)
        } else {
            showSavedLabelText(true)
            imvFBLabel!!.setImageResource(R.drawable.ic_saved_label_f_b_unactive)
        }
    }

    /**
     * Showing the custom name field means no fixed label is active, so savedLabelIndex goes back
     * to 0.
     */
    private fun showSavedLabelText(show: Boolean) {
        if (show) {
            savedLabelIndex = 0
            tvSavedName?.visibility = View.VISIBLE
        } else {
            tvSavedName?.visibility = View.GONE
        }
    }

    private fun deleteFavourite(id: String) {
        viewModel.deleteFavourite(id)
    }

    /**
     * The target fragment and REMOVE_SAVED_ADDRESS route the dialog's answer to onActivityResult,
     * where "remove" deletes the favourite.
     */
    fun showRemoveAddressPopup() {
        val removeSavedAddressPopupDialog = RemoveSavedAddressPopupDialog.init(
            "Remove Saved Address",
            "This address will be permanently deleted from your saved address. Are you sure?",
            "Remove",
            0
        )
        removeSavedAddressPopupDialog.setTargetFragment(this@SavedAddressDetailFragment, SELECT.REMOVE_SAVED_ADDRESS)
        removeSavedAddressPopupDialog.show(requireFragmentManager(), RemoveSavedAddressPopupDialog::class.java.name)
    }

    /**
     * Called by the adapter after a tag tap. When isAnyTagSelected is true, the tag's id and name
     * are kept and the custom name field is hidden. Otherwise the selection resets to 0, with an
     * empty field that is visible again.
     */
    override fun setTagChecks(tag: TagAddressModel) {
        if (tagAdapter!!.isAnyTagSelected()) {
            tvSavedName!!.visibility = View.GONE
            selectedTag = tag.tag
            selectTagName = tag.name
            tvSavedName!!.text = selectTagName
        } else {
            selectedTag = 0
            selectTagName = ""
            tvSavedName!!.text = selectTagName
            tvSavedName!!.visibility = View.VISIBLE
        }
    }

    override fun showTagLabelField() {}

    override fun hideTagLabelField() {}

    /**
     * Runs each time the view model delivers tags. In edit mode, the favourite's tag name,
     * capitalised, is matched against the list. If setTag finds no match, it is treated as a
     * custom name with selectedTag 0 and shown in tvSavedName. The home and work flags also
     * preselect the matching fixed icon and the "Home" or "Work" tag.
     */
    fun setUpTagAddress(tagAddresses: ArrayList<TagAddressModel>) {
        this.tagList = tagAddresses
        tagAdapter = TagAddressAdapter(requireContext(), tagList,this)
        rvTags?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTags?.adapter = tagAdapter
        rvTags?.isNestedScrollingEnabled = false

        if (favouriteInfoModel != null) {
            if (!tagAdapter!!.setTag(favouriteInfoModel!!.tagName!!.capitalize())) {
                tvSavedName!!.visibility = View.VISIBLE
                if (favouriteInfoModel?.tagName != null) {
                    selectedTag = 0
                    selectTagName = favouriteInfoModel!!.tagName!!.capitalize()
                    tvSavedName!!.text = favouriteInfoModel!!.tagName!!.capitalize()
                }
            } else {
                tvSavedName!!.visibility = View.GONE
            }
        }
        if (setHome) {
            setHomeCheck(true)
            tagAdapter!!.setTag("Home")
        } else if (setWork) {
            setWorkCheck(true)
            tagAdapter!!.setTag("Work")
        }
        // Redraws the list after any setTag calls above.
        tagAdapter!!.notifyDataSetChanged()
    }

    private fun showAddressExistPopup(errorCode: Int) {
        // The error code is passed to the dialog, and its answer comes back to onActivityResult
        // under UPDATE_SAVED_ADDRESS.
        val updateAddressRequestPopupDialog = UpdateSaveAddressPopupDialog.init(errorCode)
        updateAddressRequestPopupDialog.setTargetFragment(this@SavedAddressDetailFragment, SELECT.UPDATE_SAVED_ADDRESS)
        updateAddressRequestPopupDialog.show(requireFragmentManager(), UpdateSaveAddressPopupDialog::class.java.name)
    }

    /**
     * Only the favourite variant sets isEdit to true. newInstanceHome and newInstanceWork add the
     * flag that preselects a label, and the location variant lets initUi skip the current-location
     * lookup.
     */
    companion object {
        fun newInstance(location: RDLocation): SavedAddressDetailFragment {
            val savedAddressDetailFragment = SavedAddressDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("location", location)
            bundle.putBoolean("isEdit", false)
            savedAddressDetailFragment.arguments = bundle
            return savedAddressDetailFragment
        }

        fun newInstance(): SavedAddressDetailFragment {
            val savedAddressDetailFragment = SavedAddressDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean("isEdit", false)
            savedAddressDetailFragment.arguments = bundle
            return savedAddressDetailFragment
        }

        fun newInstanceHome(): SavedAddressDetailFragment {
            val savedAddressDetailFragment = SavedAddressDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean("setHome", true)
            bundle.putBoolean("isEdit", false)
            savedAddressDetailFragment.arguments = bundle
            return savedAddressDetailFragment
        }

        fun newInstanceWork(): SavedAddressDetailFragment {
            val savedAddressDetailFragment = SavedAddressDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean("setWork", true)
            bundle.putBoolean("isEdit", false)
            savedAddressDetailFragment.arguments = bundle
            return savedAddressDetailFragment
        }

        fun newInstance(favouriteInfoModel: FavouriteInfoModel): SavedAddressDetailFragment {
            val savedAddressDetailFragment = SavedAddressDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("favouriteInfoModel", favouriteInfoModel)
            bundle.putBoolean("isEdit", true)
            savedAddressDetailFragment.arguments = bundle
            return savedAddressDetailFragment
        }
    }
}

/*
 * Shows a pickup-confirmation screen that reads booking values from its arguments, fills the
 * address texts from the start location and embeds a map chosen by the application's platform
 * type. When the map arrives, it centers on the start location and marks it. Confirm dismisses
 * this screen and opens TripMapFragment full screen with the same booking values. Edit dismisses
 * the screen and posts an event, and back only dismisses it. Which factory built the fragment
 * decides which arguments exist, and fields that are not supplied keep their defaults or become
 * null.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.utils.OnReceiveMapCallback
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.Platform
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.model.FavoriteModel

import org.greenrobot.eventbus.EventBus

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

class ConfirmPickupFragment : BaseFragment(),View.OnClickListener {
    
    private lateinit var lyMap:RelativeLayout
    private lateinit var mapContainer:FrameLayout
    private lateinit var lyMapFragment:LinearLayout
    private lateinit var imvBack:ImageView
    private lateinit var lyEdit:LinearLayout
    private lateinit var tvAddressName:TextView
    private lateinit var tvAddress:TextView
    private lateinit var btnConfirm:Button
    private lateinit var lyCurrentLocation:LinearLayout
    
    var mapViewBundle: Bundle? = null
    var startLocation: RDLocation? = null
    /**
     * Starts as an empty list, but onViewCreated overwrites it with the argument value, which is
     * null when the factory used did not store "dropOffArray".
     */
    var dropOffArray: ArrayList<DropOffModel>? = ArrayList()
    var pricingModel: DynamicPriceModel? = null
    /**
     * Same default as the fallback for the "type" argument, so a missing argument and no arguments
     * both give 1.
     */
    var serviceType: Int = 1
    private var tripDetailInfo: TripDetailInfo? = null
    var isEditJob: Boolean = false
    var tripId: Int = 0
    var isBookAgain:Boolean = false
    var privateDriverInfo: FavoriteModel? = null
    private var pastTripId: String? = null

    /**
     * Typed Any because it holds either the Google or the Huawei map object, as delivered by the
     * platform callback.
     */
    private var map: Any? = null
    /**
     * Assigned once in initPlatform, then used for zooming and markers in the map callback and in
     * the current-location click.
     */
    var platform: Platform? = null
    var zoomPath: ArrayList<Place>? = null
    companion object {

        /**
         * Sets no arguments, so onViewCreated skips argument reading and every field keeps its
         * declared default.
         */
        fun newInstance(): ConfirmPickupFragment {
            return ConfirmPickupFragment()
        }

        /**
         * Stores only "tripId". Every other field keeps its default, including a null
         * startLocation.
         */
        fun newInstanceTripId(tripId: Int): ConfirmPickupFragment {
            val fragment = ConfirmPickupFragment()
            val args = Bundle()
            args.putInt("tripId", tripId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores only "tripDetailInfo". Its presence later makes confirm pass isEditJob as true.
         */
        fun newInstanceTripDetail(tripDetailInfo: TripDetailInfo): ConfirmPickupFragment {
            val fragment = ConfirmPickupFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * The keys written here must match the ones read in onViewCreated. Note that the service
         * type is stored under "type" but read into serviceType.
         */
        fun newInstanceBooking(pricingModel: DynamicPriceModel?, type: Int,
                               startLocation: RDLocation, dropOffArray: ArrayList<DropOffModel>,
                               tripDetailInfo: TripDetailInfo?,  isEditJob:Boolean,
                            isBookAgain: Boolean, privateDriverInfo: FavoriteModel?,pastTripId:String?): ConfirmPickupFragment {
            val fragment = ConfirmPickupFragment()
            val args = Bundle()
            args.putParcelable("pricingModel", pricingModel)
            args.putInt("type", type)
            args.putSerializable("startLocation", startLocation)

            args.putSerializable("dropOffArray", dropOffArray)
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putBoolean("isEditJob",isEditJob)
            args.putBoolean("isBookAgain",isBookAgain)
            args.putSerializable("privateDriverInfo", privateDriverInfo)
            args.putString("pastTripId", pastTripId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are null for a fragment from newInstance, and then this whole block is
        // skipped.
        arguments?.let {
            // API 33 and above use the typed getters. Older versions use the untyped ones with
            // casts. dropOffArray is cast in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startLocation = it.getSerializable("startLocation", RDLocation::class.java)
                dropOffArray = it.getSerializable("dropOffArray") as ArrayList<DropOffModel>?
                pricingModel = it.getParcelable("pricingModel", DynamicPriceModel::class.java)
            } else {
                startLocation = it.getSerializable("startLocation") as RDLocation?
                dropOffArray = it.getSerializable("dropOffArray") as ArrayList<DropOffModel>?
                pricingModel = it.getParcelable("pricingModel")
            }
            serviceType = it.getInt("type", 1)
            tripDetailInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("tripDetailInfo", TripDetailInfo::class.java)
            } else {
                it.getParcelable("tripDetailInfo")
            }
            isEditJob = it.getBoolean("isEditJob",false)
            tripId = it.getInt("tripId", 0)
            isBookAgain = it.getBoolean("isBookAgain",false)
            privateDriverInfo = it.getSerializable("privateDriverInfo") as FavoriteModel?
            pastTripId = it.getString("pastTripId")
        }

        // Views are bound before initPlatform and setData, because the map-view callback adds into
        // lyMapFragment and setData writes to the text views.
        lyMap = view.findViewById(R.id.ly_map)
        mapContainer = view.findViewById(R.id.mapContainer)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)

        imvBack = view.findViewById(R.id.imv_back)
        lyEdit = view.findViewById(R.id.ly_edit)
        tvAddressName = view.findViewById(R.id.tv_address_name)
        tvAddress = view.findViewById(R.id.tv_address)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        lyCurrentLocation = view.findViewById(R.id.ly_current_location)


        // Runs after the arguments are read, because the map callback reads startLocation
        // and needs it set by then.
        initPlatform()
        setData()

        lyEdit.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        imvBack.setOnClickListener(this)
        lyCurrentLocation.setOnClickListener(this)
    }

    private fun initPlatform() {
        // GMS selects the Google map, HMS the Huawei map, and any other platform type falls back
        // to the Google map.
        when (mActivity!!.application.getPlatformType()) {
            PlatformType.GMS -> {
                platform = Platform(CustomGoogleMapFragment(mActivity!!))
            }

            PlatformType.HMS -> {
                platform = Platform(CustomHuaweiMapFragment(mActivity!!))
            }

            else -> {
                platform = Platform(CustomGoogleMapFragment(mActivity!!))
            }
        }
        setUpMap()
    }

    private fun setUpMap() {
        // The callback stores the delivered map, then zooms to and marks the start location. The
        // provider's view arrives separately through onReceiveMapView and is inserted into
        // lyMapFragment.
        platform?.setMap(mapViewBundle, mActivity!!, object : OnReceiveMapCallback<Any?> {
            override fun onReceiveMap(anyMap: Any?) {
                map = anyMap
                // Without a start location, the map is kept but neither moved nor marked.
                val start = startLocation ?: return
                platform?.apply {
                    // Latitude and longitude are nullable on RDLocation and are asserted non-null
                    // here.
                    zoomToLocation(start.latitude!!,start.longitude!!)
                    addStartMarker(start.latitude!!,start.longitude!!)
                }
            }
            override fun onReceiveMapView(mapView: Any?) {
                lyMapFragment.addView(mapView as View)
            }
            // The remaining map callbacks do nothing on this screen.
            override fun onMapLoaded() {

            }
            override fun onMarkerClick(markerData: Any?) {

            }
            override fun onMoveMap() {

            }
            override fun onMoveMap(isUserGesture: Boolean) {

            }
            override fun onCameraIdle() {

            }

            override fun onCameraMove() {

            }
        })
    }


    /**
     * Inflates fragment_confirm_pickup without attaching it, so the caller decides where the view
     * goes.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?,
                         savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_confirm_pickup, container, false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // A trip detail forces edit mode. For example, a fragment from
                // newInstanceTripDetail passes isEditJob = true even though "isEditJob" was never
                // stored.
                if (tripDetailInfo != null) {
                    isEditJob = true
                }
                // Back is pressed before the trip map is added, so this screen is dismissed rather
                // than left beneath the new one.
                mActivity!!.onBackPressed()
                // Forwards the same booking values plus a trailing true. startLocation and
                // dropOffArray are asserted non-null here.
                mActivity!!.addFragmentFullScreen(TripMapFragment
                        .newInstanceBooking(pricingModel,serviceType,startLocation!!,dropOffArray!!,tripDetailInfo,isEditJob,isBookAgain,privateDriverInfo,pastTripId,true), true, false)
            }

            R.id.ly_current_location -> {
                // Only recenters the map. The start marker was already added when the map arrived.
                if (startLocation != null && platform != null) {
                    platform?.zoomToLocation(startLocation!!.latitude!!,startLocation!!.longitude!!)
                }
            }

            R.id.imv_back -> {
                mActivity!!.onBackPressed()
            }

            R.id.ly_edit -> {
                // After dismissing this screen, it posts OnClickedMapAddressView(0) on the default
                // EventBus for whichever subscriber handles address editing.
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(RydeEvent.OnClickedMapAddressView(0))
            }
        }
    }

    /**
     * A non-empty name goes in the title with the address below it. A null or empty name hides the
     * second line and shows the address as the title. For example, name "Home" and address "5 Park
     * Rd" give "Home" over "5 Park Rd", while name "" gives only "5 Park Rd". A null startLocation
     * hides the second line and sets a null title text.
     */
    fun setData(){
        if (startLocation?.name != null){
            if (startLocation?.name!!.isNotEmpty()){
                tvAddressName.setText(startLocation?.name)
                tvAddress.setText(startLocation?.address)
            }else{
                tvAddress.setVisibility(View.GONE)
                tvAddressName.setText(startLocation?.address)
            }
        }else{
            tvAddress.setVisibility(View.GONE)
            tvAddressName.setText(startLocation?.address)
        }

    }
}

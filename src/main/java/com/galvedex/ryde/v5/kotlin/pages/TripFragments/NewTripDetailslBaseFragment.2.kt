package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.kotlin.utils.OnReceiveMapCallback
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList
import java.util.Date

open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback, TripDetailAddressAdapter.AdditionalStopsCallback{

    var btnNeedHelp: Button? = null

    lateinit var adapter: TripDetailAddressAdapter

    var multipleDeliveryDetails: java.util.ArrayList<DeliveryDetailInfo>? = null
    var isFirstLoad: Boolean = true

    private var btnTrack: ImageView? = null

    private var map: Any? = null

    private var sheetBehavior: BottomSheetBehavior<*>? = null
    var platform: Platform? = null
    var isBottomSheetTop = true

    var valueAnimator: ValueAnimator? = null
    var isAnimationRunning: Boolean = false

    /**
     * Starts as an empty list, not null.
     */
    var locations: ArrayList<AdditionalStopInfo>? = ArrayList()

    var deliveryProof: String? = null

    var appModule: AppModules? = null

    var accessReview: Boolean = false
    var accident_topic: HelpTopicModel? = null
    var btnFavCompleted: ImageView? = null
    var colorBlue: Int = 0
    var colorTransparent: Int = 0
    var colorWhite: Int = 0
    var delayDriverZoomMap: Boolean = false
    var deliveryNoteContainer: LinearLayout? = null
    var deliveryProofContainer: LinearLayout? = null
    var deliveryProofNoteContainer: LinearLayout? = null
    var deliveryTab: TabLayout.Tab? = null
    protected var driverLatitude: Double = 0.0
    protected var driverLongitude: Double = 0.0
    var helpTopicAdapter: RydeHelpTopicAdapter? = null
    var imvDriverAvatarCompleted: ImageView? = null
    var imvInstruction: ImageView? = null
    var imvInstructionReceiver: ImageView? = null
    var imvInstructionReceiver2: ImageView? = null
    var imvInstructionReceiver3: ImageView? = null
    var imvInstructionSender: ImageView? = null
    var isFavourite: Boolean = false
    var isHelpTabAdded: Boolean = false
    var isRydeSendTabShow: Boolean = false
    var lastDriverTrackingTimestamp: Date? = null
    var lyAcceptedHeader: LinearLayout? = null
    var lyCompletedHeader: LinearLayout? = null
    var lyFareDetails: LinearLayout? = null
    var lyReceiver2: LinearLayout? = null
    var lyReceiver3: LinearLayout? = null
    var lyRydeHireDescription: LinearLayout? = null
    private var mapFragment: LinearLayout? = null
    var ratingBarPink: StarSmallView? = null
    var ratingContainer: LinearLayout? = null
    var reviewContainer: LinearLayout? = null
    var reviewInfo: ReviewInfo? = null
    var rvStops: RecyclerView? = null
    var rydeChat: Boolean = false
    var tvDeliveryNote: TextView? = null
    var tvDriverNameCompleted: TextView? = null
    var tvDriverRatingCompleted: TextView? = null
    var tvReceiverAddress2: TextView? = null
    var tvReceiverAddress3: TextView? = null
    var tvReceiverContact2: TextView? = null
    var tvReceiverContact3: TextView? = null
    var tvSenderAddress: TextView? = null
    var tvSenderContact: TextView? = null
    var tvStart: TextView? = null
    var txtReviewTitle: TextView? = null
    var txtTripReview: TextView? = null
    var vwStop1: View? = null

    @Override
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val transOrderView: View =
            inflater.inflate(getLayout(), container, false)

        // Views are bound before the root is returned, so onViewCreated can rely on them.
        initView(transOrderView)
        return transOrderView
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapViewBundle: Bundle? =
            savedInstanceState?.getBundle("MapViewBundleKey");


        appModule = RDApplication.loadAppModule()

        // Must run before setMap below: platform is still null until then, and the safe call would
        // skip map setup without any error.
        initPlatform();

        platform?.setMap(
            mapViewBundle,
            mActivity,
            object : OnReceiveMapCallback<Any> {
                override fun onReceiveMap(anyMap: Any) {

                    // Stored before setUpMap runs, so the map object is already in place during
                    // setup.
                    map = anyMap;

                    setUpMap();
                }

                override fun onReceiveMapView(mapView: Any) {
                    // The platform must deliver a View here; any other type throws
                    // ClassCastException.
                    val view: View = mapView as View;
                    // The map container must already be initialised by this point, or the !!
                    // throws.
                    getMapFragment()!!.addView(view)
                }

                override fun onMoveMap() {
                    // Once the map is moved, hold back the automatic zoom to the driver
                    if (!delayDriverZoomMap) {
                        // Only ever set to true in this class; nothing shown here resets it once
                        // the user has moved the map.
                        delayDriverZoomMap = true
                    }

                    // The track button must be set before the first map move, or the !! throws.
                    showTrackIcon(getBtnTrack()!!);

                }
            })
    }

    private fun initPlatform() {

        platform = when (getPlatformType(mActivity.application)) {
            PlatformType.GMS -> {

                Platform(
                    CustomGoogleMapFragment(mActivity)
                )
            }
            PlatformType.HMS -> {
                Platform(
                    CustomHuaweiMapFragment(mActivity)
                )
            }
            else -> {
                // Any platform type other than GMS or HMS falls back to the Google map fragment.
                Platform(
                    CustomGoogleMapFragment(mActivity)
                )
            }
        }
    }


    fun toggleBottomSheet() {

        // Every state except expanded, including collapsed, hidden, dragging or settling, leads to
        // expanding. sheetBehavior must be set before this is called.
        if (sheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {

            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED

        } else {

            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }

}

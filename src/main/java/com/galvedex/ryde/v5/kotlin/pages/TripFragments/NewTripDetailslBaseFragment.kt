package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.animation.ValueAnimator
import android.location.Location
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList
import java.util.Date

/**
 * Every view and model field is nullable and starts null, so any code touching them before the
 * views are bound must handle null.
 */
open class NewTripDetailslBaseFragment : BaseFragment(),
    RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {

    var tripDetailInfo: TripDetailInfo? = null

    protected var appModule: AppModules? = null


    /// map

    protected var map: Any? = null
    var path: ArrayList<Place>? = null
    var pathStartEnd: ArrayList<Place>? = null
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null

    /**
     * Non-null and starts empty, unlike the nullable path lists above, so it can be appended to or
     * cleared without a null check.
     */
    protected var carAnimationPath: ArrayList<Place> = arrayListOf()
    /**
     * Typed Any, so it can hold any marker object; callers must cast it to the concrete type
     * before use.
     */
    protected var carMarker: Any? = null
    protected var carLastPosition: Place? = null  // last car pos
    protected var carStart: Place? = null
    protected var carEnd : Place? = null

    protected var platform: Platform? = null

    /**
     * Zero until set; a ValueAnimator run with duration 0 jumps straight to its end value.
     */
    protected var animationDuration: Long = 0L
    var mapLoaded: Boolean = false

    protected var valueAnimator: ValueAnimator? = null

    /**
     * Null until the first driver tracking time is recorded.
     */
    protected var lastDriverTrackingTimestamp: Date? = null
    var etaSecEtaToStart: Long = 0L
    var location: Location? = null
    /**
     * Both start at 0.0, which is a valid coordinate, so these fields alone cannot show whether a
     * driver position has been stored yet.
     */
    private var driverLatitude: Double = 0.0
    private var driverLongitude: Double = 0.0

    protected var delayDriverZoomMap = false


    /**
     * Star-projected so it can hold the behavior of any view type; state can still be read and set
     * without knowing that type.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var lyBottomSheet: LinearLayout? = null
    var lyBottomSheetHeader: LinearLayout? = null
    var layoutBottomSheetBody: LinearLayout? = null
    var lyExpand: LinearLayout? = null
    var isBottomSheetOpen = false
    private var isBottomSheetTop = true
    private var lyAcceptedHeader: LinearLayout? = null
    private var lyCompletedHeader: LinearLayout? = null
    var tbTitle: TextView? = null
    var tvTripStatus: TextView? = null
    var tvTripETA: TextView? = null

    var tvPassenger: TextView? = null

    private var lyFareDetails: LinearLayout? = null
    var lyImvAdditionalStop: View? = null

    private var lyRydeHireDescription: LinearLayout? = null
    var tvRydeHireDuration: TextView? = null
    private var txtTripReview: TextView? = null
    private var txtReviewTitle: TextView? = null
    var tvDriverName: TextView? = null
    private var tvDriverNameCompleted: TextView? = null
    var tvDriverRating: TextView? = null
    private var tvDriverRatingCompleted: TextView? = null

    /**
     * The accepted header uses a RoundedImageView, while the completed header's avatar is a plain
     * ImageView, so code shared by both must work through ImageView.
     */
    var imvDriverAvatar: RoundedImageView? = null
    private var imvDriverAvatarCompleted: ImageView? = null
    var imvDriverGender: ImageView? = null
    var tabLayout: TabLayout? = null

    var tripAdditionalDetailsTab: LinearLayout? = null
    var tabNote: TextView? = null
    private var helpTopicAdapter: RydeHelpTopicAdapter? = null
    private var rvStops: RecyclerView? = null
    protected var isAnimationRunning = false
    protected var isFirstLoad = true
    /**
     * Exposed as a plain Java field with no getter or setter, so Java callers read and write
     * adapter directly.
     */
    @JvmField
    var adapter: TripDetailAddressAdapter? = null

    var vwStop1: View? = null
    var circle2: View? = null
    var circle3: View? = null



    var imvPayment: ImageView? = null
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    /**
     * Private and never null, unlike additionalStopInfo, which stays null until assigned.
     */
    private var locations: ArrayList<AdditionalStopInfo> = arrayListOf()
    private var isHelpTabAdded = false
    private var isRydeSendTabShow: Boolean = false
    var deliveryInfo: DeliveryDetailInfo? = null
    var isMoreTabAdded = false

    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null

    private var tvStart: TextView? = null
    private var tvSenderContact: TextView? = null
    private var tvSenderAddress: TextView? = null
    private var tvReceiverAddress2: TextView? = null
    private var tvReceiverContact2: TextView? = null
    private var tvReceiverAddress3: TextView? = null
    private var tvReceiverContact3: TextView? = null
    private var tvDeliveryNote: TextView? = null
    private var deliveryNoteContainer: LinearLayout? = null
    private var deliveryProofContainer: LinearLayout? = null
    private var deliveryProofNoteContainer: LinearLayout? = null
    private var deliveryProof: String? = null
    var lySender: LinearLayout? = null
    var lyProofNotes: LinearLayout? = null
    var lyNotes: LinearLayout? = null
    var lyReceiver: LinearLayout? = null
    private var lyReceiver2: LinearLayout? = null
    private var lyReceiver3: LinearLayout? = null
    var lyMapFragment: LinearLayout? = null
    private var imvInstructionReceiver3: ImageView? = null
    private var imvInstructionReceiver: ImageView? = null
    private var imvInstructionReceiver2: ImageView? = null
    private var imvInstruction: ImageView? = null
    private var imvInstructionSender: ImageView? = null
    private var deliveryTab: TabLayout.Tab? = null
    private var rydeChat: Boolean = false

    var tvAdditionalStopAddress: TextView? = null
    /**
     * Typed TextView, so these take text rather than an image.
     */
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: TextView? = null

    var tvAdditionalStopAddress2: TextView? = null
    var imvAdditionalStop2: TextView? = null
    var lyAdditionalStop: View? = null
    var lyAdditionalStop2: View? = null

    var tripAdditionalDetails: View? = null


    var lyFareMayChange: LinearLayout? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var tvPriceType: TextView? = null
    var tvPaymentMethod: TextView? = null
    var tvNotes: TextView? = null
    var tvReceipt: TextView? = null

    var recyclerOrderItems: RecyclerView? = null
    var itemListAdapter: RydeSendItemListAdapter? = null
    var tvEndLocation: TextView? = null
    var tvStartLocation: TextView? = null

    var tvReceiverContact: TextView? = null
    var tvReceiverAddress: TextView? = null

    var svContent: NestedScrollView? = null
    var mapFragment: LinearLayout? = null



    /**
     * Zero until a real color is assigned; as an ARGB color int, 0 is fully transparent, so an
     * unset color draws nothing.
     */
    var colorTransparent: Int = 0
    var colorBlue: Int = 0
    var colorWhite: Int = 0



    var rydeHelp_topic: ArrayList<HelpTopicModel>? = null

    var btnReview: Button? = null
    var btnCancel: Button? = null
    var btnNeedHelp: Button? = null
    var imvBack: ImageView? = null
    var tvReport: TextView? = null
    var tvShareTrip: TextView? = null
    var imvExpand: ImageView? = null
    var riderInfo: RiderInfo? = null
    var driverInfo: DriverInfo? = null
    var tvCarModel: TextView? = null
    var tvCarPlate: TextView? = null
    var tvCarMake: TextView? = null
    var reviewInfo: ReviewInfo? = null
    var accessReview: Boolean = false
    var imvPhoneCall: ImageView? = null
    var imvChat: ImageView? = null
    var btnTrack: ImageView? = null
    private var btnFavCompleted: ImageView? = null
    private var reviewContainer: LinearLayout? = null
    private var ratingContainer: LinearLayout? = null
    private var ratingBarPink: StarSmallView? = null

    protected var isFavourite: Boolean = false

    protected var accident_topic: HelpTopicModel? = null

}

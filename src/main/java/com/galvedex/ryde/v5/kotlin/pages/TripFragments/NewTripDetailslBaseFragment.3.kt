package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter

/**
 * Base for trip detail screens that holds the view references bound by initView. Every field is
 * null until then, and any whose id is absent from the inflated layout stays null. Subclasses and
 * the adapter callbacks must null-check them.
 */
open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {
    private var tvStart: TextView? = null
    private var imvInstruction: ImageView? = null
    private var mapFragment: LinearLayout? = null
    private var btnCancel: Button? = null
    private var btnReview: Button? = null
    private var imvBack: ImageView? = null
    private var tbTitle: TextView? = null
    private var tvReport: TextView? = null
    private var lyBottomSheetHeader: LinearLayout? = null
    private var lyMapFragment: LinearLayout? = null
    private var svContent: NestedScrollView? = null
    private var lyBottomSheet: LinearLayout? = null
    private var lyExpand: LinearLayout? = null
    private var imvExpand: ImageView? = null
    private var tvTripStatus: TextView? = null
    private var tvTripETA: TextView? = null
    private var tvReceipt: TextView? = null
    private var imvDriverAvatar: RoundedImageView? = null
    private var imvDriverGender: ImageView? = null
    private var tvDriverName: TextView? = null
    private var tvDriverRating: TextView? = null
    private var imvPhoneCall: ImageView? = null
    private var imvChat: ImageView? = null
    private var tvCarPlate: TextView? = null
    private var tvCarMake: TextView? = null
    private var tvCarModel: TextView? = null
    private var layoutBottomSheetBody: LinearLayout? = null
    private var tvShareTrip: TextView? = null
    private var tvStartLocation: TextView? = null
    private var tvEndLocation: TextView? = null
    private var tvCurrency: TextView? = null
    private var tvPrice: TextView? = null
    private var imvPayment: ImageView? = null
    private var tvPaymentMethod: TextView? = null
    private var lyNotes: LinearLayout? = null
    private var lyProofNotes: LinearLayout? = null
    private var tvNotes: TextView? = null
    private var tvPassenger: TextView? = null
    private var tvPriceType: TextView? = null
    private var tvRydeHireDuration: TextView? = null
    private var tripAdditionalDetails: View? = null
    private var tripAdditionalDetailsTab: LinearLayout? = null
    private var lyRydeHireDescription: LinearLayout? = null
    private var lyAcceptedHeader: LinearLayout? = null
    private var lyCompletedHeader: LinearLayout? = null
    private var imvDriverAvatarCompleted: ImageView? = null
    private var tvDriverNameCompleted: TextView? = null
    private var tvDriverRatingCompleted: TextView? = null
    private var btnFavCompleted: ImageView? = null
    private var ratingBarPink: StarSmallView? = null
    private var reviewContainer: LinearLayout? = null
    private var txtTripReview: TextView? = null
    private var txtReviewTitle: TextView? = null
    private var ratingContainer: LinearLayout? = null
    private var deliveryNoteContainer: LinearLayout? = null
    private var deliveryProofContainer: LinearLayout? = null
    private var deliveryProofNoteContainer: LinearLayout? = null
    private var tvDeliveryNote: TextView? = null
    private var lyFareMayChange: LinearLayout? = null
    private var lyFareDetails: LinearLayout? = null
    private var lySender: LinearLayout? = null
    private var lyReceiver: LinearLayout? = null
    private var tvSenderAddress: TextView? = null
    private var tvSenderContact: TextView? = null
    private var tvReceiverAddress: TextView? = null
    private var tvReceiverContact: TextView? = null
    private var lyReceiver2: LinearLayout? = null
    private var tvReceiverAddress2: TextView? = null
    private var tvReceiverContact2: TextView? = null
    private var lyReceiver3: LinearLayout? = null
    private var tvReceiverAddress3: TextView? = null
    private var tvReceiverContact3: TextView? = null
    /**
     * These stay 0 until initView resolves them from resources.
     */
    private var colorTransparent: Int = 0
    private var colorWhite: Int = 0
    private var colorBlue: Int = 0
    /**
     * Starts true to match content that has not been scrolled before any scroll event arrives.
     */
    private var isBottomSheetTop = true
    private var isFirstLoad = true
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private var imvInstructionSender: ImageView? = null
    private var imvInstructionReceiver: ImageView? = null
    private var btnTrack: ImageView? = null

    private var recyclerOrderItems: RecyclerView? = null
    private var tabNote: TextView? = null
    private var tabLayout: TabLayout? = null
    private var lyAdditionalStop: View? = null
    private var lyImvAdditionalStop: View? = null
    private var imvAdditionalStop: TextView? = null
    private var imvEndLocation: TextView? = null
    private var tvAdditionalStopAddress: TextView? = null
    private var circle2: View? = null
    private var lyAdditionalStop2: View? = null
    private var circle3: View? = null
    private var imvAdditionalStop2: TextView? = null
    private var tvAdditionalStopAddress2: TextView? = null
    private var imvInstructionReceiver2: ImageView? = null
    private var imvInstructionReceiver3: ImageView? = null
    private var vwStop1: View? = null
    private var rvStops: RecyclerView? = null

    /**
     * Binds every field from the inflated layout and must run after the fragment is attached,
     * because requireContext throws otherwise. Below the scroll section, lyBottomSheet!! throws if
     * the layout has no bottom_sheet view. BottomSheetBehavior.from also throws unless that view
     * sits in a CoordinatorLayout with a bottom sheet behavior.
     */
    fun initView(view: View) {
        mapFragment = view.findViewById(R.id.mapFragment)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tvReport = view.findViewById(R.id.tv_report)
        lyBottomSheetHeader = view.findViewById(R.id.ly_bottomsheet_header)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        svContent = view.findViewById(R.id.sv_content)
        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById(R.id.imv_expand)
        tvTripStatus = view.findViewById(R.id.tv_trip_status)
        tvTripETA = view.findViewById(R.id.tv_trip_eta)
        tvReceipt = view.findViewById(R.id.tv_receipt)
        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        imvDriverGender = view.findViewById(R.id.imv_gender)
        tvDriverName = view.findViewById(R.id.tv_driver_name)
        tvDriverRating = view.findViewById(R.id.tv_driver_rating)
        imvChat = view.findViewById(R.id.imv_chat)
        imvPhoneCall = view.findViewById(R.id.imv_tripdetail_call)
        tvCarPlate = view.findViewById(R.id.tv_car_plate)
        tvCarMake = view.findViewById(R.id.tv_car_make)
        tvCarModel = view.findViewById(R.id.tv_car_model)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnReview = view.findViewById(R.id.btn_review)

        // stops
        lyImvAdditionalStop = view.findViewById(R.id.ly_imv_additional_stop)
        circle2 = view.findViewById(R.id.circles_2)
        tvAdditionalStopAddress = view.findViewById(R.id.tv_additional_location)
        imvAdditionalStop = view.findViewById(R.id.imv_additional_stop)
        imvEndLocation = view.findViewById(R.id.imv_end_location)

        lyAdditionalStop = view.findViewById(R.id.ly_additional_stop)
        lyAdditionalStop2 = view.findViewById(R.id.ly_additional_stop_2)
        circle3 = view.findViewById(R.id.circles_3)
        tvAdditionalStopAddress2 = view.findViewById(R.id.tv_additional_location_2)
        imvAdditionalStop2 = view.findViewById(R.id.imv_additional_stop_2)
        layoutBottomSheetBody = view.findViewById(R.id.bottom_sheet_body)
        // These lookups are scoped to bottom_sheet_body, so same-named ids elsewhere in the layout
        // are ignored. If the body is missing, the fields stay null instead of throwing.
        tvShareTrip = layoutBottomSheetBody?.findViewById(R.id.tv_share_trip)
        tvStartLocation = layoutBottomSheetBody?.findViewById(R.id.tv_start_location)
        tvEndLocation = layoutBottomSheetBody?.findViewById(R.id.tv_end_location)
        tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
        tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
        imvPayment = layoutBottomSheetBody?.findViewById(R.id.imv_payment)
        tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
        lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
        lyProofNotes = layoutBottomSheetBody?.findViewById(R.id.ly_proof_notes)
        tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
        tvPassenger = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
        tvPriceType = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
        tvRydeHireDuration = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
        lyFareMayChange = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)
        // Sender and receiver views are searched in the whole fragment view, not in
        // bottom_sheet_body.
        lySender = view.findViewById(R.id.ly_sender)
        lyReceiver = view.findViewById(R.id.ly_receiver)
        tvReceiverAddress = view.findViewById(R.id.tv_receiver_address)
        tvReceiverContact = view.findViewById(R.id.tv_receiver_contact)
        lyReceiver2 = view.findViewById(R.id.ly_receiver_2)
        tvReceiverAddress2 = view.findViewById(R.id.tv_receiver_address_2)
        tvReceiverContact2 = view.findViewById(R.id.tv_receiver_contact_2)
        lyReceiver3 = view.findViewById(R.id.ly_receiver_3)
        tvReceiverAddress3 = view.findViewById(R.id.tv_receiver_address_3)
        tvReceiverContact3 = view.findViewById(R.id.tv_receiver_contact_3)
        imvInstructionSender = view.findViewById(R.id.imv_instruction_sender)
        imvInstructionReceiver = view.findViewById(R.id.imv_instruction_receiver)
        imvInstructionReceiver2 = view.findViewById(R.id.imv_instruction_receiver_2)
        imvInstructionReceiver3 = view.findViewById(R.id.imv_instruction_receiver_3)
        tabNote = view.findViewById(R.id.note)
        tabLayout = view.findViewById(R.id.tab_container)
        tripAdditionalDetailsTab = view.findViewById(R.id.trip_additional_details_tab)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        lyRydeHireDescription = view.findViewById(R.id.ly_ryde_hire_description)
        lyAcceptedHeader = view.findViewById(R.id.ly_trip_accepted_header)
        lyCompletedHeader = view.findViewById(R.id.ly_trip_completed_header)
        imvDriverAvatarCompleted = view.findViewById(R.id.imv_driver_avatar_completed)
        tvDriverNameCompleted = view.findViewById(R.id.tv_driver_name_completed)
        tvDriverRatingCompleted = view.findViewById(R.id.tv_driver_rating_completed)
        btnFavCompleted = view.findViewById(R.id.btn_fav_completed)
        ratingBarPink = view.findViewById(R.id.ratingbarPink)
        reviewContainer = view.findViewById(R.id.containerReview)
        // The review title and text are looked up only inside containerReview.
        txtTripReview = reviewContainer?.findViewById(R.id.tv_review)
        txtReviewTitle = reviewContainer?.findViewById(R.id.tv_review_title)
        lyFareDetails = view.findViewById(R.id.ly_fare_details)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        // ratingContainer is searched only inside trip_additional_details and stays null if that
        // view is absent.
        ratingContainer = tripAdditionalDetails?.findViewById(R.id.containerRating)
        deliveryNoteContainer = view.findViewById(R.id.containerDeliveryNote)
        // The delivery note text is found only inside containerDeliveryNote, so it is null
        // whenever that container is missing.
        tvDeliveryNote =
            deliveryNoteContainer?.findViewById(R.id.tv_delivery_note)
        deliveryProofContainer = view.findViewById(R.id.containerProofDelivery)
        deliveryProofNoteContainer = view.findViewById(R.id.containerProofDeliveryNote)

        // stop 1
        tvStart = view.findViewById(R.id.tv_start)
        // This uses the same id as imvInstructionSender, so both fields hold the same ImageView.
        imvInstruction = view.findViewById(R.id.imv_instruction_sender)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        vwStop1 = view.findViewById(R.id.vw_stop_1)
        rvStops = view.findViewById(R.id.rv_stops)
        // This is called after tabLayout and tabNote are bound above, but before the colors and
        // the order list are set.
        setUpTabLayout()
        // Colors are resolved once here and then reused. Until this runs they hold 0.
        colorTransparent = ContextCompat.getColor(requireContext(), R.color.transparent)
        colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
        colorBlue = ContextCompat.getColor(requireContext(), R.color.colorBlue)
        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        // The order list is optional in the layout. When it is present, it gets a vertical linear
        // layout manager, because RecyclerView lays out no items without one.
        if (recyclerOrderItems != null) {
            recyclerOrderItems!!.setLayoutManager(LinearLayoutManager(mActivity))
        }

        btnTrack = view.findViewById(R.id.btn_track)

        // initialize bottom sheet behavior
        sheetBehavior = BottomSheetBehavior.from<View>(lyBottomSheet!!)

        // remember whether the sheet content is scrolled to its top
        val viewTreeObserver = svContent?.viewTreeObserver
        // This listener is on the whole view tree, so any scroll in the window recomputes the
        // flag, not only scrolls of svContent. canScrollVertically(-1) asks about scrolling up, so
        // the flag is true only when nothing is left above. If svContent is null, no listener is
        // added and the flag keeps its last value.
        viewTreeObserver?.addOnScrollChangedListener {
            isBottomSheetTop =
                !svContent!!.canScrollVertically(-1)
        }
        // The screen is reported on every initView call, so recreating the view reports it again.
        RDApplication.trackAppScreen("TripDetails")
        // Cleared at the end of the first initView call, so only a new fragment instance starts
        // with it true.
        isFirstLoad = false
    }
}

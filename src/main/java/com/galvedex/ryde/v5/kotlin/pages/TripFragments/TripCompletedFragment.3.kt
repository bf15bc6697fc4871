package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter

/**
 * Completed-trip screen. It receives its own click events through onClick and help-topic events
 * through the adapter callback, so both handlers must tell events apart by their source.
 */
class TripCompletedFragment : BaseFragment(), View.OnClickListener,
    RydeHelpTopicAdapter.HelpTopicAdapterCallback {

  
    /**
     * Every view field stays null until initView runs. It also stays null if the layout has no
     * view with that id, which is why every use is a safe call.
     */
    private var ratingBarPink: StarSmallView? = null
    private var ratingContainer: LinearLayout? = null
    private var lyTabContainer: LinearLayout? = null
    private var tabLayout: TabLayout? = null

    // Trip details
    private var imvDriverAvatar: RoundedImageView? = null
    private var tvDriverName: TextView? = null
    private var tvDriverRating: TextView? = null
    private var btnFav: ImageView? = null
    private var layoutBottomSheetBody: LinearLayout? = null
    private var lyBottomSheet: LinearLayout? = null
    private var lyExpand: LinearLayout? = null
    private var imvExpand: ImageView? = null
    private var tvTripTime: TextView? = null
    private var btnReview: Button? = null
    private var btnNeedHelp: Button? = null
    private var lyFooter: LinearLayout? = null
    private var lyFareMayChange: LinearLayout? = null
    private var lyFareDetails: LinearLayout? = null
    private var circle: View? = null
    private var circle2: View? = null
    private var circle3: View? = null

    private var tvStartLocation: TextView? = null
    private var tvEndLocation: TextView? = null
    /**
     * Declared as TextView, so the layout element for imv_end_location must be a TextView or
     * subclass. Otherwise the assignment in initView throws ClassCastException. The same applies
     * to imvAdditionalStop and imvAdditionalStop2.
     */
    private var imvEndLocation: TextView? = null
    private var lyImvAdditionalStop: LinearLayout? = null
    private var tvAdditionalStopAddress: TextView? = null
    private var imvAdditionalStop: TextView? = null
    private var lyAdditionalStop: RelativeLayout? = null
    private var lyAdditionalStop2: View? = null
    private var tvAdditionalStopAddress2: TextView? = null
    private var imvAdditionalStop2: TextView? = null
    private var tvCurrency: TextView? = null
    private var tvPrice: TextView? = null
    private var imvPayment: ImageView? = null
    private var tvPaymentMethod: TextView? = null
    private var lyNotes: LinearLayout? = null
    private var lyProofNotes: LinearLayout? = null
    private var tvNotesEnd: TextView? = null
    private var tvNotes: TextView? = null
    private var txtReviewTitle: TextView? = null
    private var txtTripReview: TextView? = null
    private var tvShowReceipt: TextView? = null
    private var tvPassenger: TextView? = null
    private var tvPriceType: TextView? = null
    private var tvRydeHireDuration: TextView? = null

    private var tvFareMayChange: TextView? = null
    private var reviewContainer: LinearLayout? = null


    private var tripAdditionalDetails: View? = null
    private var recyclerOrderItems: RecyclerView? = null
    private var tripAdditionalDetailsTab: LinearLayout? = null

    private var lySender: LinearLayout? = null
    private var lyReceiver: LinearLayout? = null
    private var tvReceiverAddress: TextView? = null
    private var tvReceiverContact: TextView? = null
    private var lyReceiver2: LinearLayout? = null
    private var tvReceiverAddress2: TextView? = null
    private var tvReceiverContact2: TextView? = null
    private var lyReceiver3: LinearLayout? = null
    private var tvReceiverAddress3: TextView? = null
    private var tvReceiverContact3: TextView? = null
    private var imvInstructionSender: ImageView? = null
    private var imvInstructionReceiver: ImageView? = null
    private var imvInstructionReceiver2: ImageView? = null
    private var imvInstructionReceiver3: ImageView? = null
    private var lyRydeHireDescription: LinearLayout? = null

    private var tvStart: TextView? = null
    private var tvSenderAddress: TextView? = null
    private var tvSenderContact: TextView? = null
    private var vwStop1: View? = null
    private var rvStops: RecyclerView? = null
    private var tvStartTime: TextView? = null
    private var tvEnd1Time: TextView? = null
    private var tvEnd2Time: TextView? = null
    private var tvEnd3Time: TextView? = null

    // Delivery note and proof of delivery
    private var deliveryNoteContainer: LinearLayout? = null
    private var tvDeliveryNote: TextView? = null
    private var deliveryProofContainer: LinearLayout? = null
    private var deliveryProofNoteContainer: LinearLayout? = null

/**
 * Binds every view from the inflated layout, registers click listeners, then sets up tabs and the
 * order list. Each findViewById result is cast to its field's type, so a layout element of a
 * different class fails here rather than later.
 */
fun initView(view: View) {

        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById<ImageView>(R.id.imv_expand)
        tvTripTime = view.findViewById(R.id.tv_trip_time)
        tvShowReceipt = view.findViewById<TextView>(R.id.tv_receipt)

        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        tvDriverName = view.findViewById(R.id.tv_driver_name)
        tvDriverRating = view.findViewById(R.id.tv_driver_rating)
        btnFav = view.findViewById(R.id.btn_fav)
        circle = view.findViewById(R.id.circles)
        circle2 = view.findViewById(R.id.circles_2)


        tvAdditionalStopAddress = view.findViewById(R.id.tv_additional_location)
        imvAdditionalStop = view.findViewById(R.id.imv_additional_stop)
        imvEndLocation = view.findViewById(R.id.imv_end_location)
        lyImvAdditionalStop = view.findViewById(R.id.ly_imv_additional_stop)
        lyAdditionalStop = view.findViewById(R.id.ly_additional_stop)

        lyAdditionalStop2 = view.findViewById(R.id.ly_additional_stop_2)
        circle3 = view.findViewById(R.id.circles_3)
        tvAdditionalStopAddress2 = view.findViewById(R.id.tv_additional_location_2)
        imvAdditionalStop2 = view.findViewById(R.id.imv_additional_stop_2)


        // Must be assigned before the lookups below. Those search only inside this container, so
        // if bottom_sheet_body is missing they all stay null even when the ids exist elsewhere in
        // the layout.
        layoutBottomSheetBody = view.findViewById<LinearLayout?>(R.id.bottom_sheet_body)

        tvStartLocation = view.findViewById(R.id.tv_start_location)
        tvEndLocation = view.findViewById(R.id.tv_end_location)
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

        lyFooter = view.findViewById(R.id.ly_footer)
        btnReview = view.findViewById(R.id.btn_review)

        lyTabContainer = view.findViewById(R.id.ly_tab_container)
        tabLayout = view.findViewById(R.id.tab_container)
        tvNotesEnd = view.findViewById(R.id.note)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        tripAdditionalDetailsTab = view.findViewById(R.id.trip_additional_details_tab)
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
        lyRydeHireDescription = view.findViewById(R.id.ly_ryde_hire_description)


        tvFareMayChange = view.findViewById(R.id.tv_fare_may_Change)


        ratingBarPink = view.findViewById(R.id.ratingbarPink)

        // Review container
        reviewContainer = view.findViewById(R.id.containerReview)
        // tv_review and tv_review_title are found only inside containerReview. Both are null when
        // that container is absent.
        txtTripReview = reviewContainer?.findViewById(R.id.tv_review)
        txtReviewTitle = reviewContainer?.findViewById(R.id.tv_review_title)
        tvStart = view.findViewById(R.id.tv_start)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        vwStop1 = view.findViewById(R.id.vw_stop_1)
        rvStops = view.findViewById(R.id.rv_stops)
        tvStartTime = view.findViewById(R.id.tv_time)
        tvEnd1Time = view.findViewById(R.id.tv_end_time_1)
        tvEnd2Time = view.findViewById(R.id.tv_end_time_2)
        tvEnd3Time = view.findViewById(R.id.tv_end_time_3)
        btnNeedHelp = view.findViewById(R.id.btn_need_help)
        lyFareDetails = view.findViewById(R.id.ly_fare_details)
        // Trip Additional Details
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        // containerRating is looked up only under trip_additional_details, so it depends on the
        // assignment just above it.
        ratingContainer = tripAdditionalDetails?.findViewById(R.id.containerRating)

        // Delivery note and proof of delivery
        deliveryNoteContainer = view.findViewById(R.id.containerDeliveryNote)
        // tv_delivery_note must sit inside containerDeliveryNote to be found.
        tvDeliveryNote = deliveryNoteContainer?.findViewById(R.id.tv_delivery_note)
        deliveryProofContainer = view.findViewById(R.id.containerProofDelivery)
        deliveryProofNoteContainer = view.findViewById(R.id.containerProofDeliveryNote)



        // All of these route to this fragment's onClick, so that handler must branch on the
        // clicked view. A view missing from the layout simply gets no listener.
        lyFareDetails?.setOnClickListener(this@TripCompletedFragment)
        deliveryProofContainer?.setOnClickListener(this@TripCompletedFragment)
        deliveryProofNoteContainer?.setOnClickListener(this@TripCompletedFragment)
        lyProofNotes?.setOnClickListener(this@TripCompletedFragment)
        tvShowReceipt?.setOnClickListener(this@TripCompletedFragment)
        btnReview?.setOnClickListener(this@TripCompletedFragment)
        btnFav?.setOnClickListener(this@TripCompletedFragment)
        btnNeedHelp?.setOnClickListener(this@TripCompletedFragment)
        // Hidden by default each time the view is bound. Any later step that needs it must set it
        // visible explicitly.
        tvFareMayChange?.visibility = View.GONE


        // Runs after all fields above are bound, so any field it reads is already assigned rather
        // than null.
        setUpTabLayout()

        // Without a layout manager the RecyclerView lays out no items. The null check skips
        // layouts that have no recycler_order_items.
        if (recyclerOrderItems != null) {
            recyclerOrderItems?.layoutManager =
                LinearLayoutManager(mActivity)
        }
    }

}

package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList

/**
 * Fragment showing the details of a completed trip.
 */
class TripCompletedFragment : BaseFragment(), View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    /**
     * tvFareMayChange is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException. imvDriverAvatar, declared on the same line, is
     * nullable and starts as null.
     */
    private lateinit var tvFareMayChange: TextView; var imvDriverAvatar: RoundedImageView? = null
    var lyFareMayChange: LinearLayout? = null
    var tvDriverRating: TextView? = null
    /**
     * Stays null until assigned. newInstance puts its argument only into the arguments bundle and
     * never sets this field.
     */
    var tripDetailInfo: TripDetailInfo? = null
    var location: Location? = null


    var deliveryProofContainer: LinearLayout? = null
    var deliveryProofNoteContainer: LinearLayout? = null
    var deliveryNoteContainer: LinearLayout? = null
    var deliveryProof: String? = null

    private var tvSenderContact: TextView? = null
    private var tvSenderAddress: TextView? = null
    private var tvReceiverContact: TextView? = null
    private var tvReceiverAddress: TextView? = null
    var tvDeliveryNote: TextView? = null

    var tvPassenger: TextView? = null
    var tvPriceType: TextView? = null
    var tvTripTime: TextView? = null
    var tvPaymentMethod: TextView? = null
    var tvPrice: TextView? = null
    var tvCurrency: TextView? = null
    var lyFareDetails: LinearLayout? = null

    var lyFooter: LinearLayout? = null
    var lyTabContainer: LinearLayout? = null
    var tabLayout: TabLayout? = null
    var tripAdditionalDetails: View?=null
    var lyBottomSheet: LinearLayout? = null
    var layoutBottomSheetBody: LinearLayout? = null
    private var vwStop1: View?=null
    var tripAdditionalDetailsTab: LinearLayout? = null
    var isMoreTabAdded: Boolean = false
    var isHelpTabAdded: Boolean = false
    /**
     * Also lateinit: any use before assignment throws instead of yielding null.
     */
    lateinit var adapter: TripDetailAddressAdapter
    private var rvStops: RecyclerView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvDriverName: TextView? = null
    var imvPayment: ImageView? = null
    var riderInfo: RiderInfo? = null
    var driverInfo: DriverInfo? = null
    var reviewInfo: ReviewInfo? = null
    private var isDriverBlocked: Boolean = false
    private var menu: Menu? = null
    var lySender:LinearLayout?=null
    var lyReceiver:LinearLayout?=null
    private var lyReceiver2:LinearLayout?=null
    private var lyReceiver3:LinearLayout?=null
    var lyImvAdditionalStop:LinearLayout?=null
    private var tvStartTime:TextView?=null
    private var tvEnd1Time:TextView?=null
    private var tvEnd2Time:TextView?=null
    private var tvEnd3Time:TextView?=null
    private var tvReceiverAddress2:TextView?=null
    private var tvReceiverAddress3:TextView?=null
    private var tvReceiverContact2:TextView?=null
    private var tvReceiverContact3:TextView?=null
    private var tvStart: TextView? = null
    var ratingContainer: LinearLayout? = null
    var ratingBarPink: StarSmallView? = null
    var txtTripReview: TextView? = null
    var txtReviewTitle: TextView? = null
    var reviewContainer: LinearLayout? = null
    var isFavourite: Boolean = false
    private var imvInstruction:ImageView? = null
    private var imvInstructionSender:ImageView? = null
    private var imvInstructionReceiver:ImageView? = null
    private var imvInstructionReceiver2:ImageView? = null
    private var imvInstructionReceiver3:ImageView? = null

    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    var deliveryInfo: DeliveryDetailInfo? = null

    var circle : View ? = null
    var circle2 : View ? = null
    var circle3 : View ? = null

    var lyNotes : LinearLayout? = null
    var tvNotes : TextView? = null
    var tvNotesEnd : TextView? = null

    var lyAdditionalStop : RelativeLayout? = null
    var tvAdditionalStopAddress : TextView? = null
    var lyAdditionalStop2 : View? = null
    var tvAdditionalStopAddress2 : TextView? = null
    var imvAdditionalStop : TextView? = null
    var imvAdditionalStop2 : TextView? = null
    var imvEndLocation : TextView? = null
    /**
     * Nullable, while locations below starts as an empty list and is never null, so only this one
     * needs null checks.
     */
    var additionalStopInfo : ArrayList<AdditionalStopInfo>?  = null
    private var locations:ArrayList<AdditionalStopInfo> = arrayListOf()

    var tvShowReceipt : TextView? = null
    var tvShareTrip : TextView? = null
    var lyExpand : LinearLayout? = null
    var imvExpand : ImageView? = null
    var btnFav : ImageView? = null

    var lyProofNotes : LinearLayout?=null

    private var lyRydeHireDescription : LinearLayout?=null
    var tvRydeHireDuration : TextView?=null

    var recyclerOrderItems : RecyclerView?=null
    var itemListAdapter : RydeSendItemListAdapter? = null

    var btnReview : Button?=null

    var rydeHelp_topic:  ArrayList<HelpTopicModel>?= null

    var helpTopicAdapter: RydeHelpTopicAdapter?=null

    private var btnNeedHelp : Button? = null


    companion object {
        /**
         * Passing the trip through arguments rather than a constructor lets the system recreate
         * the fragment with its no-argument constructor and restore the same bundle after a
         * configuration change or process death.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): TripCompletedFragment {
            val tripCompletedFragment = TripCompletedFragment()
            val bundle = Bundle()
            // Whatever reads the trip back must use this exact "tripDetailInfo" key. putParcelable
            // requires TripDetailInfo to be Parcelable.
            bundle.putParcelable("tripDetailInfo", tripDetailInfo)
            tripCompletedFragment.arguments = bundle
            return tripCompletedFragment
        }
    }
}

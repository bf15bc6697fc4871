/*
 * Shows a pending trip's details and handles edit, cancel, expand, back and per-stop instruction
 * taps. newInstance stores the TripDetailInfo as an argument, and onViewCreated reads it back,
 * attaches click listeners to views held by the base class, then calls setData and updateUI. Edit
 * fetches the job through findTrip and opens either the trip edit page or the RydeSend booking.
 * Cancel sends deleteTrip with this fragment as the listener. The web-service callbacks hide the
 * loading indicator, and a RECALL_ADVANCE_REQUEST success also refreshes trips, clears boost state
 * and leaves the screen.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.os.Bundle
import android.view.View

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.ui.rydesend.BookingRydeSendFragment
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.proxy.RDServiceHelper
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.mvvm.ui.MainActivity
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.tripdetail.CancelReasonDialogFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.greenrobot.eventbus.EventBus

class TripPendingFragment : NewTripDetailslPendingBaseFragment(), View.OnClickListener {

    protected var v5Activity: MainActivity? = null

    var cancelReasonDialogFragment: CancelReasonDialogFragment? = null

    /**
     * Request code passed to setTargetFragment, so results from the cancel-reason dialog can be
     * matched to this fragment.
     */
    private val CANCEL_REASON_CODE = 1


    companion object {
        fun newInstance(tripDetailInfo: TripDetailInfo): TripPendingFragment {
            val tripPendingFragment = TripPendingFragment()
            val args = Bundle()
            // The key must match the one read in onViewCreated.
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            tripPendingFragment.arguments = args
            return tripPendingFragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // The edit and instruction branches of onClick dereference tripDetailInfo with !!, so
            // they depend on it being set here.
            tripDetailInfo = requireArguments().getParcelable("tripDetailInfo")
        }

        // These views are base-class fields, and the safe calls skip any that are null.
        btnEdit?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)
        imvBack?.setOnClickListener(this)
        tvShareTrip?.setOnClickListener(this)
        imvExpand?.setOnClickListener(this)

        imvInstructionSender?.setOnClickListener(this)
        imvInstructionReceiver?.setOnClickListener(this)
        imvInstructionReceiver2?.setOnClickListener(this)
        imvInstructionReceiver3?.setOnClickListener(this)

        setData()
        // updateUI is overridden below with an empty body, so in this class the call does nothing.
        updateUI()


        RDApplication.trackAppScreen("TripDetails")


    }

    override fun updateUI(){

    }

    override fun onClick(view: View?) {
        val resId = view?.id
        if (resId == R.id.imv_back) {
            mActivity.onBackPressed()
        } else if (resId == R.id.btn_edit) {
            RDApplication.firebaseLogEvents("edit_request")
            
            // Ids are compared as strings, so an id of 123 matches a stored boost id of "123",
            // which is then cleared.
            if(tripDetailInfo!!.id.toString() == UserManager.getInstance().loadBoostId()) {
                UserManager.getInstance().clearBoostId(mActivity)
            }

            RDApplication.removeRydeBoostPopup(
                requireContext()
            )
            // Hidden again by findTrip's success or error callback.
            mActivity.showLoading()
            findTrip(tripDetailInfo!!.id.toString())

        } else if (resId == R.id.imv_expand) {
            toggleBottomSheet()
        } else if (resId == R.id.btn_cancel) {
            RDApplication.firebaseLogEvents("cancel_request")
            // onWebServiceError hides this indicator; among the success results, only the
            // RECALL_ADVANCE_REQUEST branch hides it.
            mActivity.showLoading()
            if (tripDetailInfo != null) {
                WebServiceCalls.deleteTrip(
                    mActivity,
                    tripDetailInfo!!.id.toString(),
                    this
                )
            }
        } else if (resId == R.id.tv_share_trip) {
        } else if (resId == R.id.imv_instruction_sender) {
            // Index 0 of multipleDeliveryDetails is shown as the pick-up instruction, and only
            // when that entry and its riderNote are non-null.
            if (tripDetailInfo!!.multipleDeliveryDetails != null && tripDetailInfo!!.multipleDeliveryDetails!![0]!= null && tripDetailInfo!!.multipleDeliveryDetails!![0]!!.riderNote != null)
            {
                showInstructionPopup(
                    "Pick Up Instruction",
                    tripDetailInfo!!.multipleDeliveryDetails!![0]!!.riderNote!!
                )
            }
        } else if (resId == R.id.imv_instruction_receiver) {
            if (tripDetailInfo!!.multipleDeliveryDetails != null && tripDetailInfo!!.multipleDeliveryDetails!![1]!= null && tripDetailInfo!!.multipleDeliveryDetails!![1]!!.riderNote != null)
            {
                showInstructionPopup(
                    "Delivery Instruction (1st Stop)",
                    tripDetailInfo!!.multipleDeliveryDetails!![1]!!.riderNote!!
                )
            }
        } else if (resId == R.id.imv_instruction_receiver_2) {
            if (tripDetailInfo!!.multipleDeliveryDetails != null && tripDetailInfo!!.multipleDeliveryDetails!![2]!= null && tripDetailInfo!!.multipleDeliveryDetails!![2]!!.riderNote != null)
            {
                // The title for index 2 depends on the additionalStops count: 2 stops make it the
                // 2nd stop, 1 stop makes it the last stop, and any other count shows no popup.
                if (tripDetailInfo!!.additionalStops!!.size == 2)
                    showInstructionPopup(
                        "Delivery Instruction (2nd Stop)",
                        tripDetailInfo!!.multipleDeliveryDetails!![2]!!.riderNote!!
                    )
                else if (tripDetailInfo!!.additionalStops!!.size == 1)
                    showInstructionPopup(
                        "Delivery Instruction (Last Stop)",
                        tripDetailInfo!!.multipleDeliveryDetails!![2]!!.riderNote!!
                    )
            }
        } else if (resId == R.id.imv_instruction_receiver_3) {
            // Index 3 is always titled as the last stop.
            if (tripDetailInfo!!.multipleDeliveryDetails != null && tripDetailInfo!!.multipleDeliveryDetails!![3]!= null && tripDetailInfo!!.multipleDeliveryDetails!![3]!!.riderNote != null)
            {
                showInstructionPopup(
                    "Delivery Instruction (Last Stop)",
                    tripDetailInfo!!.multipleDeliveryDetails!![3]!!.riderNote!!
                )
            }
        }
    }

    /**
     * The dialog's class name serves as its fragment tag, and the target fragment plus
     * CANCEL_REASON_CODE route its result back here.
     */
    protected fun showCancelTripPopup() {
        cancelReasonDialogFragment = CancelReasonDialogFragment.init()
        cancelReasonDialogFragment?.setTargetFragment(this, CANCEL_REASON_CODE)
        cancelReasonDialogFragment?.show(
            requireFragmentManager(),
            CancelReasonDialogFragment::class.java.name
        )
    }

    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType,
        objectResult: Any
    ) {
        // The base class handles the result first, and then this fragment reacts to the specific
        // type.
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.RECALL_ADVANCE_REQUEST -> {
                // Posts a trip refresh, clears the boost id if it belongs to this trip, removes
                // the boost popup, hides loading and asks for suggested trips. Leaving the screen
                // comes last, after every step that uses mActivity or context.
                EventBus.getDefault().post(RydeEvent.OnTripRefresh())
                if(tripDetailInfo!!.id.toString() == UserManager.getInstance().loadBoostId()) {
                    UserManager.getInstance().clearBoostId(mActivity)
                }

                RDApplication.removeRydeBoostPopup(
                    context
                )
                mActivity.hideLoading()
                EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
                mActivity.onBackPressed()
            }
            else -> {
            }
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        mActivity.hideLoading()
    }

    /**
     * The listener is an anonymous object rather than this fragment, so GET_TRIP_INFO results
     * never reach this class's onWebServiceSuccess. Any exception thrown while building or
     * connecting the service is caught and ignored.
     */
    fun findTrip(jobid: String) {
        try {
            val serviceGetInfo = RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_TRIP_INFO,
                object : RDBaseService.IBaseService {
                    override fun onWebServiceSuccess(
                        type: RDServiceConfig.ServiceConfigType,
                        objectResult: Any
                    ) {
                        // The cast relies on connect being given JobInfoResponseModel as the
                        // response class.
                        val jobInfoResponseModel = objectResult as JobInfoResponseModel

                        val infoResult = jobInfoResponseModel.data
                        mActivity.hideLoading()
                        // Price types 9 and 10 open the RydeSend booking flow
                        if (infoResult.priceType != 10 && infoResult.priceType != 9) {
                            (mActivity).v5openRiderTripEditPage(location, infoResult)
                        } else {
                            openRydeSendBooking(infoResult)
                        }
                    }

                    override fun onWebServiceError(
                        type: RDServiceConfig.ServiceConfigType,
                        error: Any,
                        isException: Boolean
                    ) {
                        mActivity.hideLoading()
                    }

                    override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType,error: Any){}
                })
            (serviceGetInfo as RDBaseService.GetTripInfo).setInfo(jobid)
            serviceGetInfo.connect(
                mActivity,
                JobInfoResponseModel::class.java
            )
        } catch (e: Exception) {

        }
    }

    private fun openRydeSendBooking(jobinfo: JobInfo) {
        // Passes the fetched JobInfo to the booking fragment and adds it full screen.
        mActivity.addFragmentFullScreen(BookingRydeSendFragment.newInstance(jobinfo), true)
    }

}

package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpCreateTicketFragment
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TripCompletedFragment : BaseFragment(), View.OnClickListener,
    RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    private var tripDetailInfo: TripDetailInfo? = null

    //Delivery
    private var tvSenderContact: TextView? = null
    private var tvSenderAddress: TextView? = null
    private var tvReceiverContact: TextView? = null
    private var tvReceiverAddress: TextView? = null
    private var tvReceiverContact2: TextView? = null
    private var tvReceiverAddress2: TextView? = null
    private var tvReceiverContact3: TextView? = null
    private var tvReceiverAddress3: TextView? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    private var lyNotes: LinearLayout? = null

    override fun onTopicClicked(topic: HelpTopicModel?) {
        RDApplication.firebaseLogEvents("start_help")

        // A null topic makes this comparison false, so a null topic falls through to the ticket
        // screen.
        if (topic?.type.equals("url")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(topic?.url)))
        } else {
            // tripDetailInfo must already be set, or the !! throws when a non-url topic is
            // clicked.
            val fragment = RydeHelpCreateTicketFragment.newInstance(topic, tripDetailInfo!!, true)
            mActivity.addFragmentFullScreen(fragment, true)
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. When a full-screen page goes
     * back, this shows the full-screen container again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromFullScreen(event: CreateTripBackPressEvent) {
        menuDrawerActivity.findViewById<View>(menuDrawerActivity.containerFullScreen)
            .visibility = View.VISIBLE
    }

    /**
     * Name "Lee", country "+65" and mobile "91234567" give "Lee (+65 91234567)". An empty name
     * gives "+6591234567", with no space between the two parts.
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?
    ): String {
        return if (!TextUtils.isEmpty(name)) {
            "$name ($country $mobileNumber)"
        } else {
            country + mobileNumber
        }
    }

    /**
     * Floor "3" and unit "12" give "Floor 3, Unit 12". Unit "12" alone gives "Unit 12". If both
     * are null, this returns null and the caller leaves the row untouched.
     */
    fun getDeliveryAddress(status: Int, floor: String?, unit: String?): String? {
        var result: String? = null

        if (floor != null) result = "Floor $floor"

        if (unit != null) result = if (!TextUtils.isEmpty(result)) {
            "$result, Unit $unit"
        } else {
            "Unit $unit"
        }

        return result
    }

    /**
     * Only "RS" trips are filled in. Entry 0 of multipleDeliveryDetails gives the sender, entry 1
     * the first receiver, and entries 2 and 3 the extra receivers. The list needs at least two
     * entries, and each entry used needs a non-null name, mobile number and country code, or the
     * !! calls throw.
     */
    fun setDeliveryData(tripType: String) {
        if (tripType == "RS") {
            // Notes are hidden for this trip type before the delivery rows are filled.
            lyNotes?.visibility = View.GONE

            if (tripDetailInfo!!.multipleDeliveryDetails != null) {
                tvSenderContact?.text =
                    getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![0].senderName!!,
                        multipleDeliveryDetails!![0].senderMobileNumber!!,
                        multipleDeliveryDetails!![0].senderCountryCode!!
                    )

                tvSenderContact?.visibility = View.VISIBLE

                tvReceiverContact?.text =
                    getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![1].receiverName!!,
                        multipleDeliveryDetails!![1].receiverMobileNumber!!,
                        multipleDeliveryDetails!![1].receiverCountryCode!!
                    )
                tvReceiverContact?.visibility = View.VISIBLE

                var senderAddress = getDeliveryAddress(
                    tripDetailInfo!!.status, multipleDeliveryDetails?.get(0)?.senderFloor,
                    multipleDeliveryDetails?.get(0)?.senderUnit
                )

                // Address rows are only ever made visible here, never hidden, so an empty result
                // leaves the view as the layout set it.
                if (!TextUtils.isEmpty(senderAddress)) {
                    tvSenderAddress?.visibility = View.VISIBLE
                    tvSenderAddress?.text = senderAddress
                }

                var receiverAddress = getDeliveryAddress(
                    tripDetailInfo!!.status, multipleDeliveryDetails?.get(1)?.receiverFloor,
                    multipleDeliveryDetails?.get(1)?.receiverUnit
                )

                if (!TextUtils.isEmpty(receiverAddress)) {
                    tvReceiverAddress?.visibility = View.VISIBLE
                    tvReceiverAddress?.text = receiverAddress
                }

                // Only sizes 3 and 4 fill the second and third receiver rows. Any other size shows
                // just the first receiver.
                if (multipleDeliveryDetails!!.size == 3) {
                    receiverAddress = getDeliveryAddress(
                        tripDetailInfo!!.status, multipleDeliveryDetails?.get(2)?.receiverFloor,
                        multipleDeliveryDetails?.get(2)?.receiverUnit
                    )

                    if (!TextUtils.isEmpty(receiverAddress)) {
                        tvReceiverAddress2?.visibility = View.VISIBLE
                        tvReceiverAddress2?.text = receiverAddress
                    }
                    tvReceiverContact2?.text = getDeliveryContactDetail(
                        tripDetailInfo!!.status,
                        multipleDeliveryDetails!![2].receiverName!!,
                        multipleDeliveryDetails!![2].receiverMobileNumber!!,
                        multipleDeliveryDetails!![2].receiverCountryCode!!
                    )
                    tvReceiverContact2?.visibility = View.VISIBLE

                } else if (multipleDeliveryDetails!!.size == 4) {
                    receiverAddress = getDeliveryAddress(
                        tripDetailInfo!!.status, multipleDeliveryDetails?.get(2)?.receiverFloor,
                        multipleDeliveryDetails?.get(2)?.receiverUnit
                    )

                    if (!TextUtils.isEmpty(receiverAddress)) {
                        tvReceiverAddress2?.visibility = View.VISIBLE
                        tvReceiverAddress2?.text = receiverAddress
                    }

                    receiverAddress = getDeliveryAddress(
                        tripDetailInfo!!.status, multipleDeliveryDetails?.get(3)?.receiverFloor,
                        multipleDeliveryDetails?.get(3)?.receiverUnit
                    )

                    if (!TextUtils.isEmpty(receiverAddress)) {
                        tvReceiverAddress3?.visibility = View.VISIBLE
                        tvReceiverAddress3?.text = receiverAddress
                    }

                    tvReceiverContact2?.text =
                        getDeliveryContactDetail(
                            tripDetailInfo!!.status,
                            multipleDeliveryDetails!![2].receiverName!!,
                            multipleDeliveryDetails!![2].receiverMobileNumber!!,
                            multipleDeliveryDetails!![2].receiverCountryCode!!
                        )
                    tvReceiverContact2?.visibility = View.VISIBLE

                    tvReceiverContact3?.text =
                        getDeliveryContactDetail(
                            tripDetailInfo!!.status,
                            multipleDeliveryDetails!![3].receiverName!!,
                            multipleDeliveryDetails!![3].receiverMobileNumber!!,
                            multipleDeliveryDetails!![3].receiverCountryCode!!
                        )
                    tvReceiverContact3?.visibility = View.VISIBLE
                }

            }
        }
    }


}

/*
 * Responds to the contact-options dialog by sending an SMS to the trip's driver, through the
 * fragment's activity, when messaging is chosen.
 */
package com.galvedex.ryde.mvvm.ui.trip.detail

import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

class TripDetailCallAction(private val mTripDetail: TripDetailInfo, private val fragment: TripDetailFragment) : OpenCallOrMessagingOptionsDialog.Action {
    // Calling is not handled by this action
    override fun onChoosingCall() {
    }

    override fun onChoosingMessaging() {
        // driverInfo must be non-null here, or the !! throws.
        Utils.sendSMS(fragment.mActivity, mTripDetail.driverInfo!!.phoneNumber, "")
    }
}

package com.galvedex.ryde.mvvm.ui

import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.ui.trip.dialog.OpenPendingEditDestinationPopup
import com.galvedex.ryde.utils.PreferenceUtils

/**
 * Answers the popup about a destination edit left unconfirmed: proceed reopens the edit on the
 * trip map, cancel forgets it.
 */
class PendingEditDestinationListener(
    private val activity: MainActivity,
    private val pendingEditDestination: EditDestinationPendingConfirmation
) : OpenPendingEditDestinationPopup.IPendingEditDestinationInterface {

    override fun onProceed() {
        activity.openEditDestinationPage(pendingEditDestination)
    }

    override fun onCancel() {
        PreferenceUtils.clearPendingEditDestination(activity)
    }
}

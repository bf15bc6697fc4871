package com.galvedex.ryde.v5.tripdetail;

import android.location.Location;

import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;

/**
 * Opens the trip screen that fits a job: deliveries through the home screen's delivery detail,
 * rides on the trip map, which loads the trip by id.
 */
public class SelectTripTypeHelper {

    public static void tripType(BaseActivityNavigation activity, JobInfo jobInfo, Location location) {
        int tripId = Integer.parseInt(jobInfo.id);
        boolean isRydeSend = jobInfo.priceType == JobInfo.PRICE_RYDE_SEND_CAR || jobInfo.priceType == JobInfo.PRICE_RYDE_SEND_MOTOR;
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openTripDetail(tripId, isRydeSend);
        } else {
            activity.addFragmentFullScreen(TripMapFragment.Companion.newInstanceTripId(tripId), true);
        }
    }
}

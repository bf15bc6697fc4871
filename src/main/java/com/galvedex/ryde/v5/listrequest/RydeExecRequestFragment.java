/*
 * List fragment for Exec ride requests. `newInstance` stores the location in the arguments under
 * "location". `getJobList` shows loading and asks `WebServiceCalls.getRydeExecRequests` for the
 * current page, with this fragment as the callback.
 */
package com.galvedex.ryde.v5.listrequest;

import android.location.Location;
import android.os.Bundle;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class RydeExecRequestFragment extends ListRideRequestFragment {
    private RydeXTripsInfoDialog infoDialog;

    public static RydeExecRequestFragment newInstance(Location myLocation) {
        RydeExecRequestFragment fragment = new RydeExecRequestFragment();
        Bundle b = new Bundle();
        b.putParcelable("location", myLocation);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.ryde_exec_request);
    }

    @Override
    protected void getJobList(RideRequestSortType sortType, int orderType) {
        showLoading();
        WebServiceCalls.getRydeExecRequests(mActivity, myLocation, page, sortType, orderType, this);
    }

    @Override
    protected void showInfoPopUp() {
        // The info dialog is built on first use with the Exec price type and reused on later
        // calls, and it cannot be dismissed by touching outside.
        if (infoDialog == null){
            infoDialog = new RydeXTripsInfoDialog(mActivity, JobInfo.PRICE_RYDE_EXEC);
            infoDialog.setCanceledOnTouchOutside(false);
        }
        infoDialog.show();
    }
}

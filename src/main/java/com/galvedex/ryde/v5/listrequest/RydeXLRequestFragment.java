/*
 * List fragment for XL ride requests. `newInstance` stores the location in the arguments under
 * "location". `getJobList` shows loading and requests the current page through
 * `WebServiceCalls.getRydeXLRequests`, with this fragment as the callback.
 */
package com.galvedex.ryde.v5.listrequest;

import android.location.Location;
import android.os.Bundle;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class RydeXLRequestFragment extends ListRideRequestFragment {

    private RydeXTripsInfoDialog infoDialog;

    public static RydeXLRequestFragment newInstance(Location myLocation) {
        RydeXLRequestFragment fragment = new RydeXLRequestFragment();
        Bundle b = new Bundle();
        b.putParcelable("location", myLocation);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.ryde_xl_request);
    }

    @Override
    protected void getJobList(RideRequestSortType sortType, int orderType) {
        showLoading();
        WebServiceCalls.getRydeXLRequests(mActivity, myLocation, page, sortType, orderType, this);
    }

    @Override
    protected void showInfoPopUp() {
        // The info dialog is created lazily with the XL price type and reused on later calls, and
        // an outside touch does not close it.
        if (infoDialog == null){
            infoDialog = new RydeXTripsInfoDialog(mActivity, JobInfo.PRICE_RYDE_XL);
            infoDialog.setCanceledOnTouchOutside(false);
        }
        infoDialog.show();
    }
}

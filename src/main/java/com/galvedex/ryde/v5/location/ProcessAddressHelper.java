/*
 * Turns a device Location into an address by sending a reverse-geocode request and passing the
 * converted RDLocation to a callback. processAddress starts the request with this helper as its
 * listener. onResponse converts the JSON and forwards it to the ProcessAddressListener given at
 * construction, later and on the request's callback.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;
import android.location.Location;

import com.android.volley.VolleyError;
import com.galvedex.ryde.data.model.RDLocation;

import org.json.JSONObject;

public class ProcessAddressHelper implements GoogleSearchRequest.IGoogleResponseListener {
    private ProcessAddressListener processAddressListener;

    public ProcessAddressHelper(ProcessAddressListener processAddressListener) {
        this.processAddressListener = processAddressListener;
    }

    public void processAddress(Context context, Location location) {
        // A null location sends no request, so no callback follows.
        if (location == null) {
            return;
        }
        GoogleSearchRequest.ReverseGeoCode searchRequest = new GoogleSearchRequest.ReverseGeoCode(this);
        searchRequest.setInfo(location);
        searchRequest.connect(context);

    }

    @Override
    public void onResponse(GoogleSearchRequest.TYPE type, JSONObject result, GoogleSearchRequest.MRequest request) {
        // Only REVERSE_GEOCODE answers are handled, and conversion runs only when a listener is
        // set.
        switch (type) {
            case REVERSE_GEOCODE:
                if (processAddressListener != null) {
                    RDLocation venue = GoogleSearchRequest.convertReverseGeoCodeToLocation(result);
                    processAddressListener.onProcessAddress(venue);
                }
                break;
        }
    }

    @Override
    public void onError(GoogleSearchRequest.TYPE type, GoogleSearchRequest.MRequest request, VolleyError error) {

    }

    public interface ProcessAddressListener {
        void onProcessAddress(RDLocation venue);
    }
}

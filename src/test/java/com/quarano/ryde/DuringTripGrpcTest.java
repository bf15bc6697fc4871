package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.utils.DriverTrackingMode;
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomGoogleMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** During a trip, over gRPC: the trip map streams the driver from the replacement's NorriRo service (Remote Config config_url_grpc). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripGrpcTest {

    @Test
    public void theDriverIsTrackedOverGrpcWhileTheRestFallbackFails() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        try {
            Fragment detail = TripSteps.openTrip(home, trip);
            TripMapFragment tripMap = (TripMapFragment) TripSteps.top(home);
            // the first REST location opens the stream; from its first message on the map follows gRPC
            long end = System.currentTimeMillis() + 20000;
            while (!(tripMap.isGrpcConnected() && tripMap.getTRACKING_MODE() == DriverTrackingMode.GRPC) && System.currentTimeMillis() < end) AppDriver.run(200);
            assertEquals(DriverTrackingMode.GRPC, tripMap.getTRACKING_MODE());
            Rider.call("PUT", "/_stub/grpc/rest", null, "{\"on\":false}");
            CustomGoogleMapFragment map = (CustomGoogleMapFragment) tripMap.getPlatform().getPlatform();
            LatLng first = map.getCarMarker().getPosition();
            AppDriver.run(4000);
            LatLng later = map.getCarMarker().getPosition();
            // the driver comes from the north towards the pickup at Raffles Place (1.2840, 103.8510)
            assertTrue(first + " then " + later, later.latitude < first.latitude && later.latitude > 1.2840);
            assertEquals(DriverTrackingMode.GRPC, tripMap.getTRACKING_MODE());
            TextView eta = detail.getView().findViewById(R.id.tv_driver_eta);
            assertTrue(eta.getText().toString(), eta.isShown() && eta.getText().toString().matches("\\d+ min\\(s\\)"));
        } finally {
            Rider.call("PUT", "/_stub/grpc/rest", null, "{\"on\":true}");
        }
    }
}

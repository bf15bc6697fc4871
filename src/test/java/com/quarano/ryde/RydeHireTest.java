/*
 * Drives the RydeHire booking from its dashboard tile under Robolectric, setting up and reading
 * back the backend's state through Rider.call. The first test raises the member's credits, empties
 * the trips list, confirms the pickup, checks the quoted price and duration, creates the trip and
 * checks the one trip the backend then holds. The second test marks Wi-Fi as disconnected while
 * pickup suggestions are requested, turns it back on and checks that a suggestion is shown after a
 * second request.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvedex.ryde.v5.kotlin.pages.BookingFragments.BookingRydeHireFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** RydeHire: a chauffeur by the hour, booked from the dashboard's RydeHire tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RydeHireTest {

    @Test
    public void aChauffeurIsHiredByTheHourFromItsTile() throws Exception {
        // Member 1001's booking data is posted from BookingTest.CREDITS, with the text "50.0" in
        // that body replaced by "200.0" before it is sent.
        Rider.call("POST", "/_stub/booking/member/1001", null, BookingTest.CREDITS.replace("50.0", "200.0"));
        // Empties the trips state so that the later size check counts only the trip this test
        // creates; a trip left by another test would break the check that there is exactly one.
        Rider.call("PUT", "/_stub/state/trips", null, "[]");
        Rider.signIn();
        Activity home = Rider.home();
        BookingTest.tap(home, "RydeHire");
        // The condition requires both the hire fragment on top and the text "Raffles City" on
        // screen, so the confirm button is clicked only once that place name is shown.
        PaymentsTest.until(() -> TripSteps.top(home) instanceof BookingRydeHireFragment && AppDriver.texts(home).contains("Raffles City"));
        home.findViewById(R.id.btn_confirm_pickup).performClick();
        PaymentsTest.until(() -> AppDriver.texts(home).contains("SGD90.00"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("2 hours"));
        home.findViewById(R.id.btn_create_trip).performClick();
        // The trip is created by a request after the click, so the trips state is polled until it
        // is non-empty before it is read and counted.
        PaymentsTest.until(() -> Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size() > 0);
        JsonArray trips = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray();
        assertEquals(1, trips.size());
        JsonObject trip = trips.get(0).getAsJsonObject();
        // The stored price must equal the SGD90.00 shown before the trip was created, within 0.001
        // to allow for double rounding.
        assertEquals(90.0, trip.get("price").getAsDouble(), 0.001);
        assertEquals(11, trip.get("priceType").getAsInt());
        assertTrue(trip.toString(), trip.get("startPlace").getAsString().startsWith("Raffles City"));
    }

    @Test
    public void pickupSuggestionsLoadOnceTheDeviceIsBackOnline() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        BookingTest.tap(home, "RydeHire");
        PaymentsTest.until(() -> TripSteps.top(home) instanceof BookingRydeHireFragment && AppDriver.texts(home).contains("Raffles City"));
        AppDriver.click(home.findViewById(R.id.ly_pickup));
        AppDriver.run(1000);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the Wi-Fi NetworkInfo to DISCONNECTED through its Robolectric shadow, so the next
        // clear tap happens while the device reports no connection.
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        AppDriver.click(home.findViewById(R.id.btn_clear_start));
        AppDriver.run(2000);
        AppDriver.onWifi();
        // After AppDriver.onWifi, a second clear tap requests the suggestions again, and "Marina
        // Bay Sands" must then appear.
        AppDriver.click(home.findViewById(R.id.btn_clear_start));
        PaymentsTest.until(() -> AppDriver.texts(home).contains("Marina Bay Sands"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Marina Bay Sands"));
    }
}

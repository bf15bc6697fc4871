/*
 * Checks in-trip chat and driver tracking over the REST location path, under Robolectric against a
 * stub backend. The chat test sends a typed message and finds it in the trip's chat document from
 * the stub Firestore endpoint. It then posts a driver reply and expects both texts on screen. The
 * tracking test reads the car marker from the map behind TripMapFragment, waits for it to move,
 * and checks its direction and the ETA label.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.CancellationFragment;
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment;
import com.galvedex.ryde.mvvm.ui.trip.address.ChooseFromMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestinationConfirmationFragment;
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationDialog;
import com.galvedex.ryde.mvvm.ui.trip.dialog.TipsDialog;
import com.galvedex.ryde.v5.kotlin.pages.EmergencyCallFragment;
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomGoogleMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.galvedex.ryde.v5.profile.ReviewProfileFragment;
import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** During a trip: chat and tracking the driver over the REST fallback. The replacement plays the driver; each class runs in its own JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripTrackingTest {

    @Test
    public void theRiderChatsWithTheDriver() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        detail.getView().findViewById(R.id.ly_action_chat).performClick();
        AppDriver.run(3000);
        Fragment chat = TripSteps.top(home);
        assertTrue(String.valueOf(chat), chat instanceof TripChatFragment);
        ((EditText) chat.getView().findViewById(R.id.et_message)).setText("I am at the lobby");
        chat.getView().findViewById(R.id.btn_send).performClick();
        AppDriver.run(3000);
        JsonObject sent = null;
        // The chat document is keyed per message; the loop keeps the entry whose text matches,
        // which must go from user 1001 to user 2001.
        JsonObject doc = Rider.call("GET", "/_stub/firestore/ryde-trip-chat/" + trip, null, null).getAsJsonObject().getAsJsonObject("data");
        for (String k : doc.keySet()) if (doc.getAsJsonObject(k).get("message").getAsString().equals("I am at the lobby")) sent = doc.getAsJsonObject(k);
        assertEquals(2001, sent.get("receiver").getAsInt());
        assertEquals(1001, sent.get("sender").getAsInt());
        // The driver's reply is posted through the stub endpoint, and five seconds of app time let
        // it reach the chat.
        Rider.call("POST", "/_stub/driver/" + trip + "/message", null, "{\"text\":\"Coming in two minutes\"}");
        AppDriver.run(5000);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("I am at the lobby") && texts.contains("Coming in two minutes"));
    }

    @Test
    public void theRiderTracksTheDriverOnTheMap() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        AppDriver.run(3000);
        // The map is reached through two getPlatform calls, and the first marker position is read
        // after three seconds of app time.
        CustomGoogleMapFragment map = (CustomGoogleMapFragment) ((TripMapFragment) TripSteps.top(home)).getPlatform().getPlatform();
        LatLng first = map.getCarMarker().getPosition();
        AppDriver.run(6000);
        // a loaded machine may take a while for the app's next fix: up to 20 s more
        DuringTripMoreTest.until(() -> !map.getCarMarker().getPosition().equals(first));
        LatLng later = map.getCarMarker().getPosition();
        // the driver comes from the north towards the pickup at Raffles Place (1.2840, 103.8510)
        assertTrue(first + " then " + later, later.latitude < first.latitude && later.latitude > 1.2840);
        TextView eta = detail.getView().findViewById(R.id.tv_driver_eta);
        // The ETA label must be shown and read whole minutes, e.g. 3 min(s).
        assertTrue(eta.getText().toString(), eta.isShown() && eta.getText().toString().matches("\\d+ min\\(s\\)"));
    }
}

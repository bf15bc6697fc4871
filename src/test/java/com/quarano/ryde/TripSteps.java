package com.quarano.ryde;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.dialog.MoreOptionsDialog;
import com.galvedex.ryde.mvvm.ui.trip.detail.TripDetailFragment;
import com.galvedex.ryde.pushnotification.FcmListenerService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Steps of the during-a-trip tests: a booked trip at the replacement, the driver's part, pushes handed to the app as the OS would. */
final class TripSteps {
    private TripSteps() {
    }

    /** Books Alex a ride from Raffles Place to Changi Airport at the replacement (the booking itself is another part's job), his only trip; returns its id. */
    static long book() throws Exception {
        Rider.call("PUT", "/_stub/state/trips", null, "[]");
        JsonObject t = Rider.call("POST", "/_stub/trip/book", null, "{\"memberId\":1001,\"startPlace\":\"Raffles Place\",\"endPlace\":\"Changi Airport\","
                + "\"rideStartLocationLatitude\":1.2840,\"rideStartLocationLongitude\":103.8510,\"rideStopLocationLatitude\":1.3644,"
                + "\"rideStopLocationLongitude\":103.9915,\"price\":24.5,\"distance\":20.1,\"price_type\":6}").getAsJsonObject();
        return t.get("id").getAsLong();
    }

    /** The driver acts on the trip (accept, arrive, start, complete, cancel, expire) and the push the replacement sends reaches the app. */
    static JsonObject driver(long trip, String action) throws Exception {
        return driver(trip, action, "{}");
    }

    static JsonObject driver(long trip, String action, String body) throws Exception {
        JsonObject out = Rider.call("POST", "/_stub/driver/" + trip + "/" + action, null, body).getAsJsonObject();
        JsonElement push = out.get("push");
        if (push != null && push.isJsonObject()) deliver(push.getAsJsonObject());
        return out.getAsJsonObject("trip");
    }

    /** Hands push data to the app's FCM service, as the OS does when a message arrives. */
    static void deliver(JsonObject data) {
        Map<String, String> map = new HashMap<>();
        for (String k : data.keySet()) map.put(k, data.get(k).getAsString());
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(new RemoteMessage.Builder("rider@fcm").setData(map).build());
    }

    static JsonObject trip(long id) throws Exception {
        for (JsonElement e : Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray())
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** Alex's trip, booked and accepted by the driver, opened from the match dialog: its detail sheet (TripDetailFragment inside the trip map). */
    static Fragment openTrip(Activity home, long trip) throws Exception {
        return openTrip(home, trip, "{}");
    }

    static Fragment openTrip(Activity home, long trip, String accept) throws Exception {
        driver(trip, "accept", accept);
        AppDriver.run(6000);
        dialog().findViewById(R.id.cv).performClick();
        AppDriver.run(4000);
        Fragment map = top(home);
        assertTrue(String.valueOf(map), map instanceof TripMapFragment);
        for (Fragment f : map.getChildFragmentManager().getFragments())
            if (f instanceof TripDetailFragment) return f;
        throw new AssertionError("no trip detail in " + map.getChildFragmentManager().getFragments());
    }

    /** Opens the trip's safety sheet from its header and picks an option (emergency call, report an accident, share). */
    static void safety(Fragment detail, int option) {
        detail.getView().findViewById(R.id.ly_header_safety).performClick();
        AppDriver.run(2000);
        DialogFragment sheet = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(MoreOptionsDialog.class.getName());
        sheet.getDialog().findViewById(option).performClick();
        AppDriver.run(4000);
    }

    /** The fragment shown full screen. */
    static Fragment top(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    /** The dialog showing on top, asserted to be there. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", d != null && d.isShowing());
        return d;
    }
}

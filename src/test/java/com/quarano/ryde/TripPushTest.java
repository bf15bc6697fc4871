/*
 * Robolectric tests that book one trip through the server helpers, hand a push payload to the
 * app's FCM service and then check that the push reached the right screen, dialog or stored state.
 * Each test signs in, books the trip and gets the home activity before pushing, so the push names
 * a trip the app already knows. Pushes go in either directly through TripSteps.deliver or as the
 * push returned by a driver action through TripSteps.driver. PaymentsTest.until is given the same
 * condition that is asserted next, and TripSteps.top reads the fragment in the full-screen
 * container.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.kotlin.dialog.RydeTripExpiredDialog;
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** The pushes that follow a trip (1, 7, 8, 503, 5001/5002) reach their screen or action in MainActivity.handlePushNotifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripPushTest {

    /**
     * Posting StartBoostedTimer makes the app store the trip id as the boost id and save a
     * WorkManager request id in preferences. A type 1 push for the same jobID must then clear the
     * boost id and cancel that request, before any change to the trip document.
     */
    @Test
    public void theAcceptPushClearsTheBoostReminder() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        // the booking screen starts the boost timer for a trip still looking for a driver
        EventBus.getDefault().post(new Event.StartBoostedTimer(String.valueOf(trip), System.currentTimeMillis() + 600000, 30.0, 36.0, "p-1", "Visa"));
        // The timer's end is now plus 600000 ms, ten minutes ahead, so it cannot run out while the
        // test is still running.
        AppDriver.run(500);
        assertEquals(String.valueOf(trip), UserManager.getInstance().loadBoostId());
        // The work id is read before the push so the cancellation can be checked by id afterwards.
        // If the key was never written, the null default makes UUID.fromString throw, and the test
        // fails here.
        UUID work = UUID.fromString(PreferenceUtils.loadString(home, "RYDE_BOOST_WORK_REQUEST_ID", null));
        // the driver's push may come before the trip's document changes: on the push alone the boost is dropped
        JsonObject push = new JsonObject();
        push.addProperty("type", "1");
        push.addProperty("jobID", String.valueOf(trip));
        push.addProperty("title", "Driver found");
        push.addProperty("message", "Daniel has accepted your trip");
        TripSteps.deliver(push);
        AppDriver.run(300);
        // The failure message is the stored id itself, so it shows what was left behind. isEmpty
        // accepts both null and "" as cleared.
        assertTrue(String.valueOf(UserManager.getInstance().loadBoostId()), isEmpty(UserManager.getInstance().loadBoostId()));
        // get() blocks on the future from getWorkInfoById. CANCELLED means the request was
        // cancelled, not left to run or finish.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(home).getWorkInfoById(work).get().getState());
    }

    /**
     * The expire action returns a push that TripSteps.driver hands to the app. After it, the
     * expired dialog with its book button must show, the server's trip must have status 3, and the
     * full-screen container must be empty.
     */
    @Test
    public void theNoDriverPushShowsTheExpiredDialog() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        TripSteps.driver(trip, "expire");
        PaymentsTest.until(() -> ShadowDialog.getLatestDialog() instanceof RydeTripExpiredDialog);
        Dialog d = TripSteps.dialog();
        assertTrue(String.valueOf(d), d instanceof RydeTripExpiredDialog);
        assertTrue(d.findViewById(R.id.btn_book).isShown());
        assertEquals(3, TripSteps.trip(trip).get("status").getAsInt());
        assertTrue(String.valueOf(TripSteps.top(home)), TripSteps.top(home) == null);
    }

    @Test
    public void thePaymentPushClosesTheTripMap() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        // openTrip has the driver accept the trip and opens the map from the match dialog, so a
        // TripMapFragment is on top before the type 8 push arrives.
        TripSteps.openTrip(home, trip);
        JsonObject push = new JsonObject();
        push.addProperty("type", "8");
        push.addProperty("jobID", String.valueOf(trip));
        push.addProperty("title", "Payment");
        push.addProperty("message", "Your payment was not completed");
        TripSteps.deliver(push);
        PaymentsTest.until(() -> !(TripSteps.top(home) instanceof TripMapFragment));
        assertFalse(String.valueOf(TripSteps.top(home)), TripSteps.top(home) instanceof TripMapFragment);
    }

    @Test
    public void theBoostPushOpensTheBoostOffer() throws Exception {
        String token = Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        // the boosted quote for the trip, as the booking screen asked for it
        JsonObject quote = Rider.call("POST", "/api/pricing/v2/query", token, "{\"tripID\":\"" + trip + "\",\"pickUpLatitude\":1.2840,"
                + "\"pickUpLongitude\":103.8510,\"dropOffLatitude\":1.3644,\"dropOffLongitude\":103.9915}").getAsJsonObject().getAsJsonObject("result");
        // The first price entry's detail.rydex fares feed the push: cardFare becomes boostFare and
        // preAuthFare becomes boostPreAuthFare, next to the quote's priceID.
        JsonObject fares = quote.getAsJsonArray("price").get(0).getAsJsonObject().getAsJsonObject("detail").getAsJsonObject("rydex");
        JsonObject push = new JsonObject();
        push.addProperty("type", "503");
        push.addProperty("jobID", String.valueOf(trip));
        push.addProperty("title", "Waiting too long?");
        push.addProperty("message", "Would you like to rebook?");
        push.addProperty("boostFare", fares.get("cardFare").getAsString());
        push.addProperty("boostPreAuthFare", fares.get("preAuthFare").getAsString());
        push.addProperty("priceId", quote.get("priceID").getAsString());
        push.addProperty("paymentBrand", "Visa");
        TripSteps.deliver(push);
        // The wait needs both the fragment on top and its button enabled. Waiting on the fragment
        // alone could catch the button while it is still disabled.
        PaymentsTest.until(() -> TripSteps.top(home) instanceof RydeBoostFragment && TripSteps.top(home).getView().findViewById(R.id.btn_boost).isEnabled());
        Fragment boost = TripSteps.top(home);
        assertTrue(String.valueOf(boost), boost instanceof RydeBoostFragment);
        // enabled once the trip came back from the replacement
        assertTrue(boost.getView().findViewById(R.id.btn_boost).isEnabled());
        // The expected text keeps a trailing space. For example, a cardFare of 32.4 gives "SGD
        // 32.40 ".
        assertEquals(String.format("SGD %.2f ", fares.get("cardFare").getAsDouble()),
                ((TextView) boost.getView().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void theDestinationPushReloadsTheTripCard() throws Exception {
        String token = Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        TripSteps.driver(trip, "accept");
        // The null check comes first so the condition does not throw while no dialog has opened
        // yet.
        PaymentsTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TripSteps.dialog().dismiss();
        // under way, the trip card shows where it drops the rider off
        TripSteps.driver(trip, "arrive");
        TripSteps.driver(trip, "start");
        PaymentsTest.until(() -> AppDriver.texts(home).contains("Trip started"));
        // The destination is changed on the server before editAccept. The push that editAccept
        // sends must then make the trip card show the new place, and the server's endPlace must
        // match it.
        changeDestination(token, trip, "Jewel Changi");
        TripSteps.driver(trip, "editAccept");
        PaymentsTest.until(() -> AppDriver.texts(home).contains("Jewel Changi"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Jewel Changi"));
        assertEquals("Jewel Changi", TripSteps.trip(trip).get("endPlace").getAsString());
    }

    /** The rider asks for a new destination at the replacement (DuringTripMoreTest drives the edit screens). */
    static void changeDestination(String token, long trip, String place) throws Exception {
        // The edit price is fetched first because its priceID goes into the job edit call that
        // follows.
        String price = Rider.call("POST", "/api/pricing/editDestination", token, "{\"pickUpLatitude\":1.2840,\"pickUpLongitude\":103.8510,"
                + "\"dropOffLatitude\":1.3602,\"dropOffLongitude\":103.9894}").getAsJsonObject().getAsJsonObject("result").get("priceID").getAsString();
        JsonObject ok = Rider.call("POST", "/en/api/job/editDestination", token, "{\"oldJobId\":\"" + trip + "\",\"priceID\":\"" + price
                + "\",\"endPlace\":\"" + place + "\",\"rideStopLocationLatitude\":1.3602,\"rideStopLocationLongitude\":103.9894,\"payment\":{\"type\":0}}").getAsJsonObject();
        // The call counts as done only when the response's status field is true.
        assertTrue(ok.toString(), ok.get("status").getAsBoolean());
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

/*
 * Drives the app's booking flow end to end. toBookingConfirmation seeds a member's payment sources
 * at the backend, signs in, picks a drop-off and confirms the pickup. book then taps Book until
 * the trip map shows the trip detail sheet, and returns the newest trip the backend stored. Each
 * test checks the fare on screen and the fields of that stored trip or its request. top, tap and
 * find locate screens and views by their text, and are static so other test classes can use them.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.detail.TripDetailFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Booking a ride: from the dashboard through the app's own booking screens against the replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {
    /**
     * Member JSON with one default credits source of balance 50.0. Tests make variants by editing
     * this text: "50.0" becomes "5.0" for a short balance, or a favorites array is spliced in
     * before the closing "]}". The exact wording of this literal therefore matters.
     */
    static final String CREDITS = "{\"paymentSources\":[{\"source\":\"ryde_credits\",\"brand\":\"RYDE\",\"balance\":50.0,\"currency\":\"SGD\",\"is_default\":true}]}";

    /** Each test starts the app anew: the screens of an earlier test, still subscribed to the app-wide event bus, leave it. */
    @Before
    public void freshEventBus() {
        // With the field null, EventBus.getDefault() builds a new bus on its next call, so
        // fragments registered by earlier tests get no events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void bookARideNowWithCredits() throws Exception {
        Activity home = toBookingConfirmation(CREDITS);
        // The confirmation screen must show a fare of 16.40 for this route. On failure the message
        // lists every text on screen.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("SGD16.40"));
        JsonObject trip = book(home);
        // The stored trip and its trips document both start at status 0. The price, the credits
        // token and the "OD" trip type are what the confirmation screen sent.
        assertEquals(0, trip.get("status").getAsInt());
        assertEquals(16.4, trip.get("price").getAsDouble(), 0.001);
        assertEquals("ryde_credits", trip.get("paymentToken").getAsString());
        assertEquals("OD", trip.get("tripType").getAsString());
        assertTrue(trip.get("endPlace").getAsString().startsWith("Changi Airport Terminal 3"));
        // The trip is also written as a document under ryde-trips, keyed by the trip id and read
        // back through the backend's firestore endpoint.
        assertEquals(0, Rider.call("GET", "/_stub/firestore/ryde-trips/" + trip.get("id").getAsString(), null, null)
                .getAsJsonObject().getAsJsonObject("data").get("status").getAsInt());
    }

    /**
     * Taps Book and runs the app until the map shows the looking-for-driver screen of the new trip (its details come from the
     * trip part of the replacement, trip/detail/rider, so the run stops there); returns the trip the replacement stored.
     */
    static JsonObject book(Activity home) throws Exception {
        // The trip count is taken first. The loop uses it to tell whether a tap already created a
        // trip, and the return uses it to pick the one that was added.
        int before = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size();
        // The whole flow gets 20 s of wall-clock time. retap starts at 0, so the first pass taps
        // at once, and later taps wait 4 s.
        long end = System.currentTimeMillis() + 20000, retap = 0;
        while (System.currentTimeMillis() < end && !(top(home) instanceof TripMapFragment
                && ((TripMapFragment) top(home)).getChildFragmentManager().findFragmentById(R.id.fg_secondary) instanceof TripDetailFragment)) {
            // Book does nothing while a fare is still being fetched: the rider taps again
            if (System.currentTimeMillis() > retap && Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size() == before) {
                // Tapping again only while the count is unchanged keeps a second tap from booking
                // a second trip, which would fail the before + 1 check below.
                tap(home, "Book");
                retap = System.currentTimeMillis() + 4000;
            }
            // Advances the paused main looper by 20 ms of virtual time so posted UI work and
            // timers run. The short real sleep lets background network threads deliver their
            // replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Repeats the loop condition, so a timeout fails here with the screen texts instead of
        // returning an unrelated trip.
        assertTrue(AppDriver.texts(home).toString(), top(home) instanceof TripMapFragment
                && ((TripMapFragment) top(home)).getChildFragmentManager().findFragmentById(R.id.fg_secondary) instanceof TripDetailFragment);
        JsonArray trips = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray();
        // Exactly one new trip is required, so a duplicate booking or none fails. The newest is
        // taken as the last array element.
        assertEquals(before + 1, trips.size());
        return trips.get(trips.size() - 1).getAsJsonObject();
    }

    /** Signs in with the member's payment sources, searches Changi T3 from the current place (Raffles City), confirms the pickup. */
    static Activity toBookingConfirmation(String member) throws Exception {
        // Seeds member 1001 with the given payment-source JSON before sign-in, so the session that
        // starts next holds these sources.
        Rider.call("POST", "/_stub/booking/member/1001", null, member);
        Rider.signIn();
        Activity home = Rider.home();
        home.findViewById(R.id.ly_search).performClick();
        AppDriver.run(3000);
        EditText dropOff = top(home).getView().findViewById(R.id.tv_stop);
        // The stop field is focused before its text is set, as when a rider types into it. The
        // results for "Changi" then hold the terminal row tapped next.
        dropOff.requestFocus();
        dropOff.setText("Changi");
        AppDriver.run(3000);
        tap(home, "Changi Airport Terminal 3");
        AppDriver.run(5000);
        tap(home, "Confirm");
        AppDriver.run(5000);
        return home;
    }

    /**
     * Returns the fragment in the full-screen container, which is the current main screen, or null
     * when nothing is placed there.
     */
    static Fragment top(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    /** Taps the row or button that shows text (its nearest clickable holder), in the dialog on top or else the window. */
    static void tap(Activity a, String text) {
        // A showing dialog is searched first, so a label present both in a dialog and behind it
        // hits the dialog. If the dialog lacks the text, the activity window is searched instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(a.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + AppDriver.texts(a), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * A hidden subtree is skipped whole; isShown also needs every ancestor visible. Children are
     * searched last to first, so when two views show the same text the later one in the hierarchy
     * wins. Matching trims outer whitespace but is otherwise exact and case-sensitive.
     */
    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void ridePreferencesReachTheBooking() throws Exception {
        Activity home = toBookingConfirmation(CREDITS);
        tap(home, "More options");
        AppDriver.run(2000);
        // The switch is reached through its row: the parent of the "Pet on board" label holds that
        // row's sw_special_request switch.
        View row = (View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pet on board").getParent();
        row.findViewById(R.id.sw_special_request).performClick();
        EditText note = ShadowDialog.getLatestDialog().findViewById(R.id.et_note);
        note.setText("Gate B please");
        tap(home, "Confirm");
        AppDriver.run(4000);
        // With the pet request on, the fare rises from 16.40 to 18.40, a difference of 2.00.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("SGD18.40"));
        // The preferences are checked on the request object of the stored trip, not on the trip
        // itself.
        JsonObject request = book(home).getAsJsonObject("request");
        assertEquals("Gate B please", request.get("note").getAsString());
        assertEquals("pet", request.get("specialRequestIdentifier").getAsString());
        assertEquals(18.4, request.get("price").getAsDouble(), 0.001);
    }

    @Test
    public void privateRequestToAFavouriteDriver() throws Exception {
        // Mei (3002), a seeded driver with no reviews
        Activity home = toBookingConfirmation(CREDITS.replace("]}", "],\"favorites\":[{\"id\":1,\"driverId\":3002}]}"));
        tap(home, "More options");
        AppDriver.run(2000);
        tap(home, "Request a favourite driver");
        AppDriver.run(3000);
        tap(home, "Mei");
        AppDriver.run(3000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Private Request : Mei"));
        tap(home, "Confirm");
        AppDriver.run(4000);
        JsonObject request = book(home).getAsJsonObject("request");
        // A private request carries the chosen driver's id and trip_type "PR", where a plain
        // booking had tripType "OD".
        assertEquals(3002, request.get("driverID").getAsInt());
        assertEquals("PR", request.get("trip_type").getAsString());
        // the looking-for-driver sheet holds the trip with its driver, whose review count is 0
        AppDriver.run(3000);
        TripDetailFragment sheet = (TripDetailFragment) ((TripMapFragment) top(home)).getChildFragmentManager().findFragmentById(R.id.fg_secondary);
        assertEquals(3002, sheet.getTripDetailInfo().getDriverInfo().getId());
        assertEquals(0, sheet.getTripDetailInfo().getDriverInfo().getReviewCount());
    }

    @Test
    public void creditsShortOfTheFareAreRefused() throws Exception {
        // A balance of 5.0 is below the 16.40 fare. One tap suffices here, unlike book(), which
        // keeps tapping until a trip appears.
        Activity home = toBookingConfirmation(CREDITS.replace("50.0", "5.0"));
        int before = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size();
        tap(home, "Book");
        AppDriver.run(5000);
        // An unchanged trip count shows that nothing was stored; the refusal text must also be on
        // screen.
        assertEquals(before, Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("You do not have enough Ryde credits for this trip."));
    }
}

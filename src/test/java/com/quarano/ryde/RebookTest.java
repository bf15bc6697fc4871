package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.booking.BookingConfirmationFragment;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** Rebooking: a failed, past or pending trip booked again through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RebookTest {

    /**
     * The screens of an earlier test, still subscribed to the app-wide event bus, leave it. Frames wait for the looper, as on a device:
     * the looking-for-driver bar animates without end, and Robolectric otherwise draws its frames at once, one after the other.
     */
    @Before
    public void freshEventBusAndPausedFrames() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShadowChoreographer.setPaused(true);
    }

    /** Alex holds Ryde credits and has one booked trip, Raffles Place to Changi Airport; returns its id. */
    static long bookedTrip() throws Exception {
        Rider.call("POST", "/_stub/booking/member/1001", null, BookingTest.CREDITS);
        Rider.signIn();
        return TripSteps.book();
    }

    /** Runs the app until the map shows the booking confirmation (bounded), and asserts it does. */
    static BookingConfirmationFragment confirmation(Activity home) {
        PaymentsTest.until(() -> shownConfirmation(home) != null);
        BookingConfirmationFragment f = shownConfirmation(home);
        assertTrue(AppDriver.texts(home).toString(), f != null);
        return f;
    }

    static BookingConfirmationFragment shownConfirmation(Activity home) {
        Fragment map = TripSteps.top(home);
        if (!(map instanceof TripMapFragment) || map.getView() == null) return null;
        Fragment sheet = map.getChildFragmentManager().findFragmentById(R.id.fg_secondary);
        return sheet instanceof BookingConfirmationFragment && sheet.isResumed() ? (BookingConfirmationFragment) sheet : null;
    }

    @Test
    public void theDriverCancelsAndTheRiderBooksAgain() throws Exception {
        long trip = bookedTrip();
        Activity home = Rider.home();
        TripSteps.openTrip(home, trip);
        TripSteps.driver(trip, "cancel");
        AppDriver.run(4000);
        TripSteps.dialog().findViewById(R.id.btn_book).performClick();
        confirmation(home);
        JsonObject again = BookingTest.book(home);
        assertEquals(0, again.get("status").getAsInt());
        assertEquals("Raffles Place", again.get("startPlace").getAsString());
        assertEquals("Changi Airport", again.get("endPlace").getAsString());
        assertEquals(1.3644, again.getAsJsonObject("request").get("rideStopLocationLatitude").getAsDouble(), 1e-4);
    }

    @Test
    public void noDriverIsFoundAndTheRiderBooksAgain() throws Exception {
        long trip = bookedTrip();
        Activity home = Rider.home();
        TripSteps.driver(trip, "expire");
        AppDriver.run(4000);
        TripSteps.dialog().findViewById(R.id.btn_book).performClick();
        confirmation(home);
        assertEquals(3, TripSteps.trip(trip).get("status").getAsInt());
    }

    @Test
    public void aRecentTripIsBookedAgainFromTheDashboard() throws Exception {
        long trip = bookedTrip();
        for (String action : new String[]{"accept", "arrive", "start", "complete"})
            Rider.call("POST", "/_stub/driver/" + trip + "/" + action, null, "{}");
        Activity home = Rider.home();
        BookingTest.tap(home, "Changi Airport");
        confirmation(home);
        JsonObject again = BookingTest.book(home);
        assertEquals("Raffles Place", again.get("startPlace").getAsString());
        assertEquals(1.3644, again.getAsJsonObject("request").get("rideStopLocationLatitude").getAsDouble(), 1e-4);
    }

    @Test
    public void aPendingBookingIsEditedFromItsTripCard() throws Exception {
        long trip = bookedTrip();
        Activity home = Rider.home();
        home.findViewById(R.id.ly_home_trip).findViewById(R.id.ly_trip_overview).performClick();
        // Edit is tapped as soon as it shows: the looking-for-driver bar that starts 1.5 s later animates without end
        long end = System.currentTimeMillis() + 20000;
        while (editButton(home) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        editButton(home).performClick();
        BookingTest.tap(home, "Yes, cancel");
        PaymentsTest.until(() -> TripSteps.trip(trip).get("status").getAsInt() == 6);
        assertEquals(6, TripSteps.trip(trip).get("status").getAsInt());
        confirmation(home);
        JsonObject again = BookingTest.book(home);
        assertEquals("Changi Airport", again.get("endPlace").getAsString());
    }

    static View editButton(Activity home) {
        Fragment map = TripSteps.top(home);
        View edit = map instanceof TripMapFragment && map.getView() != null ? map.getView().findViewById(R.id.btn_edit) : null;
        return edit != null && edit.isShown() ? edit : null;
    }
}

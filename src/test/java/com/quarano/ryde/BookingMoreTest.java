/*
 * Robolectric tests of booking variants run against a stub backend. Each test drives the UI with
 * taps and AppDriver.run pauses, books through BookingTest.book, and checks the returned trip or
 * the stub's state. The @Before step resets the event bus and pauses frames before each test.
 * Tests that change stub state, such as business profiles or the member's opt-in, restore it in
 * finally so later tests start from the defaults.
 */
package com.quarano.ryde;

import static com.quarano.ryde.BookingTest.CREDITS;
import static com.quarano.ryde.BookingTest.book;
import static com.quarano.ryde.BookingTest.tap;
import static com.quarano.ryde.BookingTest.toBookingConfirmation;
import static com.quarano.ryde.BookingTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Booking a ride: the pickup chosen on the map, an advance booking, a business profile, RydeSafe cover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingMoreTest {
    /** A fresh event bus, and frames that wait for the looper (see RebookTest). */
    @Before
    public void freshEventBusAndPausedFrames() {
        // Clearing EventBus's static default instance gives each test a new bus, so subscribers
        // registered by an earlier test's activities get no events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // While paused, the Choreographer's frame callbacks run only as the looper clock moves
        // forward, as it does in each AppDriver.run step.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void scheduleAnAdvanceBooking() throws Exception {
        Activity home = toBookingConfirmation(CREDITS);
        tap(home, "Now");
        AppDriver.run(2000);
        // tomorrow instead of today: the picker's preset hour can fall before the earliest start today
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        days.findViewById(R.id.d0).findViewById(R.id.txt_date).performClick();
        days.findViewById(R.id.d1).findViewById(R.id.txt_date).performClick();
        tap(home, "Apply");
        AppDriver.run(5000);
        JsonObject trip = book(home);
        assertTrue(trip.get("isAdvanceRequest").getAsBoolean());
        long start = trip.getAsJsonObject("request").get("rideStartTime").getAsLong();
        // The start time is in seconds, so it is compared with the clock divided by 1000; a start
        // after now marks an advance booking.
        assertTrue(start > System.currentTimeMillis() / 1000);
        // the fare booked was priced for that start time
        JsonObject quote = Rider.call("GET", "/_stub/state/quotes", null, null).getAsJsonObject()
                .getAsJsonObject(trip.getAsJsonObject("request").get("priceID").getAsString());
        // The quote is looked up by the priceID the booking carried, and the startTime of its
        // first price must equal the booked start.
        assertEquals(start, quote.getAsJsonArray("price").get(0).getAsJsonObject().get("startTime").getAsLong());
    }

    @Test
    public void chooseThePickupOnTheMap() throws Exception {
        Rider.call("POST", "/_stub/booking/member/1001", null, CREDITS);
        Rider.signIn();
        Activity home = Rider.home();
        home.findViewById(R.id.ly_search).performClick();
        AppDriver.run(3000);
        tap(home, "Choose on map");
        AppDriver.run(5000);
        // the smart pickup points near the map's centre, from map/geocode/v2/reverse/query
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Raffles City Pickup"));
        tap(home, "Bras Basah entrance");
        AppDriver.run(2000);
        tap(home, "Confirm Pick-up");
        AppDriver.run(3000);
        EditText pickup = top(home).getView().findViewById(R.id.tv_start);
        // The check uses startsWith because the pickup text may go on after the point and entrance
        // names.
        assertTrue(pickup.getText().toString(), pickup.getText().toString().startsWith("Raffles City Pickup, Bras Basah entrance"));
        EditText dropOff = top(home).getView().findViewById(R.id.tv_stop);
        // Focus moves to the drop-off field before the text is set, so the search that follows
        // fills the drop-off and not the pickup.
        dropOff.requestFocus();
        dropOff.setText("Changi");
        AppDriver.run(3000);
        tap(home, "Changi Airport Terminal 3");
        AppDriver.run(5000);
        tap(home, "Confirm");
        AppDriver.run(5000);
        JsonObject request = book(home).getAsJsonObject("request");
        // The booked start coordinates must lie within 1e-6 degrees of the expected pickup.
        assertEquals(1.2933, request.get("rideStartLocationLatitude").getAsDouble(), 1e-6);
        assertEquals(103.8534, request.get("rideStartLocationLongitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aBookingChargedToABusinessProfile() throws Exception {
        // Sets the business profile state for member 1001: one profile of type 2 with company id
        // C100. The finally block resets it to an empty map.
        Rider.call("PUT", "/_stub/state/businessProfiles", null,
                "{\"1001\":[{\"profileType\":2,\"companyId\":\"C100\",\"businessName\":\"Acme Pte Ltd\",\"businessEmail\":\"alex@acme.example\"}]}");
        try {
            Activity home = toBookingConfirmation(CREDITS);
            tap(home, "Personal");
            AppDriver.run(2000);
            tap(home, "Business");
            AppDriver.run(1000);
            assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Acme Pte Ltd"));
            ((EditText) top(home).getView().findViewById(R.id.et_trip_description)).setText("Client meeting");
            tap(home, "Confirm");
            AppDriver.run(3000);
            assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Acme Pte Ltd"));
            JsonObject trip = book(home);
            // Tag 2 matches the profileType set above, and companyId and tagDescription carry the
            // profile and the typed note into the booking.
            assertEquals(2, trip.get("tag").getAsInt());
            assertEquals("C100", trip.get("companyId").getAsString());
            assertEquals("Client meeting", trip.get("tagDescription").getAsString());
        } finally {
            Rider.call("PUT", "/_stub/state/businessProfiles", null, "{}");
        }
    }

    @Test
    public void rydeSafeCoverIsAddedToTheFare() throws Exception {
        // the member opted in to RydeSafe (InsuranceTest opts in through its pages); the booking carries the fee
        try {
            // The opt-in flag is spliced in by replacing CREDITS' closing "]}" with
            // "],\"fwdOptIn\":true}", so this relies on CREDITS ending with those two characters.
            Activity home = toBookingConfirmation(CREDITS.replace("]}", "],\"fwdOptIn\":true}"));
            assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("SGD16.50"));
            JsonObject request = book(home).getAsJsonObject("request");
            // The price and fee are read from the booking request with a tolerance of 0.001.
            assertEquals(16.5, request.get("price").getAsDouble(), 0.001);
            assertEquals(0.1, request.get("fwd_fee").getAsDouble(), 0.001);
        } finally {
            // Turning the opt-in off again lets later tests book without the fee.
            Rider.call("POST", "/_stub/booking/member/1001", null, "{\"fwdOptIn\":false}");
        }
    }
    @Test
    public void aRetryAfterAFailedBookingSendsTheChoicesMadeSince() throws Exception {
        Rider.call("PUT", "/_stub/state/businessProfiles", null,
                "{\"1001\":[{\"profileType\":2,\"companyId\":\"C100\",\"businessName\":\"Acme Pte Ltd\",\"businessEmail\":\"alex@acme.example\"}]}");
        try {
            Activity home = toBookingConfirmation(CREDITS);
            tap(home, "Personal");
            AppDriver.run(2000);
            tap(home, "Business");
            AppDriver.run(1000);
            tap(home, "Confirm");
            AppDriver.run(3000);
            switchPetOnBoard(home);
            // the fare has expired when the rider taps Book: the booking is refused
            Rider.call("PUT", "/_stub/state/quotes", null, "{}");
            int before = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size();
            tap(home, "Book");
            AppDriver.run(5000);
            assertEquals(before, Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size());
            tap(home, "Ok");
            AppDriver.run(2000);
            // back to a personal ride without the pet, and Book again
            tap(home, "Acme Pte Ltd");
            AppDriver.run(2000);
            tap(home, "Personal");
            tap(home, "Confirm");
            AppDriver.run(3000);
            switchPetOnBoard(home);
            JsonObject request = book(home).getAsJsonObject("request");
            // The retried request has neither tagID nor specialRequestIdentifier. The business
            // choice and the pet request, switched a second time and so off again, are not resent
            // from the failed attempt.
            assertTrue(request.toString(), !request.has("tagID") && !request.has("specialRequestIdentifier"));
        } finally {
            Rider.call("PUT", "/_stub/state/businessProfiles", null, "{}");
        }
    }
    /** More options: the "Pet on board" request switched, and confirmed. */
    private static void switchPetOnBoard(Activity home) throws Exception {
        // Each call toggles the switch, so calling it twice leaves the request as it was.
        tap(home, "More options");
        AppDriver.run(2000);
        ((View) BookingTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pet on board").getParent())
                .findViewById(R.id.sw_special_request).performClick();
        tap(home, "Confirm");
        AppDriver.run(4000);
    }

    @Test
    public void aRideNowAfterAFailedRepeatBookingIsBookedOnce() throws Exception {
        Activity home = toBookingConfirmation(CREDITS);
        tap(home, "Now");
        AppDriver.run(2000);
        // tomorrow and the day after
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        days.findViewById(R.id.d0).findViewById(R.id.txt_date).performClick();
        days.findViewById(R.id.d1).findViewById(R.id.txt_date).performClick();
        days.findViewById(R.id.d2).findViewById(R.id.txt_date).performClick();
        tap(home, "Apply");
        AppDriver.run(5000);
        // the fare has expired when the rider taps Book: the booking is refused
        Rider.call("PUT", "/_stub/state/quotes", null, "{}");
        tap(home, "Book");
        AppDriver.run(5000);
        tap(home, "Ok");
        AppDriver.run(2000);
        // the rider drops the dates and books a ride now
        top(home).getView().findViewById(R.id.imv_clear_days).performClick();
        AppDriver.run(4000);
        JsonObject request = book(home).getAsJsonObject("request");
        // The request is read as a ride now, with isAdvanceRequest 0, and it must not keep the
        // repeat days or their prices from the refused attempt.
        assertEquals(0, request.get("isAdvanceRequest").getAsInt());
        assertTrue(request.toString(), !request.has("repeat") && !request.has("prices"));
    }
}

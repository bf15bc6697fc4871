/*
 * Robolectric UI tests that drive the app's parcel delivery screens on a tall window and check the
 * results against the backend's state endpoints, reached through Rider. The helpers are layered:
 * top reads the current fragment; withText, tap, click and touch find and press views; dialog
 * looks up dialogs by their class-name tag. book creates a trip through the UI, while booked
 * creates one directly through the pricing and job endpoints. openBooked and openAccepted sign in
 * with such a trip and open it from the dashboard's trip card. Every caller runs credits before
 * signing in, and backend checks rely on booked clearing the trips first or on lastTrip picking
 * the highest id.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.mvvm.ui.SearchAddressFragment;
import com.galvedex.ryde.mvvm.ui.rydesend.AddressDetailFragment;
import com.galvedex.ryde.mvvm.ui.rydesend.BookingRydeSendFragment;
import com.galvedex.ryde.mvvm.ui.rydesend.ReviewFragment;
import com.galvedex.ryde.v5.kotlin.dialog.FareExpirationFragment;
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendVehicleTypeInfoFragment;
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendWeightDialog;
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.ShorterRouteFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.ProofOfDeliveryAndNoteFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripAcceptedFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripPendingFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Parcel delivery (RydeSend): booking a delivery with several stops from the dashboard's delivery tile, editing or
 * cancelling it while no courier has taken it, tracking it once accepted, its proof of delivery and notes. A tall screen, so that the
 * stacked plain layouts show every view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class DeliveryTest {

    /** The device's contacts: the one contact the rider picks (Phone.CONTENT_URI rows). */
    public static class Contacts extends ContentProvider {
        /**
         * Only book registers this provider, under the contacts authority, so the content URI in
         * the pick result resolves here; returning true reports the provider as started.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row, whatever the URI, projection, selection or
            // sort, so any contact URI in a pick result reads back this one name and number.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"Jamie Ong", "+65 8123 4567"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not served: insert returns null, and delete and update report zero rows,
         * because the tests only read contacts.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Reads the fragment that currently fills the activity's fullscreen_content container, and
     * every screen check goes through it; the cast means the activity must be a FragmentActivity.
     */
    static Fragment top(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    /**
     * Searches depth first for a shown TextView whose text equals the given text exactly, and the
     * first match in child order wins. Views that are not shown are skipped, so text inside a
     * hidden layout counts as absent. Returns null when nothing matches, which the tests use to
     * assert both presence and absence.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) {
            View found = withText(g.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row that shows text (the nearest view around it that takes clicks). */
    static void tap(View root, String text) {
        // Fails with the text as the message when no shown view carries it.
        View v = withText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Each tap, click and touch ends with this same AppDriver.run(2500) call before the caller
        // checks anything.
        AppDriver.run(2500);
    }

    /**
     * Looks up the id only inside the top fragment's view. Buttons on dialogs or on the dashboard
     * need their own lookup, as book does for the shorter-route dialog.
     */
    static void click(Activity home, int id) {
        top(home).getView().findViewById(id).performClick();
        AppDriver.run(2500);
    }

    /**
     * Sends a down and an up event at the same moment, at point (1,1) in the view's own
     * coordinates. address uses this for openers that have no click listener.
     */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.run(2500);
    }

    /**
     * Dialog fragments are found by a tag equal to their class's full name. The result is null
     * when none is showing under that tag, and a caller that then calls getView fails.
     */
    static DialogFragment dialog(Activity home, Class<?> type) {
        return (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Alex pays with Ryde credits (the payment source the dashboard loads). */
    static void credits() throws Exception {
        // Reads the members state, replaces the first member's paymentSources with one default
        // credits source holding 200.0 SGD, and writes the whole array back. It needs at least one
        // member in the state. The balance covers the 25.42 booking price.
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        JsonArray sources = new JsonArray();
        JsonObject credits = new JsonObject();
        credits.addProperty("source", "ryde_credits");
        credits.addProperty("brand", "RYDE");
        credits.addProperty("is_default", true);
        credits.addProperty("balance", 200.0);
        credits.addProperty("currency", "SGD");
        sources.add(credits);
        members.get(0).getAsJsonObject().add("paymentSources", sources);
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
    }

    /** From the booking screen: picks a nearby place for the pick-up (isPickUp) or a drop-off, then fills in the contact. */
    static void address(Activity home, View open, String place, String name, boolean pickContact) {
        // The opener is clicked if it has a listener and touched otherwise, so one helper serves
        // both kinds of opener.
        if (open.hasOnClickListeners()) {
            open.performClick();
            AppDriver.run(2500);
        } else touch(open);
        // A null place skips the search screen: editing an existing stop goes straight to its
        // detail screen, as editAPendingDelivery does.
        if (place != null) {
            assertTrue(String.valueOf(top(home)), top(home) instanceof SearchAddressFragment);
            tap(top(home).getView(), place);
        }
        assertTrue(String.valueOf(top(home)), top(home) instanceof AddressDetailFragment);
        View detail = top(home).getView();
        // With pickContact, the contact icon must start an ACTION_PICK activity for result. The
        // test answers it with RESULT_OK and a phone data URI, which the Contacts provider
        // resolves to its one row. Otherwise a typed name and the mobile number 91234567 are
        // entered.
        if (pickContact) {
            detail.findViewById(R.id.imv_contact).performClick();
            Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
            AppDriver.run(1000);
        } else {
            ((EditText) detail.findViewById(R.id.et_person)).setText(name);
            ((EditText) detail.findViewById(R.id.et_mobile)).setText("91234567");
        }
        // The next address call reuses the booking view taken earlier, so continue has to bring
        // that screen back.
        click(home, R.id.btn_continue);
    }

    /** The trip booked last at the replacement. */
    static JsonObject lastTrip() throws Exception {
        // Keeps the trip with the highest id from the trips state, so the newest booking wins
        // whatever the array order. For example, with ids 7 and 8 stored after an edit, it returns
        // trip 8. It returns null when no trip is stored.
        JsonObject last = null;
        for (JsonElement e : Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray())
            if (last == null || e.getAsJsonObject().get("id").getAsLong() > last.get("id").getAsLong()) last = e.getAsJsonObject();
        return last;
    }

    /**
     * Books a delivery from the dashboard's delivery tile: pick-up and three drop-offs from the nearby places, a recipient from the
     * contacts, the shorter route order the replacement finds, the parcel weight note, the price, and the booking.
     */
    static Activity book() throws Exception {
        // The provider must be registered before anything picks a contact, and credits must run
        // before sign-in so the dashboard loads that payment source.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        credits();
        Rider.signIn();
        Activity home = Rider.home();
        tap(home.findViewById(R.id.rv_service_header_block), "RydeSend");
        // An intro screen may come first; its start button is pressed only when it is present.
        if (top(home).getView().findViewById(R.id.btn_start_booking) != null) click(home, R.id.btn_start_booking);
        assertTrue(String.valueOf(top(home)), top(home) instanceof BookingRydeSendFragment);
        View booking = top(home).getView();
        // The steps run in this order: the pick-up is typed, and the first drop-off in rv_stops
        // row 0 is filled from the picked contact. Then two more stops are added through
        // tv_add_stop and typed. The 33.94 check is the price for the order as entered.
        address(home, booking.findViewById(R.id.ly_start), "Raffles City", "Alex Tan", false);
        address(home, ((ViewGroup) booking.findViewById(R.id.rv_stops)).getChildAt(0).findViewById(R.id.ly_stop), "Changi Airport Terminal 3", null, true);
        address(home, booking.findViewById(R.id.tv_add_stop), "Raffles Place MRT", "Sam Lee", false);
        address(home, booking.findViewById(R.id.tv_add_stop), "ION Orchard", "Kim Goh", false);
        assertNotNull(withText(booking, "SGD 33.94"));
        click(home, R.id.btn_continue);
        // Changi first, then back to town: the stops in town first save the way out and back
        View shorter = dialog(home, ShorterRouteFragment.class).getView();
        assertNotNull(withText(shorter, "36.6 km"));
        assertNotNull(withText(shorter, "23.9 km"));
        // The saving follows from the two prices: 33.94 minus 25.42 is 8.52, while the distance
        // falls from 36.6 km to 23.9 km, 12.7 km less. Accepting moves the town stops ahead of the
        // first-entered drop-off, and sendAParcelToSeveralStops checks that order.
        assertNotNull(withText(shorter, "SGD 25.42"));
        assertNotNull(withText(shorter, "Save SGD 8.52 with this route"));
        shorter.findViewById(R.id.btn_accept).performClick();
        AppDriver.run(2000);
        // Continuing after the accept leads to the review screen, where the weight dialog is open;
        // it must be closed before the review is used.
        click(home, R.id.btn_continue);
        assertTrue(String.valueOf(top(home)), top(home) instanceof ReviewFragment);
        dialog(home, RydeSendWeightDialog.class).getView().findViewById(R.id.btn_close).performClick();
        AppDriver.run(1000);
        // the vehicle row tells of the vehicle types
        click(home, R.id.ly_vehicle);
        dialog(home, RydeSendVehicleTypeInfoFragment.class).getView().findViewById(R.id.btn_close).performClick();
        AppDriver.run(1000);
        // The review must still show the shorter route's price just before booking.
        assertNotNull(withText(top(home).getView(), "SGD 25.42"));
        click(home, R.id.btn_book);
        return home;
    }

    @Test
    public void sendAParcelToSeveralStops() throws Exception {
        Activity home = book();
        // After booking, the trip stored holds the accepted order: the first-entered drop-off is
        // the endPlace, and the two town stops are the additional_stops in route order.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Request posted"));
        JsonObject trip = lastTrip(), request = trip.getAsJsonObject("request");
        assertEquals(0, trip.get("status").getAsInt());
        // The stored price must be the accepted route's 25.42, within 0.001.
        assertEquals(25.42, trip.get("price").getAsDouble(), 0.001);
        assertTrue(request.get("endPlace").getAsString().startsWith("Changi Airport Terminal 3"));
        JsonArray stops = request.getAsJsonArray("additional_stops");
        assertTrue(stops.get(0).getAsJsonObject().get("address").getAsString().startsWith("Raffles Place MRT"));
        assertTrue(stops.get(1).getAsJsonObject().get("address").getAsString().startsWith("ION Orchard"));
        // multipleDeliveryDetails holds the sender at index 0 and one receiver per stop in route
        // order, with the end place last, so the picked contact sits at index 3. The provider's
        // row gives the number as "+65 8123 4567", and it is expected to be stored as 81234567.
        JsonArray details = request.getAsJsonArray("multipleDeliveryDetails");
        assertEquals("Alex Tan", details.get(0).getAsJsonObject().get("senderName").getAsString());
        assertEquals("Sam Lee", details.get(1).getAsJsonObject().get("receiverName").getAsString());
        assertEquals("Kim Goh", details.get(2).getAsJsonObject().get("receiverName").getAsString());
        assertEquals("Jamie Ong", details.get(3).getAsJsonObject().get("receiverName").getAsString());
        assertEquals("81234567", details.get(3).getAsJsonObject().get("receiverMobileNumber").getAsString());
    }

    /** Alex has booked a delivery (Raffles City to Raffles Place MRT, then ION Orchard) at the replacement; its trip id. */
    static long booked(String token) throws Exception {
        // Empties the trips state first, so this booking is the only trip and later size and index
        // checks count from it.
        Rider.call("PUT", "/_stub/state/trips", null, "[]");
        // Gets a price quote for the pick-up, one extra stop and the drop-off, then creates the
        // job with the quote's priceID and the same points. The job carries notes on the sender
        // and on the first receiver, which the tracking test reads back. The job's data.id is
        // returned.
        String price = Rider.call("POST", "/api/pricing/v2/send", token, "{\"pickUpLatitude\":1.2936,\"pickUpLongitude\":103.8531,"
                + "\"additionalStops\":[{\"latitude\":1.284,\"longitude\":103.8514}],\"dropOffLatitude\":1.304,\"dropOffLongitude\":103.8318}")
                .getAsJsonObject().getAsJsonObject("result").get("priceID").getAsString();
        return Rider.call("POST", "/en/api/job/create", token, "{\"priceID\":\"" + price + "\",\"price_type\":9,\"trip_type\":\"RS\","
                + "\"startPlace\":\"Raffles City\",\"endPlace\":\"ION Orchard\",\"rideStartLocationLatitude\":\"1.2936\","
                + "\"rideStartLocationLongitude\":\"103.8531\",\"rideStopLocationLatitude\":\"1.304\",\"rideStopLocationLongitude\":\"103.8318\","
                + "\"additional_stops\":[{\"address\":\"Raffles Place MRT\",\"latitude\":1.284,\"longitude\":103.8514}],"
                + "\"multipleDeliveryDetails\":[{\"senderName\":\"Alex Tan\",\"senderMobileNumber\":\"91234567\",\"riderNote\":\"Ask at the lobby\"},"
                + "{\"receiverName\":\"Sam Lee\",\"receiverMobileNumber\":\"91234567\",\"riderNote\":\"Leave with the guard\"},"
                + "{\"receiverName\":\"Kim Goh\",\"receiverMobileNumber\":\"81234567\"}],"
                + "\"payment\":{\"type\":1,\"token\":\"ryde_credits\"}}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
    }

    /** Signs in with a delivery booked and opens it from the dashboard's trip card. */
    static Activity openBooked() throws Exception {
        // The order matters: credits, then sign-in, whose token booked uses, then the dashboard,
        // whose trip card opens the booked trip.
        credits();
        booked(Rider.signIn());
        Activity home = Rider.home();
        home.findViewById(R.id.ly_trip_overview).performClick();
        AppDriver.run(3000);
        return home;
    }

    @Test
    public void editAPendingDelivery() throws Exception {
        Activity home = openBooked();
        long old = lastTrip().get("id").getAsLong();
        // A trip no courier has taken opens on the pending screen.
        assertTrue(String.valueOf(top(home)), top(home) instanceof TripPendingFragment);
        click(home, R.id.btn_edit);
        assertTrue(String.valueOf(top(home)), top(home) instanceof BookingRydeSendFragment);
        View booking = top(home).getView();
        // The booking screen is refilled from the trip, and each receiver is shown as a name
        // followed by a number.
        assertNotNull(withText(booking, "Kim Goh (81234567)"));
        // rv_stops row 1 is the second stop here; with a null place, only the name is changed on
        // its detail screen.
        address(home, ((ViewGroup) booking.findViewById(R.id.rv_stops)).getChildAt(1).findViewById(R.id.ly_stop), null, "Kim Goh Tan", false);
        click(home, R.id.btn_continue);
        dialog(home, RydeSendWeightDialog.class).getView().findViewById(R.id.btn_close).performClick();
        AppDriver.run(1000);
        click(home, R.id.btn_book);
        // Booking an edit stores a new trip whose request.jobID points back to the old one. The
        // old trip is still at index 0, because booked cleared the list, and it reads status 16,
        // the same code that a cancel leaves.
        JsonObject trip = lastTrip();
        assertEquals(old, trip.getAsJsonObject("request").get("jobID").getAsLong());
        assertEquals("Kim Goh Tan", trip.getAsJsonObject("request").getAsJsonArray("multipleDeliveryDetails").get(2).getAsJsonObject().get("receiverName").getAsString());
        assertEquals(16, Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void anExpiredFareIsQuotedAgainBeforeBooking() throws Exception {
        Activity home = openBooked();
        click(home, R.id.btn_edit);
        click(home, R.id.btn_continue);
        dialog(home, RydeSendWeightDialog.class).getView().findViewById(R.id.btn_close).performClick();
        AppDriver.run(1000);
        // the quote the review shows is no longer kept
        Rider.call("PUT", "/_stub/state/deliveryQuotes", null, "{}");
        // With no stored quote, booking creates no trip, so only the one from booked remains, and
        // the fare-expiration dialog shows instead.
        click(home, R.id.btn_book);
        assertEquals(1, Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size());
        // Pressing OK there leaves exactly one quote stored. The second booking then succeeds, so
        // there are two trips and the newest has status 0.
        dialog(home, FareExpirationFragment.class).getView().findViewById(R.id.btn_ok).performClick();
        AppDriver.run(2500);
        assertEquals(1, Rider.call("GET", "/_stub/state/deliveryQuotes", null, null).getAsJsonObject().size());
        click(home, R.id.btn_book);
        assertEquals(0, lastTrip().get("status").getAsInt());
        assertEquals(2, Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size());
    }

    @Test
    public void cancelAPendingDelivery() throws Exception {
        Activity home = openBooked();
        // Cancelling from the pending screen sets the trip's status to 16 and hides the
        // dashboard's trip block.
        click(home, R.id.btn_cancel);
        assertEquals(16, lastTrip().get("status").getAsInt());
        assertEquals(View.GONE, home.findViewById(R.id.ly_home_trip).getVisibility());
    }

    /** Signs in with a delivery booked that the courier has accepted, and opens it from the dashboard's trip card. */
    static Activity openAccepted(String courier) throws Exception {
        credits();
        long id = booked(Rider.signIn());
        // The courier JSON is posted to the /_stub/delivery endpoint for this trip id before the
        // dashboard opens, so the trip card must lead to the accepted screen.
        Rider.call("POST", "/_stub/delivery/" + id, null, courier);
        Activity home = Rider.home();
        home.findViewById(R.id.ly_trip_overview).performClick();
        AppDriver.run(4000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof TripAcceptedFragment);
        return home;
    }

    @Test
    public void trackAnAcceptedDelivery() throws Exception {
        // Each string must be shown on the accepted screen; the phone numbers appear with 65 ahead
        // of the number that booked sent.
        Activity home = openAccepted("{\"courier\":2001,\"status\":21,\"latitude\":1.2901,\"longitude\":103.8520}");
        View screen = top(home).getView();
        for (String shown : new String[]{"Courier is on the way", "Dan Koh", "SGX1234A", "Alex Tan (65 91234567)", "Sam Lee (65 91234567)"})
            assertNotNull(shown, withText(screen, shown));
        // Tapping the sender's instruction icon must show the sender note from booked, wrapped in
        // quotes.
        click(home, R.id.imv_instruction_sender);
        assertTrue(AppDriver.texts(home).contains("\"Ask at the lobby\""));
        // the courier collects the parcel and heads for the first stop: the screen follows, and asks where the courier is
        Rider.call("POST", "/_stub/delivery/" + lastTrip().get("id").getAsLong(), null, "{\"status\":13,\"latitude\":1.2936,\"longitude\":103.8531}");
        // After the update and a 5000 ms run, the screen must show the new stage text. Its
        // driverLatitude field must also hold the posted 1.2936, to within 1e-6. The field is read
        // by reflection, so renaming it breaks this check.
        AppDriver.run(5000);
        assertNotNull(withText(screen, "In transit towards 1st stop"));
        assertEquals(1.2936, (double) ReflectionHelpers.getField(top(home), "driverLatitude"), 1e-6);
    }

    @Test
    public void proofOfDeliveryAndNotes() throws Exception {
        // the courier's photo of the first drop-off, in the replacement's Storage
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8 by 8 green PNG is sent with PUT to the storage path that the later pictureProof
        // names, under the base URL from the ryde.backend system property. The upload must return
        // 200 before the trip is opened.
        photo.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ryde.backend") + "/_stub/storage/proofs/stop-1.png").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "image/png");
        c.getOutputStream().write(png.toByteArray());
        assertEquals(200, c.getResponseCode());
        // The courier update names stop 1, a delivery note and the uploaded picture's path.
        Activity home = openAccepted("{\"courier\":2001,\"status\":13,\"stop\":1,\"deliveryNote\":\"Left with the guard at block 5\",\"pictureProof\":\"proofs/stop-1.png\"}");
        click(home, R.id.containerProofDeliveryNote);
        assertTrue(String.valueOf(top(home)), top(home) instanceof ProofOfDeliveryAndNoteFragment);
        // the pick-up has no proof yet: only the first stop's card shows
        assertEquals(null, withText(top(home).getView(), "Collection Proof"));
        // two stops: no third-stop row to tap
        assertFalse(top(home).getView().findViewById(R.id.ly_delivery_proof_3).isShown());
        // The proof row is found by its label inside rv_proof; opening it must show the first
        // stop's title and the note in quotes.
        tap(top(home).getView().findViewById(R.id.rv_proof), "1st Stop Delivery Proof");
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Proof of Delivery & Note (1st Stop)"));
        assertTrue(AppDriver.texts(home).contains("\"Left with the guard at block 5\""));
    }
}

/*
 * Drives the rider app under Robolectric from a driver's acceptance to sharing and cancelling a
 * trip, against a stub backend that plays the driver. Each test signs in, books through TripSteps
 * and acts on the screen. It then checks both the screen and the trip record returned by
 * TripSteps.trip. The two cancellation tests differ in when the driver accepted. Opening the trip
 * with minutesAgo 10 puts it past the five-minute free window, so a fee of 4.00 is shown and
 * stored.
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

/** During a trip: the driver accepts, the trip is shared or cancelled by the rider. The replacement plays the driver; each class runs in its own JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripTest {

    @Test
    public void aDriverAcceptsAndTheTripMapOpens() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        // The acceptance is pushed to the backend, then the app runs six seconds. The match dialog
        // must name the driver, and tapping its card opens the trip map.
        TripSteps.driver(trip, "accept");
        AppDriver.run(6000);
        Dialog match = TripSteps.dialog();
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Daniel"));
        match.findViewById(R.id.cv).performClick();
        AppDriver.run(4000);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof TripMapFragment);
        // Once the map is open, the trip record must have status 21, and the screen shows the
        // en-route text and the plate.
        assertEquals(21, TripSteps.trip(trip).get("status").getAsInt());
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Driver is on the way") && texts.contains("SKB1234X"));
    }

    @Test
    public void theRiderSharesTheTripLink() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        // Sharing starts a chooser, so the actual ACTION_SEND intent is taken from the chooser's
        // EXTRA_INTENT.
        detail.getView().findViewById(R.id.ly_share_trip).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with this trip's share path, e.g. trip 42 gives /share/trip/42.
        String link = TripSteps.trip(trip).has("id") ? "/share/trip/" + trip : null;
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Hi, Alex has booked a Ryde") && send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // the link opens the replacement's page of the trip's live status
        String url = send.getStringExtra(Intent.EXTRA_TEXT).substring(send.getStringExtra(Intent.EXTRA_TEXT).lastIndexOf(' ') + 1);
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Driver is on the way") && page.contains("SKB1234X"));
        TripSteps.driver(trip, "arrive");
        page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Driver has arrived"));
    }

    @Test
    public void theRiderCancelsWithAReason() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        detail.getView().findViewById(R.id.ly_action_cancel).performClick();
        AppDriver.run(4000);
        Fragment cancel = TripSteps.top(home);
        assertTrue(String.valueOf(cancel), cancel instanceof CancellationFragment);
        // The list must hold three reasons. Measuring and laying it out at 1000x1000 makes the
        // RecyclerView create and bind its view holders, so findViewHolderForAdapterPosition can
        // return one.
        RecyclerView reasons = cancel.getView().findViewById(R.id.rv_reasons);
        assertEquals(3, reasons.getAdapter().getItemCount());
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        // Position 1, the second reason, must end up as cancelReason, with status 16 and a
        // cancellationFee of 0.0.
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_reason).performClick();
        cancel.getView().findViewById(R.id.btn_one).performClick();
        AppDriver.run(4000);
        JsonObject t = TripSteps.trip(trip);
        assertEquals(16, t.get("status").getAsInt());
        assertEquals("I changed my plans", t.get("cancelReason").getAsString());
        assertEquals(0.0, t.get("cancellationFee").getAsDouble(), 0);
    }

    @Test
    public void cancellingAfterTheFreeWindowCostsTheCountrysFee() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        // the driver accepted ten minutes ago; the free window after an acceptance is five
        Fragment detail = TripSteps.openTrip(home, trip, "{\"minutesAgo\":10}");
        detail.getView().findViewById(R.id.ly_action_cancel).performClick();
        AppDriver.run(4000);
        Fragment cancel = TripSteps.top(home);
        assertTrue(String.valueOf(cancel), cancel instanceof CancellationFragment);
        // The fee label must read 4.00; after confirming, the record holds status 16 and a fee of
        // exactly 4.0.
        assertEquals("4.00", ((TextView) cancel.getView().findViewById(R.id.tv_fee)).getText().toString());
        cancel.getView().findViewById(R.id.btn_one).performClick();
        AppDriver.run(4000);
        JsonObject t = TripSteps.trip(trip);
        assertEquals(16, t.get("status").getAsInt());
        assertEquals(4.0, t.get("cancellationFee").getAsDouble(), 0);
    }
}

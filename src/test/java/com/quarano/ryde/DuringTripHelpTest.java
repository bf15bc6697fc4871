/*
 * Drives the rider app under Robolectric through in-trip help flows against a stub backend. Each
 * test signs in, books a trip and opens its detail screen through TripSteps. It then taps views
 * and advances the app with AppDriver.run before checking the intent the app started or what the
 * backend recorded. Driver actions and backend state are set and read over HTTP through Rider.call
 * and TripSteps. Tests that change call_method in the remote config put normal_call back in a
 * finally block, so a failed assertion does not leave the changed setting on the backend.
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

/** During a trip: tipping, the emergency call, an accident report, the driver's profile, calls. The replacement plays the driver; each class runs in its own JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripHelpTest {

    @Test
    public void theRiderTipsTheDriverAfterTheTrip() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        // The driver moves the trip through arrive, start and complete in that order, with three
        // seconds of app time after each step, so the tip entry is checked only once the trip is
        // complete.
        for (String step : new String[]{"arrive", "start", "complete"}) {
            TripSteps.driver(trip, step);
            AppDriver.run(3000);
        }
        View tip = detail.getView().findViewById(R.id.ly_tip_driver);
        assertTrue(tip.isShown());
        tip.performClick();
        AppDriver.run(2000);
        // TipsDialog is found by its class name used as the fragment tag; getDialog gives a dialog
        // only while it is shown, which the two-second run before allows for.
        DialogFragment tips = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(TipsDialog.class.getName());
        // The second radio button must read SGD 5; choosing it and confirming must store a
        // tipAmount of exactly 5.0 on the trip record.
        RadioButton five = tips.getDialog().findViewById(R.id.rb_tip_2);
        assertEquals("SGD 5", five.getText().toString());
        five.performClick();
        tips.getDialog().findViewById(R.id.btn_confirm).performClick();
        AppDriver.run(3000);
        assertEquals(5.0, TripSteps.trip(trip).get("tipAmount").getAsDouble(), 0);
    }

    @Test
    public void theRiderSlidesToCallEmergencyServices() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        // The emergency entry is reached through TripSteps.safety, given the view id of the entry
        // to pick.
        TripSteps.safety(detail, R.id.ly_emergency_call);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof EmergencyCallFragment);
        View slider = shown.getView().findViewById(R.id.btnCall);
        // The slider is driven by a hand-made gesture that shares one down time t: press at (5,5),
        // move 100 ms later to the slider's full width, and lift at 200 ms, so the drag spans the
        // whole control.
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, slider.getWidth(), 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, slider.getWidth(), 5, 0));
        // The dial intent is read from the activity's shadow rather than launched; it must carry
        // ACTION_DIAL and tel:999.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:999", dial.getDataString());
    }

    @Test
    public void theRiderReportsAnAccident() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        TripSteps.safety(detail, R.id.ly_report_accident);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof WebViewFragment);
        // The token is everything after ?token= in the last loaded URL; adding 7 skips those seven
        // characters, e.g. .../help?token=abc gives abc.
        String url = shadowOf((WebView) shown.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        String token = url.substring(url.indexOf("?token=") + 7);
        // The URL must begin with the backend base from the ryde.backend system property, followed
        // by the stub help path.
        assertTrue(url, url.startsWith(System.getProperty("ryde.backend") + "/_stub/help?token="));
        // The backend's issued help tokens are keyed by token; this one must name this trip and
        // have accident set to true.
        JsonObject issued = Rider.call("GET", "/_stub/state/helpTokens", null, null).getAsJsonObject().getAsJsonObject(token);
        assertEquals(String.valueOf(trip), issued.get("tripId").getAsString());
        assertTrue(issued.get("accident").getAsBoolean());
    }

    @Test
    public void theRiderReadsTheDriversProfileAndReviews() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        // Tapping the driver's wrapper opens the profile, and five seconds let it and its reviews
        // load before the texts are collected.
        detail.getView().findViewById(R.id.rlWrapper).performClick();
        AppDriver.run(5000);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof ReviewProfileFragment);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Daniel") && texts.contains("2 reviews") && texts.contains("Arrived on time"));
    }

    @Test
    public void theRiderCallsTheDriverOnAMaskedNumber() throws Exception {
        // The call method is set on the backend before sign-in, so it is in place before the trip
        // flow starts.
        Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"call_masking\"}");
        try {
            Rider.signIn();
            long trip = TripSteps.book();
            Activity home = Rider.home();
            Fragment detail = TripSteps.openTrip(home, trip);
            detail.getView().findViewById(R.id.ly_action_call).performClick();
            AppDriver.run(3000);
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dialled number is the trip's maskedNumber with a plus added, e.g. maskedNumber
            // 6512 gives tel:+6512.
            assertEquals("tel:+" + TripSteps.trip(trip).get("maskedNumber").getAsString(), dial.getDataString());
        } finally {
            Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"normal_call\"}");
        }
    }

    @Test
    public void anUnansweredInAppCallFallsBackToTheDialler() throws Exception {
        Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"in_app_call\"}");
        try {
            Rider.signIn();
            long trip = TripSteps.book();
            Activity home = Rider.home();
            Fragment detail = TripSteps.openTrip(home, trip);
            detail.getView().findViewById(R.id.ly_action_call).performClick();
            AppDriver.run(4000);
            // the driver's app is recent enough (Firestore users/2001), the call rings out unanswered
            Dialog failed = TripSteps.dialog();
            assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Unable to Connect Your Call"));
            // Pressing OK makes the app fall back to the system dialler with the driver's plain
            // number.
            failed.findViewById(R.id.btnOk).performClick();
            AppDriver.run(2000);
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:87654321", dial.getDataString());
        } finally {
            Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"normal_call\"}");
        }
    }
}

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

/** During a trip: the driver's part played by the replacement, and what the rider does meanwhile (jobs 29-40). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripTest {

    @Test
    public void aDriverAcceptsAndTheTripMapOpens() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        TripSteps.driver(trip, "accept");
        AppDriver.run(6000);
        Dialog match = TripSteps.dialog();
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Daniel"));
        match.findViewById(R.id.cv).performClick();
        AppDriver.run(4000);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof TripMapFragment);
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
        detail.getView().findViewById(R.id.ly_share_trip).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = TripSteps.trip(trip).has("id") ? "/share/trip/" + trip : null;
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Hi, Alex has booked a Ryde") && send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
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
        RecyclerView reasons = cancel.getView().findViewById(R.id.rv_reasons);
        assertEquals(3, reasons.getAdapter().getItemCount());
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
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
        assertEquals("4.00", ((TextView) cancel.getView().findViewById(R.id.tv_fee)).getText().toString());
        cancel.getView().findViewById(R.id.btn_one).performClick();
        AppDriver.run(4000);
        JsonObject t = TripSteps.trip(trip);
        assertEquals(16, t.get("status").getAsInt());
        assertEquals(4.0, t.get("cancellationFee").getAsDouble(), 0);
    }

    @Test
    public void theDriverCancelsAndTheRiderBooksAgain() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        TripSteps.openTrip(home, trip);
        TripSteps.driver(trip, "cancel");
        AppDriver.run(6000);
        Dialog cancelled = TripSteps.dialog();
        assertTrue(cancelled.findViewById(R.id.btn_book).isShown());
        cancelled.findViewById(R.id.btn_book).performClick();
        AppDriver.run(4000);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof SearchAddressBookingFragment);
    }

    @Test
    public void noDriverIsFoundAndTheRiderBooksAgain() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        TripSteps.driver(trip, "expire");
        AppDriver.run(4000);
        Dialog expired = TripSteps.dialog();
        expired.findViewById(R.id.btn_book).performClick();
        AppDriver.run(4000);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof SearchAddressBookingFragment);
        assertEquals(3, TripSteps.trip(trip).get("status").getAsInt());
    }

    @Test
    public void theRiderTipsTheDriverAfterTheTrip() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        for (String step : new String[]{"arrive", "start", "complete"}) {
            TripSteps.driver(trip, step);
            AppDriver.run(3000);
        }
        View tip = detail.getView().findViewById(R.id.ly_tip_driver);
        assertTrue(tip.isShown());
        tip.performClick();
        AppDriver.run(2000);
        DialogFragment tips = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(TipsDialog.class.getName());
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
        TripSteps.safety(detail, R.id.ly_emergency_call);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof EmergencyCallFragment);
        View slider = shown.getView().findViewById(R.id.btnCall);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, slider.getWidth(), 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, slider.getWidth(), 5, 0));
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
        String url = shadowOf((WebView) shown.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        String token = url.substring(url.indexOf("?token=") + 7);
        assertTrue(url, url.startsWith(System.getProperty("ryde.backend") + "/_stub/help?token="));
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
        detail.getView().findViewById(R.id.rlWrapper).performClick();
        AppDriver.run(5000);
        Fragment shown = TripSteps.top(home);
        assertTrue(String.valueOf(shown), shown instanceof ReviewProfileFragment);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Daniel") && texts.contains("2 reviews") && texts.contains("Arrived on time"));
    }

    @Test
    public void theRiderCallsTheDriverOnAMaskedNumber() throws Exception {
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
            failed.findViewById(R.id.btnOk).performClick();
            AppDriver.run(2000);
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:87654321", dial.getDataString());
        } finally {
            Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"normal_call\"}");
        }
    }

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
        JsonObject doc = Rider.call("GET", "/_stub/firestore/ryde-trip-chat/" + trip, null, null).getAsJsonObject().getAsJsonObject("data");
        for (String k : doc.keySet()) if (doc.getAsJsonObject(k).get("message").getAsString().equals("I am at the lobby")) sent = doc.getAsJsonObject(k);
        assertEquals(2001, sent.get("receiver").getAsInt());
        assertEquals(1001, sent.get("sender").getAsInt());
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
        CustomGoogleMapFragment map = (CustomGoogleMapFragment) ((TripMapFragment) TripSteps.top(home)).getPlatform().getPlatform();
        LatLng first = map.getCarMarker().getPosition();
        AppDriver.run(6000);
        LatLng later = map.getCarMarker().getPosition();
        // the driver comes from the north towards the pickup at Raffles Place (1.2840, 103.8510)
        assertTrue(first + " then " + later, later.latitude < first.latitude && later.latitude > 1.2840);
        TextView eta = detail.getView().findViewById(R.id.tv_driver_eta);
        assertTrue(eta.getText().toString(), eta.isShown() && eta.getText().toString().matches("\\d+ min\\(s\\)"));
    }

    @Test
    public void theRiderChangesTheDestinationMidTrip() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        TripSteps.driver(trip, "arrive");
        AppDriver.run(3000);
        TripSteps.driver(trip, "start");
        AppDriver.run(4000);
        detail.getView().findViewById(R.id.tv_edit_stop).performClick();
        AppDriver.run(2000);
        DialogFragment ask = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(EditDestinationDialog.class.getName());
        ask.getDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.run(3000);
        Fragment search = TripSteps.top(home);
        assertTrue(String.valueOf(search), search instanceof SearchAddressBookingFragment);
        search.getView().findViewById(R.id.ly_choose_from_map).performClick();
        AppDriver.run(4000);
        Fragment chooser = TripSteps.top(home);
        assertTrue(String.valueOf(chooser), chooser instanceof ChooseFromMapFragment);
        chooser.getView().findViewById(R.id.btn_choose_location).performClick();
        AppDriver.run(5000);
        Fragment map = TripSteps.top(home);
        assertTrue(String.valueOf(map), map instanceof TripMapFragment);
        Fragment confirm = null;
        for (Fragment f : map.getChildFragmentManager().getFragments()) if (f instanceof EditDestinationConfirmationFragment) confirm = f;
        assertTrue(String.valueOf(map.getChildFragmentManager().getFragments()), confirm != null);
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        AppDriver.run(4000);
        assertEquals(0, TripSteps.trip(trip).getAsJsonObject("editDestination").get("status").getAsInt());
        TripSteps.driver(trip, "editAccept");
        AppDriver.run(5000);
        JsonObject t = TripSteps.trip(trip);
        assertEquals(1, t.getAsJsonObject("editDestination").get("status").getAsInt());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains(t.get("endPlace").getAsString()));
    }
}

package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Booking a ride (jobs 18-28): from the dashboard through the app's own booking screens against the replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {
    static final String CREDITS = "{\"paymentSources\":[{\"source\":\"ryde_credits\",\"brand\":\"RYDE\",\"balance\":50.0,\"currency\":\"SGD\",\"is_default\":true}]}";

    @Test
    public void bookARideNowWithCredits() throws Exception {
        Activity home = toBookingConfirmation(CREDITS);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("SGD16.40"));
        tap(home, "Book");
        AppDriver.run(8000);
        JsonObject trip = lastTrip();
        assertEquals(0, trip.get("status").getAsInt());
        assertEquals(16.4, trip.get("price").getAsDouble(), 0.001);
        assertEquals("ryde_credits", trip.get("paymentToken").getAsString());
        assertEquals("OD", trip.get("tripType").getAsString());
        assertTrue(trip.get("endPlace").getAsString().startsWith("Changi Airport Terminal 3"));
        assertEquals(0, Rider.call("GET", "/_stub/firestore/ryde-trips/" + trip.get("id").getAsString(), null, null)
                .getAsJsonObject().getAsJsonObject("data").get("status").getAsInt());
        TripMapFragment map = (TripMapFragment) top(home);
        assertTrue(map.getChildFragmentManager().findFragmentById(R.id.fg_secondary) instanceof TripDetailFragment);
        assertTrue(AppDriver.texts(home).contains("Looking for driver"));
    }

    /** Signs in with the member's payment sources, searches Changi T3 from the current place (Raffles City), confirms the pickup. */
    static Activity toBookingConfirmation(String member) throws Exception {
        Rider.call("POST", "/_stub/booking/member/1001", null, member);
        Rider.signIn();
        Activity home = Rider.home();
        home.findViewById(R.id.ly_search).performClick();
        AppDriver.run(3000);
        EditText dropOff = top(home).getView().findViewById(R.id.tv_stop);
        dropOff.requestFocus();
        dropOff.setText("Changi");
        AppDriver.run(3000);
        tap(home, "Changi Airport Terminal 3");
        AppDriver.run(5000);
        tap(home, "Confirm");
        AppDriver.run(5000);
        return home;
    }

    static Fragment top(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    /** The member's latest trip at the replacement. */
    static JsonObject lastTrip() throws Exception {
        JsonArray trips = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray();
        return trips.get(trips.size() - 1).getAsJsonObject();
    }

    /** Taps the row or button that shows text (its nearest clickable holder), in the dialog on top or else the window. */
    static void tap(Activity a, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(a.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + AppDriver.texts(a), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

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
    public void scheduleAnAdvanceBooking() throws Exception {
        Activity home = toBookingConfirmation(CREDITS);
        tap(home, "Now");
        AppDriver.run(2000);
        System.out.println("DIALOG " + AppDriver.texts(home));
        tap(home, "Apply");
        AppDriver.run(5000);
        System.out.println("AFTER " + AppDriver.texts(home));
        tap(home, "Book");
        AppDriver.run(8000);
        System.out.println("BOOKED " + AppDriver.texts(home) + " " + lastTrip());
    }
}

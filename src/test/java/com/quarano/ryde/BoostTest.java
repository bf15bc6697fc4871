package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.trip.booking.BookingConfirmationFragment;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.kotlin.dialog.FareExpirationFragment;
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** Ryde Boost: a ride still looking for a driver after the config's wait is offered at a boosted fare and booked again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoostTest {

    /** A fresh event bus, and frames that wait for the looper (see RebookTest). */
    @Before
    public void freshEventBusAndPausedFrames() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ShadowChoreographer.setPaused(true);
    }

    /** Books a ride through the screens and lets its boost reminder fire; returns the trip once the offer shows, ready to boost. */
    static JsonObject offered(Activity home) throws Exception {
        JsonObject trip = BookingTest.book(home);
        String id = trip.get("id").getAsString();
        // the booking screen scheduled the boost reminder for the new trip
        assertEquals(id, UserManager.getInstance().loadBoostId());
        UUID work = UUID.fromString(PreferenceUtils.loadString(home, "RYDE_BOOST_WORK_REQUEST_ID", null));
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(home).getWorkInfoById(work).get().getState());
        // the wait is over: WorkManager runs the reminder (as androidx.work.testing's TestDriver.setInitialDelayMet does)
        WorkManagerImpl.getInstance(home).startWork(new StartStopToken(new WorkGenerationalId(work.toString(), 0)));
        PaymentsTest.until(() -> TripSteps.top(home) instanceof RydeBoostFragment && TripSteps.top(home).getView().findViewById(R.id.btn_boost).isEnabled());
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(home).getWorkInfoById(work).get().getState());
        assertTrue(String.valueOf(TripSteps.top(home)), TripSteps.top(home) instanceof RydeBoostFragment);
        return trip;
    }

    @Test
    public void aWaitingRideIsBoostedAndBookedAgain() throws Exception {
        Activity home = BookingTest.toBookingConfirmation(BookingTest.CREDITS);
        // the rider pulls up the list of services and picks RydeXL
        PromotionsTest.on(home, BookingConfirmationFragment.class).getSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        AppDriver.run(2000);
        BookingTest.tap(home, "rydexl");
        AppDriver.run(3000);
        JsonObject trip = offered(home);
        assertEquals(8, trip.get("priceType").getAsInt());
        String id = trip.get("id").getAsString();
        String offer = ((TextView) TripSteps.top(home).getView().findViewById(R.id.tv_price)).getText().toString();
        int before = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size();
        TripSteps.top(home).getView().findViewById(R.id.btn_boost).performClick();
        PaymentsTest.until(() -> Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size() > before);
        JsonArray trips = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray();
        JsonObject boosted = trips.get(trips.size() - 1).getAsJsonObject();
        // booked again at the boosted fare of the offer, in place of the trip that waited
        assertTrue(boosted.toString(), boosted.get("boosted").getAsBoolean());
        assertEquals(offer, String.format("SGD %.2f ", boosted.get("price").getAsDouble()));
        assertTrue(boosted.toString(), boosted.get("price").getAsDouble() > trip.get("price").getAsDouble());
        assertEquals(id, boosted.getAsJsonObject("request").get("jobID").getAsString());
        // still the booked service, RydeXL
        assertEquals(8, boosted.get("priceType").getAsInt());
        assertEquals(16, TripSteps.trip(trip.get("id").getAsLong()).get("status").getAsInt());
        assertEquals(0, Rider.call("GET", "/_stub/firestore/ryde-trips/" + boosted.get("id").getAsString(), null, null)
                .getAsJsonObject().getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void anExpiredFareIsPricedAgain() throws Exception {
        Activity home = BookingTest.toBookingConfirmation(BookingTest.CREDITS);
        JsonObject trip = offered(home);
        // the offer's fare has expired when the rider taps Boost: the replacement keeps no quote
        Rider.call("PUT", "/_stub/state/quotes", null, "{}");
        int before = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size();
        TripSteps.top(home).getView().findViewById(R.id.btn_boost).performClick();
        PaymentsTest.until(() -> expiredDialog(home) != null);
        expiredDialog(home).getView().findViewById(R.id.btn_ok).performClick();
        // the offer asks the replacement for a new boosted quote of the trip (getBoostedPrice)
        PaymentsTest.until(() -> boostedQuotes() > 0);
        assertEquals(Rider.call("GET", "/_stub/state/quotes", null, null).toString(), 1, boostedQuotes());
        assertEquals(before, Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size());
        assertEquals(0, TripSteps.trip(trip.get("id").getAsLong()).get("status").getAsInt());
    }

    @Test
    public void aBoostAtTheNewFareIsBooked() throws Exception {
        Activity home = BookingTest.toBookingConfirmation(BookingTest.CREDITS);
        JsonObject trip = offered(home);
        Rider.call("PUT", "/_stub/state/quotes", null, "{}");
        TripSteps.top(home).getView().findViewById(R.id.btn_boost).performClick();
        PaymentsTest.until(() -> expiredDialog(home) != null);
        expiredDialog(home).getView().findViewById(R.id.btn_ok).performClick();
        PaymentsTest.until(() -> boostedQuotes() > 0);
        // the rider taps Boost again, at the fare just quoted
        int before = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size();
        TripSteps.top(home).getView().findViewById(R.id.btn_boost).performClick();
        PaymentsTest.until(() -> Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().size() > before);
        JsonArray trips = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray();
        assertEquals(before + 1, trips.size());
        assertEquals(trip.get("id").getAsString(), trips.get(before).getAsJsonObject().getAsJsonObject("request").get("jobID").getAsString());
    }

    static int boostedQuotes() throws Exception {
        int n = 0;
        for (JsonElement q : Rider.call("GET", "/_stub/state/quotes", null, null).getAsJsonObject().asMap().values())
            if (q.getAsJsonObject().get("boosted").getAsBoolean()) n++;
        return n;
    }

    static DialogFragment expiredDialog(Activity home) {
        Fragment f = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(FareExpirationFragment.class.getName());
        return f instanceof DialogFragment && f.getView() != null ? (DialogFragment) f : null;
    }
}

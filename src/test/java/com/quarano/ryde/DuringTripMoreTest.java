package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.address.ChooseFromMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment;
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestinationConfirmationFragment;
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** During a trip: changing the destination (job 34). The replacement plays the driver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripMoreTest {

    @Test
    public void theRiderChangesTheDestinationMidTrip() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        Fragment tripMap = TripSteps.top(home);
        TripSteps.driver(trip, "arrive");
        AppDriver.run(3000);
        TripSteps.driver(trip, "start");
        AppDriver.run(4000);
        detail.getView().findViewById(R.id.tv_edit_stop).performClick();
        until(() -> detail.getParentFragmentManager().findFragmentByTag(EditDestinationDialog.class.getName()) != null);
        DialogFragment ask = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(EditDestinationDialog.class.getName());
        ask.getDialog().findViewById(R.id.btn_ok).performClick();
        until(() -> TripSteps.top(home) instanceof SearchAddressBookingFragment);
        Fragment search = TripSteps.top(home);
        assertTrue(String.valueOf(search), search instanceof SearchAddressBookingFragment);
        search.getView().findViewById(R.id.ly_choose_from_map).performClick();
        AppDriver.run(4000);
        Fragment chooser = TripSteps.top(home);
        assertTrue(String.valueOf(chooser), chooser instanceof ChooseFromMapFragment);
        chooser.getView().findViewById(R.id.btn_choose_location).performClick();
        AppDriver.run(5000);
        Fragment map = TripSteps.top(home);
        assertTrue(String.valueOf(map), map instanceof TripMapFragment && map != tripMap);
        Fragment confirm = null;
        for (Fragment f : map.getChildFragmentManager().getFragments()) if (f instanceof EditDestinationConfirmationFragment) confirm = f;
        assertTrue(String.valueOf(map.getChildFragmentManager().getFragments()), confirm != null);
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        until(() -> TripSteps.top(home) == tripMap);
        assertEquals(0, TripSteps.trip(trip).getAsJsonObject("editDestination").get("status").getAsInt());
        // the change waits for the driver on the trip's own map
        assertTrue(String.valueOf(TripSteps.top(home)), TripSteps.top(home) == tripMap);
        TripSteps.driver(trip, "editAccept");
        JsonObject t = TripSteps.trip(trip);
        assertEquals(1, t.getAsJsonObject("editDestination").get("status").getAsInt());
        String place = t.get("endPlace").getAsString();
        assertTrue(place, !place.equals("Changi Airport"));
        until(() -> AppDriver.texts(home).contains(place));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains(place) && TripSteps.top(home) == tripMap);
    }

    /** Runs the app until the check holds, 20 s at most. */
    static void until(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 20000;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) AppDriver.run(200);
        AppDriver.run(300);
    }
}

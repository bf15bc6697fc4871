package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import androidx.appcompat.widget.Toolbar;

import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** After a trip: the trip history lists, a past trip's details and receipt, its driver, its tag, help about it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripHistoryTest {

    /** Two ended trips of Alex with driver Ben (3001) and one upcoming with Mei (3002), as the replacement keeps them. */
    static void seedTrips() throws Exception {
        Rider.call("PUT", "/_stub/state/trips", null, "["
                + "{\"id\":7001,\"memberId\":1001,\"status\":5,\"time\":1760000000,\"startPlace\":\"Raffles City\",\"endPlace\":\"ION Orchard\","
                + "\"price\":12.5,\"priceType\":3,\"paymentType\":1,\"distance\":4.2,\"driverId\":3001},"
                + "{\"id\":7000,\"memberId\":1001,\"status\":5,\"time\":1750000000,\"startPlace\":\"Marina Bay Sands\",\"endPlace\":\"Changi Airport Terminal 3\","
                + "\"price\":24,\"priceType\":3,\"paymentType\":1,\"distance\":18,\"driverId\":3001},"
                + "{\"id\":7002,\"memberId\":1001,\"status\":2,\"time\":1900000000,\"startPlace\":\"Raffles Place MRT\",\"endPlace\":\"Suria KLCC\","
                + "\"price\":9,\"priceType\":3,\"paymentType\":1,\"distance\":3,\"driverId\":3002,\"tripType\":\"AR\",\"isAdvanceRequest\":true,"
                + "\"currency\":\"SGD\",\"currencySymbol\":\"S$\",\"passengers\":1,\"createdTime\":1760000000}]");
    }

    static Fragment top(Activity home) {
        List<Fragment> shown = ((FragmentActivity) home).getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Side menu Trips → the past tab lists the ended trips, latest first; a row opens the trip's details. */
    static TripCompletedFragment openPastTrip(Activity home, int row) {
        Rider.openMenu(home).findViewById(R.id.txt_trips).performClick();
        AppDriver.run(4000);
        Fragment trips = top(home);
        assertTrue(String.valueOf(trips), trips instanceof UpcomingPastTripsFragment);
        RecyclerView past = null;
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("PastTripsFragment")) past = page.getView().findViewById(R.id.rv_trip_list);
        assertEquals(2, past.getAdapter().getItemCount());
        past.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.swipe_layout).performClick();
        AppDriver.run(4000);
        Fragment detail = top(home);
        assertTrue(String.valueOf(detail), detail instanceof TripCompletedFragment);
        return (TripCompletedFragment) detail;
    }

    @Test
    public void pastTripsOpenTheirDetailsAndReceipt() throws Exception {
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        TripCompletedFragment detail = openPastTrip(home, 1);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Marina Bay Sands"));
        assertTrue(texts.toString(), texts.contains("Your trip with Ben"));
        detail.getView().findViewById(R.id.tv_receipt).performClick();
        AppDriver.run(2000);
        texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("RD7000"));
    }

    static JsonObject alex() throws Exception {
        for (JsonElement m : Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray())
            if (m.getAsJsonObject().get("id").getAsInt() == 1001) return m.getAsJsonObject();
        throw new AssertionError("no member 1001");
    }

    static Fragment back(Activity home) {
        home.onBackPressed();
        AppDriver.run(2000);
        return top(home);
    }

    @Test
    public void theDriverOfAPastTripIsFavouredAndNoLongerFavoured() throws Exception {
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        TripCompletedFragment detail = openPastTrip(home, 1);
        detail.getView().findViewById(R.id.btn_fav).performClick();
        AppDriver.run(2000);
        JsonArray favourites = alex().getAsJsonArray("favorites");
        assertEquals(1, favourites.size());
        assertEquals(3001, favourites.get(0).getAsJsonObject().get("driverId").getAsInt());
        // opened again, the trip shows its driver favoured; a tap takes the favour back
        back(home);
        reopen(home, 1).getView().findViewById(R.id.btn_fav).performClick();
        AppDriver.run(2000);
        assertEquals(0, alex().getAsJsonArray("favorites").size());
    }

    /** Back on the trip list, the row opens the trip's details again (as the server now has them). */
    static TripCompletedFragment reopen(Activity home, int row) {
        Fragment trips = top(home);
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("PastTripsFragment"))
                ((RecyclerView) page.getView().findViewById(R.id.rv_trip_list)).findViewHolderForAdapterPosition(row)
                        .itemView.findViewById(R.id.swipe_layout).performClick();
        AppDriver.run(4000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof TripCompletedFragment);
        return (TripCompletedFragment) top(home);
    }

    @Test
    public void theDriverOfAPastTripIsBlockedFromTheMenuAndUnblocked() throws Exception {
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        openPastTrip(home, 1);
        Toolbar bar = home.findViewById(R.id.toolbar);
        assertEquals("Block Driver", bar.getMenu().findItem(R.id.unblock).getTitle().toString());
        bar.getMenu().performIdentifierAction(R.id.unblock, 0);
        AppDriver.run(2000);
        JsonArray blocks = alex().getAsJsonArray("blocks");
        assertEquals(1, blocks.size());
        assertEquals(3001, blocks.get(0).getAsJsonObject().get("driverId").getAsInt());
        back(home);
        reopen(home, 1);
        assertEquals("Unblock Driver", bar.getMenu().findItem(R.id.unblock).getTitle().toString());
        bar.getMenu().performIdentifierAction(R.id.unblock, 0);
        AppDriver.run(2000);
        assertEquals(0, alex().getAsJsonArray("blocks").size());
    }

    @Test
    public void helpAboutATripOpensTheHelpPagesForThatTrip() throws Exception {
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        openPastTrip(home, 1).getView().findViewById(R.id.btn_need_help).performClick();
        AppDriver.run(3000);
        Fragment web = top(home);
        assertTrue(String.valueOf(web), web instanceof WebViewFragment);
        String url = web.getArguments().getString("url");
        String token = url.substring(url.indexOf("?token=") + 7);
        JsonObject issued = Rider.call("GET", "/_stub/help?token=" + token, null, null).getAsJsonObject();
        assertEquals("7000", issued.get("tripId").getAsString());
        assertEquals("rydex", issued.get("serviceType").getAsString());
    }
}

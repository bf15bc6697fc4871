/*
 * Exercises the rider's trip history end to end against backend state written and read through
 * Rider.call. Each test seeds member 1001's fields and trips, signs in, and moves through the home
 * screen's menus, lists and fragments. It then checks both what the screen shows and what the
 * backend recorded. Static helpers share the navigation: top reads the front fragment,
 * openPastTrip and reopen reach a past trip's details, back steps back, setAlex and alex write and
 * read member 1001, and choose with adapterView works the action sheet. Each test seeds before
 * Rider.home, so the lists it opens show the seeded data.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedex.ryde.mvvm.ui.businessprofile.BookWithBusinessFragment;
import com.galvedex.ryde.v5.blocked.BlockedFragment;
import com.galvedex.ryde.v5.favorite.FavoriteFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment;
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.detail.TripDetailFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import androidx.appcompat.widget.Toolbar;

import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripReviewFragment;
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog;
import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** After a trip: the trip history lists, a past trip's details and receipt, its driver, its tag, help about it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripHistoryTest {

    /** Two ended trips of Alex with driver Ben (3001), as the replacement keeps them. */
    static void seedTrips() throws Exception {
        // Both trips are seeded with status 5.
        seedTrips(5);
    }

    /** The same, the older trip (7000) in the given status (7: the driver ended it, the rider has not rated it). */
    static void seedTrips(int status7000) throws Exception {
        // Replaces the whole trip list on each call. Trip 7001 has the later time, 1760000000
        // against 1750000000, so a latest-first list shows it at row 0 and trip 7000 at row 1.
        // Later reads of the trips array at index 1 rely on 7000 staying second here.
        Rider.call("PUT", "/_stub/state/trips", null, "["
                + "{\"id\":7001,\"memberId\":1001,\"status\":5,\"time\":1760000000,\"startPlace\":\"Raffles City\",\"endPlace\":\"ION Orchard\","
                + "\"price\":12.5,\"priceType\":3,\"paymentType\":1,\"distance\":4200,\"driverId\":3001,\"additionalStops\":[]},"
                + "{\"id\":7000,\"memberId\":1001,\"status\":" + status7000 + ",\"time\":1750000000,\"startPlace\":\"Marina Bay Sands\","
                + "\"endPlace\":\"Changi Airport Terminal 3\",\"price\":24,\"priceType\":3,\"paymentType\":1,\"distance\":18000,\"driverId\":3001}]");
    }

    /**
     * The front fragment is the last one the manager lists. An empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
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
        // The past page is matched by simple class name. If it isn't among the child fragments,
        // past stays null and the count check throws NullPointerException.
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("PastTripsFragment")) past = page.getView().findViewById(R.id.rv_trip_list);
        // Both seeded trips must be listed before a row is chosen.
        assertEquals(2, past.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // chosen row must be on screen. The click goes to the row's swipe_layout.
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
        // Row 1 is trip 7000, given the time order in seedTrips.
        TripCompletedFragment detail = openPastTrip(home, 1);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Marina Bay Sands"));
        assertTrue(texts.toString(), texts.contains("Your trip with Ben"));
        detail.getView().findViewById(R.id.tv_receipt).performClick();
        AppDriver.run(2000);
        texts = AppDriver.texts(home);
        // The receipt text includes trip id 7000 after the RD prefix.
        assertTrue(texts.toString(), texts.contains("RD7000"));
    }

    /** An advance booking of Alex not yet matched (status 0), as job/create leaves it (no stops: an empty list): the trip and its Firestore document. */
    static String advanceBooking(int id, long time, String from, String to) throws Exception {
        // The trip's Firestore document is written here. The returned JSON is only a list element,
        // which the caller must PUT inside the trips array.
        Rider.call("PUT", "/_stub/firestore/ryde-trips/" + id, null, "{\"status\":0}");
        // Times are in seconds, and createdTime is 86400 seconds, one day, before the trip time.
        return "{\"id\":" + id + ",\"memberId\":1001,\"status\":0,\"time\":" + time + ",\"createdTime\":" + (time - 86400)
                + ",\"startPlace\":\"" + from + "\",\"endPlace\":\"" + to + "\",\"price\":18,\"priceType\":3,\"paymentType\":1,"
                + "\"distance\":9000,\"passengers\":1,\"tripType\":\"AR\",\"isAdvanceRequest\":true,\"currency\":\"SGD\",\"additionalStops\":[]}";
    }

    @Test
    public void upcomingAdvanceBookingsAreListedSoonestFirstAndOpenTheirDetails() throws Exception {
        Rider.signIn();
        // Seconds, to match the trip times. Trip 7101 is one day ahead and 7102 two days, so a
        // soonest-first list puts 7101 (Sentosa Cove) at row 0, though it is second in the array.
        long now = System.currentTimeMillis() / 1000;
        Rider.call("PUT", "/_stub/state/trips", null, "[" + advanceBooking(7102, now + 2 * 86400, "Jewel Changi Airport", "Raffles City") + ","
                + advanceBooking(7101, now + 86400, "Sentosa Cove", "ION Orchard") + "]");
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_trips).performClick();
        AppDriver.run(3000);
        Fragment trips = top(home);
        assertTrue(String.valueOf(trips), trips instanceof UpcomingPastTripsFragment);
        ((TabLayout) trips.getView().findViewById(R.id.tab_layout)).getTabAt(0).select();
        AppDriver.run(2000);
        RecyclerView upcoming = null;
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("UpcomingTripsFragment")) upcoming = page.getView().findViewById(R.id.rv_trip_list);
        assertEquals(2, upcoming.getAdapter().getItemCount());
        View row = upcoming.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(PromotionsTest.find(row, "Sentosa Cove") != null);
        // Row 1 may not be laid out, so a fresh holder of view type 0 is bound to position 1
        // directly to read its text.
        RecyclerView.ViewHolder second = upcoming.getAdapter().createViewHolder(upcoming, 0);
        upcoming.getAdapter().bindViewHolder(second, 1);
        assertTrue(PromotionsTest.find(second.itemView, "Jewel Changi Airport") != null);
        // a tap on the first row opens the trip's map with its details (trip/detail/rider)
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 40 ms apart, make a tap delivered through the list's
        // dispatchTouchEvent.
        upcoming.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        upcoming.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Polls in 200 ms steps for at most 20 seconds of wall time and stops as soon as the
        // detail shows.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !detailShown(home); ) AppDriver.run(200);
        assertTrue(AppDriver.texts(home).toString(), detailShown(home));
        // The detail must be for 7101, the sooner booking at row 0.
        assertEquals(7101, top(home).getArguments().getInt("tripId"));
    }

    /** The trip map shows on top with a trip's details in its lower pane. */
    static boolean detailShown(Activity home) {
        Fragment f = top(home);
        // Both parts must hold: the map fragment on top, and the detail fragment in its
        // fg_secondary slot.
        return f instanceof TripMapFragment && f.getChildFragmentManager().findFragmentById(R.id.fg_secondary) instanceof TripDetailFragment;
    }

    static JsonObject alex() throws Exception {
        // Reads the whole member list and returns the first entry with id 1001. When there is
        // none, it throws an AssertionError instead of returning null.
        for (JsonElement m : Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray())
            if (m.getAsJsonObject().get("id").getAsInt() == 1001) return m.getAsJsonObject();
        throw new AssertionError("no member 1001");
    }

    static Fragment back(Activity home) {
        // The run after the back press lets the pop finish before top is read.
        home.onBackPressed();
        AppDriver.run(2000);
        return top(home);
    }

    @Test
    public void theDriverOfAPastTripIsFavouredAndNoLongerFavoured() throws Exception {
        // Starting with no favourites makes the counts below exact.
        setAlex("favorites", "[]");
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        TripCompletedFragment detail = openPastTrip(home, 1);
        detail.getView().findViewById(R.id.btn_fav).performClick();
        AppDriver.run(2000);
        JsonArray favourites = alex().getAsJsonArray("favorites");
        assertEquals(1, favourites.size());
        // The favourite is stored against driver 3001, the driver of trip 7000.
        assertEquals(3001, favourites.get(0).getAsJsonObject().get("driverId").getAsInt());
        // opened again, the trip shows its driver favoured; a tap takes the favour back
        back(home);
        // Reopening loads the trip again, so the button reflects the favour just saved; this tap
        // removes it.
        reopen(home, 1).getView().findViewById(R.id.btn_fav).performClick();
        AppDriver.run(2000);
        assertEquals(0, alex().getAsJsonArray("favorites").size());
    }

    /** Back on the trip list, the row opens the trip's details again (as the server now has them). */
    static TripCompletedFragment reopen(Activity home, int row) {
        // Expects the trip list on top again. The click only lands on the PastTripsFragment's
        // list, and if that page is missing nothing is clicked and the check below fails.
        Fragment trips = top(home);
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("PastTripsFragment"))
                ((RecyclerView) page.getView().findViewById(R.id.rv_trip_list)).findViewHolderForAdapterPosition(row)
                        .itemView.findViewById(R.id.swipe_layout).performClick();
        AppDriver.run(4000);
        // top is read again after the click, which replaced the front fragment.
        assertTrue(String.valueOf(top(home)), top(home) instanceof TripCompletedFragment);
        return (TripCompletedFragment) top(home);
    }

    @Test
    public void theDriverOfAPastTripIsBlockedFromTheMenuAndUnblocked() throws Exception {
        setAlex("blocks", "[]");
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        openPastTrip(home, 1);
        Toolbar bar = home.findViewById(R.id.toolbar);
        // The menu item with id unblock carries the block action, and its title tells which way it
        // acts.
        assertEquals("Block Driver", bar.getMenu().findItem(R.id.unblock).getTitle().toString());
        // Invokes the item's action as a selection would, without opening the menu.
        bar.getMenu().performIdentifierAction(R.id.unblock, 0);
        AppDriver.run(2000);
        JsonArray blocks = alex().getAsJsonArray("blocks");
        assertEquals(1, blocks.size());
        assertEquals(3001, blocks.get(0).getAsJsonObject().get("driverId").getAsInt());
        back(home);
        reopen(home, 1);
        // The toolbar object found before is read again, and its item now offers the reverse
        // action.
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
        // 7 is the length of "?token=", so the token is everything after it, which requires it to
        // be the last parameter. Without the marker, indexOf gives -1, the substring starts at 6,
        // and the lookup below finds nothing.
        String token = url.substring(url.indexOf("?token=") + 7);
        // Issued tokens are kept keyed by token. The entry records the trip and the service it was
        // issued for.
        JsonObject issued = Rider.call("GET", "/_stub/state/helpTokens", null, null).getAsJsonObject().getAsJsonObject(token);
        assertEquals("7000", issued.get("tripId").getAsString());
        assertEquals("rydex", issued.get("serviceType").getAsString());
    }

    @Test
    @Config(shadows = PlayStoreDevice.class)
    public void aTripIsRatedWithATipPaidFromCreditsAndFiveStarsAskForAStoreReview() throws Exception {
        // Zero credits, so the tip can't be paid on the first submit.
        setAlex("credits", "0");
        Rider.signIn();
        // Trip 7000 is seeded unrated (status 7), so its details offer a review.
        seedTrips(7);
        Activity home = Rider.home();
        openPastTrip(home, 1).getView().findViewById(R.id.btn_review).performClick();
        AppDriver.run(3000);
        Fragment review = top(home);
        assertTrue(String.valueOf(review), review instanceof TripReviewFragment);
        View page = review.getView();
        // The tip row shows at the starting rating, before any star is tapped.
        assertTrue(page.findViewById(R.id.ly_tip).isShown());
        ((EditText) page.findViewById(R.id.reviewText)).setText("Smooth ride");
        // Picks the tip of 5 that the checks below expect.
        page.findViewById(R.id.rb_tip_3).performClick();
        // no credits for a tip of 5: the top-up prompt
        page.findViewById(R.id.btnSubmit).performClick();
        AppDriver.run(2000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(prompt), prompt instanceof NotEnoughRydeCreditsErrorDialog && prompt.isShowing());
        prompt.findViewById(R.id.btn_top_up).performClick();
        AppDriver.run(2000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof TopupFragment);
        // Index 1 is trip 7000. No review field there means nothing was saved while credits were
        // short.
        assertFalse(Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().get(1).getAsJsonObject().has("review"));
        // with 10 credits the review and its tip go through, the trip is completed and a store review is asked for
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        // Credits are raised at the backend directly by rewriting the whole member list, not
        // through the screen.
        for (JsonElement m : members) if (m.getAsJsonObject().get("id").getAsInt() == 1001) m.getAsJsonObject().addProperty("credits", 10);
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
        // Back from the top-up must reach the same review fragment instance, so page, with its
        // text and tip, is still the live view.
        assertEquals(review, back(home));
        page.findViewById(R.id.btnSubmit).performClick();
        AppDriver.run(3000);
        JsonObject trip = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(5, trip.getAsJsonObject("review").get("rating").getAsInt());
        assertEquals("Smooth ride", trip.getAsJsonObject("review").get("text").getAsString());
        // A tip of 5 from 10 credits leaves 10 − 5 = 5, the balance checked two lines below.
        assertEquals(5.0, trip.get("tip").getAsDouble(), 0.001);
        // The trip moves from status 7 to 5 once reviewed.
        assertEquals(5, trip.get("status").getAsInt());
        assertEquals(5.0, alex().get("credits").getAsDouble(), 0.001);
        // A successful submit closes the review screen.
        assertFalse(String.valueOf(top(home)), top(home) instanceof TripReviewFragment);
        // the Play Store's review flow was asked for and launched on the app's screen
        assertEquals(home, PlayStoreDevice.launchedOn);
    }

    @Test
    public void aTipHiddenByALowerRatingIsNotPaid() throws Exception {
        setAlex("credits", "10");
        Rider.signIn();
        seedTrips(7);
        Activity home = Rider.home();
        openPastTrip(home, 1).getView().findViewById(R.id.btn_review).performClick();
        AppDriver.run(3000);
        View page = top(home).getView();
        ((EditText) page.findViewById(R.id.reviewText)).setText("A fair ride, a little late");
        // Picked while the five-star rating shows the tip row.
        page.findViewById(R.id.rb_tip_3).performClick();
        // three stars hide the tip row: the review goes without the tip picked at five stars
        page.findViewById(R.id.startContainer3).performClick();
        assertFalse(page.findViewById(R.id.ly_tip).isShown());
        page.findViewById(R.id.btnSubmit).performClick();
        AppDriver.run(3000);
        JsonObject trip = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(3, trip.getAsJsonObject("review").get("rating").getAsInt());
        // The tip is stored as 0, and the credits stay at the seeded 10.
        assertEquals(0.0, trip.get("tip").getAsDouble(), 0.001);
        assertEquals(10.0, alex().get("credits").getAsDouble(), 0.001);
    }

    /** Gives Alex fields of his own at the replacement (favourites, blocks, business profiles …). */
    static void setAlex(String key, String json) throws Exception {
        // Reads, changes and writes back the whole list. parseString turns "0" into a number and
        // "[]" into an empty array. Without member 1001 the list is written back unchanged.
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        for (JsonElement m : members)
            if (m.getAsJsonObject().get("id").getAsInt() == 1001) m.getAsJsonObject().add(key, JsonParser.parseString(json));
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
    }

    /** Picks the item of the bottom sheet that shows (the app's own action sheet). */
    static void choose(int itemId) {
        // Searches the latest dialog's window for the sheet's list. With no dialog or no
        // AdapterView in it, this throws NullPointerException.
        AdapterView<?> sheet = adapterView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each item is checked, and every MenuItem whose id matches is clicked. When none matches,
        // nothing is clicked and the checks after choose fail.
        for (int i = 0; i < sheet.getAdapter().getCount(); i++)
            if (sheet.getAdapter().getItem(i) instanceof MenuItem && ((MenuItem) sheet.getAdapter().getItem(i)).getItemId() == itemId)
                sheet.performItemClick(null, i, sheet.getAdapter().getItemId(i));
        AppDriver.run(2000);
    }

    static AdapterView<?> adapterView(View v) {
        // Depth-first in child order, with the root itself checked first. The first AdapterView
        // found is returned, or null when the tree has none.
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    static void tapCell(RecyclerView list, int position) {
        // Only a laid-out row has a holder; any other position throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.run(2000);
    }

    @Test
    public void favouriteDriversAreRemovedAndBlockedDriversUnblockedFromTheirLists() throws Exception {
        // Favourite 4 is driver 3001 and block 9 is driver 3002. Each is the only entry, so one
        // removal empties each list.
        setAlex("favorites", "[{\"id\":4,\"driverId\":3001}]");
        setAlex("blocks", "[{\"id\":9,\"driverId\":3002}]");
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_favorite).performClick();
        AppDriver.run(3000);
        Fragment favourites = top(home);
        assertTrue(String.valueOf(favourites), favourites instanceof FavoriteFragment);
        assertTrue(AppDriver.texts(home).contains("Ben"));
        tapCell(favourites.getView().findViewById(R.id.rvFavorites), 0);
        choose(R.id.favorite_menu_remove_favorite);
        assertEquals(0, alex().getAsJsonArray("favorites").size());
        // With no favourites left, the empty-state layout shows.
        assertTrue(favourites.getView().findViewById(R.id.lyEmpty).isShown());
        // the menu's blocked contacts
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.blocked_contacts, 0);
        AppDriver.run(3000);
        Fragment blocked = top(home);
        assertTrue(String.valueOf(blocked), blocked instanceof BlockedFragment);
        assertTrue(AppDriver.texts(home).contains("Mei"));
        tapCell(blocked.getView().findViewById(R.id.rv_blocked), 0);
        choose(R.id.unblock);
        assertEquals(0, alex().getAsJsonArray("blocks").size());
        assertTrue(blocked.getView().findViewById(R.id.ly_empty).isShown());
    }

    @Test
    public void aPastTripIsTaggedToABusinessAndListedUnderBusiness() throws Exception {
        // Profiles are keyed by member id as a string, giving member 1001 one business profile
        // with company C100.
        Rider.call("PUT", "/_stub/state/businessProfiles", null,
                "{\"1001\":[{\"profileType\":2,\"companyId\":\"C100\",\"businessName\":\"Acme Pte Ltd\",\"businessEmail\":\"alex@acme.example\"}]}");
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_trips).performClick();
        AppDriver.run(4000);
        Fragment trips = top(home);
        RecyclerView past = null;
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("PastTripsFragment")) past = page.getView().findViewById(R.id.rv_trip_list);
        // Row 1 is trip 7000, untagged so far, so its toggle reads "Personal".
        TextView toggle = past.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_toggle_business);
        assertEquals("Personal", toggle.getText().toString());
        toggle.performClick();
        AppDriver.run(2000);
        Fragment tagging = top(home);
        assertTrue(String.valueOf(tagging), tagging instanceof BookWithBusinessFragment);
        tagging.getView().findViewById(R.id.ly_tag_business).performClick();
        ((EditText) tagging.getView().findViewById(R.id.et_trip_description)).setText("Client visit");
        tagging.getView().findViewById(R.id.btn_confirm).performClick();
        AppDriver.run(3000);
        // Index 1 is trip 7000, read after the confirm has been sent.
        JsonObject trip = Rider.call("GET", "/_stub/state/trips", null, null).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(2, trip.get("tag").getAsInt());
        assertEquals("C100", trip.get("companyId").getAsString());
        assertEquals("Client visit", trip.get("tagDescription").getAsString());
        // Confirming returns to the same trip-list instance, and its row label now shows the
        // business name.
        assertEquals(trips, top(home));
        assertEquals("Acme Pte Ltd", ((TextView) past.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_toggle_business)).getText().toString());
        // opened again, the trip history's Business tab lists the trip tagged to the business
        back(home);
        Rider.openMenu(home).findViewById(R.id.txt_trips).performClick();
        AppDriver.run(4000);
        trips = top(home);
        TabLayout tabs = trips.getView().findViewById(R.id.tab_layout);
        // Tab 2 is the business page. It must list one trip, only the one just tagged out of the
        // two seeded.
        tabs.getTabAt(2).select();
        AppDriver.run(3000);
        RecyclerView business = null;
        for (Fragment page : trips.getChildFragmentManager().getFragments())
            if (page.getClass().getSimpleName().equals("BusinessTripsFragment")) business = page.getView().findViewById(R.id.rv_trip_list);
        assertEquals(1, business.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(home).contains("Marina Bay Sands"));
    }

    @Test
    public void aDriverFavouredOnATripIsNoLongerFavouredWithASecondTap() throws Exception {
        setAlex("favorites", "[]");
        Rider.signIn();
        seedTrips();
        // The same button view is tapped twice without leaving the screen, and the second tap
        // undoes the first.
        View fav = openPastTrip(Rider.home(), 1).getView().findViewById(R.id.btn_fav);
        fav.performClick();
        AppDriver.run(2000);
        assertEquals(1, alex().getAsJsonArray("favorites").size());
        fav.performClick();
        AppDriver.run(2000);
        assertEquals(0, alex().getAsJsonArray("favorites").size());
    }

    @Test
    public void aDriverBlockedFromTheMenuIsUnblockedFromItOnTheSameScreen() throws Exception {
        setAlex("blocks", "[]");
        Rider.signIn();
        seedTrips();
        Activity home = Rider.home();
        openPastTrip(home, 1);
        // The menu object is kept for both actions, so the second call acts on the same screen's
        // menu without reopening the trip.
        android.view.Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.unblock, 0);
        AppDriver.run(2000);
        assertEquals(1, alex().getAsJsonArray("blocks").size());
        menu.performIdentifierAction(R.id.unblock, 0);
        AppDriver.run(2000);
        assertEquals(0, alex().getAsJsonArray("blocks").size());
        // After the unblock, the title offers the block action again.
        assertEquals("Block Driver", menu.findItem(R.id.unblock).getTitle().toString());
    }
}

/*
 * Checks the home dashboard against state seeded at the backend. Each test rewrites the trips of
 * members 1001 and 1101, and sometimes the countries or members, through the /_stub/state
 * endpoints. It then signs in, opens the home activity and reads what is shown. seen scrolls the
 * dashboard list to gather texts below the fold, pullDown performs a pull to refresh, and tapText
 * clicks a view by id inside the row that shows a given text. The registration test instead starts
 * from the splash screen and walks the sign-up steps.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.mvvm.ui.dashboard.TourFragment;
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.kotlin.dialog.NotificationCheckerPopupFragment;
import com.galvedex.ryde.v5.rydepay.RydeCreditsFragment;
import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The home dashboard: its sections from the replacement, the tiles and banners, the trip card, Ryde Pay, perks, notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    /** A fresh device: the preferences of an earlier test in this JVM stay cached in a static field. */
    @Before
    public void freshDevice() {
        // With the field null, the next preferences call cannot reuse the instance an earlier test
        // left behind.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mEncrytptedSharedPreference", null);
    }

    @Test
    public void theDashboardShowsTheSectionsOfTheReplacementAndReloadsOnPull() throws Exception {
        // Trip 7001 ended an hour ago (3600 s) with status 7. As the only trip, its places show
        // under Recent trips.
        trips(trip(7001, 7, "Raffles Place", "Changi Airport", 3600));
        Rider.signIn();
        Activity home = Rider.home();
        List<String> shown = seen(home);
        for (String text : new String[]{"RydeX", "RydeSend", "More options", "Promotions", "Recent trips", "Raffles Place",
                "Changi Airport", "RideSmart", "Share and save", "Attractions", "Gardens by the Bay", "Add home"})
            assertTrue(text + " in " + shown, shown.contains(text));
        // the dashboard signed in to Firebase with a custom token the replacement issued to Alex
        assertTrue(Rider.call("GET", "/_stub/state/firebaseTokens", null, null).toString().contains(":1001"));
        // a newer trip ends; the rider pulls the list down
        trips(trip(7001, 7, "Raffles Place", "Changi Airport", 3600), trip(7002, 7, "Orchard Road", "Sentosa", 60));
        // The newer trip 7002, one minute old, is added before the pull. Afterwards the test
        // expects its places shown and the older trip's gone.
        pullDown(home.findViewById(R.id.swipe_refresh_layout));
        AppDriver.run(4000);
        shown = seen(home);
        assertTrue(String.valueOf(shown), shown.contains("Orchard Road"));
        assertFalse(String.valueOf(shown), shown.contains("Raffles Place"));
    }

    @Test
    public void aTileAndABannerOpenWhatTheirActionsName() throws Exception {
        trips();
        JsonArray countries = Rider.call("GET", "/_stub/state/countries", null, null).getAsJsonArray();
        // The countries are saved as text before editing, and the finally block PUTs that text
        // back, so the changed banner does not carry into later tests that share the backend.
        String before = countries.toString();
        for (JsonElement c : countries)
            if (c.getAsJsonObject().has("banners")) {
                JsonObject promo = c.getAsJsonObject().getAsJsonObject("banners").getAsJsonArray("promo").get(0).getAsJsonObject();
                promo.addProperty("action", "webview-link");
                promo.addProperty("websiteUrl", "https://example.com/ryde10");
            }
        Rider.call("PUT", "/_stub/state/countries", null, countries.toString());
        try {
            Rider.signIn();
            Activity home = Rider.home();
            // Clicks the cv_more_option view of the tile whose texts include the credits label.
            tapText(home.findViewById(R.id.rv_dashboard), "Ryde credits", R.id.cv_more_option);
            AppDriver.run(3000);
            assertTrue(String.valueOf(top(home)), top(home) instanceof RydeCreditsFragment);
            // Back returns to the dashboard so the promo pager is on screen again.
            home.onBackPressed();
            AppDriver.run(2000);
            // A null text matches any shown imv_promo_banner, so the first one in the pager's view
            // tree is clicked.
            View banner = find(home.findViewById(R.id.vp_promo), null, R.id.imv_promo_banner);
            banner.performClick();
            AppDriver.run(3000);
            assertTrue(String.valueOf(top(home)), top(home) instanceof WebViewFragment);
            assertEquals("https://example.com/ryde10", top(home).requireArguments().getString("url"));
        } finally {
            Rider.call("PUT", "/_stub/state/countries", null, before);
        }
    }

    @Test
    public void theTripCardFollowsTheTripsDocumentAndOpensTheUpcomingList() throws Exception {
        // Negative secondsAgo puts both trips in the future: 7101 is ten minutes ahead and 7102
        // two hours ahead. 7101's document is seeded with status 1 too, and the card is expected
        // to show its places and the accepted text.
        trips(trip(7101, 1, "Raffles Place", "Changi Airport", -600), trip(7102, 0, "Orchard Road", "Sentosa", -7200));
        Rider.call("PUT", "/_stub/firestore/ryde-trips/7101", null, "{\"status\":1}");
        Rider.signIn();
        Activity home = Rider.home();
        View card = home.findViewById(R.id.ly_home_trip);
        assertTrue(card.isShown());
        List<String> shown = AppDriver.texts(home);
        assertTrue(String.valueOf(shown), shown.contains("Ben has accepted") && shown.contains("Raffles Place"));
        // the driver arrives: the trip's document changes
        Rider.call("PUT", "/_stub/firestore/ryde-trips/7101", null, "{\"status\":18}");
        // Four seconds give the app time to pick up the document's new status 18 and redraw the
        // card with the arrived text.
        AppDriver.run(4000);
        assertTrue(String.valueOf(AppDriver.texts(home)), AppDriver.texts(home).contains("Ben has arrived"));
        card.findViewById(R.id.btn_see_upcoming).performClick();
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof UpcomingPastTripsFragment);
    }

    @Test
    public void thePerksButtonOpensItsWebPage() throws Exception {
        trips();
        Rider.signIn();
        Activity home = Rider.home();
        View perks = home.findViewById(R.id.ly_float);
        assertTrue(perks.isShown());
        // The button gets a real touch sequence instead of performClick: a down and an up 50 ms
        // apart, at (10, 10) inside the view.
        long t = SystemClock.uptimeMillis();
        perks.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        perks.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof WebViewFragment);
        assertEquals("https://example.com/perks", top(home).requireArguments().getString("url"));
    }

    @Test
    public void theRydePayPanelShowsTheCreditsAndOpensThem() throws Exception {
        trips();
        // Adds a credits source of balance 12.5 to member 1001 only and writes the whole member
        // list back; the panel is expected to show it as 12.50.
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject m = members.get(i).getAsJsonObject();
            if (m.get("id").getAsInt() == 1001) m.add("paymentSources", JsonParser.parseString(
                    "[{\"source\":\"credits_1001\",\"brand\":\"RYDE\",\"balance\":12.5,\"currency\":\"SGD\"}]"));
        }
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
        Rider.signIn();
        Activity home = Rider.home();
        // second_right_btn opens the pay panel. Tapping its credits row must close the panel and
        // open the credits screen.
        home.findViewById(R.id.second_right_btn).performClick();
        AppDriver.run(1500);
        assertTrue(home.findViewById(R.id.ly_ryde_pay).isShown());
        List<String> shown = AppDriver.texts(home);
        assertTrue(String.valueOf(shown), shown.contains("12.50") && shown.contains("Ryde credits (SGD)"));
        home.findViewById(R.id.ly_ryde_credits).performClick();
        AppDriver.run(3000);
        assertFalse(home.findViewById(R.id.ly_ryde_pay).isShown());
        assertTrue(String.valueOf(top(home)), top(home) instanceof RydeCreditsFragment);
    }

    @Test
    public void withNotificationsOffThePopupAsksToTurnThemOn() throws Exception {
        trips();
        // Notifications are turned off at the system level before sign-in, so the popup is
        // expected on the home screen.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        Rider.signIn();
        FragmentActivity home = (FragmentActivity) Rider.home();
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag(NotificationCheckerPopupFragment.class.getName());
        assertTrue(String.valueOf(popup), popup != null && popup.isVisible());
        assertTrue(String.valueOf(AppDriver.texts(home)), AppDriver.texts(home).contains("Turn on notifications"));
        popup.requireView().findViewById(R.id.btn_submit).performClick();
        AppDriver.run(1000);
        // The popup's button must start the system's app-notification settings; Robolectric
        // records the started intent instead of opening it.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void afterARegistrationTheTourOpensTheWalkthrough() throws Exception {
        // a fresh install: no earlier start in this JVM has set the country
        AppConstant.CURRENT_COUNTRY = "";
        // A random 8-digit number starting with 8 ("8" then 1000000 to 9999999, e.g. 81234567)
        // makes a new member on each run.
        String mobile = "8" + (1000000 + new Random().nextInt(9000000));
        Activity login = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 30000);
        AppDriver.click(login.findViewById(R.id.btn_login_mobile));
        AppDriver.run(2000);
        type(login, R.id.et_phone, mobile);
        AppDriver.click(login.findViewById(R.id.btn_get_otp));
        AppDriver.run(2000);
        // The code sent to +65 plus the number (%2B is an encoded '+') is read back from the OTP
        // endpoint and typed into the hidden pin field.
        type(login, R.id.et_pin_hidden, Rider.call("GET", "/_stub/otp?to=%2B65" + mobile, null, null)
                .getAsJsonObject().get("code").getAsString());
        AppDriver.run(3000);
        // Each sign-up step is filled in and then left through imv_next. The tap helper also runs
        // the app for 3 s after each click.
        type(login, R.id.et_email, "tour" + mobile + "@example.com");
        tap(login, R.id.imv_next);
        type(login, R.id.et_first_name, "Kim");
        tap(login, R.id.imv_next);
        tap(login, R.id.rd_register_male);
        tap(login, R.id.imv_next);
        // After registration the app must end in the main activity with the tour dialog on top.
        Activity home = AppDriver.settle(login, 20000);
        assertTrue(home.getClass().getName(), home instanceof MainActivity);
        Dialog tour = ShadowDialog.getLatestDialog();
        assertTrue(tour != null && tour.isShowing());
        AppDriver.click(tour.findViewById(R.id.btn_ok));
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof TourFragment);
        // The page view is captured once and read again after Next, so the walkthrough must update
        // the same view; Next moves from Ride to Pool, page 2 of 5.
        View page = top(home).requireView();
        assertEquals("Ride", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.click(page.findViewById(R.id.ly_next));
        AppDriver.run(1500);
        assertEquals("Pool", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2/5", ((TextView) page.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void aTouristInSingaporeGetsTheTouristLayout() throws Exception {
        // The trip is moved to member 1101 so it counts as that member's recent trip.
        JsonObject trip = trip(7201, 7, "Chinatown", "Little India", 3600);
        trip.addProperty("memberId", 1101);
        trips(trip);
        // Aisyah (1101) lives in Malaysia; the device is in Singapore
        Rider.signIn("123456789", 2);
        Activity home = Rider.home();
        List<String> shown = seen(home);
        // The tourist layout keeps the search prompt and recent trips but lacks the service tiles,
        // More options and Perks.
        assertTrue(String.valueOf(shown), shown.contains("Where to?") && shown.contains("Recent trips") && shown.contains("Chinatown"));
        assertFalse(String.valueOf(shown), shown.contains("RydeX") || shown.contains("More options") || shown.contains("Perks"));
    }

    // ---- steps

    /** Sets the trips of Alex (1001) and Aisyah (1101) at the replacement to these; other members' trips stay. */
    static void trips(JsonObject... mine) throws Exception {
        // Keeps every trip of other members, appends the given ones and PUTs the whole list. With
        // no arguments, both members end with no trips; if the state is not an array, only the
        // given trips are stored.
        JsonArray all = new JsonArray();
        JsonElement now = Rider.call("GET", "/_stub/state/trips", null, null);
        if (now.isJsonArray())
            for (JsonElement t : now.getAsJsonArray()) {
                int member = t.getAsJsonObject().get("memberId").getAsInt();
                if (member != 1001 && member != 1101) all.add(t);
            }
        for (JsonObject t : mine) all.add(t);
        Rider.call("PUT", "/_stub/state/trips", null, all.toString());
    }

    /** A RydeX trip of Alex with a driver, Ben; its time secondsAgo before now. */
    static JsonObject trip(int id, int status, String from, String to, long secondsAgo) {
        // Unix seconds minus secondsAgo: -600 puts the trip ten minutes ahead, and 3600 an hour
        // back.
        long time = System.currentTimeMillis() / 1000 - secondsAgo;
        // The JSON is built by concatenation, so from and to must hold no quotes or backslashes.
        // The price, priceType 3 and driver id 55 are fixed.
        return JsonParser.parseString("{\"id\":" + id + ",\"memberId\":1001,\"status\":" + status + ",\"time\":" + time
                + ",\"createdTime\":" + time + ",\"startPlace\":\"" + from + "\",\"endPlace\":\"" + to + "\",\"priceType\":3,"
                + "\"passengers\":1,\"tripType\":\"OD\",\"currency\":\"SGD\",\"currencySymbol\":\"$\",\"price\":18.5,\"distance\":12.3,"
                + "\"driverInfo\":{\"id\":55,\"firstName\":\"Ben\",\"carMake\":\"Toyota\",\"carModel\":\"Prius\",\"carPlateNumber\":\"sgx1234a\"}}")
                .getAsJsonObject();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) fullscreen(a).requireView().findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        AppDriver.click(fullscreen(a).requireView().findViewById(id));
        // Every tap gives the app 3 s, so the sign-up steps need no separate run.
        AppDriver.run(3000);
    }

    private static Fragment fullscreen(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    static Fragment top(Activity home) {
        List<Fragment> all = ((FragmentActivity) home).getSupportFragmentManager().getFragments();
        // Unlike fullscreen, this takes the last fragment the activity's manager holds, which may
        // be a dialog or sheet; it returns null when there are none.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Clicks the view (clickId) of the list row that shows text. */
    static void tapText(ViewGroup list, String text, int clickId) {
        View row = find(list, text, clickId);
        assertTrue(text, row != null);
        row.performClick();
    }

    private static View find(View v, String text, int clickId) {
        // Depth-first in child order. A view matches when its id is clickId, it is shown, and text
        // is null or some TextView in its subtree equals text. A match is returned before its
        // children are searched.
        if (v.getId() == clickId && v.isShown() && (text == null || contains(v, text))) return v;
        if (v instanceof ViewGroup g)
            for (int i = 0; i < g.getChildCount(); i++) {
                View out = find(g.getChildAt(i), text, clickId);
                if (out != null) return out;
            }
        return null;
    }

    private static boolean contains(View v, String text) {
        // Compares the whole CharSequence without trimming, unlike BookingTest.find, so extra
        // spaces prevent a match.
        if (v instanceof TextView tv) return text.contentEquals(tv.getText());
        if (v instanceof ViewGroup g)
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
        return false;
    }

    /** The texts of the dashboard from its top to its end, the list scrolled as a finger does; back at the top after. */
    static List<String> seen(Activity home) {
        RecyclerView list = home.findViewById(R.id.rv_dashboard);
        List<String> out = new ArrayList<>(AppDriver.texts(home));
        // At most 10 scrolls of half the list's height. It stops early at the end, or when a
        // scroll reveals no new text. Texts seen again on a later scroll are appended again, so
        // the result may hold duplicates.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            AppDriver.run(300);
            List<String> now = AppDriver.texts(home);
            if (out.containsAll(now)) break;
            out.addAll(now);
        }
        // Scrolls back so later finds and taps see the top of the dashboard.
        list.scrollToPosition(0);
        AppDriver.run(300);
        return out;
    }

    /** A finger drags down the list from its top, as a pull to refresh. */
    static void pullDown(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        // A down at y 20, moves every 40 px down to y 400, then an up at 400, all at x 100. Event
        // times follow y, so each 40 px step is 40 ms, and the drag covers 380 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // the spinner shows; the end of its animation, a drawn frame that Robolectric never draws, calls the layout's listener
        assertTrue(layout.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }
}

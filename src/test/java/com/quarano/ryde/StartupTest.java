package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.login.fragments.AuthMobileFragment;
import com.galvedex.ryde.v5.login.fragments.AuthSelectionFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

/**
 * Start-up (jobs A.1–A.3): signed out to the sign-in choice, session restore, the update prompt, the walk from the
 * start by touch on a small phone and the rooted-device stop. NATIVE graphics, as the start command: the splash
 * animations must run to their end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {

    private static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return AppDriver.launch(SplashActivity.class, intent, 30000);
    }

    /**
     * Adds a member of this test's own to the replacement's members (the seeded ones are shared with the sign-in
     * tests and their OTP limit): a copy of the first, under a new id, with this name and a mobile number of this
     * prefix and the id. Returns the new member, now the last of members.
     */
    private static JsonObject ownMember(JsonArray members, String name, String mobilePrefix) throws Exception {
        int id = 0;
        for (JsonElement m : members) id = Math.max(id, m.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject me = members.get(0).getAsJsonObject().deepCopy();
        me.addProperty("id", id);
        me.addProperty("firstName", name);
        me.addProperty("email", name.toLowerCase() + id + "@example.com");
        me.addProperty("mobileNumber", mobilePrefix + id);
        me.addProperty("uuid", UUID.randomUUID().toString());
        members.add(me);
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
        return me;
    }

    @Test
    public void signedOutOpensSignInChoiceAndSignedInRestoresSession() throws Exception {
        Activity screen = launch();
        assertTrue(screen instanceof V5LoginActivity);
        Fragment shown = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
        assertTrue(shown instanceof AuthSelectionFragment);
        assertTrue(screen.findViewById(R.id.btn_login_mobile).isShown());

        JsonObject me = ownMember(Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray(), "Jordan", "8123");
        int id = me.get("id").getAsInt();

        // sign in as the app does: mobile number, the SMS code, member detail
        screen.findViewById(R.id.btn_login_mobile).performClick();
        AppDriver.run(1500);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(me.get("mobileNumber").getAsString());
        screen.findViewById(R.id.btn_get_otp).performClick();
        AppDriver.run(2000);
        String code = Rider.call("GET", "/_stub/otp?to=%2B65" + me.get("mobileNumber").getAsString(), null, null).getAsJsonObject().get("code").getAsString();
        ((EditText) screen.findViewById(R.id.et_pin_hidden)).setText(code);
        screen = AppDriver.settle(screen, 20000);
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);

        // the next start restores the session with the token the app stored: member detail, then the dashboard
        JsonObject tokens = Rider.call("GET", "/_stub/state/tokens", null, null).getAsJsonObject();
        String token = UserManager.getInstance().loadMemberToken();
        assertEquals(id, tokens.get(token).getAsInt());
        screen = launch();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals(token, UserManager.getInstance().loadMemberToken());
        assertEquals(tokens, Rider.call("GET", "/_stub/state/tokens", null, null));
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensTheStore() throws Exception {
        JsonElement versions = Rider.call("GET", "/_stub/state/versions", null, null);
        String newer = versions.deepCopy().toString().replace("\"1.0.0\"", "\"99.0.0\"");
        Rider.call("PUT", "/_stub/state/versions", null, newer);
        try {
            Activity screen = launch();
            assertTrue(screen instanceof SplashActivity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(AppDriver.texts(screen).contains(screen.getString(R.string.update_app_title)));
            dialog.findViewById(R.id.btn_alert_ok).performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            String uri = store.getDataString();
            assertTrue(uri, uri.startsWith("market://details?id=") || uri.startsWith("https://play.google.com/store/apps/details?id="));
            assertTrue(screen.isFinishing());
        } finally {
            Rider.call("PUT", "/_stub/state/versions", null, versions.toString());
        }
    }

    @Test
    public void suspendedMemberWithAnimationsOffIsToldAtStart() throws Exception {
        // a member of this test's own, signed in and started once, then suspended at the replacement
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        JsonObject me = ownMember(members, "Sam", "8124");
        Rider.signIn(me.get("mobileNumber").getAsString(), 1);
        // an earlier start fetched Remote Config's addresses: with animations off the splash asks at once
        Rider.home();
        me.addProperty("suspended", true);
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
        for (String scale : new String[]{Settings.Global.ANIMATOR_DURATION_SCALE, Settings.Global.TRANSITION_ANIMATION_SCALE,
                Settings.Global.WINDOW_ANIMATION_SCALE}) Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), scale, 0);
        Activity screen = launch();
        assertTrue(screen instanceof SplashActivity);
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains(screen.getString(R.string.suspended_account_msg)));
    }

    @Test
    public void rootedDeviceStopsAtTheRootedDialog() throws Exception {
        // a su binary where a rooted device has one; only this test's own files are created and removed
        File su = new File("/system/xbin/su");
        Deque<File> made = new ArrayDeque<>();
        boolean ours = false;
        for (File dir = su.getParentFile(); !dir.exists(); dir = dir.getParentFile()) made.push(dir);
        try {
            for (File dir : made) assumeTrue("cannot create " + dir, dir.mkdir());
            // with animations off the device is checked in onCreate, so the file is needed only that long
            for (String scale : new String[]{Settings.Global.ANIMATOR_DURATION_SCALE, Settings.Global.TRANSITION_ANIMATION_SCALE,
                    Settings.Global.WINDOW_ANIMATION_SCALE}) Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), scale, 0);
            assumeTrue("cannot create " + su, ours = su.createNewFile());
            Activity screen = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 0);
            su.delete();
            ours = false;
            screen = AppDriver.settle(screen, 10000);
            assertTrue(screen instanceof SplashActivity);
            assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains(screen.getString(R.string.rooted_msg)));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            if (ours) su.delete();
            while (!made.isEmpty()) made.removeLast().delete();
        }
    }

    /**
     * On a phone of 360 by 740 dp, signed out, each way in is taken by a touch on the screen (not a click on the view): the
     * sign-in choice, the mobile number, the dashboard, the side menu, its trips and their first tab. At each step every
     * control and text shown has a size and lies on the screen (or in a list that scrolls), and the touch at the middle of
     * the next control reaches it: the screen it opens comes up.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void smallPhoneWalkFromTheStartReachesEachControlByTouch() throws Exception {
        // signed out: the sign-in of an earlier test in this JVM stays cached in a static field
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mEncrytptedSharedPreference", null);
        Activity screen = launch();
        assertFits(screen);
        touch(screen, R.id.btn_login_mobile);
        assertTrue(String.valueOf(shown(screen)), shown(screen) instanceof AuthMobileFragment);
        assertFits(screen);
        JsonObject me = ownMember(Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray(), "Robin", "8125");
        ((EditText) screen.findViewById(R.id.et_phone)).setText(me.get("mobileNumber").getAsString());
        touch(screen, R.id.btn_get_otp);
        assertFits(screen);
        ((EditText) screen.findViewById(R.id.et_pin_hidden)).setText(Rider.call("GET", "/_stub/otp?to=%2B65"
                + me.get("mobileNumber").getAsString(), null, null).getAsJsonObject().get("code").getAsString());
        screen = AppDriver.settle(screen, 20000);
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertFits(screen);
        // the toolbar's menu icon
        ViewGroup bar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) touch(screen, bar.getChildAt(i));
        assertTrue(((DrawerLayout) screen.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertFits(screen);
        touch(screen, R.id.txt_trips);
        assertTrue(String.valueOf(shown(screen)), shown(screen) instanceof UpcomingPastTripsFragment);
        assertFits(screen);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        touch(screen, tabs.getTabAt(0).view);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFits(screen);
    }

    /** The last fragment that shows. */
    private static Fragment shown(Activity screen) {
        Fragment last = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) if (f.isVisible()) last = f;
        return last;
    }

    /** Every control and text shown on the screen has a size and lies on the screen, unless it is in a list that scrolls. */
    private static void assertFits(Activity screen) {
        View root = screen.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        fits(root, root.getWidth(), root.getHeight(), false, faults);
        assertTrue(screen.getClass().getSimpleName() + " " + shown(screen) + ": " + faults, faults.isEmpty());
    }

    private static void fits(View view, int width, int height, boolean scrolls, List<String> faults) {
        if (!view.isShown()) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if (view.isClickable() || view.hasOnClickListeners() || text) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean on = scrolls || at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height;
            if (view.getWidth() == 0 || view.getHeight() == 0 || !on)
                faults.add(view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.empty : view.getId())
                        + "@" + view.getClass().getSimpleName() + "[" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]");
        }
        if (view instanceof ViewGroup group) {
            boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < group.getChildCount(); i++) fits(group.getChildAt(i), width, height, inner, faults);
        }
    }

    private static void touch(Activity screen, int id) {
        touch(screen, screen.findViewById(id));
    }

    /** A finger's tap at the middle of the view, on the window, as the user touches it; then the app runs on. */
    private static void touch(Activity screen, View view) {
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.run(2000);
    }
}

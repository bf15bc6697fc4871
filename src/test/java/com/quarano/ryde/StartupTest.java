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
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.login.fragments.AuthSelectionFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * Start-up (jobs A.1–A.3): signed out to the sign-in choice, session restore, the update prompt and the
 * rooted-device stop. NATIVE graphics, as the start command: the splash animations must run to their end.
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
}

/*
 * Checks both ways a member's session ends: the server logs the token out behind the app's back,
 * or the member logs out from the profile. Each test signs in through Rider, opens the profile
 * from the side menu's avatar and waits for the app to settle on V5LoginActivity with its mobile
 * sign-in button shown. The first test also checks that the app's stored token and member info are
 * cleared; the second checks that the backend no longer accepts the token.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.ProfileFragment;
import com.galvedex.ryde.v5.login.V5LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The member's session: ended by the server (forced logout) or by the member (log out). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionTest {

    @Test
    public void anEndedSessionSendsTheMemberToSignIn() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // the server ends the session; the next authenticated call answers 401
        Rider.call("POST", "/en/api/member/logout", token, "{}");
        // Opening the profile is the authenticated action that meets the 401; the app is given up
        // to 15000 ms to settle on another activity.
        Rider.openMenu(home).findViewById(R.id.imv_avatar).performClick();
        Activity screen = AppDriver.settle(home, 15000);
        assertTrue(screen.getClass().getName(), screen instanceof V5LoginActivity);
        assertTrue(screen.findViewById(R.id.btn_login_mobile).isShown());
        // Both the stored token and the cached member info must be cleared, not just the screen
        // changed.
        assertNull(UserManager.getInstance().loadMemberToken());
        assertNull(UserManager.getInstance().getMemberInfo());
    }

    @Test
    public void logOutFromTheProfileEndsTheSession() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.imv_avatar).performClick();
        AppDriver.run(3000);
        // The profile is expected in the fullscreen_content container, where its logout button is
        // found.
        Fragment shown = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        shown.getView().findViewById(R.id.btn_logout).performClick();
        Activity screen = AppDriver.settle(home, 15000);
        assertTrue(screen.getClass().getName(), screen instanceof V5LoginActivity);
        assertTrue(screen.findViewById(R.id.btn_login_mobile).isShown());
        // The backend's token map must no longer have the token as a key, and a member-detail
        // request with it must return an error body whose code is 401.
        assertFalse(Rider.call("GET", "/_stub/state/tokens", null, null).getAsJsonObject().has(token));
        assertEquals(401, Rider.call("GET", "/en/api/member/detail", token, null).getAsJsonObject()
                .getAsJsonObject("error").get("code").getAsInt());
    }
}

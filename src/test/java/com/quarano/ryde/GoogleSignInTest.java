/*
 * Runs the Google sign-in flow under Robolectric with the PlayServicesDevice shadow, against
 * account state each test puts on the stub backend. Before each test the static
 * encrypted-preferences field is cleared and installed is set to true. The app then starts signed
 * out and shows the Google button. A known email reaches MainActivity as member 1001, and a random
 * new account lands on the first of two registration steps.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.login.fragments.AuthMobileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

/** Sign-in with Google, on a device with Play services: a known member reaches the dashboard, a new one registers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayServicesDevice.class)
public class GoogleSignInTest {
    @Before
    public void signedOutWithPlayServices() {
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mEncrytptedSharedPreference", null);
        PlayServicesDevice.installed = true;
    }

    @Test
    public void aMemberKnownByTheGoogleEmailReachesTheDashboard() throws Exception {
        ThirdPartySignInTest.put("/_stub/state/google", "{\"id\":\"g1001\",\"name\":\"Alex Tan\",\"email\":\"alex.tan@example.com\"}");
        Activity home = AppDriver.settle(signInWithGoogle(), 20000);
        assertTrue(home.getClass().getName(), home instanceof MainActivity);
        assertEquals(1001, SignInEmailTest.signedInMember());
    }

    @Test
    public void aNewGoogleUserGoesOnToRegistration() throws Exception {
        // nextInt(9999999) gives 0 to 9999998, so n runs from 70000000 to 79999998 and each run
        // gets a fresh id and email that the backend does not know.
        String n = String.valueOf(70000000 + new Random().nextInt(9999999));
        ThirdPartySignInTest.put("/_stub/state/google", "{\"id\":\"g" + n + "\",\"name\":\"Kim Goh\",\"email\":\"kim." + n + "@example.com\"}");
        Activity login = signInWithGoogle();
        View mobile = SignInEmailTest.screen(login, AuthMobileFragment.class);
        assertEquals("1/2", ((TextView) mobile.findViewById(R.id.tv_register_step)).getText().toString());
    }

    /** Starts the app signed out and taps the Google button, which the device with Play services shows. */
    private static Activity signInWithGoogle() {
        // The launcher intent starts at SplashActivity with up to 30 s for the login screen to
        // appear, and the click's result then gets up to 10 s to settle.
        Activity login = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 30000);
        View google = login.findViewById(R.id.btn_login_google);
        assertTrue(google.isShown());
        google.performClick();
        return AppDriver.settle(login, 10000);
    }
}

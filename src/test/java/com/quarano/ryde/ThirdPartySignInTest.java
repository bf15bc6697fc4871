/*
 * Drives a first sign-in through the third-party login button, end to end. The test seeds the
 * backend's sign-in state with a random new user over HTTP. It then walks the app from the splash
 * screen through the phone and code steps to the details screen. Finally it reads the backend's
 * member list back to check what registration stored. The put helper does the HTTP writes, while
 * reads, codes and screen lookups go through SignInEmailTest's helpers.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.v5.login.fragments.AuthMobileFragment;
import com.galvedex.ryde.v5.login.fragments.AuthThirdPartyDetailsFragment;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** A new member signs in with Facebook and goes on to registration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdPartySignInTest {
    /** A fresh start: the sign-in of an earlier test in this JVM stays cached in a static field. */
    @Before
    public void signedOut() {
        // Nulling the cached field makes the next use of PreferenceUtils rebuild it instead of
        // reusing a prior test's state. This has to run before the app is launched.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mEncrytptedSharedPreference", null);
    }

    @Test
    public void newFacebookUserGoesOnToRegistration() throws Exception {
        // the Facebook user signed in on this device, whom the backend does not know yet
        String n = String.valueOf(80000000 + new Random().nextInt(9999999)), email = "jo." + n + "@example.com";
        put("/_stub/state/facebook", "{\"id\":\"" + n + "\",\"name\":\"Jo Lee\",\"email\":\"" + email + "\",\"accessToken\":\"EAA" + n + "\"}");
        Activity login = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 30000);
        login.findViewById(R.id.btn_login_facebook).performClick();
        AppDriver.run(3000);
        // The phone step, "1/2", is the screen reached after the third-party sign-in. The number
        // typed in is n itself.
        View mobile = SignInEmailTest.screen(login, AuthMobileFragment.class);
        assertEquals("1/2", ((TextView) mobile.findViewById(R.id.tv_register_step)).getText().toString());
        ((EditText) mobile.findViewById(R.id.et_phone)).setText(n);
        mobile.findViewById(R.id.btn_get_otp).performClick();
        AppDriver.run(2000);
        ((EditText) mobile.findViewById(R.id.et_pin_hidden)).setText(SignInEmailTest.otp("+65" + n));
        AppDriver.run(2000);
        View details = SignInEmailTest.screen(login, AuthThirdPartyDetailsFragment.class);
        // The name arrives prefilled from the profile seeded above, not typed by the test.
        assertEquals("Jo Lee", ((EditText) details.findViewById(R.id.et_name)).getText().toString());
        details.findViewById(R.id.imv_next).performClick();
        Activity home = AppDriver.settle(login, 20000);
        assertTrue(home instanceof MainActivity);
        JsonObject member = null;
        // Picks the member whose email matches. If none does, member stays null and the next
        // assert throws NullPointerException.
        for (JsonElement m : SignInEmailTest.get("/_stub/state/members").getAsJsonArray())
            if (email.equals(m.getAsJsonObject().get("email").getAsString())) member = m.getAsJsonObject();
        assertEquals("EAA" + n, member.get("fbAccessToken").getAsString());
        assertEquals(n, member.get("mobileNumber").getAsString());
        // The member id the app holds as signed in must equal the new member's backend id.
        assertEquals(member.get("id").getAsInt(), SignInEmailTest.signedInMember());
    }

    static void put(String path, String json) throws Exception {
        // The base URL comes from the ryde.backend system property. Only the connect timeout is
        // bounded, not the read.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ryde.backend") + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setConnectTimeout(5000);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the body and waits for the reply. Any status other than 200 fails
        // the caller's test.
        assertEquals(200, c.getResponseCode());
    }
}

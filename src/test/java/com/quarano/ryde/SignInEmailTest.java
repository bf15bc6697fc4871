/*
 * Signs in through the email OTP path, and links an existing email account to a new mobile number
 * during sign-up, driving the login fragments of the launched activity. Codes are read from the
 * backend's OTP endpoint for the address they were sent to, and each result is checked against the
 * backend's token map and members state. The helpers screen, signedInMember, otp, member and get
 * are static, fetch fresh state on every call and are usable from other tests.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.v5.login.fragments.AuthEmailExistFragment;
import com.galvedex.ryde.v5.login.fragments.AuthEmailFragment;
import com.galvedex.ryde.v5.login.fragments.AuthMobileFragment;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;

/** Sign in with email and the email OTP, and link an existing email while signing up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInEmailTest {
    /**
     * The second test never uses this address; the first expects it to sign in as member 1001.
     */
    static final String EMAIL = "alex.tan@example.com";

    /** A fresh start: the sign-in of an earlier test in this JVM stays cached in a static field. */
    @Before
    public void signedOut() {
        // Runs before each test, so each launch starts without the cached sign-in; both tests then
        // expect the mobile sign-in button on the first screen.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mEncrytptedSharedPreference", null);
    }

    @Test
    public void signInWithEmailOtp() throws Exception {
        // The splash is launched as the launcher would start it, and given up to 30000 ms to reach
        // the sign-in screen.
        Activity login = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 30000);
        login.findViewById(R.id.btn_login_mobile).performClick();
        AppDriver.run(1000);
        screen(login, AuthMobileFragment.class).findViewById(R.id.tv_continue_email).performClick();
        AppDriver.run(1000);
        View email = screen(login, AuthEmailFragment.class);
        ((EditText) email.findViewById(R.id.et_email)).setText(EMAIL);
        email.findViewById(R.id.btn_get_otp).performClick();
        AppDriver.run(2000);
        ((EditText) email.findViewById(R.id.et_pin_hidden)).setText(otp(EMAIL));
        Activity home = AppDriver.settle(login, 20000);
        assertTrue(home instanceof MainActivity);
        assertEquals(1001, signedInMember());
    }

    @Test
    public void linkExistingEmailWhenSigningUp() throws Exception {
        // nextInt(9999999) returns 0 to 9999998, so the number ranges from 80000000 to 89999998;
        // for example 1234 gives "80001234". It is random so repeated runs against one backend
        // rarely reuse a number, though the code does not rule that out.
        String mobileNumber = String.valueOf(80000000 + new Random().nextInt(9999999));
        String email = "lin." + mobileNumber + "@example.com";
        JsonArray members = get("/_stub/state/members").getAsJsonArray();
        JsonObject lin = new JsonObject();
        // The new id is 5000 plus the current member count; with 3 members it is 5003.
        lin.addProperty("id", 5000 + members.size());
        lin.addProperty("firstName", "Lin");
        lin.addProperty("email", email);
        lin.addProperty("nationalId", 1);
        lin.addProperty("uuid", UUID.randomUUID().toString());
        members.add(lin);
        ThirdPartySignInTest.put("/_stub/state/members", members.toString());

        Activity login = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 30000);
        login.findViewById(R.id.btn_login_mobile).performClick();
        AppDriver.run(2000);
        View mobile = screen(login, AuthMobileFragment.class);
        ((EditText) mobile.findViewById(R.id.et_phone)).setText(mobileNumber);
        mobile.findViewById(R.id.btn_get_otp).performClick();
        AppDriver.run(2000);
        ((EditText) mobile.findViewById(R.id.et_pin_hidden)).setText(otp("+65" + mobileNumber));
        AppDriver.run(2000);
        View next = screen(login, AuthEmailFragment.class);
        ((EditText) next.findViewById(R.id.et_email)).setText(email);
        // Submitting an email that already belongs to Lin leads to AuthEmailExistFragment, which
        // takes an OTP sent to that email.
        next.findViewById(R.id.imv_next).performClick();
        AppDriver.run(3000);
        View exist = screen(login, AuthEmailExistFragment.class);
        ((EditText) exist.findViewById(R.id.et_pin_hidden)).setText(otp(email));
        Activity home = AppDriver.settle(login, 20000);
        assertTrue(home instanceof MainActivity);
        assertEquals(lin.get("id").getAsInt(), signedInMember());
        // Linking must both sign the app in as Lin and store the new mobile number on Lin's
        // existing record.
        assertEquals(mobileNumber, member(lin.get("id").getAsInt()).get("mobileNumber").getAsString());
    }

    /** The view of the screen on top, which must be of the given type. */
    static View screen(Activity activity, Class<? extends Fragment> type) {
        Fragment top = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
        // Compares exact classes, so a subclass fails; a null top gives an assertion failure with
        // null as the actual value instead of a NullPointerException.
        assertEquals(type, top == null ? null : top.getClass());
        return top.requireView();
    }

    /** The member whose session the backend issued to the app. */
    static int signedInMember() throws Exception {
        // The token map goes from token to member id; if the app's token is not a key, get returns
        // null and getAsInt throws a NullPointerException.
        return get("/_stub/state/tokens").getAsJsonObject().get(UserManager.getInstance().loadMemberToken()).getAsInt();
    }

    /**
     * URL-encoding keeps a "+" in a phone number from being read as a space: "+6591234567" is sent
     * as "%2B6591234567", and "@" in an email becomes "%40".
     */
    static String otp(String to) throws Exception {
        return get("/_stub/otp?to=" + java.net.URLEncoder.encode(to, "UTF-8")).getAsJsonObject().get("code").getAsString();
    }

    /**
     * A linear search over the members state, failing the test with an AssertionError when the id
     * is absent.
     */
    static JsonObject member(int id) throws Exception {
        for (JsonElement m : get("/_stub/state/members").getAsJsonArray())
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        throw new AssertionError("no member " + id);
    }

    static JsonElement get(String path) throws Exception {
        // The base URL comes from the system property ryde.backend, with 5 s connect and read
        // timeouts; an HTTP error status makes getInputStream throw, so only successful bodies are
        // parsed, as UTF-8 JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ryde.backend") + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}

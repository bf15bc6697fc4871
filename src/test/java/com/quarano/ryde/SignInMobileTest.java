/*
 * Signs in and signs up with a mobile number and an SMS code from a cold launch, each test
 * starting from mobileScreen, which ends with Get OTP pressed. Codes come from the backend's OTP
 * endpoint, and outcomes are checked on the fragment in fullscreen_content, on the texts shown and
 * on the backend's tokens and members state. The small helpers share one pattern: type and click
 * act on the top fragment's view, shows asserts its type, and until lets the app settle until a
 * given activity is current.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.login.fragments.AuthEmailFragment;
import com.galvedex.ryde.v5.login.fragments.AuthGenderFragment;
import com.galvedex.ryde.v5.login.fragments.AuthMobileFragment;
import com.galvedex.ryde.v5.login.fragments.AuthNameFragment;
import com.galvedex.ryde.v5.login.fragments.AuthSuspendedFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** Sign-in and sign-up with a mobile number and SMS OTP, as a user does it from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInMobileTest {

    /** A fresh start: the sign-in of an earlier test in this JVM stays cached in a static field. */
    @Before
    public void signedOut() {
        // Runs before each test so each one starts signed out; mobileScreen then expects
        // V5LoginActivity and its mobile sign-in button.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "mEncrytptedSharedPreference", null);
    }

    @Test
    public void signsInWithMobileOtpAndAWrongCodeStays() throws Exception {
        Activity login = mobileScreen("91234567");
        // A code differing only in its first digit must be refused: the mobile screen stays on top
        // and shows the invalid-OTP message.
        type(login, R.id.et_pin_hidden, wrong(otp("+6591234567")));
        AppDriver.run(3000);
        shows(login, AuthMobileFragment.class);
        assertTrue(AppDriver.texts(login).toString().contains("The OTP you entered is invalid"));

        // The field is emptied before the correct code is typed, so it holds only the new six
        // characters rather than text left from the wrong attempt.
        type(login, R.id.et_pin_hidden, "");
        type(login, R.id.et_pin_hidden, otp("+6591234567"));
        Activity home = until(login, MainActivity.class);
        // the session the app keeps is the one the backend issued to Alex Tan (1001)
        assertEquals(1001, get("/_stub/state/tokens").getAsJsonObject().get(UserManager.getInstance().loadMemberToken()).getAsInt());
    }

    @Test
    public void registersANewAccount() throws Exception {
        String mobile = "8" + (1000000 + new Random().nextInt(9000000)), email = "lee" + mobile + "@example.com";
        Activity login = mobileScreen(mobile);
        type(login, R.id.et_pin_hidden, otp("+65" + mobile));
        AppDriver.run(3000);
        shows(login, AuthEmailFragment.class);
        type(login, R.id.et_email, email);
        click(login, R.id.imv_next);
        shows(login, AuthNameFragment.class);
        type(login, R.id.et_first_name, "Lee");
        type(login, R.id.et_last_name, "Ong");
        click(login, R.id.imv_next);
        shows(login, AuthGenderFragment.class);
        click(login, R.id.rd_register_female);
        click(login, R.id.imv_next);
        Activity home = until(login, MainActivity.class);
        // the dashboard read the extra "register" (it then clears the launch extras)
        assertTrue(((MainActivity) home).getRegister());
        String members = get("/_stub/state/members").toString();
        // Checks the serialized members JSON as text, so the fields must appear in exactly this
        // order; choosing female is expected to store gender 0.
        assertTrue(members, members.contains("\"firstName\":\"Lee\",\"lastName\":\"Ong\",\"email\":\"" + email + "\""));
        assertTrue(members, members.contains("\"mobileNumber\":\"" + mobile + "\",\"gender\":0"));
    }

    @Test
    public void aMistypedEmailIsRefusedAndCorrected() throws Exception {
        String mobile = "8" + (1000000 + new Random().nextInt(9000000)), email = "lee" + mobile + "@example.com";
        Activity login = mobileScreen(mobile);
        type(login, R.id.et_pin_hidden, otp("+65" + mobile));
        AppDriver.run(3000);
        // An address without a dot after "@" must be refused, leaving the email screen on top with
        // its message.
        type(login, R.id.et_email, "lee" + mobile + "@example");
        click(login, R.id.imv_next);
        shows(login, AuthEmailFragment.class);
        assertTrue(AppDriver.texts(login).toString().contains("Please enter a valid email address."));
        type(login, R.id.et_email, email);
        // Clicks through AppDriver.click on the top fragment's view, then runs 3000 ms before
        // checking that the name screen came up.
        AppDriver.click(top(login).getView().findViewById(R.id.imv_next));
        AppDriver.run(3000);
        shows(login, AuthNameFragment.class);
    }

    @Test
    public void suspendedMemberSeesTheSuspendedScreen() throws Exception {
        // This number is expected to belong to a suspended member: no token is stored in the app,
        // and the backend's tokens text has no ":1002" value.
        Activity login = mobileScreen("98765432");
        type(login, R.id.et_pin_hidden, otp("+6598765432"));
        AppDriver.run(3000);
        shows(login, AuthSuspendedFragment.class);
        assertTrue(AppDriver.texts(login).toString(), login.findViewById(R.id.btn_contact_support).isShown());
        assertNull(UserManager.getInstance().loadMemberToken());
        assertFalse(get("/_stub/state/tokens").toString().contains(":1002"));
    }

    /** From the start, signed out: sign-in choice → mobile → number typed → Get OTP. */
    private static Activity mobileScreen(String mobile) {
        // The splash is settled until V5LoginActivity is current, since the launch may return
        // before the login activity takes over.
        Activity login = until(AppDriver.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 30000), V5LoginActivity.class);
        login.findViewById(R.id.btn_login_mobile).performClick();
        AppDriver.run(3000);
        shows(login, AuthMobileFragment.class);
        type(login, R.id.et_phone, mobile);
        login.findViewById(R.id.btn_get_otp).performClick();
        AppDriver.run(3000);
        return login;
    }

    /** Lets the app run until it shows a screen of the given type (at most 30 s). */
    private static Activity until(Activity activity, Class<? extends Activity> type) {
        // A 30 s wall-clock limit; each round lets the app settle for up to 5000 ms, and an
        // activity already of the type skips the loop entirely.
        long end = System.currentTimeMillis() + 30000;
        while (!type.isInstance(activity) && System.currentTimeMillis() < end) activity = AppDriver.settle(activity, 5000);
        assertTrue(activity.getClass().getName(), type.isInstance(activity));
        return activity;
    }

    private static void shows(Activity activity, Class<? extends Fragment> type) {
        Fragment top = top(activity);
        // The failure message carries the top fragment and every text shown, so a wrong screen is
        // identifiable from the report.
        assertTrue(top + " " + AppDriver.texts(activity), type.isInstance(top));
    }

    private static Fragment top(Activity activity) {
        // Returns null when no fragment is in the container; shows then fails because
        // isInstance(null) is false.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    /**
     * Sets the text directly without running the app, so callers run it or click afterwards before
     * checking the result.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) top(activity).getView().findViewById(id)).setText(text);
    }

    /**
     * Every click is followed by 3000 ms of AppDriver.run, so the next screen is in place before
     * the caller checks it.
     */
    private static void click(Activity activity, int id) {
        top(activity).getView().findViewById(id).performClick();
        AppDriver.run(3000);
    }

    private static String wrong(String code) {
        // Replaces only the first character, so the result always differs from the code: "123456"
        // becomes "023456" and "012345" becomes "112345"; an empty code throws
        // StringIndexOutOfBoundsException.
        return code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1);
    }

    private static String otp(String to) throws Exception {
        // URL-encoding turns the leading "+" into "%2B", so "+6591234567" reaches the backend
        // intact.
        return get("/_stub/otp?to=" + URLEncoder.encode(to, "UTF-8")).getAsJsonObject().get("code").getAsString();
    }

    private static JsonElement get(String path) throws Exception {
        // Unlike the email test's helper, no timeouts are set here; the whole body is read and
        // parsed as UTF-8 JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ryde.backend") + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

/*
 * Drives the profile and settings screens the way a member would, through clicks on real views
 * under Robolectric, then checks the result both on screen and in the server's state, read back
 * through Rider.call. Each test signs in, opens the home activity and reaches its screen through
 * openProfile or openSettings, which tap the side menu and return the foreground fragment that top
 * finds. The click helper and the AppDriver.run calls after each action give the app time to
 * finish before the next lookup. Tests that change the shared member record (name, mobile number,
 * email) put the earlier value back at their end, because later tests read it.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.mvvm.ui.ProfileFragment;
import com.galvedex.ryde.v5.editprofile.EditRiderProfileFragment;
import com.galvedex.ryde.v5.editprofile.PictureSelectorFragment;
import com.galvedex.ryde.v5.login.verification.VerificationCodeFragment;
import com.galvedex.ryde.v5.settings.EditEmailAddressFragment;
import com.galvedex.ryde.v5.settings.EditMobileNumberFragment;
import com.galvedex.ryde.v5.settings.FacebookVerificationFragment;
import com.galvedex.ryde.v5.settings.SettingsFragment;
import com.galvedex.ryde.v5.utils.EditPhotoFragment;
import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/** The member's profile and settings, from the side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void profileShowsTheMemberAndTheirReviews() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        Fragment profile = openProfile(home);
        List<String> texts = AppDriver.texts(home);
        // The member's first name, the review count and a review's text must all be among the
        // activity's texts. Each assertion message prints the whole list, so a failure shows what
        // was on screen.
        assertTrue(texts.toString(), texts.contains("Alex"));
        assertTrue(texts.toString(), texts.contains("2 reviews"));
        assertTrue(texts.toString(), texts.contains("On time and polite."));
    }

    @Test
    public void editsTheNameAndRefusesAnEmptyOne() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // The edit button on the profile opens the edit form, which top then requires to be the
        // foreground fragment.
        openProfile(home).requireView().findViewById(R.id.btn_edit).performClick();
        AppDriver.run(3000);
        View edit = top(home, EditRiderProfileFragment.class).requireView();
        EditText given = edit.findViewById(R.id.et_given_name);
        // The form starts with the stored first name. Clearing the field must disable saving, so
        // an empty name cannot be sent.
        assertEquals("Alex", given.getText().toString());
        given.setText("");
        assertFalse(edit.findViewById(R.id.btn_save).isEnabled());
        given.setText("Alexander");
        edit.findViewById(R.id.btn_save).performClick();
        AppDriver.run(3000);
        // Success is checked on the server's member detail, not only on screen:
        // data.MemberInfo.first_name must hold the new value.
        JsonObject member = Rider.call("GET", "/en/api/member/detail", token, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("MemberInfo");
        assertEquals("Alexander", member.get("first_name").getAsString());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Profile Updated"));
        // Puts the earlier name back directly through the API, because other tests, such as
        // profileShowsTheMemberAndTheirReviews, expect it.
        Rider.call("POST", "/api/member/editProfile", token, "{\"first_name\":\"Alex\"}");
    }

    @Test
    public void uploadsANewPhotoFromTheGallery() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // Granted up front so that the photo flow does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(openProfile(home).requireView(), R.id.btn_edit);
        click(top(home, EditRiderProfileFragment.class).requireView(), R.id.ly_profile_picture);
        click(top(home, PictureSelectorFragment.class).requireView(), R.id.btn_photo);
        // The second option of the source dialog is the gallery, as the ACTION_PICK assertion
        // below confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_second_option).performClick();
        // the gallery (the device's picker) hands back the photo the member chose
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.jpg");
        // A 64 by 64 image in one flat colour, saved as a JPEG at quality 90 in the app's cache,
        // is the photo the picker hands back.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric records the activity that the app asked to start for a result instead of
        // starting it. The test reads that request and answers it itself.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The answer is RESULT_OK with the file's URI as data, which is what a picker returns. The
        // app then opens the photo editor.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.run(2000);
        click(top(home, EditPhotoFragment.class).requireView(), R.id.btn_save);
        // The saved photo's URL must lie under the profile storage path with a name beginning with
        // member id 1001, and the same URL must appear in the server's member records.
        String url = detail(token).get("profilePhoto").getAsString();
        assertTrue(url, url.contains("/_stub/storage/profile/1001-"));
        assertTrue(Rider.call("GET", "/_stub/state/members", null, null).toString().contains(url));
    }

    @Test
    public void uploadsANewPhotoFromTheCamera() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // CAMERA takes the place of the gallery's image permission here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Android 7.0 and newer refuse a file:// URI that leaves the app (the OS turns this on as an app
        // that targets them starts)
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        // a device's public Pictures folder lies in its external storage, which Robolectric keeps apart, and
        // a new process reads the provider's folders afresh (Robolectric keeps an earlier app's)
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the public folder exists before the symbolic link points the
        // external-storage Pictures path at it.
        pictures.mkdirs();
        Files.createSymbolicLink(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).toPath(), pictures.toPath());
        // Replacing FileProvider's private static cache with an empty map makes it read its path
        // configuration again, against the folders just set up.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        click(openProfile(home).requireView(), R.id.btn_edit);
        click(top(home, EditRiderProfileFragment.class).requireView(), R.id.ly_profile_picture);
        click(top(home, PictureSelectorFragment.class).requireView(), R.id.btn_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_first_option).performClick();
        // Turned off right after the click, so the check covers only the app's camera request and
        // not the steps that follow.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        // the camera (the device's app) writes the photo where the app asked and returns
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(67, 160, 71));
        // The app names the target in EXTRA_OUTPUT. The test writes the image there through the
        // content resolver, as a camera app would, and returns an empty result intent because the
        // photo is already in place.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        AppDriver.run(2000);
        click(top(home, EditPhotoFragment.class).requireView(), R.id.btn_save);
        String url = detail(token).get("profilePhoto").getAsString();
        assertTrue(url, url.contains("/_stub/storage/profile/1001-"));
    }

    @Test
    public void changesTheMobileNumberWithItsCode() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // Gives an eight-digit number starting with 9. nextInt(8999999) yields 0 to 8999998, so
        // the suffix runs from 1000000 to 9999998; a draw of 234567 gives 91234567.
        String mobile = "9" + (1000000 + new Random().nextInt(8999999));
        click(openSettings(home), R.id.ly_mobile);
        // The edit action sits in the activity's options menu, so it is clicked through
        // Robolectric's activity shadow rather than through a view.
        shadowOf(home).clickMenuItem(R.id.edit);
        AppDriver.run(2000);
        View edit = top(home, EditMobileNumberFragment.class).requireView();
        ((EditText) edit.findViewById(R.id.et_mobile)).setText(mobile);
        edit.findViewById(R.id.btn_edit_mobile).performClick();
        AppDriver.run(3000);
        View code = top(home, VerificationCodeFragment.class).requireView();
        // Reads from the server the one-time code sent to the new number. %2B is an encoded plus,
        // so the query asks for the code sent to +65 followed by the number.
        String otp = Rider.call("GET", "/_stub/otp?to=%2B65" + mobile, null, null).getAsJsonObject().get("code").getAsString();
        ((EditText) code.findViewById(R.id.et_pin_hidden)).setText(otp);
        code.findViewById(R.id.btn_continue).performClick();
        AppDriver.run(5000);
        assertEquals(mobile, detail(token).get("mobile_number").getAsString());
        // Both the server and the app's cached member info must carry the new number.
        assertEquals(mobile, UserManager.getInstance().getMemberInfo().mobileNumber);
        // Changing back takes two calls, because the server accepts a new number only with the
        // code sent to it: first the edit, then the verification with the freshly read code.
        Rider.call("POST", "/api/member/editMobileNumber", token, "{\"country_code\":\"65\",\"mobile_number\":\"91234567\"}");
        otp = Rider.call("GET", "/_stub/otp?to=%2B6591234567", null, null).getAsJsonObject().get("code").getAsString();
        Rider.call("POST", "/en/api/member/verifyCode", token,
                "{\"country_code\":\"65\",\"mobile_number\":\"91234567\",\"MemberVerificationCode\":\"" + otp + "\"}");
    }

    @Test
    public void changesTheEmail() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // A random suffix from 0 to 99998 makes the address differ from the stored one.
        String email = "alex" + new Random().nextInt(99999) + "@example.com";
        click(openSettings(home), R.id.ly_email);
        shadowOf(home).clickMenuItem(R.id.edit);
        AppDriver.run(2000);
        View edit = top(home, EditEmailAddressFragment.class).requireView();
        ((EditText) edit.findViewById(R.id.et_email)).setText(email);
        edit.findViewById(R.id.btn_verify_email).performClick();
        AppDriver.run(3000);
        assertEquals(email, detail(token).get("email").getAsString());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Email updated"));
        // Restores the address that the other tests expect.
        Rider.call("POST", "/api/member/editEmailAddress", token, "{\"email\":\"alex.tan@example.com\"}");
    }

    @Test
    public void connectsAndDisconnectsFacebook() throws Exception {
        String token = Rider.signIn();
        Activity home = Rider.home();
        // Sets the account that the Facebook sign-in flow will return, including the access token
        // checked below.
        ThirdPartySignInTest.put("/_stub/state/facebook", "{\"id\":\"fb1001\",\"name\":\"Alex T\",\"email\":\"alex.tan@example.com\",\"accessToken\":\"EAAalex\"}");
        View settings = openSettings(home);
        click(settings, R.id.btn_fb_login);
        assertEquals("Connected", ((TextView) settings.findViewById(R.id.tv_fb_name)).getText().toString());
        // member() reads the stored member record, where connecting must have saved the sign-in's
        // access token.
        assertEquals("EAAalex", member(token).get("fbAccessToken").getAsString());
        click(settings, R.id.ly_facebook);
        click(top(home, FacebookVerificationFragment.class).requireView(), R.id.tv_disconnect);
        // Disconnecting asks for confirmation. After OK, the token field must be gone from the
        // record, not merely empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppDriver.run(3000);
        assertFalse(member(token).has("fbAccessToken"));
    }

    @Test
    public void switchesPromotionalMessages() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        CompoundButton promo = openSettings(home).findViewById(R.id.sw_promo_code);
        // The switch must start in the state that the app has stored, and each click must flip
        // that stored value. Two clicks leave it as it was for later tests.
        boolean before = RDApplication.loadBrazePromoSubscription();
        assertEquals(before, promo.isChecked());
        promo.performClick();
        assertEquals(!before, RDApplication.loadBrazePromoSubscription());
        promo.performClick();
        assertEquals(before, RDApplication.loadBrazePromoSubscription());
    }

    @Test
    public void deletingTheAccountOpensTheHelpCentreOnThatTopic() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        click(openSettings(home), R.id.btn_delete);
        Fragment web = top(home, WebViewFragment.class);
        // The help page URL carries a token. The server's help-token table, keyed by that token,
        // must tie it to member 1001 with the account-deletion topic set.
        String token = Uri.parse(web.requireArguments().getString("url")).getQueryParameter("token");
        JsonObject session = Rider.call("GET", "/_stub/state/helpTokens", null, null).getAsJsonObject().getAsJsonObject(token);
        assertEquals(1001, session.get("memberId").getAsInt());
        assertTrue(session.get("deleteAccount").getAsBoolean());
    }

    static View openSettings(Activity home) {
        // Opens settings from the side menu and returns its root view. It fails through top if
        // settings is not in front.
        Rider.openMenu(home).findViewById(R.id.txt_settings).performClick();
        AppDriver.run(3000);
        return top(home, SettingsFragment.class).requireView();
    }

    static void click(View screen, int id) {
        // Clicks the view with that id inside the given screen, then lets the app run before the
        // caller looks again.
        screen.findViewById(id).performClick();
        AppDriver.run(3000);
    }

    static JsonObject detail(String token) throws Exception {
        // The member as the detail API reports it to a signed-in client, under data.MemberInfo.
        return Rider.call("GET", "/en/api/member/detail", token, null).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("MemberInfo");
    }

    /** The member as the replacement keeps it. */
    static JsonObject member(String token) throws Exception {
        // Maps the session token to a member id through the server's token table, then scans the
        // member list for that id; it returns null when no record matches. A token missing from
        // the table makes get return null, and getAsInt then throws a NullPointerException.
        int id = Rider.call("GET", "/_stub/state/tokens", null, null).getAsJsonObject().get(token).getAsInt();
        for (JsonElement m : Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray())
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        return null;
    }

    static Fragment openProfile(Activity home) {
        // Tapping the avatar in the side menu opens the profile.
        Rider.openMenu(home).findViewById(R.id.imv_avatar).performClick();
        AppDriver.run(3000);
        return top(home, ProfileFragment.class);
    }

    /** The screen on top: the fragment last added to the activity. */
    static <T extends Fragment> T top(Activity activity, Class<T> type) {
        // Walks every fragment the manager holds, in order, and keeps the last one that is visible
        // and has a view; child fragments are not searched. If none qualifies, or the last one is
        // of another type, the assertion fails and prints the whole list.
        List<Fragment> all = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        Fragment top = null;
        for (Fragment f : all) if (f.isVisible() && f.getView() != null) top = f;
        assertTrue(String.valueOf(all), type.isInstance(top));
        return type.cast(top);
    }
}

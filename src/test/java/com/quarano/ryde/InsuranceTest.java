/*
 * Opts member 1001 into RydeSafe cover from the side menu and back out, checking the stored flags
 * after each step. The member is seeded as opted out, so the menu entry opens the register page;
 * after opting in, the same entry opens the review page instead. top and alex are shared with
 * other tests, to read the full-screen page and the member's stored record.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.v5.kotlin.dialog.OptOutConfirmationFragment;
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.RegisterRydeSafeFragment;
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.ReviewRydeSafeFragment;
import com.galvedex.ryde.v5.kotlin.pages.RydeSafeFragments.OptInSuccessFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** RydeSafe ride cover from the side menu, opted in with the member's confirmed details, then out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsuranceTest {

    @Test
    public void optInWithConfirmedDetailsThenOptOut() throws Exception {
        // Set before sign-in, so the app loads the member as opted out.
        SavedAddressTest.set(1001, "fwdOptIn", com.google.gson.JsonParser.parseString("false"));
        Rider.signIn();
        FragmentActivity home = (FragmentActivity) Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_insurance).performClick();
        AppDriver.run(3000);
        Fragment shown = top(home);
        assertTrue(String.valueOf(shown), shown instanceof RegisterRydeSafeFragment);
        View page = shown.getView();
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Alex Tan"));
        // Opt in stays disabled until both a date of birth and a nationality are given.
        assertTrue(!page.findViewById(R.id.btn_opt_in).isEnabled());

        // date of birth from the picker, a Singaporean, then opt in
        long t = SystemClock.uptimeMillis();
        // The field is sent a touch-down event, and the date picker it opens is then the latest
        // dialog.
        page.findViewById(R.id.et_dob).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 4 is May.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        page.findViewById(R.id.tv_singapore).performClick();
        AppDriver.run(500);
        assertTrue(page.findViewById(R.id.btn_opt_in).isEnabled());
        page.findViewById(R.id.btn_opt_in).performClick();
        AppDriver.run(4000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof OptInSuccessFragment);
        JsonObject alex = alex();
        assertTrue(alex.get("fwdOptIn").getAsBoolean());
        // The chosen date is stored as a string of digits in dob.
        assertEquals("643161600", alex.get("dob").getAsString());

        // opted in: the side menu's entry shows the cover, which the member leaves
        home.getSupportFragmentManager().popBackStackImmediate();
        Rider.openMenu(home).findViewById(R.id.txt_insurance).performClick();
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof ReviewRydeSafeFragment);
        top(home).getView().findViewById(R.id.btn_otp_out).performClick();
        AppDriver.run(1000);
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(OptOutConfirmationFragment.class.getName());
        // The confirm dialog reuses the btn_otp_out id of the review page, so it is looked up in
        // the dialog's own view.
        confirm.getView().findViewById(R.id.btn_otp_out).performClick();
        AppDriver.run(4000);
        assertTrue(!alex().get("fwdOptIn").getAsBoolean());
        assertTrue(String.valueOf(top(home)), !(top(home) instanceof ReviewRydeSafeFragment));
    }

    static Fragment top(FragmentActivity home) {
        // The fragment currently in the fullscreen_content container, or null if that container
        // holds none.
        return home.getSupportFragmentManager().findFragmentById(R.id.fullscreen_content);
    }

    static JsonObject alex() throws Exception {
        // Reads all members from the backend's state on each call, so the result reflects the
        // latest writes; fails the test if member 1001 is absent.
        for (JsonElement e : Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray())
            if (e.getAsJsonObject().get("id").getAsInt() == 1001) return e.getAsJsonObject();
        throw new AssertionError("no member 1001");
    }
}

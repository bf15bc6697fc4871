/*
 * Drives Settings from the side menu to set the member's home and work addresses from the location
 * search screen, then a leave time from the time picker. After each step it reads what the backend
 * stored for member 1001 and compares it with what the screen shows. Favourite places are written
 * into the member's record before sign-in, so the search screen lists them. The second test
 * switches the JVM's default locale to Arabic around the work flow and restores it in a finally
 * block. top picks the screen to inspect after each tap.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.v5.home.TimePickerDialogFragment;
import com.galvedex.ryde.v5.location.SearchLocationFragment;
import com.galvedex.ryde.v5.settings.SettingsFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The home address and the time the member leaves home, set from Settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWorkSettingsTest {

    @Test
    public void homeAddressFromTheSearchScreenAndLeaveTime() throws Exception {
        SavedAddressTest.set(1001, "favoriteLocations", JsonParser.parseString("[{\"id\":\"sg-raffles-place\",\"placeId\":\"sg-raffles-place\","
                + "\"name\":\"Raffles Place MRT\",\"address\":\"5 Raffles Place, Singapore 048618\",\"lat\":1.284,\"lng\":103.8514,"
                + "\"latitude\":1.284,\"longitude\":103.8514,\"isFavourite\":true}]"));
        Rider.signIn();
        FragmentActivity home = (FragmentActivity) Rider.home();
        DrawerLayout drawer = Rider.openMenu(home).findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.txt_settings).performClick();
        // Waits both for Settings and for the drawer to finish sliding shut; isDrawerVisible stays
        // true while any part of the drawer still shows, which the assertion below relies on.
        DuringTripMoreTest.until(() -> top(home) instanceof SettingsFragment && !drawer.isDrawerVisible(GravityCompat.START));
        Fragment settings = top(home);
        assertTrue(String.valueOf(settings), settings instanceof SettingsFragment);
        // the menu has closed over the screen it opened
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        // Home: the search screen lists the member's favourite places; one becomes home
        settings.getView().findViewById(R.id.container_home).performClick();
        AppDriver.run(3000);
        Fragment search = top(home);
        assertTrue(String.valueOf(search), search instanceof SearchLocationFragment);
        RecyclerView rows = search.getView().findViewById(R.id.recycler_user_locations);
        View row = null;
        // Only rows already laid out are children of the list, so the seeded place must be among
        // the first shown; otherwise row stays null and the assertion prints the screen's texts.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("Raffles Place MRT")) row = rows.getChildAt(i);
        assertTrue(AppDriver.texts(home).toString(), row != null);
        row.performClick();
        AppDriver.run(3000);
        // Compares identity, not type: the search screen closes back to the same Settings instance
        // rather than a new one.
        assertTrue(String.valueOf(top(home)), top(home) == settings);
        String shown = ((TextView) settings.getView().findViewById(R.id.home_address)).getText().toString();
        // The shown address joins the place's name and its address with a comma.
        assertEquals("Raffles Place MRT, 5 Raffles Place, Singapore 048618", shown);
        JsonObject stored = InsuranceTest.alex().getAsJsonObject("homeAddress");
        assertEquals("sg-raffles-place", stored.get("placeId").getAsString());
        assertEquals(1.284, stored.get("latitude").getAsDouble(), 1e-9);

        // the time the member leaves home: the picker's time is kept on the home address
        settings.getView().findViewById(R.id.container_home_time).performClick();
        AppDriver.run(1000);
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(TimePickerDialogFragment.class.getName());
        // No time is set on the picker, so whatever time it starts on is applied; the test checks
        // that shown and stored times agree, not a chosen time.
        picker.getView().findViewById(R.id.btnApply).performClick();
        AppDriver.run(2000);
        String time = ((TextView) settings.getView().findViewById(R.id.home_time)).getText().toString();
        String kept = InsuranceTest.alex().getAsJsonObject("homeAddress").get("leaveTime").getAsString();
        // The shown 12-hour time is parsed and formatted again as 24-hour HHmm to match the stored
        // value; for example "07:30 PM" becomes "1930".
        assertEquals(new SimpleDateFormat("HHmm").format(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time)), kept);
    }

    /** On a device whose language writes other digits (Arabic), the work leave time still goes out as "HHmm" in ASCII digits. */
    @Test
    public void workLeaveTimeOnADeviceWithArabicDigits() throws Exception {
        SavedAddressTest.set(1001, "favoriteLocations", JsonParser.parseString("[{\"id\":\"sg-raffles-place\",\"placeId\":\"sg-raffles-place\","
                + "\"name\":\"Raffles Place MRT\",\"address\":\"5 Raffles Place, Singapore 048618\",\"lat\":1.284,\"lng\":103.8514,"
                + "\"latitude\":1.284,\"longitude\":103.8514,\"isFavourite\":true}]"));
        // Seeds a work address object for the member before sign-in, alongside the favourites
        // above.
        SavedAddressTest.set(1001, "workAddress", JsonParser.parseString("{\"type\":2}"));
        Rider.signIn();
        FragmentActivity home = (FragmentActivity) Rider.home();
        Locale device = Locale.getDefault();
        // Changed after the home screen is up and before Settings opens, so the whole work flow
        // runs under the Arabic locale; the previous default is kept in device.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            Rider.openMenu(home);
            home.findViewById(R.id.txt_settings).performClick();
            DuringTripMoreTest.until(() -> top(home) instanceof SettingsFragment);
            Fragment settings = top(home);
            settings.getView().findViewById(R.id.container_work).performClick();
            AppDriver.run(3000);
            RecyclerView rows = top(home).getView().findViewById(R.id.recycler_user_locations);
            for (int i = 0; i < rows.getChildCount(); i++)
                if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("Raffles Place MRT")) rows.getChildAt(i).performClick();
            AppDriver.run(3000);
            assertTrue(String.valueOf(top(home)), top(home) == settings);

            settings.getView().findViewById(R.id.container_work_time).performClick();
            AppDriver.run(1000);
            DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(TimePickerDialogFragment.class.getName());
            picker.getView().findViewById(R.id.btnApply).performClick();
            AppDriver.run(2000);
            String time = ((TextView) settings.getView().findViewById(R.id.work_time)).getText().toString();
            String kept = InsuranceTest.alex().getAsJsonObject("workAddress").get("leaveTime").getAsString();
            // Locale.US pins the expected value to ASCII digits; under the default ar-EG locale
            // the expected string would itself be written in other digits.
            assertEquals(new SimpleDateFormat("HHmm", Locale.US).format(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time)), kept);
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails;
            // otherwise later tests would format under Arabic.
            Locale.setDefault(device);
        }
    }

    /** The screen on top, full screen or under the action bar. */
    static Fragment top(FragmentActivity home) {
        // Keeps the last match in fragment-manager order and skips dialogs, fragments with no
        // container id (getId() of 0) and fragments without a view; returns null when none
        // qualify.
        Fragment top = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f.isVisible() && !(f instanceof DialogFragment) && f.getId() != 0 && f.getView() != null) top = f;
        return top;
    }
}

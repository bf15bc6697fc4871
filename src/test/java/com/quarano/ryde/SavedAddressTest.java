/*
 * Walks member 1001's saved addresses from the side menu through add, edit, a refused second Home
 * and delete. All state is shared with the backend: the member's favourites array is emptied at
 * the start and read back after each step through favourites. The addHere helper must be called
 * while the saved-address list is on top; it goes to the search screen, picks the current-location
 * row and ends on the detail screen. The tap helper sends raw touch events to a view, and set
 * rewrites one field of a member with a read-modify-write of the whole members state.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.SearchAddressFragment;
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressDetailFragment;
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressFragment;
import com.galvedex.ryde.v5.kotlin.dialog.savedaddress.RemoveSavedAddressPopupDialog;
import com.galvedex.ryde.v5.kotlin.dialog.savedaddress.UpdateSaveAddressPopupDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Saved addresses from the side menu: add (search screen, map, tag), edit, a second Home refused, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedAddressTest {

    /**
     * Favourites are emptied first, so the empty-state view shows and every later read of row 0 or
     * favourites index 0 sees only the address this test adds.
     */
    @Test
    public void addEditRefuseASecondHomeAndDelete() throws Exception {
        set(1001, "favourites", new JsonArray());
        Rider.signIn();
        FragmentActivity home = (FragmentActivity) Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_saved_address).performClick();
        AppDriver.run(3000);
        // The fragment itself is the failure message, so a failed check names the screen that was
        // actually on top.
        assertTrue(String.valueOf(InsuranceTest.top(home)), InsuranceTest.top(home) instanceof SavedAddressFragment);
        assertTrue(InsuranceTest.top(home).getView().findViewById(R.id.ly_empty).isShown());

        // add: the search screen offers where the device is, the detail screen shows it on the map; tag Home, floor and unit
        addHere(home);
        View detail = InsuranceTest.top(home).getView();
        String place = ((EditText) detail.findViewById(R.id.tv_address)).getText().toString();
        assertTrue(place, place.length() > 3);
        // Taps the first tag in the tag list with tap, which sends touch events rather than
        // performClick; the saved record is then expected to carry tagName "Home" and type 1.
        tap(((RecyclerView) detail.findViewById(R.id.rv_tag)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_label));
        ((EditText) detail.findViewById(R.id.et_floor)).setText("12");
        ((EditText) detail.findViewById(R.id.et_unit)).setText("34");
        detail.findViewById(R.id.btn_continue).performClick();
        AppDriver.run(3000);
        Fragment list = InsuranceTest.top(home);
        assertTrue(String.valueOf(list), list instanceof SavedAddressFragment);
        // The list row is expected to combine the floor and unit typed above into "Floor 12, Unit
        // 34".
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Floor 12, Unit 34"));
        JsonObject saved = favourites().get(0).getAsJsonObject();
        assertEquals("Home", saved.get("tagName").getAsString());
        assertEquals(1, saved.get("type").getAsInt());

        // edit: the row's pencil, a new unit
        RecyclerView rows = list.getView().findViewById(R.id.rv_saved);
        // Row 0 is the only row, since favourites started empty and one address was added.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_edit));
        AppDriver.run(2000);
        detail = InsuranceTest.top(home).getView();
        assertTrue(InsuranceTest.top(home) instanceof SavedAddressDetailFragment);
        ((EditText) detail.findViewById(R.id.et_unit)).setText("56");
        detail.findViewById(R.id.btn_continue).performClick();
        AppDriver.run(3000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Floor 12, Unit 56"));
        // The backend record is changed in place: it stays at index 0 and its unit is now "56".
        assertEquals("56", favourites().get(0).getAsJsonObject().get("unit").getAsString());

        // a second Home: the app's message, and nothing more is kept
        addHere(home);
        detail = InsuranceTest.top(home).getView();
        tap(((RecyclerView) detail.findViewById(R.id.rv_tag)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_label));
        detail.findViewById(R.id.btn_continue).performClick();
        AppDriver.run(3000);
        // The popup is looked up by a tag equal to its class name and cast to DialogFragment for
        // access to its view.
        DialogFragment exists = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(UpdateSaveAddressPopupDialog.class.getName());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Update your home address? Your current home will be replaced."));
        // Closing the popup declines the replacement, so the backend must still hold exactly one
        // favourite.
        exists.getView().findViewById(R.id.btn_close).performClick();
        AppDriver.run(1000);
        assertEquals(1, favourites().size());
        // Leaves the detail screen so the list is on top again before the delete steps.
        InsuranceTest.top(home).getView().findViewById(R.id.imv_back).performClick();
        AppDriver.run(2000);

        // delete: the pencil, the bin, confirm
        list = InsuranceTest.top(home);
        rows = list.getView().findViewById(R.id.rv_saved);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_edit));
        AppDriver.run(2000);
        // btn_two on the detail screen opens the remove popup, which is then found by its
        // class-name tag and confirmed with btn_ok.
        InsuranceTest.top(home).getView().findViewById(R.id.btn_two).performClick();
        AppDriver.run(1000);
        DialogFragment remove = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(RemoveSavedAddressPopupDialog.class.getName());
        remove.getView().findViewById(R.id.btn_ok).performClick();
        AppDriver.run(3000);
        // After the confirm, the backend holds no favourites and the list shows its empty-state
        // view again.
        assertEquals(0, favourites().size());
        assertTrue(InsuranceTest.top(home) instanceof SavedAddressFragment);
        assertTrue(InsuranceTest.top(home).getView().findViewById(R.id.ly_empty).isShown());
    }

    /** Add, the search screen, its row for where the device is: the detail screen of that place. */
    static void addHere(FragmentActivity home) {
        // Starts from whatever fragment is on top, so the caller must be on the saved-address
        // list; each step is followed by AppDriver.run(3000) before the next screen is checked.
        InsuranceTest.top(home).getView().findViewById(R.id.btn_add).performClick();
        AppDriver.run(3000);
        Fragment search = InsuranceTest.top(home);
        assertTrue(String.valueOf(search), search instanceof SearchAddressFragment);
        search.getView().findViewById(R.id.ly_current_location).performClick();
        AppDriver.run(3000);
        assertTrue(String.valueOf(InsuranceTest.top(home)), InsuranceTest.top(home) instanceof SavedAddressDetailFragment);
    }

    /**
     * Builds an ACTION_DOWN and an ACTION_UP at (5, 5), 50 ms apart and sharing one down time, and
     * dispatches them straight to the view, so the point is in the view's own coordinates and lies
     * inside any view at least 6 by 6 pixels; the app then runs for 500 ms.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.run(500);
    }

    /**
     * Each call asks InsuranceTest.alex again, so a save made since an earlier call is seen by
     * this helper.
     */
    static JsonArray favourites() throws Exception {
        return InsuranceTest.alex().getAsJsonArray("favourites");
    }

    /** Sets a field of a member at the replacement (its state key members). */
    static void set(int id, String field, JsonElement value) throws Exception {
        // Reads all members, and Gson's add replaces the field on every member with this id
        // (duplicates included, all sharing the same value element) before the whole array is put
        // back; if no id matches, the array is put back unchanged.
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        for (JsonElement e : members)
            if (e.getAsJsonObject().get("id").getAsInt() == id) e.getAsJsonObject().add(field, value);
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
    }
}

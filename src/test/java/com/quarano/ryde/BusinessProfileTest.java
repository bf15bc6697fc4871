/*
 * Exercises the business-profile screens reached from the menu. One test enters a different email
 * and a business name, creates the profile, and sees a wrong emailed code refused before the right
 * one is accepted. The other seeds a profile, opens it from the list and deletes it through a
 * confirmation dialog. Both read the profiles stored for member 1001 from the backend state
 * endpoint to check the outcome.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessCorporateDetailFragment;
import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessCorporateListFragment;
import com.galvedex.ryde.mvvm.ui.businessprofile.CorporateOverviewFragment;
import com.galvedex.ryde.mvvm.ui.businessprofile.CreateBusinessProfileDialog;
import com.galvedex.ryde.v5.kotlin.dialog.ConfirmDeleteBusinessProfileFragment;
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.BusinessEmailVerificationFragment;
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.CompleteBusinessEmailFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Business profiles: create one with a verified business email, view and delete one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessProfileTest {

    @org.junit.Before
    public void fresh() throws Exception {
        // Runs before each test. The first test relies on the profile list starting empty, since
        // it asserts 0 profiles after the wrong code.
        PromotionsTest.reset();
    }

    static JsonArray profiles() throws Exception {
        // Profiles are kept per member under the key "1001". getAsJsonArray returns null when that
        // key is absent, so a caller's size() would then throw.
        return Rider.call("GET", "/_stub/state/businessProfiles", null, null).getAsJsonObject().getAsJsonArray("1001");
    }

    @Test
    public void createABusinessProfileWithTheEmailedCode() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        AppDriver.click(Rider.openMenu(home).findViewById(R.id.txt_business_profile));
        AppDriver.run(3000);
        AppDriver.click(PromotionsTest.on(home, CorporateOverviewFragment.class).getView().findViewById(R.id.ly_business));
        AppDriver.run(2000);
        DialogFragment create = PromotionsTest.on(home, CreateBusinessProfileDialog.class);
        View sheet = PromotionsTest.dialogView(create);
        // The different-email option is clicked before the fields are filled. The 500 ms run
        // afterwards gives the sheet time to react to the typed text before Create is clicked.
        AppDriver.click(sheet.findViewById(R.id.tv_use_different_email));
        ((EditText) sheet.findViewById(R.id.et_business_email)).setText("alex@acme.test");
        ((EditText) sheet.findViewById(R.id.et_business_name)).setText("Acme Pte Ltd");
        AppDriver.run(500);
        AppDriver.click(sheet.findViewById(R.id.btn_create_business));
        AppDriver.run(3000);
        BusinessEmailVerificationFragment verify = PromotionsTest.on(home, BusinessEmailVerificationFragment.class);
        // The code sent to the business address is read from the OTP endpoint, keyed by
        // "business:" plus the email. The wrong code is that code plus 1, wrapped by % 1000000 and
        // zero-padded to six digits, so "000123" gives "000124" and "999999" gives "000000". It
        // always differs from the right code yet keeps its format.
        String code = Rider.call("GET", "/_stub/otp?to=business:alex@acme.test", null, null).getAsJsonObject().get("code").getAsString();
        // a wrong code is refused on the screen and adds nothing
        ((EditText) verify.getView().findViewById(R.id.et_pin_hidden)).setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        AppDriver.run(500);
        AppDriver.click(verify.getView().findViewById(R.id.btn_confirm));
        AppDriver.run(3000);
        // The invalid-code notice must be shown, and the backend must still hold no profile.
        assertTrue(verify.getView().findViewById(R.id.ly_invalid_otp).isShown());
        assertEquals(0, profiles().size());
        ((EditText) verify.getView().findViewById(R.id.et_pin_hidden)).setText(code);
        AppDriver.run(500);
        AppDriver.click(verify.getView().findViewById(R.id.btn_confirm));
        AppDriver.run(3000);
        PromotionsTest.on(home, CompleteBusinessEmailFragment.class);
        // Exactly one profile must be stored, with the name and email typed on the sheet.
        JsonArray stored = profiles();
        assertEquals(1, stored.size());
        assertEquals("Acme Pte Ltd", stored.get(0).getAsJsonObject().get("businessName").getAsString());
        assertEquals("alex@acme.test", stored.get(0).getAsJsonObject().get("businessEmail").getAsString());
    }

    @Test
    public void viewAndDeleteABusinessProfile() throws Exception {
        Rider.signIn();
        Rider.call("PUT", "/_stub/state/businessProfiles", null,
                "{\"1001\":[{\"profileType\":2,\"companyId\":\"\",\"businessName\":\"Acme Pte Ltd\",\"businessEmail\":\"alex@acme.example\"}]}");
        // The second sign-in starts a session after the seeded profile exists at the backend.
        Rider.signIn();
        Activity home = Rider.home();
        AppDriver.click(Rider.openMenu(home).findViewById(R.id.txt_business_profile));
        AppDriver.run(3000);
        RecyclerView list = PromotionsTest.on(home, BusinessCorporateListFragment.class).getView().findViewById(R.id.rv_business_corporate);
        // Clicks the clickable container of the first row, which holds the only profile seeded.
        AppDriver.click(PromotionsTest.item(list, 0, R.id.ly_business_corporate));
        AppDriver.run(2000);
        BusinessCorporateDetailFragment detail = PromotionsTest.on(home, BusinessCorporateDetailFragment.class);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("alex@acme.example"));
        AppDriver.click(detail.getView().findViewById(R.id.btn_delete));
        AppDriver.run(2000);
        // Delete on the detail screen only opens a confirmation dialog; the profile is removed
        // after that dialog's own Delete button.
        AppDriver.click(PromotionsTest.dialogView(PromotionsTest.on(home, ConfirmDeleteBusinessProfileFragment.class)).findViewById(R.id.btn_delete));
        AppDriver.run(3000);
        assertEquals(0, profiles().size());
    }
}

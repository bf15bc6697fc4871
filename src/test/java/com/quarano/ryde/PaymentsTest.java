/*
 * Exercises Ryde Pay against the backend's wallet store. Each test seeds member 1001's payment
 * sources and credit transactions, opens the screens from the side menu, taps through them and
 * then reads the wallet back to check what the app wrote. Screens load asynchronously, so every
 * step waits with until, which runs the app in 200 ms slices until a condition holds. find, row
 * and withText search the fragment tree and the view tree for what is on screen. freshStatics
 * resets the static flags around every test, so no test sees another test's state.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.v5.rydepay.AddCreditCardFragment;
import com.galvedex.ryde.v5.rydepay.EditCreditCardFragment;
import com.galvedex.ryde.v5.rydepay.PaymentMethodFragment;
import com.galvedex.ryde.v5.rydepay.PaymentTypeFragment;
import com.galvedex.ryde.v5.rydepay.RydeCreditsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Payment methods and the Ryde Credits wallet, from the side menu's Ryde Pay on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentsTest {
    /**
     * Templates for String.format: WALLET takes the balance and the default flag, VISA takes only
     * the default flag, and MASTER is never the default. For example, String.format(WALLET,
     * "12.5", "false") gives a wallet of 12.5 that shows as "SGD 12.50".
     */
    static final String WALLET = "{\"source\":\"credits_1001\",\"brand\":\"RYDE\",\"balance\":%s,\"currency\":\"SGD\",\"exp\":1893456000,\"is_default\":%s,\"is_expired\":false}";
    static final String VISA = "{\"source\":\"pm_seed_visa\",\"brand\":\"Visa\",\"last4\":\"4242\",\"exp_month\":12,\"exp_year\":2030,\"is_default\":%s,\"is_expired\":false}";
    static final String MASTER = "{\"source\":\"pm_seed_master\",\"brand\":\"MasterCard\",\"last4\":\"4444\",\"exp_month\":3,\"exp_year\":2031,\"is_default\":false,\"is_expired\":false}";

    /**
     * Runs both before and after each test, so a test neither inherits nor leaves behind the
     * static state.
     */
    @Before
    @After
    public void freshProcess() {
        freshStatics();
    }

    /**
     * Each test is a fresh start of the app, as a new process on a device would be: Stripe unpaid, and no
     * EventBus subscribers left by the screens of earlier tests (whose activities are never destroyed here).
     */
    static void freshStatics() {
        Stripe.testPaid = false;
        // With the default instance cleared, the next EventBus.getDefault() builds a new bus with
        // no subscribers.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void paymentMethodsAreListedMadeDefaultAndDeleted() throws Exception {
        // The Visa card starts as the default, so the MasterCard can be made the default and then
        // deleted.
        seed("[" + String.format(WALLET, "12.5", "false") + "," + String.format(VISA, "true") + "," + MASTER + "]", "[]");
        Activity home = rydePay();
        PaymentMethodFragment list = shown(home, PaymentMethodFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_payment);
        assertNotNull(row(rows, "SGD 12.50"));
        assertNotNull(row(rows, "4242"));
        row(rows, "4444").performClick();
        until(() -> find(((FragmentActivity) home).getSupportFragmentManager(), EditCreditCardFragment.class) != null);
        EditCreditCardFragment card = shown(home, EditCreditCardFragment.class);
        // The card's exp_month 3 and exp_year 2031 are shown zero-padded as "03 / 2031".
        assertEquals("03 / 2031", text(card.getView(), R.id.txt_expiry_date));
        card.getView().findViewById(R.id.sw_is_primary).performClick();
        // The default switch stops being clickable once its card is the default, which marks the
        // request as done.
        until(() -> !card.getView().findViewById(R.id.sw_is_primary).isClickable());
        assertEquals("pm_seed_master", defaultSource());
        assertFalse(card.getView().findViewById(R.id.sw_is_primary).isClickable());

        card.getView().findViewById(R.id.btn_delete).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Matched by prefix, so any shown text in the dialog that starts with "Yes" is clicked.
        click(ShadowDialog.getLatestDialog(), "Yes");
        until(() -> top(home) == list && row(rows, "4444") == null);
        // The remaining sources keep their seeded order.
        assertEquals("[credits_1001, pm_seed_visa]", sourceIds().toString());
        // the deleted default card hands the default to the wallet
        assertEquals("credits_1001", defaultSource());
        assertEquals(list, top(home));
        assertTrue(row(rows, "4444") == null);
    }

    @Test
    public void aCardIsCheckedThenDeclinedUntilStripeIsPaid() throws Exception {
        // Only the wallet exists, with a zero balance, and it is the default.
        seed("[" + String.format(WALLET, "0", "true") + "]", "[]");
        Activity home = rydePay();
        RecyclerView rows = shown(home, PaymentMethodFragment.class).getView().findViewById(R.id.recycler_payment);
        row(rows, "Add payment method").findViewById(R.id.btn_add_payment_method).performClick();
        until(() -> find(((FragmentActivity) home).getSupportFragmentManager(), PaymentTypeFragment.class) != null);
        RecyclerView types = shown(home, PaymentTypeFragment.class).getView().findViewById(R.id.recycler_payment);
        row(types, "Visa / Mastercard").performClick();
        until(() -> find(((FragmentActivity) home).getSupportFragmentManager(), AddCreditCardFragment.class) != null);
        View form = shown(home, AddCreditCardFragment.class).getView();
        // a digit too many is no card number
        type(form, R.id.txt_credit_card, "42424242424242424");
        assertFalse(form.findViewById(R.id.btn_save).isEnabled());
        type(form, R.id.txt_credit_card, "4242424242424242");
        type(form, R.id.tv_expiry_date, "0120");
        type(form, R.id.txt_cvv, "123");
        // an expiry in the past is the app's own check
        form.findViewById(R.id.btn_save).performClick();
        until(() -> AppDriver.texts(home).contains("Payment declined"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Payment declined"));
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.tv_expiry_date, "1230");
        form.findViewById(R.id.btn_save).performClick();
        // The capital D marks a different dialog from the first: it is shown for a card that
        // passes the app's own checks while Stripe.testPaid is false.
        until(() -> AppDriver.texts(home).contains("Payment Declined"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Payment Declined"));
        // The declined card was not added to the wallet.
        assertEquals("[credits_1001]", sourceIds().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The same filled form is saved again, now with the test flag set, and this time the save
        // goes through.
        Stripe.testPaid = true;
        form.findViewById(R.id.btn_save).performClick();
        until(() -> top(home) instanceof PaymentMethodFragment && row(rows, "4242") != null);
        JsonArray sources = wallet().getAsJsonArray("paymentSources");
        assertEquals(2, sources.size());
        // The new card is appended after the wallet, at index 1.
        JsonObject added = sources.get(1).getAsJsonObject();
        assertEquals("Visa", added.get("brand").getAsString());
        assertEquals("4242", added.get("last4").getAsString());
        // The expiry typed as "1230" is stored as exp_year 2030.
        assertEquals(2030, added.get("exp_year").getAsInt());
        assertTrue(top(home) instanceof PaymentMethodFragment);
        assertNotNull(row(rows, "4242"));
    }

    @Test
    public void creditsShowTheBalanceAndTransactionsAndBecomeTheDefault() throws Exception {
        // A balance of 30 should show as "30.00"; the two transactions are seeded with the larger
        // time first.
        seed("[" + String.format(WALLET, "30", "false") + "," + String.format(VISA, "true") + "]",
                "[{\"transaction_id\":\"t2\",\"type\":1,\"amount\":\"+ SGD 20.00\",\"time\":\"1765000000\",\"status\":\"Completed\","
                        + "\"status_background\":\"#E3F4E8\",\"status_color\":\"#1B7F3A\",\"amount_color\":\"#1B7F3A\",\"title\":\"Top up\",\"jobId\":\"\"},"
                        + "{\"transaction_id\":\"t1\",\"type\":1,\"amount\":\"+ SGD 10.00\",\"time\":\"1764000000\",\"status\":\"Completed\","
                        + "\"status_background\":\"#E3F4E8\",\"status_color\":\"#1B7F3A\",\"amount_color\":\"#1B7F3A\",\"title\":\"Voucher RYDE10SAVE\",\"jobId\":\"\"}]");
        Activity home = credits();
        View screen = shown(home, RydeCreditsFragment.class).getView();
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("30.00") && texts.contains("Balance (SGD)"));
        assertTrue(texts.toString(), texts.contains("+ SGD 20.00") && texts.contains("Voucher RYDE10SAVE"));
        // On the credits screen, the same switch id makes the wallet the default in place of the
        // Visa card.
        screen.findViewById(R.id.sw_is_primary).performClick();
        until(() -> "credits_1001".equals(defaultSource()));
        assertEquals("credits_1001", defaultSource());
    }

    // ---- steps

    /** Signs in, seeds the member's sources and transactions at the replacement, starts the app and opens Ryde Pay from the side menu. */
    static Activity rydePay() {
        // Expects the member to be signed in and the wallet seeded already, as seed does.
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_ryde_pay).performClick();
        // A row starting with "SGD" is the wallet's balance row, so its presence means the sources
        // have loaded.
        until(() -> {
            PaymentMethodFragment list = find(((FragmentActivity) home).getSupportFragmentManager(), PaymentMethodFragment.class);
            return list != null && row(list.getView().findViewById(R.id.recycler_payment), "SGD") != null;
        });
        return home;
    }

    /** Ryde Pay, then the Ryde Credits row. */
    static Activity credits() {
        Activity home = rydePay();
        // Tapping the wallet's "SGD" row opens the credits screen.
        row(shown(home, PaymentMethodFragment.class).getView().findViewById(R.id.recycler_payment), "SGD").performClick();
        until(() -> {
            RydeCreditsFragment credits = find(((FragmentActivity) home).getSupportFragmentManager(), RydeCreditsFragment.class);
            // Waits for more than one laid-out row in the credits list, so that more than the
            // first row has loaded.
            return credits != null && ((RecyclerView) credits.getView().findViewById(R.id.recycler_credits)).getChildCount() > 1;
        });
        return home;
    }

    /**
     * A condition that may throw, so lambdas can call the backend inside until.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the app until the check holds, or 20 s have passed (a loaded machine answers slowly). */
    static void until(Check check) {
        // Times out without failing: after 20 s the loop simply stops, and the caller's own
        // assertion reports the failure.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!check.ok() && System.currentTimeMillis() < end) AppDriver.run(200);
        } catch (Exception e) {
            // Checked exceptions from the check are rethrown unchecked, so until needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
        // One more 300 ms of running lets the views update after the condition first holds.
        AppDriver.run(300);
    }

    static void seed(String sources, String transactions) throws Exception {
        // Sign-in comes first; then the wallet of member 1001 is replaced whole, with the two JSON
        // arrays spliced in as given.
        Rider.signIn();
        Rider.call("PUT", "/_stub/wallet/1001", null, "{\"paymentSources\":" + sources + ",\"creditTransactions\":" + transactions + "}");
    }

    static JsonObject wallet() throws Exception {
        return Rider.call("GET", "/_stub/wallet/1001", null, null).getAsJsonObject();
    }

    static List<String> sourceIds() throws Exception {
        List<String> ids = new java.util.ArrayList<>();
        // Kept in the store's order, so the list's toString can be compared with a literal such as
        // "[credits_1001, pm_seed_visa]".
        for (JsonElement e : wallet().getAsJsonArray("paymentSources")) ids.add(e.getAsJsonObject().get("source").getAsString());
        return ids;
    }

    static String defaultSource() throws Exception {
        // The first source flagged is_default, or null if none is.
        for (JsonElement e : wallet().getAsJsonArray("paymentSources"))
            if (e.getAsJsonObject().get("is_default").getAsBoolean()) return e.getAsJsonObject().get("source").getAsString();
        return null;
    }

    /** The fragment on top of the activity's screens. */
    static Fragment top(Activity home) {
        List<Fragment> all = ((FragmentActivity) home).getSupportFragmentManager().getFragments();
        // Searches from the last added fragment down and returns the first visible one with a
        // view; unlike find, it does not look into child fragments, and unlike
        // HomeWorkSettingsTest.top it does not skip dialogs.
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).isVisible() && all.get(i).getView() != null) return all.get(i);
        return null;
    }

    /** The last shown fragment of type, among the activity's fragments and theirs. */
    static <T extends Fragment> T shown(Activity home, Class<T> type) {
        T found = find(((FragmentActivity) home).getSupportFragmentManager(), type);
        // Fails with the type's name when no such fragment is found.
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        List<Fragment> all = fm.getFragments();
        // Goes from the most recently added fragment down, testing each fragment before its
        // children, and searches child managers only for added fragments. Any match in a later
        // fragment's branch therefore wins over one in an earlier fragment's branch.
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The list row that shows a text starting with prefix, or null. */
    static View row(RecyclerView list, String prefix) {
        // Only rows currently laid out are searched, so a row scrolled out of view reads as null.
        for (int i = 0; i < list.getChildCount(); i++)
            if (withText(list.getChildAt(i), prefix) != null) return list.getChildAt(i);
        return null;
    }

    static View withText(View v, String prefix) {
        // Only shown text views count, so a hidden label never matches; buttons are text views,
        // which lets click find a button by its word.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        return null;
    }

    static void click(Dialog dialog, String word) {
        // Searches the dialog's whole decor view, title and buttons included.
        View button = withText(dialog.getWindow().getDecorView(), word);
        assertNotNull(word, button);
        button.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // Cleared first, so the field's text watchers and any formatting run from an empty field.
        field.setText("");
        field.setText(text);
        // Lets the app react to the new text, for example by enabling or disabling Save.
        AppDriver.run(300);
    }
}

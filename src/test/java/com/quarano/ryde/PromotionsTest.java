/*
 * Exercises promotions and bonus campaigns, the paid membership plan and referrals by driving the
 * app under Robolectric and by reading or writing the server's state through Rider.call. Before
 * each test, reset empties the subscription, business-profile and referral tables and restores one
 * bonus campaign in progress for member 1001. After each test, the static Stripe.testPaid flag
 * goes back to unpaid. Helpers seed state (a saved card, an active monthly membership), find
 * fragments including nested ones, force a RecyclerView to lay out its items and tap a view by the
 * text it shows.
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
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.PromotionFragment;
import com.galvedex.ryde.mvvm.ui.rydeplus.RydePlusCancellationFragment;
import com.galvedex.ryde.mvvm.ui.rydeplus.RydePlusFragment;
import com.galvedex.ryde.mvvm.ui.rydeplus.RydePlusRegisterFragment;
import com.galvedex.ryde.mvvm.ui.rydeplus.SubscriptionSettingsFragment;
import com.galvedex.ryde.pushnotification.FcmListenerService;
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Promotions and bonuses, Ryde+, referral. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionsTest {

    /** Each test starts from the part's seed: no subscriptions, business profiles or referrals. */
    @org.junit.Before
    public void fresh() throws Exception {
        reset();
    }

    static void reset() throws Exception {
        // Each table is replaced whole by a PUT of an empty object, so nothing that one test
        // created survives into the next.
        for (String k : new String[]{"subscriptions", "businessProfiles", "referralLinks"}) Rider.call("PUT", "/_stub/state/" + k, null, "{}");
        Rider.call("PUT", "/_stub/state/referralRewards", null, "[]");
        // Member 1001 has made 2 trips toward campaign 501 and has redeemed it 0 times.
        Rider.call("PUT", "/_stub/state/bonusProgress", null, "{\"1001\":{\"501\":{\"completedTrips\":2,\"redeemCount\":0}}}");
    }

    @After
    public void unpaid() {
        // testPaid is static and outlives the test. Left true, the next test's payments would
        // succeed.
        Stripe.testPaid = false;
    }

    static List<Fragment> fragments(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T on(Activity home, Class<T> type) {
        // Top-level fragments are checked first, then one level of their children, and the first
        // match in list order wins. Deeper nesting is not searched, and no match fails the test
        // with the top-level list.
        for (Fragment f : fragments(home)) if (type.isInstance(f)) return (T) f;
        for (Fragment f : fragments(home))
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return (T) c;
        throw new AssertionError(type.getSimpleName() + " not shown: " + fragments(home));
    }

    static View dialogView(DialogFragment d) {
        Dialog dialog = d.getDialog();
        // A DialogFragment shown as a dialog keeps its views in the dialog window's decor view.
        // Without a dialog, its own view holds them.
        return dialog != null ? dialog.getWindow().getDecorView() : d.getView();
    }

    /** The first view with id inside the item views of a list. */
    static View item(RecyclerView list, int index, int id) {
        // The list is measured at exactly 1080 pixels wide with unbounded height and then laid
        // out, which creates child views for its items; index then counts those child views from
        // the top. An id of 0 returns the item view itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View v = list.getChildAt(index);
        assertNotNull("item " + index + " of " + list.getAdapter().getItemCount(), v);
        return id == 0 ? v : v.findViewById(id);
    }

    /** Taps the view that shows text (the nearest one up from the text that takes clicks). */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        // Searches depth-first in child order and returns the first TextView whose text contains
        // the given string, not only equals it. Buttons and edit texts count as TextViews.
        if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Alex has a saved Visa card at the replacement. */
    static void visa() throws Exception {
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        // Adds the card to member 1001 in the fetched list and writes the whole list back,
        // replacing any payment sources the member had. Its last four digits, 4242, are what the
        // subscription test taps.
        for (JsonElement e : members)
            if (e.getAsJsonObject().get("id").getAsInt() == 1001)
                e.getAsJsonObject().add("paymentSources", com.google.gson.JsonParser.parseString(
                        "[{\"source\":\"card_alex_visa\",\"brand\":\"Visa\",\"last4\":\"4242\",\"exp_month\":12,\"exp_year\":2030,\"is_default\":true,\"is_expired\":false}]"));
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
    }

    /** Alex is a paid Ryde+ member on the monthly plan. */
    static void rydePlusMember() throws Exception {
        // The expiry is 20 days from today, written as a two-digit day, a three-letter English
        // month and a four-digit year, the same form the tests compare against.
        String expiry = LocalDate.now().plusDays(20).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH));
        // Writing the subscriptions table whole makes 1001 the only subscriber, active on the
        // monthly plan.
        Rider.call("PUT", "/_stub/state/subscriptions", null, "{\"1001\":{\"status\":\"active\",\"priceId\":\"price_rydeplus_monthly\","
                + "\"cycle\":\"monthly\",\"amount\":9.9,\"paymentIntentId\":\"pi_seeded\",\"expiry\":\"" + expiry + "\"}}");
    }

    static List<String> titles(List<BonusInfoModel> bonuses) {
        List<String> out = new ArrayList<>();
        // Each entry reads as the title followed by completed/required trips, for example "5
        // rides, 5 dollars back 3/5" for 3 of 5 trips.
        for (BonusInfoModel b : bonuses) out.add(b.getTitle() + " " + b.getCompletedTrips() + "/" + b.getRequiredTrips());
        return out;
    }

    @Test
    public void promotionsShowTheMembersActiveBonuses() throws Exception {
        Rider.signIn();
        // a campaign the member has used up is no longer offered
        Rider.call("PUT", "/_stub/state/bonusProgress", null,
                "{\"1001\":{\"501\":{\"completedTrips\":3,\"redeemCount\":0},\"502\":{\"completedTrips\":4,\"redeemCount\":4}}}");
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_promotions).performClick();
        AppDriver.run(4000);
        PromotionFragment promo = on(home, PromotionFragment.class);
        assertEquals(List.of("5 rides, 5 dollars back 3/5"), titles(promo.getEligibleBonuses()));
        // The cashback campaign is listed among the other bonuses at 0/1.
        assertEquals(List.of("Ryde+ cashback 0/1"), titles(promo.getOtherBonuses()));
        // a member without Ryde+ is offered it on top of the promotions
        assertTrue(fragments(home).get(fragments(home).size() - 1) instanceof RydePlusFragment);
        home.onBackPressed();
        AppDriver.run(2000);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Ryde+ cashback"));
        assertTrue(texts.toString(), texts.contains("Subscribe to unlock cashback"));
    }

    @Test
    public void bonusPushesOpenTheirDialogs() throws Exception {
        Rider.signIn();
        rydePlusMember();
        Activity home = Rider.home();
        // The push service is created through Robolectric, and onMessageReceived is called
        // directly with a built message, as Firebase would deliver a push. The data's type selects
        // which dialog opens.
        FcmListenerService fcm = Robolectric.buildService(FcmListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("rider@fcm").addData("type", "501")
                .addData("title", "You have joined 5 rides, 5 dollars back").addData("currentCount", "2").addData("totalCount", "5").build());
        AppDriver.run(2000);
        Dialog joined = ShadowDialog.getLatestDialog();
        assertTrue(joined.isShowing());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("You have joined 5 rides, 5 dollars back"));
        // Confirming the joined dialog must bring up the promotions screen; on fails the test if
        // it is missing.
        joined.findViewById(R.id.btn_ok).performClick();
        AppDriver.run(3000);
        on(home, PromotionFragment.class);

        fcm.onMessageReceived(new RemoteMessage.Builder("rider@fcm").addData("type", "502").addData("title", "Bonus received")
                .addData("body", "You completed 5 rides").addData("currency", "SGD").addData("amount", "5.0").build());
        AppDriver.run(2000);
        Dialog reward = ShadowDialog.getLatestDialog();
        // The reward push must open a second dialog, not reuse the first one.
        assertTrue(reward != joined && reward.isShowing());
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Bonus received"));
    }

    @Test
    public void subscribeToRydePlusWithAVoucher() throws Exception {
        Rider.signIn();
        visa();
        // a voucher of the quarterly plan
        JsonObject rydePlus = Rider.call("GET", "/_stub/state/rydePlus", null, null).getAsJsonObject();
        // Adds to the server's plan settings a 50% voucher that is valid only for the quarterly
        // plan.
        rydePlus.getAsJsonArray("vouchers").add(com.google.gson.JsonParser.parseString("{\"code\":\"RYDEPLUS3M\",\"percentOff\":50,\"plans\":[\"quarterly\"]}"));
        Rider.call("PUT", "/_stub/state/rydePlus", null, rydePlus.toString());
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.ly_sidemenu_rydeplus).performClick();
        AppDriver.run(3000);
        RydePlusFragment plus = on(home, RydePlusFragment.class);
        plus.getView().findViewById(R.id.btn_subscribe).performClick();
        AppDriver.run(2000);
        // The plan dialog is found by its tag, which is the dialog class's full name.
        DialogFragment plans = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("com.galvedex.ryde.v5.kotlin.dialog.rydeplus.RydePlusSubscriptionPlanDialog");
        assertNotNull(plans);
        // the quarterly plan, the second of the plans
        item(dialogView(plans).findViewById(R.id.rv_plans), 1, R.id.ly_plan).performClick();
        dialogView(plans).findViewById(R.id.btn_subscribe).performClick();
        AppDriver.run(2000);
        RydePlusRegisterFragment register = on(home, RydePlusRegisterFragment.class);
        View form = register.getView();
        // the quarterly plan renews three months from today
        String renewal = LocalDate.now().plusMonths(3).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Auto-renewal on " + renewal));
        form.findViewById(R.id.ly_payment).performClick();
        AppDriver.run(2000);
        RecyclerView cards = on(home, com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment.class).getView().findViewById(R.id.recycler_payment);
        // Lays the card list out first so that tap can find the card by its last four digits.
        item(cards, 0, 0);
        tap(cards, "4242");
        AppDriver.run(2000);
        ((CheckBox) form.findViewById(R.id.chk_terms)).setChecked(true);
        // a code that is not a voucher of this plan is refused and blocks the subscription
        ((EditText) form.findViewById(R.id.et_promo)).setText("NOSUCHCODE");
        // Entering a code starts its check. An unknown code shows the error and keeps the
        // subscribe button disabled, even with the terms ticked and a card chosen.
        AppDriver.run(3000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("This voucher code is not valid for this plan."));
        assertFalse(form.findViewById(R.id.btn_subscribe).isEnabled());
        ((EditText) form.findViewById(R.id.et_promo)).setText("RYDEPLUS3M");
        AppDriver.run(3000);
        List<String> texts = AppDriver.texts(home);
        // With 50% off, the quarterly price is halved: the total shown, S$13.45, implies a full
        // price of S$26.90.
        assertTrue(texts.toString(), texts.contains("Confirm - S$13.45"));
        assertTrue(form.findViewById(R.id.btn_subscribe).isEnabled());

        // the card is declined (the payment stand-in answers unpaid): no Ryde+
        form.findViewById(R.id.btn_subscribe).performClick();
        AppDriver.run(3000);
        // Stripe.testPaid is false here, so the payment is refused and the app shows its decline
        // dialog.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains(home.getString(R.string.payment_decline_title)));
        ShadowDialog.getLatestDialog().dismiss();
        JsonObject sub = Rider.call("GET", "/_stub/state/subscriptions", null, null).getAsJsonObject().getAsJsonObject("1001");
        // The attempt stays on the server as an incomplete subscription, already priced at the
        // discounted 13.45.
        assertEquals("incomplete", sub.get("status").getAsString());
        assertEquals(13.45, sub.get("amount").getAsDouble(), 0.001);

        // the test pays: the card processor confirms the payment to the server
        Stripe.testPaid = true;
        form.findViewById(R.id.btn_subscribe).performClick();
        AppDriver.run(1500);
        sub = Rider.call("GET", "/_stub/state/subscriptions", null, null).getAsJsonObject().getAsJsonObject("1001");
        // The test reads the payment intent that the server recorded for 1001 and posts it to the
        // paid endpoint. After that the app moves on to the promotions screen.
        Rider.call("POST", "/_stub/promotions/paid?paymentIntentId=" + sub.get("paymentIntentId").getAsString(), null, null);
        AppDriver.run(4000);
        on(home, PromotionFragment.class);
        String token = com.galvedex.ryde.data.UserManager.getInstance().loadMemberToken();
        assertTrue(Rider.call("GET", "/en/api/member/detail", token, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("MemberInfo").get("isRydePlus").getAsBoolean());
        // The stored expiry must equal the renewal date the form showed, three months from today.
        assertEquals(renewal, Rider.call("GET", "/_stub/state/subscriptions", null, null).getAsJsonObject().getAsJsonObject("1001").get("expiry").getAsString());
    }

    @Test
    public void aMemberBelowTheCriteriaIsShownThemInsteadOfPlans() throws Exception {
        // a driver's two stars bring Alex's rating (the average of his reviews) below the 4.5 that Ryde+ asks
        JsonObject reviews = Rider.call("GET", "/_stub/state/memberReviews", null, null).getAsJsonObject();
        // A deep copy is changed so that the untouched original can be written back in finally,
        // whatever the outcome. Member 1001 first gets an empty list if the table has no reviews
        // for him.
        JsonObject low = reviews.deepCopy();
        if (!low.has("1001")) low.add("1001", new JsonArray());
        low.getAsJsonArray("1001").add(com.google.gson.JsonParser.parseString("{\"id\":\"7003\",\"rating\":\"2\",\"firstName\":\"Ben\","
                + "\"text\":\"Late at the pickup.\",\"status\":\"1\",\"reviewerMemberID\":\"3001\",\"jobStatus\":5,\"dateTime\":\"1764000000\"}"));
        Rider.call("PUT", "/_stub/state/memberReviews", null, low.toString());
        try {
            Rider.signIn();
            Activity home = Rider.home();
            Rider.openMenu(home).findViewById(R.id.ly_sidemenu_rydeplus).performClick();
            AppDriver.run(3000);
            on(home, RydePlusFragment.class).getView().findViewById(R.id.btn_subscribe).performClick();
            AppDriver.run(2000);
            // The criteria dialog must be shown instead of the plan dialog; on fails if it is
            // missing, and a lookup by the plan dialog's tag must find nothing.
            on(home, com.galvedex.ryde.v5.kotlin.dialog.rydeplus.RydePlusEligibleDialog.class);
            assertEquals(null, ((FragmentActivity) home).getSupportFragmentManager()
                    .findFragmentByTag("com.galvedex.ryde.v5.kotlin.dialog.rydeplus.RydePlusSubscriptionPlanDialog"));
        } finally {
            Rider.call("PUT", "/_stub/state/memberReviews", null, reviews.toString());
        }
    }

    @Test
    public void cancelRydePlusWithAReason() throws Exception {
        Rider.signIn();
        rydePlusMember();
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.ly_sidemenu_rydeplus).performClick();
        AppDriver.run(3000);
        on(home, RydePlusFragment.class).getView().findViewById(R.id.btn_settings).performClick();
        AppDriver.run(3000);
        on(home, SubscriptionSettingsFragment.class).getView().findViewById(R.id.btn_cancel).performClick();
        AppDriver.run(3000);
        RydePlusCancellationFragment cancel = on(home, RydePlusCancellationFragment.class);
        RecyclerView reasons = cancel.getView().findViewById(R.id.rv_reasons);
        // The server offers exactly three cancellation reasons.
        assertEquals(3, reasons.getAdapter().getItemCount());
        // sorted by position: the first shown is position 1
        item(reasons, 0, R.id.ly_reason).performClick();
        AppDriver.run(500);
        cancel.getView().findViewById(R.id.btn_cancel).performClick();
        AppDriver.run(3000);
        JsonObject sub = Rider.call("GET", "/_stub/state/subscriptions", null, null).getAsJsonObject().getAsJsonObject("1001");
        // The chosen reason's text is stored on the subscription.
        assertEquals("I don't ride often enough", sub.get("cancelReason").getAsString());
        // the membership runs to the end of its cycle, then is not renewed
        String token = com.galvedex.ryde.data.UserManager.getInstance().loadMemberToken();
        // The subscription endpoint must report the cancellation to the signed-in member.
        assertTrue(Rider.call("GET", "/api/member/v2/rydeplus/subscription", token, null).getAsJsonObject()
                .getAsJsonObject("result").get("cancelledSubscription").getAsBoolean());
    }

    /** The app's Branch instance is this application's, as in a new process. */
    static void branch() {
        // the SDK keeps its instance in a static field, which outlives the application of an earlier test
        org.robolectric.util.ReflectionHelpers.setStaticField(io.branch.referral.Branch.class, "branchReferral_", null);
        // getAutoInstance then builds a new instance for the current application, with the app's
        // key.
        io.branch.referral.Branch.getAutoInstance(org.robolectric.RuntimeEnvironment.getApplication(),
                com.galvedex.ryde.mvvm.utils.ApiKeysLibrary.INSTANCE.getBranchKey());
    }

    @Test
    public void inviteFriendsSharesTheMembersLink() throws Exception {
        Rider.signIn();
        // Reset before the home activity starts, so the screens use the instance tied to this
        // test's application.
        branch();
        Activity home = Rider.home();
        Rider.openMenu(home).findViewById(R.id.txt_invite_friends).performClick();
        AppDriver.run(5000);
        // The link that the server stored for 1001 must also be registered among the links created
        // through Branch.
        String link = Rider.call("GET", "/_stub/state/referralLinks", null, null).getAsJsonObject().get("1001").getAsString();
        assertTrue(link, Rider.call("GET", "/_stub/state/branchLinks", null, null).getAsJsonObject().has(link));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Give your friends S$5 off their first ride with your code ALEX1001."));
        // the server's QR code of the link
        com.galvedex.ryde.mvvm.ui.ReferralFragment referral = on(home, com.galvedex.ryde.mvvm.ui.ReferralFragment.class);
        android.graphics.drawable.BitmapDrawable qr = (android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) referral.getFirstFragment().getView().findViewById(R.id.imv_referral_qr)).getDrawable();
        // The QR image on the first page comes from the server and is recognised by its width of
        // 240 pixels.
        assertEquals(240, qr.getBitmap().getWidth());
        referral.getView().findViewById(R.id.imv_invite_shares).performClick();
        // The share button starts a chooser. The intent it wraps in EXTRA_INTENT carries text that
        // ends with the member's link.
        android.content.Intent share = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        android.content.Intent sent = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith(link));
    }

    @Test
    public void aReferralLinkEarnsItsOwnerAReward() throws Exception {
        String token = Rider.signIn();
        // the member has started the app before: Remote Config's values, Branch's server among them, are active
        Rider.home();
        branch();
        // Sam shared his link
        String link = Rider.call("POST", "/_stub/branch/v1/url", null, "{\"data\":{\"$canonical_identifier\":\"6598765432\"},\"channel\":\"inapp\",\"feature\":\"sharing\"}")
                .getAsJsonObject().get("url").getAsString();
        // Creates a link through the Branch endpoint and records it as member 1002's referral
        // link.
        Rider.call("PUT", "/_stub/state/referralLinks", null, "{\"1002\":\"" + link + "\"}");
        // The splash activity is launched as if the link had been opened, with a VIEW intent that
        // carries the link's URI.
        Activity home = AppDriver.launch(com.galvedex.ryde.ui.SplashActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)), 30000);
        AppDriver.settle(home, 10000);
        JsonArray rewards = Rider.call("GET", "/_stub/state/referralRewards", null, null).getAsJsonArray();
        // Exactly one reward must exist, crediting referrer 1002 for member 1001, and the app's
        // stored referral link must be empty afterwards.
        assertEquals(rewards.toString(), 1, rewards.size());
        assertEquals(1002, rewards.get(0).getAsJsonObject().get("referrerId").getAsInt());
        assertEquals(1001, rewards.get(0).getAsJsonObject().get("memberId").getAsInt());
        assertEquals("", com.galvedex.ryde.data.UserManager.getInstance().loadReferralLink());
    }
}

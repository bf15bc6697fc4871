/*
 * Drives the signed-in app through its push and link entry points and checks where each one lands.
 * A test signs in, starts the app with Rider.home or coldStart, and then feeds a message to a push
 * service that is built fresh for that call. AppDriver.run then lets the main looper work for a
 * bounded time. The outcome is read from the top fragment found by top(), from the notifications
 * posted to the shadowed NotificationManager, from the texts of the latest dialog, or from backend
 * records fetched with Rider.call.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.enums.Channel;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.mvvm.ui.PromotionFragment;
import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment;
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment;
import com.galvedex.ryde.pushnotification.FcmListenerService;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.v5.kotlin.HMSPushService;
import com.galvedex.ryde.v5.settings.SettingsFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Pushes the OS hands to the app's services, a new push token, deep links from a cold start and from Braze. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    @Test
    public void aPushWithoutDataShowsTheAppsAlert() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        Bundle wire = new Bundle();
        // The gcm.n.* keys form the notification part of an FCM message, so this message carries a
        // title and body but no data map.
        wire.putString("gcm.n.e", "1");
        wire.putString("gcm.n.title", "Ryde");
        wire.putString("gcm.n.body", "Your receipt is ready.");
        fcm().onMessageReceived(new RemoteMessage(wire));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Your receipt is ready."));
    }

    @Test
    public void aNavigatePushOpensTheScreenItsActionNames() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        // Map.of rejects null values and duplicate keys and takes at most ten pairs, so a longer
        // payload needs Map.ofEntries.
        fcm().onMessageReceived(new RemoteMessage.Builder("rider@fcm").setData(Map.of(
                "type", "30", "intent", "navigate", "action", "settings", "title", "Ryde", "message", "Check your settings")).build());
        AppDriver.run(3000);
        // The message is the fragment's string value, so a failure names the screen that was on
        // top instead, or null.
        assertTrue(String.valueOf(top(home)), top(home) instanceof SettingsFragment);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // size() counts every notification that is still posted, so this only proves that at least
        // one exists.
        assertTrue(shadowOf(nm).size() > 0);
    }

    @Test
    public void chatPushesOfferAReplyThatOpensTheirChat() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        fcm().onMessageReceived(new RemoteMessage.Builder("rider@fcm").setData(Map.of("type", "33", "title", "Ben",
                "message", "I am at the lobby", "tripId", "5901", "senderId", "2001", "firstName", "Ben", "phoneNumber", "81112222")).build());
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("I am at the lobby"));
        // The chat alert has to be the most recent dialog, or btnOk will not be the reply button
        // of this push.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof TripChatFragment);
        // Going back first means the lost-item chat is checked as a newly opened screen, not as
        // the trip chat left on top.
        home.onBackPressed();
        AppDriver.run(1000);
        fcm().onMessageReceived(new RemoteMessage.Builder("rider@fcm").setData(Map.of("type", "34", "title", "Lost item",
                "message", "Your umbrella was found", "tripId", "5902", "senderId", "2002", "firstName", "Mei",
                "countryCode", "65", "phoneNumber", "83334444")).build());
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Your umbrella was found"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof LostItemChatFragment);
    }

    @Test
    public void aNewPushTokenReachesTheBackendAndTheChatUser() throws Exception {
        String token = Rider.signIn();
        Rider.home();
        // The nanoTime suffix gives a token that no earlier run can have stored, so the assertion
        // cannot pass on a stale value.
        String device = "fcm-" + System.nanoTime();
        fcm().onNewToken(device);
        AppDriver.run(2000);
        assertEquals(device, ProfileTest.member(token).get("deviceToken").getAsString());
        // the next start registers it for the chat user too
        Rider.home();
        JsonObject user = Rider.call("GET", "/_stub/firestore/users/1001", null, null).getAsJsonObject();
        assertEquals(device, user.getAsJsonObject("data").get("deviceToken").getAsString());
    }

    @Test
    public void aHuaweiPushGoesToBraze() throws Exception {
        Rider.signIn();
        Rider.home();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications posted while signing in and starting the app are counted first, so the
        // check is for exactly one new notification.
        int before = shadowOf(nm).size();
        Map<String, String> data = new HashMap<>();
        // In Braze's push format, _ab marks the payload as a Braze message, and t and a carry the
        // title and alert text.
        data.put("_ab", "true");
        data.put("t", "Ryde");
        data.put("a", "20% off your next ride");
        // The Huawei RemoteMessage is written out in full because the name RemoteMessage already
        // refers to the imported Firebase class.
        Robolectric.buildService(HMSPushService.class).create().get().onMessageReceived(new com.huawei.hms.push.RemoteMessage(data));
        AppDriver.run(3000);
        assertEquals(before + 1, shadowOf(nm).size());
    }

    @Test
    public void aDeepLinkOpensItsScreenFromAColdStart() throws Exception {
        Rider.signIn();
        Activity home = coldStart("settings");
        assertTrue(String.valueOf(top(home)), top(home) instanceof SettingsFragment);
    }

    @Test
    public void aTouristGetsTheReducedSetOfDeepLinks() throws Exception {
        // Aisyah (1101) lives in Malaysia; the device is in Singapore
        Rider.signIn("123456789", 2);
        Activity home = coldStart("promotion");
        assertTrue(RDApplication.getTouristStatus(home));
        // For a tourist the promotion link must not open its screen, while the settings link below
        // must still work.
        assertFalse(String.valueOf(top(home)), top(home) instanceof PromotionFragment);
        home = coldStart("settings");
        assertTrue(String.valueOf(top(home)), top(home) instanceof SettingsFragment);
    }

    @Test
    public void aMarketingLinkGoesToTheDeepLinksOrTheBrowser() throws Exception {
        Rider.signIn();
        Activity home = Rider.home();
        BrazeDeeplinkHandler.getInstance().createUriActionFromUrlString("ryde://open?action=settings", null, false, Channel.PUSH);
        AppDriver.run(3000);
        assertTrue(String.valueOf(top(home)), top(home) instanceof SettingsFragment);
        BrazeDeeplinkHandler.getInstance().createUriActionFromUrlString("https://www.example.com/offers", null, false, Channel.PUSH);
        AppDriver.run(1000);
        // getNextStartedActivity takes the next intent recorded for home and returns null when
        // none was started.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.example.com/offers"), browser.getData());
    }

    /** The app started from a link with this action, as the OS hands it to the launcher. */
    static Activity coldStart(String action) {
        // The query's action parameter names the target screen, for example action=settings.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ryde.example/app?action=" + action));
        Activity home = AppDriver.launch(SplashActivity.class, link, 30000);
        // This allows at most five settle rounds of 5 s each and stops once MainActivity shows.
        // Nothing asserts that it does, so the activity that came last is returned.
        for (int i = 0; i < 5 && !(home instanceof MainActivity); i++) home = AppDriver.settle(home, 5000);
        // The extra run gives the link's screen time to be added and drawn before the caller
        // inspects it.
        AppDriver.run(3000);
        return home;
    }

    static FcmListenerService fcm() {
        // Each call creates a new service with onCreate already run, so no state is kept from one
        // message to the next.
        return Robolectric.buildService(FcmListenerService.class).create().get();
    }

    static Fragment top(Activity activity) {
        List<Fragment> all = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        Fragment top = null;
        // Only the activity's own fragment manager is searched, and the last visible fragment with
        // a view wins; the result is null when none qualifies.
        for (Fragment f : all) if (f.isVisible() && f.getView() != null) top = f;
        return top;
    }
}

package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment;
import com.galvedex.ryde.v5.kotlin.pages.RydeHelpFragments.LostFoundFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Lost & Found in the side menu: the member's lost-item chats, one chat with the driver (its Firestore document) and a masked call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LostItemTest {

    @Test
    public void listChatWithTheDriverAndCallThroughAMaskedNumber() throws Exception {
        SavedAddressTest.set(1001, "lostItemChat", JsonParser.parseString("true"));
        // the lost item's trip, completed by its driver (2001), is in the trip store, as is another completed trip without a lost item
        long now = System.currentTimeMillis() / 1000;
        Rider.call("PUT", "/_stub/state/trips", null, "[{\"id\":7001,\"memberId\":1001,\"status\":7,\"time\":" + (now - 1800) + ",\"endTime\":" + (now - 600)
                + ",\"startPlace\":\"Raffles City\",\"endPlace\":\"ION Orchard\",\"price\":12.5,\"priceType\":6,\"paymentType\":1,\"distance\":4200,\"driverId\":2001},"
                + "{\"id\":7000,\"memberId\":1001,\"status\":7,\"time\":1750000000,\"startPlace\":\"Marina Bay Sands\",\"endPlace\":\"Changi Airport Terminal 3\","
                + "\"price\":24,\"priceType\":6,\"paymentType\":1,\"distance\":18000,\"driverId\":2001}]");
        SavedAddressTest.set(1001, "lostItems", JsonParser.parseString(
                "[{\"tripId\":7001,\"chatUserId\":2001,\"chatName\":\"Ben Lim\",\"countryCode\":\"65\",\"phoneNumber\":\"98765432\"}]"));
        // the driver wrote a minute ago, about a trip that ended ten minutes ago (the chat stays open for a time after the trip)
        Rider.call("PUT", "/_stub/firestore/ryde-lost-item-chat/7001", null, "{\"" + (now - 60) + "\":{\"receiver\":1001,\"sender\":2001,"
                + "\"message\":\"I found a black umbrella in my car.\",\"status\":1,\"timestamp\":" + (now - 60) + ",\"contentType\":\"text\",\"tripEndTime\":" + (now - 600) + "}}");
        Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"call_masking\"}");
        callMasking(true);
        try {
            Rider.signIn();
            FragmentActivity home = (FragmentActivity) Rider.home();
            Rider.openMenu(home).findViewById(R.id.txt_lost_found).performClick();
            AppDriver.run(3000);
            Fragment list = InsuranceTest.top(home);
            assertTrue(String.valueOf(list), list instanceof LostFoundFragment);
            assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("I found a black umbrella in my car."));
            RecyclerView cards = list.getView().findViewById(R.id.recycler_card);
            cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_message).performClick();
            AppDriver.run(3000);

            // the chat: the driver's message is read, the member answers into the trip's chat document
            Fragment chat = InsuranceTest.top(home);
            assertTrue(String.valueOf(chat), chat instanceof LostItemChatFragment);
            assertTrue(shows(chat.getView(), "I found a black umbrella in my car."));
            ((EditText) chat.getView().findViewById(R.id.et_message)).setText("Yes, it is mine. Thank you!");
            chat.getView().findViewById(R.id.btn_send).performClick();
            AppDriver.run(3000);
            assertTrue(shows(chat.getView(), "Yes, it is mine. Thank you!"));
            JsonObject doc = Rider.call("GET", "/_stub/firestore/ryde-lost-item-chat/7001", null, null).getAsJsonObject().getAsJsonObject("data");
            assertEquals(2, doc.getAsJsonObject(String.valueOf(now - 60)).get("status").getAsInt());
            boolean answered = false;
            for (String k : doc.keySet())
                answered |= doc.getAsJsonObject(k).get("message").getAsString().equals("Yes, it is mine. Thank you!")
                        && doc.getAsJsonObject(k).get("receiver").getAsInt() == 2001;
            assertTrue(doc.toString(), answered);
            // two answers sent within one second are both kept
            for (String m : new String[]{"Can I collect it tonight?", "Around 8 pm."}) {
                ((EditText) chat.getView().findViewById(R.id.et_message)).setText(m);
                chat.getView().findViewById(R.id.btn_send).performClick();
            }
            AppDriver.run(3000);
            String both = Rider.call("GET", "/_stub/firestore/ryde-lost-item-chat/7001", null, null).toString();
            assertTrue(both, both.contains("Can I collect it tonight?") && both.contains("Around 8 pm."));

            // the call goes through the trip's masked number (a refused one hides the call button)
            assertTrue(chat.getView().findViewById(R.id.imv_call).isShown());
            chat.getView().findViewById(R.id.imv_call).performClick();
            AppDriver.run(3000);
            assertTrue(chat.getView().findViewById(R.id.imv_call).isShown());
            JsonObject calls = Rider.call("GET", "/_stub/state/maskedCalls", null, null).getAsJsonObject();
            String number = calls.keySet().iterator().next();
            assertEquals("7001", calls.getAsJsonObject(number).get("tripId").getAsString());
            Dialog choose = ShadowDialog.getLatestDialog();
            choose.findViewById(R.id.btn_call).performClick();
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals("tel:+" + number, dial.getDataString());
            // a completed trip without a lost item is not called
            JsonObject refused = Rider.call("POST", "/api/trip/call", com.galvedex.ryde.data.UserManager.getInstance().loadMemberToken(), "{\"jobId\":\"7000\"}").getAsJsonObject();
            assertEquals("Your driver can't be called now.", refused.getAsJsonObject("error").get("msg").getAsString());
        } finally {
            Rider.call("PUT", "/_stub/remoteconfig", null, "{\"call_method\":\"normal_call\"}");
            callMasking(false);
        }
    }

    /** Switches masked calls on or off in the app's module settings (Firestore rider-app-setting/appModule), which show or hide the chat's call button. */
    static void callMasking(boolean on) throws Exception {
        JsonObject module = Rider.call("GET", "/_stub/firestore/rider-app-setting/appModule", null, null).getAsJsonObject().getAsJsonObject("data");
        module.add("callMasking", JsonParser.parseString("{\"enabled\":" + on + "}"));
        Rider.call("PUT", "/_stub/firestore/rider-app-setting/appModule", null, module.toString());
    }

    /** Whether a shown text view under v reads text. */
    static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}

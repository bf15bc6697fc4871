package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.ryde.v5.rydehelp.RydeHelpCreateTicketFragment;
import com.galvedex.ryde.v5.rydehelp.RydeHelpTicketDetailsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Help about a past trip: a ticket on one of its help topics, then messages to support on that ticket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTicketTest {

    /** The page on top, the loading spinner left aside. */
    static Fragment top(Activity home) {
        List<Fragment> shown = ((FragmentActivity) home).getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; ; i--) if (!(shown.get(i) instanceof DialogFragment)) return shown.get(i);
    }

    /** A row of a list, the list laid out in full first (it may lie below the screen). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** On the trip's Support tab, the first topic (wrong fare) opens the ticket form; the answer is typed and sent; the reply's OK is tapped. */
    static Fragment sendTicket(Activity home, Fragment trip, String answer) {
        TabLayout tabs = trip.getView().findViewById(R.id.tab_container);
        for (int i = 0; i < tabs.getTabCount(); i++) if ("RydeHELP".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        AppDriver.run(1000);
        RecyclerView topics = trip.getView().findViewById(R.id.recycler_order_items);
        assertEquals(2, topics.getAdapter().getItemCount());
        row(topics, 0).performClick();
        AppDriver.run(2000);
        Fragment form = top(home);
        assertTrue(String.valueOf(form), form instanceof RydeHelpCreateTicketFragment);
        assertTrue(AppDriver.texts(home).contains("I was charged the wrong fare"));
        RecyclerView rows = form.getView().findViewById(R.id.recycler_create_ticket);
        ((EditText) row(rows, 1).findViewById(R.id.edt_help_topic_form)).setText(answer);
        form.getView().findViewById(R.id.btn_submit).performClick();
        AppDriver.run(3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
        AppDriver.run(3000);
        return top(home);
    }

    @Test
    public void createATicketAboutATripAndMessageSupport() throws Exception {
        Rider.signIn();
        TripHistoryTest.seedTrips();
        JsonArray members = Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray();
        for (int i = 0; i < members.size(); i++) members.get(i).getAsJsonObject().remove("helpTickets");
        Rider.call("PUT", "/_stub/state/members", null, members.toString());
        Activity home = Rider.home();
        Fragment trip = TripHistoryTest.openPastTrip(home, 1);
        AppDriver.run(2000);
        // a new ticket: the reply is shown and the trip's details come back
        assertEquals(trip, sendTicket(home, trip, "I paid 24 but was quoted 18."));
        JsonArray tickets = TripHistoryTest.alex().getAsJsonArray("helpTickets");
        assertEquals(1, tickets.size());
        JsonObject ticket = tickets.get(0).getAsJsonObject();
        assertEquals(7000, ticket.get("tripId").getAsInt());
        assertEquals("I paid 24 but was quoted 18.", ticket.getAsJsonArray("messages").get(0).getAsJsonObject().get("message").getAsString());
        // the same topic again: the open ticket is named and opens with its messages
        Fragment details = sendTicket(home, trip, "Still waiting.");
        assertTrue(String.valueOf(details), details instanceof RydeHelpTicketDetailsFragment);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("I paid 24 but was quoted 18."));
        ((EditText) details.getView().findViewById(R.id.edtInputMessage)).setText("The receipt says RD7000.");
        details.getView().findViewById(R.id.btnSendMessage).performClick();
        AppDriver.run(3000);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("The receipt says RD7000."));
        JsonArray messages = TripHistoryTest.alex().getAsJsonArray("helpTickets").get(0).getAsJsonObject().getAsJsonArray("messages");
        assertEquals(1, TripHistoryTest.alex().getAsJsonArray("helpTickets").size());
        assertEquals(2, messages.size());
        assertEquals("The receipt says RD7000.", messages.get(1).getAsJsonObject().get("message").getAsString());
    }
}

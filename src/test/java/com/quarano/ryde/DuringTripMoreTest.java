/*
 * Drives two mid-trip flows of the rider app under Robolectric against a stub backend. One
 * replaces the destination through the search and map-picker screens; the other sends a gallery
 * photo in the trip chat. Both tests poll with until, which advances the app in 200 ms steps until
 * a condition holds or 20 s pass. image reads the chat document from the stub Firestore endpoint.
 * Glide is torn down after each test so its background decodes end before the device goes.
 */
package com.quarano.ryde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment;
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.address.ChooseFromMapFragment;
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment;
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestinationConfirmationFragment;
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** During a trip: changing the destination, a photo in the chat. The replacement plays the driver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuringTripMoreTest {

    @Test
    public void theRiderChangesTheDestinationMidTrip() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        Fragment detail = TripSteps.openTrip(home, trip);
        Fragment tripMap = TripSteps.top(home);
        // The driver must arrive and then start the trip before edit stop is used, and each step
        // gets a few seconds of app time to reach the screen.
        TripSteps.driver(trip, "arrive");
        AppDriver.run(3000);
        TripSteps.driver(trip, "start");
        AppDriver.run(4000);
        // Edit stop first asks for confirmation in EditDestinationDialog, which is waited for by
        // its class-name tag before its OK button is pressed.
        detail.getView().findViewById(R.id.tv_edit_stop).performClick();
        until(() -> detail.getParentFragmentManager().findFragmentByTag(EditDestinationDialog.class.getName()) != null);
        DialogFragment ask = (DialogFragment) detail.getParentFragmentManager().findFragmentByTag(EditDestinationDialog.class.getName());
        ask.getDialog().findViewById(R.id.btn_ok).performClick();
        until(() -> TripSteps.top(home) instanceof SearchAddressBookingFragment);
        Fragment search = TripSteps.top(home);
        assertTrue(String.valueOf(search), search instanceof SearchAddressBookingFragment);
        // Choosing from the map leads to ChooseFromMapFragment. Confirming its location opens a
        // second TripMapFragment, which must differ from the trip's own map kept in tripMap.
        search.getView().findViewById(R.id.ly_choose_from_map).performClick();
        AppDriver.run(4000);
        Fragment chooser = TripSteps.top(home);
        assertTrue(String.valueOf(chooser), chooser instanceof ChooseFromMapFragment);
        chooser.getView().findViewById(R.id.btn_choose_location).performClick();
        AppDriver.run(5000);
        Fragment map = TripSteps.top(home);
        assertTrue(String.valueOf(map), map instanceof TripMapFragment && map != tripMap);
        Fragment confirm = null;
        // The confirmation is one of the new map's child fragments; the loop keeps the last
        // EditDestinationConfirmationFragment it meets.
        for (Fragment f : map.getChildFragmentManager().getFragments()) if (f instanceof EditDestinationConfirmationFragment) confirm = f;
        assertTrue(String.valueOf(map.getChildFragmentManager().getFragments()), confirm != null);
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        // After confirming, the app must return to the original trip map, and editDestination
        // status reads 0 until the driver answers.
        until(() -> TripSteps.top(home) == tripMap);
        assertEquals(0, TripSteps.trip(trip).getAsJsonObject("editDestination").get("status").getAsInt());
        // the change waits for the driver on the trip's own map
        assertTrue(String.valueOf(TripSteps.top(home)), TripSteps.top(home) == tripMap);
        // Once the driver accepts, status reads 1 and endPlace must no longer be Changi Airport.
        // The new place name must then appear on screen while the trip map stays on top.
        TripSteps.driver(trip, "editAccept");
        JsonObject t = TripSteps.trip(trip);
        assertEquals(1, t.getAsJsonObject("editDestination").get("status").getAsInt());
        String place = t.get("endPlace").getAsString();
        assertTrue(place, !place.equals("Changi Airport"));
        until(() -> AppDriver.texts(home).contains(place));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains(place) && TripSteps.top(home) == tripMap);
    }

    @Test
    public void theRiderSendsThePhotoToTheDriver() throws Exception {
        Rider.signIn();
        long trip = TripSteps.book();
        Activity home = Rider.home();
        // Media and storage permissions are granted on the application up front, before the chat
        // opens the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment detail = TripSteps.openTrip(home, trip);
        detail.getView().findViewById(R.id.ly_action_chat).performClick();
        AppDriver.run(2000);
        Fragment chat = TripSteps.top(home);
        assertTrue(String.valueOf(chat), chat instanceof TripChatFragment);
        View camera = chat.getView().findViewById(R.id.btn_camera);
        // The camera button is polled until visible before it is clicked; the second option of the
        // dialog it raises leads to the gallery pick checked below.
        until(() -> camera.getVisibility() == View.VISIBLE);
        camera.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_second_option).performClick();
        // the gallery (the device's picker) hands back the photo the rider chose: a real 48x32 PNG
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lobby.png");
        // The photo is a single-colour 48x32 bitmap written as PNG at quality 100, so its size can
        // be checked again after upload.
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(229, 57, 53));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // decoded here first, on the main thread: the native runtime looks up its JNI classes once, at its first
        // decode from a file, and aborts the JVM if a lookup fails; the app's first decode runs on a background thread
        assertEquals(48, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        // The pick request is taken from the activity shadow and must be ACTION_PICK; it is
        // answered with RESULT_OK and a file URI to the PNG, as a gallery would answer.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A one-element array lets the lambda keep the message it found while until polls image
        // for the chat's image entry.
        JsonObject[] sent = new JsonObject[1];
        until(() -> (sent[0] = image(trip)) != null);
        // The image must go to user 2001, and its message field holds a storage URL under this
        // trip's chat folder.
        assertEquals(2001, sent[0].get("receiver").getAsInt());
        String url = sent[0].get("message").getAsString();
        assertTrue(url, url.contains("/_stub/storage/rydechat/" + trip + "/"));
        // The stored file is downloaded over HTTP and decoded; a width of 48 and a height of 32
        // mean the upload kept the picture's size.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Bitmap stored;
        try (InputStream in = c.getInputStream()) {
            stored = BitmapFactory.decodeStream(in);
        }
        assertEquals(48, stored.getWidth());
        assertEquals(32, stored.getHeight());
    }

    /** The chat's image loader ends its background decodes before the device goes. */
    @After
    public void endImageLoader() {
        Glide.tearDown();
    }

    /** The rider's image message in the trip's chat document, or null. */
    static JsonObject image(long trip) {
        // Any failure while reading, such as no chat document yet, ends in null, so a poller
        // simply tries again.
        try {
            JsonObject doc = Rider.call("GET", "/_stub/firestore/ryde-trip-chat/" + trip, null, null).getAsJsonObject().getAsJsonObject("data");
            // contentType is compared as JSON text, quotes included, and the first matching entry
            // in key order is returned.
            for (String k : doc.keySet()) if ("\"image\"".equals(String.valueOf(doc.getAsJsonObject(k).get("contentType")))) return doc.getAsJsonObject(k);
        } catch (Exception e) {
            // no chat yet
        }
        return null;
    }

    /** Runs the app until the check holds, 20 s at most. */
    static void until(BooleanSupplier check) {
        // The deadline uses wall time while each AppDriver.run(200) advances the app. If the check
        // still fails after 20 s, this just returns and the caller's assertion reports it.
        long end = System.currentTimeMillis() + 20000;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) AppDriver.run(200);
        // One more 300 ms run lets the app settle after the condition first holds, before the
        // caller reads the screen.
        AppDriver.run(300);
    }
}

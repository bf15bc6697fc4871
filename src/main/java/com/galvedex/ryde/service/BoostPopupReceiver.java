/*
 * Builds a boost-price push from the broadcast's extras and delivers it the same way
 * FcmListenerService does. A visible app gets the push right away through the current activity.
 * Otherwise the push is saved under "rydePushInfo" and a rebook notification is posted.
 */
package com.galvedex.ryde.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.model.PushMessageInfo;
import com.galvedex.ryde.pushnotification.FcmListenerService;
import com.galvedex.ryde.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class BoostPopupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is swallowed, including the NullPointerException from a broadcast with no
        // extras, so a bad broadcast produces no popup and no notification.
        try {
            Bundle bundle = intent.getExtras();

            Map<String, String> data = new HashMap<>();
            // The type is BOOST_PRICE, so PushMessageInfo and the activity handler treat this as a
            // boost offer, just as they would a server push.
            data.put("type", String.valueOf(PushMessageInfo.BOOST_PRICE));
            data.put("title", "Waiting too long?");
            data.put("message", "The current price is surging due to high demand. Would you like to rebook?");
            // Missing numeric extras become "0" and "0.0".
            data.put("jobID", String.valueOf(bundle.getInt("jobID", 0)));
            data.put("boostFare", String.valueOf(bundle.getDouble("boostFare", 0.0)));
            data.put("boostPreAuthFare", String.valueOf(bundle.getDouble("boostPreAuthFare", 0.0)));
            // String.valueOf on a missing string extra gives the text "null", not an absent key.
            data.put("paymentBrand", String.valueOf(bundle.getString("paymentBrand")));
            data.put("priceId", String.valueOf(bundle.getString("priceId")));

            PushMessageInfo pushInfo = new PushMessageInfo(data);
            // This check uses RDApplication.isActivityVisible, while FcmListenerService checks
            // whether currentActivity is null.
            if (RDApplication.isActivityVisible()) {
                AppData.getInstance().currentActivity.pushInfoHandler(pushInfo);
            } else {
                // The push is saved under the same key FcmListenerService uses. The notification
                // then goes through the fixed rebook id, so repeated broadcasts replace one
                // notification instead of stacking.
                PreferenceUtils.saveObject(context, "rydePushInfo", pushInfo);
                //showNotification
                FcmListenerService.sendNotificationSplashScreenRydeBoost(context, "Waiting too long?",
                        "The current price is surging due to high demand. Would you like to rebook?");
            }
        } catch (Exception ignore) {

        }
    }
}

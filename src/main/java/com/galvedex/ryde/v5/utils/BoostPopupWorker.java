/*
 * Runs as a WorkManager job that turns its input Data into a boost-price push message offering to
 * rebook at a surge fare. doWork reads the job id, fares, price id and payment brand, packs them
 * as strings into a map and wraps it in a PushMessageInfo. If an activity is visible, the message
 * goes straight to the current activity's handler. Otherwise it is saved in preferences under
 * "rydePushInfo" and a system notification is posted.
 */
package com.galvedex.ryde.v5.utils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.model.PushMessageInfo;
import com.galvedex.ryde.pushnotification.FcmListenerService;
import com.galvedex.ryde.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to handle a schedule job to open
 * Boost popup at the time specified
 */
public class BoostPopupWorker extends Worker {

    /**
     * Keys for the input Data. Whoever enqueues the work must use these names, since missing
     * values fall back to 0, 0.0, null or false.
     */
    public static final String BOOST_FARE_KEY = "boostFare";
    public static final String BOOST_PRE_AUTH_FARE_KEY = "boostPreAuthFare";
    public static final String REMINDER_TIME_KEY = "rydeReminderTime";
    public static final String REMINDER_ID_KEY = "jobID";
    public static final String PRICE_ID_KEY = "priceId";
    public static final String PAYMENT_BRAND = "paymentBrand";

    public static final String IS_RYDE_PLUS_KEY = "isRydePlus";

    public BoostPopupWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        getInputData().getLong(REMINDER_TIME_KEY, 0);
        // Absent numeric keys yield 0 and 0.0, which are still written into the map as "0" and
        // "0.0". Absent strings give null entries, which HashMap accepts.
        int jobID = getInputData().getInt(REMINDER_ID_KEY, 0);
        double boostFare = getInputData().getDouble(BOOST_FARE_KEY, 0.0);
        double boostPreAuthFare = getInputData().getDouble(BOOST_PRE_AUTH_FARE_KEY, 0.0);
        String priceId = getInputData().getString(PRICE_ID_KEY);
        getInputData().getBoolean(IS_RYDE_PLUS_KEY, false);
        String paymentBrand = getInputData().getString(PAYMENT_BRAND);
        Map<String, String> map = new HashMap<>();
        // Every map value is a string, so numbers are converted here; for example, a boostFare of
        // 12.5 becomes "12.5".
        map.put("type", String.valueOf(PushMessageInfo.BOOST_PRICE));
        map.put("title", "Waiting too long?");
        map.put("message", "The current price is surging due to high demand. Would you like to rebook?");
        map.put("jobID", String.valueOf(jobID));
        map.put("boostFare", String.valueOf(boostFare));
        map.put("boostPreAuthFare", String.valueOf(boostPreAuthFare));
        map.put("priceId", priceId);
        map.put("paymentBrand", paymentBrand);
        PushMessageInfo pushMessageInfo = new PushMessageInfo(map);
        // isActivityVisible chooses between delivering to the on-screen activity now, or storing
        // the message under a preferences key and posting a notification.
        if (RDApplication.isActivityVisible()) {
            AppData.getInstance().currentActivity.pushInfoHandler(pushMessageInfo);
        } else {
            PreferenceUtils.saveObject(getApplicationContext(), "rydePushInfo", pushMessageInfo);
            FcmListenerService.sendNotificationSplashScreenRydeBoost(getApplicationContext(), "Waiting too long?", "The current price is surging due to high demand. Would you like to rebook?");
        }
        // Success is returned on both paths, so WorkManager does not retry the job.
        return Result.success();
    }

}

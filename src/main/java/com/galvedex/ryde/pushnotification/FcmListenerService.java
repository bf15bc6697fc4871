/*
 * Receives Firebase push messages and turns them into system notifications and in-app pushes.
 * onMessageReceived first lets Braze handle its own messages. Other messages are parsed into a
 * PushMessageInfo, posted as a notification through notification(), and then either handed on the
 * main thread to AppData's current activity or saved in preferences under "rydePushInfo". The
 * static sendNotification helpers let other components post through the same builder.
 * notification() picks the channel and notification id from reBookId: 0 means the "RYDE" channel
 * with a random id, and any other value means "RYDE-REBOOK" with that fixed id.
 */
package com.galvedex.ryde.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.braze.Braze;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.PushMessageInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.Map;
import java.util.Random;

public class FcmListenerService extends FirebaseMessagingService {
    private static final String TAG = "FcmListenerService";
    /**
     * Holds the type of the last data message, parsed from the "type" key. A value that is not
     * numeric makes Integer.parseInt throw NumberFormatException out of onMessageReceived.
     */
    private int type = 0;

    @Override
    public void onNewToken(final String token) {
        RDApplication.saveDeviceToken(token);
        Braze braze = Braze.getInstance(getApplicationContext());
        // Braze needs the same token so that its own pushes reach this device. The server update
        // below runs only for a signed-in member.
        braze.setRegisteredPushToken(token);
        if (UserManager.getInstance().getMemberInfo() != null) {
            WebServiceCalls.updateDeviceToken(this, new RDBaseService.IBaseService() {
                @Override
                public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {

                }

                @Override
                public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceType, Object errorObject, boolean queued) {

                }

                @Override
                public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceType, Object errorObject) {

                }
            });
        }
    }
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Messages that came from Braze are fully handled by the Braze SDK and return here, so
        // they cause no vibration and no app notification.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            return;
        }
        // The phone vibrates for every non-Braze message, before its payload is looked at,
        // including one that leads to no notification.
        Utils.vibratePhone(getApplicationContext());
        // A non-empty data map takes the full path below. A notification-only message is only
        // forwarded to a visible activity and is never saved.
        if (remoteMessage.getData().size() > 0) {
            final Map<String, String> data = remoteMessage.getData();

            if (data.containsKey("type")) {
                type = Integer.parseInt(data.get("type"));
            }
            // pushInfo is built from the data map first. The notification fields below then fill
            // only the gaps.
            final PushMessageInfo pushInfo = new PushMessageInfo(data);
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            if (notification != null) {
                // Data values win: the notification's body and title are copied into pushData only
                // when the data map has no non-empty "message" or "title".
                if (TextUtils.isEmpty(remoteMessage.getData().get("message"))) {
                    pushInfo.pushData.message = notification.getBody();
                }
                if (TextUtils.isEmpty(remoteMessage.getData().get("title"))) {
                    pushInfo.pushData.title = notification.getTitle();
                }
                pushInfo.alert = notification.getBody();
                // alertTitle is set only when the title adds something. For example, title "Trip
                // update" with body "trip update" matches case-insensitively, so alertTitle stays
                // unset.
                if (!TextUtils.isEmpty(notification.getTitle()) && !notification.getTitle().equalsIgnoreCase(notification.getBody())) {
                    pushInfo.alertTitle = notification.getTitle();
                }
                // The body is used as the text, with the title as a fallback. The "RYDE" title
                // passed here is later replaced in notification() by the notification's own title
                // when it has one.
                if (remoteMessage.getNotification().getBody() != null) {
                    sendNotification("RYDE", remoteMessage.getNotification().getBody(), remoteMessage);
                } else {
                    sendNotification("RYDE", remoteMessage.getNotification().getTitle(), remoteMessage);
                }

            } else {
                // Data-only messages use "message", then "title". If both are missing, no
                // notification is posted, but pushInfo is still delivered or saved below.
                if (remoteMessage.getData().get("message") != null) {
                    sendNotification("RYDE", remoteMessage.getData().get("message"), remoteMessage);
                } else if (remoteMessage.getData().get("title") != null) {
                    sendNotification("RYDE", remoteMessage.getData().get("title"), remoteMessage);
                }
            }
            // With an activity in front, the push goes straight to its pushInfoHandler. Otherwise
            // it is stored in preferences under "rydePushInfo".
            if (AppData.getInstance().currentActivity != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is posted through runOnUiThread because the handler touches the
                        // activity, which must happen on the main thread.
                        AppData.getInstance().currentActivity.pushInfoHandler(pushInfo);
                    }
                });
            } else {
                PreferenceUtils.saveObject(this, "rydePushInfo", pushInfo);
            }
        } else {
            if (remoteMessage.getNotification() != null) {
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                // pushInfo is built empty here because there is no data map, so only the alert
                // text and title are carried.
                final PushMessageInfo pushInfo = new PushMessageInfo();
                pushInfo.alert = notification.getBody();
                if (!TextUtils.isEmpty(notification.getTitle()) && !notification.getTitle().equalsIgnoreCase(notification.getBody())) {
                    pushInfo.alertTitle = notification.getTitle();
                }
                if (AppData.getInstance().currentActivity != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppData.getInstance().currentActivity.pushInfoHandler(pushInfo);
                        }
                    });
                }
            }
        }
    }

    /**
     * The instance version passes the RemoteMessage along, so notification() can copy chat extras
     * and use the notification's title. The static helpers pass null.
     */
    private void sendNotification(String title, String messageBody, RemoteMessage remoteMessage) {
        notification(this, title, messageBody, 0, SplashActivity.class, remoteMessage);

    }

    /**
     * The static entry points all use reBookId 0 and open the splash screen, except the two below.
     */
    public static void sendNotificationSplashScreen(Context context, String title, String messageBody) {
        notification(context, title, messageBody, 0, SplashActivity.class, null);
    }

    /**
     * The fixed id 131313 selects the RYDE-REBOOK channel, and each new rebook notification
     * replaces the one showing before it.
     */
    public static void sendNotificationSplashScreenRydeBoost(Context context, String title, String messageBody) {
        notification(context, title, messageBody, 131313, SplashActivity.class, null);
    }

    /**
     * Opens MainActivity directly instead of the splash screen.
     */
    public static void sendNotificationHomeScreen(Context context, String title, String messageBody) {
        notification(context, title, messageBody, 0, MainActivity.class, null);
    }

    public static void sendNotification(Context context, String title, String messageBody) {
        notification(context, title, messageBody, 0, SplashActivity.class, null);
    }

    /**
     * Builds and posts a notification that opens activityClass. With reBookId 0 it uses the RYDE
     * channel and a random id. Any other value uses RYDE-REBOOK with that id.
     */
    private static void notification(Context context, String title, String messageBody, int reBookId, Class activityClass, RemoteMessage remoteMessage) {
        // NEW_TASK is required to start an activity from a service or receiver context. Together
        // with CLEAR_TASK, a tap starts activityClass as the root of a fresh task.
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Driver chat messages (type 33) carry their conversation details to the opened screen
        if (remoteMessage != null && remoteMessage.getData() != null &&
                remoteMessage.getData().get("type") != null &&
                Integer.parseInt(remoteMessage.getData().get("type")) == AppConstant.NOTIFICATION_NEW_CHAT_MESSAGE) {
            // Both the "message" and "body" extras take the data map's "body" value. The "type"
            // check above uses Integer.parseInt and throws on a non-numeric type.
            intent.putExtra("title", remoteMessage.getData().get("title"));
            intent.putExtra("message", remoteMessage.getData().get("body"));
            intent.putExtra("body", remoteMessage.getData().get("body"));
            intent.putExtra("lastMessage", remoteMessage.getData().get("lastMessage"));
            intent.putExtra("countryCode", remoteMessage.getData().get("countryCode"));
            intent.putExtra("phoneNumber", remoteMessage.getData().get("phoneNumber"));
            intent.putExtra("tripId", remoteMessage.getData().get("tripId"));
            intent.putExtra("type", remoteMessage.getData().get("type"));
            intent.putExtra("firstName", remoteMessage.getData().get("firstName"));
            intent.putExtra("receiverId", remoteMessage.getData().get("receiverId"));
            intent.putExtra("senderId", remoteMessage.getData().get("senderId"));
        }
        // Each notification's id is its request code, so each has its own PendingIntent and a tap
        // on one leaves the others working. FLAG_IMMUTABLE is required from Android 12 on.
        int notificationId = reBookId != 0 ? reBookId : new Random().nextInt();
        // ONE_SHOT lets the intent be used by a single tap. UPDATE_CURRENT makes a rebook
        // notification with the same request code carry the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // An empty or null title falls back to "RYDE".
        String messageTitle = TextUtils.isEmpty(title) ? "RYDE" : title;

        // The push's own notification title takes priority over the title argument. For example,
        // an argument of "RYDE" with a notification title of "Driver arrived" shows "Driver
        // arrived".
        if (remoteMessage != null && remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null) {
            messageTitle = remoteMessage.getNotification().getTitle();
        }

        // The sound is given to the channel on Android 8.0 and later, and to the builder for older
        // versions, where channels do not exist.
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        NotificationCompat.Builder notificationBuilder;
        if (reBookId != 0) {
            // Creating a channel that already exists does not change its sound or importance. This
            // makes the call safe to repeat on every notification, but it also means later edits
            // here do not reach existing installs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("RYDE-REBOOK", "RYDE REBOOK", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("RYDE Notifications");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.white));
                notificationChannel.setSound(defaultSound, audioAttributes);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The builder's channel id must match the channel created above, or the notification
            // is not shown on Android 8.0 and later.
            notificationBuilder = new NotificationCompat.Builder(context, "RYDE-REBOOK")
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);

            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.white));

        } else {
            // Standard pushes use the "RYDE" channel, which is separate from the rebook channel so
            // the two can be set up separately in system settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("RYDE", "RYDE", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("RYDE Notifications");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.white));
                notificationChannel.setSound(defaultSound, audioAttributes);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationBuilder = new NotificationCompat.Builder(context, "RYDE")
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);
            // The small icon ends up as ic_notification, because this call runs after the builder
            // chain sets the launcher icon.
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.white));
        }

        // A fixed id lets a rebook notification replace the previous one
        if (reBookId != 0) {
            notificationManager.notify(reBookId, notificationBuilder.build());
        } else {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

    }

    /**
     * A service has no runOnUiThread of its own, and Firebase calls onMessageReceived off the main
     * thread, so the runnable is posted to a Handler on the main looper.
     */
    private void runOnUiThread(Runnable runnable) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}

/*
 * Receives Huawei push callbacks, passes new tokens and message data on to Braze, and builds local
 * notifications that open an activity when tapped. onNewToken and onMessageReceived only forward
 * data to Braze; neither of them posts a notification itself. The static
 * sendNotificationHomeScreen and the private sendNotification both go through notification, and
 * differ only in the activity the tap opens. notification creates its channel on Android O and
 * later before posting, because there a notification on a channel that does not exist is not
 * shown.
 */
package com.galvedex.ryde.v5.kotlin;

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
import com.braze.push.BrazeHuaweiPushHandler;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.quarano.ryde.R;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;

import java.util.Random;

/** Extending HmsMessageService allows to receive HMS Push Notification through callbacks */
@SuppressWarnings("ALL")
public class HMSPushService extends HmsMessageService {
  private static final String TAG = "HuaweiPush";

  public HMSPushService() {}

  @Override
  public void onNewToken(String s) {
    super.onNewToken(s);
    // Registers the refreshed token with Braze so that its pushes can reach this device through
    // HMS; without this call Braze would not learn of the new token.
    Braze.getInstance(getApplicationContext()).setRegisteredPushToken(s);
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    super.onMessageReceived(remoteMessage);
    BrazeHuaweiPushHandler braze = BrazeHuaweiPushHandler.INSTANCE;
    // Only the data map is handed on; any notification payload in the message is not displayed by
    // this method.
    braze.handleHmsRemoteMessageData(getApplicationContext(), remoteMessage.getDataOfMap());

    remoteMessage.getData().length();
    remoteMessage.getNotification();
  }

  /**
   * Works like sendNotificationHomeScreen, but uses the service itself as the context and a tap
   * opens SplashActivity.
   */
  private void sendNotification(String username, String messageBody) {

    notification(this, username, messageBody, SplashActivity.class);
  }

  /**
   * Static, so any caller holding a Context can post a notification whose tap opens MainActivity
   * without going through the service.
   */
  public static void sendNotificationHomeScreen(
      Context mActivity, String username, String body) {
    notification(mActivity, username, body, MainActivity.class);
  }

  private static void notification(
      Context context, String username, String body, Class className) {
    Intent intent = new Intent(context, className);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // One random value serves as both the PendingIntent request code and the notification id, so
    // each call normally gets its own intent and its own notification instead of replacing an
    // earlier one; two calls that draw the same value would make the second replace the first.
    int notificationId = new Random().nextInt();
    // FLAG_ONE_SHOT lets the intent fire only once; newer Android releases require an explicit
    // mutability flag such as FLAG_IMMUTABLE.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(
            context,
            notificationId /* Request code */,
            intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    String channelId = "RYDE";
    String channelName = "Tripline";

    // A null or empty username falls back to the channel name, so the title is never blank.
    if (TextUtils.isEmpty(username)) username = channelName;
    Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    AudioAttributes audioAttributes =
        new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build();
    // Channels exist only from Android O on; on older releases the channel id given to the builder
    // is ignored, and the builder's own sound and priority apply instead.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      NotificationChannel notificationChannel =
          new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(channelName + " Notifications");
      notificationChannel.enableLights(true);
      notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.white));
      notificationChannel.setSound(notificationSoundURI, audioAttributes);
      // Creating a channel that already exists keeps its earlier importance, light and sound
      // settings, so edits made here do not reach devices where the channel was created before.
      notificationManager.createNotificationChannel(notificationChannel);
    }
    // Auto-cancel removes the notification once tapped, and the PendingIntent above opens the
    // target activity with FLAG_ACTIVITY_CLEAR_TOP.
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context, channelId)
            .setContentTitle(username)
            .setContentText(body)
            .setAutoCancel(true)
                .setSound(notificationSoundURI)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent);

    notificationBuilder.setSmallIcon(R.drawable.ic_notification);
    notificationBuilder.setColor(ContextCompat.getColor(context, R.color.v5_pink));

    // The same random id would be needed to update or cancel this notification later.
    notificationManager.notify(notificationId, notificationBuilder.build());
  }

  private void runOnUiThread(Runnable runnable) {
    // Posts to the main thread's queue, so the runnable runs later even when this is called from
    // the main thread.
    new Handler(Looper.getMainLooper()).post(runnable);
  }
  /**
   * Called after a message has been sent.
   *
   * @param msgId Id of a sent message.
   */
  @Override
  public void onMessageSent(String msgId) {}

  /**
   * Called when an error occurs during message sending.
   *
   * @param msgId Message ID.
   * @param exception Exception for sending failure.
   */
  @Override
  public void onSendError(String msgId, Exception exception) {}
}

/*
 * Builds and posts one notification as a side effect of construction: the init block calls
 * sendNotification. That method registers a high-importance channel on API 26 and above, saves a
 * push-info record under "rydePushInfo", and posts a notification that opens SplashActivity when
 * tapped. The class has no fields, so each construction simply posts one more notification.
 */
package com.galvedex.ryde.v5.kotlin

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PushMessageInfo
import com.galvedex.ryde.ui.SplashActivity
import com.galvedex.ryde.utils.PreferenceUtils
import java.util.HashMap

class TriggerNotification(context: Context, title: String, body: String) {

    /**
     * Returns the channel id on every API level; below API 26 no channel is created, and the id is
     * only handed to the builder.
     */
    private fun createNotificationChannel(context: Context, title: String, body: String): String {
        // Every call registers the same channel id, so settings from an earlier call carry over.
        val channelId = "ryde_reminders"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel =
                NotificationChannel(channelId, title, importance)
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            mChannel.description = body
            mChannel.lightColor = Color.BLUE
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager = context.getSystemService(
                NotificationManager::class.java)
            // The ?. skips registration if the service lookup returns null.
            notificationManager?.createNotificationChannel(mChannel)
        }
        return channelId

    }

    private fun sendNotification(context: Context, title: String, body: String) {

        val notifyIntent = Intent(context, SplashActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 and an identical intent make every posted notification share one
        // PendingIntent.
        val notifyPendingIntent = PendingIntent.getActivity(
            context, 0, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, createNotificationChannel(context,title, body))

        // Masking to the low 28 bits keeps the id between 0 and 268435455; ids repeat about every
        // 3.1 days, and two posts in the same millisecond reuse one id.
        var notificationId = (System.currentTimeMillis() and 0xfffffff).toInt()

        val map: HashMap<String, String> = HashMap<String, String>()
        map["type"] = "504"
        PreferenceUtils.saveObject(context, "rydePushInfo", PushMessageInfo(map))

        // -0x1 is DEFAULT_ALL; PRIORITY_DEFAULT matters only below API 26, where channels do not
        // exist.
        notificationBuilder.setDefaults(-0x1)
            .setTicker("RYDE")
            .setContentTitle(title)
            .setContentText(body)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentInfo("Content Info")
            .setAutoCancel(true)
            .setContentIntent(notifyPendingIntent)
        // A fresh id adds a notification instead of replacing one.
        notificationManagerCompat.notify(notificationId, notificationBuilder.build())


    }

    init {
        sendNotification(context,title,body)
    }
}

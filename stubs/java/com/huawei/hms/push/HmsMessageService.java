/*
 * Stand-in for Huawei HMS Push Kit's HmsMessageService (not served): the service the app extends to
 * get push tokens and messages. Nothing delivers pushes here; whatever does calls these methods.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onNewToken(String token) {}

    public void onMessageReceived(RemoteMessage message) {}

    public void onMessageSent(String msgId) {}

    public void onSendError(String msgId, Exception exception) {}
}

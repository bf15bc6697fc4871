/*
 * When the intent's extras hold a non-zero "rydeReminderTime", the receiver reads the "isDriver"
 * flag and the "rydeReminderId" value from the same extras.
 */
package com.galvedex.ryde.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AdvanceReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing time reads as 0 and skips the block. A null extras bundle throws before this
        // check.
        long rydeReminderTime = bundle.getLong("rydeReminderTime", 0);

        if (rydeReminderTime != 0) {
            boolean isDriver = bundle.getBoolean("isDriver", false);
            int rydeReminderId = bundle.getInt("rydeReminderId", 0);
        }
    }
}

/*
 * Pulls a one-time code from SMS Retriever broadcasts. onReceive checks the action, the extras and
 * a SUCCESS status, then searches the message text. It passes only the first standalone six-digit
 * number to the listener registered through setListener. Messages without such a number, and any
 * that arrive while no listener is set, are dropped.
 */
package com.galvedex.ryde.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the six-digit code of the message to the listener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Word boundaries reject longer runs: in "code 482913." it finds 482913, but 1234567 yields
     * nothing.
     */
    private static final Pattern CODE = Pattern.compile("\\b\\d{6}\\b");

    private SMSListener listener;

    public interface SMSListener {
        void onMessageReceive(String message);
    }

    public void setListener(SMSListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null || listener == null) return;
        Matcher matcher = CODE.matcher(message);
        if (matcher.find()) listener.onMessageReceive(matcher.group());
    }
}

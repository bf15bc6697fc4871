/*
 * Stand-in for Huawei HMS Push Kit's RemoteMessage (not served): a data message (key-value pairs);
 * it carries no notification part.
 */
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) { this.data = new HashMap<>(data); }

    public Map<String, String> getDataOfMap() { return new HashMap<>(data); }

    /** The data as JSON text. */
    public String getData() { return new JSONObject(data).toString(); }

    public Notification getNotification() { return null; }

    public static class Notification {}
}

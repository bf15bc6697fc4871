// Stand-in for com.google.firebase:firebase-config (its fetches and real-time updates need Google's
// servers): the values are data of the backend replacement (GET /_stub/remoteconfig, long-polled with
// ?since=&wait= for update listeners; see /work/notes/backend-api.md), the defaults come from the
// app's XML resource, and fetched values override them once activated. Only the members the app calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.StandInBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new IdentityHashMap<>();
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private long minimumFetchIntervalMs = 12 * 3600 * 1000L;
    private Map<String, String> defaults = Collections.emptyMap();
    /**
     * Fetched and activated values live only in memory and start empty in each process; the
     * library keeps them on disk across restarts.
     */
    private Map<String, String> active = Collections.emptyMap();
    /** Values of the last fetch, their version and time; pending until activated. */
    private Map<String, String> latest = Collections.emptyMap();
    private long version = -1;
    private long lastFetchMs;
    private boolean pending;
    private boolean polling;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig rc = INSTANCES.get(app);
        if (rc == null) INSTANCES.put(app, rc = new FirebaseRemoteConfig(app.getApplicationContext()));
        return rc;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            minimumFetchIntervalMs = settings.minimumFetchIntervalInSeconds * 1000;
        }
        return Tasks.forResult(null);
    }

    /** Reads <defaultsMap><entry><key>…</key><value>…</value></entry>… from an XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> map = new HashMap<>();
        try (XmlResourceParser p = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = "";
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = p.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = "";
                    }
                } else if (e == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = p.getText();
                    else if ("value".equals(tag)) value = p.getText();
                } else if (e == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(p.getName()) && key != null) map.put(key, value);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults = map;
        }
        return Tasks.forResult(null);
    }

    /** Fetches (unless the last fetch is younger than the minimum interval), then activates. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(StandInBackend.EXECUTOR, () -> {
            synchronized (this) {
                if (lastFetchMs != 0 && System.currentTimeMillis() - lastFetchMs < minimumFetchIntervalMs) {
                    return activateNow();
                }
            }
            try {
                // The fetch timeout is fixed at 30 seconds, and any failure comes out with code
                // UNKNOWN; the library's fetch timeout defaults to 60 seconds and can be set.
                store(StandInBackend.request("GET", "/_stub/remoteconfig", null, null, 30000));
            } catch (IOException | RuntimeException e) {
                throw new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e,
                        FirebaseRemoteConfigException.Code.UNKNOWN);
            }
            return activateNow();
        });
    }

    public Task<Boolean> activate() {
        return Tasks.call(StandInBackend.EXECUTOR, this::activateNow);
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        return v != null && TRUE.matcher(v).matches();
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Listeners hear of each change of the values (fetched, not activated), whoever made it. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        // Returns nothing and keeps the listener for good, whereas the library hands back a
        // registration whose remove() stops the updates.
        listeners.add(listener);
        synchronized (this) {
            if (polling) return;
            polling = true;
        }
        StandInBackend.EXECUTOR.execute(this::poll);
    }

    private void poll() {
        boolean failing = false;
        while (true) {
            try {
                long since;
                synchronized (this) {
                    since = Math.max(version, 0);
                }
                boolean changed = store(StandInBackend.request("GET",
                        "/_stub/remoteconfig?since=" + since + "&wait=10", null, null, 40000));
                failing = false;
                if (changed) main.post(() -> {
                    // Each listener gets an empty ConfigUpdate, where the library's names the keys
                    // that changed.
                    for (ConfigUpdateListener l : listeners) l.onUpdate(new ConfigUpdate());
                });
            } catch (Exception e) {
                if (!failing) {
                    failing = true;
                    FirebaseRemoteConfigException error = new FirebaseRemoteConfigException(
                            "Config update stream failed: " + e.getMessage(), e,
                            FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR);
                    main.post(() -> {
                        for (ConfigUpdateListener l : listeners) l.onError(error);
                    });
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** Keeps a reply's values as fetched if newer than the last; true if they differ from those. */
    private synchronized boolean store(StandInBackend.Reply r) throws IOException {
        if (r.code >= 300) throw new IOException("Backend answered HTTP " + r.code);
        JsonObject o = r.json();
        lastFetchMs = System.currentTimeMillis();
        long v = o.get("version").getAsLong();
        if (v <= version) return false;
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("values").entrySet()) {
            JsonElement x = e.getValue();
            values.put(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
        }
        boolean changed = !values.equals(latest);
        latest = values;
        version = v;
        pending = true;
        return changed;
    }

    private synchronized boolean activateNow() {
        if (!pending) return false;
        active = latest;
        pending = false;
        return true;
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }
}

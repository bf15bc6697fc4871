// Stand-in helper (not part of Firebase): HTTP access to the backend replacement (stubs/backend,
// /work/notes/backend-api.md) for the Firestore, Storage and Auth stand-ins. Base URL: system
// property "ryde.backend" (default http://127.0.0.1:8089).
package com.google.firebase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class StandInBackend {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firebase-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private StandInBackend() {}

    public static String baseUrl() {
        String url = System.getProperty("ryde.backend", "http://127.0.0.1:8089");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** HTTP status and body of one request. */
    public static final class Reply {
        public final int code;
        public final byte[] body;

        Reply(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }

        public String text() {
            return new String(body, java.nio.charset.StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            return JsonParser.parseString(text()).getAsJsonObject();
        }
    }

    public static Reply request(String method, String path, byte[] body, String contentType, int readTimeoutMs)
            throws IOException {
        OkHttpClient client = HTTP.newBuilder().readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS).build();
        RequestBody rb = body == null ? null : RequestBody.create(body, MediaType.parse(contentType));
        Request req = new Request.Builder().url(baseUrl() + path).method(method, rb).build();
        try (Response r = client.newCall(req).execute()) {
            return new Reply(r.code(), r.body() == null ? new byte[0] : r.body().bytes());
        }
    }

    public static Reply requestJson(String method, String path, Object body) throws IOException {
        byte[] bytes = body == null ? null : GSON.toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return request(method, path, bytes, "application/json; charset=utf-8", 30000);
    }

    /** JSON to plain Java values as Firestore hands them out: whole numbers as Long. */
    public static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) m.put(f.getKey(), toJava(f.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(toJava(x));
            return l;
        }
        // Only maps, lists, booleans, strings, Long and Double come back, so Firestore types with
        // no JSON form, such as timestamps or references, never appear as such.
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
    }
}

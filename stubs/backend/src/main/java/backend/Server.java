/*
 * Backend replacement: stands in for the app's servers (PHP api, CMS, MS, on-demand and API hub
 * hosts) on this machine's loopback, and keeps the documents, files and values that the app's
 * Firestore, Storage, Remote Config and Firebase Auth stand-ins read and write (/_stub/...).
 * State lives in memory, seeded from seed.json. Endpoints: /work/notes/backend-api.md.
 * Start: java -jar stubs/backend/target/ryde-backend.jar [port]   (default 8089)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLContext;

public class Server {
    static final Gson GSON = new Gson();
    /** Guards all state; long-polls wait on it and every write notifies it. */
    static final Object LOCK = new Object();
    static JsonObject state;
    /** Global change counter: Firestore documents and Remote Config take their version from it. */
    static long seq;
    static long rcVersion;
    static String base;
    /** This replacement's own loopback address, 127.0.<port's high byte>.<low byte>: its TLS servers listen there. */
    static String loopback;
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> fileTypes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8089);
        base = "http://127.0.0.1:" + port;
        loopback = "127.0." + (port >> 8 & 255) + "." + (port & 255);
        String seed = System.getProperty("seed");
        try (Reader in = seed != null ? Files.newBufferedReader(Path.of(seed))
                : new InputStreamReader(Server.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        }
        if (seed == null) Areas.seed(state);
        for (String k : new String[]{"tokens", "otps", "firebaseTokens", "firestore", "remoteConfig"})
            if (!state.has(k)) state.add(k, new JsonObject());
        JsonObject docs = state.getAsJsonObject("firestore");
        for (String k : docs.keySet()) docs.add(k, doc(docs.get(k), ++seq));
        // the socket.io and gRPC servers start before the first request: the app's first Remote Config
        // fetch names them, and the splash only waits about a second for it before calling the base URLs
        RiderSocket.url();
        Grpc.host();
        // the same paths over TLS on the loopback address of its own, the certificate from the test CA (as gRPC's)
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(loopback, port), 64);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(Grpc.keyManagers(loopback), null, null);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.setExecutor(Executors.newCachedThreadPool());
        tls.createContext("/", Server::handle);
        tls.start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", Server::handle);
        server.start();
        log("backend replacement listening on " + base);
    }

    static void log(String s) {
        System.out.println(s);
        System.out.flush();
    }

    /** One request: its method, path, headers, raw body and the merged query + body parameters. */
    static final class Req {
        final String method, path, body;
        final HttpExchange ex;
        final JsonObject params = new JsonObject();
        final byte[] raw;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            body = new String(raw, StandardCharsets.UTF_8);
            form(ex.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            String t = body.trim();
            if (!path.startsWith("/_stub/") || path.endsWith("/remoteconfig") || path.endsWith("/auth/signin")) {
                if (t.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(t).getAsJsonObject();
                    for (String k : o.keySet()) params.add(k, o.get(k));
                } else if (type != null && type.contains("x-www-form-urlencoded")) form(body);
            }
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                params.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String token() {
            String a = header("Authorization");
            return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
        }

        String str(String k) {
            JsonElement e = params.get(k);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        double num(String k, double def) {
            try {
                return Double.parseDouble(str(k));
            } catch (Exception e) {
                return def;
            }
        }

        boolean bool(String k) {
            return "true".equalsIgnoreCase(str(k)) || "1".equals(str(k));
        }
    }

    /** A reply: JSON, or raw bytes for Storage downloads. */
    record Reply(int code, JsonElement json, byte[] bytes, String type) {
        Reply(int code, JsonElement json) {
            this(code, json, null, null);
        }
    }

    static void handle(HttpExchange ex) {
        Reply out;
        String p = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex);
            if (p.startsWith("/_stub/")) out = stub(r, p.substring(7));
            else synchronized (LOCK) {
                if (p.startsWith("/en/api/")) out = Api.handle(r, p.substring(8));
                else if (p.startsWith("/api/")) out = Api.handle(r, p.substring(5));
                else out = Api.fail(404, 404, "Not found", p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Api.fail(500, 500, String.valueOf(e), "Server error");
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + out.code());
        try (OutputStream os = ex.getResponseBody()) {
            byte[] b = out.bytes() != null ? out.bytes() : out.json().toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", out.type() != null ? out.type() : "application/json; charset=utf-8");
            ex.sendResponseHeaders(out.code(), b.length == 0 ? -1 : b.length);
            os.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject doc(JsonElement data, long version) {
        return obj("data", data, "version", version);
    }

    /** Waits (releasing LOCK) until version() passes since, or the wait is over. */
    static void await(Req r, java.util.function.LongSupplier version) throws InterruptedException {
        long since = (long) r.num("since", -1);
        long end = System.currentTimeMillis() + (long) (r.num("wait", 25) * 1000);
        while (since >= 0 && version.getAsLong() <= since) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) break;
            LOCK.wait(left);
        }
    }

    static Reply stub(Req r, String p) throws Exception {
        synchronized (LOCK) {
            String m = r.method;
            if (p.equals("ping")) return new Reply(200, obj("status", true));
            if (p.startsWith("firestore/")) return firestore(r, p.substring(10));
            if (p.startsWith("storage/")) return storage(r, p.substring(8));
            if (p.equals("remoteconfig")) {
                if (m.equals("PUT") || m.equals("PATCH") || m.equals("POST")) {
                    JsonObject values = state.getAsJsonObject("remoteConfig");
                    for (String k : r.params.keySet()) values.addProperty(k, r.str(k));
                    rcVersion = ++seq;
                    LOCK.notifyAll();
                } else await(r, () -> rcVersion);
                return new Reply(200, obj("version", rcVersion, "values", remoteConfig()));
            }
            if (p.equals("auth/signin")) {
                JsonElement id = state.getAsJsonObject("firebaseTokens").get(String.valueOf(r.str("token")));
                JsonObject mem = id == null ? null : Api.member(id.getAsInt());
                if (mem == null) return new Reply(401, obj("status", false));
                return new Reply(200, obj("status", true, "uid", mem.get("uuid"), "memberId", mem.get("id")));
            }
            if (p.equals("otp")) {
                JsonElement otp = state.getAsJsonObject("otps").get(String.valueOf(r.str("to")));
                if (otp == null) return new Reply(404, obj("status", false));
                return new Reply(200, obj("to", r.str("to"), "code", otp.getAsJsonObject().get("code")));
            }
            if (p.startsWith("state/")) {
                String name = p.substring(6);
                if (m.equals("PUT")) {
                    state.add(name, JsonParser.parseString(r.body));
                    LOCK.notifyAll();
                }
                JsonElement e = state.get(name);
                return new Reply(e == null ? 404 : 200, e == null ? JsonNull.INSTANCE : e);
            }
            Reply out = Areas.stub(r, p);
            return out != null ? out : Api.fail(404, 404, "Not found", p);
        }
    }

    /** Remote Config values as strings, with the base URLs pointing at this server. */
    static JsonObject remoteConfig() {
        JsonObject v = state.getAsJsonObject("remoteConfig").deepCopy();
        v.addProperty("config_url_phpapi", base + "/en/api/");
        for (String k : new String[]{"config_url_phpcms", "config_url_ms", "config_url_apigee", "config_url_mapbox"})
            v.addProperty(k, base + "/api/");
        v.addProperty("config_url_socket", RiderSocket.url());
        v.addProperty("config_url_grpc", Grpc.host() != null ? Grpc.host() : "127.0.0.1");
        if (Grpc.host() != null) v.addProperty("config_grpc_cert_key_enabled", "true");
        v.addProperty("config_url_google_token", base + "/api/oauth2/v4/token");
        // Branch's API URL setting takes only https
        v.addProperty("config_url_branch", "https://" + loopback + base.substring(base.lastIndexOf(':')) + "/_stub/branch/");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement e : state.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("national_id", c.get("national_id"), "name", c.get("name"), "dial_code", c.get("dial_code"),
                    "code", c.get("code"), "isCallEnabled", c.get("isCallEnabled")));
        }
        v.addProperty("countries_list_whitelist", list.toString());
        return v;
    }

    static Reply firestore(Req r, String path) throws InterruptedException {
        JsonObject docs = state.getAsJsonObject("firestore");
        String m = r.method;
        if (path.split("/").length % 2 == 1) {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            long max = 0;
            // Documents come back in the order their paths were first stored, since the JSON
            // object keeps insertion order and a rewrite keeps a path's place; a Firestore
            // collection read with no ordering returns them sorted by document ID instead.
            for (String k : docs.keySet()) {
                JsonObject d = docs.getAsJsonObject(k);
                if (!k.startsWith(path + "/") || k.indexOf('/', path.length() + 1) >= 0 || d.get("data").isJsonNull()) continue;
                list.add(obj("id", k.substring(path.length() + 1), "data", d.get("data"), "version", d.get("version")));
                max = Math.max(max, d.get("version").getAsLong());
            }
            return new Reply(200, obj("docs", list, "version", max));
        }
        JsonObject d = docs.getAsJsonObject(path);
        JsonElement data = d == null ? JsonNull.INSTANCE : d.get("data");
        JsonObject fields = JsonParser.parseString(r.body.isBlank() ? "{}" : r.body).getAsJsonObject();
        switch (m) {
            case "GET" -> await(r, () -> docs.has(path) ? docs.getAsJsonObject(path).get("version").getAsLong() : 0);
            case "PUT", "POST" -> {
                if (r.bool("merge") && data.isJsonObject()) merge(data.getAsJsonObject(), fields);
                else data = fields;
                docs.add(path, doc(data, ++seq));
            }
            case "PATCH" -> {
                if (!data.isJsonObject()) return new Reply(404, obj("exists", false, "id", last(path)));
                for (String k : fields.keySet()) {
                    JsonObject at = data.getAsJsonObject();
                    String[] keys = k.split("\\.");
                    for (int i = 0; i < keys.length - 1; i++) {
                        if (!(at.get(keys[i]) instanceof JsonObject)) at.add(keys[i], new JsonObject());
                        at = at.getAsJsonObject(keys[i]);
                    }
                    at.add(keys[keys.length - 1], fields.get(k));
                }
                docs.add(path, doc(data, ++seq));
            }
            case "DELETE" -> docs.add(path, doc(data = JsonNull.INSTANCE, ++seq));
            default -> {
                return Api.fail(405, 405, "Method not allowed", m);
            }
        }
        if (!m.equals("GET")) LOCK.notifyAll();
        d = docs.getAsJsonObject(path);
        return new Reply(200, obj("exists", d != null && d.get("data").isJsonObject(), "id", last(path),
                "data", d == null ? null : d.get("data"), "version", d == null ? 0 : d.get("version")));
    }

    static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static void merge(JsonObject into, JsonObject from) {
        for (String k : from.keySet()) {
            JsonElement v = from.get(k);
            if (v.isJsonObject() && into.get(k) instanceof JsonObject) merge(into.getAsJsonObject(k), v.getAsJsonObject());
            else into.add(k, v.deepCopy());
        }
    }

    static Reply storage(Req r, String path) {
        switch (r.method) {
            case "POST", "PUT" -> {
                files.put(path, r.raw);
                String type = r.header("Content-Type");
                fileTypes.put(path, type != null ? type : "application/octet-stream");
                return new Reply(200, obj("path", path, "size", r.raw.length, "contentType", fileTypes.get(path),
                        "downloadUrl", base + "/_stub/storage/" + path));
            }
            case "DELETE" -> {
                boolean had = files.remove(path) != null;
                return new Reply(had ? 200 : 404, obj("status", had));
            }
            default -> {
                byte[] b = files.get(path);
                return b == null ? new Reply(404, obj("status", false)) : new Reply(200, null, b, fileTypes.get(path));
            }
        }
    }
}

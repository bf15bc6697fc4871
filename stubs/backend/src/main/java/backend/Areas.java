/*
 * Backend replacement: hands each path to the part of the app it belongs to (one class a part),
 * and merges each part's seed data (seed-<part>.json beside seed.json) into the state at start.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

final class Areas {
    static final String[] PARTS = {"dashboard", "booking", "trip", "history", "delivery", "payments", "promotions", "places", "profile", "push", "google"};

    static Reply handle(Req r, String path) throws Exception {
        Reply out;
        if ((out = Dashboard.handle(r, path)) != null) return out;
        if ((out = Delivery.handle(r, path)) != null) return out;
        if ((out = Booking.handle(r, path)) != null) return out;
        if ((out = Grpc.handle(r, path)) != null) return out;
        if ((out = Trip.handle(r, path)) != null) return out;
        if ((out = History.handle(r, path)) != null) return out;
        if ((out = Payments.handle(r, path)) != null) return out;
        if ((out = Promotions.handle(r, path)) != null) return out;
        if ((out = Places.handle(r, path)) != null) return out;
        if ((out = Profile.handle(r, path)) != null) return out;
        if ((out = Push.handle(r, path)) != null) return out;
        if ((out = Google.handle(r, path)) != null) return out;
        return null;
    }

    static Reply stub(Req r, String path) throws Exception {
        Reply out;
        if ((out = Dashboard.stub(r, path)) != null) return out;
        if ((out = Booking.stub(r, path)) != null) return out;
        if ((out = Trip.stub(r, path)) != null) return out;
        if ((out = Grpc.stub(r, path)) != null) return out;
        if ((out = History.stub(r, path)) != null) return out;
        if ((out = Delivery.stub(r, path)) != null) return out;
        if ((out = Payments.stub(r, path)) != null) return out;
        if ((out = Promotions.stub(r, path)) != null) return out;
        if ((out = Places.stub(r, path)) != null) return out;
        if ((out = Profile.stub(r, path)) != null) return out;
        if ((out = Push.stub(r, path)) != null) return out;
        if ((out = Google.stub(r, path)) != null) return out;
        return null;
    }

    /** Adds each part's seed keys (seed-<part>.json) to the state; a key the state already has is merged. */
    static void seed(JsonObject state) throws Exception {
        for (String part : PARTS) {
            InputStream in = Areas.class.getResourceAsStream("/seed-" + part + ".json");
            if (in == null) continue;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject add = JsonParser.parseReader(reader).getAsJsonObject();
                for (String k : add.keySet()) {
                    if (state.has(k) && state.get(k).isJsonArray() && add.get(k).isJsonArray()) state.getAsJsonArray(k).addAll(add.getAsJsonArray(k));
                    else if (state.get(k) instanceof JsonObject && add.get(k).isJsonObject()) Server.merge(state.getAsJsonObject(k), add.getAsJsonObject(k));
                    else state.add(k, add.get(k));
                }
            }
        }
    }
}

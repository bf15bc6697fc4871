/*
 * Backend replacement: the trips of all members (state "trips"), shared by the parts that book, play
 * the driver, list and rate them. A trip is a TripResult-shaped object (id, memberId, time, startPlace,
 * endPlace, price, status …) that also keeps every field of the request that created it ("request"),
 * and each status change is mirrored into its Firestore document ryde-trips/<id> (the app's live build
 * reads AppConstant.FIRESTORE_TRIPS = "ryde-trips"), where the app's snapshot listener sees it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Server.obj;
import static backend.Server.state;

final class Trips {
    static final String COLLECTION = "ryde-trips";

    static JsonArray all() {
        if (!state.has("trips")) state.add("trips", new JsonArray());
        return state.getAsJsonArray("trips");
    }

    static JsonObject find(long id) {
        for (JsonElement e : all())
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** A new trip of member m, status 0 (looking for a driver), made from the request's fields. */
    static JsonObject create(JsonObject m, JsonObject request) {
        long id = 5000;
        for (JsonElement e : all()) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        long now = System.currentTimeMillis() / 1000;
        JsonObject t = obj("id", id + 1, "memberId", m.get("id"), "status", 0, "time", now, "createdTime", now);
        t.add("request", request.deepCopy());
        all().add(t);
        status(t, 0);
        return t;
    }

    /** Sets the trip's status and mirrors it into its Firestore document (listeners wake). */
    static void status(JsonObject trip, int status) {
        trip.addProperty("status", status);
        JsonObject docs = state.getAsJsonObject("firestore");
        String path = COLLECTION + "/" + trip.get("id").getAsString();
        JsonObject d = docs.getAsJsonObject(path);
        JsonObject data = d != null && d.get("data").isJsonObject() ? d.getAsJsonObject("data") : new JsonObject();
        data.addProperty("status", status);
        docs.add(path, Server.doc(data, ++Server.seq));
        Server.LOCK.notifyAll();
    }
}

/*
 * Backend replacement, parcel delivery (RydeSend): pricing, route order, delivery details: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Server.obj;
import static backend.Server.state;

final class Delivery {
    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        if (path.startsWith("optimized-trips/v1/mapbox/")) return optimize(path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("trip/detail/rider/")) return mine(r, path.substring(18), t -> Api.ok("result", detail(t)));
        if (path.startsWith("onDemand/driverLocation/")) return courier(r, path.substring(24));
        return switch (path) {
            case "pricing/v2/send" -> price(r, true);
            case "pricing/send" -> price(r, false);
            case "job/create" -> r.params.has("multipleDeliveryDetails") ? create(r) : null;
            case "job/findTrip" -> mine(r, r.str("trip_id"), t -> Api.ok("data", jobInfo(t)));
            case "job/cancelAdvanceTrip" -> mine(r, r.str("jobId"), Delivery::cancel);
            default -> null;
        };
    }

    /**
     * The reply to a /_stub/ path of this part (test and control paths), or null. POST /_stub/delivery/<trip id> plays the courier:
     * {courier: id of a seeded courier (accepts), status, latitude/longitude (where the courier is), stop (0 the pick-up, 1.. the
     * drop-offs in route order) with deliveryNote and pictureProof (a Storage path of the photo)}.
     */
    static Reply stub(Req r, String path) throws Exception {
        if (!path.startsWith("delivery/")) return null;
        if (r.body.trim().startsWith("{")) {
            JsonObject b = com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
            for (String k : b.keySet()) r.params.add(k, b.get(k));
        }
        JsonObject t = Trips.find(Long.parseLong(path.substring(9)));
        if (t == null || !t.getAsJsonObject("request").has("multipleDeliveryDetails")) return Api.fail(404, 404, "No such delivery", path);
        if (r.str("courier") != null) {
            JsonObject c = Api.find("couriers", "id", r.str("courier"));
            if (c == null) return Api.fail(404, 404, "No such courier", r.str("courier"));
            t.add("driverInfo", c);
        }
        if (r.str("latitude") != null) t.add("driverLocation", obj("latitude", r.num("latitude", 0), "longitude", r.num("longitude", 0)));
        if (r.str("stop") != null) {
            JsonObject d = t.getAsJsonObject("request").getAsJsonArray("multipleDeliveryDetails").get((int) r.num("stop", 0)).getAsJsonObject();
            if (r.str("deliveryNote") != null) d.addProperty("deliveryNote", r.str("deliveryNote"));
            if (r.str("pictureProof") != null) d.addProperty("pictureProof", Server.base + "/_stub/storage/" + r.str("pictureProof"));
        }
        if (r.str("status") != null) Trips.status(t, (int) r.num("status", 0));
        else Server.LOCK.notifyAll();
        return new Reply(200, detail(t));
    }

    /** The member's delivery (a trip whose request carries multipleDeliveryDetails) of that id, to answer; null (not this part's) otherwise. */
    static Reply mine(Req r, String id, java.util.function.Function<JsonObject, Reply> answer) {
        JsonObject m = Api.auth(r);
        if (m == null) return Api.expired();
        JsonObject t = id == null || !id.matches("\\d+") ? null : Trips.find(Long.parseLong(id));
        if (t == null || !t.get("memberId").equals(m.get("id")) || !t.has("request") || !t.getAsJsonObject("request").has("multipleDeliveryDetails")) return null;
        return answer.apply(t);
    }

    /** Where the courier of that id is, for the member whose delivery the courier carries (onDemand/driverLocation/<courier id>); null otherwise. */
    static Reply courier(Req r, String id) {
        JsonObject m = Api.auth(r);
        if (m == null) return Api.expired();
        for (JsonElement e : Trips.all()) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("memberId").equals(m.get("id")) && t.get("driverInfo") instanceof JsonObject c && c.get("id").getAsString().equals(id)
                    && !Api.ENDED.contains(t.get("status").getAsInt())) return Api.ok("result", t.get("driverLocation"));
        }
        return null;
    }

    /** The rider withdraws a delivery no courier has taken yet (status 0): cancelled before the trip (16). */
    static Reply cancel(JsonObject t) {
        if (t.get("status").getAsInt() != 0) return Api.fail(400, 1, "A courier has already accepted this delivery.", "Cannot cancel");
        Trips.status(t, 16);
        return Api.ok(null, null);
    }

    // ---- pricing

    /** The member's country's delivery fares (state deliveryFares.<country code>). */
    static JsonObject fares(JsonObject m) {
        JsonObject c = Api.find("countries", "national_id", Api.s(m, "nationalId"));
        JsonObject all = state.getAsJsonObject("deliveryFares");
        return all.getAsJsonObject(c != null && all.has(Api.s(c, "code")) ? Api.s(c, "code") : "SG");
    }

    /** Pickup, then the additional stops, then the drop-off, as [lat, lng] pairs; keys as v2 (pickUp/dropOff) or pricing/send (pickup/dropoff) name them. */
    static List<double[]> stops(Req r, boolean v2) {
        List<double[]> out = new ArrayList<>();
        out.add(new double[]{r.num(v2 ? "pickUpLatitude" : "pickupLatitude", 0), r.num(v2 ? "pickUpLongitude" : "pickupLongitude", 0)});
        if (r.params.get("additionalStops") instanceof JsonArray a)
            for (JsonElement e : a) out.add(new double[]{e.getAsJsonObject().get("latitude").getAsDouble(), e.getAsJsonObject().get("longitude").getAsDouble()});
        out.add(new double[]{r.num(v2 ? "dropOffLatitude" : "dropoffLatitude", 0), r.num(v2 ? "dropOffLongitude" : "dropoffLongitude", 0)});
        return out;
    }

    static double length(List<double[]> p) {
        double d = 0;
        for (int i = 1; i < p.size(); i++) d += Api.meters(p.get(i - 1)[0], p.get(i - 1)[1], p.get(i)[0], p.get(i)[1]);
        return d;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * A quote for the route in the order sent: base + per km + per stop after the first drop-off; a priority (boosted) fare adds
     * the boost; pre-authorisation holds preAuth times the fare. The quote is kept under its priceID for job/create.
     */
    static Reply price(Req r, boolean v2) {
        JsonObject m = Api.auth(r);
        if (m == null) return Api.expired();
        List<double[]> p = stops(r, v2);
        for (double[] s : p) if (s[0] == 0 && s[1] == 0) return Api.fail(400, 1, "Please choose the pick-up and drop-off.", "Invalid location");
        JsonObject f = fares(m);
        double meters = length(p);
        double fare = money(f.get("base").getAsDouble() + meters / 1000 * f.get("perKm").getAsDouble() + (p.size() - 2) * f.get("perStop").getAsDouble());
        double boosted = money(fare + f.get("boost").getAsDouble()), hold = f.get("preAuth").getAsDouble();
        String id = UUID.randomUUID().toString();
        if (!state.has("deliveryQuotes")) state.add("deliveryQuotes", new JsonObject());
        state.getAsJsonObject("deliveryQuotes").add(id, obj("memberId", m.get("id"), "fare", fare, "boostedFare", boosted, "distance", Math.round(meters)));
        JsonObject directions = obj("distance", Math.round(meters), "duration", Math.round(meters / 8.0), "geometry", polyline(p));
        JsonArray times = r.params.get("startTime") instanceof JsonArray t ? t : new JsonArray();
        if (times.isEmpty()) times.add(System.currentTimeMillis() / 1000);
        JsonArray prices = new JsonArray();
        for (JsonElement t : times) {
            JsonObject detail = v2
                    ? obj("rydesend", obj("cashFare", fare, "cardFare", fare, "boostedCashFare", boosted, "boostedCardFare", boosted,
                    "preAuthFare", money(fare * hold), "boostedPreAuthFare", money(boosted * hold), "transactionFee", 0))
                    : obj("9", obj("priceId", id, "total", fare, "currency", f.get("currency"), "lowFare", fare, "highFare", boosted,
                    "additionalStopFee", money((p.size() - 2) * f.get("perStop").getAsDouble())));
            prices.add(obj("startTime", t, "detail", detail));
        }
        return Api.ok("result", obj("currency", f.get("currency"), "priceID", id, "toll", 0, "boosted", false,
                "directions", directions, "price", prices));
    }

    /** Google's encoded polyline of the points (the format the app's map route takes). */
    static String polyline(List<double[]> p) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] s : p) {
            long lat = Math.round(s[0] * 1e5), lng = Math.round(s[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                long n = v < 0 ? ~(v << 1) : v << 1;
                while (n >= 0x20) {
                    out.append((char) ((0x20 | (n & 0x1f)) + 63));
                    n >>= 5;
                }
                out.append((char) (n + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    // ---- route order (the Mapbox Optimization API's reply shape)

    /**
     * The shortest round trip through "lng,lat;lng,lat;…" that starts at the first point (the pick-up): waypoints in the order
     * given, each with its place in the trip (waypoint_index); the trip's legs in trip order, the last one back to the start.
     */
    static Reply optimize(String coords) {
        List<double[]> p = new ArrayList<>();
        for (String pair : coords.split(";")) {
            String[] ll = pair.split(",");
            p.add(new double[]{Double.parseDouble(ll[1]), Double.parseDouble(ll[0])});
        }
        int n = p.size();
        int[] best = null, order = new int[n];
        for (int i = 0; i < n; i++) order[i] = i;
        double bestLength = Double.MAX_VALUE, bestReturn = 0;
        do {
            double d = 0;
            for (int i = 0; i < n; i++) d += leg(p, order[i], order[(i + 1) % n]);
            double back = leg(p, order[n - 1], order[0]);
            // of a round trip's two directions, the one that comes back the longer way (its stops the nearer ones first)
            if (d < bestLength - 0.001 || d < bestLength + 0.001 && back > bestReturn) {
                bestLength = d;
                bestReturn = back;
                best = order.clone();
            }
        } while (next(order));
        JsonArray legs = new JsonArray(), waypoints = new JsonArray();
        for (int i = 0; i < n; i++) {
            double d = leg(p, best[i], best[(i + 1) % n]);
            legs.add(obj("summary", "", "weight", Math.round(d / 8.0), "duration", Math.round(d / 8.0), "distance", Math.round(d)));
        }
        for (int i = 0; i < n; i++) {
            int at = 0;
            while (best[at] != i) at++;
            JsonArray loc = new JsonArray();
            loc.add(p.get(i)[1]);
            loc.add(p.get(i)[0]);
            waypoints.add(obj("distance", "0", "name", "", "location", loc, "waypoint_index", at, "trips_index", 0));
        }
        JsonObject trip = obj("legs", legs, "weight_name", "routability", "duration", Math.round(bestLength / 8.0), "distance", Math.round(bestLength));
        JsonArray trips = new JsonArray();
        trips.add(trip);
        return new Reply(200, obj("code", "Ok", "waypoints", waypoints, "trips", trips));
    }

    static double leg(List<double[]> p, int a, int b) {
        return Api.meters(p.get(a)[0], p.get(a)[1], p.get(b)[0], p.get(b)[1]);
    }

    /** The next permutation of order[1..] (order[0], the pick-up, stays first); false after the last. */
    static boolean next(int[] order) {
        int i = order.length - 2;
        while (i >= 1 && order[i] >= order[i + 1]) i--;
        if (i < 1) return false;
        int j = order.length - 1;
        while (order[j] <= order[i]) j--;
        int t = order[i];
        order[i] = order[j];
        order[j] = t;
        for (int a = i + 1, b = order.length - 1; a < b; a++, b--) {
            t = order[a];
            order[a] = order[b];
            order[b] = t;
        }
        return true;
    }

    // ---- booking

    /**
     * job/create for a delivery (a request with multipleDeliveryDetails): the quote (priceID) must be the member's and still kept;
     * the trip keeps the whole request, delivery details included. An edit (edit, jobID) takes the place of the member's pending trip, which ends as cancelled (16).
     */
    static Reply create(Req r) {
        JsonObject m = Api.auth(r);
        if (m == null) return Api.expired();
        JsonObject quotes = state.getAsJsonObject("deliveryQuotes");
        JsonObject q = quotes == null || r.str("priceID") == null ? null : quotes.getAsJsonObject(r.str("priceID"));
        if (q == null || !q.get("memberId").equals(m.get("id")))
            return Api.fail(400, 1004, "The fare has expired. Please check the new fare.", "Fare expired");
        JsonObject t = Trips.create(m, r.params);
        boolean advance = r.bool("isAdvanceRequest");
        t.addProperty("time", advance ? (long) r.num("rideStartTime", 0) : t.get("time").getAsLong());
        t.addProperty("startPlace", r.str("startPlace"));
        t.addProperty("endPlace", r.str("endPlace"));
        t.addProperty("priceType", (int) r.num("price_type", 9));
        t.addProperty("tripType", r.str("trip_type"));
        t.addProperty("isAdvanceRequest", advance);
        t.addProperty("boosted", r.bool("isBoosted"));
        t.addProperty("distance", q.get("distance").getAsDouble() / 1000);
        t.add("price", r.bool("isBoosted") ? q.get("boostedFare") : q.get("fare"));
        t.addProperty("currency", fares(m).get("currency").getAsString());
        t.addProperty("currencySymbol", fares(m).get("symbol").getAsString());
        t.addProperty("paymentType", 1);
        t.addProperty("passengers", 1);
        t.addProperty("isRydeSendFood", r.bool("isRydeSendFood"));
        if (r.params.getAsJsonObject("payment") != null) t.add("paymentToken", r.params.getAsJsonObject("payment").get("token"));
        quotes.remove(r.str("priceID"));
        if (r.bool("edit")) {
            JsonObject old = Trips.find((long) r.num("jobID", 0));
            if (old != null && old.get("memberId").equals(m.get("id")) && old.get("status").getAsInt() == 0) Trips.status(old, 16);
        }
        return Api.ok("data", jobInfo(t));
    }

    /**
     * The delivery as the app's TripDetailInfo: the pick-up and drop-offs of its request, each stop's recipient, note and proof,
     * the courier once one has accepted.
     */
    static JsonObject detail(JsonObject t) {
        JsonObject q = t.getAsJsonObject("request");
        JsonArray details = q.getAsJsonArray("multipleDeliveryDetails"), stops = new JsonArray();
        JsonArray given = q.has("additional_stops") ? q.getAsJsonArray("additional_stops") : new JsonArray();
        for (int i = 0; i < given.size(); i++) {
            JsonObject s = given.get(i).getAsJsonObject().deepCopy(), d = details.get(i + 1).getAsJsonObject();
            for (String k : d.keySet()) if (k.startsWith("receiver") || k.equals("deliveryNote")) s.add(k, d.get(k));
            if (d.has("pictureProof")) s.add("proofOfDelivery", d.get("pictureProof"));
            s.addProperty("id", i + 1);
            s.addProperty("dropOff", i + 1);
            s.add("jobId", t.get("id"));
            stops.add(s);
        }
        JsonObject out = obj("id", t.get("id"), "startTime", t.get("time").getAsString(), "status", t.get("status"), "priceType", t.get("priceType"),
                "paymentType", t.get("paymentType"), "currency", t.get("currency"), "tripType", t.get("tripType"), "price", t.get("price"),
                "lowerBoundPrice", t.get("price"), "distance", t.get("distance").getAsString(), "pax", 1, "mapRoute", q.get("map_route"),
                "isAdvanceRequest", t.get("isAdvanceRequest"), "boosted", t.get("boosted").getAsString(),
                "isRydeSendFood", t.get("isRydeSendFood").getAsString(), "paymentToken", t.get("paymentToken"), "note", q.get("note"),
                "startLocation", place(q, "rideStartLocation", "startPlace"), "endLocation", place(q, "rideStopLocation", "endPlace"),
                "multipleDeliveryDetails", details, "driverInfo", t.get("driverInfo"));
        if (!stops.isEmpty()) out.add("additionalStops", stops);
        return out;
    }

    static JsonObject place(JsonObject q, String at, String name) {
        return obj("latitude", q.get(at + "Latitude").getAsDouble(), "longitude", q.get(at + "Longitude").getAsDouble(),
                "name", q.get(name), "address", q.get(name));
    }

    /** The trip as the app's JobInfo: its request's fields, with the trip's id, status and times. */
    static JsonObject jobInfo(JsonObject t) {
        JsonObject j = t.getAsJsonObject("request").deepCopy();
        j.addProperty("id", t.get("id").getAsString());
        j.addProperty("status", t.get("status").getAsString());
        j.addProperty("isAdvanceRequest", t.get("isAdvanceRequest").getAsBoolean() ? 1 : 0);
        j.addProperty("rideStartTime", t.get("time").getAsString());
        j.add("price", t.get("price"));
        j.addProperty("boosted", String.valueOf(t.get("boosted").getAsBoolean()));
        j.addProperty("riderID", t.get("memberId").getAsString());
        return j;
    }
}

/*
 * Backend replacement, after a trip: reviews, trip history and details, favourite and blocked drivers, business tags: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 * Trips are those of Trips (state "trips"); drivers are state "drivers" (seed-history.json); the member keeps
 * "favorites" and "blocks" ([{id, driverId}]) and "credits" (what a tip is paid from); a trip keeps its
 * "review" {rating, text}, "tip" and business tag ("tag", "tagDescription", "companyId").
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.Api.ENDED;
import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.fail;
import static backend.Api.ok;
import static backend.Api.s;
import static backend.Server.obj;
import static backend.Server.state;

final class History {
    /** The error code the app reads as "not enough credits" (Utils.INSUFFICIENT_COIN). */
    static final int INSUFFICIENT_COIN = 999;

    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        if (path.startsWith("trip/detail/rider/")) return detail(r, path.substring(18));
        return switch (path) {
            case "trip/past" -> list(r, true);
            case "trip/upcoming" -> list(r, false);
            case "trip/jobTag" -> tag(r);
            case "member/addUserReview" -> review(r, true);
            case "job/review" -> review(r, false);
            case "job/endTrip" -> endTrip(r);
            case "payment/tip/tipOption" -> tipOptions(r);
            case "member/favorite" -> drivers(r, "favorites");
            case "member/block" -> drivers(r, "blocks");
            case "member/getProfile" -> profile(r);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        return null;
    }

    // ---- lookups

    static JsonElement j(Object v) {
        return Server.GSON.toJsonTree(v);
    }

    /** A driver's photo: its Storage path in the seed, answered as this server's Storage URL. */
    static JsonElement photo(JsonObject d) {
        return d.has("avatar") && !d.get("avatar").isJsonNull() ? j(Server.base + "/_stub/storage/" + s(d, "avatar")) : null;
    }

    static JsonObject driver(JsonElement id) {
        if (id == null || id.isJsonNull() || !state.has("drivers")) return null;
        for (JsonElement e : state.getAsJsonArray("drivers"))
            if (e.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) return e.getAsJsonObject();
        return null;
    }

    /** The member's trip with this id, or null. */
    static JsonObject trip(JsonObject m, String id) {
        if (id == null || !id.matches("\\d+")) return null;
        JsonObject t = Trips.find(Long.parseLong(id));
        return t != null && m.get("id").equals(t.get("memberId")) ? t : null;
    }

    static JsonArray list(JsonObject m, String key) {
        if (!m.has(key)) m.add(key, new JsonArray());
        return m.getAsJsonArray(key);
    }

    /** The entry of the member's favourites or blocks for this driver, or null. */
    static JsonObject entry(JsonObject m, String key, String field, long value) {
        for (JsonElement e : list(m, key))
            if (e.getAsJsonObject().get(field).getAsLong() == value) return e.getAsJsonObject();
        return null;
    }

    static long idOf(JsonObject m, String key, JsonElement driverId) {
        JsonObject e = driverId == null ? null : entry(m, key, "driverId", driverId.getAsLong());
        return e == null ? 0 : e.get("id").getAsLong();
    }

    static JsonElement get(JsonObject t, String key, JsonElement def) {
        return t.has(key) && !t.get(key).isJsonNull() ? t.get(key) : def;
    }

    static String currency(JsonObject m) {
        JsonObject c = Api.find("countries", "national_id", s(m, "nationalId"));
        return c != null && c.has("appSetting") ? s(c.getAsJsonObject("appSetting"), "displayCurrency") : "$";
    }

    // ---- trip lists and details

    /**
     * trip/past (ended trips, latest first; filter "business": those tagged to a business) and
     * trip/upcoming (trips not ended, soonest first), 10 a page from page 1.
     */
    static Reply list(Req r, boolean ended) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        boolean business = "business".equals(r.str("filter"));
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : Trips.all()) {
            JsonObject t = e.getAsJsonObject();
            if (!m.get("id").equals(t.get("memberId")) || ENDED.contains(t.get("status").getAsInt()) != ended) continue;
            if (business && get(t, "tag", j(0)).getAsInt() < 2) continue;
            trips.add(t);
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(t -> t.get("time").getAsLong());
        trips.sort(ended ? byTime.reversed() : byTime);
        int per = 10, page = Math.max(1, (int) r.num("page", 1));
        JsonArray out = new JsonArray();
        trips.stream().skip((long) (page - 1) * per).limit(per).forEach(t -> out.add(row(m, t, ended)));
        return new Reply(200, obj("status", true, "result", out, "page", obj("total", trips.size(), "perPage", per,
                "currentPage", page, "totalPage", (trips.size() + per - 1) / per)));
    }

    /** A PastTripResult (ended) or UpcomingTripResult row of a trip. */
    static JsonObject row(JsonObject m, JsonObject t, boolean ended) {
        JsonObject o = obj("id", t.get("id"), "status", t.get("status"), "time", t.get("time"),
                "startPlace", get(t, "startPlace", j("")), "endPlace", get(t, "endPlace", j("")),
                "price", get(t, "price", j(0)), "priceType", get(t, "priceType", j(3)),
                "paymentType", get(t, "paymentType", j(0)), "distance", get(t, "distance", j(0)),
                "currencySymbol", currency(m), "cardType", t.get("cardType"), "last4", t.get("last4"),
                "additionalStops", t.get("additionalStops"));
        if (ended) {
            JsonObject review = t.has("review") ? t.getAsJsonObject("review") : null;
            o.add("rating", review == null ? j(0) : review.get("rating"));
            o.add("tag", get(t, "tag", j(1)));
            o.add("tagDescription", t.get("tagDescription"));
            o.add("companyId", t.get("companyId"));
            o.add("businessName", businessName(m, s(t, "companyId")));
            o.add("cancelTime", get(t, "cancelTime", j(0)));
            o.addProperty("date", "");
        } else {
            JsonObject d = driver(t.get("driverId"));
            o.add("name", d == null ? null : d.get("firstName"));
            o.add("profilePhoto", d == null ? null : d.get("avatar"));
            o.add("passengers", get(t, "pax", j(1)));
        }
        return o;
    }

    static JsonElement businessName(JsonObject m, String companyId) {
        if (companyId != null)
            for (JsonElement e : Promotions.profiles(m))
                if (companyId.equals(s(e.getAsJsonObject(), "companyId"))) return e.getAsJsonObject().get("businessName");
        return null;
    }

    /** trip/detail/rider/<id>: TripDetailInfo with the driver (and whether the member favours or blocks them), review and receipt. */
    static Reply detail(Req r, String id) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = trip(m, id);
        if (t == null) return fail(404, 404, "Trip not found", "Trip");
        JsonObject d = driver(t.get("driverId"));
        String cur = t.has("currency") ? s(t, "currency") : currency(m);
        double price = get(t, "price", j(0)).getAsDouble(), tip = get(t, "tip", j(0)).getAsDouble();
        JsonObject o = row(m, t, true);
        o.remove("currencySymbol");
        for (String k : new String[]{"startPlace", "endPlace", "time", "date", "rating", "tagDescription", "businessName", "cancelTime"}) o.remove(k);
        o.addProperty("currency", cur);
        o.addProperty("distance", get(t, "distance", j(0)).getAsString());
        o.add("pax", get(t, "pax", j(1)));
        o.add("note", t.get("note"));
        o.add("country", m.get("nationalId"));
        o.addProperty("code", "RD" + t.get("id").getAsString());
        o.addProperty("startTime", t.get("time").getAsString());
        o.add("endTime", t.get("endTime"));
        o.add("startLocation", place(t, "startPlace", "startLocation"));
        o.add("endLocation", place(t, "endPlace", "endLocation"));
        o.add("review", t.get("review"));
        o.addProperty("tipAmount", tip);
        o.addProperty("totalPaid", price + tip);
        if (d != null) {
            JsonObject di = d.deepCopy();
            di.add("avatar", photo(d));
            di.addProperty("favouriteId", idOf(m, "favorites", d.get("id")));
            di.addProperty("blockId", idOf(m, "blocks", d.get("id")));
            o.add("driverInfo", di);
        }
        JsonArray receipt = new JsonArray();
        receipt.add(obj("key", "Trip No.", "uuid", "RD" + t.get("id").getAsString()));
        receipt.add(obj("key", "Trip fare", "value", String.format("%.2f", price)));
        if (tip > 0) receipt.add(obj("key", "Tip", "value", String.format("%.2f", tip)));
        receipt.add(obj("key", "Total", "value", String.format("%.2f", price + tip)));
        o.add("receipt", receipt);
        return ok("result", o);
    }

    /** LocationInfo of a trip's start or end: the stored location, else the name with the booked coordinates. */
    static JsonElement place(JsonObject t, String name, String location) {
        if (t.has(location)) return t.get(location);
        String ride = name.equals("startPlace") ? "rideStartLocation" : "rideStopLocation";
        return obj("latitude", Trip.num(t, ride + "Latitude", 0), "longitude", Trip.num(t, ride + "Longitude", 0), "name", t.get(name), "address", t.get(name));
    }

    // ---- after a trip

    /** trip/jobTag: tags an ended trip of the member personal (1) or to one of their business profiles. */
    static Reply tag(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = trip(m, r.str("jobID"));
        if (t == null || !ENDED.contains(t.get("status").getAsInt())) return fail(400, 404, "Trip not found", "Trip");
        int tag = (int) r.num("tagID", 0);
        String company = r.str("companyId");
        if (tag != 1 && businessName(m, company) == null) return fail(400, 400, "Choose one of your business profiles.", "Business profile");
        t.addProperty("tag", tag);
        t.addProperty("tagDescription", tag == 1 ? null : r.str("tagDescription"));
        t.addProperty("companyId", tag == 1 ? null : company);
        return ok("result", obj("jobID", t.get("id"), "tagID", tag));
    }

    /**
     * member/addUserReview (stars, text, tip for the driver) and job/review (text alone) of a member's
     * ended trip. A tip is paid from the member's credits: more than they hold is error 999.
     */
    static Reply review(Req r, boolean stars) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = trip(m, r.str("jobID"));
        if (t == null || !ENDED.contains(t.get("status").getAsInt())) return fail(400, 404, "Trip not found", "Trip");
        JsonObject review = t.has("review") ? t.getAsJsonObject("review") : obj("rating", 0, "text", null);
        if (stars) {
            int rating = (int) r.num("RatingReview", 0);
            if (rating < 1 || rating > 5) return fail(400, 400, "Rate the trip from 1 to 5 stars.", "Review");
            double tip = r.num("tip_amount", 0), credits = get(m, "credits", j(0)).getAsDouble();
            if (tip > credits) return fail(400, INSUFFICIENT_COIN, "You do not have enough credits for this tip.", "Insufficient credits");
            m.addProperty("credits", credits - tip);
            t.addProperty("tip", get(t, "tip", j(0)).getAsDouble() + tip);
            review.addProperty("rating", rating);
            review.addProperty("text", r.str("TextReview"));
        } else review.addProperty("text", r.str("text"));
        t.add("review", review);
        return ok(null, null);
    }

    /** job/endTrip: the rider closes a trip of theirs that the driver ended (7): it is completed (5). */
    static Reply endTrip(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = trip(m, r.str("ID"));
        if (t == null || !ENDED.contains(t.get("status").getAsInt())) return fail(400, 404, "Trip not found", "Trip");
        if (t.get("status").getAsInt() == 7) Trips.status(t, 5);
        return ok(null, null);
    }

    /** payment/tip/tipOption: the tip choices of the member's country (seed "tipOptions" by national id). */
    static Reply tipOptions(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonElement o = state.has("tipOptions") ? state.getAsJsonObject("tipOptions").get(s(m, "nationalId")) : null;
        if (o == null || driver(j(r.num("driver_id", 0))) == null) return fail(400, 404, "No tips here", "Tip");
        JsonObject out = o.getAsJsonObject().deepCopy();
        out.addProperty("currency", currency(m));
        return ok("data", out);
    }

    // ---- favourite and blocked drivers

    /**
     * member/favorite and member/block: GET lists them (FavoriteModel rows), POST memberId adds the
     * driver, DELETE favoriteId / blockId removes that entry.
     */
    static Reply drivers(Req r, String key) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        boolean fav = key.equals("favorites");
        JsonArray entries = list(m, key);
        switch (r.method) {
            case "POST" -> {
                JsonObject d = driver(j(r.num("memberId", 0)));
                if (d == null) return fail(400, 404, "Driver not found", "Driver");
                JsonObject e = entry(m, key, "driverId", d.get("id").getAsLong());
                if (e == null) {
                    long id = 1;
                    for (JsonElement x : entries) id = Math.max(id, x.getAsJsonObject().get("id").getAsLong() + 1);
                    entries.add(e = obj("id", id, "driverId", d.get("id")));
                }
                return fav ? ok("result", model(m, e, true)) : ok(null, null);
            }
            case "DELETE" -> {
                JsonObject e = entry(m, key, "id", (long) r.num(fav ? "favoriteId" : "blockId", 0));
                if (e == null) return fail(400, 404, "Not found", "Driver");
                entries.remove(e);
                return ok("result", model(m, e, fav));
            }
            default -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : entries) out.add(model(m, e.getAsJsonObject(), fav));
                return new Reply(200, obj("status", true, "result", out,
                        "page", obj("currentPage", 1, "total", out.size())));
            }
        }
    }

    /** FavoriteModel of a favourite or block entry. */
    static JsonObject model(JsonObject m, JsonObject e, boolean fav) {
        JsonObject d = driver(e.get("driverId"));
        int matched = 0;
        for (JsonElement x : Trips.all())
            if (m.get("id").equals(x.getAsJsonObject().get("memberId")) && e.get("driverId").equals(x.getAsJsonObject().get("driverId"))) matched++;
        return obj("id", e.get("id"), fav ? "favoriteMemberId" : "blockMemberId", e.get("driverId"),
                "firstName", d.get("firstName"), "lastName", d.get("lastName"), "profilePhoto", photo(d),
                "carMake", d.get("carMake"), "carModel", d.get("carModel"), "carNumberPlate", d.get("carPlateNumber"),
                "totalMatched", matched);
    }

    /** member/getProfile: a driver's public profile (MemberInfo), with whether the member favours or blocks them. */
    static Reply profile(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject d = driver(j(r.num("member_id", 0)));
        if (d == null) return fail(400, 404, "Member not found", "Profile");
        long fav = idOf(m, "favorites", d.get("id")), block = idOf(m, "blocks", d.get("id"));
        return ok("data", obj("id", d.get("id").getAsString(), "member_id", d.get("id").getAsString(), "first_name", d.get("firstName"),
                "last_name", d.get("lastName"), "profilePhoto", photo(d), "gender", d.get("gender").getAsString(),
                "totalRating", d.get("rating"), "totalReview", d.get("reviewCount"), "carMake", d.get("carMake"),
                "carModel", d.get("carModel"), "carNumberPlate", d.get("carPlateNumber"), "role", "driver",
                "is_favorite", fav != 0, "favorite_id", fav, "is_blocked", block != 0, "block_id", block));
    }

    // ---- help

}

/*
 * Backend replacement, a trip under way: the driver's part (control path), driver location, chat, call, cancel, edit destination, tip: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.fail;
import static backend.Api.ok;
import static backend.Api.s;
import static backend.Server.obj;
import static backend.Server.state;

final class Trip {
    /** Statuses: 0 looking for a driver, 21 driver on the way, 18 arrived, 13 on the way to the drop-off, 7 completed, 14 driver cancelled, 16 rider cancelled, 3 no driver (expired). */
    static final int PENDING = 0, ON_THE_WAY = 21, ARRIVED = 18, STARTED = 13, COMPLETED = 7, DRIVER_CANCELLED = 14, RIDER_CANCELLED = 16, EXPIRED = 3;

    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        if (path.startsWith("trip/detail/rider/")) return detail(r, path.substring(18));
        return switch (path) {
            case "job/cancel" -> cancel(r, false);
            case "job/cancelAdvanceTrip" -> cancel(r, true);
            case "job/findTrip" -> findTrip(r);
            case "member/review" -> driverReviews(r);
            case "trip/call" -> call(r);
            case "job/tip" -> tip(r);
            case "navtrack/driver/location" -> driverLocation(r);
            case "job/editDestination" -> editDestination(r);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        if (path.equals("trip/book")) return book(r);
        if (path.startsWith("share/trip/")) return share(path.substring(11));
        if (path.startsWith("driver/")) {
            String[] p = path.split("/");
            return p.length == 3 ? drive(r, Long.parseLong(p[1]), p[2]) : null;
        }
        return null;
    }

    // ---- the member's trip

    /** The member's trip of this id, or null. */
    static JsonObject own(JsonObject m, String id) {
        JsonObject t;
        try {
            t = Trips.find(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
        return t != null && m.get("id").equals(t.get("memberId")) ? t : null;
    }

    /** A field of the trip, else of the request that created it. */
    static JsonElement field(JsonObject t, String k) {
        if (t.has(k) && !t.get(k).isJsonNull()) return t.get(k);
        JsonObject req = t.getAsJsonObject("request");
        return req != null && req.has(k) ? req.get(k) : null;
    }

    static double num(JsonObject t, String k, double def) {
        JsonElement e = field(t, k);
        try {
            return e == null ? def : e.getAsDouble();
        } catch (Exception x) {
            return def;
        }
    }

    static String str(JsonObject t, String k) {
        JsonElement e = field(t, k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject driver(JsonObject t) {
        JsonElement id = t.get("driverId");
        return id == null ? null : Api.find("drivers", "id", id.getAsString());
    }

    /** The country settings (appSetting) of the trip's member. */
    static JsonObject settings(JsonObject t) {
        JsonObject m = Api.member(t.get("memberId").getAsInt());
        JsonObject c = Api.find("countries", "national_id", m == null ? "1" : s(m, "nationalId"));
        return c.getAsJsonObject("appSetting");
    }

    /** The fee a rider's cancellation costs now: none while no driver has accepted or within the free window after the acceptance. */
    static double cancellationFee(JsonObject t) {
        if (!t.has("acceptedTime") || t.get("status").getAsInt() == PENDING) return 0;
        return System.currentTimeMillis() / 1000 > freeUntil(t)
                ? settings(t).getAsJsonObject("paymentSettings").get(advance(t) ? "cancellationFeeForAr" : "cancellationFeeForOd").getAsDouble() : 0;
    }

    static long freeUntil(JsonObject t) {
        JsonObject sys = settings(t).getAsJsonObject("systemConfigs");
        String k = advance(t) ? "windowTimeBeforeChargingCancellationFeeForArInMins" : "windowTimeBeforeChargingCancellationFeeForOdInMins";
        return t.get("acceptedTime").getAsLong() + sys.get(k).getAsLong() * 60;
    }

    static boolean advance(JsonObject t) {
        return "AR".equals(str(t, "tripType"));
    }

    // ---- app paths

    /** trip/detail/rider/<id>: the member's trip as TripDetailInfo. */
    static Reply detail(Req r, String id) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, id);
        if (t == null) return fail(404, 404, "Trip not found", "Not found");
        // an ended trip's details (driver, review, receipt) are the history part's
        if (Api.ENDED.contains(t.get("status").getAsInt())) return null;
        return ok("result", detailInfo(t, m));
    }

    static JsonObject detailInfo(JsonObject t, JsonObject m) {
        JsonObject d = driver(t), o = obj("id", t.get("id"), "status", t.get("status"), "startTime", str(t, "time"),
                "endTime", str(t, "endTime"), "cancelTime", str(t, "cancelTime"), "distance", str(t, "distance"),
                "pax", (int) num(t, "passengers", 1), "note", str(t, "note"), "country", m.get("nationalId"),
                "paymentType", (int) num(t, "paymentType", 1), "priceType", (int) num(t, "priceType", 6),
                "code", "RYDE" + t.get("id").getAsString(), "shareUrl", Server.base + "/_stub/share/trip/" + t.get("id").getAsString(),
                "currency", str(t, "currency"), "tripType", str(t, "tripType"), "price", num(t, "price", 0),
                "lowerBoundPrice", num(t, "price", 0), "mapRoute", str(t, "map_route"), "cardType", str(t, "cardType"),
                "paymentToken", str(t, "paymentToken"), "tipAmount", num(t, "tipAmount", 0), "tag", 0,
                "isEditDestinationInProgress", t.has("editDestination") && t.getAsJsonObject("editDestination").get("status").getAsInt() == 0,
                "isEditDestinationEligible", t.get("status").getAsInt() == STARTED || t.get("status").getAsInt() == ON_THE_WAY || t.get("status").getAsInt() == ARRIVED,
                "startLocation", obj("latitude", num(t, "rideStartLocationLatitude", 0), "longitude", num(t, "rideStartLocationLongitude", 0),
                        "name", str(t, "startPlace"), "address", str(t, "startPlace")),
                "endLocation", obj("latitude", num(t, "rideStopLocationLatitude", 0), "longitude", num(t, "rideStopLocationLongitude", 0),
                        "name", str(t, "endPlace"), "address", str(t, "endPlace")),
                "riderInfo", obj("id", m.get("id"), "firstName", m.get("firstName"), "rating", 5.0, "gender", m.get("gender"),
                        "tripCount", 0, "phone", m.get("mobileNumber"), "countryCode", "65"));
        if (t.has("acceptedTime")) o.addProperty("freeCancellationTime", String.valueOf(freeUntil(t)));
        if (d != null) o.add("driverInfo", driverInfo(d));
        return o;
    }

    static JsonObject driverInfo(JsonObject d) {
        return obj("id", d.get("id"), "firstName", d.get("firstName"), "avatar", d.get("avatar"), "rating", d.get("rating"),
                "reviewCount", reviews(d).size(), "gender", d.get("gender"), "carMake", d.get("carMake"),
                "carModel", d.get("carModel"), "carPlateNumber", d.get("carPlateNumber"), "carPhoto", d.get("carPhoto"),
                "countryCode", d.get("countryCode"), "phoneNumber", d.get("phoneNumber"), "uuid", d.get("uuid"),
                "favouriteId", 0, "blockId", 0);
    }

    /** The driver's reviews: none when the driver has no "reviews". */
    static JsonArray reviews(JsonObject d) {
        return d.has("reviews") ? d.getAsJsonArray("reviews") : new JsonArray();
    }

    /** job/cancel (jobID, reason, fee) and job/cancelAdvanceTrip (jobId): the rider cancels; the fee is the replacement's, not the one sent. */
    static Reply cancel(Req r, boolean pending) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, r.str(pending ? "jobId" : "jobID"));
        if (t == null) return fail(404, 404, "Trip not found", "Not found");
        int st = t.get("status").getAsInt();
        if (Api.ENDED.contains(st) || st == STARTED) return fail(400, 400, "This trip can no longer be cancelled.", "Cannot cancel");
        t.addProperty("cancellationFee", cancellationFee(t));
        if (r.str("reason") != null) t.addProperty("cancelReason", r.str("reason"));
        t.addProperty("cancelTime", String.valueOf(System.currentTimeMillis() / 1000));
        Trips.status(t, RIDER_CANCELLED);
        return ok("data", obj("id", t.get("id"), "status", RIDER_CANCELLED, "fee", t.get("cancellationFee")));
    }

    /** job/findTrip (trip_id): the member's trip as JobInfo (with its payment type and token), its driver as a MemberInfo (driver role "2"). */
    static Reply findTrip(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, r.str("trip_id"));
        if (t == null) return fail(404, 404, "Trip not found", "Not found");
        JsonObject d = driver(t), o = obj("id", t.get("id").getAsString(), "riderID", m.get("id").getAsString(),
                "startPlace", str(t, "startPlace"), "endPlace", str(t, "endPlace"), "distance", str(t, "distance"),
                "price", str(t, "price"), "note", str(t, "note"), "status", t.get("status").getAsString(),
                "trip_type", str(t, "tripType"), "price_type", (int) num(t, "priceType", 6),
                "rideStartLocationLatitude", str(t, "rideStartLocationLatitude"), "rideStartLocationLongitude", str(t, "rideStartLocationLongitude"),
                "rideStopLocationLatitude", str(t, "rideStopLocationLatitude"), "rideStopLocationLongitude", str(t, "rideStopLocationLongitude"),
                "number_passenger", String.valueOf((int) num(t, "passengers", 1)), "share_url", Server.base + "/_stub/share/trip/" + t.get("id").getAsString(),
                "payment", obj("type", (int) num(t, "paymentType", 1), "token", str(t, "paymentToken")));
        if (d != null) {
            o.addProperty("driverID", s(d, "id"));
            o.add("driverInfo", obj("id", s(d, "id"), "member_id", s(d, "id"), "first_name", d.get("firstName"), "last_name", d.get("lastName"),
                    "member_id_type", "2", "role", "driver", "gender", s(d, "gender"), "profilePhoto", d.get("avatar"), "carPhoto", d.get("carPhoto"),
                    "carMake", d.get("carMake"), "carModel", d.get("carModel"), "carNumberPlate", d.get("carPlateNumber"),
                    "totalRating", d.get("rating"), "totalReview", reviews(d).size(), "cancellationRate", "0",
                    "uuid", d.get("uuid")));
        }
        return ok("data", o);
    }

    /** member/review (memberId, perPage, page) of a driver: the driver's reviews, newest first; another member's are not this part's. */
    static Reply driverReviews(Req r) {
        JsonObject d = Api.find("drivers", "id", r.str("memberId"));
        if (d == null) return null;
        if (auth(r) == null) return expired();
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : reviews(d)) all.add(e.getAsJsonObject());
        all.sort((a, b) -> s(b, "createdDate").compareTo(s(a, "createdDate")));
        int per = Math.max(1, (int) r.num("perPage", 10)), page = Math.max(1, (int) r.num("page", 1));
        JsonArray out = new JsonArray();
        all.stream().skip((long) (page - 1) * per).limit(per).forEach(v -> out.add(obj("id", s(v, "id"), "rating", s(v, "rating"),
                "firstName", v.get("riderName"), "lastName", "", "profilePhoto", "", "text", v.get("comment"), "status", "1",
                "reviewerMemberID", "", "jobStatus", COMPLETED, "dateTime", String.valueOf(java.time.LocalDateTime.parse(s(v, "createdDate"), Api.TIME)
                        .toEpochSecond(java.time.ZoneOffset.UTC)))));
        return ok("result", out);
    }

    /**
     * trip/call (jobId): a masked number (DIDNumber, without "+") that reaches the trip's driver while the trip is under way;
     * the call about a trip not under way that has a lost-item chat is the places part's.
     */
    static Reply call(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, r.str("jobId"));
        if (t == null) return null; // not one of the member's trips here: a lost-item chat's call, which the places part answers
        int st = t.get("status").getAsInt();
        if (driver(t) == null || (st != ON_THE_WAY && st != ARRIVED && st != STARTED))
            return Places.lostItem(m, r.str("jobId")) ? null : fail(400, 400, "Your driver can't be called now.", "Call unavailable");
        if (!t.has("maskedNumber")) t.addProperty("maskedNumber", String.format("6531%04d", t.get("id").getAsLong() % 10000));
        return ok("result", obj("DIDNumber", t.get("maskedNumber")));
    }

    /** job/tip (jobID, amount): a tip for the driver of a completed trip, once, within the Remote Config bounds (config_tip_options min/max). */
    static Reply tip(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, r.str("jobID"));
        if (t == null) return fail(404, 404, "Trip not found", "Not found");
        JsonObject opt = com.google.gson.JsonParser.parseString(s(state.getAsJsonObject("remoteConfig"), "config_tip_options")).getAsJsonObject();
        double amount = r.num("amount", 0);
        if (t.get("status").getAsInt() != COMPLETED) return fail(400, 400, "Only a completed trip can be tipped.", "Tip");
        if (num(t, "tipAmount", 0) > 0) return fail(400, 400, "You have already tipped this driver.", "Tip");
        if (amount < opt.get("min").getAsDouble()) return fail(400, 400, s(opt, "min_message"), "Tip");
        if (amount > opt.get("max").getAsDouble()) return fail(400, 400, s(opt, "max_message"), "Tip");
        t.addProperty("tipAmount", amount);
        return ok(null, null);
    }

    /** Service keys of the pricing reply by price type. */
    static final java.util.Map<Integer, String> SERVICES = java.util.Map.of(2, "rydepool", 5, "rydepet", 6, "rydex", 7, "rydeluxe",
            8, "rydexl", 9, "rydesend", 13, "rydetaxi", 15, "rydeluxexl");

    /** The fare of a ride of m meters by the country's tiers: base price, then a price a km, up to each tier's limit. */
    static double fare(JsonObject t, double m) {
        JsonObject st = settings(t);
        double km = m / 1000, first = Double.parseDouble(s(st, "firstDistance"));
        double f = Double.parseDouble(s(st, "firstBasePrice")) + Math.min(km, first) * Double.parseDouble(s(st, "firstPerKm"));
        f = Math.min(f, Double.parseDouble(s(st, "firstPriceLimit")));
        if (km > first) f = Math.max(f, Math.min(Double.parseDouble(s(st, "secondBasePrice")) + (km - first) * Double.parseDouble(s(st, "secondPerKm")),
                Double.parseDouble(s(st, "secondPriceLimit"))));
        return Math.round(f * 10) / 10.0;
    }

    /**
     * job/editDestination (oldJobId, priceID, payment, endPlace, rideStopLocationLatitude/Longitude): asks the driver to take the new
     * destination at the fare of the member's quote (state "quotes", as the pricing paths keep them) for the trip's service.
     */
    static Reply editDestination(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, r.str("oldJobId"));
        if (t == null) return fail(404, 404, "Trip not found", "Not found");
        JsonObject q = state.has("quotes") ? state.getAsJsonObject("quotes").getAsJsonObject(String.valueOf(r.str("priceID"))) : null;
        int st = t.get("status").getAsInt();
        if (q == null || !m.get("id").equals(q.get("memberId")) || q.get("until").getAsLong() < System.currentTimeMillis())
            return fail(400, 400, "This price has expired. Please try again.", "Price expired");
        if (st != ON_THE_WAY && st != ARRIVED && st != STARTED) return fail(400, 400, "The destination of this trip can't be changed now.", "Edit destination");
        if (t.has("editDestination") && t.getAsJsonObject("editDestination").get("status").getAsInt() == 0)
            return fail(400, 400, "Your driver is still answering your last change.", "Edit destination");
        JsonObject fares = q.getAsJsonArray("price").get(0).getAsJsonObject().getAsJsonObject("detail")
                .getAsJsonObject(SERVICES.getOrDefault((int) num(t, "priceType", 6), "rydex"));
        boolean cash = r.params.get("payment") instanceof JsonObject && r.params.getAsJsonObject("payment").get("type").getAsInt() == 0;
        t.add("editDestination", obj("status", 0, "endPlace", r.str("endPlace"), "latitude", r.num("rideStopLocationLatitude", 0),
                "longitude", r.num("rideStopLocationLongitude", 0), "price", fares.get(cash ? "cashFare" : "cardFare"), "priceID", r.str("priceID")));
        t.addProperty("isEditDestinationInProgress", true);
        return ok(null, null);
    }

    /** Meters a driver covers in a second here. */
    static final double SPEED = 8;

    /**
     * navtrack/driver/location (tripId, destLatitude, destLongitude): where the trip's driver is now. From the acceptance the driver
     * drives in a straight line at SPEED from where it was towards the pickup (then, once started, from the pickup to the drop-off);
     * route is the encoded polyline from the driver to the destination, distance (m) and duration (s) what is left.
     */
    static Reply driverLocation(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = own(m, r.str("tripId"));
        if (t == null || driver(t) == null) return fail(404, 404, "No driver for this trip", "Not found");
        double[] at = position(t);
        double dLat = r.num("destLatitude", at[2]), dLng = r.num("destLongitude", at[3]);
        double left = Api.meters(at[0], at[1], dLat, dLng);
        return ok("result", obj("driverId", driver(t).get("id"), "latitude", at[0], "longitude", at[1],
                "route", polyline(at[0], at[1], dLat, dLng), "distance", left, "duration", left / SPEED));
    }

    /** The driver's position now and the leg's end: {lat, lng, toLat, toLng}. */
    static double[] position(JsonObject t) {
        JsonObject d = driver(t);
        int st = t.get("status").getAsInt();
        boolean started = st == STARTED || st == COMPLETED;
        double fLat = started ? num(t, "rideStartLocationLatitude", 0) : d.get("latitude").getAsDouble();
        double fLng = started ? num(t, "rideStartLocationLongitude", 0) : d.get("longitude").getAsDouble();
        double tLat = num(t, started ? "rideStopLocationLatitude" : "rideStartLocationLatitude", 0);
        double tLng = num(t, started ? "rideStopLocationLongitude" : "rideStartLocationLongitude", 0);
        long since = t.has(started ? "startedTime" : "acceptedTime") ? t.get(started ? "startedTime" : "acceptedTime").getAsLong() : System.currentTimeMillis() / 1000;
        double total = Api.meters(fLat, fLng, tLat, tLng);
        double f = st == ARRIVED ? 1 : total == 0 ? 1 : Math.min(1, (System.currentTimeMillis() / 1000.0 - since) * SPEED / total);
        return new double[]{fLat + (tLat - fLat) * f, fLng + (tLng - fLng) * f, tLat, tLng};
    }

    /** Google's encoded polyline of two points. */
    static String polyline(double... pts) {
        StringBuilder out = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (int i = 0; i < pts.length; i += 2) {
            long lat = Math.round(pts[i] * 1e5), lng = Math.round(pts[i + 1] * 1e5);
            encode(lat - pLat, out);
            encode(lng - pLng, out);
            pLat = lat;
            pLng = lng;
        }
        return out.toString();
    }

    static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** Status words of the shared page. */
    static final java.util.Map<Integer, String> STATUS = java.util.Map.of(PENDING, "Looking for a driver", ON_THE_WAY, "Driver is on the way",
            ARRIVED, "Driver has arrived", STARTED, "On the way to the destination", COMPLETED, "Trip completed", DRIVER_CANCELLED, "Trip cancelled",
            RIDER_CANCELLED, "Trip cancelled", EXPIRED, "No driver found");

    /** share/trip/<id>: the page a shared trip link opens (no sign-in): the trip's status now, its driver and car, route and where the driver is. */
    static Reply share(String id) {
        JsonObject t;
        try {
            t = Trips.find(Long.parseLong(id));
        } catch (NumberFormatException e) {
            t = null;
        }
        if (t == null) return new Reply(404, null, "<html><body><p>This trip link is no longer valid.</p></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        int st = t.get("status").getAsInt();
        JsonObject d = driver(t);
        StringBuilder b = new StringBuilder("<html><head><title>Ryde trip RYDE").append(t.get("id").getAsString()).append("</title></head><body>")
                .append("<h1>").append(STATUS.getOrDefault(st, "Trip")).append("</h1>")
                .append("<p>From ").append(html(str(t, "startPlace"))).append(" to ").append(html(str(t, "endPlace"))).append("</p>");
        if (d != null) b.append("<p>Driver ").append(html(s(d, "firstName"))).append(", ").append(html(s(d, "carMake"))).append(' ')
                .append(html(s(d, "carModel"))).append(' ').append(html(s(d, "carPlateNumber"))).append("</p>");
        if (d != null && (st == ON_THE_WAY || st == ARRIVED || st == STARTED)) {
            double[] at = position(t);
            b.append(String.format(java.util.Locale.ROOT, "<p>Driver at %.5f, %.5f</p>", at[0], at[1]));
        }
        return new Reply(200, null, b.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- control paths

    /** Control paths get their JSON body's fields as parameters too. */
    static void body(Req r) {
        if (!r.body.trim().startsWith("{")) return;
        JsonObject o = com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
        for (String k : o.keySet()) r.params.add(k, o.get(k));
    }

    /** /_stub/trip/book: a booked trip of memberId made from the job/create fields sent (a test's seed), looking for a driver. */
    static Reply book(Req r) {
        body(r);
        JsonObject m = Api.member((int) r.num("memberId", 0));
        if (m == null) return fail(404, 404, "No such member", "Not found");
        JsonObject t = Trips.create(m, r.params);
        for (String k : new String[]{"startPlace", "endPlace"}) t.addProperty(k, r.str(k));
        t.addProperty("priceType", (int) r.num("price_type", 6));
        t.addProperty("tripType", r.str("trip_type") == null ? "OD" : r.str("trip_type"));
        t.addProperty("price", r.num("price", 0));
        t.addProperty("distance", r.num("distance", 0));
        t.addProperty("passengers", (int) r.num("number_passenger", 1));
        t.addProperty("paymentType", (int) r.num("paymentType", 0));
        t.addProperty("currency", "SGD");
        t.addProperty("currencySymbol", "S$");
        t.addProperty("paymentToken", "");
        t.addProperty("cardType", "");
        return new Reply(200, t);
    }

    /**
     * /_stub/driver/<tripId>/<action>: the driver (driverId, default the first seeded; minutesAgo backdates the acceptance) accepts, arrives, starts, completes or
     * cancels the trip, or writes a chat message (text) into the trip's chat document ryde-trip-chat/<tripId>, or no driver is found (expire). The trip's status and Firestore document change, and the push the app
     * gets is kept in state "pushes" ({memberId, data}) for the test to hand to FcmListenerService.
     */
    static Reply drive(Req r, long id, String action) {
        body(r);
        JsonObject t = Trips.find(id);
        if (t == null) return fail(404, 404, "Trip not found", "Not found");
        int st = t.get("status").getAsInt();
        long now = System.currentTimeMillis() / 1000;
        JsonObject push;
        switch (action) {
            case "accept" -> {
                if (st != PENDING) return fail(409, 409, "Not looking for a driver", "Conflict");
                JsonObject d = r.str("driverId") != null ? Api.find("drivers", "id", r.str("driverId"))
                        : state.getAsJsonArray("drivers").get(0).getAsJsonObject();
                if (d == null) return fail(404, 404, "No such driver", "Not found");
                t.add("driverId", d.get("id"));
                t.add("driverInfo", driverInfo(d));
                t.addProperty("acceptedTime", now - (long) (r.num("minutesAgo", 0) * 60));
                Trips.status(t, ON_THE_WAY);
                push = obj("type", "1", "jobID", t.get("id").getAsString(), "driverID", d.get("id").getAsString(),
                        "title", "Driver found", "message", s(d, "firstName") + " has accepted your trip");
            }
            case "arrive", "start", "complete" -> {
                int from = action.equals("arrive") ? ON_THE_WAY : action.equals("start") ? ARRIVED : STARTED;
                if (st != from) return fail(409, 409, "The trip is not at status " + from, "Conflict");
                if (action.equals("complete")) t.addProperty("endTime", String.valueOf(now));
                if (action.equals("start")) t.addProperty("startedTime", now);
                Trips.status(t, action.equals("arrive") ? ARRIVED : action.equals("start") ? STARTED : COMPLETED);
                push = action.equals("complete") ? obj("type", "5", "jobID", t.get("id").getAsString(), "title", "Trip completed",
                        "message", "You have arrived at " + str(t, "endPlace")) : null;
            }
            case "cancel" -> {
                if (st != ON_THE_WAY && st != ARRIVED) return fail(409, 409, "No driver to cancel", "Conflict");
                t.addProperty("cancelTime", String.valueOf(now));
                Trips.status(t, DRIVER_CANCELLED);
                push = obj("type", "3", "jobID", t.get("id").getAsString(), "title", "Trip cancelled",
                        "message", "Your driver has cancelled the trip");
            }
            case "message" -> {
                JsonObject d = driver(t);
                if (d == null) return fail(409, 409, "No driver on this trip", "Conflict");
                JsonObject docs = state.getAsJsonObject("firestore");
                String path = "ryde-trip-chat/" + t.get("id").getAsString();
                JsonObject old = docs.getAsJsonObject(path);
                JsonObject chat = old != null && old.get("data").isJsonObject() ? old.getAsJsonObject("data") : new JsonObject();
                long key = now;
                while (chat.has(String.valueOf(key))) key++;
                chat.add(String.valueOf(key), obj("receiver", t.get("memberId"), "sender", d.get("id"), "message", r.str("text"),
                        "status", 1, "timestamp", key, "contentType", "text"));
                docs.add(path, Server.doc(chat, ++Server.seq));
                Server.LOCK.notifyAll();
                push = obj("type", "33", "tripId", t.get("id").getAsString(), "senderId", s(d, "id"), "receiverId", t.get("memberId").getAsString(),
                        "firstName", s(d, "firstName"), "phoneNumber", s(d, "phoneNumber"), "countryCode", s(d, "countryCode"),
                        "title", s(d, "firstName"), "message", r.str("text"), "body", r.str("text"), "lastMessage", r.str("text"));
            }
            case "editAccept", "editReject" -> {
                JsonObject e = t.getAsJsonObject("editDestination");
                if (e == null || e.get("status").getAsInt() != 0) return fail(409, 409, "No change of destination to answer", "Conflict");
                boolean yes = action.equals("editAccept");
                e.addProperty("status", yes ? 1 : 2);
                t.addProperty("isEditDestinationInProgress", false);
                if (yes) {
                    t.add("endPlace", e.get("endPlace"));
                    t.add("rideStopLocationLatitude", e.get("latitude"));
                    t.add("rideStopLocationLongitude", e.get("longitude"));
                    t.add("price", e.get("price"));
                }
                RiderSocket.emit("/" + s(settings(t).getAsJsonObject("systemConfigs"), "socketNamespaceActiveRiders"), t.get("memberId").getAsInt(),
                        "edit destination", obj("tripId", t.get("id").getAsString(), "status", yes));
                Trips.status(t, st);
                push = obj("type", yes ? "5001" : "5002", "jobID", t.get("id").getAsString(), "title", "Destination",
                        "message", yes ? "Your driver has accepted your new destination" : "Your driver has declined your new destination");
            }
            case "expire" -> {
                if (st != PENDING) return fail(409, 409, "Not looking for a driver", "Conflict");
                Trips.status(t, EXPIRED);
                push = obj("type", "7", "jobID", t.get("id").getAsString(), "trip_type", str(t, "tripType"),
                        "title", "No driver found", "message", "No driver is available right now");
            }
            default -> {
                return null;
            }
        }
        if (push != null) {
            if (!state.has("pushes")) state.add("pushes", new JsonArray());
            state.getAsJsonArray("pushes").add(obj("memberId", t.get("memberId"), "data", push));
        }
        return new Reply(200, obj("trip", t, "push", push));
    }
}

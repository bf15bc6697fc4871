/*
 * Backend replacement, booking a ride: pricing, geocoding and places, directions, job/create, favourites, RydeHire: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 * Fares (state "pricing", seed-booking.json): per service, base + perKm x route km (+ perMin x minutes at 30 km/h), at least min;
 * the card fare adds the country's platform fee; a boosted fare is x boost; RydeSafe adds the Remote Config rydesafe_fee_per_trip, a special
 * request its amount (the country's specialRequest).
 * Each quote is kept (state "quotes", by priceID) so that job/create can check it: an unknown or expired priceID answers 1004.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.fail;
import static backend.Api.meters;
import static backend.Api.ok;
import static backend.Api.s;
import static backend.Server.obj;
import static backend.Server.state;

final class Booking {
    /** Price types (JobInfo) and the keys of their fares in a quote. */
    static final String[][] SERVICES = {{"1", "rydeflash"}, {"2", "rydepool"}, {"5", "rydepet"}, {"6", "rydex"}, {"7", "rydeluxe"},
            {"8", "rydexl"}, {"9", "rydesend"}, {"10", "rydesend"}, {"13", "rydetaxi"}, {"15", "rydeluxexl"}};

    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        return switch (path) {
            case "map/geocode/forward/query" -> forward(r);
            case "map/geocode/suggestion" -> suggestion(r);
            case "map/geocode/placeDetail" -> placeDetail(r);
            case "map/geocode/v2/reverse/query" -> pudos(r);
            case "map/directions" -> directions(r);
            case "pricing/query", "pricing/v2/query", "pricing/editDestination" -> price(r, path);
            case "pricing/price/ryde_hire" -> rydeHirePrice(r);
            case "job/create" -> create(r);
            case "job/cancelAdvanceTrip" -> cancelAdvance(r);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part, or null: booking/member/<id> shows (GET) or sets fields of a member (POST, merged). */
    static Reply stub(Req r, String path) throws Exception {
        if (path.startsWith("booking/member/")) {
            JsonObject m = Api.member(Integer.parseInt(path.substring(15)));
            if (m == null) return fail(404, 404, "No such member", path);
            if (!r.method.equals("GET")) Server.merge(m, com.google.gson.JsonParser.parseString(r.body).getAsJsonObject());
            return new Reply(200, m);
        }
        return null;
    }

    static JsonArray arr(String key) {
        if (!state.has(key)) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    // ---- places

    /** Places and smart pickup points (state "places", "pudos") whose name or address holds the query, nearest first. */
    static Reply forward(Req r) {
        if (auth(r) == null) return expired();
        String q = String.valueOf(r.str("query")).toLowerCase().trim();
        double lat = r.num("lat", 1.3521), lng = r.num("lng", 103.8198);
        JsonArray locations = new JsonArray(), natives = new JsonArray();
        for (JsonObject p : sorted(arr("places"), lat, lng))
            if (matches(p, q)) locations.add(obj("id", p.get("id"), "placeId", p.get("id"), "name", p.get("name"), "address", p.get("address"),
                    "latitude", p.get("latitude"), "longitude", p.get("longitude"), "distance", Math.max(1, p.get("distance").getAsLong()),
                    "countryCode", p.get("countryCode"), "isFavourite", false));
        for (JsonObject p : sorted(arr("pudos"), lat, lng)) {
            if (!matches(p, q)) continue;
            JsonArray subs = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("subLocations")) {
                JsonObject sub = e.getAsJsonObject();
                subs.add(obj("id", sub.get("id"), "name", sub.get("name"), "description", sub.get("subDescription"),
                        "latitude", sub.get("latitude"), "longitude", sub.get("longitude"), "place_id", sub.get("id")));
            }
            natives.add(obj("name", p.get("name"), "description", p.get("address"), "country", p.get("countryCode"),
                    "distance", p.get("distance"), "subLocations", subs));
        }
        return ok("result", obj("native", natives, "location", locations));
    }

    static boolean matches(JsonObject p, String q) {
        return s(p, "name").toLowerCase().contains(q) || s(p, "address").toLowerCase().contains(q);
    }

    /** Copies of the places with their distance (m) from lat/lng, nearest first. */
    static List<JsonObject> sorted(JsonArray places, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("distance", Math.round(meters(lat, lng, d(p, "latitude"), d(p, "longitude"))));
            out.add(p);
        }
        out.sort(Comparator.comparingDouble(p -> d(p, "distance")));
        return out;
    }

    /** The pickups (type 1) or drop-offs (type 2) of the member's own trips, latest first, without repeats. */
    static Reply suggestion(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        boolean pickup = r.num("type", 1) == 1;
        double lat = r.num("lat", 0), lng = r.num("lng", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : Trips.all())
            if (m.get("id").equals(e.getAsJsonObject().get("memberId")) && e.getAsJsonObject().has("request")) mine.add(e.getAsJsonObject());
        mine.sort(Comparator.comparingLong((JsonObject t) -> t.get("time").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : mine) {
            JsonObject q = t.getAsJsonObject("request");
            String name = s(q, pickup ? "startPlace" : "endPlace");
            if (name == null || seen.contains(name) || out.size() >= 3) continue;
            seen.add(name);
            double la = d(q, pickup ? "rideStartLocationLatitude" : "rideStopLocationLatitude");
            double ln = d(q, pickup ? "rideStartLocationLongitude" : "rideStopLocationLongitude");
            out.add(obj("name", name, "address", s(q, pickup ? "startPlaceAddress" : "endPlaceAddress"), "latitude", la, "longitude", ln,
                    "distance", Math.round(meters(lat, lng, la, ln)), "timestamp", t.get("time").getAsString()));
        }
        // then the places nearest to the point that the member has not been to
        Reply near = Api.reverseGeocode(r);
        if (near.code() == 200)
            for (JsonElement e : near.json().getAsJsonObject().getAsJsonArray("result"))
                if (!seen.contains(s(e.getAsJsonObject(), "name"))) out.add(e);
        return ok("result", out);
    }

    /** The coordinates of a place or smart pickup point by its id. */
    static Reply placeDetail(Req r) {
        if (auth(r) == null) return expired();
        String id = r.str("placeId");
        for (String key : new String[]{"places", "pudos"})
            for (JsonElement e : arr(key)) {
                JsonObject p = e.getAsJsonObject();
                if (String.valueOf(id).equals(s(p, "id"))) return ok("result", p);
                if (p.has("subLocations")) for (JsonElement sub : p.getAsJsonArray("subLocations"))
                    if (String.valueOf(id).equals(s(sub.getAsJsonObject(), "id"))) return ok("result", sub);
            }
        return fail(400, 1, "Place not found.", "Not found");
    }

    /** Smart pickup points within 500 m of lat/lng, nearest first, each with its sub-locations' distances. */
    static Reply pudos(Req r) {
        if (auth(r) == null) return expired();
        double lat = r.num("lat", Double.NaN), lng = r.num("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(400, 1, "lat and lng are required.", "Invalid location");
        JsonArray out = new JsonArray();
        for (JsonObject p : sorted(arr("pudos"), lat, lng)) {
            if (d(p, "distance") > 500) continue;
            p.add("pinDistance", p.get("distance"));
            for (JsonElement e : p.getAsJsonArray("subLocations")) {
                JsonObject sub = e.getAsJsonObject();
                long dist = Math.round(meters(lat, lng, d(sub, "latitude"), d(sub, "longitude")));
                sub.addProperty("distance", dist);
                sub.addProperty("pinDistance", dist);
            }
            out.add(p);
        }
        return ok("result", out);
    }

    // ---- routes and prices

    /** The points of a route: pickup (or the driver's location), the stops, the drop-off, whichever key casing the path uses. */
    static List<double[]> points(Req r) {
        List<double[]> pts = new ArrayList<>();
        for (String p : new String[]{"pickUp", "pickup", "pickup_", "driverLocation"}) {
            double lat = r.num(p + (p.endsWith("_") ? "latitude" : "Latitude"), Double.NaN);
            if (!Double.isNaN(lat)) {
                pts.add(new double[]{lat, r.num(p + (p.endsWith("_") ? "longitude" : "Longitude"), 0)});
                break;
            }
        }
        for (String k : new String[]{"additionalStops", "additional_stops"})
            if (r.params.has(k) && r.params.get(k).isJsonArray())
                for (JsonElement e : r.params.getAsJsonArray(k))
                    pts.add(new double[]{d(e.getAsJsonObject(), "latitude"), d(e.getAsJsonObject(), "longitude")});
        for (String p : new String[]{"dropOff", "dropoff", "dropoff_", "rideStopLocation"}) {
            double lat = r.num(p + (p.endsWith("_") ? "latitude" : "Latitude"), Double.NaN);
            if (!Double.isNaN(lat)) {
                pts.add(new double[]{lat, r.num(p + (p.endsWith("_") ? "longitude" : "Longitude"), 0)});
                break;
            }
        }
        return pts;
    }

    static double length(List<double[]> pts) {
        double m = 0;
        for (int i = 1; i < pts.size(); i++) m += meters(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        return m;
    }

    /** The straight route through the points: distance (m), duration (s, at 30 km/h), geometry (encoded polyline). */
    static JsonObject route(List<double[]> pts) {
        double m = length(pts);
        return obj("distance", Math.round(m), "duration", Math.round(m / 30000 * 3600), "geometry", polyline(pts));
    }

    /** The encoded polyline format (1e5 precision) the app's map decodes. */
    static String polyline(List<double[]> pts) {
        StringBuilder out = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - pLat, lng - pLng}) {
                long x = v < 0 ? ~(v << 1) : v << 1;
                while (x >= 0x20) {
                    out.append((char) ((0x20 | (x & 0x1f)) + 63));
                    x >>= 5;
                }
                out.append((char) (x + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return out.toString();
    }

    /** map/directions: waypoints "lat,lng;lat,lng…". */
    static Reply directions(Req r) {
        if (auth(r) == null) return expired();
        List<double[]> pts = new ArrayList<>();
        for (String w : String.valueOf(r.str("waypoints")).split(";")) {
            String[] ll = w.split(",");
            if (ll.length == 2) pts.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
        }
        if (pts.size() < 2) return fail(400, 1, "Two waypoints are needed.", "No route");
        return ok("result", route(pts));
    }

    static JsonObject country(JsonObject m) {
        return Api.find("countries", "national_id", s(m, "nationalId"));
    }

    /** One service's fares for a route of km (and minutes): cash, card (+ platform fee), boosted, pre-auth. */
    static JsonObject fares(JsonObject svc, double km, double extra, double fee, double boost) {
        double cash = Math.max(d(svc, "min"), d(svc, "base") + d(svc, "perKm") * km + d(svc, "perMin") * km * 2) + extra;
        cash = Math.round(cash * 10) / 10.0;
        double card = Math.round((cash + fee) * 100) / 100.0, boosted = Math.round(cash * boost * 10) / 10.0;
        return obj("cashFare", cash, "cardFare", card, "boostedCashFare", boosted, "boostedCardFare", Math.round((boosted + fee) * 100) / 100.0,
                "preAuthFare", Math.round(card * 1.2 * 100) / 100.0, "boostedPreAuthFare", Math.round((boosted + fee) * 1.2 * 100) / 100.0,
                "transactionFee", fee, "isCashbackEligible", false, "cashbackPaymentType", 0);
    }

    /**
     * pricing/query, pricing/v2/query, pricing/editDestination: one price entry per start time (one for now), each with the fares of every
     * service of state "pricing". A boost request (tripId/tripID) prices the boosted fare as the fare. The quote is kept under its priceID.
     */
    static Reply price(Req r, String path) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        List<double[]> pts = points(r);
        if (pts.size() < 2) return fail(400, 1, "Pickup and drop-off are required.", "No route");
        JsonObject pricing = state.getAsJsonObject("pricing"), c = country(m);
        double km = length(pts) / 1000, fee = 0, extra = 0;
        if (c != null && c.has("appSetting")) {
            JsonObject st = c.getAsJsonObject("appSetting");
            fee = d(st.getAsJsonObject("paymentSettings"), "platformFeeAmount");
            if (r.params.has("specialRequest") && r.params.get("specialRequest").isJsonArray())
                for (JsonElement id : r.params.getAsJsonArray("specialRequest"))
                    for (JsonElement sr : st.getAsJsonArray("specialRequest"))
                        if (!id.isJsonNull() && id.getAsString().equals(s(sr.getAsJsonObject(), "identifier"))) extra += d(sr.getAsJsonObject(), "amount");
        }
        if (r.bool("fwdEnabled")) extra += Double.parseDouble(s(state.getAsJsonObject("remoteConfig"), "rydesafe_fee_per_trip"));
        boolean boost = r.params.has("tripID") || r.params.has("tripId");
        JsonArray times = r.params.has("startTime") && r.params.get("startTime").isJsonArray() ? r.params.getAsJsonArray("startTime") : new JsonArray();
        if (times.isEmpty()) times.add(System.currentTimeMillis() / 1000);
        JsonArray prices = new JsonArray();
        JsonObject range = new JsonObject();
        for (JsonElement t : times) {
            JsonObject detail = new JsonObject();
            for (String[] sv : SERVICES) {
                JsonObject svc = pricing.getAsJsonObject("services").getAsJsonObject(sv[1]);
                if (svc == null || detail.has(sv[1])) continue;
                JsonObject f = fares(svc, km, extra, fee, d(pricing, "boost"));
                if (boost) {
                    f.add("cashFare", f.get("boostedCashFare"));
                    f.add("cardFare", f.get("boostedCardFare"));
                }
                if (sv[1].equals("rydetaxi")) {
                    f.addProperty("lowFare", f.get("cashFare").getAsDouble());
                    f.addProperty("highFare", Math.round(f.get("cashFare").getAsDouble() * 1.3 * 10) / 10.0);
                }
                if (sv[1].equals("rydeflash")) {
                    JsonObject pax = new JsonObject();
                    String[] names = {"onePax", "twoPax", "threePax", "fourPax"};
                    for (int i = 0; i < 4; i++) pax.add(names[i], fares(svc, km, extra + i * d(svc, "perPax"), fee, d(pricing, "boost")));
                    f = obj("perTripPrices", pax, "isCashbackEligible", false, "cashbackPaymentType", 0);
                }
                detail.add(sv[1], f);
                if (!sv[1].equals("rydeflash") && !sv[1].equals("rydetaxi")) {
                    JsonObject rg = range.has(sv[1]) ? range.getAsJsonObject(sv[1]) : obj("lowerBoundCashFare", 1e9, "upperBoundCashFare", 0,
                            "lowerBoundCardFare", 1e9, "upperBoundCardFare", 0);
                    for (String pay : new String[]{"Cash", "Card"}) {
                        double v = d(f, pay.toLowerCase() + "Fare");
                        rg.addProperty("lowerBound" + pay + "Fare", Math.min(d(rg, "lowerBound" + pay + "Fare"), v));
                        rg.addProperty("upperBound" + pay + "Fare", Math.max(d(rg, "upperBound" + pay + "Fare"), v));
                    }
                    range.add(sv[1], rg);
                }
            }
            prices.add(obj("startTime", t, "detail", detail));
        }
        String priceId = UUID.randomUUID().toString();
        JsonObject quote = obj("priceID", priceId, "currency", c == null ? "SGD" : c.get("currencyCode"), "toll", 0, "boosted", boost,
                "directions", route(pts), "price", prices, "priceRange", range,
                "expiredAt", Api.TIME.format(java.time.LocalDateTime.now().plusMinutes((long) d(pricing, "validMinutes"))));
        JsonObject kept = quote.deepCopy();
        kept.addProperty("memberId", m.get("id").getAsInt());
        kept.addProperty("until", System.currentTimeMillis() + (long) (d(pricing, "validMinutes") * 60000));
        if (!state.has("quotes")) state.add("quotes", new JsonObject());
        state.getAsJsonObject("quotes").add(priceId, kept);
        return ok("result", quote);
    }

    /** RydeHire: the fare of each whole number of hours from minHours to maxHours, per hour (pricing "rydeHire") for 4 and 6 seats. */
    static Reply rydeHirePrice(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject hire = state.getAsJsonObject("pricing").getAsJsonObject("rydeHire"), c = country(m);
        JsonArray times = r.params.has("start_time") && r.params.get("start_time").isJsonArray() ? r.params.getAsJsonArray("start_time") : new JsonArray();
        JsonObject out = obj("start_time", times.isEmpty() ? System.currentTimeMillis() / 1000 : times.get(0).getAsLong(),
                "currency", c == null ? "SGD" : c.get("currencyCode"));
        for (String seats : new String[]{"4", "6"}) {
            JsonArray fares = new JsonArray();
            for (int h = hire.get("minHours").getAsInt(); h <= hire.get("maxHours").getAsInt(); h++)
                fares.add(obj("hours", h, "fare", h * d(hire, "perHour" + seats)));
            out.add(seats + "_seater", fares);
        }
        return ok("data", out);
    }

    // ---- jobs

    /**
     * job/create (ride, advance, RydeHire, RydeSend): refuses with the codes the booking screens branch on, when the state calls for them
     * (member "bookingDisabled" 996, "cashDisabled" 997 for cash; a token neither among the member's paymentSources nor a payment
     * intent 995; credits short of
     * the price 999 (a source of brand RYDE with its balance); an unknown or expired priceID 1004; a RydeHire start inside state "ltaBlockOut" 1005;
     * a business tag (tagID 2+) with a companyId that is none of the member's business profiles 400); else stores the trip. A boost
     * (edit, jobID) takes the place of the member's trip still looking for a driver, which ends as cancelled (16).
     */
    static Reply create(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject pay = r.params.has("payment") && r.params.get("payment").isJsonObject() ? r.params.getAsJsonObject("payment") : new JsonObject();
        int payType = (int) d(pay, "type");
        String token = s(pay, "token");
        double price = r.num("price", 0);
        if (m.has("bookingDisabled") && m.get("bookingDisabled").getAsBoolean())
            return fail(400, 996, "You have an outstanding amount to pay before you can book again.", "Booking disabled");
        if (payType == 0 && m.has("cashDisabled") && m.get("cashDisabled").getAsBoolean())
            return fail(400, 997, "Cash payment is not available for your account.", "Cash disabled");
        JsonObject source = payType == 0 ? null : source(m, token);
        if (source != null && "RYDE".equals(s(source, "brand")) && d(source, "balance") < price)
            return fail(400, 999, "You do not have enough Ryde credits for this trip.", "Insufficient credits");
        if (payType != 0 && source == null && (token == null || !token.startsWith("pi_")))
            return fail(400, 995, "The payment method is not valid. Please choose another.", "Invalid payment method");
        boolean hire = r.params.has("ryde_hire");
        String priceId = r.str("priceID");
        if (!hire && priceId != null && !priceId.isEmpty()) {
            JsonObject q = state.has("quotes") ? state.getAsJsonObject("quotes").getAsJsonObject(priceId) : null;
            if (q == null || q.get("until").getAsLong() < System.currentTimeMillis())
                return fail(400, 1004, "The fare has expired. Please check the new fare.", "Fare expired");
        }
        if (hire && state.has("ltaBlockOut") && inBlockOut(r.str("rideStartTime")))
            return fail(400, 1005, "Bookings are not available at this time.", "Booking unavailable");
        int tag = (int) r.num("tagID", 0);
        if (tag >= 2 && History.businessName(m, r.str("companyId")) == null)
            return fail(400, 400, "Choose one of your business profiles.", "Business profile");
        boolean advance = r.bool("isAdvanceRequest");
        JsonObject t = Trips.create(m, r.params);
        long start = advance ? (long) r.num("rideStartTime", t.get("time").getAsLong()) : t.get("time").getAsLong();
        JsonObject c = country(m);
        JsonArray stops = new JsonArray();
        if (r.params.has("additional_stops") && r.params.get("additional_stops").isJsonArray())
            for (JsonElement e : r.params.getAsJsonArray("additional_stops")) stops.add(e.deepCopy());
        String tripType = hire ? "RH" : r.str("trip_type") != null ? r.str("trip_type") : advance ? "AR" : "OD";
        Server.merge(t, obj("time", start, "startPlace", r.str("startPlace"), "endPlace", r.str("endPlace"), "paymentType", payType,
                "priceType", (int) r.num("price_type", 0), "distance", r.num("distance", 0), "price", price,
                "passengers", (int) r.num("number_passenger", 1), "currencySymbol", c == null ? "S$" : s(c.getAsJsonObject("appSetting"), "displayCurrency"),
                "additionalStops", stops, "currency", c == null ? "SGD" : s(c, "currencyCode"), "tripType", tripType,
                "rydeTaxiLowFare", 0, "isAdvanceRequest", advance, "boosted", r.bool("isBoosted"), "isSurgePrice", false,
                "paymentToken", token == null ? "" : token, "cardType", "", "isRydePlus", false,
                "isRydeSendFood", r.bool("isRydeSendFood")));
        if (r.str("driverID") != null) t.addProperty("driverId", r.str("driverID"));
        // charged to a business profile: tagged as trip/jobTag tags an ended trip
        if (tag >= 2) Server.merge(t, obj("tag", tag, "companyId", r.str("companyId"), "tagDescription", r.str("tagDescription")));
        // a boost (edit, jobID) books the ride again: the member's trip still looking for a driver ends as cancelled (16)
        JsonObject old = r.bool("edit") ? Trips.find((long) r.num("jobID", 0)) : null;
        if (old != null && old.get("memberId").equals(m.get("id")) && old.get("status").getAsInt() == 0) Trips.status(old, 16);
        Server.log("job/create " + t.get("id") + " " + tripType + " " + price);
        return ok("data", obj("id", t.get("id").getAsString(), "riderID", m.get("id").getAsString(), "startPlace", r.str("startPlace"),
                "endPlace", r.str("endPlace"), "price", String.valueOf(price), "status", "0", "isAdvanceRequest", advance ? 1 : 0,
                "rideStartTime", String.valueOf(start), "trip_type", tripType, "price_type", (int) r.num("price_type", 0),
                "note", r.str("note"), "number_passenger", r.str("number_passenger"), "additional_stops", stops));
    }

    /** The member's payment source (member "paymentSources") whose source is token, or null. */
    static JsonObject source(JsonObject m, String token) {
        if (token != null && m.has("paymentSources"))
            for (JsonElement e : m.getAsJsonArray("paymentSources"))
                if (token.equals(s(e.getAsJsonObject(), "source"))) return e.getAsJsonObject();
        return null;
    }

    /** Whether a start time (epoch seconds, or now) falls inside state ltaBlockOut {from, to} ("HH:mm", Singapore time). */
    static boolean inBlockOut(String start) {
        JsonObject b = state.getAsJsonObject("ltaBlockOut");
        long sec;
        try {
            sec = Long.parseLong(start);
        } catch (Exception e) {
            sec = System.currentTimeMillis() / 1000;
        }
        LocalTime at = ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(sec), ZoneId.of("Asia/Singapore")).toLocalTime();
        return !at.isBefore(LocalTime.parse(s(b, "from"))) && at.isBefore(LocalTime.parse(s(b, "to")));
    }

    /** Withdraws the member's own trip not yet taken up (status 0 or 1): status 6 (cancelled by the rider). */
    static Reply cancelAdvance(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject t = Trips.find((long) r.num("jobId", -1));
        if (t == null || !m.get("id").equals(t.get("memberId"))) return fail(400, 1, "Trip not found.", "Not found");
        if (t.get("status").getAsInt() > 1) return fail(400, 1, "This trip can no longer be withdrawn.", "Trip in progress");
        Trips.status(t, 6);
        return ok(null, null);
    }
}

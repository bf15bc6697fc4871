/*
 * Backend replacement: the REST paths of the app's servers (reached under /en/api/ and /api/),
 * each reply computed from the request and the in-memory state of Server. Envelope
 * {status, data|result, error{code,msg,title}}. Business errors are non-2xx with status false
 * (RDBaseService hands those to onWebServiceSuccess); no or an ended session is 401, error.code 401.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static backend.Server.obj;
import static backend.Server.state;

final class Api {
    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static Reply handle(Req r, String path) throws Exception {
        return switch (path) {
            case "other/version" -> version(r);
            case "config/app/rider" -> config();
            case "member/otp/mobile" -> otpMobile(r);
            case "member/otp/email" -> otpEmail(r);
            case "member/otp/verify" -> verify(r);
            case "member/registration/validation/email" -> emailExists(r);
            case "member/login/mobile" -> loginMobile(r);
            case "member/login/email" -> loginEmail(r);
            case "member/login/facebook" -> loginThirdParty(r, "fbAccessToken");
            case "member/login/google" -> Google.login(r);
            case "member/register" -> register(r);
            case "member/logout" -> logout(r);
            case "member/detail" -> detail(r);
            case "member/device/token" -> deviceToken(r);
            case "config/auth/firebase/token" -> firebaseToken(r);
            case "map/geocode/reverse/query" -> reverseGeocode(r);
            case "trip/v2/upcomingList" -> trips(r, false);
            case "trip/recent" -> trips(r, true);
            case "payment/customer/sources" -> paymentSources(r);
            case "comm/lostItem/unread" -> lostItemUnread(r);
            case "member/promo", "member/rydeSmart", "member/rydeAttractions" -> banners(r, path.substring(7));
            default -> {
                Reply out = Areas.handle(r, path);
                yield out != null ? out : fail(404, 404, "Unknown path " + path, "Not found");
            }
        };
    }

    // ---- envelope

    static Reply ok(String key, JsonElement value) {
        JsonObject o = obj("status", true);
        if (key != null) o.add(key, value);
        return new Reply(200, o);
    }

    static Reply fail(int http, int code, String msg, String title) {
        return new Reply(http, obj("status", false, "error", obj("code", code, "msg", msg, "title", title)));
    }

    static Reply expired() {
        return fail(401, 401, "Your session has expired. Please log in again.", "Session expired");
    }

    static Reply suspended() {
        return fail(403, 3, "suspended-account", "Account suspended");
    }

    static Reply badOtp() {
        return fail(400, 2, "The OTP you entered is invalid or has expired.", "Invalid OTP");
    }

    static Reply notFound() {
        return fail(400, 1, "user-not-found", "Account not found");
    }

    // ---- state helpers

    static JsonObject S(String k) {
        return state.getAsJsonObject(k);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject find(String arr, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : state.getAsJsonArray(arr))
            if (value.equalsIgnoreCase(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject member(int id) {
        return find("members", "id", String.valueOf(id));
    }

    static JsonObject byMobile(Req r) {
        for (JsonElement e : state.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (String.valueOf(r.str("mobileNumber")).equals(s(m, "mobileNumber"))
                    && (int) r.num("nationalId", 0) == m.get("nationalId").getAsInt()) return m;
        }
        return null;
    }

    static boolean isSuspended(JsonObject m) {
        return m.has("suspended") && m.get("suspended").getAsBoolean();
    }

    static JsonObject auth(Req r) {
        JsonElement id = S("tokens").get(String.valueOf(r.token()));
        return id == null ? null : member(id.getAsInt());
    }

    /** "+<dial code><mobile>" for the country of nationalId (or the countryCode sent), null if invalid. */
    static String mobileKey(Req r) {
        String mobile = r.str("mobileNumber");
        if (mobile == null || !mobile.matches("\\d{6,15}")) return null;
        JsonObject c = find("countries", "national_id", r.str("nationalId"));
        if (c != null) return s(c, "dial_code") + mobile;
        return r.str("countryCode") == null ? null : "+" + r.str("countryCode") + mobile;
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---- OTP

    static Reply issue(String to, boolean exists) {
        JsonObject cfg = S("otp"), otps = S("otps");
        int max = cfg.get("maximumAttempt").getAsInt();
        long t = System.currentTimeMillis();
        JsonObject prev = otps.getAsJsonObject(to);
        boolean fresh = prev == null || t - prev.get("first").getAsLong() > cfg.get("windowSeconds").getAsLong() * 1000;
        int count = fresh ? 1 : prev.get("count").getAsInt() + 1;
        if (count > max)
            return fail(429, 429, "You have reached the maximum number of OTP requests. Please try again after sometime.",
                    "Too many requests. Please try again later.");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.add(to, obj("code", code, "verified", false, "count", count, "first", fresh ? t : prev.get("first"), "issued", t));
        Server.log("OTP " + to + " " + code);
        return ok("result", obj("login", exists, "register", !exists,
                "timerDuration", cfg.get("timerDuration"), "maximumAttempt", max));
    }

    /** The OTP entry of `to` if code matches and has not expired, else null. */
    static JsonObject check(String to, String code) {
        JsonObject otp = to == null ? null : S("otps").getAsJsonObject(to);
        if (otp == null || code == null || !code.equals(s(otp, "code"))) return null;
        long age = System.currentTimeMillis() - otp.get("issued").getAsLong();
        return age > S("otp").get("validitySeconds").getAsLong() * 1000 ? null : otp;
    }

    static Reply otpMobile(Req r) {
        String to = mobileKey(r);
        if (to == null) return fail(400, 1, "Please enter a valid mobile number.", "Invalid mobile number");
        return issue(to, byMobile(r) != null);
    }

    static Reply otpEmail(Req r) {
        String email = r.str("email");
        if (!validEmail(email)) return fail(400, 1, "Please enter a valid email address.", "Invalid email");
        return issue(email.toLowerCase(), find("members", "email", email) != null);
    }

    static Reply verify(Req r) {
        String email = r.str("email");
        JsonObject otp = check(email != null ? email.toLowerCase() : mobileKey(r), r.str("code"));
        if (otp == null) return badOtp();
        otp.addProperty("verified", true);
        return ok(null, null);
    }

    static Reply emailExists(Req r) {
        String email = r.str("email");
        if (!validEmail(email)) return fail(400, 1, "Please enter a valid email address.", "Invalid email");
        return ok("result", obj("existence", find("members", "email", email) != null));
    }

    // ---- sign-in and registration

    /** Signs member m in: refuses a suspended one, links a third-party token sent, issues a member token. */
    static Reply login(Req r, JsonObject m) {
        if (isSuspended(m)) return suspended();
        for (String k : new String[]{"fbAccessToken", "ggAccessToken"})
            if (r.str(k) != null) m.addProperty(k, r.str(k));
        String token = UUID.randomUUID().toString().replace("-", "");
        S("tokens").addProperty(token, m.get("id").getAsInt());
        m.addProperty("lastLoginDate", now());
        m.remove("logoutAt");
        return ok("result", authUser(m, token));
    }

    static Reply loginMobile(Req r) {
        String to = mobileKey(r);
        if (check(to, r.str("code")) == null) return badOtp();
        JsonObject m = byMobile(r);
        if (m == null) return notFound();
        Reply out = login(r, m);
        if (out.code() == 200) S("otps").remove(to);
        return out;
    }

    static Reply loginEmail(Req r) {
        String to = String.valueOf(r.str("email")).toLowerCase();
        if (check(to, r.str("code")) == null) return badOtp();
        JsonObject m = find("members", "email", r.str("email"));
        if (m == null) return notFound();
        JsonObject mobileOtp = null;
        String mobile = r.str("mobileNumber");
        if (mobile != null) {
            for (String k : S("otps").keySet())
                if (k.endsWith(mobile) && k.startsWith("+")) {
                    JsonObject otp = check(k, r.str("mobileOtp"));
                    if (otp != null && otp.get("verified").getAsBoolean()) mobileOtp = obj("key", k);
                }
            if (mobileOtp == null) return badOtp();
        }
        Reply out = login(r, m);
        if (out.code() != 200) return out;
        S("otps").remove(to);
        if (mobileOtp != null) {
            String k = s(mobileOtp, "key");
            for (JsonElement e : state.getAsJsonArray("countries"))
                if (k.equals(s(e.getAsJsonObject(), "dial_code") + mobile))
                    m.add("nationalId", e.getAsJsonObject().get("national_id"));
            m.addProperty("mobileNumber", mobile);
            m.addProperty("modifiedDate", now());
            S("otps").remove(k);
        }
        return out;
    }

    static Reply loginThirdParty(Req r, String field) {
        String code = r.str("accessCode");
        JsonObject m = code == null || code.isEmpty() ? null : find("members", field, code);
        return m == null ? notFound() : login(r, m);
    }

    static Reply register(Req r) {
        String to = mobileKey(r), email = r.str("email"), first = r.str("firstName");
        JsonObject otp = check(to, r.str("mobileOtp"));
        if (otp == null || !otp.get("verified").getAsBoolean()) return badOtp();
        if (!validEmail(email)) return fail(400, 1, "Please enter a valid email address.", "Invalid email");
        if (first == null || first.isBlank()) return fail(400, 1, "Please enter your name.", "Name required");
        if (byMobile(r) != null) return fail(400, 1, "This mobile number is already registered.", "Mobile number in use");
        if (find("members", "email", email) != null) return fail(400, 1, "This email is already registered.", "Email in use");
        JsonObject emailOtp = S("otps").getAsJsonObject(email.toLowerCase());
        int id = 1000;
        for (JsonElement e : state.getAsJsonArray("members")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject m = obj("id", id + 1, "firstName", first.trim(), "lastName", r.str("lastName"), "email", email,
                "nationalId", (int) r.num("nationalId", 0), "mobileNumber", r.str("mobileNumber"),
                "gender", (int) r.num("gender", 2), "uuid", UUID.randomUUID().toString(), "createdDate", now(),
                "emailVerified", r.bool("emailVerified") && emailOtp != null && emailOtp.get("verified").getAsBoolean(),
                "suspended", false);
        state.getAsJsonArray("members").add(m);
        S("otps").remove(to);
        S("otps").remove(email.toLowerCase());
        Server.log("registered member " + m);
        return login(r, m);
    }

    static Reply logout(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        S("tokens").remove(r.token());
        m.addProperty("logoutAt", now());
        return ok(null, null);
    }

    static Reply detail(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        if (isSuspended(m)) {
            Reply out = suspended();
            out.json().getAsJsonObject().add("data", new JsonObject());
            return out;
        }
        return ok("data", obj("MemberInfo", memberInfo(m, r.token())));
    }

    static Reply deviceToken(Req r) throws Exception {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String uuid = r.str("uuid") != null ? r.str("uuid") : s(m, "uuid");
        m.addProperty("deviceToken", r.str("deviceToken"));
        byte[] sig = MessageDigest.getInstance("SHA-256").digest((uuid + ":" + m.get("id")).getBytes(StandardCharsets.UTF_8));
        return ok("result", obj("userSig", HexFormat.of().formatHex(sig)));
    }

    static Reply firebaseToken(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String token = "fb-" + UUID.randomUUID();
        S("firebaseTokens").add(token, m.get("id"));
        return ok("result", obj("token", token));
    }

    // ---- config and maps

    static Reply version(Req r) {
        JsonObject v = find("versions", "device_os", r.str("device_os"));
        return ok("data", v);
    }

    static Reply config() {
        JsonArray settings = new JsonArray(), countries = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            countries.add(obj("name", c.get("name"), "countryCode", c.get("code"), "currencyCode", c.get("currencyCode")));
            if (!c.has("appSetting")) continue;
            JsonObject st = c.getAsJsonObject("appSetting").deepCopy();
            st.add("code", c.get("code"));
            st.add("name", c.get("name"));
            st.addProperty("countryCode", s(c, "dial_code").substring(1));
            st.addProperty("nationalId", s(c, "national_id"));
            st.add("currency", c.get("currencyCode"));
            JsonObject sys = st.getAsJsonObject("systemConfigs");
            if (sys != null && !sys.has("socketUrl")) sys.addProperty("socketUrl", Server.base);
            settings.add(st);
        }
        return ok("result", obj("appSettings", settings, "countries", countries,
                "declineMessages", state.get("declineMessages"), "availabilityTemplates", state.get("availabilityTemplates"),
                "rydeSendPromoBanners", new JsonArray()));
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Places of the state nearest to lat/lng (within 50 km, nearest first, at most 5). */
    static Reply reverseGeocode(Req r) {
        double lat = r.num("lat", Double.NaN), lng = r.num("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(400, 1, "lat and lng are required.", "Invalid location");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            double d = meters(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            p.addProperty("distance", Math.round(d));
            if (d <= 50000) near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        near.stream().limit(5).forEach(out::add);
        return ok("result", out);
    }

    // ---- dashboard

    /** Trip statuses that end a trip (completed, cancelled …): such trips are no longer upcoming. */
    static final Set<Integer> ENDED = Set.of(5, 6, 7, 14, 16, 17);

    /**
     * The member's trips (state "trips", each with its memberId) that have ended or not: not yet ended
     * soonest first (trip/v2/upcomingList), ended latest first (trip/recent); perPage (10) a page from page 1.
     */
    static Reply trips(Req r, boolean ended) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        List<JsonObject> trips = new ArrayList<>();
        JsonArray all = state.has("trips") ? state.getAsJsonArray("trips") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject t = e.getAsJsonObject();
            if (m.get("id").equals(t.get("memberId")) && ENDED.contains(t.get("status").getAsInt()) == ended) trips.add(t);
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(t -> t.get("time").getAsLong());
        trips.sort(ended ? byTime.reversed() : byTime);
        int per = Math.max(1, (int) r.num("perPage", 10)), page = Math.max(1, (int) r.num("page", 1));
        JsonArray out = new JsonArray();
        trips.stream().skip((long) (page - 1) * per).limit(per).forEach(out::add);
        JsonObject o = ok("result", out).json().getAsJsonObject();
        o.add("page", obj("total", trips.size(), "perPage", per, "currentPage", page,
                "totalPage", (trips.size() + per - 1) / per));
        return new Reply(200, o);
    }

    /** The member's saved payment sources (member field paymentSources, the Ryde Credits wallet first). */
    static Reply paymentSources(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        return ok("data", Payments.sources(m));
    }

    /** Unread lost-item chat messages of the member and whether such a chat is open. */
    static Reply lostItemUnread(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        return ok("result", obj("count", m.has("lostItemUnread") ? m.get("lostItemUnread") : 0,
                "chatActivated", m.has("lostItemChat") && m.get("lostItemChat").getAsBoolean()));
    }

    /** Banners of kind (promo, rydeSmart, rydeAttractions) of the member's country; photoUrl is a Storage path here. */
    static Reply banners(Req r, String kind) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject c = find("countries", "national_id", s(m, "nationalId"));
        JsonArray out = new JsonArray();
        if (c != null && c.has("banners") && c.getAsJsonObject("banners").has(kind))
            for (JsonElement e : c.getAsJsonObject("banners").getAsJsonArray(kind)) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("photoUrl", Server.base + "/_stub/storage/" + s(b, "photoUrl"));
                out.add(b);
            }
        return ok("result", out);
    }

    // ---- reply models

    /** AuthUserModel. */
    static JsonObject authUser(JsonObject m, String token) {
        return obj("id", m.get("id"), "nationalId", m.get("nationalId"), "firstName", m.get("firstName"),
                "lastName", m.get("lastName"), "name", name(m), "email", m.get("email"), "createdDate", m.get("createdDate"),
                "mobileNumber", m.get("mobileNumber"), "token", token, "memberStatusId", 1,
                "lastLoginDate", m.get("lastLoginDate"), "gender", m.get("gender"), "memberIdType", 1,
                "effectiveDate", m.get("createdDate"), "modifiedDate", m.get("modifiedDate"));
    }

    /** The average of the member's reviews (its seeded rating, 5.0, before any). */
    static double rating(JsonObject m) {
        JsonArray reviews = Profile.reviewsOf(m);
        double sum = 0;
        for (JsonElement e : reviews) sum += e.getAsJsonObject().get("rating").getAsDouble();
        return reviews.isEmpty() ? (m.has("rating") ? m.get("rating").getAsDouble() : 5.0) : sum / reviews.size();
    }

    static String name(JsonObject m) {
        return (s(m, "firstName") + " " + (s(m, "lastName") == null ? "" : s(m, "lastName"))).trim();
    }

    /** MemberInfo (data.MemberInfo of member/detail). */
    static JsonObject memberInfo(JsonObject m, String token) {
        JsonObject c = find("countries", "national_id", s(m, "nationalId"));
        return obj("id", s(m, "id"), "member_id", s(m, "id"), "uuid", m.get("uuid"), "first_name", m.get("firstName"),
                "last_name", m.get("lastName"), "username", m.get("email"), "email", m.get("email"),
                "mobile_number", m.get("mobileNumber"), "national_id", s(m, "nationalId"),
                "country_code", c == null ? null : s(c, "dial_code").substring(1),
                "country_iso_code", c == null ? null : c.get("code"),
                "is_call_enabled", c != null && c.get("isCallEnabled").getAsBoolean(),
                "gender", s(m, "gender"), "member_id_type", "1", "member_status_id", "1", "role", "rider",
                "token", token, "created_date", m.get("createdDate"), "last_login_date", m.get("lastLoginDate"),
                "modified_date", m.get("modifiedDate"), "dob", m.get("dob"), "profilePhoto", m.get("profilePhoto"),
                "referralCode", (s(m, "firstName").replaceAll("[^A-Za-z]", "") + s(m, "id")).toUpperCase(),
                "totalCredit", "0", "totalRating", rating(m), "totalReview", Profile.reviewsOf(m).size(), "cancellationRate", "0",
                "fwdOptIn", m.has("fwdOptIn") && m.get("fwdOptIn").getAsBoolean(), "isRydePlus", Promotions.isRydePlus(m),
                "businessProfiles", Promotions.profiles(m),
                "rydePlusCashback", obj("average", 0, "currentMonth", 0, "lastMonth", 0, "lifetime", 0));
    }
}

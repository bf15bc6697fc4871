/*
 * Backend replacement, profile and settings: the member's reviews, profile (name, photo), mobile number
 * and email changes, and the Facebook link, each computed from and kept in the member's state.
 * Reviews of a member by drivers: state "memberReviews" {"<memberId>": [ItemReviewInfo…]}.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static backend.Server.obj;
import static backend.Server.state;

/**
 * Routes eight member paths. handle returns null for any other path, so the caller can try other
 * handlers, and otherwise authenticates once and passes the member object to the matching method.
 * Each method reads and changes that member JsonObject in the shared Server state in place. A
 * mobile change takes two calls in order: editMobile stores pendingMobile and a four-digit code
 * for the new number; verifyMobile needs the same number and a non-null Api.check result, then
 * sets mobileNumber and nationalId and removes the pending entry. Uploaded photos are cut from the
 * multipart body by filePart, kept in Server.files, and linked under /_stub/storage/.
 */
final class Profile {
    static Reply handle(Req r, String path) throws Exception {
        switch (path) {
            case "member/review", "member/latestProfile", "member/editProfile", "member/editMobileNumber",
                 "member/verifyCode", "member/editEmailAddress", "member/facebook/connect", "member/facebook/disconnect" -> {
            }
            default -> {
                return null;
            }
        }
        JsonObject m = Api.auth(r);
        if (m == null) return Api.expired();
        return switch (path) {
            case "member/review" -> reviews(r, m);
            case "member/latestProfile" -> Api.ok("data", Api.memberInfo(m, r.token()));
            case "member/editProfile" -> editProfile(r, m);
            case "member/editMobileNumber" -> editMobile(r, m);
            case "member/verifyCode" -> verifyMobile(r, m);
            case "member/editEmailAddress" -> editEmail(r, m);
            case "member/facebook/connect" -> connectFacebook(r, m);
            default -> disconnectFacebook(m);
        };
    }

    static Reply stub(Req r, String path) {
        return null;
    }

    /** The reviews that drivers gave member m, newest first, perPage (10) a page from page 1. */
    static JsonArray reviewsOf(JsonObject m) {
        JsonObject all = state.has("memberReviews") ? state.getAsJsonObject("memberReviews") : new JsonObject();
        return all.has(Api.s(m, "id")) ? all.getAsJsonArray(Api.s(m, "id")) : new JsonArray();
    }

    static Reply reviews(Req r, JsonObject m) {
        JsonArray all = reviewsOf(m), out = new JsonArray();
        int per = Math.max(1, (int) r.num("perPage", 10)), page = Math.max(1, (int) r.num("page", 1));
        for (int i = all.size() - 1 - (page - 1) * per; i >= 0 && out.size() < per; i--) out.add(all.get(i));
        return Api.ok("result", out);
    }

    /** JSON: the names (and any other profile field sent); multipart: the photo, kept as a Storage file. */
    static Reply editProfile(Req r, JsonObject m) {
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            byte[] photo = filePart(r.raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            if (photo == null || photo.length == 0) return Api.fail(400, 1, "Please choose a photo.", "No photo");
            String file = "profile/" + Api.s(m, "id") + "-" + System.currentTimeMillis() + ".jpg";
            Server.files.put(file, photo);
            Server.fileTypes.put(file, "image/jpeg");
            m.addProperty("profilePhoto", Server.base + "/_stub/storage/" + file);
        } else {
            String first = r.str("first_name");
            if (first != null && first.isBlank()) return Api.fail(400, 1, "Please enter your name.", "Name required");
            if (first != null) m.addProperty("firstName", first.trim());
            if (r.str("last_name") != null) m.addProperty("lastName", r.str("last_name").trim());
        }
        m.addProperty("modifiedDate", Api.now());
        return Api.ok("data", Api.memberInfo(m, r.token()));
    }

    /** The bytes of the first file part of a multipart body. */
    static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A verification code (4 digits, as the app's code screen takes) to the new number; the change waits for it. */
    static Reply editMobile(Req r, JsonObject m) {
        String cc = r.str("country_code"), mobile = r.str("mobile_number");
        if (cc == null || mobile == null || !mobile.matches("\\d{6,15}"))
            return Api.fail(400, 1, "Please enter a valid mobile number.", "Invalid mobile number");
        String to = "+" + cc.replace("+", "") + mobile;
        for (JsonElement e : state.getAsJsonArray("members")) {
            JsonObject other = e.getAsJsonObject();
            if (other != m && mobile.equals(Api.s(other, "mobileNumber")) && to.equals(dial(other) + mobile))
                return Api.fail(400, 1, "This mobile number is already registered.", "Mobile number in use");
        }
        String code = String.format("%04d", Api.RANDOM.nextInt(10000));
        m.add("pendingMobile", obj("to", to, "mobile", mobile, "code", code, "issued", System.currentTimeMillis()));
        Server.log("OTP " + to + " " + code);
        Api.S("otps").add(to, obj("code", code, "verified", false, "count", 1, "first", System.currentTimeMillis(),
                "issued", System.currentTimeMillis()));
        return Api.ok(null, null);
    }

    static Reply verifyMobile(Req r, JsonObject m) {
        JsonObject p = m.getAsJsonObject("pendingMobile");
        String to = "+" + String.valueOf(r.str("country_code")).replace("+", "") + r.str("mobile_number");
        if (p == null || !to.equals(Api.s(p, "to")) || Api.check(to, r.str("MemberVerificationCode")) == null)
            return Api.fail(400, 2, "The verification code is invalid or has expired.", "Invalid code");
        for (JsonElement e : state.getAsJsonArray("countries"))
            if (to.equals(Api.s(e.getAsJsonObject(), "dial_code") + Api.s(p, "mobile")))
                m.add("nationalId", e.getAsJsonObject().get("national_id"));
        m.addProperty("mobileNumber", Api.s(p, "mobile"));
        m.addProperty("modifiedDate", Api.now());
        m.remove("pendingMobile");
        Api.S("otps").remove(to);
        return Api.ok("data", obj("MemberInfo", Api.memberInfo(m, r.token())));
    }

    static Reply editEmail(Req r, JsonObject m) {
        String email = r.str("email");
        if (!Api.validEmail(email)) return Api.fail(400, 1, "Please enter a valid email address.", "Invalid email");
        JsonObject other = Api.find("members", "email", email);
        if (other != null && other != m) return Api.fail(400, 1, "This email is already registered.", "Email in use");
        m.addProperty("email", email.trim());
        m.addProperty("emailVerified", false);
        m.addProperty("modifiedDate", Api.now());
        JsonObject info = Api.memberInfo(m, r.token());
        info.addProperty("title", "Email updated");
        info.addProperty("message", "Your email is now " + email.trim() + ". Please verify it from the email we sent.");
        return Api.ok("data", obj("MemberInfo", info));
    }

    /** Links the Facebook user whose token this is (the device's Facebook user, state "facebook"). */
    static Reply connectFacebook(Req r, JsonObject m) {
        JsonElement fb = state.get("facebook");
        String token = r.str("access_token");
        if (token == null || fb == null || !fb.isJsonObject() || !token.equals(Api.s(fb.getAsJsonObject(), "accessToken")))
            return Api.fail(400, 1, "We could not connect your Facebook account.", "Facebook");
        JsonObject user = fb.getAsJsonObject();
        JsonObject linked = Api.find("members", "fbAccessToken", token);
        if (linked != null && linked != m)
            return Api.fail(400, 1, "This Facebook account is linked to another member.", "Facebook");
        m.addProperty("fbAccessToken", token);
        m.addProperty("facebookName", Api.s(user, "name"));
        return Api.ok("data", obj("facebook_name", user.get("name"), "facebook_user_id", user.get("id"), "photo", null));
    }

    static Reply disconnectFacebook(JsonObject m) {
        m.remove("fbAccessToken");
        m.remove("facebookName");
        return Api.ok(null, null);
    }

    static String dial(JsonObject m) {
        JsonObject c = Api.find("countries", "national_id", Api.s(m, "nationalId"));
        return c == null ? "" : Api.s(c, "dial_code");
    }

}

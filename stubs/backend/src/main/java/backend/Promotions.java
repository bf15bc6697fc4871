/*
 * Backend replacement, promotions, bonuses, Ryde+, referral, business profiles: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

import static backend.Api.S;
import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.fail;
import static backend.Api.ok;
import static backend.Api.s;
import static backend.Server.obj;
import static backend.Server.state;

final class Promotions {
    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        return switch (path) {
            case "riderActivity/v2/bonus/active" -> activeBonus(r);
            case "member/v2/rydeplus/subscription" -> subscription(r);
            case "member/rydeplus/subscription/setting" -> subscriptionSetting(r);
            case "payment/subscription" -> r.method.equals("DELETE") ? optOut(r) : optIn(r);
            case "payment/voucher/verify" -> verifyVoucher(r);
            case "referral/result" -> referralResult(r);
            case "member/referralLink" -> updateReferralLink(r);
            case "member/grantReferralReward" -> grantReferralReward(r);
            case "member/businessEmail" -> r.method.equals("DELETE") ? deleteBusinessProfile(r) : sendBusinessEmail(r);
            case "member/businessEmail/verify" -> verifyBusinessEmail(r);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        // the card payment of a Ryde+ opt-in went through (what the card processor tells the server)
        if (path.equals("promotions/paid")) return paid(r.str("paymentIntentId"));
        if (path.startsWith("branch/")) return branch(r, path.substring(7));
        return null;
    }

    /** The member's part-state object `name` (keyed by member id), created empty when absent. */
    static JsonObject own(String name, JsonObject m) {
        if (!state.has(name)) state.add(name, new JsonObject());
        String id = s(m, "id");
        if (!S(name).has(id)) S(name).add(id, new JsonObject());
        return S(name).getAsJsonObject(id);
    }

    static double num(JsonObject o, String k, double def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : def;
    }

    // ---- bonuses

    /**
     * The bonus campaigns (state `bonuses`) with the member's progress (`bonusProgress.<memberId>.<bonusId>`):
     * a campaign that is used up (redeemCount at maxRedeemTimes) is left out; Ryde+ campaigns are the `other` list.
     * rider: the member's rating (Api.rating, as member/detail gives it) and cancellation rate (default 0).
     */
    static Reply activeBonus(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject progress = own("bonusProgress", m);
        JsonArray eligible = new JsonArray(), other = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("bonuses")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            JsonObject p = progress.has(s(b, "id")) ? progress.getAsJsonObject(s(b, "id")) : new JsonObject();
            b.addProperty("completedTrips", (int) num(p, "completedTrips", 0));
            b.addProperty("redeemCount", (int) num(p, "redeemCount", 0));
            if (b.get("redeemCount").getAsInt() >= b.get("maxRedeemTimes").getAsInt()) continue;
            (b.remove("rydePlus").getAsBoolean() ? other : eligible).add(b);
        }
        return ok("data", obj("bonus", obj("eligible", eligible, "other", other),
                "rider", obj("rating", Api.rating(m), "cancellationRate", num(m, "cancellationRate", 0))));
    }

    // ---- Ryde+ (state rydePlus: plans, criteria, content, vouchers; subscriptions.<memberId>)

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    /** The member's subscription when it is paid and not yet expired, else null. */
    static JsonObject activeSubscription(JsonObject m) {
        JsonObject sub = own("subscriptions", m);
        if (!"active".equals(s(sub, "status"))) return null;
        return LocalDate.parse(s(sub, "expiry"), DAY).isBefore(LocalDate.now()) ? null : sub;
    }

    /** The day a cycle (monthly 1, quarterly 3 months) that starts today ends and renews. */
    static String renewal(String cycle) {
        return LocalDate.now().plusMonths("quarterly".equals(cycle) ? 3 : 1).format(DAY);
    }

    static boolean isRydePlus(JsonObject m) {
        return activeSubscription(m) != null;
    }

    static JsonObject plan(String key, String value) {
        for (JsonElement e : S("rydePlus").getAsJsonArray("plans"))
            if (value != null && value.equalsIgnoreCase(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static Reply subscription(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject cfg = S("rydePlus"), sub = activeSubscription(m);
        JsonArray plans = new JsonArray();
        double start = Double.MAX_VALUE;
        for (JsonElement e : cfg.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            plan.addProperty("cycleRenew", renewal(s(plan, "cycle")));
            plans.add(plan);
            start = Math.min(start, e.getAsJsonObject().get("amount").getAsDouble());
        }
        JsonObject out = obj("currency", cfg.get("currency"), "startingPrice", start, "isSubscriptionFeatureActive", true,
                "subscriptionCriteria", cfg.get("criteria"), "subscriptions", plans, "content", cfg.get("content"),
                "customerId", "cus_" + s(m, "id"), "cancelledSubscription", sub != null && sub.has("cancelReason"));
        if (sub != null) {
            out.add("activePlan", sub.get("cycle"));
            out.add("currentCycleExpiry", sub.get("expiry"));
        }
        return ok("result", out);
    }

    static Reply subscriptionSetting(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject sub = activeSubscription(m);
        if (sub == null) return fail(400, 1, "You have no Ryde+ subscription.", "No subscription");
        JsonObject active = plan("priceId", s(sub, "priceId")).deepCopy();
        active.add("currentCycleExpiry", sub.get("expiry"));
        active.addProperty("cycleRenew", sub.has("cancelReason") ? null : s(sub, "expiry"));
        JsonArray upgrade = new JsonArray();
        for (JsonElement e : S("rydePlus").getAsJsonArray("plans"))
            if (e.getAsJsonObject().get("amount").getAsDouble() > active.get("amount").getAsDouble()) upgrade.add(e.deepCopy());
        return ok("result", obj("active", active, "upgrade", upgrade));
    }

    /** The voucher `code` for the plan titled `planTitle`, or null when there is none or it does not apply. */
    static JsonObject voucher(String code, String planTitle) {
        if (code == null || code.isBlank()) return null;
        for (JsonElement e : S("rydePlus").getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (code.trim().equalsIgnoreCase(s(v, "code")) && v.getAsJsonArray("plans").toString().toLowerCase().contains('"' + planTitle.toLowerCase() + '"'))
                return v;
        }
        return null;
    }

    static double discounted(JsonObject plan, JsonObject voucher) {
        double amount = plan.get("amount").getAsDouble();
        return voucher == null ? amount : Math.round(amount * (100 - voucher.get("percentOff").getAsDouble())) / 100.0;
    }

    static Reply verifyVoucher(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject plan = plan("title", r.str("plan")), v = plan == null ? null : voucher(r.str("voucherCode"), r.str("plan"));
        if (v == null) return fail(400, 1, "This voucher code is not valid for this plan.", "Invalid voucher");
        return ok("result", obj("msg", "Voucher applied", "msg2", s(v, "percentOff").replaceAll("\\.0$", "") + "% off your first " + s(plan, "cycle") + " payment",
                "amount", plan.get("amount"), "newAmount", discounted(plan, v)));
    }

    /** Opt-in: a plan paid by one of the member's cards; the subscription waits for the payment (paymentIntent). */
    static Reply optIn(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject plan = plan("priceId", r.str("priceId"));
        if (plan == null) return fail(400, 1, "This plan is not available.", "Unknown plan");
        boolean card = false;
        if (m.has("paymentSources"))
            for (JsonElement e : m.getAsJsonArray("paymentSources"))
                card |= String.valueOf(r.str("sourceId")).equals(s(e.getAsJsonObject(), "source"));
        if (!card) return fail(400, 1, "Please choose one of your saved cards.", "Unknown card");
        JsonObject v = voucher(r.str("voucherCode"), s(plan, "title"));
        if (r.str("voucherCode") != null && !r.str("voucherCode").isBlank() && v == null)
            return fail(400, 1, "This voucher code is not valid for this plan.", "Invalid voucher");
        JsonObject sub = activeSubscription(m);
        if (sub != null && !sub.has("cancelReason")) return fail(400, 1, "You are already a Ryde+ member.", "Already subscribed");
        String intent = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        JsonObject pending = obj("status", "incomplete", "priceId", plan.get("priceId"), "cycle", plan.get("cycle"),
                "amount", discounted(plan, v), "voucherCode", v == null ? null : v.get("code"), "sourceId", r.str("sourceId"),
                "paymentIntentId", intent, "createdDate", Api.now());
        if (sub != null) pending.add("renews", sub);
        S("subscriptions").add(s(m, "id"), pending);
        return ok("result", obj("paymentIntentId", intent, "clientSecret", intent + "_secret_" + UUID.randomUUID().toString().substring(0, 8)));
    }

    /** The payment of an opt-in went through: the subscription runs one cycle (monthly 1, quarterly 3 months) from today. */
    static Reply paid(String intent) {
        for (String id : S("subscriptions").keySet()) {
            JsonObject sub = S("subscriptions").getAsJsonObject(id);
            if (intent == null || !intent.equals(s(sub, "paymentIntentId")) || !"incomplete".equals(s(sub, "status"))) continue;
            sub.addProperty("status", "active");
            sub.addProperty("expiry", renewal(s(sub, "cycle")));
            sub.remove("renews");
            return ok("result", sub);
        }
        return fail(404, 1, "No unpaid subscription for this payment.", "Unknown payment");
    }

    /** Opt-out: the subscription stays until its cycle ends and is not renewed; the reason is kept. */
    static Reply optOut(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject sub = activeSubscription(m);
        if (sub == null) return fail(400, 1, "You have no Ryde+ subscription.", "No subscription");
        if (sub.has("cancelReason")) return fail(400, 1, "You have cancelled the subscription already", "Already cancelled");
        sub.addProperty("cancelReason", r.str("reason") == null ? "" : r.str("reason"));
        sub.addProperty("cancelledDate", Api.now());
        return ok(null, null);
    }

    // ---- referral (referralLinks.<memberId>: the member's share link; referralRewards: who joined through whose link)

    static int friends(JsonObject m) {
        int n = 0;
        for (JsonElement e : referralRewards()) n += e.getAsJsonObject().get("referrerId").equals(m.get("id")) ? 1 : 0;
        return n;
    }

    static JsonArray referralRewards() {
        if (!state.has("referralRewards")) state.add("referralRewards", new JsonArray());
        return state.getAsJsonArray("referralRewards");
    }

    static Reply referralResult(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject cfg = S("referral");
        String code = Api.memberInfo(m, null).get("referralCode").getAsString();
        return ok("data", obj("text1", String.format(s(cfg, "text1"), s(cfg, "reward"), code),
                "text2", String.format(s(cfg, "text2"), s(cfg, "reward")), "number_of_friend", friends(m)));
    }

    static Reply updateReferralLink(Req r) throws Exception {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String link = r.str("referralLink");
        if (link == null || link.isBlank()) return fail(400, 1, "A referral link is required.", "No link");
        if (!state.has("referralLinks")) state.add("referralLinks", new JsonObject());
        S("referralLinks").addProperty(s(m, "id"), link);
        return ok("result", obj("qrcode", qrCode(link)));
    }

    /** The link as a QR code: a JPEG data URI. */
    static String qrCode(String link) throws Exception {
        com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter().encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpeg", out);
        return "data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The member joined through another member's link: each member is rewarded once, never for their own link. */
    static Reply grantReferralReward(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String link = r.str("referralLink"), referrer = null;
        if (state.has("referralLinks"))
            for (String id : S("referralLinks").keySet())
                if (S("referralLinks").get(id).getAsString().equals(link)) referrer = id;
        if (referrer == null) return fail(400, 1, "This referral link is not valid.", "Invalid link");
        if (referrer.equals(s(m, "id"))) return fail(400, 1, "You can't use your own referral link.", "Own link");
        for (JsonElement e : referralRewards())
            if (e.getAsJsonObject().get("memberId").equals(m.get("id")))
                return fail(400, 1, "You have already claimed a referral reward.", "Already claimed");
        JsonObject reward = obj("referrerId", Integer.parseInt(referrer), "memberId", m.get("id"), "referralLink", link,
                "amount", S("referral").get("reward"), "createdDate", Api.now());
        referralRewards().add(reward);
        return ok("result", new JsonObject());
    }

    // ---- business profiles (businessProfiles.<memberId>: [BusinessCorporateModel]; businessEmails: codes sent)

    static JsonArray profiles(JsonObject m) {
        if (!state.has("businessProfiles")) state.add("businessProfiles", new JsonObject());
        if (!S("businessProfiles").has(s(m, "id"))) S("businessProfiles").add(s(m, "id"), new JsonArray());
        return S("businessProfiles").getAsJsonArray(s(m, "id"));
    }

    static JsonObject profile(JsonObject m, String email) {
        for (JsonElement e : profiles(m))
            if (email != null && email.trim().equalsIgnoreCase(s(e.getAsJsonObject(), "businessEmail"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject addProfile(JsonObject m, String email, String name) {
        JsonObject p = obj("profileType", 2, "companyId", "", "businessName", name, "businessEmail", email.trim().toLowerCase());
        profiles(m).add(p);
        return p;
    }

    /**
     * Sends a code to the business email (the log line is the mail, as OTPs are); the member's own verified
     * account email needs no code and is added at once (reuseRegisterEmail).
     */
    static Reply sendBusinessEmail(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String email = r.str("email"), name = r.str("businessName");
        if (!Api.validEmail(email)) return fail(400, 0, "Please enter a valid email address.", "Invalid email");
        if (profile(m, email) != null) return fail(400, 0, "This business email is already in your business profiles.", "Email in use");
        if (name == null) {
            JsonObject sent = S("otps").getAsJsonObject("business:" + email.trim().toLowerCase());
            name = sent == null ? null : s(sent, "businessName");
        }
        if (email.trim().equalsIgnoreCase(s(m, "email"))) {
            addProfile(m, email, name);
            return ok("result", obj("timerDuration", 0, "reuseRegisterEmail", true));
        }
        String to = "business:" + email.trim().toLowerCase();
        Reply out = Api.issue(to, false);
        if (out.code() != 200) return out;
        S("otps").getAsJsonObject(to).addProperty("businessName", name);
        S("otps").getAsJsonObject(to).add("memberId", m.get("id"));
        return ok("result", obj("timerDuration", S("otp").get("timerDuration"), "reuseRegisterEmail", false));
    }

    static Reply verifyBusinessEmail(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String email = r.str("email");
        String to = email == null ? null : "business:" + email.trim().toLowerCase();
        JsonObject otp = Api.check(to, r.str("code"));
        if (otp == null || !otp.get("memberId").equals(m.get("id"))) return fail(400, 0, "The code you entered is invalid or has expired.", "Invalid code");
        S("otps").remove(to);
        if (profile(m, email) == null) addProfile(m, email, r.str("businessName") != null ? r.str("businessName") : s(otp, "businessName"));
        return ok("result", obj("email", email.trim().toLowerCase(), "status", "verified"));
    }

    static Reply deleteBusinessProfile(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject p = profile(m, r.str("email"));
        if (p == null || (r.str("companyId") != null && !r.str("companyId").equals(s(p, "companyId"))))
            return fail(400, 0, "This business profile was not found.", "Not found");
        profiles(m).remove(p);
        return ok("result", obj("timerDuration", 0, "reuseRegisterEmail", false));
    }

    // ---- the link service's server (Branch; its SDK reaches it over TLS at Remote Config's config_url_branch): short links and sessions

    /** v1/url: a short link for the posted link data; v1/install, v1/open: a session whose data are the opened link's. */
    static Reply branch(Req r, String path) {
        // Unlike the Branch API, which requires a branch_key on these calls, this stub never
        // checks it and reads any body, or none, as the request.
        JsonObject in = r.body.isBlank() ? new JsonObject() : com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
        if (!state.has("branchLinks")) state.add("branchLinks", new JsonObject());
        JsonObject links = S("branchLinks");
        if (path.equals("v1/url")) {
            // The short link is served from this server under /_stub/branch/l/, not from the link
            // domain that the Branch service gives an app, and is kept only in the in-memory
            // branchLinks map.
            String url = Server.base + "/_stub/branch/l/" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            JsonElement data = in.get("data");
            JsonObject d = data == null ? new JsonObject() : data.isJsonObject() ? data.getAsJsonObject()
                    : com.google.gson.JsonParser.parseString(data.getAsString()).getAsJsonObject();
            for (String k : new String[]{"channel", "feature", "campaign", "stage"}) if (in.has(k)) d.add("~" + k, in.get(k));
            links.add(url, d);
            return new Reply(200, obj("url", url));
        }
        if (path.equals("v1/install") || path.equals("v1/open")) {
            JsonObject data = obj("+clicked_branch_link", false, "+is_first_session", path.endsWith("install"));
            for (String k : new String[]{"android_app_link_url", "external_intent_uri"}) {
                String link = in.has(k) ? in.get(k).getAsString() : null;
                if (link == null || !links.has(link)) continue;
                data = links.getAsJsonObject(link).deepCopy();
                data.addProperty("+clicked_branch_link", true);
                data.addProperty("~referring_link", link);
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            return new Reply(200, obj("session_id", id, "randomized_bundle_token", "b" + id, "randomized_device_token", "d" + id,
                    "link", Server.base + "/_stub/branch/l/" + id, "data", data.toString()));
        }
        return new Reply(200, new JsonObject());
    }
}

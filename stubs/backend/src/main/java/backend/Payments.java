/*
 * Backend replacement, payment methods, cards, Ryde Credits, top-ups, vouchers, QR scan: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server. Each member keeps its payment sources (member field
 * paymentSources: the Ryde Credits wallet first, brand RYDE, with its balance; then its cards) and the wallet's transactions
 * (member field creditTransactions, newest first). The Stripe side (cards tokenised by the app's Stripe stand-in, payment
 * intents and their confirmation) is state "stripe"; vouchers, merchants and the top-up options come from seed-payments.json.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HexFormat;

import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.fail;
import static backend.Api.find;
import static backend.Api.ok;
import static backend.Api.s;
import static backend.Server.obj;
import static backend.Server.state;

final class Payments {
    /** Credits expire this long after the wallet's last credit. */
    static final long CREDIT_VALIDITY_SECONDS = 365L * 24 * 3600;

    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        if (path.startsWith("crypto/charge/")) return cryptoCharge(r, path.substring(14));
        return switch (path) {
            case "payment/customer/makeDefaultSource" -> makeDefault(r);
            case "payment/source/delete" -> delete(r);
            case "payment/source/attachMember" -> attach(r);
            case "payment/paymentIntent/create" -> createIntent(r);
            case "payment/credit/topUpOption" -> topUpOptions(r);
            case "payment/credit/topUp" -> topUp(r);
            case "payment/credit/transactions" -> transactions(r);
            case "crypto/settings/topUpOptions" -> cryptoOptions(r);
            case "payment/voucher" -> voucher(r);
            case "dining/qrcode/scan" -> scan(r);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        if (path.startsWith("stripe/") && r.body.trim().startsWith("{")) {
            JsonObject o = com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
            for (String k : o.keySet()) r.params.add(k, o.get(k));
        }
        if (path.equals("stripe/payment_methods")) return tokenise(r);
        if (path.equals("stripe/confirm")) return confirm(r);
        if (path.startsWith("wallet/")) {
            JsonObject m = Api.member((int) Double.parseDouble(path.substring(7)));
            if (m == null) return fail(404, 404, "No such member", "Not found");
            if (r.method.equals("PUT")) {
                JsonObject set = com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
                for (String k : new String[]{"paymentSources", "creditTransactions"})
                    if (set.has(k)) m.add(k, set.get(k));
                Server.LOCK.notifyAll();
            }
            return new Reply(200, obj("paymentSources", sources(m), "creditTransactions", txs(m)));
        }
        return null;
    }

    // ---- the member's wallet and sources

    static JsonObject stripe() {
        if (!state.has("stripe")) state.add("stripe", obj("paymentMethods", new JsonObject(), "intents", new JsonObject()));
        return state.getAsJsonObject("stripe");
    }

    static String currency(JsonObject m) {
        JsonObject c = find("countries", "national_id", s(m, "nationalId"));
        return c == null ? "SGD" : s(c, "currencyCode");
    }

    /** The member's payment sources; the Ryde Credits wallet (brand RYDE) is made first when the member has none yet. */
    static JsonArray sources(JsonObject m) {
        if (!m.has("paymentSources")) m.add("paymentSources", new JsonArray());
        JsonArray all = m.getAsJsonArray("paymentSources");
        if (wallet(m) == null) {
            boolean anyDefault = false;
            for (JsonElement e : all) anyDefault |= e.getAsJsonObject().get("is_default").getAsBoolean();
            JsonArray out = new JsonArray();
            out.add(obj("source", "credits_" + m.get("id").getAsString(), "brand", "RYDE", "balance", 0.0, "currency", currency(m),
                    "exp", 0, "is_default", !anyDefault, "is_expired", false));
            out.addAll(all);
            m.add("paymentSources", out);
            all = out;
        }
        return all;
    }

    static JsonObject wallet(JsonObject m) {
        for (JsonElement e : m.getAsJsonArray("paymentSources"))
            if ("RYDE".equals(s(e.getAsJsonObject(), "brand"))) return e.getAsJsonObject();
        return null;
    }

    static JsonArray txs(JsonObject m) {
        if (!m.has("creditTransactions")) m.add("creditTransactions", new JsonArray());
        return m.getAsJsonArray("creditTransactions");
    }

    static JsonObject source(JsonObject m, String id) {
        for (JsonElement e : sources(m))
            if (id != null && id.equals(s(e.getAsJsonObject(), "source"))) return e.getAsJsonObject();
        return null;
    }

    static Reply sourcesReply(JsonObject m) {
        return ok("data", sources(m));
    }

    static Reply noSource() {
        return fail(400, 1, "This payment method is not on your account.", "Payment method not found");
    }

    /** Adds amount to the member's wallet and records the transaction (newest first); the wallet stays valid a year from now. */
    static JsonObject credit(JsonObject m, double amount, String title) {
        sources(m);
        JsonObject w = wallet(m);
        long now = System.currentTimeMillis() / 1000;
        w.addProperty("balance", Math.round((w.get("balance").getAsDouble() + amount) * 100) / 100.0);
        w.addProperty("exp", now + CREDIT_VALIDITY_SECONDS);
        JsonObject t = obj("transaction_id", "txn_" + HexFormat.of().formatHex(Api.RANDOM.generateSeed(6)), "type", 1,
                "amount", String.format("+ %s %.2f", s(w, "currency"), amount), "time", String.valueOf(now),
                "status", "Completed", "status_background", "#E3F4E8", "status_color", "#1B7F3A", "amount_color", "#1B7F3A",
                "title", title, "jobId", "");
        JsonArray all = new JsonArray();
        all.add(t);
        all.addAll(txs(m));
        m.add("creditTransactions", all);
        return t;
    }

    // ---- payment methods and cards

    static Reply makeDefault(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject chosen = source(m, r.str("source"));
        if (chosen == null) return noSource();
        for (JsonElement e : sources(m)) e.getAsJsonObject().addProperty("is_default", e == chosen);
        return sourcesReply(m);
    }

    static Reply delete(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject gone = source(m, r.str("source"));
        if (gone == null) return noSource();
        if ("RYDE".equals(s(gone, "brand"))) return fail(400, 1, "Ryde Credits can't be removed.", "Payment method not removed");
        sources(m).remove(gone);
        if (gone.get("is_default").getAsBoolean()) wallet(m).addProperty("is_default", true);
        return sourcesReply(m);
    }

    /** Attaches a card that the Stripe side tokenised (source = its payment method id, bin = its first six digits). */
    static Reply attach(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject pm = stripe().getAsJsonObject("paymentMethods").getAsJsonObject(String.valueOf(r.str("source")));
        if (pm == null || !s(pm, "bin").equals(r.str("bin")))
            return fail(400, 1, "We couldn't verify this card. Please check its details and try again.", "Card not added");
        for (JsonElement e : sources(m))
            if (s(pm, "fingerprint").equals(s(e.getAsJsonObject(), "fingerprint")))
                return fail(400, 1, "This card is already on your account.", "Card not added");
        sources(m).add(obj("source", pm.get("id"), "brand", pm.get("brand"), "last4", pm.get("last4"),
                "exp_month", pm.get("exp_month"), "exp_year", pm.get("exp_year"), "is_default", false, "is_expired", false,
                "fingerprint", pm.get("fingerprint")));
        return sourcesReply(m);
    }

    /** A payment intent of amount (minor units) in currency, to be confirmed by the app's Stripe client. */
    static Reply createIntent(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        long amount = (long) r.num("amount", 0);
        String method = r.str("paymentMethod");
        if (amount <= 0 || method == null || method.isEmpty())
            return fail(400, 995, "Please choose a payment method and an amount.", "Payment not started");
        String id = "pi_" + HexFormat.of().formatHex(Api.RANDOM.generateSeed(12));
        String secret = id + "_secret_" + HexFormat.of().formatHex(Api.RANDOM.generateSeed(8));
        stripe().getAsJsonObject("intents").add(id, obj("id", id, "memberId", m.get("id"), "paymentMethod", method,
                "amount", amount, "currency", String.valueOf(r.str("currency")).toUpperCase(), "origin", r.str("paymentOrigin"),
                "type", r.str("paymentMethodType"), "secret", secret, "status", "requires_confirmation", "used", false));
        return ok("result", obj("clientSecret", secret, "ID", id, "paymentIntentId", id, "paymentUponMatched", false));
    }

    /** Stripe side: a card the app's Stripe stand-in tokenises (number, exp_month, exp_year, cvc) becomes a payment method. */
    static Reply tokenise(Req r) {
        String number = String.valueOf(r.str("number")).replaceAll("\\s", "");
        // Any expiry year is folded into 2000 to 2099 and never compared with today, so an expired
        // card is accepted in this stub, unlike Stripe, which rejects a past expiry date.
        int month = (int) r.num("exp_month", 0), year = (int) r.num("exp_year", 0) % 100 + 2000;
        // Every failed check gives the same incorrect-number message with code card_declined in
        // this stub, unlike Stripe, which reports separate errors such as invalid_expiry_month or
        // invalid_cvc.
        if (!number.matches("\\d{12,19}") || !luhn(number) || month < 1 || month > 12
                || !String.valueOf(r.str("cvc")).matches("\\d{3,4}"))
            return fail(402, 402, "Your card number is incorrect.", "card_declined");
        // Only Visa and MasterCard are told apart here, in capitalised form; Stripe recognises
        // more brands, such as amex, and gives brand names in lower case.
        String brand = number.startsWith("4") ? "Visa" : number.matches("5[1-5].*|2[2-7].*") ? "MasterCard" : "Unknown";
        String id = "pm_" + HexFormat.of().formatHex(Api.RANDOM.generateSeed(12));
        // Brand, last4 and expiry sit at the top level of this object, unlike a Stripe payment
        // method, which keeps them inside its card sub-object.
        JsonObject pm = obj("id", id, "brand", brand, "last4", number.substring(number.length() - 4), "bin", number.substring(0, 6),
                "exp_month", month, "exp_year", year, "fingerprint", Integer.toHexString((number + month + year).hashCode()));
        stripe().getAsJsonObject("paymentMethods").add(id, pm);
        return new Reply(200, pm);
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Stripe side: the app's Stripe stand-in confirms an intent by its client secret, paid or declined. */
    static Reply confirm(Req r) {
        String secret = String.valueOf(r.str("client_secret"));
        JsonObject intent = stripe().getAsJsonObject("intents").getAsJsonObject(secret.split("_secret")[0]);
        if (intent == null || !secret.equals(s(intent, "secret"))) return fail(404, 404, "No such payment intent", "resource_missing");
        if (s(intent, "status").equals("requires_confirmation"))
            intent.addProperty("status", r.bool("paid") ? "succeeded" : "requires_payment_method");
        return new Reply(200, obj("id", intent.get("id"), "status", intent.get("status"), "payment_method", intent.get("paymentMethod")));
    }

    // ---- Ryde Credits

    static Reply topUpOptions(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject o = state.getAsJsonObject("creditTopUpOptions").getAsJsonObject(currency(m));
        if (o == null) return fail(400, 1, "Top-ups are not available in your country.", "Top up unavailable");
        JsonObject out = o.deepCopy();
        out.addProperty("currency", currency(m));
        return ok("data", out);
    }

    /** Credits the wallet with amount once the payment intent (paymentIntentId) of the same amount has succeeded. */
    static Reply topUp(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        sources(m);
        double amount = r.num("amount", 0);
        JsonObject o = state.getAsJsonObject("creditTopUpOptions").getAsJsonObject(currency(m));
        JsonObject intent = stripe().getAsJsonObject("intents").getAsJsonObject(String.valueOf(r.str("paymentIntentId")));
        if (intent == null || !m.get("id").equals(intent.get("memberId")) || intent.get("used").getAsBoolean()
                || !"succeeded".equals(s(intent, "status")) || intent.get("amount").getAsLong() != Math.round(amount * 100))
            return fail(400, 995, "Your payment didn't go through, so no credits were added.", "Payment declined");
        if (o != null && (amount < o.get("min").getAsDouble() || amount + wallet(m).get("balance").getAsDouble() > o.get("max").getAsDouble()))
            return fail(400, 1, amount < o.get("min").getAsDouble() ? s(o, "min_message") : s(o, "max_message"), "Top up not made");
        intent.addProperty("used", true);
        JsonObject t = credit(m, amount, "Top up");
        return ok("data", obj("transaction_id", t.get("transaction_id"), "time", Long.parseLong(s(t, "time")), "credit", wallet(m)));
    }

    static Reply transactions(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        sources(m);
        JsonArray all = txs(m), out = new JsonArray();
        int per = 10, page = Math.max(1, (int) r.num("page", 1));
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) out.add(all.get(i));
        JsonObject o = ok("data", out).json().getAsJsonObject();
        o.add("page", obj("currentPage", page, "total", all.size()));
        return new Reply(200, o);
    }

    // ---- crypto

    static Reply cryptoOptions(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject o = state.getAsJsonObject("cryptoTopUp").getAsJsonObject(currency(m));
        return o == null ? fail(400, 1, "Crypto top-ups are not available in your country.", "Top up unavailable") : ok("result", o);
    }

    /** A bitcoin charge of amount (in currency) at the seeded rate: a fresh address, the BTC due and a QR code of both. */
    static Reply cryptoCharge(Req r, String rest) throws Exception {
        JsonObject m = auth(r);
        if (m == null) return expired();
        sources(m);
        String[] p = rest.split("/");
        double amount;
        try {
            amount = Double.parseDouble(p[0]);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        JsonObject o = state.getAsJsonObject("cryptoTopUp").getAsJsonObject(p.length > 1 ? p[1].toUpperCase() : "");
        if (o == null || amount < o.get("min").getAsDouble() || amount + wallet(m).get("balance").getAsDouble() > o.get("max").getAsDouble())
            return fail(400, 1, o == null ? "This currency can't be topped up with crypto." : amount < o.get("min").getAsDouble()
                    ? s(o, "minMessage") : s(o, "maxMessage"), "Top up not made");
        double btc = Math.round(amount / o.get("btcRate").getAsDouble() * 1e8) / 1e8;
        String address = "bc1q" + HexFormat.of().formatHex(Api.RANDOM.generateSeed(19));
        String chargeId = "ch_" + HexFormat.of().formatHex(Api.RANDOM.generateSeed(8));
        String uri = String.format("bitcoin:%s?amount=%.8f", address, btc);
        if (!state.has("cryptoCharges")) state.add("cryptoCharges", new JsonArray());
        state.getAsJsonArray("cryptoCharges").add(obj("chargeId", chargeId, "memberId", m.get("id"), "amount", amount,
                "currency", p[1].toUpperCase(), "btc", btc, "address", address, "status", "pending", "created", Api.now()));
        return ok("result", obj("chargeId", chargeId, "cryptos", obj("bitcoin", obj("address", address, "amount", btc,
                "qrImg", "data:image/jpeg;base64," + qrJpeg(uri)))));
    }

    static String qrJpeg(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++)
            for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- vouchers

    /** GET: the value of a voucher code; POST: redeems it once into the member's wallet. Unknown and used codes are refused. */
    static Reply voucher(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String code = String.valueOf(r.str("code")).trim().toUpperCase();
        JsonObject v = find("vouchers", "code", code);
        if (v == null) return fail(400, 1, "This voucher code is not valid. Please check it and try again.", "Invalid voucher code");
        if (v.has("redeemedBy")) return fail(400, 2, "This voucher code has already been used.", "Voucher code used");
        if (!s(v, "currency").equals(currency(m))) return fail(400, 3, "This voucher can't be used in your country.", "Invalid voucher code");
        sources(m);
        double amount = v.get("amount").getAsDouble(), balance = wallet(m).get("balance").getAsDouble();
        if (r.method.equals("POST")) {
            credit(m, amount, "Voucher " + code);
            v.add("redeemedBy", m.get("id"));
            v.addProperty("redeemedAt", Api.now());
            balance += amount;
            return ok("result", obj("amount", amount, "currency", v.get("currency"), "newAmount", balance));
        }
        return ok("result", obj("amount", amount, "currency", v.get("currency"), "newAmount", balance + amount));
    }

    // ---- merchant QR

    /** The merchant whose QR code was scanned; the member's last scan is kept for the pay step (dining/merchant/pay). */
    static Reply scan(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject merchant = find("merchants", "qr_code", r.str("qr_code"));
        if (merchant == null) return fail(400, 1, "This QR code doesn't belong to a Ryde merchant.", "Unknown QR code");
        m.add("lastMerchantScan", obj("merchant_id", merchant.get("merchant_id"), "latitude", r.num("latitude", 0),
                "longitude", r.num("longitude", 0), "time", Api.now()));
        JsonObject out = merchant.deepCopy();
        out.remove("qr_code");
        return ok("data", out);
    }
}

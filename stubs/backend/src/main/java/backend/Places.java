/*
 * Backend replacement, RydeSafe cover, saved addresses, home and work, help centre, lost items, help tickets: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.ok;
import static backend.Api.s;
import static backend.Server.obj;

final class Places {
    /** The reply to an app path of this part (under /en/api/ or /api/), or null when the path is not one of its. */
    static Reply handle(Req r, String path) throws Exception {
        return switch (path) {
            case "member/setting" -> settings(r);
            case "member/fwd/optIn" -> optIn(r, true);
            case "member/fwd/optOut" -> optIn(r, false);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        return null;
    }

    static boolean flag(JsonObject m, String k, boolean def) {
        return m.has(k) ? m.get(k).getAsBoolean() : def;
    }

    /** The member's settings: home and work addresses, notification switches, what is verified (an email counts as verified unless marked not). */
    static Reply settings(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        return ok("result", obj("homeAddress", m.get("homeAddress"), "workAddress", m.get("workAddress"),
                "homeWorkNotification", flag(m, "homeWorkNotification", false), "promotionNotification", flag(m, "promotionNotification", false),
                "verificationInfo", obj("mobileVerified", true, "emailVerified", s(m, "email") != null && flag(m, "emailVerified", true),
                        "facebookName", m.get("facebookName"))));
    }

    /** RydeSafe cover on (date of birth dd-MM-yyyy and gender kept on the member, dob as epoch seconds as member/detail gives it) or off. */
    static Reply optIn(Req r, boolean in) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        if (in) {
            LocalDate dob;
            try {
                dob = LocalDate.parse(String.valueOf(r.str("dob")), DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            } catch (Exception e) {
                return Api.fail(400, 426, "Please enter your date of birth.", "Incomplete details");
            }
            int gender = (int) r.num("gender", -1);
            if (gender != 0 && gender != 1) return Api.fail(400, 426, "Please choose your gender.", "Incomplete details");
            m.addProperty("dob", String.valueOf(dob.atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
            m.addProperty("gender", gender);
        }
        m.addProperty("fwdOptIn", in);
        return ok(null, null);
    }
}

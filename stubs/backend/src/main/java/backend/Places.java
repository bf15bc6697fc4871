/*
 * Backend replacement, RydeSafe cover, saved addresses, home and work, help centre, lost items, help tickets: the REST paths of this part of the app,
 * each reply computed from the request and the in-memory state of Server.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import static backend.Api.auth;
import static backend.Api.expired;
import static backend.Api.fail;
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
            case "map/favourite" -> favourite(r);
            case "member/address" -> address(r);
            case "member/address/leavetime" -> leaveTime(r);
            case "member/address/favorite" -> favoriteLocation(r);
            case "help/auth" -> helpAuth(r);
            case "comm/lostItem/list" -> lostItems(r);
            case "trip/call" -> maskedCall(r);
            case "rydeHelp/topics" -> helpTopics(r);
            case "rydeHelp/ticket" -> r.method.equals("GET") ? ticketDetails(r) : createTicket(r);
            case "rydeHelp/ticket/message", "rydeHelp/ticket/media" -> ticketMessage(r);
            default -> null;
        };
    }

    /** The reply to a /_stub/ path of this part (test and control paths), or null. */
    static Reply stub(Req r, String path) throws Exception {
        if (path.equals("help")) return helpCentre(r);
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

    static int seq;

    static JsonArray list(JsonObject m, String k) {
        if (!m.has(k)) m.add(k, new JsonArray());
        return m.getAsJsonArray(k);
    }

    /** The saved address of id among the member's, or null. */
    static JsonObject byId(JsonArray all, String id) {
        for (JsonElement e : all) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * Saved addresses of the member (member field favourites): read a page of 10 (GET), save one (POST favouriteAddress[0]),
     * change one (PUT update{id | existingAddressId}), delete one (DELETE id). Tag type 1 (Home) and 2 (Work) are held once:
     * a second is refused with 10000 / 10001, and an address saved twice with 10002, each with the id of the one held.
     * An update that names existingAddressId moves the address onto that entry (the one being edited, if any, is dropped).
     */
    static Reply favourite(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonArray all = list(m, "favourites");
        switch (r.method) {
            case "GET" -> {
                int page = Math.max(1, (int) r.num("page", 1));
                JsonArray out = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) out.add(all.get(i));
                return ok("result", out);
            }
            case "DELETE" -> {
                JsonObject f = byId(all, r.str("id"));
                if (f == null) return fail(404, 404, "This address is no longer saved.", "Not found");
                all.remove(f);
                return ok(null, null);
            }
            default -> {
                boolean create = r.method.equals("POST");
                JsonObject in = create ? r.params.getAsJsonArray("favouriteAddress").get(0).getAsJsonObject() : r.params.getAsJsonObject("update");
                JsonObject self = in.has("id") ? byId(all, s(in, "id")) : null;
                if (!create && in.has("existingAddressId")) {
                    JsonObject held = byId(all, s(in, "existingAddressId"));
                    if (held == null) return fail(404, 404, "This address is no longer saved.", "Not found");
                    if (self != null && self != held) all.remove(self);
                    self = held;
                } else {
                    if (!create && self == null) return fail(404, 404, "This address is no longer saved.", "Not found");
                    int type = in.has("type") ? in.get("type").getAsInt() : 0;
                    for (JsonElement e : all) {
                        JsonObject f = e.getAsJsonObject();
                        if (f == self) continue;
                        int code = (type == 1 || type == 2) && f.get("type").getAsInt() == type ? 9999 + type
                                : f.getAsJsonObject("location").get("latitude").equals(in.get("latitude"))
                                && f.getAsJsonObject("location").get("longitude").equals(in.get("longitude")) ? 10002 : 0;
                        if (code == 0) continue;
                        Reply no = fail(400, code, code == 10002 ? "This address is already saved." : "You already have a " + s(f, "tagName") + " address.", "Address exists");
                        no.json().getAsJsonObject().getAsJsonObject("error").add("id", f.get("id"));
                        return no;
                    }
                }
                if (self == null) {
                    self = obj("id", String.valueOf(++seq));
                    all.add(self);
                }
                double lat = in.get("latitude").getAsDouble(), lng = in.get("longitude").getAsDouble();
                self.add("type", in.has("type") ? in.get("type") : self.get("type"));
                self.add("tagName", in.has("tagName") ? in.get("tagName") : self.get("tagName"));
                self.add("location", obj("id", in.get("placeId"), "placeId", in.get("placeId"), "name", in.get("name"), "address", in.get("address"),
                        "latitude", lat, "longitude", lng, "lat", lat, "lng", lng));
                for (String k : new String[]{"floor", "unit", "contactName", "mobileNumber"}) self.add(k, in.get(k));
                JsonArray one = new JsonArray();
                one.add(self);
                return ok("result", one);
            }
        }
    }

    /** A place as RDLocation reads it (its coordinates under both of its key pairs). */
    static JsonObject location(JsonElement id, JsonElement name, JsonElement address, double lat, double lng) {
        return obj("id", id, "placeId", id, "name", name, "address", address, "lat", lat, "lng", lng, "latitude", lat, "longitude", lng);
    }

    /** Home (type 1) or work (type 2) address of the member (member fields homeAddress, workAddress): both (GET), or one set (PUT). */
    static Reply address(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        if (r.method.equals("GET")) {
            JsonArray both = new JsonArray();
            for (String k : new String[]{"homeAddress", "workAddress"}) if (m.has(k) && m.getAsJsonObject(k).has("name")) both.add(m.get(k));
            return ok("result", both);
        }
        int type = (int) r.num("type", 0);
        if (type != 1 && type != 2) return fail(400, 1, "Unknown address type.", "Invalid address");
        String key = type == 1 ? "homeAddress" : "workAddress";
        JsonObject a = location(r.params.get("placeId"), r.params.get("name"), r.params.get("addressName"), r.num("lat", 0), r.num("lng", 0));
        a.addProperty("type", type);
        a.add("country", r.params.get("country"));
        if (m.has(key) && m.getAsJsonObject(key).has("leaveTime")) a.add("leaveTime", m.getAsJsonObject(key).get("leaveTime"));
        m.add(key, a);
        return ok("data", a);
    }

    /** The time (HHmm) the member leaves home (type 1) or work (type 2), kept on that address. */
    static Reply leaveTime(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        int type = (int) r.num("type", 0);
        String time = r.str("leaveTime");
        if ((type != 1 && type != 2) || time == null || !time.matches("([01]\\d|2[0-3])[0-5]\\d")) return fail(400, 1, "Please choose a time.", "Invalid time");
        String key = type == 1 ? "homeAddress" : "workAddress";
        if (!m.has(key)) m.add(key, obj("type", type));
        m.getAsJsonObject(key).addProperty("leaveTime", time);
        return ok(null, null);
    }

    /** The member's favourite places of the search screen (member field favoriteLocations): list, add (by placeId), remove. */
    static Reply favoriteLocation(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonArray all = list(m, "favoriteLocations");
        JsonObject held = null;
        for (JsonElement e : all) if (e.getAsJsonObject().get("placeId").getAsString().equals(r.str("placeId"))) held = e.getAsJsonObject();
        switch (r.method) {
            case "GET" -> {
                return ok("result", all);
            }
            case "DELETE" -> {
                if (held != null) all.remove(held);
                return ok(null, null);
            }
            default -> {
                if (held == null) {
                    held = location(r.params.get("placeId"), r.params.get("name"), r.params.get("formattedAddress"), r.num("lat", 0), r.num("lng", 0));
                    held.addProperty("isFavourite", true);
                    all.add(held);
                }
                return ok("data", held);
            }
        }
    }

    /** A help-centre session for the member (state helpTokens: token → member id, with the ticket or trip it opens on) and the centre's address. */
    static Reply helpAuth(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        if (!Server.state.has("helpTokens")) Server.state.add("helpTokens", new JsonObject());
        String token = "help-" + java.util.UUID.randomUUID();
        Server.state.getAsJsonObject("helpTokens").add(token, obj("memberId", m.get("id"), "serviceType", r.str("serviceType"),
                "ticketId", r.str("ticketId"), "tripId", r.str("tripId"), "accident", r.bool("isAccidentTopic"),
                "deleteAccount", r.bool("isDeleteAccountTopic")));
        return ok("data", obj("token", token, "redirectionLink", Server.base + "/_stub/help"));
    }

    /** The help centre the web view opens (a plain page): it greets the member its token names, or asks to sign in again. */
    static Reply helpCentre(Req r) {
        JsonObject h = Server.state.has("helpTokens") ? Server.state.getAsJsonObject("helpTokens").getAsJsonObject(String.valueOf(r.str("token"))) : null;
        JsonObject m = h == null ? null : Api.member(h.get("memberId").getAsInt());
        String body = m == null ? "Your help session has ended. Please open Help again from the app."
                : h.get("accident").getAsBoolean() ? "Report an accident on trip " + s(h, "tripId") + ", " + s(m, "firstName") + "."
                : "Help centre: how can we help, " + s(m, "firstName") + "?";
        return new Reply(m == null ? 401 : 200, null, ("<html><body><p>" + body + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The app's live build reads AppConstant.FS_LOST_ITEM_CHAT = "ryde-lost-item-chat": one document per trip, each field a message. */
    static final String LOST_ITEM_CHAT = "ryde-lost-item-chat";

    /**
     * The member's lost-item chats (member field lostItems: tripId, chatUserId, chatName, countryCode, phoneNumber of the driver),
     * each with the trip's end time, last message and the member's unread count read from its chat document.
     */
    static Reply lostItems(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonArray out = new JsonArray();
        for (JsonElement e : list(m, "lostItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject d = Server.state.getAsJsonObject("firestore").getAsJsonObject(LOST_ITEM_CHAT + "/" + item.get("tripId").getAsString());
            JsonObject last = null;
            int unread = 0;
            if (d != null && d.get("data").isJsonObject())
                for (java.util.Map.Entry<String, JsonElement> msg : d.getAsJsonObject("data").entrySet()) {
                    JsonObject one = msg.getValue().getAsJsonObject();
                    if (last == null || one.get("timestamp").getAsLong() > last.get("timestamp").getAsLong()) last = one;
                    if (one.get("receiver").equals(m.get("id")) && one.get("status").getAsInt() == 1) unread++;
                    if (one.has("tripEndTime")) item.addProperty("tripEndTime", one.get("tripEndTime").getAsString());
                }
            item.add("lastMessage", last == null ? null : last.get("message"));
            item.addProperty("unreadCount", unread);
            out.add(item);
        }
        return ok("result", out);
    }

    /**
     * A masked number through which the member and the driver of one of the member's trips (or lost-item chats) call each other
     * (state maskedCalls: number → trip and member; one number a trip).
     */
    static Reply maskedCall(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String trip = r.str("jobId");
        boolean mine = lostItem(m, trip);
        JsonObject t = trip == null || !trip.matches("\\d+") ? null : Trips.find(Long.parseLong(trip));
        if (!mine && (t == null || !t.get("memberId").equals(m.get("id")))) return fail(400, 404, "Trip not found", "Call");
        if (!Server.state.has("maskedCalls")) Server.state.add("maskedCalls", new JsonObject());
        JsonObject calls = Server.state.getAsJsonObject("maskedCalls");
        for (String number : calls.keySet())
            if (calls.getAsJsonObject(number).get("tripId").getAsString().equals(trip)) return ok("result", obj("DIDNumber", number));
        String number = String.valueOf(6580000000L + calls.size() + 1);
        calls.add(number, obj("tripId", trip, "memberId", m.get("id"), "service", r.str("service")));
        return ok("result", obj("DIDNumber", number));
    }

    /** Whether the member has a lost-item chat about the trip. */
    static boolean lostItem(JsonObject m, String trip) {
        boolean mine = false;
        for (JsonElement e : list(m, "lostItems")) mine |= e.getAsJsonObject().get("tripId").getAsString().equals(trip);
        return mine;
    }

    /** The help topics (state helpTopics) of the country asked for, about one of the member's trips. */
    static Reply helpTopics(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String trip = r.str("jobId");
        JsonObject t = trip == null || !trip.matches("\\d+") ? null : Trips.find(Long.parseLong(trip));
        if (t == null || !t.get("memberId").equals(m.get("id"))) return fail(400, 404, "Trip not found", "Help");
        JsonArray out = new JsonArray();
        for (JsonElement e : Server.state.getAsJsonArray("helpTopics"))
            if (String.valueOf(r.str("countryCode")).equalsIgnoreCase(s(e.getAsJsonObject(), "countryCode"))) out.add(e);
        return ok("result", out);
    }

    /** The member's ticket of that id (member field helpTickets), or null. */
    static JsonObject ticket(JsonObject m, String id) {
        for (JsonElement e : list(m, "helpTickets")) if (e.getAsJsonObject().get("ticketId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A new ticket about one of the member's trips on a topic, its form answers as the first message; an open ticket on the same trip and topic is named instead. */
    static Reply createTicket(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        String trip = r.str("tripId"), topicId = r.str("topicId");
        JsonObject t = trip == null || !trip.matches("\\d+") ? null : Trips.find(Long.parseLong(trip));
        JsonObject topic = Api.find("helpTopics", "topicId", topicId);
        if (t == null || !t.get("memberId").equals(m.get("id")) || topic == null) return fail(400, 404, "Trip or topic not found", "Help");
        for (JsonElement e : list(m, "helpTickets")) {
            JsonObject k = e.getAsJsonObject();
            if (s(k, "tripId").equals(trip) && s(k, "topicId").equals(topicId) && !s(k, "status").equals("CLOSED"))
                return ok("result", obj("isAlreadyExists", true, "isLimitReached", false, "ticketId", k.get("ticketId"),
                        "msg", "You already have a ticket on this topic for this trip."));
        }
        StringBuilder text = new StringBuilder();
        for (JsonElement f : topic.getAsJsonArray("formData")) {
            String answer = r.str(s(f.getAsJsonObject(), "inputKey"));
            if (answer == null || answer.isBlank()) return fail(400, 1, "Please fill in " + s(f.getAsJsonObject(), "inputTitle") + ".", "Help");
            text.append(text.length() == 0 ? "" : "\n").append(answer.trim());
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject country = Api.find("countries", "national_id", s(m, "nationalId"));
        int n = Server.state.has("helpTicketCount") ? Server.state.get("helpTicketCount").getAsInt() + 1 : 1;
        Server.state.addProperty("helpTicketCount", n);
        String id = String.valueOf(900000 + n);
        JsonObject k = obj("ticketId", id, "memberType", "rider", "countryCode", country == null ? null : country.get("code"), "userUnread", false,
                "title", topic.get("topicTitle"), "status", "OPEN", "createdOn", now, "tripId", t.get("id"), "topicId", topicId,
                "tripInfo", obj("rideStartTime", t.get("time")), "messages", new JsonArray());
        k.getAsJsonArray("messages").add(message(m, text.toString(), false, now));
        list(m, "helpTickets").add(k);
        return ok("result", obj("isAlreadyExists", false, "isLimitReached", false, "ticketId", id,
                "msg", "Thank you. Our support team will reply to ticket " + id + " here."));
    }

    static JsonObject message(JsonObject m, String text, boolean media, long at) {
        return obj("message", text, "updatedOn", at, "isMedia", media, "from", m.get("id"), "fromUserName", m.get("firstName"),
                "fromProfilePicture", m.get("profilePhoto"));
    }

    /** A ticket of the member with its messages, oldest first: the latest 20, or the 20 before lastMsg. */
    static Reply ticketDetails(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject k = ticket(m, r.str("ticketId"));
        if (k == null) return fail(400, 404, "Ticket not found", "Help");
        long before = (long) r.num("lastMsg", 0);
        JsonArray all = k.getAsJsonArray("messages"), page = new JsonArray();
        int end = all.size();
        while (before > 0 && end > 0 && all.get(end - 1).getAsJsonObject().get("updatedOn").getAsLong() >= before) end--;
        for (int i = Math.max(0, end - 20); i < end; i++) page.add(all.get(i));
        JsonObject out = k.deepCopy();
        out.add("messages", page);
        return ok("data", out);
    }

    /** A text message (JSON message) or an image (multipart, kept as a Storage file) from the member on an open ticket. */
    static Reply ticketMessage(Req r) {
        JsonObject m = auth(r);
        if (m == null) return expired();
        JsonObject k = ticket(m, r.str("ticketId"));
        if (k == null || s(k, "status").equals("CLOSED")) return fail(400, 404, "Ticket not found or closed", "Help");
        String type = r.header("Content-Type"), text = r.str("message");
        boolean media = type != null && type.startsWith("multipart/");
        if (media) {
            byte[] image = Profile.filePart(r.raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            if (image == null || image.length == 0) return fail(400, 1, "Please choose a photo.", "No photo");
            String file = "help/" + s(k, "ticketId") + "-" + System.currentTimeMillis() + ".png";
            Server.files.put(file, image);
            Server.fileTypes.put(file, "image/png");
            text = Server.base + "/_stub/storage/" + file;
        } else if (text == null || text.isBlank()) return fail(400, 1, "Please write a message.", "Help");
        JsonObject msg = message(m, text.trim(), media, Math.max(System.currentTimeMillis() / 1000,
                k.getAsJsonArray("messages").get(k.getAsJsonArray("messages").size() - 1).getAsJsonObject().get("updatedOn").getAsLong() + 1));
        k.getAsJsonArray("messages").add(msg);
        return ok("data", msg);
    }
}

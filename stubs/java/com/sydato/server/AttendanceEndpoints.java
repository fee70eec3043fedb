/*
 * Part of the stand-in for the app's own server (see GuideServer): session attendance, for a
 * signed-in user who holds the guide permission GUIDE_VERIFY_ATTENDEE (data "guide_permissions").
 * An attendee is found by the account id ("i") of their badge's QR code or by their e-mail; their
 * place in a session is the data's "session_registrations" row (registered or waitlisted; none is
 * unregistered). A session is full once its verified attendees reach its bundle row's
 * max_capacity. A scan of a registered attendee in a session not full verifies them at once;
 * every other case is answered with its state and verified only by hand (POST). Verifications are
 * kept in "attendance_verifications" (guide_id, session, attendee, timestamp); a DELETE drops one.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AttendanceEndpoints {
    private static final String BASE = "/service/v5/guides/([^/]+)/attendance-verifications/";
    private static final Pattern LIST = Pattern.compile(BASE);
    private static final Pattern CHECK = Pattern.compile(BASE + "check-and-create-attendance/");
    private static final Pattern CAPACITY = Pattern.compile(BASE + "session-capacity/(\\d+)/");
    private static final Pattern ONE = Pattern.compile(BASE + "(\\d+)/");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private AttendanceEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if (!path.matches(BASE + ".*")) {
            return false;
        }
        String productIdentifier = path.replaceFirst(BASE + ".*", "$1");
        JsonObject guide = GuideServer.find("guides", "product_identifier", productIdentifier);
        if (guide == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return true;
        }
        if (!allowed(exchange, productIdentifier)) {
            return true;
        }
        long guideId = guide.get("id").getAsLong();
        synchronized (AttendanceEndpoints.class) {
            if ("POST".equals(method) && CHECK.matcher(path).matches()) {
                check(exchange, guide, GuideServer.body(exchange));
            } else if ("POST".equals(method) && LIST.matcher(path).matches()) {
                JsonObject body = GuideServer.body(exchange);
                JsonObject attendee = GuideServer.find("accounts", "id", GuideServer.string(body, "attendee"));
                JsonObject session = session(guide, number(GuideServer.string(body, "session")));
                if (attendee == null || session == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such attendee or session"));
                    return true;
                }
                JsonObject record = verification(guideId, session.get("id").getAsLong(), attendee.get("id").getAsInt());
                if (record == null) {
                    record = verify(guideId, session.get("id").getAsLong(), attendee.get("id").getAsInt());
                }
                JsonObject result = item(record);
                result.addProperty("verified", true);
                result.add("session_capacity", capacity(guide, session));
                GuideServer.send(exchange, 201, result);
            } else if ("GET".equals(method) && LIST.matcher(path).matches()) {
                JsonObject session = session(guide, number(query.get("session")));
                if (session == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such session"));
                    return true;
                }
                String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                JsonArray items = new JsonArray();
                JsonArray records = GuideServer.array("attendance_verifications");
                for (int i = records.size() - 1; i >= 0; i--) {
                    JsonObject record = records.get(i).getAsJsonObject();
                    if (record.get("guide_id").getAsLong() == guideId
                            && record.get("session").getAsLong() == session.get("id").getAsLong()
                            && name(record.get("attendee").getAsInt()).toLowerCase(Locale.ROOT).contains(search)) {
                        items.add(item(record));
                    }
                }
                JsonObject page = Api.page(exchange, path, query, items);
                page.add("session_capacity", capacity(guide, session));
                GuideServer.send(exchange, 200, page);
            } else if ("GET".equals(method) && (m = CAPACITY.matcher(path)).matches()) {
                JsonObject session = session(guide, Long.parseLong(m.group(2)));
                GuideServer.send(exchange, session != null ? 200 : 404,
                        session != null ? capacity(guide, session) : Api.error(7, "No such session"));
            } else if ("DELETE".equals(method) && (m = ONE.matcher(path)).matches()) {
                JsonObject removed = null;
                for (Iterator<JsonElement> it = GuideServer.array("attendance_verifications").iterator(); it.hasNext(); ) {
                    JsonObject record = it.next().getAsJsonObject();
                    if (record.get("id").getAsString().equals(m.group(2)) && record.get("guide_id").getAsLong() == guideId) {
                        removed = record;
                        it.remove();
                    }
                }
                if (removed == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such attendance record"));
                    return true;
                }
                JsonObject result = new JsonObject();
                result.add("session_capacity", capacity(guide, session(guide, removed.get("session").getAsLong())));
                GuideServer.send(exchange, 200, result);
            } else {
                GuideServer.send(exchange, 405, Api.error(1, "Method not allowed"));
            }
        }
        return true;
    }

    /** Sends the error and answers false unless the caller is signed in and may verify attendees. */
    private static boolean allowed(HttpExchange exchange, String productIdentifier) throws IOException {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return false;
        }
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("guide_permissions")) {
                JsonObject entry = e.getAsJsonObject();
                if (productIdentifier.equals(GuideServer.string(entry, "product_identifier"))
                        && entry.get("user_id").getAsInt() == account.get("id").getAsInt()
                        && "GUIDE_VERIFY_ATTENDEE".equals(GuideServer.string(entry, "action_name"))) {
                    return true;
                }
            }
        }
        GuideServer.send(exchange, 403, Api.error(8, "You may not verify attendees of this guide"));
        return false;
    }

    private static void check(HttpExchange exchange, JsonObject guide, JsonObject body) throws IOException {
        JsonObject session = session(guide, number(GuideServer.string(body, "session")));
        String email = GuideServer.string(body, "email");
        String badge = GuideServer.string(body, "qr_badge");
        if (session == null || (email == null) == (badge == null)) {
            GuideServer.send(exchange, 400, Api.error(2, "Expected a session and one of qr_badge or email"));
            return;
        }
        if (email != null && !EMAIL.matcher(email.trim()).matches()) {
            GuideServer.send(exchange, 400, Api.error(2, "Not an e-mail address"));
            return;
        }
        JsonObject attendee = email != null ? GuideServer.find("accounts", "email", email.trim().toLowerCase(Locale.ROOT))
                : GuideServer.find("accounts", "id", badgeValue(badge, "i"));
        if (attendee == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No attendee found"));
            return;
        }
        long guideId = guide.get("id").getAsLong();
        long sessionId = session.get("id").getAsLong();
        int attendeeId = attendee.get("id").getAsInt();
        JsonObject record = verification(guideId, sessionId, attendeeId);
        String state;
        if (record != null) {
            state = "ALREADY_VERIFIED";
        } else {
            String registration = registration(guideId, sessionId, attendeeId);
            if (number(GuideServer.string(session, "require_registration")) == 0) {
                registration = "registered";
            }
            JsonObject capacity = capacity(guide, session);
            int max = capacity.get("max_capacity").getAsInt();
            boolean full = max > 0 && capacity.get("num_verified").getAsInt() >= max;
            if ("registered".equals(registration) && !full) {
                state = "AUTO_VERIFIED";
                record = verify(guideId, sessionId, attendeeId);
            } else {
                String who = "registered".equals(registration) ? "REGISTERED" : "waitlisted".equals(registration) ? "WAITLISTED" : "UNREGISTERED";
                state = who + (full ? "_AND_SESSION_FULL" : "_AND_SESSION_NOT_FULL");
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("verification_state", state);
        result.add("attendee", user(attendeeId));
        result.addProperty("attendee_verification_id", record != null ? record.get("id").getAsLong() : 0);
        result.add("session_capacity", capacity(guide, session));
        GuideServer.send(exchange, 200, result);
    }

    /** A value of the badge's query-like text (f=..&l=..&i=..&ii=..), or null. */
    private static String badgeValue(String badge, String key) {
        for (String pair : badge.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(key)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static long number(String value) {
        try {
            return value != null ? Long.parseLong(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The session's row in the guide's bundle, or null. */
    private static JsonObject session(JsonObject guide, long sessionId) {
        for (JsonElement row : guide.getAsJsonObject("bundle").getAsJsonObject("tables").getAsJsonArray("guidebook_event")) {
            if (row.getAsJsonObject().get("id").getAsLong() == sessionId) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String registration(long guideId, long sessionId, int attendeeId) {
        for (JsonElement e : GuideServer.array("session_registrations")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("guide_id").getAsLong() == guideId && row.get("session_id").getAsLong() == sessionId
                    && row.get("user_id").getAsInt() == attendeeId) {
                return GuideServer.string(row, "status");
            }
        }
        return null;
    }

    private static JsonObject verification(long guideId, long sessionId, int attendeeId) {
        for (JsonElement e : GuideServer.array("attendance_verifications")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("guide_id").getAsLong() == guideId && row.get("session").getAsLong() == sessionId
                    && row.get("attendee").getAsInt() == attendeeId) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject verify(long guideId, long sessionId, int attendeeId) {
        JsonArray records = GuideServer.array("attendance_verifications");
        long id = 1400;
        for (JsonElement e : records) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("guide_id", guideId);
        record.addProperty("session", sessionId);
        record.addProperty("attendee", attendeeId);
        record.addProperty("timestamp", OffsetDateTime.now(ZoneOffset.UTC).toString());
        records.add(record);
        return record;
    }

    private static JsonObject capacity(JsonObject guide, JsonObject session) {
        int verified = 0;
        for (JsonElement e : GuideServer.array("attendance_verifications")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("guide_id").getAsLong() == guide.get("id").getAsLong()
                    && row.get("session").getAsLong() == session.get("id").getAsLong()) {
                verified++;
            }
        }
        JsonObject capacity = new JsonObject();
        capacity.addProperty("max_capacity", number(GuideServer.string(session, "max_capacity")));
        capacity.addProperty("num_verified", verified);
        return capacity;
    }

    /** A record as the app lists it. */
    private static JsonObject item(JsonObject record) {
        JsonObject item = new JsonObject();
        item.add("id", record.get("id"));
        item.add("attendee", user(record.get("attendee").getAsInt()));
        item.add("session", record.get("session"));
        item.addProperty("verified", true);
        item.add("last_verification_action_timestamp", record.get("timestamp"));
        return item;
    }

    private static JsonObject user(int accountId) {
        JsonObject account = GuideServer.find("accounts", "id", String.valueOf(accountId));
        JsonObject user = new JsonObject();
        user.addProperty("id", accountId);
        user.addProperty("first_name", GuideServer.string(account, "first_name"));
        user.addProperty("last_name", GuideServer.string(account, "last_name"));
        user.addProperty("avatar", GuideServer.string(account, "avatar"));
        user.addProperty("email", GuideServer.string(account, "email"));
        return user;
    }

    private static String name(int accountId) {
        JsonObject account = GuideServer.find("accounts", "id", String.valueOf(accountId));
        return GuideServer.string(account, "first_name") + " " + GuideServer.string(account, "last_name");
    }
}

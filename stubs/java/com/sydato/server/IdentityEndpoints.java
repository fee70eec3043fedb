/*
 * Part of the stand-in for the app's own server (see GuideServer): the attendee badge (the app's
 * IdentityApi). A signed-in attendee asks for the badge of their attendee record in a guide
 * ("guide_attendees" row): their name, company and position (the account's app_profile), the
 * guide's name, their groups and the text of the badge's QR code, f=First&l=Last&i=<account
 * id>&ii=<import id>. The import id is that of the guide's "identity_badges" row of the attendee,
 * else the one registering gives ("attendee-" and the record's id). A scanned badge's two ids
 * are checked against them and answered with the scanned person and how the scanning user stands
 * with them: self, connected, outbound or inbound (a pending connection request, with its id) or
 * not_connected.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IdentityEndpoints {
    private static final Pattern BADGE = Pattern.compile("/api/identity/(\\d+)/");
    private static final String ENRICH = "/api/identity/enrich-scan-result/";

    private IdentityEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m = BADGE.matcher(path);
        boolean badge = "GET".equals(method) && m.matches();
        if (!badge && !("POST".equals(method) && path.equals(ENRICH))) {
            return false;
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return true;
        }
        JsonObject body = badge ? null : GuideServer.body(exchange);
        synchronized (GuideServer.class) {
            if (badge) {
                badge(exchange, account, m.group(1));
            } else {
                enrich(exchange, account.get("id").getAsInt(), body);
            }
        }
        return true;
    }

    private static void badge(HttpExchange exchange, JsonObject account, String attendeeId) throws IOException {
        JsonObject row = GuideServer.find("guide_attendees", "id", attendeeId);
        if (row == null || row.get("user_id").getAsInt() != account.get("id").getAsInt()) {
            GuideServer.send(exchange, 404, Api.error(7, "No such attendee of yours"));
            return;
        }
        JsonObject guide = GuideServer.find("guides", "id", row.get("guide_id").getAsString());
        JsonObject user = AccountEndpoints.user(account);
        JsonObject profile = user.has("app_profile") && user.get("app_profile").isJsonObject()
                ? user.getAsJsonObject("app_profile") : new JsonObject();
        JsonObject badgeRow = badgeRow(row);
        JsonObject guideName = new JsonObject();
        guideName.add("en-US", guide.get("name"));
        JsonObject payload = new JsonObject();
        payload.add("attendee_id", row.get("id"));
        payload.add("first_name", user.get("first_name"));
        payload.add("last_name", user.get("last_name"));
        payload.add("company", profile.get("company"));
        payload.add("position", profile.get("position"));
        payload.add("guide_name", guideName);
        payload.add("user_groups", badgeRow != null && badgeRow.has("user_groups") ? badgeRow.get("user_groups") : new JsonArray());
        payload.addProperty("qr_badge", "f=" + encode(GuideServer.string(user, "first_name"))
                + "&l=" + encode(GuideServer.string(user, "last_name"))
                + "&i=" + user.get("id").getAsString() + "&ii=" + encode(importId(row)));
        payload.add("logo", guide.get("icon"));
        payload.add("in_app_logo", user.get("avatar"));
        payload.addProperty("in_app_logo_type", "profile_picture");
        GuideServer.send(exchange, 200, payload);
    }

    private static void enrich(HttpExchange exchange, int userId, JsonObject body) throws IOException {
        JsonObject scanned = GuideServer.find("accounts", "id", GuideServer.string(body, "attendee_id"));
        String importId = GuideServer.string(body, "import_id");
        if (scanned == null || !holdsImportId(scanned.get("id").getAsInt(), importId)) {
            GuideServer.send(exchange, 404, Api.error(7, "No attendee has this code"));
            return;
        }
        int scannedId = scanned.get("id").getAsInt();
        JsonObject invitation = NetworkingEndpoints.pending(userId, scannedId);
        String state = scannedId == userId ? "self"
                : NetworkingEndpoints.connected(userId, scannedId) ? "connected"
                : invitation == null ? "not_connected"
                : invitation.get("inviter_id").getAsInt() == userId ? "outbound" : "inbound";
        JsonObject user = AccountEndpoints.user(scanned);
        JsonObject result = new JsonObject();
        result.add("legacy_user_id", user.get("id_legacy"));
        result.add("attendee_id", body.get("attendee_id"));
        result.addProperty("account_id", scannedId);
        result.add("first_name", user.get("first_name"));
        result.add("last_name", user.get("last_name"));
        result.add("avatar", user.get("avatar"));
        result.addProperty("connection_state", state);
        result.add("invitation_id", invitation == null ? null : invitation.get("id"));
        result.addProperty("import_id", importId);
        GuideServer.send(exchange, 200, result);
    }

    /** The badge row of an attendee record: its guide's "identity_badges" row of its account, or null. */
    private static JsonObject badgeRow(JsonObject attendee) {
        for (JsonObject badge : NetworkingEndpoints.rows("identity_badges", "user_id", attendee.get("user_id").getAsInt())) {
            if (badge.get("guide_id").getAsInt() == attendee.get("guide_id").getAsInt()) {
                return badge;
            }
        }
        return null;
    }

    private static String importId(JsonObject attendee) {
        JsonObject badge = badgeRow(attendee);
        return badge != null ? badge.get("import_id").getAsString() : "attendee-" + attendee.get("id").getAsInt();
    }

    /** Whether one of the account's attendee records has that import id. */
    private static boolean holdsImportId(int accountId, String importId) {
        for (JsonObject attendee : NetworkingEndpoints.rows("guide_attendees", "user_id", accountId)) {
            if (importId(attendee).equals(importId)) {
                return true;
            }
        }
        return false;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value != null ? value : "", StandardCharsets.UTF_8);
    }
}

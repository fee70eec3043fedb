/*
 * Part of the stand-in for the app's own server (see GuideServer): the builder API of a guide's
 * mobile admin tools. Each call needs a signed-in account that holds the tool's permission in the
 * guide (data "guide_permissions"); an account without it gets the error the tool handles. A
 * guide's publish status (GET /api/guides/{id}) is 1 (published) while it holds no stored edits
 * and 0 while it does ("pending", which publishing makes its next version: GuideVersionEndpoints).
 * E-mail invites (POST /api/mobile-admin/v1/email-invites/) are stored in "guide_invites", checked
 * for a well-formed address and for groups of the guide (data "attendee_groups": id, guide, name).
 * The guide's messages (/api/messages/) are the rows of its inboxes (data "messages", which the
 * inbox lists): the admin API's message and scheduled_send_time are a row's text and post_date.
 * Sessions (/api/sessions/) and locations (/api/locations/) are the guide's bundle rows
 * (guidebook_event, guidebook_location) with its stored edits in place; the list takes the days
 * (min_start_time, max_start_time: the guide's local dates) and search the request names. A
 * session's change or deletion (PATCH, DELETE /api/sessions/{id}/) is stored as an edit of its
 * row (the builder API's UTC times become the bundle's local times), published with the others.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the mobile admin builder calls: route picks a handler by method and path, and returns
 * true whenever it matched, even when the handler only sent an error. Handlers call permitted
 * first, which finds the signed-in account and the guide, checks for a "guide_permissions" entry
 * with the same product_identifier, user id and one of the named actions, and sends the 401, 404
 * or 403 itself, so a null result means the caller just returns. Sessions and locations are read
 * through edited, which lays the guide's "pending" rows over its bundle rows by id. A session
 * change goes to a deep copy of its row, which replaces the old one in the pending guidebook_event
 * array. Reads and writes of the shared data are made while holding the lock on GuideServer.class.
 */
final class AdminEndpoints {
    private static final Pattern GUIDE = Pattern.compile("/api/guides/(\\d+)");
    private static final Pattern MESSAGE = Pattern.compile("/api/messages/(\\d+)/");
    private static final Pattern SESSION = Pattern.compile("/api/sessions/(\\d+)/");
    private static final Pattern LOCATION = Pattern.compile("/api/locations/(\\d+)/");
    /** A bundle row's time (the guide's local time) and the builder API's (UTC). */
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter BUILDER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private AdminEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("GET".equals(method) && (m = GUIDE.matcher(path)).matches()) {
            JsonObject guide = permitted(exchange, m.group(1), "GUIDE_PUBLISH", "MOBILE_ADMIN");
            if (guide != null) {
                JsonObject status = new JsonObject();
                status.add("id", guide.get("id"));
                status.addProperty("status", guide.has("pending") ? 0 : 1);
                GuideServer.send(exchange, 200, status);
            }
            return true;
        }
        if ("GET".equals(method) && path.equals("/api/mobile-admin/v1/attendee-groups/")) {
            if (permitted(exchange, query.get("guide"), "MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE") != null) {
                GuideServer.send(exchange, 200, groups(query.get("guide")));
            }
            return true;
        }
        if (path.equals("/api/messages/")) {
            if ("GET".equals(method)) {
                listMessages(exchange, path, query);
            } else {
                createMessage(exchange, GuideServer.body(exchange));
            }
            return true;
        }
        if ((m = MESSAGE.matcher(path)).matches()) {
            changeMessage(exchange, method, Integer.parseInt(m.group(1)));
            return true;
        }
        if ("GET".equals(method) && (path.equals("/api/sessions/") || path.equals("/api/locations/"))) {
            list(exchange, path, query);
            return true;
        }
        if ((m = SESSION.matcher(path)).matches()) {
            changeSession(exchange, method, Integer.parseInt(m.group(1)));
            return true;
        }
        if ("GET".equals(method) && (m = LOCATION.matcher(path)).matches()) {
            JsonObject[] found = findRow("guidebook_location", Integer.parseInt(m.group(1)));
            if (found == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such location"));
            } else if (permitted(exchange, found[0].get("id").getAsString(), "MOBILE_ADMIN") != null) {
                GuideServer.send(exchange, 200, location(found[1], found[0]));
            }
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/mobile-admin/v1/email-invites/")) {
            invite(exchange, GuideServer.body(exchange));
            return true;
        }
        return false;
    }

    /**
     * The guide of that id when the signed-in account holds one of the permissions in it; else
     * null, and the error is sent: 401 signed out, 404 no such guide, 403 without the permission.
     */
    static JsonObject permitted(HttpExchange exchange, String guideId, String... actions) throws IOException {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return null;
        }
        synchronized (GuideServer.class) {
            JsonObject guide = GuideServer.find("guides", "id", guideId);
            if (guide == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
                return null;
            }
            if (!holds(account, guide, actions)) {
                GuideServer.send(exchange, 403, Api.error(8, "No permission in this guide"));
                return null;
            }
            return guide;
        }
    }

    private static boolean holds(JsonObject account, JsonObject guide, String... actions) {
        for (JsonElement e : GuideServer.array("guide_permissions")) {
            JsonObject entry = e.getAsJsonObject();
            if (GuideServer.string(guide, "product_identifier").equals(GuideServer.string(entry, "product_identifier"))
                    && entry.get("user_id").getAsInt() == account.get("id").getAsInt()) {
                for (String action : actions) {
                    if (action.equals(GuideServer.string(entry, "action_name"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JsonArray groups(String guideId) {
        JsonArray groups = new JsonArray();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("attendee_groups")) {
                if (e.getAsJsonObject().get("guide").getAsString().equals(guideId)) {
                    groups.add(e.deepCopy());
                }
            }
        }
        return groups;
    }

    private static void invite(HttpExchange exchange, JsonObject body) throws IOException {
        String guideId = body.has("guide") ? body.get("guide").getAsString() : null;
        JsonObject account = AccountEndpoints.signedIn(exchange);
        synchronized (GuideServer.class) {
            JsonObject guide = GuideServer.find("guides", "id", guideId);
            if (account == null || guide == null || !holds(account, guide, "MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE")) {
                GuideServer.send(exchange, 400, inviteError(2));
                return;
            }
        }
        String email = GuideServer.string(body, "email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            GuideServer.send(exchange, 400, inviteError(1));
            return;
        }
        JsonArray groups = groups(guideId);
        if (body.has("groups") && body.get("groups").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("groups")) {
                boolean found = false;
                for (JsonElement group : groups) {
                    found |= group.getAsJsonObject().get("id").equals(id);
                }
                if (!found) {
                    GuideServer.send(exchange, 400, inviteError(3));
                    return;
                }
            }
        }
        JsonObject invite = body.deepCopy();
        synchronized (GuideServer.class) {
            JsonArray invites = GuideServer.array("guide_invites");
            invite.addProperty("id", invites.size() + 1);
            invite.add("invited_by", account.get("id"));
            invites.add(invite);
        }
        GuideServer.send(exchange, 201, invite);
    }

    /** A row of the inbox messages as the admin API shows it. */
    private static JsonObject message(JsonObject row, JsonObject guide) {
        JsonObject message = new JsonObject();
        message.add("id", row.get("id"));
        message.add("title", row.get("title"));
        message.add("message", row.get("text"));
        message.add("scheduled_send_time", row.get("post_date"));
        message.addProperty("is_push_notification", row.has("is_push_notification") && row.get("is_push_notification").getAsBoolean());
        message.add("guide", guide.get("id"));
        message.add("inbox", row.get("inbox_id"));
        return message;
    }

    private static void listMessages(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        JsonObject guide = permitted(exchange, query.get("guide"), "GUIDE_MESSAGE_USERS");
        if (guide == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("messages")) {
                if (GuideServer.string(guide, "product_identifier").equals(GuideServer.string(e.getAsJsonObject(), "product_identifier"))) {
                    rows.add(message(e.getAsJsonObject(), guide));
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> OffsetDateTime.parse(row.get("scheduled_send_time").getAsString())).reversed());
        JsonArray items = new JsonArray();
        rows.forEach(items::add);
        GuideServer.send(exchange, 200, Api.page(exchange, path, query, items));
    }

    /** Title, text and send time as given, or null when one is missing or blank. */
    private static String missingField(JsonObject body) {
        for (String field : new String[]{"title", "message", "scheduled_send_time"}) {
            if (body.has(field) && (body.get(field).isJsonNull() || body.get(field).getAsString().trim().isEmpty())) {
                return field;
            }
        }
        return null;
    }

    private static void createMessage(HttpExchange exchange, JsonObject body) throws IOException {
        String guideId = body.has("guide") ? body.get("guide").getAsString() : null;
        JsonObject guide = permitted(exchange, guideId, "GUIDE_MESSAGE_USERS");
        if (guide == null) {
            return;
        }
        if (!body.has("title") || !body.has("message") || !body.has("scheduled_send_time") || missingField(body) != null) {
            GuideServer.send(exchange, 400, Api.error(2, "A message needs a title, a text and a send time"));
            return;
        }
        JsonObject row = new JsonObject();
        synchronized (GuideServer.class) {
            row.addProperty("id", NetworkingEndpoints.nextId("messages"));
            row.add("product_identifier", guide.get("product_identifier"));
            row.add("inbox_id", body.get("inbox"));
            row.add("title", body.get("title"));
            row.add("text", body.get("message"));
            row.add("post_date", body.get("scheduled_send_time"));
            row.add("author_name", guide.get("name"));
            row.add("gb_url", null);
            row.add("read_by", new JsonArray());
            row.addProperty("is_push_notification", body.has("is_push_notification") && body.get("is_push_notification").getAsBoolean());
            GuideServer.array("messages").add(row);
        }
        GuideServer.send(exchange, 201, message(row, guide));
    }

    private static void changeMessage(HttpExchange exchange, String method, int id) throws IOException {
        JsonObject body = "PATCH".equals(method) ? GuideServer.body(exchange) : null;
        JsonObject row = null;
        JsonObject guide = null;
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("messages")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    row = e.getAsJsonObject();
                    guide = GuideServer.find("guides", "product_identifier", GuideServer.string(row, "product_identifier"));
                }
            }
        }
        if (row == null || guide == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such message"));
            return;
        }
        if (permitted(exchange, guide.get("id").getAsString(), "GUIDE_MESSAGE_USERS") == null) {
            return;
        }
        if ("DELETE".equals(method)) {
            synchronized (GuideServer.class) {
                GuideServer.array("messages").remove(row);
            }
            GuideServer.send(exchange, 200, new JsonObject());
            return;
        }
        if (body == null || missingField(body) != null) {
            GuideServer.send(exchange, 400, Api.error(2, "A message needs a title, a text and a send time"));
            return;
        }
        synchronized (GuideServer.class) {
            String[][] fields = {{"title", "title"}, {"message", "text"}, {"scheduled_send_time", "post_date"},
                    {"is_push_notification", "is_push_notification"}};
            for (String[] field : fields) {
                if (body.has(field[0])) {
                    row.add(field[1], body.get(field[0]));
                }
            }
        }
        GuideServer.send(exchange, 200, message(row, guide));
    }

    private static JsonObject inviteError(int code) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        return error;
    }

    /** The guide's rows of a bundle table, each replaced by its stored edit if it has one. */
    private static List<JsonObject> edited(JsonObject guide, String table) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        JsonArray bundled = guide.getAsJsonObject("bundle").getAsJsonObject("tables").getAsJsonArray(table);
        JsonArray pending = guide.has("pending") ? guide.getAsJsonObject("pending").getAsJsonArray(table) : null;
        for (JsonArray part : new JsonArray[]{bundled, pending}) {
            for (JsonElement e : part != null ? part : new JsonArray()) {
                rows.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The guide holding that row of a bundle table, and the row as edited; null when none does. */
    private static JsonObject[] findRow(String table, int id) {
        synchronized (GuideServer.class) {
            for (JsonElement g : GuideServer.array("guides")) {
                for (JsonObject row : edited(g.getAsJsonObject(), table)) {
                    if (row.get("id").getAsInt() == id) {
                        return new JsonObject[]{g.getAsJsonObject(), row};
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject translatable(JsonElement text) {
        JsonObject field = new JsonObject();
        field.addProperty("en-US", text == null || text.isJsonNull() ? "" : text.getAsString());
        return field;
    }

    private static String builderTime(JsonObject row, String column, ZoneId zone) {
        return LocalDateTime.parse(row.get(column).getAsString(), LOCAL).atZone(zone)
                .withZoneSameInstant(ZoneOffset.UTC).format(BUILDER);
    }

    private static String localTime(JsonElement builderTime, ZoneId zone) {
        return OffsetDateTime.parse(builderTime.getAsString()).atZoneSameInstant(zone).format(LOCAL);
    }

    /** A guidebook_event row as the builder API shows a session. */
    private static JsonObject session(JsonObject row, JsonObject guide) {
        ZoneId zone = ZoneId.of(guide.get("timezone").getAsString());
        JsonObject session = new JsonObject();
        session.add("id", row.get("id"));
        session.add("guide", guide.get("id"));
        session.add("name", translatable(row.get("name")));
        session.add("description_html", translatable(row.get("description")));
        session.addProperty("start_time", builderTime(row, "startTime", zone));
        session.addProperty("end_time", builderTime(row, "endTime", zone));
        session.addProperty("all_day", row.get("allDay").getAsInt() == 1);
        session.addProperty("last_updated", builderTime(row, "last_updated", zone));
        JsonArray locations = new JsonArray();
        String ids = GuideServer.string(row, "locations");
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            locations.add(Integer.parseInt(id.trim()));
        }
        session.add("locations", locations);
        return session;
    }

    /** A guidebook_location row as the builder API shows a location. */
    private static JsonObject location(JsonObject row, JsonObject guide) {
        JsonObject location = new JsonObject();
        location.add("id", row.get("id"));
        location.add("guide", guide.get("id"));
        location.add("name", translatable(row.get("name")));
        location.add("location_type", row.get("locType"));
        location.add("latitude", row.get("latitude"));
        location.add("longitude", row.get("longitude"));
        return location;
    }

    /**
     * The guide's sessions (not deleted, starting on the days asked for, in the order the app asks
     * for: start, rank, end, name, newest id last) or its locations (by name); either matching the
     * search, if there is one.
     */
    private static void list(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        JsonObject guide = permitted(exchange, query.get("guide"), "MOBILE_ADMIN");
        if (guide == null) {
            return;
        }
        boolean sessions = path.equals("/api/sessions/");
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        String from = query.getOrDefault("min_start_time", "");
        String to = query.getOrDefault("max_start_time", "9999");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (GuideServer.class) {
            for (JsonObject row : edited(guide, sessions ? "guidebook_event" : "guidebook_location")) {
                String day = sessions ? row.get("startTime").getAsString().substring(0, 10) : "";
                if (GuideServer.string(row, "name").toLowerCase(Locale.ROOT).contains(search)
                        && (!sessions || (!"1".equals(GuideServer.string(row, "deleted")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0))) {
                    rows.add(row);
                }
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(row -> GuideServer.string(row, "name"));
        if (sessions) {
            order = Comparator.comparing((JsonObject row) -> row.get("startTime").getAsString())
                    .thenComparing(row -> row.get("rank").getAsInt())
                    .thenComparing(row -> row.get("endTime").getAsString())
                    .thenComparing(order)
                    .thenComparing(row -> -row.get("id").getAsInt());
        }
        rows.sort(order);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            items.add(sessions ? session(row, guide) : location(row, guide));
        }
        GuideServer.send(exchange, 200, Api.page(exchange, path, query, items));
    }

    /**
     * Stores a session's change or deletion as an edit of its row. A change needs a name and an
     * end not before its start (the app checks both before it sends).
     */
    private static void changeSession(HttpExchange exchange, String method, int id) throws IOException {
        JsonObject body = "PATCH".equals(method) ? GuideServer.body(exchange) : null;
        JsonObject[] found = findRow("guidebook_event", id);
        if (found == null || "1".equals(GuideServer.string(found[1], "deleted"))) {
            GuideServer.send(exchange, 404, Api.error(7, "No such session"));
            return;
        }
        JsonObject guide = permitted(exchange, found[0].get("id").getAsString(), "MOBILE_ADMIN");
        if (guide == null) {
            return;
        }
        ZoneId zone = ZoneId.of(guide.get("timezone").getAsString());
        JsonObject row = found[1].deepCopy();
        if ("DELETE".equals(method)) {
            row.addProperty("deleted", 1);
        } else if (body != null) {
            String[][] fields = {{"name", "name"}, {"description_html", "description"}};
            for (String[] field : fields) {
                if (body.has(field[0])) {
                    row.add(field[1], body.getAsJsonObject(field[0]).get("en-US"));
                }
            }
            if (body.has("start_time")) {
                row.addProperty("startTime", localTime(body.get("start_time"), zone));
            }
            if (body.has("end_time")) {
                row.addProperty("endTime", localTime(body.get("end_time"), zone));
            }
            if (body.has("all_day")) {
                row.addProperty("allDay", body.get("all_day").getAsBoolean() ? 1 : 0);
            }
            if (body.has("locations")) {
                List<String> ids = new ArrayList<>();
                body.getAsJsonArray("locations").forEach(location -> ids.add(location.getAsString()));
                row.addProperty("locations", ids.isEmpty() ? null : String.join(",", ids));
            }
        }
        String name = GuideServer.string(row, "name");
        if (body != null && (name == null || name.trim().isEmpty()
                || row.get("endTime").getAsString().compareTo(row.get("startTime").getAsString()) < 0)) {
            GuideServer.send(exchange, 400, Api.error(2, "A session needs a name and an end after its start"));
            return;
        }
        row.addProperty("last_updated", LocalDateTime.now(zone).format(LOCAL));
        synchronized (GuideServer.class) {
            if (!guide.has("pending")) {
                guide.add("pending", new JsonObject());
            }
            JsonObject pending = guide.getAsJsonObject("pending");
            if (!pending.has("guidebook_event")) {
                pending.add("guidebook_event", new JsonArray());
            }
            GuideVersionEndpoints.replace(pending.getAsJsonArray("guidebook_event"), row);
        }
        GuideServer.send(exchange, 200, "DELETE".equals(method) ? new JsonObject() : session(row, guide));
    }
}

/*
 * Part of the stand-in for the app's own server (see GuideServer): a guide's attendees and the
 * networking between them. A guide's attendees are the data's "guide_attendees" (guide, account,
 * whether publicly visible (checked_in), the guide's interests they chose), its interests
 * "guide_user_interests"; the signed-in user's connections are "user_connections" (the two users,
 * the guide where they connected), their requests "connection_invitations" (listed by
 * AlertEndpoints), and blocks and bans "blacklist" (requestor, user, guide, type). Suggestions are
 * the guide's visible attendees who share an interest with the user and are not yet connected,
 * invited or blocked. Requests, accepts, declines, blocks, reports and visibility are stored.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the attendee list, suggestions, interests, connection requests, connections, blocks,
 * reports and per-guide visibility by matching the request path, reading and changing the JSON
 * tables that GuideServer holds. route answers the public attendee list first. It returns false
 * for paths outside this group and for the GET listing of connection requests. Every other call
 * needs a signed-in account and reads a JSON body unless the method is GET or DELETE. That part
 * runs under a lock on GuideServer.class, and the helpers take no lock of their own. New ids are
 * one more than the table's largest, or 1 when it is empty.
 */
final class NetworkingEndpoints {
    private static final Pattern ATTENDEES = Pattern.compile("/service/v5/attendee-list/([^/]+)/");
    private static final Pattern RECOMMENDED = Pattern.compile("/service/v5/recommended-attendee-list/([^/]+)/");
    private static final Pattern INVITATION = Pattern.compile("/api/connection-invitations/(\\d+)/");
    private static final Pattern ACCEPT = Pattern.compile("/api/connection-invitations/(\\d+)/accept/");
    private static final Pattern CONNECTION = Pattern.compile("/api/user-connections-v2/(\\d+)/");
    private static final Pattern BLOCK = Pattern.compile("/api/blacklist/(\\d+)/");
    private static final Pattern VISIBILITY = Pattern.compile("/api/guides/(\\d+)/public-visibility/");

    private NetworkingEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("GET".equals(method) && (m = ATTENDEES.matcher(path)).matches()) {
            JsonObject guide = GuideServer.find("guides", "product_identifier", m.group(1));
            if (guide == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
                return true;
            }
            long since = query.containsKey("since") ? Long.parseLong(query.get("since")) : 0;
            JsonArray attendees = new JsonArray();
            synchronized (GuideServer.class) {
                for (JsonObject row : rows("guide_attendees", "guide_id", guide.get("id").getAsInt())) {
                    JsonObject account = GuideServer.find("accounts", "id", GuideServer.string(row, "user_id"));
                    if (account != null && (!row.has("updated") || row.get("updated").getAsLong() >= since)) {
                        attendees.add(attendee(account, row));
                    }
                }
            }
            GuideServer.send(exchange, 200, Api.page(exchange, path, query, attendees));
            return true;
        }
        if (!path.startsWith("/service/v5/recommended-attendee-list/") && !path.startsWith("/api/connection-invitations/")
                && !path.startsWith("/api/user-connections-v2/") && !path.startsWith("/api/blacklist/")
                && !path.equals("/api/guide-user-interests/") && !path.equals("/api/attendees-list/report/")
                && !VISIBILITY.matcher(path).matches()) {
            return false;
        }
        if ("GET".equals(method) && path.equals("/api/connection-invitations/")) {
            return false; // AlertEndpoints lists them
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return true;
        }
        int userId = account.get("id").getAsInt();
        JsonObject body = "GET".equals(method) || "DELETE".equals(method) ? new JsonObject() : GuideServer.body(exchange);
        synchronized (GuideServer.class) {
            if ("GET".equals(method) && (m = RECOMMENDED.matcher(path)).matches()) {
                JsonObject guide = GuideServer.find("guides", "product_identifier", m.group(1));
                JsonArray suggestions = guide == null ? new JsonArray() : suggestions(userId, guide.get("id").getAsInt());
                GuideServer.send(exchange, 200, Api.page(exchange, path, query, suggestions));
            } else if ("GET".equals(method) && path.equals("/api/guide-user-interests/")) {
                JsonArray interests = new JsonArray();
                for (JsonObject interest : rows("guide_user_interests", "guide_id", Integer.parseInt(query.getOrDefault("guide", "-1")))) {
                    JsonObject item = new JsonObject();
                    item.add("id", interest.get("id"));
                    item.add("name", interest.get("name"));
                    interests.add(item);
                }
                GuideServer.send(exchange, 200, interests);
            } else if ("POST".equals(method) && path.equals("/api/connection-invitations/")) {
                invite(exchange, userId, body);
            } else if ("POST".equals(method) && (m = ACCEPT.matcher(path)).matches()) {
                accept(exchange, userId, Integer.parseInt(m.group(1)), body);
            } else if ("DELETE".equals(method) && (m = INVITATION.matcher(path)).matches()) {
                JsonObject invitation = GuideServer.find("connection_invitations", "id", m.group(1));
                boolean mine = invitation != null && (invitation.get("inviter_id").getAsInt() == userId
                        || invitation.get("invitee_id").getAsInt() == userId);
                if (mine) {
                    GuideServer.array("connection_invitations").remove(invitation);
                }
                GuideServer.send(exchange, mine ? 204 : 404, mine ? new JsonObject() : Api.error(7, "No such request"));
            } else if ("GET".equals(method) && path.equals("/api/user-connections-v2/")) {
                JsonArray connections = new JsonArray();
                for (JsonElement e : GuideServer.array("user_connections")) {
                    JsonObject connection = e.getAsJsonObject();
                    if (other(connection, userId) >= 0) {
                        connections.add(connection(connection, userId));
                    }
                }
                GuideServer.send(exchange, 200, Api.page(exchange, path, query, connections));
            } else if ("DELETE".equals(method) && (m = CONNECTION.matcher(path)).matches()) {
                JsonObject connection = GuideServer.find("user_connections", "id", m.group(1));
                boolean mine = connection != null && other(connection, userId) >= 0;
                if (mine) {
                    GuideServer.array("user_connections").remove(connection);
                }
                GuideServer.send(exchange, mine ? 204 : 404, mine ? new JsonObject() : Api.error(7, "No such connection"));
            } else if ("GET".equals(method) && path.equals("/api/blacklist/")) {
                JsonArray blocks = new JsonArray();
                for (JsonObject block : rows("blacklist", "guide_id", Integer.parseInt(query.getOrDefault("guide", "-1")))) {
                    if (block.get("blacklist_type").getAsString().equals(query.get("blacklist_type"))
                            && (!query.containsKey("requestor") || query.get("requestor").equals(block.get("requestor_id").getAsString()))
                            && (!query.containsKey("user") || query.get("user").equals(block.get("user_id").getAsString()))) {
                        blocks.add(block(block));
                    }
                }
                GuideServer.send(exchange, 200, Api.page(exchange, path, query, blocks));
            } else if ("POST".equals(method) && path.equals("/api/blacklist/")) {
                block(exchange, userId, body);
            } else if ("DELETE".equals(method) && (m = BLOCK.matcher(path)).matches()) {
                JsonObject block = GuideServer.find("blacklist", "id", m.group(1));
                boolean mine = block != null && block.get("requestor_id").getAsInt() == userId;
                if (mine) {
                    GuideServer.array("blacklist").remove(block);
                }
                GuideServer.send(exchange, mine ? 204 : 404, mine ? new JsonObject() : Api.error(7, "No such block"));
            } else if ("POST".equals(method) && path.equals("/api/attendees-list/report/")) {
                JsonObject reported = GuideServer.find("accounts", "id", GuideServer.string(body, "account_id"));
                if (reported == null || GuideServer.find("guides", "id", GuideServer.string(body, "guide_id")) == null) {
                    GuideServer.send(exchange, 400, Api.error(2, "No such guide or account"));
                } else {
                    JsonObject report = new JsonObject();
                    report.addProperty("id", nextId("reports"));
                    report.addProperty("guide_id", body.get("guide_id").getAsInt());
                    report.addProperty("account_id", reported.get("id").getAsInt());
                    report.addProperty("reporter_id", userId);
                    GuideServer.array("reports").add(report);
                    GuideServer.send(exchange, 201, report);
                }
            } else if ((m = VISIBILITY.matcher(path)).matches() && ("GET".equals(method) || "PATCH".equals(method))) {
                int guideId = Integer.parseInt(m.group(1));
                if (GuideServer.find("guides", "id", m.group(1)) == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
                    return true;
                }
                JsonObject row = attendeeRow(guideId, userId);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", nextId("guide_attendees"));
                    row.addProperty("guide_id", guideId);
                    row.addProperty("user_id", userId);
                    row.addProperty("checked_in", false);
                    row.add("interests", new JsonArray());
                    GuideServer.array("guide_attendees").add(row);
                }
                if ("PATCH".equals(method)) {
                    if (!body.has("checked_in")) {
                        GuideServer.send(exchange, 400, Api.error(2, "checked_in is required"));
                        return true;
                    }
                    row.addProperty("checked_in", body.get("checked_in").getAsBoolean());
                    row.addProperty("updated", System.currentTimeMillis() / 1000);
                }
                GuideServer.send(exchange, 200, attendee(account, row));
            } else {
                GuideServer.send(exchange, 405, Api.error(1, "Method not allowed"));
            }
        }
        return true;
    }

    /** A connection request from the user to the attendee with the payload's legacy id, in a guide. */
    private static void invite(HttpExchange exchange, int userId, JsonObject body) throws IOException {
        JsonObject invitee = GuideServer.find("accounts", "id_legacy", GuideServer.string(body, "invitee"));
        if (invitee == null) {
            invitee = GuideServer.find("accounts", "id", GuideServer.string(body, "invitee"));
        }
        JsonObject guide = GuideServer.find("guides", "id", GuideServer.string(body, "guide"));
        if (invitee == null || guide == null || invitee.get("id").getAsInt() == userId) {
            GuideServer.send(exchange, 400, Api.error(2, "No such attendee or guide"));
            return;
        }
        int inviteeId = invitee.get("id").getAsInt();
        if (pending(userId, inviteeId) != null || connected(userId, inviteeId)) {
            GuideServer.send(exchange, 409, Api.error(6, "Already connected or asked"));
            return;
        }
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", nextId("connection_invitations"));
        invitation.addProperty("inviter_id", userId);
        invitation.addProperty("invitee_id", inviteeId);
        invitation.addProperty("guide_id", guide.get("id").getAsInt());
        invitation.add("connection_method", body.get("connection_method"));
        invitation.add("was_suggested", body.get("was_suggested"));
        GuideServer.array("connection_invitations").add(invitation);
        JsonObject result = new JsonObject();
        result.add("id", invitation.get("id"));
        result.add("inviter", attendee(GuideServer.find("accounts", "id", String.valueOf(userId)), null));
        result.add("invitee", attendee(invitee, null));
        result.add("connection_guide", connectionGuide(guide));
        GuideServer.send(exchange, 201, result);
    }

    /** The invitee accepts a request: it becomes a connection, which is answered. */
    private static void accept(HttpExchange exchange, int userId, int invitationId, JsonObject body) throws IOException {
        JsonObject invitation = GuideServer.find("connection_invitations", "id", String.valueOf(invitationId));
        if (invitation == null || invitation.get("invitee_id").getAsInt() != userId) {
            GuideServer.send(exchange, 404, Api.error(7, "No such request"));
            return;
        }
        GuideServer.array("connection_invitations").remove(invitation);
        JsonObject connection = new JsonObject();
        connection.addProperty("id", nextId("user_connections"));
        JsonArray users = new JsonArray();
        users.add(invitation.get("inviter_id"));
        users.add(userId);
        connection.add("user_ids", users);
        connection.add("guide_id", invitation.get("guide_id"));
        connection.addProperty("was_suggested", invitation.has("was_suggested") && invitation.get("was_suggested").getAsBoolean());
        connection.add("connection_method", body.get("connection_method"));
        GuideServer.array("user_connections").add(connection);
        GuideServer.send(exchange, 201, connection(connection, userId));
    }

    /** The user blocks an attendee of a guide (type "blocked"). */
    private static void block(HttpExchange exchange, int userId, JsonObject body) throws IOException {
        JsonObject blocked = GuideServer.find("accounts", "id", GuideServer.string(body, "user"));
        if (blocked == null || GuideServer.find("guides", "id", GuideServer.string(body, "guide")) == null
                || !"blocked".equals(GuideServer.string(body, "blacklist_type")) || blocked.get("id").getAsInt() == userId) {
            GuideServer.send(exchange, 400, Api.error(2, "No such attendee or guide"));
            return;
        }
        JsonObject block = new JsonObject();
        block.addProperty("id", nextId("blacklist"));
        block.addProperty("guide_id", body.get("guide").getAsInt());
        block.addProperty("requestor_id", userId);
        block.addProperty("user_id", blocked.get("id").getAsInt());
        block.addProperty("blacklist_type", "blocked");
        block.addProperty("created_at", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString());
        GuideServer.array("blacklist").add(block);
        GuideServer.send(exchange, 201, block(block));
    }

    /** The guide's visible attendees who share an interest with the user and are not yet linked. */
    private static JsonArray suggestions(int userId, int guideId) {
        JsonArray result = new JsonArray();
        JsonObject own = attendeeRow(guideId, userId);
        if (own == null) {
            return result;
        }
        for (JsonObject row : rows("guide_attendees", "guide_id", guideId)) {
            int otherId = row.get("user_id").getAsInt();
            JsonObject other = GuideServer.find("accounts", "id", String.valueOf(otherId));
            if (otherId == userId || other == null || !row.get("checked_in").getAsBoolean() || connected(userId, otherId)
                    || pending(userId, otherId) != null || blocked(guideId, userId, otherId)) {
                continue;
            }
            JsonArray matching = new JsonArray();
            for (JsonElement interest : row.getAsJsonArray("interests")) {
                JsonObject named = GuideServer.find("guide_user_interests", "id", interest.getAsString());
                if (own.getAsJsonArray("interests").contains(interest) && named != null) {
                    matching.add(named.get("name"));
                }
            }
            if (matching.size() > 0) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("user", attendee(other, row));
                suggestion.add("matching_interests", matching);
                result.add(suggestion);
            }
        }
        return result;
    }

    /** A connection as its user sees it: the other person, the guide, and whether suggested. */
    private static JsonObject connection(JsonObject stored, int userId) {
        JsonObject other = GuideServer.find("accounts", "id", String.valueOf(other(stored, userId)));
        JsonObject guide = GuideServer.find("guides", "id", GuideServer.string(stored, "guide_id"));
        JsonObject person = attendee(other, guide == null ? null : attendeeRow(guide.get("id").getAsInt(), other.get("id").getAsInt()));
        person.add("phone_number", other.get("phone_number"));
        JsonObject connection = new JsonObject();
        connection.add("id", stored.get("id"));
        connection.add("user", person);
        connection.add("connection_guide", guide == null ? null : connectionGuide(guide));
        connection.add("was_suggested", stored.get("was_suggested"));
        return connection;
    }

    private static JsonObject connectionGuide(JsonObject guide) {
        JsonObject connectionGuide = new JsonObject();
        connectionGuide.add("id", guide.get("id"));
        connectionGuide.add("name", guide.get("name"));
        return connectionGuide;
    }

    private static JsonObject block(JsonObject stored) {
        JsonObject blocked = GuideServer.find("accounts", "id", GuideServer.string(stored, "user_id"));
        JsonObject block = new JsonObject();
        block.add("id", stored.get("id"));
        block.add("created_at", stored.get("created_at"));
        block.add("user", blocked == null ? null : attendee(blocked, null));
        block.add("guide", stored.get("guide_id"));
        block.add("blacklist_type", stored.get("blacklist_type"));
        block.add("requestor", stored.get("requestor_id"));
        return block;
    }

    /** A person as others see them: the account less its sign-in email and phone, with their attendee record. */
    private static JsonObject attendee(JsonObject account, JsonObject row) {
        JsonObject person = AccountEndpoints.user(account);
        person.remove("email");
        person.remove("phone_number");
        person.add("guideuser_userId", person.get("id_legacy"));
        if (row != null) {
            person.add("attendee_id", row.get("id"));
            person.add("checked_in", row.get("checked_in"));
            person.add("removed_at", row.get("removed_at"));
            person.add("interests", row.get("interests"));
        }
        return person;
    }

    private static JsonObject attendeeRow(int guideId, int userId) {
        for (JsonObject row : rows("guide_attendees", "guide_id", guideId)) {
            if (row.get("user_id").getAsInt() == userId) {
                return row;
            }
        }
        return null;
    }

    /** The other user of a connection, or -1 when the user is not one of its two. */
    private static int other(JsonObject connection, int userId) {
        JsonArray users = connection.getAsJsonArray("user_ids");
        if (users.get(0).getAsInt() == userId) {
            return users.get(1).getAsInt();
        }
        return users.get(1).getAsInt() == userId ? users.get(0).getAsInt() : -1;
    }

    static boolean connected(int userId, int otherId) {
        for (JsonElement e : GuideServer.array("user_connections")) {
            if (other(e.getAsJsonObject(), userId) == otherId) {
                return true;
            }
        }
        return false;
    }

    static JsonObject pending(int userId, int otherId) {
        for (JsonElement e : GuideServer.array("connection_invitations")) {
            JsonObject invitation = e.getAsJsonObject();
            int inviter = invitation.get("inviter_id").getAsInt();
            int invitee = invitation.get("invitee_id").getAsInt();
            if ((inviter == userId && invitee == otherId) || (inviter == otherId && invitee == userId)) {
                return invitation;
            }
        }
        return null;
    }

    private static boolean blocked(int guideId, int userId, int otherId) {
        for (JsonObject block : rows("blacklist", "guide_id", guideId)) {
            int requestor = block.get("requestor_id").getAsInt();
            int user = block.get("user_id").getAsInt();
            if ((requestor == userId && user == otherId) || (requestor == otherId && user == userId)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> rows(String table, String key, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : GuideServer.array(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static int nextId(String table) {
        int id = 1;
        for (JsonElement e : GuideServer.array(table)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return id;
    }
}

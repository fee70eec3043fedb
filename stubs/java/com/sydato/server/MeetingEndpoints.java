/*
 * Part of the stand-in for the app's own server (see GuideServer): meetings and their invitations.
 * A meeting (data "meetings": id, guide_id, organizer, an account id) invites guests (data
 * "meeting_invitations": id, meeting, guide, guest, an account id, status Pending, Accepted or
 * Rejected, last_updated). A guest's own schedule item of the meeting (a synced
 * "ad-hoc-schedule-items" item with its meetingId) is hidden until the guest accepts. The synced
 * items of a meeting go down with its organizer ("organizer": id and name) and its invitations.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MeetingEndpoints {
    private static final String AD_HOC = "ad-hoc-schedule-items";
    private static final Pattern ANSWER = Pattern.compile("/api/meeting-invitations/(\\d+)/(accept|reject)/");

    private MeetingEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if (!path.startsWith("/api/meeting-invitations/")) {
            return false;
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return true;
        }
        Matcher m;
        synchronized (MeetingEndpoints.class) {
            if ("GET".equals(method) && path.equals("/api/meeting-invitations/")) {
                JsonObject meeting = GuideServer.find("meetings", "id", query.get("meeting"));
                if (meeting == null) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such meeting"));
                    return true;
                }
                GuideServer.send(exchange, 200, Api.page(exchange, path, query, invitations(meeting.get("id").getAsInt())));
            } else if ("POST".equals(method) && (m = ANSWER.matcher(path)).matches()) {
                JsonObject invitation = GuideServer.find("meeting_invitations", "id", m.group(1));
                if (invitation == null || invitation.get("guest").getAsInt() != account.get("id").getAsInt()) {
                    GuideServer.send(exchange, 404, Api.error(7, "No such invitation"));
                    return true;
                }
                boolean accepted = "accept".equals(m.group(2));
                String status = accepted ? "Accepted" : "Rejected";
                if (status.equals(GuideServer.string(invitation, "status"))) {
                    GuideServer.send(exchange, 400, Api.error(6, "The invitation is " + status + " already"));
                    return true;
                }
                invitation.addProperty("status", status);
                invitation.addProperty("last_updated", OffsetDateTime.now(ZoneOffset.UTC).toString());
                showToGuest(GuideServer.string(account, "email"), invitation.get("meeting").getAsInt(), accepted);
                GuideServer.send(exchange, 200, invitation(invitation));
            } else {
                GuideServer.send(exchange, 405, Api.error(1, "Method not allowed"));
            }
        }
        return true;
    }

    /** The synced items as they go down: each of a meeting with its organizer and invitations. */
    static JsonObject withMeetings(String kind, JsonObject changes) {
        if (!AD_HOC.equals(kind)) {
            return changes;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : changes.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject meeting = item.has("meetingId") && !item.get("meetingId").isJsonNull()
                    ? GuideServer.find("meetings", "id", item.get("meetingId").getAsString()) : null;
            if (meeting != null) {
                JsonObject organizer = new JsonObject();
                JsonObject account = GuideServer.find("accounts", "id", meeting.get("organizer").getAsString());
                organizer.add("id", meeting.get("organizer"));
                organizer.addProperty("name", account != null
                        ? GuideServer.string(account, "first_name") + " " + GuideServer.string(account, "last_name") : null);
                item.add("organizer", organizer);
                item.add("invitations", invitations(meeting.get("id").getAsInt()));
            }
            items.add(item);
        }
        changes.add("items", items);
        return changes;
    }

    private static JsonArray invitations(int meetingId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : GuideServer.array("meeting_invitations")) {
            if (e.getAsJsonObject().get("meeting").getAsInt() == meetingId) {
                result.add(invitation(e.getAsJsonObject()));
            }
        }
        return result;
    }

    /** An invitation as the app reads it, its guest's account under "guest". */
    private static JsonObject invitation(JsonObject row) {
        JsonObject result = row.deepCopy();
        JsonObject account = GuideServer.find("accounts", "id", row.get("guest").getAsString());
        JsonObject guest = new JsonObject();
        guest.add("id", row.get("guest"));
        if (account != null) {
            guest.add("first_name", account.get("first_name"));
            guest.add("last_name", account.get("last_name"));
            guest.add("avatar", account.get("avatar"));
        }
        result.add("guest", guest);
        return result;
    }

    /** The guest's own item of the meeting shows in their schedule once accepted, and hides otherwise. */
    private static void showToGuest(String user, int meetingId, boolean accepted) {
        JsonArray changed = new JsonArray();
        for (JsonElement e : SyncStore.changes(user, AD_HOC, 0).getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("meetingId") && !item.get("meetingId").isJsonNull() && item.get("meetingId").getAsInt() == meetingId) {
                JsonObject shown = item.deepCopy();
                shown.addProperty("hidden", !accepted);
                changed.add(shown);
            }
        }
        SyncStore.store(user, AD_HOC, changed);
    }
}

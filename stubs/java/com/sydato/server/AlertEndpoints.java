/*
 * Part of the stand-in for the app's own server (see GuideServer): a signed-in user's alerts and
 * connection invitations. Alerts come from the data's "activity_feed_events" (the user they are
 * for, the user who acted, the guide and app, the content acted on, when, and whether read), each
 * sent with its guide's name and space and its actor's name and avatar, newest first. Invitations
 * come from "connection_invitations" (inviter, invitee, guide); a user gets those they sent or
 * were sent, with both people and the guide they meet in.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AlertEndpoints {
    private static final Pattern ACTIVITY_FEED = Pattern.compile("/api/user/(\\d+)/app-activity-feed/");

    private AlertEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("GET".equals(method) && (m = ACTIVITY_FEED.matcher(path)).matches()) {
            JsonObject account = AccountEndpoints.signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            if (account.get("id").getAsInt() != Integer.parseInt(m.group(1))) {
                GuideServer.send(exchange, 403, Api.error(8, "Only the user may read their alerts"));
                return true;
            }
            JsonObject result = new JsonObject();
            result.add("activity_feed_events", events(account.get("id").getAsInt()));
            GuideServer.send(exchange, 200, result);
            return true;
        }
        if ("GET".equals(method) && path.equals("/api/connection-invitations/")) {
            JsonObject account = AccountEndpoints.signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            GuideServer.send(exchange, 200, invitations(account.get("id").getAsInt()));
            return true;
        }
        return false;
    }

    /** The user's alerts, newest first, each with its guide's and its actor's details. */
    private static JsonArray events(int userId) {
        List<JsonObject> events = new ArrayList<>();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("activity_feed_events")) {
                JsonObject stored = e.getAsJsonObject();
                if (stored.get("user_id").getAsInt() != userId) {
                    continue;
                }
                JsonObject event = new JsonObject();
                for (String key : new String[] {"document_token", "event_type", "time", "read", "mobile_app_id",
                        "guide_id", "content_type", "object_id", "entity_name"}) {
                    event.add(key, stored.get(key));
                }
                JsonObject guide = GuideServer.find("guides", "id", GuideServer.string(stored, "guide_id"));
                if (guide != null) {
                    event.add("guide_name", guide.get("name"));
                    JsonArray spaces = guide.getAsJsonArray("space_uids");
                    event.add("space_uid", spaces.size() > 0 ? spaces.get(0) : null);
                }
                JsonObject actor = GuideServer.find("accounts", "id", GuideServer.string(stored, "actor_id"));
                if (actor != null) {
                    event.add("user_first_name", actor.get("first_name"));
                    event.add("user_last_name", actor.get("last_name"));
                    event.add("user_avatar", actor.get("avatar"));
                }
                events.add(event);
            }
        }
        events.sort(Comparator.comparing((JsonObject event) -> OffsetDateTime.parse(event.get("time").getAsString())).reversed());
        JsonArray result = new JsonArray();
        events.forEach(result::add);
        return result;
    }

    /** The invitations the user sent or was sent, with both people and the guide. */
    private static JsonArray invitations(int userId) {
        JsonArray result = new JsonArray();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("connection_invitations")) {
                JsonObject stored = e.getAsJsonObject();
                if (stored.get("inviter_id").getAsInt() != userId && stored.get("invitee_id").getAsInt() != userId) {
                    continue;
                }
                JsonObject inviter = GuideServer.find("accounts", "id", GuideServer.string(stored, "inviter_id"));
                JsonObject invitee = GuideServer.find("accounts", "id", GuideServer.string(stored, "invitee_id"));
                JsonObject guide = GuideServer.find("guides", "id", GuideServer.string(stored, "guide_id"));
                if (inviter == null || invitee == null || guide == null) {
                    continue;
                }
                JsonObject connectionGuide = new JsonObject();
                connectionGuide.add("id", guide.get("id"));
                connectionGuide.add("name", guide.get("name"));
                JsonObject invitation = new JsonObject();
                invitation.add("id", stored.get("id"));
                invitation.add("inviter", AccountEndpoints.user(inviter));
                invitation.add("invitee", AccountEndpoints.user(invitee));
                invitation.add("connection_guide", connectionGuide);
                result.add(invitation);
            }
        }
        return result;
    }
}

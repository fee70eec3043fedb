/*
 * Part of the stand-in for the app's own server (see GuideServer): the server side of the schedule.
 * A signed-in user's My Schedule items (POST /api/sync/my-schedule-items/) are kept as the other
 * synced data is (SyncStore), but a session of a guide that needs registration is decided here
 * from its capacity: a request (status -1) becomes registered (1) while seats are left, waitlisted
 * (2) when the session is full and keeps a waitlist, and is refused (status 3, hidden) when it is
 * full without one; leaving (status -2) gives the place back (3, hidden), and the first on the
 * waitlist then takes a freed seat. A session's seats start taken as its bundle row's
 * registered_attendees says.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ScheduleEndpoints {
    private static final String MY_SCHEDULE = "my-schedule-items";
    private static final int REGISTERED = 1;
    private static final int WAITLISTED = 2;
    private static final int REGISTERING = -1;
    private static final int UNREGISTERING = -2;
    private static final int NONE = 3;

    /** A user's place in a session: who holds it and their item as last stored. */
    private static final class Place {
        final String user;
        JsonObject item;

        Place(String user, JsonObject item) {
            this.user = user;
            this.item = item;
        }

        int status() {
            return item.get("status").getAsInt();
        }
    }

    /** The places of each registration session ("guide/event"), in the order they were asked for. */
    private static final Map<String, List<Place>> PLACES = new LinkedHashMap<>();

    private ScheduleEndpoints() {
    }

    static synchronized void clear() {
        PLACES.clear();
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if ("POST".equals(method) && path.equals("/api/sync/" + MY_SCHEDULE + "/")) {
            JsonObject account = AccountEndpoints.signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            String user = GuideServer.string(account, "email");
            JsonElement items = JsonParser.parseString(new String(Api.read(exchange), StandardCharsets.UTF_8));
            if (!items.isJsonArray()) {
                GuideServer.send(exchange, 400, Api.error(2, "Expected a list of items with ids"));
                return true;
            }
            synchronized (ScheduleEndpoints.class) {
                for (JsonElement item : items.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        decide(user, item.getAsJsonObject());
                    }
                }
                if (!SyncStore.store(user, MY_SCHEDULE, items.getAsJsonArray())) {
                    GuideServer.send(exchange, 400, Api.error(2, "Expected a list of items with ids"));
                    return true;
                }
            }
            GuideServer.send(exchange, 200, SyncStore.changes(user, MY_SCHEDULE, Long.MAX_VALUE));
            return true;
        }
        return false;
    }

    /** The bundle row of the session an item is for, or null when it is not a session of a guide here. */
    private static JsonObject session(JsonObject item) {
        if (!item.has("guideId") || item.get("guideId").isJsonNull() || !item.has("id") || item.get("id").isJsonNull()) {
            return null;
        }
        JsonObject guide = GuideServer.find("guides", "id", item.get("guideId").getAsString());
        if (guide == null) {
            return null;
        }
        for (JsonElement row : guide.getAsJsonObject("bundle").getAsJsonObject("tables").getAsJsonArray("guidebook_event")) {
            if (row.getAsJsonObject().get("id").getAsLong() == item.get("id").getAsLong()) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static int number(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }

    /** Sets the status of a registration session's item from the session's seats; other items pass as they are. */
    private static void decide(String user, JsonObject item) {
        JsonObject session = session(item);
        if (session == null || number(session, "require_registration") == 0 || !item.has("status") || item.get("status").isJsonNull()) {
            return;
        }
        int status = item.get("status").getAsInt();
        String key = item.get("guideId").getAsString() + "/" + item.get("id").getAsString();
        List<Place> places = PLACES.computeIfAbsent(key, k -> new ArrayList<>());
        Place mine = null;
        for (Place place : places) {
            if (place.user.equals(user)) {
                mine = place;
            }
        }
        if (status == REGISTERING) {
            if (mine != null && (mine.status() == REGISTERED || mine.status() == WAITLISTED)) {
                item.addProperty("status", mine.status());
            } else if (registered(session, places) < number(session, "max_capacity")) {
                item.addProperty("status", REGISTERED);
            } else if (number(session, "waitlist") != 0) {
                item.addProperty("status", WAITLISTED);
            } else {
                item.addProperty("status", NONE);
                item.addProperty("hidden", true);
            }
        } else if (status == UNREGISTERING) {
            item.addProperty("status", NONE);
            item.addProperty("hidden", true);
        } else {
            return;
        }
        boolean freed = mine != null && mine.status() == REGISTERED && item.get("status").getAsInt() == NONE;
        if (mine == null) {
            places.add(new Place(user, item));
        } else {
            mine.item = item;
        }
        if (freed) {
            promote(session, places);
        }
    }

    private static int registered(JsonObject session, List<Place> places) {
        int count = number(session, "registered_attendees");
        for (Place place : places) {
            if (place.status() == REGISTERED) {
                count++;
            }
        }
        return count;
    }

    /** The first on the waitlist takes a freed seat; their devices see it at their next sync. */
    private static void promote(JsonObject session, List<Place> places) {
        for (Place place : places) {
            if (place.status() == WAITLISTED && registered(session, places) < number(session, "max_capacity")) {
                JsonObject promoted = place.item.deepCopy();
                promoted.addProperty("status", REGISTERED);
                place.item = promoted;
                JsonArray one = new JsonArray();
                one.add(promoted);
                SyncStore.store(place.user, MY_SCHEDULE, one);
            }
        }
    }
}

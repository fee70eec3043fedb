/*
 * Part of the stand-in for the app's own server (see GuideServer): the account pages that the app
 * shows in its authenticated web views, each made for the account that the request's token names,
 * as an HTML form that posts back to its own address; what it posts is stored. The privacy center
 * (/gdpr-webview/) lists the guides the account attends ("guide_attendees"), each with whether the
 * account shows in its attendee list (checked_in); the interests page
 * (/user-interests-webview/?accountId&guideShortName) lists each attended guide's interests
 * ("guide_user_interests") with the account's own checked, and takes a new one, which joins the
 * guide's interests. Registering as a guide's attendee (POST /service/v2/register-user/) makes the
 * account's attendee row if there is none and says whether the guide asks its attendees for
 * privacy consent (the guide's "privacy_prompt") and the consent given so far; the guide setup
 * page (/onboarding-flow/?attendeeId&accountId&guideId) asks for it, stores it with the
 * visibility chosen, and closes its window. A place's contact page
 * (/sponsor-to-attendee-webview/?guideShortName&customListItemId: the guide's shortName, the
 * place's id in its bundle) takes a message to the place's contact_email, stored in
 * "sponsor_messages". Signed out, a page is a 401; another account's, a 403.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.Map;

final class PrivacyEndpoints {
    private PrivacyEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        boolean page = path.equals("/gdpr-webview/") || path.equals("/user-interests-webview/") || path.equals("/onboarding-flow/")
                || path.equals("/sponsor-to-attendee-webview/");
        if (!page && !("POST".equals(method) && path.equals("/service/v2/register-user/"))) {
            return false;
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            if (page) {
                html(exchange, 401, "Not signed in", "<p>Please log in first.</p>");
            } else {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            }
            return true;
        }
        int userId = account.get("id").getAsInt();
        JsonObject body = "POST".equals(method) ? GuideServer.body(exchange) : null;
        synchronized (GuideServer.class) {
            if (!page) {
                register(exchange, userId, body);
            } else if (query.containsKey("accountId") && !query.get("accountId").equals(String.valueOf(userId))) {
                html(exchange, 403, "Not allowed", "<p>This page belongs to another account.</p>");
            } else if (path.equals("/gdpr-webview/")) {
                privacy(exchange, account, body);
            } else if (path.equals("/user-interests-webview/")) {
                interests(exchange, account, query, body);
            } else if (path.equals("/sponsor-to-attendee-webview/")) {
                contact(exchange, account, query, body);
            } else {
                onboarding(exchange, account, query, body);
            }
        }
        return true;
    }

    private static void privacy(HttpExchange exchange, JsonObject account, JsonObject posted) throws IOException {
        StringBuilder form = new StringBuilder();
        for (JsonObject row : NetworkingEndpoints.rows("guide_attendees", "user_id", account.get("id").getAsInt())) {
            String field = "visible_" + row.get("guide_id").getAsInt();
            if (posted != null) {
                row.addProperty("checked_in", posted.has(field));
                row.addProperty("updated", System.currentTimeMillis() / 1000);
            }
            form.append(checkbox(field, row.get("checked_in").getAsBoolean(),
                    "Show me in the attendee list of " + guideName(row.get("guide_id").getAsInt())));
        }
        html(exchange, 200, "Privacy Center", "<p>" + escape(name(account)) + " (" + escape(GuideServer.string(account, "email")) + ")</p>"
                + (posted != null ? "<p>Your privacy settings are saved.</p>" : "")
                + "<form method=\"post\">" + form + "<button type=\"submit\">Save</button></form>");
    }

    private static void interests(HttpExchange exchange, JsonObject account, Map<String, String> query, JsonObject posted) throws IOException {
        String shortName = query.getOrDefault("guideShortName", "");
        StringBuilder form = new StringBuilder();
        for (JsonObject row : NetworkingEndpoints.rows("guide_attendees", "user_id", account.get("id").getAsInt())) {
            int guideId = row.get("guide_id").getAsInt();
            JsonObject guide = GuideServer.find("guides", "id", String.valueOf(guideId));
            if (!shortName.isEmpty() && !shortName.equals(GuideServer.string(guide, "short_name"))) {
                continue;
            }
            List<JsonObject> offered = NetworkingEndpoints.rows("guide_user_interests", "guide_id", guideId);
            if (posted != null) {
                JsonArray chosen = new JsonArray();
                for (JsonObject interest : offered) {
                    if (posted.has("interest_" + interest.get("id").getAsInt())) {
                        chosen.add(interest.get("id").getAsInt());
                    }
                }
                String added = GuideServer.string(posted, "new_interest_" + guideId);
                if (added != null && !added.trim().isEmpty()) {
                    JsonObject interest = new JsonObject();
                    interest.addProperty("id", NetworkingEndpoints.nextId("guide_user_interests"));
                    interest.addProperty("guide_id", guideId);
                    interest.addProperty("name", added.trim());
                    GuideServer.array("guide_user_interests").add(interest);
                    offered.add(interest);
                    chosen.add(interest.get("id").getAsInt());
                }
                row.add("interests", chosen);
                row.addProperty("updated", System.currentTimeMillis() / 1000);
            }
            form.append("<h2>").append(escape(GuideServer.string(guide, "name"))).append("</h2>");
            for (JsonObject interest : offered) {
                form.append(checkbox("interest_" + interest.get("id").getAsInt(),
                        row.getAsJsonArray("interests").contains(interest.get("id")), GuideServer.string(interest, "name")));
            }
            form.append("<label>Add an interest <input type=\"text\" name=\"new_interest_").append(guideId).append("\"></label>");
        }
        html(exchange, 200, "Interests", "<p>" + escape(name(account)) + "</p>"
                + (posted != null ? "<p>Your interests are saved.</p>" : "")
                + "<form method=\"post\">" + form + "<button type=\"submit\">Save</button></form>");
    }

    private static void contact(HttpExchange exchange, JsonObject account, Map<String, String> query, JsonObject posted) throws IOException {
        JsonObject place = null;
        for (JsonElement g : GuideServer.array("guides")) {
            JsonObject tables = g.getAsJsonObject().getAsJsonObject("bundle").getAsJsonObject("tables");
            if (tables.has("guidebook_poi") && query.getOrDefault("guideShortName", "").equals(
                    GuideServer.string(tables.getAsJsonArray("guidebook_guide").get(0).getAsJsonObject(), "shortName"))) {
                for (JsonElement poi : tables.getAsJsonArray("guidebook_poi")) {
                    if (query.getOrDefault("customListItemId", "").equals(poi.getAsJsonObject().get("id").getAsString())) {
                        place = poi.getAsJsonObject();
                    }
                }
            }
        }
        if (place == null || GuideServer.string(place, "contact_email") == null) {
            html(exchange, 404, "Not found", "<p>No such place to contact.</p>");
            return;
        }
        String name = escape(GuideServer.string(place, "name"));
        String message = posted != null ? GuideServer.string(posted, "message") : null;
        if (message != null && !message.trim().isEmpty()) {
            JsonObject sent = new JsonObject();
            sent.addProperty("id", NetworkingEndpoints.nextId("sponsor_messages"));
            sent.add("guide_id", place.get("guide_id"));
            sent.add("poi_id", place.get("id"));
            sent.add("user_id", account.get("id"));
            sent.add("to", place.get("contact_email"));
            sent.addProperty("message", message.trim());
            GuideServer.array("sponsor_messages").add(sent);
            html(exchange, 200, "Contact", "<p>Your message is sent to " + name + ".</p>");
            return;
        }
        html(exchange, 200, "Contact", "<p>Write to " + name + " as " + escape(name(account)) + " ("
                + escape(GuideServer.string(account, "email")) + ").</p><form method=\"post\"><textarea name=\"message\"></textarea>"
                + "<button type=\"submit\">Send</button></form>");
    }

    private static void register(HttpExchange exchange, int userId, JsonObject body) throws IOException {
        JsonObject guide = body.has("guide_id") ? GuideServer.find("guides", "id", body.get("guide_id").getAsString()) : null;
        if (guide == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        JsonObject row = attendee(guide.get("id").getAsInt(), userId);
        JsonObject answer = new JsonObject();
        answer.add("attendee_id", row.get("id"));
        answer.addProperty("import_id", "attendee-" + row.get("id").getAsInt());
        answer.addProperty("guide_privacy_prompt", guide.has("privacy_prompt") && guide.get("privacy_prompt").getAsBoolean());
        answer.add("privacy_consent", row.has("privacy_consent") ? row.get("privacy_consent") : null);
        GuideServer.send(exchange, 200, answer);
    }

    private static void onboarding(HttpExchange exchange, JsonObject account, Map<String, String> query, JsonObject posted) throws IOException {
        JsonObject row = GuideServer.find("guide_attendees", "id", query.getOrDefault("attendeeId", ""));
        if (row == null || row.get("user_id").getAsInt() != account.get("id").getAsInt()
                || !query.getOrDefault("guideId", "").equals(row.get("guide_id").getAsString())) {
            html(exchange, 404, "Not found", "<p>No such attendee of this guide.</p>");
            return;
        }
        String guide = guideName(row.get("guide_id").getAsInt());
        if (posted != null) {
            if (!posted.has("consent")) {
                html(exchange, 400, "Guide setup", "<p>Please accept the privacy policy of " + escape(guide) + " to go on.</p>"
                        + consentForm(row));
                return;
            }
            JsonObject consent = new JsonObject();
            consent.addProperty("given", Instant.now().toString());
            row.add("privacy_consent", consent);
            row.addProperty("checked_in", posted.has("visible"));
            row.addProperty("updated", System.currentTimeMillis() / 1000);
            html(exchange, 200, "Guide setup", "<p>You are all set for " + escape(guide) + ".</p><script>window.close();</script>");
            return;
        }
        html(exchange, 200, "Guide setup", "<p>Welcome to " + escape(guide) + ", " + escape(GuideServer.string(account, "first_name")) + ".</p>"
                + consentForm(row));
    }

    private static String consentForm(JsonObject row) {
        return "<form method=\"post\">"
                + checkbox("consent", false, "I accept the privacy policy of " + guideName(row.get("guide_id").getAsInt()))
                + checkbox("visible", row.get("checked_in").getAsBoolean(), "Show me in the attendee list")
                + "<button type=\"submit\">Continue</button></form>";
    }

    /** The account's attendee row of the guide, made (not visible, no interests) if there is none. */
    private static JsonObject attendee(int guideId, int userId) {
        for (JsonObject row : NetworkingEndpoints.rows("guide_attendees", "user_id", userId)) {
            if (row.get("guide_id").getAsInt() == guideId) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", NetworkingEndpoints.nextId("guide_attendees"));
        row.addProperty("guide_id", guideId);
        row.addProperty("user_id", userId);
        row.addProperty("checked_in", false);
        row.add("interests", new JsonArray());
        GuideServer.array("guide_attendees").add(row);
        return row;
    }

    private static String checkbox(String name, boolean checked, String label) {
        return "<label><input type=\"checkbox\" name=\"" + name + "\"" + (checked ? " checked" : "") + "> "
                + escape(label) + "</label>";
    }

    private static String guideName(int guideId) {
        return GuideServer.string(GuideServer.find("guides", "id", String.valueOf(guideId)), "name");
    }

    private static String name(JsonObject account) {
        return GuideServer.string(account, "first_name") + " " + GuideServer.string(account, "last_name");
    }

    static void html(HttpExchange exchange, int code, String title, String body) throws IOException {
        GuideServer.sendBytes(exchange, code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

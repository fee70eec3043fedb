/*
 * Part of the stand-in for the app's own server (see GuideServer): a guide's leaderboards. A
 * leaderboard ("leaderboards": its guide, whether earning is on, and its actions, the points each
 * way of earning gives, keyed by the action's name) ranks the users who earned on it; a user's
 * score is the sum of their earnings ("leaderboard_earnings": leaderboard, user, action, points,
 * when), and the users in its "hidden_user_ids" are sent as not visible. A signed-in user reads
 * their own earning history, newest first.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LeaderboardEndpoints {
    private static final Pattern LEADERBOARD = Pattern.compile("/service/v2/leaderboards/(\\d+)/(users/|earning-history/)?");

    private LeaderboardEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m = LEADERBOARD.matcher(path);
        if (!"GET".equals(method) || !m.matches()) {
            return false;
        }
        JsonObject leaderboard;
        synchronized (GuideServer.class) {
            leaderboard = GuideServer.find("leaderboards", "id", m.group(1));
        }
        if (leaderboard == null) {
            GuideServer.send(exchange, 404, Api.error(4, "No such leaderboard"));
            return true;
        }
        int id = leaderboard.get("id").getAsInt();
        if (m.group(2) == null) {
            JsonObject settings = new JsonObject();
            settings.add("scoring_entity", leaderboard.get("scoring_entity"));
            settings.add("actions", leaderboard.get("actions"));
            settings.add("is_active", leaderboard.get("is_active"));
            GuideServer.send(exchange, 200, settings);
        } else if (m.group(2).equals("users/")) {
            GuideServer.send(exchange, 200, users(leaderboard));
        } else {
            JsonObject account = AccountEndpoints.signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            GuideServer.send(exchange, 200, earnings(id, account.get("id").getAsInt()));
        }
        return true;
    }

    /** The users who earned on the leaderboard, highest score first. */
    private static JsonArray users(JsonObject leaderboard) {
        int id = leaderboard.get("id").getAsInt();
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        List<JsonObject> users = new ArrayList<>();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("leaderboard_earnings")) {
                JsonObject earning = e.getAsJsonObject();
                if (earning.get("leaderboard_id").getAsInt() == id) {
                    scores.merge(earning.get("user_id").getAsInt(), earning.get("points").getAsInt(), Integer::sum);
                }
            }
            for (Map.Entry<Integer, Integer> score : scores.entrySet()) {
                JsonObject account = GuideServer.find("accounts", "id", String.valueOf(score.getKey()));
                if (account == null) {
                    continue;
                }
                JsonObject user = new JsonObject();
                user.addProperty("id", String.valueOf(score.getKey()));
                user.add("avatarUrl", account.get("avatar"));
                user.add("firstName", account.get("first_name"));
                user.add("lastName", account.get("last_name"));
                user.addProperty("score", score.getValue());
                user.addProperty("visible", !leaderboard.getAsJsonArray("hidden_user_ids").contains(account.get("id")));
                users.add(user);
            }
        }
        users.sort(Comparator.comparing((JsonObject user) -> user.get("score").getAsInt()).reversed());
        JsonArray result = new JsonArray();
        users.forEach(result::add);
        return result;
    }

    /** The user's earnings on the leaderboard, newest first. */
    private static JsonArray earnings(int leaderboardId, int userId) {
        List<JsonObject> earnings = new ArrayList<>();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("leaderboard_earnings")) {
                JsonObject stored = e.getAsJsonObject();
                if (stored.get("leaderboard_id").getAsInt() != leaderboardId || stored.get("user_id").getAsInt() != userId) {
                    continue;
                }
                JsonObject earning = new JsonObject();
                earning.add("action", stored.get("action"));
                earning.add("createdAt", stored.get("created_at"));
                earning.add("points", stored.get("points"));
                earnings.add(earning);
            }
        }
        earnings.sort(Comparator.comparing((JsonObject earning) -> earning.get("createdAt").getAsString()).reversed());
        JsonArray result = new JsonArray();
        earnings.forEach(result::add);
        return result;
    }
}

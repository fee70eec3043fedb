/*
 * Part of the stand-in for the app's own server (see GuideServer): what the app asks about itself
 * and its user at start and on opening a guide: whether its version may still be used (data
 * "apps": id, min_version_code, update_message), and the signed-in user's permissions in a guide
 * (data "guide_permissions": product_identifier, user_id, action_name).
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppEndpoints {
    private static final Pattern COMPATIBILITY = Pattern.compile("/service/v5/apps/([^/]+)/compatibility/");
    private static final Pattern PERMISSIONS = Pattern.compile("/api/guides/([^/]+)/permissions/");

    private AppEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if (!"GET".equals(method)) {
            return false;
        }
        Matcher m;
        if ((m = COMPATIBILITY.matcher(path)).matches()) {
            JsonObject app = GuideServer.find("apps", "id", m.group(1));
            if (app == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such app"));
                return true;
            }
            JsonObject result = new JsonObject();
            int version;
            try {
                version = Integer.parseInt(exchange.getRequestHeaders().getFirst("GBVersionCode"));
            } catch (NumberFormatException e) {
                version = Integer.MAX_VALUE;
            }
            boolean tooOld = app.has("min_version_code") && version < app.get("min_version_code").getAsInt();
            result.addProperty("message", tooOld ? GuideServer.string(app, "update_message") : null);
            GuideServer.send(exchange, tooOld ? 400 : 200, result);
            return true;
        }
        if ((m = PERMISSIONS.matcher(path)).matches()) {
            JsonObject account = AccountEndpoints.signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            if (GuideServer.find("guides", "product_identifier", m.group(1)) == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
                return true;
            }
            JsonArray permissions = new JsonArray();
            synchronized (GuideServer.class) {
                for (JsonElement e : GuideServer.array("guide_permissions")) {
                    JsonObject entry = e.getAsJsonObject();
                    if (m.group(1).equals(GuideServer.string(entry, "product_identifier"))
                            && entry.get("user_id").getAsInt() == account.get("id").getAsInt()) {
                        JsonObject permission = new JsonObject();
                        permission.add("user_id", entry.get("user_id"));
                        permission.add("action_name", entry.get("action_name"));
                        permissions.add(permission);
                    }
                }
            }
            if (permissions.size() == 0) {
                GuideServer.send(exchange, 403, Api.error(8, "No permissions in this guide"));
                return true;
            }
            JsonObject result = new JsonObject();
            result.add("permissions", permissions);
            GuideServer.send(exchange, 200, result);
            return true;
        }
        return false;
    }
}

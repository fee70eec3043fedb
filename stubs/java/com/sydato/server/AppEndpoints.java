/*
 * Part of the stand-in for the app's own server (see GuideServer): what the app asks about itself
 * and its user at start and on opening a guide: whether its version may still be used (data
 * "apps": id, min_version_code, update_message), and the signed-in user's permissions in a guide
 * (data "guide_permissions": product_identifier, user_id, action_name); a device's push
 * subscription (its token and channels, kept by device id in "push_subscriptions"); and a guide to download once the app
 * is installed, left by a web page on the device and asked for by the app from the same device
 * (the same address and the device part of its User-Agent), once.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppEndpoints {
    private static final Pattern COMPATIBILITY = Pattern.compile("/service/v5/apps/([^/]+)/compatibility/");
    private static final Pattern PERMISSIONS = Pattern.compile("/api/guides/([^/]+)/permissions/");

    /** Device fingerprint -> the guide to download there. */
    private static final Map<String, JsonObject> deferred = new LinkedHashMap<>();

    private AppEndpoints() {
    }

    static synchronized void clear() {
        deferred.clear();
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if ("POST".equals(method) && path.equals("/service/v2/push-subscriptions/")) {
            subscribe(exchange, GuideServer.body(exchange));
            return true;
        }
        if (path.equals("/api/fingerprint-device/") && ("POST".equals(method) || "DELETE".equals(method))) {
            deferredDownload(exchange, method);
            return true;
        }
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

    private static void subscribe(HttpExchange exchange, JsonObject form) throws IOException {
        String deviceId = GuideServer.string(form, "device_id");
        String registrationId = GuideServer.string(form, "registration_id");
        if (deviceId == null || registrationId == null) {
            GuideServer.send(exchange, 400, Api.error(2, "A device and its push token are needed"));
            return;
        }
        JsonObject subscription = form.deepCopy();
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account != null) {
            subscription.add("user_id", account.get("id"));
        }
        synchronized (GuideServer.class) {
            JsonArray stored = GuideServer.array("push_subscriptions");
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (deviceId.equals(GuideServer.string(stored.get(i).getAsJsonObject(), "device_id"))) {
                    stored.remove(i);
                }
            }
            stored.add(subscription);
        }
        GuideServer.send(exchange, 200, subscription);
    }

    /** The device's address and the part of its User-Agent in the first brackets. */
    private static String fingerprint(HttpExchange exchange) {
        String agent = exchange.getRequestHeaders().getFirst("User-Agent");
        String device = "";
        if (agent != null && agent.indexOf('(') >= 0 && agent.indexOf(')') > agent.indexOf('(')) {
            device = agent.substring(agent.indexOf('('), agent.indexOf(')') + 1);
        }
        return exchange.getRemoteAddress().getAddress().getHostAddress() + " " + device;
    }

    private static void deferredDownload(HttpExchange exchange, String method) throws IOException {
        String fingerprint = fingerprint(exchange);
        if ("POST".equals(method)) {
            JsonObject body = GuideServer.body(exchange);
            String spaceUid = GuideServer.string(body, "space_uid");
            if (spaceUid == null || GuideServer.find("spaces", "uid", spaceUid) == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such space"));
                return;
            }
            synchronized (AppEndpoints.class) {
                deferred.put(fingerprint, body);
            }
            GuideServer.send(exchange, 201, body);
            return;
        }
        JsonObject body;
        synchronized (AppEndpoints.class) {
            body = deferred.remove(fingerprint);
        }
        if (body == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No guide waits for this device"));
            return;
        }
        String spaceUid = GuideServer.string(body, "space_uid");
        String guideUid = GuideServer.string(body, "guide_uid");
        JsonObject guide = GuideServer.find("guides", "id", guideUid);
        if (guide == null) {
            guide = GuideServer.find("guides", "product_identifier", guideUid);
        }
        String uri = guide != null ? "gb://space/" + spaceUid + "/guide/" + guide.get("id").getAsInt()
                : "gb://space/" + spaceUid;
        GuideServer.send(exchange, 200, new JsonPrimitive(uri));
    }
}
